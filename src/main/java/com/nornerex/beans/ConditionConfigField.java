/*
 * Serializable holder for one configured condition kept entirely as strings: field name, literal
 * value, type name and operator. Nothing is validated or defaulted, so unset fields read back as
 * null. Turning the text into a typed value is left to a converter, as Example does with
 * QueryFieldUtils.convert.
 */
package com.nornerex.beans;

import java.io.Serializable;

/**
 * 配置的查询条件项：字段名、字面值、值类型(或 session)及运算符
 * 
 */
public class ConditionConfigField implements Serializable {

	private static final long serialVersionUID = 1190640365839528415L;

	private String fieldName;

	private String fieldValue;

	private String fieldType;

	private String operator;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
