/*
 * Serializable condition ready for querying: a field name, an operator, and a value already
 * converted from text, such as a number or a date.
 */
package com.nornerex.beans;

import java.io.Serializable;

/**
 * 查询项：字段名、值及运算符
 * 
 */
public class QueryField implements Serializable {

	private static final long serialVersionUID = -6421735215532410856L;

	private String fieldName;

	/**
	 * Typed as Serializable so the whole bean stays serializable whatever converted value it
	 * holds.
	 */
	private Serializable fieldValue;

	private String operator;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Serializable getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(Serializable fieldValue) {
		this.fieldValue = fieldValue;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
