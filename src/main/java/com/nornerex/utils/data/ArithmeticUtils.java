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
     * @param addend 被加数
     * @param augend 加数
     * @return 
     */
    public static double add(double addend, double augend) {
        // The two-argument methods round every result to DEFAULT_PRECISION (4) places, e.g.
        // divide(10, 3) gives 3.3333.
        return ArithmeticUtils.add(addend, augend, DEFAULT_PRECISION);
    }

    /**
     * 减
     * 
     * @param subtrahend 被减数
     * @param minuend 减数
     * @return 
     */
    public static double sub(double subtrahend, double minuend) {
        return ArithmeticUtils.sub(subtrahend, minuend, DEFAULT_PRECISION);
    }

    /**
     * 乘
     * 
     * @param multiplier 被乘数
     * @param multiplicand 乘数
     * @return 
     */
    public static double multiply(double multiplier, double multiplicand) {
        return ArithmeticUtils.multiply(multiplier, multiplicand, DEFAULT_PRECISION);
    }

    /**
     * 除
     * 
     * @param divisor 被除数
     * @param dividend 除数
     * @return 
     */
    public static double divide(double divisor, double dividend) {
        return ArithmeticUtils.divide(divisor, dividend, DEFAULT_PRECISION);
    }

    /**
     * 加
     * 
     * @param addend 被加数
     * @param augend 加数
     * @return 
     */
    public static double add(double addend, double augend, int precision) {
        // The BigDecimal sum is rounded here, so chaining these calls rounds at every step rather
        // than once at the end.
        double arithmethicValue = CalculationUtils.add(addend, augend);
        return CalculationUtils.round(arithmethicValue, precision);
    }

    /**
     * 减
     * 
     * @param subtrahend 被减数
     * @param minuend 减数
     * @return 
     */
    public static double sub(double subtrahend, double minuend, int precision) {
        // Subtracts the second argument from the first, whatever the parameter names suggest.
        double arithmethicValue = CalculationUtils.sub(subtrahend, minuend);
        return CalculationUtils.round(arithmethicValue, precision);
    }

    /**
     * 乘
     * 
     * @param multiplier 被乘数
     * @param multiplicand 乘数
     * @return 
     */
    public static double multiply(double multiplier, double multiplicand, int precision) {
        double arithmethicValue = CalculationUtils.multiply(multiplier, multiplicand);
        return CalculationUtils.round(arithmethicValue, precision);
    }

    /**
     * 除
     * 
     * @param divisor 被除数
     * @param dividend 除数
     * @return 
     */
    public static double divide(double divisor, double dividend, int precision) {
        // The first argument is divided by the second; a zero second argument makes
        // CalculationUtils.divide throw ArithmeticException.
        double arithmethicValue = CalculationUtils.divide(divisor, dividend);
        return CalculationUtils.round(arithmethicValue, precision);
    }
}
