package com.nornerex.utils.data;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * <p>
 * 空值判断工具类
 * </p>
 */
public class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * 是否为空：null、空字符序列、空集合、空 Map 及长度为 0 的数组
     * 
     * @param value 值
     * @return 为空返回 true
     */
    public static boolean isEmpty(Object value) {
        if (null == value) {
            return true;
        }
        // Only the length counts, so a string of spaces is not empty here, unlike isTrimEmpty.
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        // Any other object, such as 0 or Boolean.FALSE, counts as non-empty.
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }

    /**
     * 去除首尾空白后是否为空
     * 
     * @param value 字符串
     * @return null 或空白字符串返回 true
     */
    public static boolean isTrimEmpty(String value) {
        // String.trim strips only characters up to U+0020, so other Unicode whitespace counts as
        // content.
        return null == value || value.trim().isEmpty();
    }
}
