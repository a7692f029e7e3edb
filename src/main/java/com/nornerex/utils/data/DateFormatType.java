/*
 * Pairs a DatePatternType, used to recognise a string's shape, with the SimpleDateFormat pattern
 * used to parse or print it; DateUtils tries the constants in declaration order and takes the
 * first match.
 */
package com.nornerex.utils.data;

/**
 * 日期格式化类型
 * 
 *
 */
public enum DateFormatType {
    /**
     * 时间戳格式
     */
    TIME_STAMP_FORMAT_TEXT(DatePatternType.TIME_STAMP, "yyyy-MM-dd HH:mm:ss.0"),
    /**
     * 日期时间格式
     */
    DATE_TIME_FORMAT_TEXT(DatePatternType.DATE_TIME, "yyyy-MM-dd HH:mm:ss"),

    /**
     * 精确分钟格式
     */
    MINUTE_FORMAT_TEXT(DatePatternType.DATE_MINUTE, "yyyy-MM-dd HH:mm"),
    /**
     * 日期格式
     */
    DATE_FORMAT_TEXT(DatePatternType.DATE, "yyyy-MM-dd"),
    /**
     * 月份格式
     */
    MOTH_FORMAT_TEXT(DatePatternType.MOTH, "yyyy-MM");

    /**
     * In the timestamp pattern the trailing '.0' is literal text, since neither character is a
     * SimpleDateFormat pattern letter.
     */
    private String formatText;

    private DatePatternType patternType;

    private DateFormatType(DatePatternType patternType, String formateText) {
        this.patternType = patternType;
        this.formatText = formateText;
    }

    public String getFormatText() {
        return formatText;
    }
    
    public DatePatternType getDatePatternType(){
        return this.patternType;
    }
}
