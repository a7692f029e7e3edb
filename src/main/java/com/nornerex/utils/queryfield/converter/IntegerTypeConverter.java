package com.nornerex.utils.queryfield.converter;

import com.nornerex.utils.data.EmptyUtils;

import java.io.Serializable;

import org.springframework.stereotype.Component;

/**
 * Integer类型 condition DefaultValue 转换器
 * 
 */
@Component
public class IntegerTypeConverter implements ValueTypeConverter {
	@Override
	public Serializable getValue(String fieldValue) {
		if (EmptyUtils.isTrimEmpty(fieldValue)) {
			return null;
		}
		// Surrounding whitespace is trimmed, so " 5" gives 5; out-of-range text throws
		// NumberFormatException.
		return Integer.parseInt(fieldValue.trim());
	}

	@Override
	public ValueType getValueType() {
		return ValueType.INT;
	}
}
