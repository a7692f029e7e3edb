/*
 * Gathers every QueryFieldProcessor bean once this bean's properties are set and indexes each by
 * the QueryFieldType it reports, then picks a condition field's processor from its type attribute.
 * A blank type, or one that names a ValueType, goes to the general processor; any other name is
 * looked up as a QueryFieldType, such as "session". afterPropertiesSet must run first, otherwise
 * the map is empty and every lookup throws.
 */
package com.nornerex.utils.queryfield.type;

import com.nornerex.beans.ConditionConfigField;
import com.nornerex.exception.SystemException;
import com.nornerex.utils.LoggerUtils;
import com.nornerex.utils.application.ContextUtils;
import com.nornerex.utils.data.EmptyUtils;
import com.nornerex.utils.queryfield.converter.ValueType;

import java.util.EnumMap;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

/**
 * QueryFieldProcessor的工厂类，读取所有QueryFieldProcessor实现，并且处理具体的值
 * 
 */
@Component
public class QueryFieldProcessorFactory implements InitializingBean {

	private EnumMap<QueryFieldType, QueryFieldProcessor> processorMap;

	public QueryFieldProcessorFactory() {
		this.processorMap = new EnumMap<QueryFieldType, QueryFieldProcessor>(QueryFieldType.class);
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		Map<String, QueryFieldProcessor> processors = ContextUtils.getBeansOfType(QueryFieldProcessor.class);
		if (EmptyUtils.isEmpty(processors)) {
			LoggerUtils.warn("The Has no processor Instance By QueryFieldProcessor Type", this.getClass());
			return;
		}
		for (Map.Entry<String, QueryFieldProcessor> entry : processors.entrySet()) {
			QueryFieldProcessor processor = entry.getValue();
			QueryFieldType type = processor.getQueryFieldType();
			// A duplicate is logged only at debug level, and the bean met later replaces the
			// earlier one.
			if (processorMap.containsKey(type)) {
				LoggerUtils.debug("The Has duplicate Bean By QueryFieldProcessor Type {} for bean name is {}",
						this.getClass(), type.getType(), entry.getKey());
			}
			processorMap.put(type, processor);
		}
	}

	/**
	 * 获得指定queryField的值处理器
	 * 
	 * @param queryField
	 *            快速查询项
	 * @return 处理器
	 */
	public QueryFieldProcessor getQueryFieldProcessor(ConditionConfigField queryField) {
		String fieldType = queryField.getFieldType();
		QueryFieldType type = getQueryFieldType(fieldType);
		if (null == type) {
			type = QueryFieldType.GENERAL;
		}
		QueryFieldProcessor processor = processorMap.get(type);
		// A type with no registered bean fails with SystemException here rather than returning
		// null, unlike the converter factory.
		if (null == processor) {
			throw new SystemException("Can't find the bean by " + type.getType() + " Processor.");
		}

		return processor;
	}

	/**
	 * 根据字段的类型来判断是一般查询项，还是Session查询项
	 * 
	 * @param fieldType
	 *            ConditionXml(或Bean)中每个Column的type属性，如果为空，则为一般类型
	 * @return 如果为普通ValueType类型，则为一般查询项，否则为Session查询项
	 */
	private QueryFieldType getQueryFieldType(String fieldType) {
		if (EmptyUtils.isTrimEmpty(fieldType)) {
			return QueryFieldType.GENERAL;
		}
		// Value type names are tried first, so "int" or "Date" routes to GENERAL; only names that
		// ValueType rejects reach QueryFieldType.
		try {
			ValueType.getValueType(fieldType);

			return QueryFieldType.GENERAL;
		} catch (SystemException e) {
			LoggerUtils.debug("ValueType Match QueryField:", this.getClass(), e);

			// e.g. "session" gives SESSION and "general" gives GENERAL, while an unknown name such
			// as "foo" makes QueryFieldType throw SystemException out of this method.
			return QueryFieldType.getQueryFieldType(fieldType);
		}

	}
}
