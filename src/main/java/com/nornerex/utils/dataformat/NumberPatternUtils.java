/*
 * Static regex checks for unsigned digit strings and plain decimal amounts; each call compiles its
 * pattern and matches the whole input.
 */
package com.nornerex.utils.dataformat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字相关格式校验
 * 
 */
public class NumberPatternUtils {

    private NumberPatternUtils() {
    }

    /**
     * 校验是否为数字:数字可以为任意位
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean isNumeric(String number) {
        // 数字范围
        Pattern pattern = Pattern.compile("[0-9]*");
        // The * quantifier lets "" pass, while signs, spaces and decimal points fail.
        Matcher isNum = pattern.matcher(number);
        return isNum.matches();
    }

    /**
     * 校验是否为金额:数字可以为任意位
     * 
     * @return 通过校验返回true,否则返回false
     */
    public static boolean isMoneyNumber(String money) {
        // 数字范围,含有小数点的和不含小数点的的两种情况
        String moneyReg = "((^[0-9]*$)|(^[0-9]+\\.[0-9]+$))";
        // Accepts digits only, including "", or digits, one point and more digits: "12.50" passes
        // while "12.", ".5" and "-1" fail.
        Pattern pattern = Pattern.compile(moneyReg);
        Matcher isNum = pattern.matcher(money);
        return isNum.matches();
    }

}
