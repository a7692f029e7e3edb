/*
 * Parses date strings by recognising their shape, formats dates with fixed patterns, and shifts
 * Date or Timestamp values between time zones by adding millisecond offsets. Parsing runs
 * convertToDate, then the shape-matching format, then the per-type parser, with each failure
 * ending in null rather than an exception. Zone shifting compares only raw offsets and treats a
 * missing source zone as the JVM default zone captured when the class loads.
 */
package com.nornerex.utils.data;

import com.nornerex.utils.LoggerUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p>
 * 日期时间工具类
 * </p>
 * 
 *
 */
public class DateUtils {

    /**
     * 标准时区(系统默认)
     */
    private static final TimeZone STANDARD_TIME_ZONE = TimeZone.getDefault();


    private DateUtils() {
    }

    /**
     * 字符串转换成日期
     * 
     * @param value 字符串
     * @return
     */
    public static Date convertToDate(String value) {
        // Blank text gives null; so does text whose shape matches no known type or that fails to
        // parse.
        if (EmptyUtils.isTrimEmpty(value)) {
            return null;
        }
        return DateUtils.format(value);
    }


    
    /**
     * 格式化日期时间
     * @param date 时间
     * @return 格式化日期时间字符串
     */
    public static String formatDateTime(Date date){
        if (null == date) {
            return null;
        }
        return DateUtils.format(date, DateFormatType.DATE_TIME_FORMAT_TEXT);
    }
    
    /**
     * 格式化日期(yyyy-MM-dd)
     * @param date 日期
     * @return 日期字符串
     */
    public static String formatDate(Date date){
        if (null == date) {
            return null;
        }
        return DateUtils.format(date, DateFormatType.DATE_FORMAT_TEXT);
    }

    /**
     * 转换时区
     * @param originalTime 原始时间
     * @param originalTimeZone 原始时间的时区
     * @param targetTimeZone 想要转换时区
     * @return
     */
    public static Timestamp converTimestamp(Timestamp originalTime, TimeZone originalTimeZone, TimeZone targetTimeZone) {
        // A null target returns the same instance; only raw offsets are compared, so daylight
        // saving is ignored, and from UTC (0) to UTC+8 (28,800,000 ms) the time gains 28,800,000
        // ms.
        if (null == originalTime) {
            return null;
        }
        if (null == targetTimeZone) {
            return originalTime;
        }

        TimeZone startTimeZone = originalTimeZone;

        // The default zone was read once at class load, so a later TimeZone.setDefault is not seen
        // here.
        if (null == originalTimeZone) {
            startTimeZone = STANDARD_TIME_ZONE;
        }
        Timestamp result = originalTime;
        int startRawOffset = startTimeZone.getRawOffset();
        int targetRawOffset = targetTimeZone.getRawOffset();
        if (targetRawOffset != startRawOffset) {
            int rawOffset = targetRawOffset - startRawOffset;
            result = converTimestamp(originalTime, rawOffset);
        }
        return result;
    }
    
    /**
     * 转换时区
     * @param original 原始时间
     * @param originalTimeZone 原始时间的时区
     * @param targetTimeZone 想要转换时区
     * @return
     */
    public static Date converDate(Date original, TimeZone originalTimeZone, TimeZone targetTimeZone) {
        if (null == original) {
            return null;
        }
        if (null == targetTimeZone) {
            return original;
        }

        TimeZone startTimeZone = originalTimeZone;

        if (null == originalTimeZone) {
            startTimeZone = STANDARD_TIME_ZONE;
        }
        Date result = original;
        int startRawOffset = startTimeZone.getRawOffset();
        int targetRawOffset = targetTimeZone.getRawOffset();
        // Equal raw offsets return the original object itself rather than a copy.
        if (targetRawOffset != startRawOffset) {
            int rawOffset = targetRawOffset - startRawOffset;
            result = converDate(original, rawOffset);
        }
        return result;
    }


    /**
     * 转换时区
     * @param date 日期时间
     * @param rawOffset 时区偏移量(目标时间-原始时间)
     * @return
     */
    public static Date converDate(Date date, int rawOffset) {
        if (null == date) {
            return null;
        }
        // The instant itself is moved rather than relabelled, so formatting the result in the
        // original zone shows the target zone's wall-clock time.
        return new Date(date.getTime() + rawOffset);
    }

    /**
     * 转换日期时间
     * 
     * @param timestamp 原始时间
     * @param rawOffset 时区偏移量(目标时间-原始时间)
     * @return
     */
    public static Timestamp converTimestamp(Timestamp timestamp, int rawOffset) {
        if (null == timestamp) {
            return null;
        }
        return new Timestamp(timestamp.getTime() + rawOffset);
    }

    /**
     * 按照日期/时间格式进行格式化
     * 
     * @param value 字符串
     * @return
     */
    private static Date format(String value) {
        // Text that DatePatternType.LONG accepts is read as epoch milliseconds; otherwise the
        // first DateFormatType whose pattern type matches wins, so the order of those constants
        // decides ambiguous shapes.
        if (DatePatternType.LONG.matches(value)) {
            return new Date(Long.parseLong(value));
        }
        for(DateFormatType formatType : DateFormatType.values()){
            if(formatType.getDatePatternType().matches(value)){
                return DateUtils.format(value, formatType);
            }
        }
        return null;
    }

    /**
     * 按照特定格式格式化
     * 
     * @param value 字符串
     * @param formatType 字符串格式化类型
     * @return
     */
    private static Date format(String value, DateFormatType formatType) {
        if (null == formatType) {
            return null;
        }
        String formatText = formatType.getFormatText();
        // A new SimpleDateFormat per call is needed because the class keeps mutable state and
        // cannot be shared between threads; it parses in the JVM default zone.
        SimpleDateFormat format = new SimpleDateFormat(formatText);
        try {
            return format.parse(value);
        }
        catch (ParseException e) {
            LoggerUtils.error("Parse {} To Format {} Date Fail.", DateUtils.class, e, value, formatText);
            return null;
        }
    }

    /**
     * 根据格式化类型格式化时间
     * 
     * @param value 时间
     * @param formatType 格式化类型
     * @return
     */
    private static String format(Date value, DateFormatType formatType) {
        // A null type gives an empty string; value must be non-null, which the public callers
        // check first.
        if (null == formatType) {
            return "";
        }

        SimpleDateFormat format = new SimpleDateFormat(formatType.getFormatText());
        return format.format(value);
    }
}
