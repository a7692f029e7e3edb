/*
 * Immutable page size and current page, fixed by the constructor with no range check, so zero or
 * negative values pass through unchanged.
 */
package com.nornerex.beans;

import java.io.Serializable;

/**
 * 分页信息
 * 
 */
public class PagingInfo implements Serializable {

	private static final long serialVersionUID = 3550785127094612731L;

	/** 每页条数 */
	private int pageSize;

	/** 当前页 */
	private int currentPage;

	/**
	 * Size comes first, then page; swapping the two ints compiles silently.
	 */
	public PagingInfo(int pageSize, int currentPage) {
		this.pageSize = pageSize;
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}
}
