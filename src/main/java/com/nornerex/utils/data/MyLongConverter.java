/*
 * Commons BeanUtils converter that forwards every call to a LongConverter built in the
 * constructor, with or without a default. Null and unparsable input therefore behave as in that
 * class.
 */
package com.nornerex.utils.data;

import org.apache.commons.beanutils.Converter;
import org.apache.commons.beanutils.converters.LongConverter;

/**
 * 转换为长整型，支持默认值：有默认值时空值及转换失败返回默认值，否则抛出 ConversionException
 */
class MyLongConverter implements Converter {

	private Converter converter;

	public MyLongConverter() {
		this.converter = new LongConverter();
	}

	public MyLongConverter(Long defaultValue) {
		this.converter = new LongConverter(defaultValue);
	}

	public Object convert(Class type, Object value) {
		return converter.convert(type, value);
	}

}
