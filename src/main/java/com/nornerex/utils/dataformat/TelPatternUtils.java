/*
 * Static regex checks for Chinese mobile and landline numbers and for international numbers with a
 * "+code-" prefix. Each method compiles its pattern per call and requires the whole string to
 * match. None of them strips spaces or other separators first.
 */
package com.nornerex.utils.dataformat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电话号码相关格式校验
 * 
 */
public class TelPatternUtils {
    private TelPatternUtils() {
    }

    /**
     * 校验中国手机号:13,15,18
     * 
     * @return 通过校验返回true,否则返回false
     * */
    public static boolean patternChinaMobile(String mobile) {
        // Eleven digits in total: a prefix of 13 with any third digit, 15 with any digit but 4
        // (the class [^4,\D] also excludes the comma), or 18 with 0 or 5-9, then eight more
        // digits. For example, "15012345678" passes, while "15412345678" and "18112345678" fail.
        String regex = "^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$";
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * 校验国内固定电话号码(不含区号):7到8位数字
     * 
     * @return 通过校验返回true,否则返回false
     * */
    public static boolean patternChinaPhoneNumber(String phoneNumber) {
        // Digits only, 7 or 8 of them, with no area code or separator.
        String regex = "^\\d{7,8}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * 针对国内的固话或手机:(有国别条件+-;区号)条件范围
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean autoPatternChinaPhone(String phone) {
        // 正则表达式:1-5位国别号任意区间
        String regHome = "^(\\+\\d{1,5}\\-)?\\d{3,4}(\\-)?\\d{7,8}(\\-\\d{3,5})?$";
        // The pattern takes an optional "+ and 1-5 digits and -" prefix, then a 3- or 4-digit area
        // code, an optional hyphen, 7 or 8 digits and an optional "-" plus 3-5 digit extension. So
        // "010-12345678", "01012345678" and "+86-010-12345678-123" all pass.
        Pattern pattern = Pattern.compile(regHome);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 针对国内固定电话:(区号)大陆,港,澳,台
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean patternPhoneNumberForCity(String cityPhoneNumber) {
        // 区号,号码+-
        String regHome = "(^\\d{3,4}(\\-)+\\d{7,8}$)|(^\\d{3,4}(\\-)+\\d{7,8}(\\-)+\\d{3,5}$)";
        // Hyphen groups use (\-)+, so "010--1234567" passes as well; without a hyphen after the
        // area code both alternatives fail.
        Pattern pattern = Pattern.compile(regHome);
        Matcher matcher = pattern.matcher(cityPhoneNumber);
        return matcher.matches();
    }

    /**
     * 针对国际的家庭电话(固定)：(有国别码添加+-;区号)
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean patternPhoneByCounty(String phone) {
        // 正则表达式：验证电话
        String regHome = "^\\++\\d{1,5}(\\-)+\\d{3,4}(\\-)+\\d{7,8}$";
        // \++ and (\-)+ accept repeated plus signs and hyphens, such as "++86--010-12345678"; the
        // country code, area code and number must all be present.
        Pattern pattern = Pattern.compile(regHome);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 针对国际的手机：
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean patternMobileByCounty(String mobile) {
        // Needs a 1-5 digit country code and a 7-11 digit number, as in "+86-13812345678"; the
        // leading plus is required.
        String regPhone = "^\\++\\d{1,5}(\\-)+\\d{7,11}$";
        Pattern pattern = Pattern.compile(regPhone);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * 针对国际的手机：(有国别条件+-)
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean autoPatternMobile(String mobile) {

        // 正则表达式:1-5位国别码任意区间
        String regPhone = "^(\\+\\d{1,5}\\-)?\\d{7,11}$";
        // The number body is the same as in patternMobileByCounty, but the prefix is optional and
        // allows only single "+" and "-", so "13812345678" passes and "++86-13812345678" fails.
        Pattern pattern = Pattern.compile(regPhone);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * 针对国际的手机、家庭电话(固定):(固定：区号/手机：有国别码添加+-)
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean patternPhoneOrMobile(String phMbStr) {

        // 正则表达式：验证电话
        String regHome = "^\\++\\d{1,5}(\\-)+\\d{3,4}(\\-)+\\d{7,8}$";
        Pattern pattern1 = Pattern.compile(regHome);
        Matcher matcher1 = pattern1.matcher(phMbStr);

        // 正则表达式：验证手机号
        String regPhone = "^\\++\\d{1,5}(\\-)+\\d{7,11}$";
        Pattern pattern2 = Pattern.compile(regPhone);
        Matcher matcher2 = pattern2.matcher(phMbStr);
        // The two patterns are those of patternPhoneByCounty and patternMobileByCounty, so this
        // accepts exactly what either of them accepts.
        return matcher1.matches() || matcher2.matches();
    }

}
