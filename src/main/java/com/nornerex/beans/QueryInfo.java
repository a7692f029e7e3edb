/*
 * Serializable bundle for one query: a type name, a PagingInfo and the list of QueryFields.
 * Setters store the references they are given, and unset parts stay null. Readers such as
 * Example's getPagingInfo().getCurrentPage() therefore throw if paging was never set.
 */
package com.nornerex.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 查询信息：查询类型、分页信息及查询项
 * 
 */
public class QueryInfo implements Serializable {

	private static final long serialVersionUID = -1837413902564817237L;

	private String queryType;

	private PagingInfo pagingInfo;

	private List<QueryField> queryFields;

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public PagingInfo getPagingInfo() {
		return pagingInfo;
	}

	public void setPagingInfo(PagingInfo pagingInfo) {
		this.pagingInfo = pagingInfo;
	}

	public List<QueryField> getQueryFields() {
		return queryFields;
	}

	public void setQueryFields(List<QueryField> queryFields) {
		this.queryFields = queryFields;
	}
}
