package com.nornerex.utils.application;

import com.nornerex.utils.data.BeanUtils;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * 当前登录用户信息工具类：登录用户保存在 HTTP Session 的 {@link #LOGIN_USER} 属性中
 * 
 */
public class UserInfoUtils {

	/**
	 * Session 中登录用户的属性名
	 */
	public static final String LOGIN_USER = "loginUser";

	private UserInfoUtils() {
	}

	/**
	 * 获得当前请求的登录用户的属性值
	 * 
	 * @param propertyName 属性名
	 * @return 没有当前请求或未登录时返回 null
	 */
	public static Object getLoginUserProperty(String propertyName) {
		// Null on a thread with no bound request, such as a background job; callers then get null,
		// not an exception.
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		if (null == attributes) {
			return null;
		}
		// The user is read from session scope; getWrapperProperty gives null for a null user.
		Object loginUser = attributes.getAttribute(LOGIN_USER, RequestAttributes.SCOPE_SESSION);
		return BeanUtils.getWrapperProperty(loginUser, propertyName);
	}
}
