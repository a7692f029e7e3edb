/*
 * Turns a default-value string into a Double for the DOUBLE value type, giving null for blank
 * text.
 */
package com.nornerex.utils.queryfield.converter;

import com.nornerex.utils.data.EmptyUtils;

import java.io.Serializable;

import org.springframework.stereotype.Component;

/**
 * Double类型 condition DefaultValue 转换器
 * 
 */
@Component
public class DoubleTypeConverter implements ValueTypeConverter {

	@Override
	public Serializable getValue(String fieldValue) {
		if (EmptyUtils.isTrimEmpty(fieldValue)) {
			return null;
		}
		// Double.parseDouble trims surrounding whitespace itself and throws NumberFormatException
		// on text such as "abc".
		return Double.parseDouble(fieldValue);
	}

	@Override
	public ValueType getValueType() {
		return ValueType.DOUBLE;
	}

}
