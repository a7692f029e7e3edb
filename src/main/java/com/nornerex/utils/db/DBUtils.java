/*
 * JDBC helpers for persistence code. Named SQL with #name# placeholders is parsed by SqlParamUtils
 * into ?-style SQL plus an ordered name list, and setNamedParameters binds map values by position.
 * queryNamedSql hands back an open ResultSet whose statement the caller closes with
 * close(resultSet, true); queryNamedSqlList and executeNamedSql close their statements themselves.
 * None of them closes the connection. The other methods convert between camelCase Java names and
 * UPPER_SNAKE column names, read JPA annotations from public methods, and close resources while
 * logging failures.
 */
package com.nornerex.utils.db;

import com.nornerex.exception.SystemException;
import com.nornerex.utils.LoggerUtils;
import com.nornerex.utils.data.BeanUtils;
import com.nornerex.utils.data.EmptyUtils;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * 提供各类常用数据库操作方法
 * <p>
 * 实体默认字段采用注解方式
 * <p>
 * 1、@Table(name="表名") </br> 2、@Column(name=“字段名”) </br> 3、@Id
 * </br> 4、@Version
 * <p>
 * 
 */
public class DBUtils {

    /**
     * set方法名前缀
     */
    private static final String SET_METHOD_PREFIX = "set";
    private static final String GET_METHOD_PREFIX = "get";

    private static final String ASC_ORDER_FLAG = " asc";
    private static final String DESC_ORDER_FLAG = " desc";
    private static final String DESC_ORDER_DB_FIELD = " DESC";

    private static final String ORACLE_URL_FLAG = "oracle";
    private static final String MYSQL_URL_FLAG = "mysql";
    private static final String SQLSERVER_URL_FLAG = "sqlserver";
    private static final String POSTGRE_SQL_URL_FLAG = "postgresql";

    /**
     * Finds camelCase tokens: a lowercase letter, then word chars that include at least one
     * uppercase letter, such as "userName" or "orderId2"; "name", "USER" and "User" are left
     * alone.
     */
    private static Pattern javaNamePattern = Pattern.compile("\\p{Lower}\\w*\\p{Upper}\\w*");

    private DBUtils() {
    }

    /**
     * 根据url得到数据库类型
     * 
     */
    public static DBType getDBType(String url) {
        if (EmptyUtils.isTrimEmpty(url)) {
            return null;
        }
        String lowerUrl = url.toLowerCase();
        if (lowerUrl.indexOf(ORACLE_URL_FLAG) != -1) {
            return DBType.ORACLE;
        } else if (lowerUrl.indexOf(MYSQL_URL_FLAG) != -1) {
            return DBType.MY_SQL;
        } else if (lowerUrl.indexOf(SQLSERVER_URL_FLAG) != -1) {
            return DBType.MS_SQL;
        } else if (lowerUrl.indexOf(POSTGRE_SQL_URL_FLAG) != -1) {
            return DBType.POSTGRE_SQL;
        } else {
            throw new SystemException("Hasn't the type datasource for " + url);
        }
    }

    /**
     * 获取指定表的字段列表
     * 
     * @return 数据库中的字段列表
     */
    public static List<String> getColumnsByTable(Connection connection, String tableName) throws SQLException {
        return getColumnsByTable(connection, tableName, null, null);
    }

    /**
     * 获取指定表在指定schema下所对应的所有列名
     * 
     * @return 数据库表的列名
     */
    public static List<String> getColumnsByTable(Connection connection, String tableName, String schema)
            throws SQLException {
        return getColumnsByTable(connection, tableName, schema, null);
    }

    /**
     * 获取指定表所对应的所有列名
     * 
     * @return 数据库表的列名
     */
    public static List<String> getColumnsByTable(Connection connection, String tableName, String schema, String catalog)
            throws SQLException {
        // A null connection or blank table name returns the shared immutable empty list without
        // querying.
        if (null == connection || EmptyUtils.isTrimEmpty(tableName)) {
            return Collections.emptyList();
        }
        List<String> list = new ArrayList<String>();
        // getColumns treats tableName and schema as LIKE-style patterns in which "_" and "%" are
        // wildcards, and "%" here selects every column. A null schema or catalog does not narrow
        // the search. try-with-resources closes the metadata result set.
        try (ResultSet rs = connection.getMetaData().getColumns(catalog, schema, tableName, "%")) {
            while (rs.next()) {
                list.add(rs.getString("COLUMN_NAME"));
            }
        }
        return list;
    }

