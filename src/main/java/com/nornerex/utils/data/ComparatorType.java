/*
 * Maps a comparison symbol to an enum constant that holds a numeric Comparator; callers look a
 * type up by symbol with getComparatorType and then call compare on the comparator it returns.
 */
package com.nornerex.utils.data;

import com.nornerex.utils.data.compare.NumberEgtComparator;
import com.nornerex.utils.data.compare.NumberEltComparator;
import com.nornerex.utils.data.compare.NumberEqualComparator;
import com.nornerex.utils.data.compare.NumberGtComparator;
import com.nornerex.utils.data.compare.NumberLtComparator;
import com.nornerex.utils.exception.ComparatorTypeException;

/**
 * 
 * 比较器类型
 * 
 *
 */
public enum ComparatorType {
    /**
     * 等于
     */
    EQ("=", new NumberEqualComparator()),
    /**
     * 大于
     */
    GT(">", new NumberGtComparator()),
    /**
     * 小于
     */
    LT("<", new NumberLtComparator()),
    
    /**
     * 大于等于
     */
    EGT(">=", new NumberEgtComparator()),
    
    /**
     * 小于等于
     */
    ELT("<=", new NumberEltComparator());
    
    private String compare;
    
    /**
     * Each constant creates one comparator instance that is shared by every caller.
     */
    private Comparator comparator;
    
    private ComparatorType(String compare, Comparator comparator) {
        this.compare = compare;
        this.comparator = comparator;
    }
    
    public static ComparatorType getComparatorType(String compare) {
        // Matching is on the whole symbol, so ">=" finds EGT and never GT; a null or unknown
        // symbol matches nothing and raises ComparatorTypeException.
        for(ComparatorType type : values()) {
            String typeCompare = type.getCompare();
            if(typeCompare.equalsIgnoreCase(compare)) {
                return type;
            }
        }
        
        String errorMessage = "Ha's not " + compare + " Type Comparator";
        throw new ComparatorTypeException(errorMessage);
    }
    
    /**
     * 比较符号
     * @return the compare
     */
    public String getCompare() {
        return compare;
    }
    
    /**
     * 返回比较器
     * @return the comparator
     */
    public Comparator getComparator() {
        return comparator;
    }
    
}
