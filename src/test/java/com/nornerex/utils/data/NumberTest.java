/*
 * Checks the numeric helpers: exact decimal arithmetic and rounding, fixed-place and
 * thousand-separated formatting, comparison by operator after rounding, and conversion of amounts
 * to and from uppercase Chinese money text. The Chinese converter is one shared instance from
 * MoneyConverter.getInstance. The round-trip test feeds convertChinese output straight into
 * getMoneyNumber.
 */
package com.nornerex.utils.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nornerex.utils.exception.ComparatorTypeException;

import org.junit.Test;

public class NumberTest {

    private final MoneyConverter money = MoneyConverter.getInstance();

    @Test
    public void calculatesExactly() {
        // A delta of 0 demands exact results, so 0.1 + 0.2 must be 0.3 and not the binary double
        // sum 0.30000000000000004.
        assertEquals(0.3, CalculationUtils.add(0.1, 0.2), 0);
        assertEquals(0.1, CalculationUtils.sub(1.0, 0.9), 0);
        assertEquals(3.3, CalculationUtils.multiply(1.1, 3), 0);
        assertEquals(2.5, CalculationUtils.divide(5, 2), 0);
        assertEquals(3.14, CalculationUtils.round(3.14159, 2), 0);
        // A negative place count gives 3.0, the same as rounding to zero places.
        assertEquals(3.0, CalculationUtils.round(3.14159, -1), 0);
        // A null Double rounds to 0.0, while roundOriginal keeps null.
        assertEquals(0.0, CalculationUtils.round((Double) null, 2), 0);
        assertEquals(null, CalculationUtils.roundOriginal(null, 2));
        // Without a scale, ArithmeticUtils.divide keeps four places, so 10 / 3 gives 3.3333.
        // multiply also keeps four, so 2.46912 becomes 2.4691.
        assertEquals(3.3333, ArithmeticUtils.divide(10, 3), 0);
        // 0.666… rounds up at the second place to 0.67.
        assertEquals(0.67, ArithmeticUtils.divide(2, 3, 2), 0);
        assertEquals(0.3, ArithmeticUtils.add(0.1, 0.2), 0);
        assertEquals(-1.5, ArithmeticUtils.sub(1, 2.5), 0);
        assertEquals(2.4691, ArithmeticUtils.multiply(1.23456, 2), 0);
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByZeroThrows() {
        ArithmeticUtils.divide(1, 0);
    }

    @Test
    public void formatsPlacesAndThousands() {
        assertEquals("3.00", NumberConverter.convertDesignatedDecimal(3, 2));
        assertEquals("0.50", NumberConverter.convertDesignatedDecimal(0.5, 2));
        // Zero places rounds 12.4 to "12", with no decimal point.
        assertEquals("12", NumberConverter.convertDesignatedDecimal(12.4, 0));
        assertEquals("1,234,567.89", NumberConverter.convertGeneralDesignatedDecimal(1234567.891, 2));
        assertEquals("123", NumberConverter.convertGeneralDesignatedDecimal(123, 0));
        assertEquals("0.50", NumberConverter.convertGeneralDesignatedDecimal(0.5, 2));
        assertEquals("-0.50", NumberConverter.convertGeneralDesignatedDecimal(-0.5, 2));
        // Null formats as an empty string, not as null.
        assertEquals("", NumberConverter.convertGeneralDesignatedDecimal(null, 2));
    }

    @Test
    public void comparesByOperatorAfterRounding() {
        assertTrue(NumberCompareUtils.compare(1.004, "=", 1.0, 2));
        // At two places 1.004 and 1.0 both become 1.00 and compare equal, but at zero places the
        // same pair is reported unequal.
        assertFalse(NumberCompareUtils.compare(1.004, "=", 1.0, 0));
        assertTrue(NumberCompareUtils.compare(2, ">", 1, 0));
        assertTrue(NumberCompareUtils.compare(1, "<", 2, 0));
        assertTrue(NumberCompareUtils.compare(2, ">=", 2, 0));
        assertFalse(NumberCompareUtils.compare(3, "<=", 2, 0));
        // A blank operator returns false instead of throwing. An unknown non-blank operator such
        // as "<>" throws.
        assertFalse(NumberCompareUtils.compare(1, " ", 1, 0));
        try {
            NumberCompareUtils.compare(1, "<>", 2, 0);
            fail();
        } catch (ComparatorTypeException e) {
            // The exception message embeds the operator text.
            assertEquals("Ha's not <> Type Comparator", e.getMessage());
        }
    }

    @Test
    public void convertsAmountsToChineseText() {
        assertEquals("壹仟贰佰叁拾肆元伍角陆分零厘", money.convertChinese(1234.56));
        assertEquals("叁元整", money.convertChinese("3"));
        assertEquals("零元整", money.convertChinese("0"));
        assertEquals("壹佰元整", money.convertChinese("100"));
        // A Number argument always spells out 角, 分 and 厘, even when they are zero, whereas an
        // integer string ends with 整.
        assertEquals("伍万元零角零分零厘", money.convertChinese(50000));
        // A run of zero digits inside the integer part becomes a single 零.
        assertEquals("壹万零伍拾元整", money.convertChinese("10050"));
        assertEquals("壹亿元整", money.convertChinese("100000000"));
        assertEquals("零元伍角零分零厘", money.convertChinese(0.5));
        // More than three decimals round half-up to three: 0.5678 becomes 0.568, read as 伍角陆分捌厘.
        assertEquals("壹拾贰元伍角陆分捌厘", money.convertChinese("12.5678"));
        // Rounding can carry into the integer part: 9999.9996 becomes 10000.000.
        assertEquals("壹万元零角零分零厘", money.convertChinese("9999.9996"));
        // A string spells only the decimal places it has.
        assertEquals("壹元伍角", money.convertChinese("1.5"));
        assertEquals("", money.convertChinese((Number) null));
    }

    @Test
    public void refusesMalformedAndTooLongAmounts() {
        assertEquals("字符不符合格式，无法转换成中文大写", money.convertChinese("1.2.3"));
        assertEquals("字符不符合格式，无法转换成中文大写", money.convertChinese("-5"));
        // A thirteen-digit integer part is out of range and gives the overflow message instead of
        // an exception.
        assertEquals("整数位超出，无法换算成货币单位大写", money.convertChinese("1234567890123"));
    }

    @Test
    public void readsChineseTextBackToAmounts() {
        double[] amounts = { 3, 12, 1003, 10050, 50000, 100000000, 0.5, 7.05, 1234.56, 123456789.12 };
        for (double amount : amounts) {
            // Each amount must survive the round trip exactly, including the nine-digit integer
            // part of 123456789.12.
            assertEquals(amount, money.getMoneyNumber(money.convertChinese(amount)).doubleValue(), 0);
        }
        assertEquals(3, money.getMoneyNumber("叁元整").intValue());
        assertEquals(12, money.getMoneyNumber("壹拾贰元").intValue());
        assertEquals(1003, money.getMoneyNumber("壹仟零叁元整").intValue());
        assertEquals(1234.56, money.getMoneyNumber("壹仟贰佰叁拾肆元伍角陆分零厘").doubleValue(), 0);
        assertEquals(100.45, money.getMoneyNumber("壹佰元肆角伍分").doubleValue(), 0);
        // Blank text reads back as a value equal to Integer 0.
        assertEquals(0, money.getMoneyNumber(" "));
    }
}
