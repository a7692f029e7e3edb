package com.nornerex.utils.data;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * 转换为长整型，支持默认值
 */
class MyLongConverter implements Converter {
	/**
	 * 转换的默认值
	 */
	private Long defaultValue = null;
	/**
	 * 是否使用默认值
	 */
	private boolean useDefault = true;

	public MyLongConverter() {
		this.defaultValue = null;
		this.useDefault = false;
	}

	public MyLongConverter(Long defaultValue) {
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
	private Long getDefaultValue() {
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
	private Long getConvertValue(Object value) {
		// 返回包装类
		if (value instanceof Long) {
			return (Long) value;
		}
		return Long.valueOf(value.toString());
	}

}
