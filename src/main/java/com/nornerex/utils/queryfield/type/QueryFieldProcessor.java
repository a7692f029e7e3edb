package com.nornerex.utils.queryfield.type;

import com.nornerex.beans.ConditionConfigField;

import java.io.Serializable;

/**
 * 根据ConditionField的值计算输入的值
 * 
 */
public interface QueryFieldProcessor {

	/**
	 * 获得当前快速查询项需要处理的值类型
	 * 
	 * @return 快速查询项值需要处理的类型
	 */
	QueryFieldType getQueryFieldType();

	/**
	 * 获得具体的数值
	 * 
	 * @param queryField
	 *            输入数据 ，通常为从Request中获得的数值
	 * @return 值处理程序处理过后的最终数值
	 */
	Serializable getFieldValue(ConditionConfigField queryField);

}
