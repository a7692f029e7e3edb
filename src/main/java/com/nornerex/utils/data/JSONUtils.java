package com.nornerex.utils.data;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.List;

/**
 * Simple JSON Utils Describe Impl.
 * <p>
 *
 * @ClassName JSONUtils.java
 */
public class JSONUtils {

    private JSONUtils() {
    }

    /**
     * String JSON Data To List.
     *
     * @param json  {@link String} Input json str
     * @param clazz {@link Class<T>}
     * @return {@link List<T>} Result List
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        if (EmptyUtils.isTrimEmpty(json)) {
            // Blank input gives an immutable empty list, never null.
            return Collections.emptyList();
        }
        return JSON.parseArray(json, clazz);
    }

    /**
     * Object Cnnvert to json
     *
     * @param obj {@link Object} Input Object
     * @return {@link String}
     */
    public static String toJson(Object obj) {
        if (null == obj) {
            return "";
        }
        // null gives "" rather than the JSON text null.
        return JSON.toJSONString(obj);
    }
}
