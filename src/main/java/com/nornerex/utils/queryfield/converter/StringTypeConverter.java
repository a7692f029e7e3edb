/*
 * Passes the default-value string through unchanged for the STRING value type; the factory also
 * falls back to this type when a type name is blank.
 */
package com.nornerex.utils.queryfield.converter;

import java.io.Serializable;

import org.springframework.stereotype.Component;

/**
 * 字符串类型 condition DefaultValue转换器
 * 
 */
@Component
public class StringTypeConverter implements ValueTypeConverter {

	@Override
	public Serializable getValue(String fieldValue) {
		return fieldValue;
	}

	@Override
	public ValueType getValueType() {
		return ValueType.STRING;
	}

}
