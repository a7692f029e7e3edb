package com.nornerex.utils.data;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * <p>
 * 计算工具类
 * </p>
 * 
 *
 */
public class CalculationUtils {
    private CalculationUtils() {
    }

    /**
     * 加
     * 
     * @param augend 被加数
     * @param addend 加数
     * @return 相加值
     */
    public static double add(double augend, double addend) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 + 0.2 gives 0.3 instead of
        // 0.30000000000000004. NaN or infinite inputs throw NumberFormatException.
        BigDecimal augendBigDecimal = BigDecimal.valueOf(augend);
        BigDecimal addendBigDecimal = BigDecimal.valueOf(addend);
        return augendBigDecimal.add(addendBigDecimal).doubleValue();
    }

    /**
     * 减
     * 
     * @param minuend 被减数
     * @param subtrahend 减数
     * @return 相减值
     */
    public static double sub(double minuend, double subtrahend) {
        BigDecimal minuendBigDecimal = BigDecimal.valueOf(minuend);
        BigDecimal subtrahendBigDecimal = BigDecimal.valueOf(subtrahend);
        return minuendBigDecimal.subtract(subtrahendBigDecimal).doubleValue();
    }

    /**
     * 乘
     * 
     * @param multiplicand 被乘数
     * @param multiplier 乘数
     * @return 
     */
    public static double multiply(double multiplicand, double multiplier) {

        BigDecimal multiplicandBigDecimal = BigDecimal.valueOf(multiplicand);
        BigDecimal multiplierBigDecimal = BigDecimal.valueOf(multiplier);
        return multiplicandBigDecimal.multiply(multiplierBigDecimal).doubleValue();
    }

    /**
     * 除(不保留精度，会变成如10/3等于3.3333333...)
     * 
     * @param dividend 被除数
     * @param divisor 除数
     * @return 
     */
    public static double divide(double dividend, double divisor) {
        BigDecimal dividendBigDecimal = BigDecimal.valueOf(dividend);
        BigDecimal divisorBigDecimal = BigDecimal.valueOf(divisor);
        // DECIMAL128 caps the quotient at 34 significant digits, so non-terminating results such
        // as 10 / 3 do not throw; a zero second argument still throws ArithmeticException.
        return dividendBigDecimal.divide(divisorBigDecimal, MathContext.DECIMAL128).doubleValue();
    }

    /**
     * 四舍五入
     * 
     * @param value 值
     * @param precision 精度
     * @return
     */
    public static double round(double value, int precision) {
        int realPrecision = precision;
        // A negative precision is treated as 0, rounding to a whole number.
        if (realPrecision < 1) {
            realPrecision = 0;
        }
        String decimalFormat = NumberConverter.convertDesignatedDecimal(value, realPrecision);
        // A blank formatted string falls back to 0.0.
        if (EmptyUtils.isTrimEmpty(decimalFormat)) {
            return BigDecimal.ZERO.doubleValue();
        }
        return Double.valueOf(decimalFormat);
    }

    /**
     * 四舍五入
     * 
     * @param value 值
     * @param precision 精度
     * @return
     */
    public static Double roundOriginal(Double value, int precision) {
        // Unlike round(Double, int), an empty value is returned as it is rather than turned into
        // 0.0.
        if (EmptyUtils.isEmpty(value)) {
            return value;
        }
        return round(value, precision);
    }

    /**
     * 四舍五入
     * 
     * @param value 值
     * @param precision 精度
     * @return
     */
    public static Double round(Double value, int precision) {
        if (EmptyUtils.isEmpty(value)) {
            return BigDecimal.ZERO.doubleValue();
        }
        return round(value.doubleValue(), precision);
    }
}
