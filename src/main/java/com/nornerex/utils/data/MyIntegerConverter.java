/*
 * Commons BeanUtils converter that forwards every call to an IntegerConverter built in the
 * constructor, with or without a default. Null and unparsable input therefore behave exactly as
 * they do in that class.
 */
package com.nornerex.utils.data;

import org.apache.commons.beanutils.Converter;
import org.apache.commons.beanutils.converters.IntegerConverter;

/**
 * 转换为整型，支持默认值：有默认值时空值及转换失败返回默认值，否则抛出 ConversionException
 */
class MyIntegerConverter implements Converter {

	private Converter converter;

	public MyIntegerConverter() {
		this.converter = new IntegerConverter();
	}

	public MyIntegerConverter(Integer defaultValue) {
		this.converter = new IntegerConverter(defaultValue);
	}

	public Object convert(Class type, Object value) {
		return converter.convert(type, value);
	}

}
