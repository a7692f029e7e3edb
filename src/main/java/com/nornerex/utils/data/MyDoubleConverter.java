package com.nornerex.utils.data;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * 转换为浮点型，支持默认值
 */
class MyDoubleConverter implements Converter {
	/**
	 * 转换的默认值
	 */
	private Double defaultValue = null;
	/**
	 * 是否使用默认值
	 */
	private boolean useDefault = true;

	public MyDoubleConverter() {
		this.defaultValue = null;
		this.useDefault = false;
	}

	public MyDoubleConverter(Double defaultValue) {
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
	private Double getDefaultValue() {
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
	private Double getConvertValue(Object value) {
		// 返回包装类
		if (value instanceof Double) {
			return (Double) value;
		}
		return Double.valueOf(value.toString());
	}

}
