/*
 * Enumerates the supported database kinds, each tagged with a type string that getDBType looks up;
 * DBUtils maps JDBC URLs onto these constants.
 */
package com.nornerex.utils.db;

import com.nornerex.exception.SystemException;
import com.nornerex.utils.data.EmptyUtils;

/**
 * 数据库类型:
 * 
 */
public enum DBType {
    /**
     * 数据库类型
     */
    ORACLE("ORACLE"), MY_SQL("MY_SQL"), MS_SQL("MS_SQL"), POSTGRE_SQL("PostgreSQL");

    private String type;

    private DBType(String type) {
        this.type = type;
    }

    public static DBType getDBType(String type) {
        if (EmptyUtils.isTrimEmpty(type)) {
            throw new SystemException("The param can't empty value");
        }
        // Lookup is exact and case-sensitive on the type string, not the constant name. "MY_SQL"
        // finds MY_SQL, but "mysql" and "POSTGRE_SQL" throw; PostgreSQL needs "PostgreSQL".
        for (DBType dbType : DBType.values()) {
            if (dbType.getType().equals(type)) {
                return dbType;
            }
        }
        throw new SystemException("No corresponding matching DBType type [" + type + "] ");
    }

    public String getType() {
        return type;
    }

}
