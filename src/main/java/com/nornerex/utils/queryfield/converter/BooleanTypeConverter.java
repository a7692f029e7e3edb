/*
 * Turns a default-value string into a Boolean for the BOOLEAN value type, giving null for blank
 * text.
 */
package com.nornerex.utils.queryfield.converter;

import com.nornerex.utils.data.EmptyUtils;

import java.io.Serializable;

import org.springframework.stereotype.Component;

/**
 * BOOLEAN类型的Condition DefaultValue转换
 * 
 */
@Component
public class BooleanTypeConverter implements ValueTypeConverter {

	@Override
	public Serializable getValue(String fieldValue) {
		if (EmptyUtils.isTrimEmpty(fieldValue)) {
			return null;
		}
		// Boolean.parseBoolean never throws; only "true" in any letter case gives true, and the
		// text is not trimmed, so " true", "yes" or "1" give false.
		return Boolean.parseBoolean(fieldValue);
	}

	@Override
	public ValueType getValueType() {
		return ValueType.BOOLEAN;
	}

}
