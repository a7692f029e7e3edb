package com.nornerex.utils.dataformat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * IP 地址格式校验
 * 
 */
public class IpPatternUtils {

    private IpPatternUtils() {
    }

    /**
     * 校验 IPv4 地址:四段 0-255 的数字,以"."分隔,不去除首尾空白
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean pattern(String ipAddress) {
        // The alternatives cover 250–255, 200–249, 100–199 and 0–99 without a leading zero, so
        // "01" and "256" fail.
        String segment = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
        String regex = "^" + segment + "(\\." + segment + "){3}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(ipAddress);
        return matcher.matches();
    }
}
