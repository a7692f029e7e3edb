/*
 * Collects every ValueTypeConverter bean from the application context once this bean's properties
 * are set, and indexes each by the ValueType it reports. Lookups by name resolve the name through
 * ValueType, and lookups fall back to STRING when the name is blank or the type is empty.
 * afterPropertiesSet must have run before a lookup can return a converter.
 */
package com.nornerex.utils.queryfield.converter;

import com.nornerex.utils.LoggerUtils;
import com.nornerex.utils.application.ContextUtils;
import com.nornerex.utils.data.EmptyUtils;

import java.util.EnumMap;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

/**
 * 获得适应ValueType的值处理类
 * 
 */
@Component
public class ValueTypeConverterFactory implements InitializingBean {

	private EnumMap<ValueType, ValueTypeConverter> converterMap;

	public ValueTypeConverterFactory() {
		converterMap = new EnumMap<ValueType, ValueTypeConverter>(ValueType.class);
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		Map<String, ValueTypeConverter> converters = ContextUtils.getBeansOfType(ValueTypeConverter.class);
		// With no converters the map stays empty, so every later lookup returns null.
		if (EmptyUtils.isEmpty(converters)) {
			LoggerUtils.warn("The Has no converter Instance By ValueTypeConverter Type", this.getClass());
			return;
		}
		for (Map.Entry<String, ValueTypeConverter> entry : converters.entrySet()) {

			ValueTypeConverter converter = entry.getValue();
			ValueType type = converter.getValueType();
			// When two beans report the same type, a warning is logged and the bean met later in
			// the map replaces the earlier one.
			if (converterMap.containsKey(type)) {
				LoggerUtils.warn("The Has duplicate Bean By ValueTypeConverter Type {} for bean name is {}",
						this.getClass(), type.getType(), entry.getKey());
			}
			converterMap.put(type, converter);
		}
	}

	/**
	 * 根据ValueType获得具体的值转换器，默认为String类型的值转换器
	 * 
	 * @param type
	 *            类型
	 * @return ValueType转换器
	 */
	public ValueTypeConverter getConverter(String type) {

		ValueType valueType = ValueType.STRING;
		if (!EmptyUtils.isTrimEmpty(type)) {
			// A non-blank name that matches no ValueType throws SystemException here instead of
			// falling back to STRING.
			valueType = ValueType.getValueType(type);
		}

		return getConverter(valueType);
	}

	public ValueTypeConverter getConverter(ValueType type) {
		ValueType concerterType = type;
		if (EmptyUtils.isEmpty(concerterType)) {
			concerterType = ValueType.STRING;
		}

		// Returns null when no bean registered for this type.
		return converterMap.get(concerterType);
	}
}
