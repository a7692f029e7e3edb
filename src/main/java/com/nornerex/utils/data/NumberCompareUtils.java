package com.nornerex.utils.data;

public class NumberCompareUtils {

	private NumberCompareUtils() {
		// nothing to do
	}

	/**
	 * 两个参数依据比较符进行比较<br>
	 * 返回比较结果<br>
	 * 
	 * @param comparand
	 *            被比较值
	 * @param compare
	 *            比较符
	 * @param compareValue
	 *            相比较的值
	 * @param precision
	 *            比较前四舍五入的小数位数，不大于0时不处理
	 * @return
	 */
	public static boolean compare(double comparand, String compare, double compareValue, int precision) {

		double realComparand = comparand;
		double realCompareValue = compareValue;
		// Both sides are rounded to the same places first, so with precision 2, 1.004 and 1.0 both
		// compare as 1.0.
		if (precision > 0) {
			realComparand = CalculationUtils.round(comparand, precision);
			realCompareValue = CalculationUtils.round(compareValue, precision);
		}
		// A blank comparator always yields false.
		if (EmptyUtils.isTrimEmpty(compare)) {
			return false;
		}
		ComparatorType type = ComparatorType.getComparatorType(compare);
		Comparator comparator = type.getComparator();
		return comparator.compare(realComparand, realCompareValue);

	}

}
