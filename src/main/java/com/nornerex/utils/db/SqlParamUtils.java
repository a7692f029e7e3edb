package com.nornerex.utils.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 命名参数 SQL 的解析与参数设置
 * 
 */
public class SqlParamUtils {

    /**
     * A placeholder is a name between two "#", e.g. #userName#.
     */
    private static Pattern macroPattern = Pattern.compile("#(\\w+)#");

    private SqlParamUtils() {
    }

    /**
     * 将 SQL 中的 #name# 占位符替换为 ?,并按顺序记录参数名
     * 
     * @param macroSql 含 #name# 占位符的 SQL
     * @return 解析结果
     */
    public static SqlParams parseMacroSql(String macroSql) {
        List<String> paramNames = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        Matcher matcher = macroPattern.matcher(macroSql);
        while (matcher.find()) {
            // A repeated name is recorded once per use. "a=#x# or b=#x#" becomes "a=? or b=?" with
            // names [x, x]. Names with dots or hyphens are not matched by \w+.
            paramNames.add(matcher.group(1));
            matcher.appendReplacement(sql, "?");
        }
        matcher.appendTail(sql);
        return new SqlParams(sql.toString(), paramNames);
    }

    /**
     * 设置一个参数:null 设置为 SQL NULL,非 java.sql 类型的 java.util.Date 作为 Timestamp
     * 
     * @param preparedStatement 预编译的sql语句
     * @param index 参数序号,从 1 开始
     * @param value 参数值
     */
    public static void setParameter(PreparedStatement preparedStatement, int index, Object value)
            throws SQLException {
        if (null == value) {
            // index is 1-based, matching the position of the name in SqlParams plus one.
            preparedStatement.setNull(index, Types.NULL);
        } else if (value.getClass() == Date.class) {
            // An exact class check: java.sql.Date and Timestamp go to setObject unchanged, and
            // only a plain java.util.Date becomes a Timestamp, keeping its time of day.
            preparedStatement.setTimestamp(index, new Timestamp(((Date) value).getTime()));
        } else {
            preparedStatement.setObject(index, value);
        }
    }
}
