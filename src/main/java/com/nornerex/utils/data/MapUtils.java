package com.nornerex.utils.data;

import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Simple Map Utils Describe Impl.
 * <p>
 *
 * @ClassName MapUtils
 */
public class MapUtils {
    private MapUtils() {

    }

    /**
     * Map Object To JavaBean.
     *
     * @param map  {@link Map<String,Object>} Input Map
     * @param type {@link Class<T>} Result Object Type
     * @return {@link T} Return Result Object
     */
    public static <T> T toBean(Map<String, Object> map, Class<T> type) {
        // The type needs a no-argument constructor.
        T bean = org.springframework.beans.BeanUtils.instantiate(type);
        BeanWrapper beanWrapper = new BeanWrapperImpl(bean);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Null values and keys without a writable property are skipped, leaving the bean's
            // defaults in place.
            if (beanWrapper.isWritableProperty(key) && value != null) {
                beanWrapper.setPropertyValue(key, value);
            }
        }
        return bean;
    }

    /**
     * JavaBean To Map.
     *
     * @param bean Input JavaBean
     * @return {@link Map<String,Object>} Return bean to Map
     */
    public static Map<String, Object> toMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        BeanWrapper beanWrapper = new BeanWrapperImpl(bean);
        for (PropertyDescriptor propertyDescriptor : beanWrapper.getPropertyDescriptors()) {
            String propertyName = propertyDescriptor.getName();
            // "class" is excluded because getClass() shows up as a readable property.
            if (beanWrapper.isReadableProperty(propertyName) && !"class".equals(propertyName)) {
                Object propertyValue = beanWrapper.getPropertyValue(propertyName);
                // Null values are omitted, so toBean(toMap(x)) leaves those properties at their
                // defaults.
                if (null != propertyValue) {
                    map.put(propertyName, propertyValue);
                }
            }
        }
        return map;
    }

}
