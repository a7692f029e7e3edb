package com.nornerex.utils.data;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * 转换为整型，支持默认值
 */
class MyIntegerConverter implements Converter {
	/**
	 * 转换的默认值
	 */
	private Integer defaultValue = null;
	/**
	 * 是否使用默认值
	 */
	private boolean useDefault = true;

	public MyIntegerConverter() {
		this.defaultValue = null;
		this.useDefault = false;
	}

	public MyIntegerConverter(Integer defaultValue) {
		this.defaultValue = defaultValue;
		this.useDefault = true;
	}

	public Object convert(Class type, Object value) {
		try {
			// 处理空值
			if (value == null) {
				return getDefaultValue();
			}

			return getConvertValue(value);
		} catch (Exception e) {
			if (useDefault) {
				return defaultValue;
			}
			throw new ConversionException(e);
		}
	}

	/**
	 * 获取默认值
	 * 
	 * @return
	 */
	private Integer getDefaultValue() {
		if (useDefault) {
			return defaultValue;
		}
		throw new ConversionException("No value specified");
	}

	/**
	 * 获取转换值
	 * 
	 * @param value
	 * @return
	 */
	private Integer getConvertValue(Object value) {
		// 返回包装类
		if (value instanceof Integer) {
			return (Integer) value;
		}
		return Integer.valueOf(value.toString());
	}

}
