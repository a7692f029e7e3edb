package com.nornerex.utils.exception;

import com.nornerex.exception.SystemException;

/**
 * 
 * <pre>
 * PopWin 查询处理异常.
 * </pre>
 */
public class PopWinQueryException extends SystemException {

	/**
	 * Keep this fixed so serialized instances of this exception stay compatible.
	 */
	private static final long serialVersionUID = 7207493878547237939L;

	/**
	 *构造方法
	 */
	public PopWinQueryException() {
		super();
	}

	/**
	 * 构造方法
	 * @param message
	 */
	public PopWinQueryException(String message) {
		super(message);
	}

	/**
	 * 构造方法
	 * @param cause
	 */
	public PopWinQueryException(Throwable cause) {
		super(cause);
	}

	/**
	 * 构造方法
	 * @param message
	 * @param cause
	 */
	public PopWinQueryException(String message, Throwable cause) {
		super(message, cause);
	}

}
