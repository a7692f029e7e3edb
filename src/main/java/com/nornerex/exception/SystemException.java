package com.nornerex.exception;

/**
 * 
 * <pre>
 * 系统运行时异常，库中各类异常的基类.
 * </pre>
 */
public class SystemException extends RuntimeException {

	/**
	 * Unchecked, so throwing methods need no throws clause, and one catch of this type covers
	 * every subclass.
	 */
	private static final long serialVersionUID = -3166263628791834164L;

	/**
	 *构造方法
	 */
	public SystemException() {
		super();
	}

	/**
	 * 构造方法
	 * @param message
	 */
	public SystemException(String message) {
		super(message);
	}

	/**
	 * 构造方法
	 * @param cause
	 */
	public SystemException(Throwable cause) {
		super(cause);
	}

	/**
	 * 构造方法
	 * @param message
	 * @param cause
	 */
	public SystemException(String message, Throwable cause) {
		super(message, cause);
	}

}
