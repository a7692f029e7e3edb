/*
 * Chinese money and magnitude units, each holding the string key given by its constant and
 * returned by getKey.
 */
package com.nornerex.utils.data;

/**
 * 数字转中文单位
 * 
 *
 */
enum ChineseDescUnit {

    /**
     * 亿
     */
    YI("9"),
    /**
     * 万
     */
    WAN("5"),

    /**
     * 元
     */
    YUAN("1"),

    /**
     * 零
     */
    ZORE("0"),

    /**
     *  角
     */
    JIAO("-1"),

    /**
     * 分
     */
    FEN("-2"),

    /**
     * 厘
     */
    LI("-3");

    private String key;

    /**
     * The no-argument form sets the key to the text "NULL"; every declared constant passes its own
     * key instead.
     */
    private ChineseDescUnit() {
        this.key = "NULL";
    }

    private ChineseDescUnit(String key) {
        this.key = key;
    }

    /**
     * 
     * @return String
     */
    public String getKey() {
        return this.key;
    }
}
