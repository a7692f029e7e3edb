/*
 * Reads and writes bean properties in two ways: through commons-beanutils PropertyUtils, where any
 * failure is logged and becomes null or a no-op, and through a Spring BeanWrapperImpl obtained
 * from CustomBeanWrapperImpl, where unreadable or unwritable properties are logged at info level
 * and skipped. The Object overloads build a wrapper and delegate to the wrapper overloads, which
 * hold the null, blank-name and isCoverNull rules. Loading the class registers custom converters
 * once with the process-wide ConvertUtils registry.
 */
package com.nornerex.utils.data;

import com.nornerex.utils.LoggerUtils;
import com.nornerex.utils.application.CustomBeanWrapperImpl;

import java.sql.Timestamp;
import java.util.Date;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.beans.BeanWrapperImpl;

/**
 * <p>
 * 对象属性工具类
 * </p>
 * 
 *
 */
public class BeanUtils {

    /**
     * Guards registerConvert so the converters are registered only once even if it is called
     * again.
     */
    private static boolean registered = false;

    /**
     * Log templates whose {} placeholder receives the property name.
     */
    private static String getMethodMessage = "The Bean object hasn't not getter method for the [{}]property.";

    private static String setMethodMessage = "The Bean object hasn't not setter method for the [{}]property.";

    static {
        BeanUtils.registerConvert();
    }

    private BeanUtils() {
    }

    /**
     * 注册 org.apache.commons.beanutils 的 BeanUtils 字段类型转换器
     */
    private static void registerConvert() {
        if (BeanUtils.registered) {
            return;
        }
        BeanUtils.registered = true;
        // ConvertUtils.register replaces the converter for that target type in the global
        // commons-beanutils registry, so these five types affect every later conversion that uses
        // the default registry.
        ConvertUtils.register(new MySqlTimestampConverter(null), Timestamp.class);
        ConvertUtils.register(new MyIntegerConverter(null), Integer.class);
        ConvertUtils.register(new MyLongConverter(null), Long.class);
        ConvertUtils.register(new MyDoubleConverter(null), Double.class);
        ConvertUtils.register(new MyDateConverter(null), Date.class);
    }

    /**
     * 获取一个属性的值
     * 
     * @param bean 对象
     * @param fieldName 属性名字
     * @return 属性值，获取失败时返回 null
     */
    public static Object getProperty(Object bean, String fieldName) {
        try {
            // Any exception, including a missing getter or a null bean, is logged without its
            // stack trace and returns null, so null cannot tell a failed read from a null value.
            return PropertyUtils.getProperty(bean, fieldName);
        }
        catch (Exception e) {
            LoggerUtils.error("Get {} Value error.", BeanUtils.class, fieldName);
            return null;
        }
    }

    /**
     * 设置一个属性的值
     * 
     * @param bean 对象
     * @param fieldName 属性名字
     * @param value 对象
     */
    public static void setProperty(Object bean, String fieldName, Object value) {
        try {
            // Failures are logged and swallowed, so callers get no signal that the value was not
            // set.
            PropertyUtils.setProperty(bean, fieldName, value);
        }
        catch (Exception e) {
            LoggerUtils.error("Set {} Value error.", BeanUtils.class, fieldName);
        }
    }

    /**
     * 获取一个对象的某个属性的值
     * 
     * @param bean 对象
     * @param fieldName 属性名字
     * @return
     */
    public static Object getWrapperProperty(Object bean, String fieldName) {
        if (null == bean) {
            return null;
        }
        return BeanUtils.getWrapperProperty(new CustomBeanWrapperImpl(bean).getBeanWrapper(), fieldName);
    }

    /**
     * 获取一个对象的某个属性的值
     * 
     * @param wrapper Bean对象封装
     * @param fieldName 属性名字
     * @return
     */
    public static Object getWrapperProperty(BeanWrapperImpl wrapper, String fieldName) {
        if (null == wrapper) {
            return null;
        }
        if (EmptyUtils.isTrimEmpty(fieldName)) {
            return null;
        }
        // Unreadable properties are logged at info level and give null instead of an exception.
        if (wrapper.isReadableProperty(fieldName)) {
            return wrapper.getPropertyValue(fieldName);
        }

        LoggerUtils.info(BeanUtils.getMethodMessage, BeanUtils.class, fieldName);

        return null;
    }

    /**
     * 设置一个对象某个属性的值
     * 
     * @param wrapper Bean封装对象
     * @param fieldName 属性名字
     * @param value 值
     */
    public static void setWrapperProperty(BeanWrapperImpl wrapper, String fieldName, Object value) {
        BeanUtils.setWrapperProperty(wrapper, fieldName, value, false);
    }

    /**
     * 设置一个对象某个属性的值
     * 
     * @param wrapper Bean封装对象
     * @param fieldName 属性名字
     * @param value 值
     * @param isCoverNull 是否仅在原属性值为空时设置
     */
    public static void setWrapperProperty(BeanWrapperImpl wrapper, String fieldName, Object value, boolean isCoverNull) {
        if (null == wrapper) {
            return;
        }
        if (EmptyUtils.isTrimEmpty(fieldName)) {
            return;
        }
        if (!wrapper.isWritableProperty(fieldName)) {
            LoggerUtils.info(BeanUtils.setMethodMessage, BeanUtils.class, fieldName);
        }
        else {
            // With isCoverNull the current value is read first and the write happens only when it
            // is null; a writable property without a getter also reads as null through
            // getWrapperProperty, so it is always written.
            if (isCoverNull) {
                if (null == BeanUtils.getWrapperProperty(wrapper, fieldName)) {
                    wrapper.setPropertyValue(fieldName, value);
                }
            }
            else {
                wrapper.setPropertyValue(fieldName, value);
            }
        }
    }
    
    
    
    /**
     * 设置一个对象某个属性的值
     * 
     * @param bean bean
     * @param fieldName 属性名字
     * @param value 值
     */
    public static void setWrapperProperty(Object bean, String fieldName, Object value){
        BeanUtils.setWrapperProperty(bean, fieldName, value, false);
    }
    
    /**
     * 设置一个对象某个属性的值
     * 
     * @param bean bean
     * @param fieldName 属性名字
     * @param value 值
     * @param isCoverNull 是否仅在原属性值为空时设置
     */
    public static void setWrapperProperty(Object bean, String fieldName, Object value, boolean isCoverNull) {
        if (null == bean) {
            return;
        }
        if (EmptyUtils.isTrimEmpty(fieldName)) {
            return;
        }
        
        // A new wrapper is built on each call; several writes to one bean can reuse one wrapper
        // through the BeanWrapperImpl overload.
        BeanWrapperImpl wrapper = new CustomBeanWrapperImpl(bean).getBeanWrapper();
        
        BeanUtils.setWrapperProperty(wrapper, fieldName, value, isCoverNull);
    }
}
