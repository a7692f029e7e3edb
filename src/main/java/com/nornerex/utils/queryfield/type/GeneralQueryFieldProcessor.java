/*
 * Handles general query fields by converting their configured value with the converter that
 * matches the field's type name. The converter factory is fetched from the application context on
 * each call, and a missing factory is reported as a configuration error naming
 * applicationContext.xml.
 */
package com.nornerex.utils.queryfield.type;

import com.nornerex.beans.ConditionConfigField;
import com.nornerex.exception.config.XmlConfigException;
import com.nornerex.utils.application.ContextUtils;
import com.nornerex.utils.data.EmptyUtils;
import com.nornerex.utils.queryfield.converter.ValueTypeConverter;
import com.nornerex.utils.queryfield.converter.ValueTypeConverterFactory;

import java.io.Serializable;

import org.springframework.stereotype.Component;

/**
 * 通用查询项值处理程序
 * 
 */
@Component
public class GeneralQueryFieldProcessor implements QueryFieldProcessor {

	@Override
	public QueryFieldType getQueryFieldType() {
		return QueryFieldType.GENERAL;
	}

	@Override
	public Serializable getFieldValue(ConditionConfigField queryField) {
		ValueTypeConverterFactory factory = ContextUtils.getBeanOfType(ValueTypeConverterFactory.class);
		if (null == factory) {
			throw new XmlConfigException("applicationContext.xml", ValueTypeConverterFactory.class);
		}

		Serializable fieldValue = queryField.getFieldValue();
		// An empty value returns null before any converter runs, so converters only see values
		// that EmptyUtils does not count as empty.
		if (EmptyUtils.isEmpty(fieldValue)) {
			return null;
		}

		// The field type selects the converter, and a blank type, or the general type name itself,
		// means STRING.
		String fieldType = queryField.getFieldType();
		if (getQueryFieldType().getType().equals(fieldType)) {
			fieldType = null;
		}
		ValueTypeConverter converter = factory.getConverter(fieldType);

		// The value is converted from its string form, e.g. value "12" with type "int" yields
		// Integer 12.
		return converter.getValue(fieldValue.toString());
	}

}
