package com.nornerex.utils.data;

/**
 * 相等的工具类
 * 
 *
 */
public class EqualUtils {
    
    
    
    private EqualUtils() {
        super();
    }

    /**
     * 判断两个对象是否相等
     * 
     * @param obj1
     * @param obj2
     * @return
     */
    public static boolean isEqual(Object obj1, Object obj2) {
        if (null == obj1 || null == obj2) {
            // Two nulls are equal; exactly one null is not equal.
            return null == obj1 && null == obj2;
        }
        // obj1.equals decides, so the result follows the first argument's equals.
        return obj1.equals(obj2);
    }

    /**
     * 判断两个对象是否不相等
     * 
     * @param obj1
     * @param obj2
     * @return
     */
    public static boolean isNotEqual(Object obj1, Object obj2) {
        return !isEqual(obj1, obj2);
    }
    
    /**
     * 泛型相等判断
     * @param value1 左侧值
     * @param value2 右侧值
     * @return 两个泛型对象是否相等
     */
    public static <T> boolean isEquals(T value1, T value2) {
        if (null == value1){
            return null == value2;
        }
        return value1.equals(value2);
    }
    
    /**
     * 判斷第一個值是否小於第二個值
     * @param minValue 小數
     * @param maxValue 大數
     * @param <T> 可比較值
     * @return 第一個值小於第二個值
     */
    public static <T extends Comparable<T>> boolean isLessTo(T minValue, T maxValue) {
        if (null == maxValue || null == minValue) {
            // A null on either side returns false, so !isLessTo(a, b) does not mean a >= b.
            return false;
        }
        int result = minValue.compareTo(maxValue);
        return result < 0;
    }
}
