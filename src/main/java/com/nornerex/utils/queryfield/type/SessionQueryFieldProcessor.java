/*
 * Resolves a session query field by treating its configured value as a property name of the
 * logged-in user and returning that property's value, or null when the name is blank.
 */
package com.nornerex.utils.queryfield.type;

import com.nornerex.beans.ConditionConfigField;
import com.nornerex.utils.application.UserInfoUtils;
import com.nornerex.utils.data.EmptyUtils;

import java.io.Serializable;

import org.springframework.stereotype.Component;

/**
 * 具体某个对象的session值处理程序
 * 
 */
@Component
public class SessionQueryFieldProcessor implements QueryFieldProcessor {

	@Override
	public QueryFieldType getQueryFieldType() {
		return QueryFieldType.SESSION;
	}

	@Override
	public Serializable getFieldValue(ConditionConfigField queryField) {
		String propertyName = queryField.getFieldValue();
		if (EmptyUtils.isTrimEmpty(propertyName)) {
			return null;
		}

		// The cast throws ClassCastException when the property value is not Serializable.
		return (Serializable) UserInfoUtils.getLoginUserProperty(propertyName);
	}

}