    /**
     * 查询Sql列表
     * 
     * @param connection
     *            数据库链接
     * @param macroSql
     *            SQL语句，SQL语句中占位符，用"#"号标示，例如:“select * from table where column_1=#column_1#,column_2=#column_2#”
     * @param params
     *            sql参数,键值对集合
     * @return 查询SQL的结果：列表数据,每行数据采用Map<br/>
     *         其中,每行数据按列存放,Map中key为原数据库中字段名,值为字段所对应的值
     */
    public static List<Map<String, Object>> queryNamedSqlList(Connection connection, String macroSql,
            Map<String, Object> params) throws SQLException {
        ResultSet resultSet = queryNamedSql(connection, macroSql, params);
        // queryNamedSql returns null only for a null connection or blank SQL.
        if (null == resultSet) {
            return Collections.emptyList();
        }
        try {
            return getList(resultSet);
        } finally {
            // Passing true also closes the statement behind the result set, which queryNamedSql
            // left open; the connection stays open.
            close(resultSet, true);
        }
    }

    /**
     * 查询sql
     * 
     * @param connection
     *            数据库链接
     * @param macroSql
     *            SQL语句，SQL语句中占位符，用"#"号标示，例如:“select * from table where column_1=#column_1#,column_2=#column_2#”
     * @param params
     *            sql参数,键值对集合
     * @return ResultSet
     */
    public static ResultSet queryNamedSql(Connection connection, String macroSql, Map<String, Object> params)
            throws SQLException {
        // Returns null instead of throwing, so callers must check the result before using it.
        if (null == connection || EmptyUtils.isTrimEmpty(macroSql)) {
            return null;
        }

        SqlParams sqlParams = SqlParamUtils.parseMacroSql(macroSql);
        PreparedStatement preparedStatement = connection.prepareStatement(sqlParams.getPreparedStatementSql());
        try {
            setNamedParameters(preparedStatement, sqlParams.getParamNames(), params);
            // On success the statement stays open and can be reached only through the returned
            // result set; close it with close(resultSet, true).
            return preparedStatement.executeQuery();
        } catch (SQLException | RuntimeException e) {
            // Without a result set the caller cannot reach the statement, so it is closed here.
            close(preparedStatement);
            throw e;
        }
    }

    /**
     * 执行一个Sql,并将查询条件填入。
     * 
     * @param connection
     *            数据库链接
     * @param macroSql
     *            SQL语句，SQL语句中占位符，用"#"号标示，例如:“select * from table where column_1=#column_1#,column_2=#column_2#”
     * @param params
     *            sql参数,键值对集合
     * @return Sql语句执行的影响行数
     */
    public static int executeNamedSql(Connection connection, String macroSql, Map<String, Object> params)
            throws SQLException {
        // Unlike queryNamedSql, this has no guard for a null connection or blank SQL.
        SqlParams sqlParams = SqlParamUtils.parseMacroSql(macroSql);
        PreparedStatement ps = connection.prepareStatement(sqlParams.getPreparedStatementSql());
        try {
            setNamedParameters(ps, sqlParams.getParamNames(), params);
            return ps.executeUpdate();
        } finally {
            // finally closes the statement whether the update succeeds or throws, so the returned
            // count is the only result.
            close(ps);
        }
    }

