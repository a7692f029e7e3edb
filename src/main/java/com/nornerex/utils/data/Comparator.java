package com.nornerex.utils.data;

/**
 * 比较器函数式接口
 * 
 *
 */
@FunctionalInterface
public interface Comparator {
    
    /**
     * 比较
     * @param value1 左值
     * @param value2 右值
     * @return boolean
     */
    boolean compare(double value1, double value2);
    
}
