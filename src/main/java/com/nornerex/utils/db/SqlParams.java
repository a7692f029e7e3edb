/*
 * Output of SqlParamUtils.parseMacroSql: the SQL with ? in place of each #name#, and the names in
 * order, where list index i belongs to parameter i + 1.
 */
package com.nornerex.utils.db;

import java.util.List;

/**
 * 解析后的命名参数 SQL：预编译 SQL 及其中按顺序出现的参数名
 * 
 */
public class SqlParams {

    private String preparedStatementSql;

    private List<String> paramNames;

    /**
     * A name used twice in the SQL appears twice in the list.
     */
    public SqlParams(String preparedStatementSql, List<String> paramNames) {
        this.preparedStatementSql = preparedStatementSql;
        this.paramNames = paramNames;
    }

    /**
     * 以 ? 为占位符的 SQL
     */
    public String getPreparedStatementSql() {
        return preparedStatementSql;
    }

    /**
     * 参数名，按其在 SQL 中出现的顺序
     */
    public List<String> getParamNames() {
        return paramNames;
    }
}
