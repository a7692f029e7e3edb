/*
 * Maps a JDBC URL to a connection test query by finding the database kind with DBUtils.getDBType
 * and looking it up in a table filled once at class load.
 */
package com.nornerex.utils.db;

import java.util.EnumMap;

/**
 * 辅助类,根据数据库url得到相应的连接池连接有效确认SQL
 * 
 */
public class DataSourceHelper {

    /**
     * Declared before the static block, so the map already exists when setValidationQueryConfig
     * fills it.
     */
    private static EnumMap<DBType, String> validationQueryMap = new EnumMap<DBType, String>(DBType.class);
    static {
        setValidationQueryConfig();
    }

    private DataSourceHelper() {
    }

    /**
     * 根据数据库url获取连接有效确认sql
     * 
     */
    public static String getValidationQuery(String dbUrl) {
        // A blank URL gives a null type, for which EnumMap.get returns null; an unrecognised URL
        // throws SystemException.
        DBType dbType = DBUtils.getDBType(dbUrl);
        return validationQueryMap.get(dbType);
    }

    private static void setValidationQueryConfig() {
        validationQueryMap.put(DBType.ORACLE, "select 1 from dual");
        validationQueryMap.put(DBType.MY_SQL, "select 1");
        validationQueryMap.put(DBType.MS_SQL, "select 1");
        validationQueryMap.put(DBType.POSTGRE_SQL, "select version()");
    }

}
