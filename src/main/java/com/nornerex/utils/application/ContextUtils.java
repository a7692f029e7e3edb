package com.nornerex.utils.application;

import java.util.Collections;
import java.util.Map;

import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有 Spring 上下文，供非 Spring 管理的代码按类型获取 Bean
 * <p>
 * It is a BeanPostProcessor (with the default no-op methods) only so that the context creates it,
 * and hands it the context, before the ordinary beans whose afterPropertiesSet looks beans up here.
 * </p>
 */
@Component
public class ContextUtils implements ApplicationContextAware, BeanPostProcessor {

	/**
	 * Static, so code outside Spring can reach it. It is null until Spring creates this bean.
	 */
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		// The field is shared, so a context created later replaces the earlier one for every
		// caller.
		ContextUtils.context = applicationContext;
	}

	/**
	 * 获得指定类型的所有 Bean
	 * 
	 * @param clazz 类型
	 * @return key 为 Bean 名字，上下文尚未设置时为空
	 */
	public static <T> Map<String, T> getBeansOfType(Class<T> clazz) {
		if (null == context) {
			return Collections.emptyMap();
		}
		return context.getBeansOfType(clazz);
	}

	/**
	 * 获得指定类型的 Bean
	 * 
	 * @param clazz 类型
	 * @return 没有该类型的 Bean 时返回 null
	 */
	public static <T> T getBeanOfType(Class<T> clazz) {
		if (null == context) {
			return null;
		}
		// getIfAvailable gives null when no bean matches, but throws when several match and none
		// is primary.
		return context.getBeanProvider(clazz).getIfAvailable();
	}
}