    /**
     * 对包含java的有意义的sql中java名字转换到数据库名字
     * 
     * @param sql
     *            sql which consist of java names.
     */
    public static String convertAllJavaNamesToDbNames(String sql) {
        StringBuffer sb = new StringBuffer();
        Matcher javaNameMatcher = javaNamePattern.matcher(sql);
        // Each camelCase token is replaced by its column name, so "select userName from t where
        // orderId = 1" becomes "select USER_NAME from t where ORDER_ID = 1". Tokens inside string
        // literals are converted too. Replacements hold only word chars, so appendReplacement sees
        // no $ or backslash.
        while (javaNameMatcher.find()) {
            String javaName = javaNameMatcher.group();
            javaNameMatcher.appendReplacement(sb, getDbFieldName(javaName));
        }
        javaNameMatcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 根据java 字段,获取数据库字段名 单词之间使用"_"分割,转化为大写 例 如：Java字段:getUserName <br/>
     * SQL字段：GET_USER_NAME
     * 
     * @param propertyName
     *            实体中java字段;已含"_"时原样返回
     * @return 数据库字段名
     * */
    public static String getDbFieldName(String propertyName) {
        // Blank input gives "", and any name that already contains "_" counts as a column name and
        // is returned unchanged, even if lowercase.
        if (EmptyUtils.isTrimEmpty(propertyName)) {
            return "";
        }
        // sql字段带_
        if (propertyName.indexOf('_') != -1) {
            return propertyName;
        }

        String javaProperty = propertyName;
        char fistChar = propertyName.charAt(0);
        // Lowering a leading capital keeps the loop from emitting a leading "_": "UserName"
        // becomes "userName" and then "USER_NAME".
        if (Character.isUpperCase(fistChar)) {
            javaProperty = propertyName.substring(0, 1).toLowerCase() + propertyName.substring(1);
        }

        StringBuilder sb = new StringBuilder();
        char[] chars = javaProperty.toCharArray();
        for (char c : chars) {
            // Each capital starts a new word, so "getUserName" gives "GET_USER_NAME"; consecutive
            // capitals split per letter, so "userID" gives "USER_I_D".
            if (Character.isUpperCase(c)) {
                sb.append("_");
                sb.append(c);
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }

    /**
     * 获取类对应数据库表名
     * 
     * @param entityClass
     *            实体类
     * @return 表名
     * */
    public static String getTableName(Class<?> entityClass) {
        // A class without @Table gives null; a @Table without a name gives the annotation's
        // default empty string.
        if (!entityClass.isAnnotationPresent(Table.class)) {
            return null;
        }
        return entityClass.getAnnotation(Table.class).name();
    }

    /**
     * 返回@Id注解所在方法所对应的Sql字段
     * 
     * @param entityClass
     *            实体类
     * @return 标有@ID的字段
     */
    public static String getIdFieldName(Class<?> entityClass) {
        // null when no public method carries @Id.
        String propertyName = getIdPropertyName(entityClass);
        if (null == propertyName) {
            return null;
        }
        return getDbFieldName(propertyName);
    }

    /**
     * 返回@Id注解所在方法对应的类的字段如：getAddrId ，其中id所在java字段为addrId <br/>
     * getAddr所对应的java字段为addr
     * 
     * @param entityClass
     *            实体类
     * @return 标有@ID的字段
     */
    public static String getIdPropertyName(Class<?> entityClass) {
        return getPropertyNameByMethod(entityClass, Id.class);
    }

    /**
     * 获取实体的ID标示:
     * 
     * @param bean
     *            标有@Id注解VO
     * @return 主键标示
     * */
    public static Serializable getId(Object bean) {
        if (null == bean) {
            return null;
        }

        // null when the bean is null or its class has no @Id method; otherwise BeanUtils reads the
        // property by the derived name.
        String idPropertyName = getIdPropertyName(bean.getClass());
        if (EmptyUtils.isTrimEmpty(idPropertyName)) {
            return null;
        }
        return (Serializable) BeanUtils.getWrapperProperty(bean, idPropertyName);
    }

    /**
     * 获取@Version标示的乐观锁，字段名称，而不是java字段名称
     * 
     * @param entityClass
     *            实体类类型
     * @return 乐观锁用字段
     * */
    public static String getVersionFieldName(Class<?> entityClass) {
        String propertyName = getVersionPropertyName(entityClass);
        if (null == propertyName) {
            return null;
        }
        return getDbFieldName(propertyName);
    }

    /**
     * 获取@Version标示的乐观锁属性的java字段名称
     * 
     * @param entityClass
     *            实体类类型
     * @return 乐观锁相关java字段名称
     * */
    public static String getVersionPropertyName(Class<?> entityClass) {
        return getPropertyNameByMethod(entityClass, Version.class);
    }

    /**
     * 获取实体类含有@Column注解的方法数
     * 
     * @return 字段数
     * */
    public static int getFieldSize(Class<?> entityClass) {
        int size = 0;
        // getMethods covers public methods, inherited ones included, so annotations on fields or
        // on non-public methods are not counted.
        for (Method method : entityClass.getMethods()) {
            if (method.isAnnotationPresent(Column.class)) {
                size++;
            }
        }
        return size;
    }

    /**
     * 获取指定注解的字段的标记方法
     * 
     * @param clazz
     *            类型
     * @param entityClass
     *            实体类
     * @return 返回相应注解的字段
     * */
    public static String getPropertyNameByMethod(Class<?> entityClass, Class<? extends Annotation> clazz) {
        // getMethods returns methods in no fixed order, so when several methods carry the
        // annotation the one chosen is not fixed; annotations on fields are never found.
        for (Method method : entityClass.getMethods()) {
            String methodName = method.getName();
            if (method.isAnnotationPresent(clazz)) {
                // Drops the first three chars, the get/set prefix, and lowercases the fourth, so
                // "getAddrId" gives "addrId"; the method name must be at least four chars long.
                return methodName.substring(3, 4).toLowerCase() + methodName.substring(4);
            }
        }
        return null;
    }

    /**
     * 依据OrderSql来获取数据库字段名称:<br/>
     * 例如：userName desc,asc/desc忽略大小写
     */
    public static String getDbFieldByOrder(String orderSql) {
        String trimOrderSql = orderSql.trim();
        int length = trimOrderSql.length();
        String lowerOrder = trimOrderSql.toLowerCase();

        // Order flags need a space before them and are compared lowercased. "userName DESC" gives
        // "USER_NAME DESC" and "userName asc" gives "USER_NAME", dropping the ascending flag. Text
        // with neither flag, such as "userName", is converted whole.
        if (lowerOrder.endsWith(ASC_ORDER_FLAG)) {
            return getDbFieldName(trimOrderSql.substring(0, length - ASC_ORDER_FLAG.length()).trim());
        } else if (lowerOrder.endsWith(DESC_ORDER_FLAG)) {
            return getDbFieldName(trimOrderSql.substring(0, length - DESC_ORDER_FLAG.length()).trim()) + DESC_ORDER_DB_FIELD;
        } else {
            return getDbFieldName(orderSql.trim());
        }

    }

    /**
     * 根据数据库字段名称,获取java 属性字段
     * 
     * @param dbField
     *            数据库字段：sql中字段采用“_”,尾字符无特殊分隔符
     * @return java字段
     * */
    public static String getJavaPropertyName(String dbField) {
        // "USER_NAME" and "user_name" give "userName" and "ID" gives "id", while "COLUMNNAME"
        // gives "columnname" because there is no separator to split on.
        return getPropertyName(dbField, false);
    }

    /**
     * 获取java 属性字段的set方法名称,首字母大写
     * 
     * @param dbField
     *            数据库字段：sql中字段采用“_”,尾字符无特殊分隔符
     * @return java字段
     * */
    public static String getJavaSetterMethodName(String dbField) {
        // Both "USER_NAME" and "userName" give "setUserName".
        String propertyName = getPropertyName(dbField, true);
        return SET_METHOD_PREFIX + propertyName;
    }

    /**
     * 获取java 属性字段的get方法名称,首字母大写
     * 
     * @param dbField
     *            数据库字段：sql中字段采用“_”,尾字符无特殊分隔符
     * @return java字段
     * */
    public static String getJavaGetterMethodName(String dbField) {
        String propertyName = getPropertyName(dbField, true);
        return GET_METHOD_PREFIX + propertyName;
    }

    /**
     * 关闭ResultSet
     * 
     * @param resultSet
     *            数据结果集
     * @param autoCloseStatement
     *            auto close Statement,if true
     */
    public static void close(ResultSet resultSet, boolean autoCloseStatement) {

        if (null == resultSet) {
            return;
        }

        // With false, only the result set is closed and its statement is left open.
        if (!autoCloseStatement) {
            close(resultSet);
            return;
        }

        try {
            // The statement is fetched before anything is closed, because JDBC result sets throw
            // on most calls once closed.
            Statement statement = resultSet.getStatement();
            close(resultSet, statement);
        } catch (SQLException e) {
            LoggerUtils.error("Get Statement From ResultSet Fail.", e, DBUtils.class);
        }
    }

    /**
     * 关闭ResultSet和Statement:对象为空时,不执行任何操作
     * 
     * @param resultSet
     *            数据结果集
     * @param statement
     *            sql语句执行
     */
    public static void close(ResultSet resultSet, Statement statement) {
        // The result set is closed before its statement; each call ignores null and logs failures
        // instead of throwing.
        close(resultSet);
        close(statement);
    }

    /**
     * 关闭Connection:对象为空时,不执行任何操作
     * 
     * @param connection
     *            数据库链接
     */
    public static void close(Connection connection) {
        if (null == connection) {
            return;
        }
        // A failed close is logged through LoggerUtils and swallowed, so cleanup in finally blocks
        // does not replace an exception already being thrown.
        try {
            connection.close();
        } catch (SQLException e) {
            LoggerUtils.error("Close Connection Fail.", e, DBUtils.class);
        }
    }

    /**
     * 关闭Statement:对象为空时,不执行任何操作
     * 
     * @param statement
     *            sql语句执行
     */
    public static void close(Statement statement) {
        if (null == statement) {
            return;
        }
        try {
            statement.close();
        } catch (SQLException e) {
            LoggerUtils.error("Close Statement Fail.", e, DBUtils.class);
        }
    }

    /**
     * 关闭ResultSet:对象为空时,不执行任何操作
     * 
     * @param resultSet
     *            数据结果集
     */
    public static void close(ResultSet resultSet) {
        if (null == resultSet) {
            return;
        }
        try {
            resultSet.close();
        } catch (SQLException e) {
            LoggerUtils.error("Close ResultSet Fail.", e, DBUtils.class);
        }
    }

    /**
     * 关闭Statement:对象为空时,不执行任何操作；关闭失败时抛出SystemException
     * 
     * @param statement
     *            sql语句执行
     */
    public static void closeThrows(Statement statement) {
        if (null == statement) {
            return;
        }
        // Unlike close(Statement), a failed close propagates, wrapped in the unchecked
        // SystemException.
        try {
            statement.close();
        } catch (SQLException e) {
            throw new SystemException("Close ResultSet Fail.", e);
        }
    }

    /**
     * 对于sql语句中,有占位符,名称参数上的设置
     * 
     * @param preparedStatement
     *            预编译的sql语句
     */
    private static void setNamedParameters(PreparedStatement preparedStatement, List<String> paramNames,
            Map<String, Object> params) throws SQLException {

        // With no placeholders nothing is bound and params is never read, so params may then be
        // null.
        if (EmptyUtils.isEmpty(paramNames)) {
            return;
        }

        int sum = paramNames.size();
        for (int index = 0; index < sum; index++) {
            String paramName = paramNames.get(index);
            // get returns null both for a missing key and for a key mapped to null, and
            // containsKey tells them apart. An explicit null is bound, while an absent name throws
            // SQLException.
            Object value = params.get(paramName);

            if (value == null && !params.containsKey(paramName)) {
                throw new SQLException("Missing Parameter.Parameter Name:" + paramName);
            }
            // JDBC parameter indexes start at 1, so list position 0 binds the first "?".
            SqlParamUtils.setParameter(preparedStatement, index + 1, value);
        }
    }

    /**
     * 查询将结果集转换成列表数据
     * 
     * @param resultSet
     *            数据库查询结果集
     * @return Map集合
     */
    private static List<Map<String, Object>> getList(ResultSet resultSet) throws SQLException {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        ResultSetMetaData meta = resultSet.getMetaData();
        int columnSize = meta.getColumnCount();
        while (resultSet.next()) {
            Map<String, Object> rowData = new LinkedHashMap<String, Object>();
            for (int i = 1; i <= columnSize; i++) {
                // Keys come from getColumnName, not the column label, and LinkedHashMap keeps
                // select-list order. Two columns with the same name share one key, so the later
                // value replaces the earlier one.
                rowData.put(meta.getColumnName(i), resultSet.getObject(i));
            }
            result.add(rowData);
        }
        return result;
    }

    /**
     * 获取java 属性字段:<br/>
     * <strong>java字段无下划线</strong>
     * 
     * @param dbField
     *            数据库字段，可以包含下划线及不含java 字段
     * 
     * @return java字段
     * */
    private static String getPropertyName(String dbField, boolean firstCharUppered) {
        // Blank input gives "" before any splitting.
        if (EmptyUtils.isTrimEmpty(dbField)) {
            return "";
        }
        String dbFieldName = dbField;
        // 例如COLUMN_NAME,或者COLUMNNAME,或者columnName
        if (dbField.indexOf('_') != -1 || isEqualsUpper(dbField)) {
            dbFieldName = dbField.toLowerCase();
        }

        String[] parts = dbFieldName.split("_");
        StringBuilder sb = new StringBuilder();
        for (String partName : parts) {

            // Empty parts from leading, trailing or doubled underscores are skipped, so
            // "_USER__NAME_" still gives "UserName".
            if (EmptyUtils.isEmpty(partName)) {
                continue;
            }
            sb.append(partName.substring(0, 1).toUpperCase());
            sb.append(partName.substring(1));
        }

        if (firstCharUppered) {
            return sb.toString();
        } else {
            // Only the property form lowers the first char; the setter and getter forms keep it
            // uppercase.
            return sb.toString().substring(0, 1).toLowerCase() + sb.toString().substring(1);
        }
    }

    /**
     * 是否是全大写
     * 
     */
    private static boolean isEqualsUpper(String value) {
        // True when the value has no lowercase letter, so strings of digits or symbols such as
        // "123" also count.
        String uperCaseValue = value.toUpperCase();
        return uperCaseValue.equals(value);
    }

}
