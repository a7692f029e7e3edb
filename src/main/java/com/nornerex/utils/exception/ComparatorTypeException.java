package com.nornerex.utils.exception;

import com.nornerex.exception.SystemException;

/**
 * Every constructor only hands its arguments to SystemException and adds no state.
 */
public class ComparatorTypeException extends SystemException {

	/**
	 * Keep this fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 4379223661102128650L;

	/**
	 *构造方法
	 */
	public ComparatorTypeException() {
		super();
	}

	/**
	 * 构造方法
	 * @param message
	 */
	public ComparatorTypeException(String message) {
		super(message);
	}

	/**
	 * 构造方法
	 * @param cause
	 */
	public ComparatorTypeException(Throwable cause) {
		super(cause);
	}

	/**
	 * 构造方法
	 * @param message
	 * @param cause
	 */
	public ComparatorTypeException(String message, Throwable cause) {
		super(message, cause);
	}

}
