package com.nornerex.utils.queryfield.converter;

import com.nornerex.utils.data.EmptyUtils;

import java.io.Serializable;

import org.springframework.stereotype.Component;

/**
 * Long类型 condition DefaultValue 转换器
 * 
 */
@Component
public class LongTypeConverter implements ValueTypeConverter {

	@Override
	public Serializable getValue(String fieldValue) {
		if (EmptyUtils.isTrimEmpty(fieldValue)) {
			return null;
		}
		// Surrounding whitespace is trimmed, so " 5" gives 5; non-numeric text throws
		// NumberFormatException.
		return Long.parseLong(fieldValue.trim());
	}

	@Override
	public ValueType getValueType() {
		return ValueType.LONG;
	}

}
