package com.nornerex.utils.exception;

import com.nornerex.exception.SystemException;

/**
 * 
 * <pre>
 * QueryField 转换异常.
 * </pre>
 */
public class QueryFieldConvertException extends SystemException {

	/**
	 * Same value as PopWinQueryException. The UID is checked per class, so the match does not tie
	 * the two together.
	 */
	private static final long serialVersionUID = 7207493878547237939L;

	/**
	 *构造方法
	 */
	public QueryFieldConvertException() {
		super();
	}

	/**
	 * 构造方法
	 * @param message
	 */
	public QueryFieldConvertException(String message) {
		super(message);
	}

	/**
	 * 构造方法
	 * @param cause
	 */
	public QueryFieldConvertException(Throwable cause) {
		super(cause);
	}

	/**
	 * 构造方法
	 * @param message
	 * @param cause
	 */
	public QueryFieldConvertException(String message, Throwable cause) {
		super(message, cause);
	}

}
