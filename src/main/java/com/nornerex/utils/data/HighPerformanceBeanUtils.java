package com.nornerex.utils.data;

import com.nornerex.utils.LoggerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import org.springframework.cglib.beans.BeanCopier;

/**
 * Based on SpringBeanCopier BeanUtils.
 * <p>
 *
 * @ClassName HighPerformanceBeanUtils
 */
public class HighPerformanceBeanUtils {
    private static final WeakHashMap<String, BeanCopier> beanCopierCache = new WeakHashMap<>();
    private static final Object locked = new Object();

    private HighPerformanceBeanUtils() {
    }

    /**
     * 二个值进行copy.
     *
     * @param dest Object
     * @param orig Object
     */
    public static void copyProperties(Object dest, Object orig) {
        if (null == dest || null == orig) {
            return;
        }
        // Copies from orig into dest; note that dest is the first argument.
        BeanCopier beanCopier = getBeanCopier(orig.getClass(), dest.getClass());
        copyProperties(beanCopier, dest, orig);
    }

    /**
     * Copy <orig> properties to a new instance of the named class.
     *
     * @param orig          {@link Object} Input properties value Object
     * @param fullClassName {@link String} Input Result fullClassName
     * @return {@link Object} Return Copied Object
     */
    public static Object copyProperties(Object orig, String fullClassName) {
        // Unknown class names are logged and yield null.
        if (null == orig || EmptyUtils.isEmpty(fullClassName)) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(fullClassName);
            return copyProperties(orig, clazz);
        } catch (ClassNotFoundException e) {
            LoggerUtils.warn("Get Class error for class name {}", BeanUtils.class, fullClassName);

        }
        return null;
    }

    /**
     * Copy<orig>properties to Object<t>
     *
     * @param orig  {@link List<Object>} Input properties value list of Object
     * @param clazz {@link Class<T>} Input clazz to init
     * @return {@link List<T>} Return Copied Objects
     */
    public static <T> List<T> copyProperties(List<?> orig, Class<T> clazz) {
        if (EmptyUtils.isEmpty(orig) || null == clazz) {
            return Collections.emptyList();
        }
        // Elements that are null or fail to copy are dropped, so the result can be shorter than
        // the input.
        List<T> result = new ArrayList<>();
        for (Object bean : orig) {
            T dest = copyProperties(bean, clazz);
            if (null != dest) {
                result.add(dest);
            }
        }
        return result;
    }

    /**
     * Copy<orig>properties to Object<t>
     *
     * @param orig  {@link Object} Input properties value Object
     * @param clazz {@link Class<T>} Input clazz to init
     * @return {@link Object} Return Copied Object
     */
    public static <T> T copyProperties(Object orig, Class<T> clazz) {
        if (null == orig || null == clazz) {
            return null;
        }
        String className = clazz.getName();
        try {
            // The target needs an accessible no-argument constructor; otherwise the error is
            // logged and null is returned.
            T dest = clazz.newInstance();
            BeanCopier beanCopier = getBeanCopier(orig.getClass(), clazz);
            copyProperties(beanCopier, dest, orig);
            return dest;
        } catch (InstantiationException | IllegalAccessException e) {
            LoggerUtils.warn("Copy data property error by className {}", BeanUtils.class, className);
        }
        return null;
    }

    /**
     * Do Copy Context
     *
     * @param copier {@link BeanCopier} Buffered cgLib Bean Copier
     * @param dest   {@link Object}  Input dest value
     * @param orig   {@link Object} Input Copier Orig
     */
    private static void copyProperties(BeanCopier copier, Object dest, Object orig) {
        if (null == orig || null == dest || null == copier) {
            return;
        }
        // No converter is passed, matching a copier created without one, so only properties with
        // the same name and type are copied.
        copier.copy(orig, dest, null);
    }

    // Cached copier lookup keyed by source and target class names
    private static BeanCopier getBeanCopier(Class<?> origClazz, Class<?> destClazz) {
        String key = origClazz.getName() + "/*/" + destClazz.getName();
        BeanCopier beanCopier;
        synchronized (locked) {
            beanCopier = beanCopierCache.get(key);
        }
        if (null != beanCopier) {
            return beanCopier;
        }
        beanCopier = BeanCopier.create(origClazz, destClazz, false);
        synchronized (locked) {
            beanCopierCache.put(key, beanCopier);
        }
        return beanCopier;
    }

}
