/*
 * Builds query descriptions and copies query conditions onto beans. getQueryInfo packs a query
 * type, paging data and the request parameters into a QueryInfo, with convertList turning the
 * parameters into QueryField entries whose operator is "=". The string-named overload first reads
 * the page size and page number out of the parameters through createPageInfo and removes those
 * keys from the conditions. getCondition, setPropertyValues and setPropertyValue go the other way,
 * writing each named, non-empty field value onto a bean's writable property through a Spring
 * BeanWrapperImpl. convert turns a ConditionConfigField into a QueryField using a processor found
 * through the application context.
 */
package com.nornerex.utils.queryfield;

import com.nornerex.beans.ConditionConfigField;
import com.nornerex.beans.PagingInfo;
import com.nornerex.beans.QueryField;
import com.nornerex.beans.QueryInfo;
import com.nornerex.utils.LoggerUtils;
import com.nornerex.utils.application.ContextUtils;
import com.nornerex.utils.application.CustomBeanWrapperImpl;
import com.nornerex.utils.data.EmptyUtils;
import com.nornerex.utils.exception.PopWinQueryException;
import com.nornerex.utils.exception.QueryFieldConvertException;
import com.nornerex.utils.queryfield.type.QueryFieldProcessor;
import com.nornerex.utils.queryfield.type.QueryFieldProcessorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;

public class QueryFieldUtils {

	private static final String QUERY_TYPE_ERROR_INFO = "The queryType Cann't value,please check it.";

	private static final String EMPTY_CONDITION_INFO = "No query conditions were set";

	private QueryFieldUtils() {
	}

	/**
	 * 设置构造查询条件.
	 * 
	 * @param params
	 * @param queryType
	 * @param pageSize
	 * @param currentPage
	 * @return
	 */
	public static final QueryInfo getQueryInfo(Map<String, String> params,
			String queryType, int pageSize, int currentPage) {
		// A blank query type is rejected before anything is built, so every returned QueryInfo has
		// a type set.
		if (EmptyUtils.isTrimEmpty(queryType)) {
			throw new PopWinQueryException(QUERY_TYPE_ERROR_INFO);
		}
		QueryInfo queryInfo = new QueryInfo();
		queryInfo.setQueryType(queryType);
		PagingInfo pagingInfo = new PagingInfo(pageSize, currentPage);
		queryInfo.setPagingInfo(pagingInfo);
		// With no parameters, setQueryFields is never called; the QueryInfo keeps its paging, and
		// only a warning is logged.
		if (EmptyUtils.isEmpty(params)) {
			LoggerUtils.warn(EMPTY_CONDITION_INFO,
					QueryFieldUtils.class);
			return queryInfo;
		}
		queryInfo.setQueryFields(convertList(params));
		return queryInfo;
	}

	/**
	 * 转换成需要的对应Bean对象,默认所有的条件关联方式为 = .满足所有的条件
	 * 
	 * @param queryFields
	 * @param clazz
	 * @return
	 */
	public static final <T> T getCondition(
			List<QueryField> queryFields, Class<T> clazz) {
		T condition = null;
		try {
			// The class needs an accessible no-argument constructor; any failure to create the
			// instance is logged and rethrown as QueryFieldConvertException with the original
			// cause attached.
			condition = clazz.newInstance();
		} catch (Exception e) {
			LoggerUtils.error(
					"cann't newInstance Object", QueryFieldUtils.class);
			throw new QueryFieldConvertException("QueryField convert error", e);
		}
		// An empty or absent condition list still returns the freshly created, unpopulated
		// instance.
		if (EmptyUtils.isEmpty(queryFields)) {
			return condition;
		}
		CustomBeanWrapperImpl customWrapper = new CustomBeanWrapperImpl(condition);
		BeanWrapperImpl wrapper = customWrapper.getBeanWrapper();
		for (QueryField queryField : queryFields) {
			String parameterName = queryField.getFieldName();
			Object parameterValue = queryField.getFieldValue();
			// Fields with a blank name or a value that EmptyUtils counts as empty are skipped, so
			// the property keeps its existing value.
			if (EmptyUtils.isTrimEmpty(parameterName) || EmptyUtils.isEmpty(parameterValue)) {
				continue;
			}
			// Trimming lets names that carry surrounding spaces still match a bean property.
			parameterName = parameterName.trim();
			// Names with no writable property are skipped silently instead of raising an error.
			if (wrapper.isWritableProperty(parameterName)) {
				wrapper.setPropertyValue(parameterName, parameterValue);
			}
		}
		return condition;
	}

	/**
	 * 转换 Map 到List.默认的运算符为 =
	 * 
	 * @param params
	 * @return
	 */
	public static final <T extends Serializable> List<QueryField> convertList(
			Map<String, T> params) {
		List<QueryField> fields = new ArrayList<QueryField>();
		// Field order follows the map's iteration order, so a HashMap gives no fixed order.
		for (Map.Entry<String, T> entry : params.entrySet()) {
			QueryField field = new QueryField();
			field.setFieldName(entry.getKey());
			field.setFieldValue(entry.getValue());
			field.setOperator("=");
			fields.add(field);
		}
		return fields;
	}

