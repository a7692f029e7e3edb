/*
 * Implements a Commons BeanUtils Converter that produces a java.sql.Timestamp, ignoring the
 * requested type. A Timestamp passes through unchanged. Any other object, a plain java.util.Date
 * included, is parsed from its toString() text with Timestamp.valueOf, which accepts only the JDBC
 * yyyy-mm-dd hh:mm:ss[.fffffffff] form. A null value or a parse failure returns the default when
 * the converter was built with one, and otherwise throws a ConversionException.
 */
package com.nornerex.utils.data;

import java.sql.Timestamp;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * 转换为Timestamp型，支持默认值
 */
class MySqlTimestampConverter implements Converter {
	/**
	 * 转换的默认值
	 */
	private Timestamp defaultValue = null;
	/**
	 * 是否使用默认值
	 */
	private boolean useDefault = true;

	public MySqlTimestampConverter() {
		this.defaultValue = null;
		this.useDefault = false;
	}

	public MySqlTimestampConverter(Timestamp defaultValue) {
		this.defaultValue = defaultValue;
		this.useDefault = true;
	}

	public Object convert(Class type, Object value) {
		try {
			// 处理空值
			if (null != value) {
				return getConvertValue(value);
			}
			return getDefaultValue();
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
	private Timestamp getDefaultValue() {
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
	private Timestamp getConvertValue(Object value) {
		// 返回包装类
		if (value instanceof Timestamp) {
			return (Timestamp) value;
		}
		// Text in any other layout makes valueOf throw IllegalArgumentException, which convert
		// turns into the default or a ConversionException.
		return Timestamp.valueOf(value.toString());
	}
}
