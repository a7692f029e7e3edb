/*
 * True when both values are equal by Double.compareTo, which, unlike ==, treats NaN as equal to
 * NaN and 0.0 as unequal to -0.0.
 */
package com.nornerex.utils.data.compare;

import com.nornerex.utils.data.Comparator;

/**
 * 数值类型大小比较器 ：comparand = compareValue
 *
 */
public class NumberEqualComparator implements Comparator {

    @Override
    public boolean compare(double comparand, double compareValue) {
        return Double.valueOf(comparand).compareTo(compareValue) == 0;
    }
}
