package com.nornerex.utils.exception;

import com.nornerex.exception.SystemException;

/**
 * 
 * <pre>
 * 序列化与反序列化异常.
 * </pre>
 */
public class SerializableException extends SystemException {

	/**
	 * Keep this fixed so serialized instances of this exception stay compatible.
	 */
	private static final long serialVersionUID = 5082412638301657213L;

	/**
	 *构造方法
	 */
	public SerializableException() {
		super();
	}

	/**
	 * 构造方法
	 * @param message
	 */
	public SerializableException(String message) {
		super(message);
	}

	/**
	 * 构造方法
	 * @param cause
	 */
	public SerializableException(Throwable cause) {
		// With only a cause, the message becomes cause.toString(); deserialize failures carry
		// their IOException as the cause here.
		super(cause);
	}

	/**
	 * 构造方法
	 * @param message
	 * @param cause
	 */
	public SerializableException(String message, Throwable cause) {
		super(message, cause);
	}

}
