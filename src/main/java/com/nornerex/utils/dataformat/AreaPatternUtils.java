/*
 * Static regex and date checks for Chinese postal codes, country codes and resident ID numbers.
 * The ID check turns 15- and 18-digit numbers into the same 17-char base and validates its length
 * and digits. It then checks the embedded birth date through DatePatternUtils and the current
 * clock. For 18-digit numbers it also recomputes the check character from a weighted digit sum.
 * Each method compiles its pattern on every call and keeps no state.
 */
package com.nornerex.utils.dataformat;

import com.nornerex.utils.data.EmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地区相关格式校验
 * 
 */
public class AreaPatternUtils {

    private AreaPatternUtils() {
    }

    /**
     * 校验中国邮政编码(含香港的):数字一到六位
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean patternChinaPost(String post) {
        // 一到六位数字
        String regex = "^\\d{1,6}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(post);
        // matches() needs the whole string to fit, so "123456" passes while "1234567", "12 34" and
        // "" fail.
        return matcher.matches();
    }

    /**
     * 国别码最多5位
     */
    public static boolean patternCountryNumber(String countryNumber) {
        // 一到五位数字
        String regex = "^\\d{1,5}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(countryNumber);
        return matcher.matches();
    }

    /**
     * 校验中国身份证号,18位的校验位可能为数字或x<br/>
     * 检测规则：<br/>
     * <br/>
     * 15位身份证号码:第7、8位为出生年(两位数),第9、10位为出生月,第11、12位代表出生日,第15位代表性别，<br/>
     * 奇数为男，偶数为女。<br/>
     * <br/>
     * 18位身份证号码:第7、8、9、10位为出生年份(四位数),第11、12位为出生月,第13、14位代表出生日,第17位代表性别，<br/>
     * 奇数为男，偶数为女。<br/>
     * */
    public static boolean patternChinaIdCard(String chinaIdCard) {

        // Null or blank input fails here, before getAi, whose length checks would not cope with
        // null.
        if (EmptyUtils.isTrimEmpty(chinaIdCard)) {
            return false;
        }
        int length = chinaIdCard.length();

        // 基础Ai部分(以18位为基准)
        String ai = getAi(chinaIdCard);

        // This must run before validateBirth. For any length other than 15 or 18, getAi returns
        // "", and the substring calls there would throw on it. The digit check also lets
        // getChinaIdCardFlag parse every char.
        if (!baseValidate(length, ai)) {
            return false;
        }
        if (!validateBirth(ai)) {
            return false;
        }
        // 15-digit numbers carry no check character, so passing the birth checks is enough.
        if (length != 18) {
            return true;
        }
        // The recomputed check char is appended and all 18 chars are compared ignoring case, so a
        // trailing "X" or "x" both match a computed "x".
        String lastChar = getChinaIdCardFlag(ai);
        ai += lastChar;

        return ai.equalsIgnoreCase(chinaIdCard);
    }

    /**
     * 对身份证的ai部分进行基础验证: <br/>
     * 身份证号须为15位或18位,且Ai部分只能是数字"0-9"
     * 
     * @return 通过返回true,否则返回false
     */
    private static boolean baseValidate(int length, String ai) {
        if (length != 15 && length != 18) {
            return false;
        }

        return NumberPatternUtils.isNumeric(ai);
    }

    /**
     * 取出身份证号码中的Ai部分:基础码
     * 
     * @param chinaIdCard
     *            :15位或18位身份证号，均转换为18位号码的前17位AI部分,其他长度返回空串
     * */
    private static String getAi(String chinaIdCard) {

        // For 15-digit input the first six chars are kept, "19" is inserted and the remaining nine
        // chars are appended, giving 17 chars laid out like an 18-digit number without its last
        // char; other lengths give "".
        String ai = "";
        if (chinaIdCard.length() == 18) {
            ai = chinaIdCard.substring(0, 17);
        } else if (chinaIdCard.length() == 15) {
            // 添加前两位 19
            ai = chinaIdCard.substring(0, 6) + "19" + chinaIdCard.substring(6, 15);
        }

        return ai;
    }

    /**
     * 获取身份证所对应的标志位
     * 
     * @param ai
     *            :Ai部分
     * */
    private static String getChinaIdCardFlag(String ai) {
        String[] valCodeArr = { "1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2" };
        String[] wi = { "7", "9", "10", "5", "8", "4", "2", "1", "6", "3", "7", "9", "10", "5", "8", "4", "2" };

        // Each of the 17 digits is multiplied by the weight at the same index and added up. The
        // sum mod 11, from 0 to 10, indexes valCodeArr; for example, a remainder of 2 yields "x".
        // ai must hold 17 digits, or charAt or parseInt throws.
        int totalmulAiWi = 0;
        for (int i = 0; i < 17; i++) {
            totalmulAiWi = totalmulAiWi + Integer.parseInt(String.valueOf(ai.charAt(i))) * Integer.parseInt(wi[i]);
        }
        int modValue = totalmulAiWi % 11;
        return valCodeArr[modValue];
    }

    /**
     * 校验身份证的生日和年龄 年，月，日这三者还需利用DatePatternUtils
     * 
     * @return 通过验证返回true,否则返回false
     */
    private static boolean validateBirth(String ai) {
        // 校验年龄和日期
        String year = ai.substring(6, 10);
        // The year was taken from chars 6-9 of the 17-char base, the month is chars 10-11 and the
        // day chars 12-13; for a 15-digit number the inserted "19" makes the year 19YY.
        String month = ai.substring(10, 12);
        String day = ai.substring(12, 14);

        // 日期是否合法
        if (!DatePatternUtils.pattern(year + "-" + month + "-" + day)) {
            return false;
        }

        // 校验出生日期不晚于当前,且年龄不大于150岁
        if (!validateAge(year, month, day)) {
            return false;
        }

        // 是否有效的月,日
        if (!DatePatternUtils.patterNumberMonth(month)) {
            return false;
        }
        if (!DatePatternUtils.patterNumberDay(day)) {
            return false;
        }

        return true;
    }

    /**
     * 验证身份证的年龄:出生日期不晚于当前,且年龄不大于150岁
     * 
     * @return 通过验证返回true,否则返回false
     */
    private static boolean validateAge(String year, String month, String day) {
        GregorianCalendar gc = new GregorianCalendar();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        String dateFormat = year + "-" + month + "-" + day;
        try {
            // Fails when the current year minus the birth year exceeds 150: with current year Y,
            // birth year Y-150 passes and Y-151 fails. It also fails when the parsed birth date,
            // at midnight in the default time zone, is later than now, so a birth date of today
            // passes.
            if ((gc.get(Calendar.YEAR) - Integer.parseInt(year)) > 150
                    || (gc.getTime().getTime() - s.parse(dateFormat).getTime()) < 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            // A non-numeric year or an unparseable date string counts as a failure instead of
            // propagating.
            return false;
        } catch (ParseException e) {
            return false;
        }
        return true;
    }
}
