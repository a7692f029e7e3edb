package com.nornerex.utils.exception;

import com.nornerex.exception.SystemException;

/**
 * 
 * <pre>
 * ip 地址格式异常.
 * </pre>
 */
public class IpAddressTypeException extends SystemException {

	/**
	 * Keep this fixed so serialized instances of this exception stay compatible.
	 */
	private static final long serialVersionUID = -861903016185897936L;

	/**
	 *构造方法
	 */
	public IpAddressTypeException() {
		super();
	}

	/**
	 * 构造方法
	 * @param message
	 */
	public IpAddressTypeException(String message) {
		super(message);
	}

	/**
	 * 构造方法
	 * @param cause
	 */
	public IpAddressTypeException(Throwable cause) {
		super(cause);
	}

	/**
	 * 构造方法
	 * @param message
	 * @param cause
	 */
	public IpAddressTypeException(String message, Throwable cause) {
		super(message, cause);
	}

}
