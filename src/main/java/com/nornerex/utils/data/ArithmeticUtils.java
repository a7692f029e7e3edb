package com.nornerex.utils.data;

/**
 * 定点运算工具类
 * 
 *
 */
public class ArithmeticUtils {

    /**
     * 四舍五入默认精度
     **/
    private static final int DEFAULT_PRECISION = 4;

    private ArithmeticUtils() {
    }

    /**
     * 加
     * 
     * @param augend 被加数
     * @param addend 加数
     * @return 
     */
    public static double add(double augend, double addend) {
        // The two-argument methods round every result to DEFAULT_PRECISION (4) places, e.g.
        // divide(10, 3) gives 3.3333.
        return ArithmeticUtils.add(augend, addend, DEFAULT_PRECISION);
    }

    /**
     * 减
     * 
     * @param minuend 被减数
     * @param subtrahend 减数
     * @return 
     */
    public static double sub(double minuend, double subtrahend) {
        return ArithmeticUtils.sub(minuend, subtrahend, DEFAULT_PRECISION);
    }

    /**
     * 乘
     * 
     * @param multiplicand 被乘数
     * @param multiplier 乘数
     * @return 
     */
    public static double multiply(double multiplicand, double multiplier) {
        return ArithmeticUtils.multiply(multiplicand, multiplier, DEFAULT_PRECISION);
    }

    /**
     * 除
     * 
     * @param dividend 被除数
     * @param divisor 除数
     * @return 
     */
    public static double divide(double dividend, double divisor) {
        return ArithmeticUtils.divide(dividend, divisor, DEFAULT_PRECISION);
    }

    /**
     * 加
     * 
     * @param augend 被加数
     * @param addend 加数
     * @return 
     */
    public static double add(double augend, double addend, int precision) {
        // The BigDecimal sum is rounded here, so chaining these calls rounds at every step rather
        // than once at the end.
        double arithmethicValue = CalculationUtils.add(augend, addend);
        return CalculationUtils.round(arithmethicValue, precision);
    }

    /**
     * 减
     * 
     * @param minuend 被减数
     * @param subtrahend 减数
     * @return 
     */
    public static double sub(double minuend, double subtrahend, int precision) {
        double arithmethicValue = CalculationUtils.sub(minuend, subtrahend);
        return CalculationUtils.round(arithmethicValue, precision);
    }

    /**
     * 乘
     * 
     * @param multiplicand 被乘数
     * @param multiplier 乘数
     * @return 
     */
    public static double multiply(double multiplicand, double multiplier, int precision) {
        double arithmethicValue = CalculationUtils.multiply(multiplicand, multiplier);
        return CalculationUtils.round(arithmethicValue, precision);
    }

    /**
     * 除
     * 
     * @param dividend 被除数
     * @param divisor 除数
     * @return 
     */
    public static double divide(double dividend, double divisor, int precision) {
        // The first argument is divided by the second; a zero second argument makes
        // CalculationUtils.divide throw ArithmeticException.
        double arithmethicValue = CalculationUtils.divide(dividend, divisor);
        return CalculationUtils.round(arithmethicValue, precision);
    }
}
