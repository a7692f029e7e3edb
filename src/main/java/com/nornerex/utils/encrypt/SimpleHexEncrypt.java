/*
 * Converts text or bytes into lowercase hex strings with two digits per unit, and turns such
 * strings back into bytes. encodeHex and convertToHexString run the same per-unit loop. decode
 * reads the string two characters at a time, passing each character through getAscValue and then
 * HEX_MAP to get a digit value from 0 to 15. The only state is two static lookup tables, which are
 * filled when the class loads and only read after that.
 */
package com.nornerex.utils.encrypt;

import com.nornerex.utils.data.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class SimpleHexEncrypt {

	/**
	 * 默认的KEY
	 */
	private static final char[] HEX_KEY = "0123456789abcdef".toCharArray();
	
	private static final Map<Integer, Integer> HEX_MAP = new HashMap<Integer, Integer>();
	
	static {
		HEX_MAP.put(48, 0);
		HEX_MAP.put(49, 1);
		HEX_MAP.put(50, 2);
		HEX_MAP.put(51, 3);
		HEX_MAP.put(52, 4);
		HEX_MAP.put(53, 5);
		HEX_MAP.put(54, 6);
		HEX_MAP.put(55, 7);
		HEX_MAP.put(56, 8);
		HEX_MAP.put(57, 9);
		HEX_MAP.put(97, 10);
		HEX_MAP.put(98, 11);
		HEX_MAP.put(99, 12);
		HEX_MAP.put(100, 13);
		HEX_MAP.put(101, 14);
		HEX_MAP.put(102, 15);
	}
	
	/**
	 * 构造函数
	 */
	private SimpleHexEncrypt(){
		
	}
	
	/**
	 * <pre>
     * 用默认的16进制KEY,对数据进行加密操作.
     * </pre>
     * @param value 待加密的数值
     * @return 返回加密后的数值
	 */
	public static final String encodeHex(String value){
		if(EmptyUtils.isTrimEmpty(value)){
			return "";
		}
		char[] bytes = value.toCharArray();
		StringBuilder encryptValue = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Only the low 8 bits of each char are kept, so 'A' (65) becomes "41" and chars above
			// 255 lose their high bits.
			int logicValue = (bytes[i] & 0xff);
			// Values below 16 are padded so every unit yields exactly two digits; for example, 10
			// gives "0a".
			if (logicValue < 0x10) {
				encryptValue.append("0");
			}
			encryptValue.append(Integer.toString(logicValue, 0x10));
		}
		return encryptValue.toString();
	}
	
	/**
	 * <pre>
     * 用默认的16进制KEY,对数据进行加密操作.
     * </pre>
     * @param values 待加密的数值
     * @return 返回加密后的数值
	 */
	public static final String convertToHexString(byte[] values){
		if(EmptyUtils.isEmpty(values)){
			return "";
		}
		StringBuilder encryptValue = new StringBuilder(values.length * 2);
		for (int i = 0; i < values.length; i++) {
			int logicValue = (values[i] & 0xff);
			if (logicValue < 0x10) {
				encryptValue.append("0");
			}
			encryptValue.append(Integer.toString(logicValue, 0x10));
		}
		return encryptValue.toString();
	}
	
	/**
	 * <pre>
     * 用默认的16进制KEY,对数据进行解密操作.
     * </pre>
     * @param encryptValue 待解密的数值
     * @return 返回解密后的数值
	 */
	public static final byte[] decode(String encryptValue){
		if(EmptyUtils.isTrimEmpty(encryptValue)) {
			return new byte[0];
		}
		char[] values = encryptValue.toCharArray();
		// Each pair of characters yields one byte, and the loop reads values[i+1], so the input is
		// expected to have an even length.
		byte[] bytes = new byte[values.length/2];
		int byteCount = 0;
		for (int i = 0; i < values.length; i = i+2) {
			int newByte = 0x000000;
			int currenHexValue = getHexValue(values[i]);
			int nextHexValue = getHexValue(values[i+1]);
			newByte |= currenHexValue;
			// The high digit is shifted up four bits before the low digit is OR-ed in: "4a" gives
			// 4<<4 | 10 = 74.
			newByte <<= 4;
			newByte |= nextHexValue;
			bytes[byteCount] = (byte) newByte;
			byteCount ++;
		}
		return bytes;
	}
	
	private static int getHexValue(char value){
		int ascValue = getAscValue(value);
		// getAscValue returns either a HEX_KEY character or 0x30, and both are keys of HEX_MAP, so
		// this lookup always finds an entry.
		return HEX_MAP.get(ascValue);
	}
	
	/**
	 * 将指定的字符转换成对应的 ASC 码, 非16进制字符按 '0' 处理
	 * @param value
	 * @return
	 */
	private static int getAscValue(char value){
		for(char keyValue : HEX_KEY){
			if(keyValue == value){
				return keyValue;
			}
		}
		return 0x30;
	}
}
