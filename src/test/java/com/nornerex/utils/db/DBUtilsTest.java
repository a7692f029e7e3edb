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
        connection = DriverManager.getConnection("jdbc:h2:mem:dbutils;DB_CLOSE_DELAY=-1");
        connection.createStatement().execute("create table T_USER (USER_ID int primary key, USER_NAME varchar(20), BORN timestamp)");
    }

    @After
    public void closeDatabase() throws SQLException {
        connection.createStatement().execute("drop table T_USER");
        DBUtils.close(connection);
    }

    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @Test
    public void executesAndQueriesNamedSql() throws SQLException {
        assertEquals(1, DBUtils.executeNamedSql(connection,
                "insert into T_USER (USER_ID, USER_NAME) values (#userId#, #userName#)", params("userId", 1, "userName", "ann")));
        List<Map<String, Object>> rows = DBUtils.queryNamedSqlList(connection, "select USER_ID, USER_NAME from T_USER where USER_ID = #id#",
                params("id", 1));
        assertEquals(1, rows.size());
        assertEquals("{USER_ID=1, USER_NAME=ann}", rows.get(0).toString());
        assertEquals(Collections.emptyList(), DBUtils.queryNamedSqlList(null, "select 1", params()));
    }

    @Test
    public void bindsNullAndDateParameters() throws SQLException {
        Date born = new Date(1577960430000L);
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
            assertEquals("Missing Parameter.Parameter Name:id", e.getMessage());
        }
    }
}
