/*
 * Turns a semicolon-separated string into an Integer[] for the INTARRAY value type. Blank pieces
 * are skipped, and the result is an empty array rather than null when nothing remains.
 */
package com.nornerex.utils.queryfield.converter;

import com.nornerex.utils.data.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 整数类型的Array 输出类型 转换器
 * 
 */
@Component
public class IntegerArraysTypeConverter implements ValueTypeConverter {

	private static String split = ";";

	@Override
	public Serializable getValue(String fieldValue) {
		if (EmptyUtils.isTrimEmpty(fieldValue)) {
			return new Integer[0];
		}
		// split takes a regex in which ";" is literal, so "1;;2; " gives the pieces "1", "", "2"
		// and " ", and skipping the blanks yields [1, 2].
		String[] splitValues = fieldValue.split(split);
		List<Integer> list = new ArrayList<Integer>();
		for (String value : splitValues) {
			if (EmptyUtils.isTrimEmpty(value)) {
				continue;
			}
			// Pieces are trimmed, so " 3" gives 3.
			list.add(Integer.parseInt(value.trim()));
		}
		// Reached when every piece is blank, e.g. "; ;" splits into "" and " ".
		if (EmptyUtils.isEmpty(list)) {
			return new Integer[0];
		}
		return list.toArray(new Integer[list.size()]);
	}

	@Override
	public ValueType getValueType() {
		return ValueType.INTARRAY;
	}

}
