/*
 * Runs DBUtils against an in-memory H2 database with one table, T_USER, created before each test
 * and dropped after it, so every test starts from an empty table. Named SQL uses #name#
 * placeholders, filled from a map built by params. The remaining tests cover reading persistence
 * annotations from the nested User entity, converting between camel-case Java names and upper-case
 * underscore column names, listing a table's columns, and recognising the database type from a
 * JDBC URL.
 */
package com.nornerex.utils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nornerex.exception.SystemException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DBUtilsTest {

    /**
     * A fresh connection, opened in openDatabase and closed in closeDatabase.
     */
    private Connection connection;

    @Table(name = "T_USER")
    public static class User {
        private Long userId = 7L;

        @Id
        @Column(name = "USER_ID")
        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        @Column(name = "USER_NAME")
        public String getUserName() {
            return "ann";
        }

        @Version
        @Column(name = "ROW_VERSION")
        public int getRowVersion() {
            return 1;
        }
    }

    @Before
    public void openDatabase() throws SQLException {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after connections close, so the
        // table drop after each test is what resets state.
        connection = DriverManager.getConnection("jdbc:h2:mem:dbutils;DB_CLOSE_DELAY=-1");
        connection.createStatement().execute("create table T_USER (USER_ID int primary key, USER_NAME varchar(20), BORN timestamp)");
    }

    @After
    public void closeDatabase() throws SQLException {
        connection.createStatement().execute("drop table T_USER");
        DBUtils.close(connection);
    }

    /**
     * Pairs alternating key and value arguments into a map. An odd count throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @Test
    public void executesAndQueriesNamedSql() throws SQLException {
        // The return value is the update count: one inserted row.
        assertEquals(1, DBUtils.executeNamedSql(connection,
                "insert into T_USER (USER_ID, USER_NAME) values (#userId#, #userName#)", params("userId", 1, "userName", "ann")));
        List<Map<String, Object>> rows = DBUtils.queryNamedSqlList(connection, "select USER_ID, USER_NAME from T_USER where USER_ID = #id#",
                params("id", 1));
        assertEquals(1, rows.size());
        // Row maps keep the select-list order and use column labels as keys.
        assertEquals("{USER_ID=1, USER_NAME=ann}", rows.get(0).toString());
        // A null connection yields an empty list instead of an exception.
        assertEquals(Collections.emptyList(), DBUtils.queryNamedSqlList(null, "select 1", params()));
    }

    @Test
    public void bindsNullAndDateParameters() throws SQLException {
        Date born = new Date(1577960430000L);
        // A null parameter is bound as SQL NULL and a java.util.Date as a timestamp, as the checks
        // on the read-back row show.
        DBUtils.executeNamedSql(connection, "insert into T_USER values (#id#, #name#, #born#)", params("id", 2, "name", null, "born", born));
        Map<String, Object> row = DBUtils.queryNamedSqlList(connection, "select * from T_USER", params()).get(0);
        assertNull(row.get("USER_NAME"));
        assertEquals(new Timestamp(born.getTime()), row.get("BORN"));
    }

    @Test
    public void refusesMissingParameter() {
        try {
            DBUtils.queryNamedSqlList(connection, "select * from T_USER where USER_ID = #id#", params("other", 1));
            fail();
        } catch (SQLException e) {
            // A placeholder with no matching key fails with an SQLException that names the missing
            // parameter.
            assertEquals("Missing Parameter.Parameter Name:id", e.getMessage());
        }
    }

    @Test
    public void readsEntityAnnotations() {
        assertEquals("T_USER", DBUtils.getTableName(User.class));
        assertNull(DBUtils.getTableName(String.class));
        assertEquals("userId", DBUtils.getIdPropertyName(User.class));
        assertEquals("USER_ID", DBUtils.getIdFieldName(User.class));
        assertEquals("ROW_VERSION", DBUtils.getVersionFieldName(User.class));
        assertNull(DBUtils.getVersionFieldName(String.class));
        // getId reads the @Id getter. A null entity gives null.
        assertEquals(7L, DBUtils.getId(new User()));
        assertNull(DBUtils.getId(null));
        // User has three column-mapped getters, and three is reported.
        assertEquals(3, DBUtils.getFieldSize(User.class));
    }

    @Test
    public void convertsJavaAndDatabaseNames() {
        assertEquals("USER_NAME", DBUtils.getDbFieldName("userName"));
        assertEquals("USER_NAME", DBUtils.getDbFieldName("UserName"));
        // Each capital letter starts a new word, so consecutive capitals such as ID become I_D. A
        // name that already contains an underscore is returned unchanged.
        assertEquals("USER_I_D", DBUtils.getDbFieldName("userID"));
        assertEquals("user_name", DBUtils.getDbFieldName("user_name"));
        assertEquals("userName", DBUtils.getJavaPropertyName("USER_NAME"));
        // Repeated underscores produce no empty word, so A__B becomes aB. A name without
        // underscores is returned as is.
        assertEquals("aB", DBUtils.getJavaPropertyName("A__B"));
        assertEquals("userName", DBUtils.getJavaPropertyName("userName"));
        assertEquals("setUserName", DBUtils.getJavaSetterMethodName("USER_NAME"));
        assertEquals("getUserName", DBUtils.getJavaGetterMethodName("user_name"));
        assertEquals("select USER_NAME from T where ROW_VERSION = 1",
                DBUtils.convertAllJavaNamesToDbNames("select userName from T where rowVersion = 1"));
        // The order clause is trimmed and its direction upper-cased. An ascending direction is
        // dropped.
        assertEquals("USER_NAME DESC", DBUtils.getDbFieldByOrder(" userName Desc "));
        assertEquals("USER_NAME", DBUtils.getDbFieldByOrder("userName ASC"));
        assertEquals("USER_NAME", DBUtils.getDbFieldByOrder("userName"));
    }

    @Test
    public void readsColumnsOfTable() throws SQLException {
        assertEquals(Arrays.asList("USER_ID", "USER_NAME", "BORN"), DBUtils.getColumnsByTable(connection, "T_USER"));
        // PUBLIC is H2's default schema. A schema lacking the table, or a null connection, gives
        // an empty list.
        assertEquals(Arrays.asList("USER_ID", "USER_NAME", "BORN"), DBUtils.getColumnsByTable(connection, "T_USER", "PUBLIC"));
        assertTrue(DBUtils.getColumnsByTable(connection, "T_USER", "OTHER").isEmpty());
        assertTrue(DBUtils.getColumnsByTable(null, "T_USER").isEmpty());
    }

    @Test
    public void findsDatabaseTypeAndValidationQuery() {
        assertEquals(DBType.ORACLE, DBUtils.getDBType("jdbc:oracle:thin:@db:1521:orcl"));
        // Matching ignores case, and a blank URL gives null rather than an exception.
        assertEquals(DBType.MY_SQL, DBUtils.getDBType("jdbc:MySQL://db/app"));
        assertEquals(DBType.MS_SQL, DBUtils.getDBType("jdbc:sqlserver://db"));
        assertNull(DBUtils.getDBType(" "));
        assertEquals("select 1 from dual", DataSourceHelper.getValidationQuery("jdbc:oracle:thin:@db:1521:orcl"));
        assertEquals("select version()", DataSourceHelper.getValidationQuery("jdbc:postgresql://db/app"));
        // DBType.getDBType takes the display name, so the enum constant name POSTGRE_SQL is
        // refused, just like a blank one.
        assertEquals(DBType.POSTGRE_SQL, DBType.getDBType("PostgreSQL"));
        for (String type : new String[] { "POSTGRE_SQL", " " }) {
            try {
                DBType.getDBType(type);
                fail();
            } catch (SystemException e) {
                assertTrue(e.getMessage().length() > 0);
            }
        }
        try {
            DBUtils.getDBType("jdbc:h2:mem:x");
            fail();
        } catch (SystemException e) {
            // A URL for an unrecognised database type throws an exception that names the URL.
            assertEquals("Hasn't the type datasource for jdbc:h2:mem:x", e.getMessage());
        }
    }
}
