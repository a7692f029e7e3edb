package com.nornerex.utils.exception;

import com.nornerex.exception.SystemException;

/**
 * 
 * <pre>
 * 反射处理异常.
 * </pre>
 */
public class ReflectionException extends SystemException {

	/**
	 * Keep this fixed so serialized instances of this exception stay compatible.
	 */
	private static final long serialVersionUID = -2250473016497402181L;

	/**
	 *构造方法
	 */
	public ReflectionException() {
		super();
	}

	/**
	 * 构造方法
	 * @param message
	 */
	public ReflectionException(String message) {
		super(message);
	}

	/**
	 * 构造方法
	 * @param cause
	 */
	public ReflectionException(Throwable cause) {
		// With only a cause, the message becomes cause.toString(), or null when cause is null;
		// getCause returns the cause.
		super(cause);
	}

	/**
	 * 构造方法
	 * @param message
	 * @param cause
	 */
	public ReflectionException(String message, Throwable cause) {
		super(message, cause);
	}

}
