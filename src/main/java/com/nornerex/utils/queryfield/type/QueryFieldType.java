/*
 * Names the kinds of query field, general ones whose value comes from configuration and session
 * ones read from the logged-in user.
 */
package com.nornerex.utils.queryfield.type;

import com.nornerex.exception.SystemException;

/**
 * QueryField的类型 定义
 * 
 */
public enum QueryFieldType {
	/** 普通类型 */
	GENERAL("general"),
	/** Session上的值获得 */
	SESSION("session");

	private String type;

	private QueryFieldType(String type) {
		this.type = type;
	}

	/**
	 * 根据指定的类型获得QueryFieldType
	 * 
	 * @param type
	 * @return 字符串对应的queryFieldType
	 */
	public static QueryFieldType getQueryFieldType(String type) {
		// Matching is exact and case-sensitive; an unknown name or null throws SystemException
		// rather than returning null.
		for (QueryFieldType queryFieldType : QueryFieldType.values()) {
			if (queryFieldType.getType().equals(type)) {
				return queryFieldType;
			}
		}
		throw new SystemException("Can't find The " + type + " Type QueryFieldType");
	}

	public String getType() {
		return type;
	}

}
