package com.nornerex.exception.config;

import com.nornerex.exception.SystemException;

/**
 * 
 * <pre>
 * 配置文件中缺少所需 Bean 的异常.
 * </pre>
 */
public class XmlConfigException extends SystemException {

	private static final long serialVersionUID = 2894531468265373370L;

	/**
	 * 构造方法
	 * @param configFile 配置文件
	 * @param beanType 缺少的 Bean 类型
	 */
	public XmlConfigException(String configFile, Class<?> beanType) {
		// Example message: The bean of type [java.lang.String] is not configured in [app.xml].
		// beanType must not be null.
		super("The bean of type [" + beanType.getName() + "] is not configured in [" + configFile + "]");
	}

}
