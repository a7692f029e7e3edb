/*
 * Turns a default-value string into a Date for the DATE value type. Blank text gives null, the
 * keywords "now" and "day" in any letter case give the current moment or today, and any other text
 * is parsed by DateUtils.
 */
package com.nornerex.utils.queryfield.converter;

import com.nornerex.utils.data.DateUtils;
import com.nornerex.utils.data.EmptyUtils;

import java.io.Serializable;
import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * Date类型 condition DefaultValue 转换器
 * 
 */
@Component
public class DateTypeConverter implements ValueTypeConverter {

	private static final String CURRENT_TIME = "now";
	private static final String CURRENT_DAY = "day";

	@Override
	public Serializable getValue(String fieldValue) {
		if (EmptyUtils.isTrimEmpty(fieldValue)) {
			return null;
		}

		if (CURRENT_TIME.equalsIgnoreCase(fieldValue)) {
			return new Date();
		}
		if (CURRENT_DAY.equalsIgnoreCase(fieldValue)) {
			// Round-trips the current time through DateUtils.formatDate and convertToDate, so the
			// result carries only the parts that the formatted text keeps.
			return DateUtils.convertToDate(DateUtils.formatDate(new Date()));
		}

		return DateUtils.convertToDate(fieldValue);
	}

	@Override
	public ValueType getValueType() {
		return ValueType.DATE;
	}

}
