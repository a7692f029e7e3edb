/*
 * True when comparand < compareValue by Double.compareTo order, so any number, even positive
 * infinity, is less than NaN.
 */
package com.nornerex.utils.data.compare;

import com.nornerex.utils.data.Comparator;

/**
 * 数值类型大小比较器 ：comparand < compareValue
 *
 */
public class NumberLtComparator implements Comparator {

    @Override
    public boolean compare(double comparand, double compareValue) {
        return Double.valueOf(comparand).compareTo(compareValue) < 0;
    }
}
