package com.nornerex.utils.queryfield.converter;

import java.io.Serializable;

/**
 * 用于处理Condition中Column 中DefaultValue的数据的序列化处理
 */
public interface ValueTypeConverter {

	/**
	 * 获得DefaultValue输出的值
	 * 
	 * @param fieldValue
	 *            字面值
	 * @return 序列化后的值
	 */
	Serializable getValue(String fieldValue);

	/**
	 * 获得改转换器需要处理的类型
	 * 
	 * @return 需要处理的类型
	 */
	ValueType getValueType();

}
