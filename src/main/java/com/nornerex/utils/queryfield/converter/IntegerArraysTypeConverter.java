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
			// Blank input gives an empty array, never null, unlike the scalar converters.
			return new Integer[0];
		}
		String[] splitValues = fieldValue.split(split);
		List<Integer> list = new ArrayList<Integer>();
		for (String value : splitValues) {
			// Blank pieces are skipped, so "1;;2" gives {1, 2}.
			if (EmptyUtils.isTrimEmpty(value)) {
				continue;
			}
			// Integer.parseInt does not trim, so a piece like " 3" throws NumberFormatException.
			list.add(Integer.parseInt(value));
		}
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