	/**
	 * 设置对应的查询条件到相应的对象中.
	 * 
	 * @param queryFields
	 * @param object
	 */
	public static final <T> void setPropertyValues(
			List<QueryField> queryFields, T object) {
		// Only a null target is checked; queryFields is iterated directly, so it must not be null.
		if (null == object) {
			return;
		}
		CustomBeanWrapperImpl customWrapper = new CustomBeanWrapperImpl(
				object);
		BeanWrapperImpl wrapper = customWrapper.getBeanWrapper();
		for (QueryField queryField : queryFields) {
			String parameterName = queryField.getFieldName();
			Object parameterValue = queryField.getFieldValue();
			if (EmptyUtils.isTrimEmpty(parameterName) || EmptyUtils.isEmpty(parameterValue)) {
				continue;
			}
			parameterName = parameterName.trim();
			if (wrapper.isWritableProperty(parameterName)) {
				wrapper.setPropertyValue(parameterName, parameterValue);
			}
		}
	}
	
	/**
	 * 设置对应的查询条件到相应的对象中.
	 * 
	 * @param queryField
	 * @param object
	 */
	public static final <T> void setPropertyValue(
			QueryField queryField, T object) {
		if (null == object) {
			return;
		}
		CustomBeanWrapperImpl customWrapper = new CustomBeanWrapperImpl(
				object);
		BeanWrapperImpl wrapper = customWrapper.getBeanWrapper();
		String parameterName = queryField.getFieldName();
		Object parameterValue = queryField.getFieldValue();
		if (EmptyUtils.isTrimEmpty(parameterName) || EmptyUtils.isEmpty(parameterValue)) {
			return ;
		}
		parameterName = parameterName.trim();
		if (wrapper.isWritableProperty(parameterName)) {
			wrapper.setPropertyValue(parameterName, parameterValue);
		}
	}
	
	public static final QueryField convert(ConditionConfigField queryField){
		if(null == queryField){
			return null;
		}
		String fieldName = queryField.getFieldName();
		if(EmptyUtils.isTrimEmpty(fieldName)){
			return null;
		}
		// The factory bean is looked up through ContextUtils on every call. The chosen processor
		// computes the field value, while the name and operator are copied unchanged.
		QueryFieldProcessorFactory factory = ContextUtils.getBeanOfType(QueryFieldProcessorFactory.class);
		QueryFieldProcessor processor = factory.getQueryFieldProcessor(queryField);
		QueryField field = new QueryField();
		field.setFieldName(fieldName);
		field.setFieldValue(processor.getFieldValue(queryField));
		field.setOperator(queryField.getOperator());
		return field;
	}
	
	/**
	 * 设置构造查询条件.
	 * 
	 * @param params
	 * @param queryType
	 * @param limitName
	 * @param pageName
	 * @return
	 */
	public static final QueryInfo getQueryInfo(Map<String, String> params,
			String queryType, String limitName, String pageName) {
		if (EmptyUtils.isTrimEmpty(queryType)) {
			throw new PopWinQueryException(QUERY_TYPE_ERROR_INFO);
		}
		QueryInfo queryInfo = new QueryInfo();
		queryInfo.setQueryType(queryType);
		// Unlike the int overload, an empty parameter map here leaves paging unset as well.
		if (EmptyUtils.isEmpty(params)) {
			LoggerUtils.warn(EMPTY_CONDITION_INFO,
					QueryFieldUtils.class);
			return queryInfo;
		}
		queryInfo.setPagingInfo(createPageInfo(params,limitName,pageName));
		// The map is copied so that removing the paging keys does not alter the caller's params.
		Map<String, String> conditionParams = new HashMap<String, String>();
		conditionParams.putAll(params);
		conditionParams.remove(limitName);
		conditionParams.remove(pageName);
		queryInfo.setQueryFields(convertList(conditionParams));
		return queryInfo;
	}
	
	/**
	 * 根据设置获取分页信息.
	 * @param params
	 * @param limitName
	 * @param pageName
	 * @return
	 */
	private static PagingInfo createPageInfo(Map<String, String> params, String limitName, String pageName){
		// Returns null, leaving the QueryInfo without paging, when both names are blank or neither
		// appears as a key in params.
		boolean isEmpty = EmptyUtils.isTrimEmpty(limitName) && EmptyUtils.isTrimEmpty(pageName);
		if(isEmpty){
			return null;
		}
		boolean effective = params.containsKey(limitName) || params.containsKey(pageName);
		if(!effective){
			return null;
		}
		// A missing or blank value falls back to a page size of 10 and page 1, so a map with only
		// page=3 gives PagingInfo(10, 3). A non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		int pageSize = 10;
		String limitSize = params.get(limitName);
		if(!EmptyUtils.isTrimEmpty(limitSize)){
			pageSize = Integer.parseInt(limitSize);
		}
		int currentPage = 1;
		String pageNumber = params.get(pageName);
		if(!EmptyUtils.isTrimEmpty(pageNumber)){
			currentPage = Integer.parseInt(pageNumber);
		}
		return new PagingInfo(pageSize,currentPage);
	}
}
