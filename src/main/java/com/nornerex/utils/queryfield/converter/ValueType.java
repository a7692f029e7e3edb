/*
 * Lists the value types a condition default value can take, each tied to the type name used in
 * configuration.
 */
package com.nornerex.utils.queryfield.converter;

import com.nornerex.exception.SystemException;

public enum ValueType {
	STRING("String"), INT("int"), LONG("long"), DOUBLE("double"), DATE("Date"), STRINGARRAY("String[]"), INTARRAY(
			"int[]"), BOOLEAN("boolean");

	private String type;

	private ValueType(String type) {
		this.type = type;
	}

	/**
	 * Matching is exact and case-sensitive, so "Int" or null throws SystemException; the query
	 * field factory relies on that exception to tell value type names from other names.
	 */
	public static ValueType getValueType(String type) {
		for (ValueType valueType : ValueType.values()) {
			if (valueType.getType().equals(type)) {
				return valueType;
			}
		}
		throw new SystemException("Can't find The " + type + " Type ValueTypeConverter");
	}

	public String getType() {
		return type;
	}
}
