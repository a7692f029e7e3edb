/*
 * Turns a semicolon-separated string into a String[] for the STRINGARRAY value type, dropping
 * blank pieces and returning an empty array, never null, when none remain.
 */
package com.nornerex.utils.queryfield.converter;

import com.nornerex.utils.data.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 字符串类型的Array 输出类型 转换器
 * 
 */
@Component
public class StringArraysTypeConverter implements ValueTypeConverter {

	private static String split = ";";

	@Override
	public Serializable getValue(String fieldValue) {
		if (EmptyUtils.isTrimEmpty(fieldValue)) {
			return new String[0];
		}
		String[] splitValues = fieldValue.split(split);
		List<String> list = new ArrayList<String>();
		for (String value : splitValues) {
			if (EmptyUtils.isTrimEmpty(value)) {
				continue;
			}
			// Kept pieces are not trimmed, so "a; b" gives "a" and " b".
			list.add(value);
		}
		if (EmptyUtils.isEmpty(list)) {
			return new String[0];
		}
		return list.toArray(new String[list.size()]);
	}

	@Override
	public ValueType getValueType() {
		return ValueType.STRINGARRAY;
	}

}
