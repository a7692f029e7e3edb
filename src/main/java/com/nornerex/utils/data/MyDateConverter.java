/*
 * Implements a Commons BeanUtils Converter that turns a value into a java.util.Date, ignoring the
 * requested type. A Date is returned as is, and any other value is parsed from its toString() text
 * by DateUtils.convertToDate. A null value, or any exception while converting, yields the
 * configured default when one was given, and otherwise a ConversionException.
 */
package com.nornerex.utils.data;

import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * 转换为日期型，支持默认值
 */
class MyDateConverter implements Converter {
	/**
	 * 转换的默认值
	 */
	private Date defaultValue = null;
	/**
	 * 是否使用默认值
	 */
	private boolean useDefault = true;

	/**
	 * Without a default, null input and failed conversions throw instead of returning null.
	 */
	public MyDateConverter() {
		this.defaultValue = null;
		this.useDefault = false;
	}

	public MyDateConverter(Date defaultValue) {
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
			// The ConversionException from getDefaultValue is also caught here and thrown again
			// wrapped.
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
	private Date getDefaultValue() {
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
	private Date getConvertValue(Object value) {
		// 返回包装类
		if (value instanceof Date) {
			return (Date) value;
		}
		String strValue = value.toString();
		return DateUtils.convertToDate(strValue);
	}

}
