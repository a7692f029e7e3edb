package com.nornerex.utils.data;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 将所有关于浮点型数字的转换放在此类中。
 */

public class NumberConverter {

	private NumberConverter() {

	}

	/**
	 * 浮点型转化为可以指定小数位数的字符串
	 * 
	 * @param number
	 * @param decimal
	 * @return string value
	 */
	public static String convertDesignatedDecimal(Number number, int decimal) {

		return convertDesignatedDecimal(number, decimal, false);
	}

	public static String convertGeneralDesignatedDecimal(Number number, int decimal) {

		if (null == number) {
			return "";
		}

		String designatedDecimal = convertDesignatedDecimal(number, decimal, true);
		String[] numberSplit = designatedDecimal.split("\\.");
		String intValue = numberSplit[0];
		int length = intValue.length();
		StringBuilder format = new StringBuilder();
		// Builds one # per integer digit with a comma every three from the right; 1234567 gets
		// #,###,### and prints 1,234,567.
		for (int i = 0; i < length; i++) {
			if (i != 0 && i % 3 == 0) {
				format.insert(0, ",");
			}
			format.insert(0, "#");
		}
		NumberFormat big = new DecimalFormat(format.toString());
		String intFormat = big.format(Long.parseLong(intValue));
		// A value between -1 and 0 has the integer part "-0", which parses to 0; the sign is kept.
		if ("-0".equals(intValue)) {
			intFormat = "-" + intFormat;
		}
		if (numberSplit.length == 2) {
			return intFormat + "." + numberSplit[1];
		}
		return intFormat;

	}

	/**
	 * 浮点型转化为可以指定小数位数的字符串
	 * 
	 * @param number
	 * @param decimal
	 * @return string value
	 */
	private static String convertDesignatedDecimal(Number number, int decimal, boolean holdPosition) {

		if (null == number) {
			return "";
		}

		// The pattern is 0 plus one 0 per place, e.g. 0.00 for 2, so 3.14159 gives 3.14, 3 gives
		// 3.00 and 0.5 gives 0.50. DecimalFormat rounds half-even.
		StringBuilder format = new StringBuilder();
		format.append("0");
		// holdPosition keeps the separator even with zero places (0.), so 12 prints as "12.".
		if (holdPosition || decimal > 0) {
			format.append(".");
		}
		for (int i = 0; i < decimal; i++) {
			format.append("0");
		}
		NumberFormat big = new DecimalFormat(format.toString());
		return big.format(number);
	}

}
