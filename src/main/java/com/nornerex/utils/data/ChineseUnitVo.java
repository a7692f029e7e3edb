/*
 * Package-private, immutable pair of a unit key and its value, both strings set once in the
 * constructor.
 */
package com.nornerex.utils.data;

/**
 * 中文单位的级别与对应数值
 * 
 */
class ChineseUnitVo {

    private String key;

    private String value;

    ChineseUnitVo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}
