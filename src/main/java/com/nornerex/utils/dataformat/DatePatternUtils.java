/*
 * Boolean checks on date text: a full yyyy-MM-dd date, a two-digit month and a two-digit day. Each
 * call compiles its regex again, and a null argument makes Pattern.matcher throw a
 * NullPointerException.
 */
package com.nornerex.utils.dataformat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期相关格式校验
 * 
 */
public class DatePatternUtils {

    private DatePatternUtils() {
    }

    /**
     * 校验日期:yyyy-MM-dd 格式且为真实存在的日期(如 2021-02-30 不通过)
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean pattern(String date) {
        Pattern pattern = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
        Matcher matcher = pattern.matcher(date);
        if (!matcher.matches()) {
            return false;
        }
        // The regex alone lets "2021-13-45" through, so a parse is still needed: "2020-02-29" is
        // accepted and "2021-02-30" is not. A new format is made on each call because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing rejects days and months that do not exist.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 校验月份:01 到 12
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean patterNumberMonth(String month) {
        // "1" and "13" fail, since exactly two digits are required.
        Pattern pattern = Pattern.compile("^(0[1-9]|1[0-2])$");
        Matcher matcher = pattern.matcher(month);
        return matcher.matches();
    }

    /**
     * 校验日:01 到 31
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean patterNumberDay(String day) {
        // "31" passes whatever the month, because the day is checked on its own; "00", "32" and
        // "7" fail.
        Pattern pattern = Pattern.compile("^(0[1-9]|[12]\\d|3[01])$");
        Matcher matcher = pattern.matcher(day);
        return matcher.matches();
    }
}
