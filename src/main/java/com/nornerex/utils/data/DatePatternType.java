/*
 * Recognised shapes of date text, each with a regex compiled once when the enum loads. Matching
 * checks digits and separators only, not ranges, so "2020-99-99" matches DATE.
 */
package com.nornerex.utils.data;

import java.util.regex.Pattern;

/**
 * 日期字符串的格式类型
 * 
 */
public enum DatePatternType {
    /**
     * 毫秒数
     */
    LONG("\\d+"),
    /**
     * 时间戳：2020-01-02 10:20:30.0
     */
    TIME_STAMP("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.0"),
    /**
     * 日期时间：2020-01-02 10:20:30
     */
    DATE_TIME("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"),
    /**
     * 精确到分钟：2020-01-02 10:20
     */
    DATE_MINUTE("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"),
    /**
     * 日期：2020-01-02
     */
    DATE("\\d{4}-\\d{2}-\\d{2}"),
    /**
     * 月份：2020-01
     */
    MOTH("\\d{4}-\\d{2}");

    private Pattern pattern;

    private DatePatternType(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /**
     * 字符串是否整体符合该格式
     */
    public boolean matches(String value) {
        // Whole-string match: "2020-01-02 10:20" matches DATE_MINUTE but not DATE. Null gives
        // false instead of throwing.
        return null != value && pattern.matcher(value).matches();
    }
}
