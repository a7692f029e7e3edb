/*
 * Static helpers for arrays, lists and collections: they walk Java arrays reflectively with
 * java.lang.reflect.Array, join values into delimited strings, split strings, slice and copy
 * lists, and pull one bean property out of each list row. Emptiness checks go through EmptyUtils,
 * and property reads go through BeanUtils.getProperty, which turns read failures into null.
 * convertToInValueSql builds on the Collection join, and getListValue and getArrayValue share the
 * same null-skipping array walk.
 */
package com.nornerex.utils.data;

import com.nornerex.exception.SystemException;
import com.nornerex.utils.LoggerUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 数组操作工具类
 * </p>
 * 
 *
 */
public class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * 获取数组对象中的元素类型(非数组返回 null)
     * @param clazz 数组class
     * @return
     */
    public static Class<?> getArrayObjectClazz(Class<?> clazz) {
        // Non-array classes give null; for an array class the element class name is rebuilt by
        // stripping '[L' and ';' from Class.getName, and a name that cannot be loaded is rethrown
        // as SystemException.
        if (!clazz.isArray()) {
            return null;
        }
        String arrayClassName = clazz.getName();
        try {
            return Class.forName(arrayClassName.replaceAll("\\[L|\\;", ""));
        }
        catch (ClassNotFoundException e) {
            throw new SystemException("类型转换错误", e);
        }
    }

    /**
     * 字符串 - 分隔符连接
     * 
     * @param values 源字符串数组
     * @param splitJoint 分隔符连接符
     * @return
     */
    public static String join(String[] values, String splitJoint) {
        // Empty input gives null, not an empty string; when EmptyUtils judges the separator empty,
        // the literal text "NULL" is placed between items instead, and null elements appear as
        // "null" through StringBuilder.append.
        if (EmptyUtils.isEmpty(values)) {
            return null;
        }

        String splitJointStr = "NULL";
        if (!EmptyUtils.isEmpty(splitJoint)) {
            splitJointStr = splitJoint;
        }
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append(values[0]);
        int length = values.length;

        for (int i = 1; i < length; i++) {
            resultBuilder.append(splitJointStr).append(values[i]);
        }

        return resultBuilder.toString();
    }

    /**
     * A non-array value that passes the empty check, a List included, becomes a one-element list;
     * an array is walked with Array.get, which boxes primitives, and null elements are dropped, so
     * {1, null, 2} gives [1, 2].
     */
    public static List<Object> getListValue(Object value) {
        if (EmptyUtils.isEmpty(value)) {
            return new ArrayList<Object>();
        }
        if (!value.getClass().isArray()) {
            List<Object> result = new ArrayList<Object>();
            result.add(value);
            return result;
        }
        List<Object> result = new ArrayList<Object>();
        int length = Array.getLength(value);
        Object itemValue = null;
        for (int i = 0; i < length; i++) {
            itemValue = Array.get(value, i);
            if (null != itemValue) {
                result.add(itemValue);
            }
        }
        return result;
    }

    /**
     * 是否是数组（含有List子类也认为是数组）
     * @return
     */
    public static boolean isArray(Class<?> clazz) {
        // Besides real array classes, a class counts only if a fresh instance from its no-argument
        // constructor is a List; interfaces and classes without that constructor make newInstance
        // throw, which is logged and answered with false, so List.class itself gives false.
        if (clazz.isArray()) {
            return true;
        }
        try {
            Object object = clazz.newInstance();
            if (!(object instanceof List)) {
                return false;
            }
            return true;
        }
        catch (Exception e) {
            LoggerUtils.warn("reflect newInstance fail.", e, ArrayUtils.class);
            return false;
        }
    }

    /**
     * 是否是数组（含有List子类也认为是数组）
     * @return
     */
    public static boolean isArray(Object value) {
        if (value instanceof List) {
            return true;
        }
        return value.getClass().isArray();
    }

    /**
     * 获取一个数组，未空则返回空的数组
     * 
     * @param value
     * @return
     */
    public static Object[] getArrayValue(Object value) {
        // Same walk as getListValue but returns Object[]: an empty value gives a zero-length
        // array, and null elements are left out, so the result can be shorter than the source.
        if (EmptyUtils.isEmpty(value)) {
            return new Object[0];
        }
        if (!value.getClass().isArray()) {
            return new Object[] { value };
        }
        List<Object> result = new ArrayList<Object>();
        int length = Array.getLength(value);
        Object itemValue = null;
        for (int i = 0; i < length; i++) {
            itemValue = Array.get(value, i);
            if (null != itemValue) {
                result.add(itemValue);
            }
        }
        return result.toArray(new Object[result.size()]);
    }

    /**
     * 返回 Collection 的字符串连接
     * 
     * @param collection
     * @param splitJoint
     * @return
     */
    public static String join(Collection collection, String splitJoint) {

        if (EmptyUtils.isEmpty(collection)) {
            return null;
        }

        String splitJointStr = "NULL";
        if (!EmptyUtils.isEmpty(splitJoint)) {
            splitJointStr = splitJoint;
        }
        int index = 0;
        StringBuilder resultBuilder = new StringBuilder();

        String value = null;
        for (Object object : collection) {
            // Null elements become empty strings here, unlike the String[] join, so [a, null, b]
            // with "," gives "a,,b"; index keeps a separator off the front.
            value = (object == null ? "" : object.toString());
            if (index == 0) {
                resultBuilder.append(value);
            }
            else {
                resultBuilder.append(splitJointStr).append(value);
            }
            index++;
        }

        return resultBuilder.toString();
    }

    /**
     * 字符串拆分为数组
     * @param value
     * @param splitJoint
     * @return
     */
    public static String[] split(String value, String splitJoint) {
        if (EmptyUtils.isEmpty(value)) {
            return new String[0];
        }
        if (EmptyUtils.isEmpty(splitJoint)) {
            return new String[] { value };
        }
        // String.split treats the separator as a regular expression, so '.' or '|' must be escaped
        // by the caller; kept elements are added untrimmed.
        String[] splitValues = value.split(splitJoint);

        List<String> result = new ArrayList<String>();
        // 去除为空的元素
        for (String original : splitValues) {
            if (!EmptyUtils.isTrimEmpty(original)) {
                result.add(original);
            }
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * 转换成 Sql 的 in 字符串
     * 
     * @param collection 值集合
     * @return
     */
    public static String convertToInValueSql(Collection collection) {
        if (EmptyUtils.isEmpty(collection)) {
            return "()";
        }
        // Values are joined with commas and wrapped in parentheses without quoting, so [1, 2]
        // gives "(1,2)" and string values must already be SQL literals.
        String sqlStr = ArrayUtils.join(collection, ",");
        sqlStr = "(" + sqlStr + ")";
        return sqlStr;
    }

    /**
     * 返回 List 集合内的对象的一个字段类型的 List
     * 
     * @param rows 集合
     * @param fieldName 字段
     * @param isRemoveNull 是否是移除空值
     * @param isReturnNullArray 集合为空时是否返回空数组集合
     * @return
     */
    public static List getArrayItemsField(List rows, String fieldName, boolean isRemoveNull, boolean isReturnNullArray) {
        if (EmptyUtils.isEmpty(rows)) {
            return isReturnNullArray ? new ArrayList() : null;
        }
        if (EmptyUtils.isTrimEmpty(fieldName)) {
            return isReturnNullArray ? new ArrayList() : null;
        }
        List fieldValueList = new ArrayList();
        Object value = null;
        for (Object object : rows) {
            // getProperty returns null both for a null value and for a failed read, so with
            // isRemoveNull a misspelled field yields an empty list.
            value = BeanUtils.getProperty(object, fieldName);
            if (null == value && isRemoveNull) {
                continue;
            }
            fieldValueList.add(value);
        }
        return fieldValueList;
    }
    
    
    /**
     * 截取子list
     * <p>
     * 如果子长度超过List的长度也不会超指向越界，会取到List列表最后
     * </p>
     * 
     * @param list List列表
     * @param startIndex 其实下标
     * @param length 子列表项个数
     * @return 子列表
     */
    public static <T> List<T> getSubLength(List<T> list, int startIndex, int length){
        if (EmptyUtils.isEmpty(list)){
            return Collections.emptyList();
        }
        
        int sum = list.size();
        // A start past the last index gives an immutable empty list; otherwise the end is clamped
        // to the size, so size 5, start 3, length 10 copies indexes 3 and 4, and a non-positive
        // length copies nothing.
        if (sum - 1 < startIndex){
            return Collections.emptyList();
        }
        
        int endIndex;
        if (startIndex + length > sum){
            endIndex = sum;
        }
        else{
            endIndex = startIndex + length;
        }
        
        List<T> result = new ArrayList<T>();
        for (int i = startIndex; i < endIndex; i++) {
            result.add(list.get(i));
        }
        
        return result;
    }

    /**
     * 返回不为空的列表
     * 
     * @param list 列表
     * @return 返回不为空的列表
     */
    public static <T> List<T> getNoEmptyList(List<T> list) {
        // Null gives the immutable empty list, so callers must not add to it; any other list is
        // copied into a new ArrayList holding the same element references.
        if (null == list) {
            return Collections.emptyList();
        }
        List<T> result = new ArrayList<T>();
        result.addAll(list);
        return result;
    }
}
