/*
 * Spring BeanWrapperImpl around the given object whose Date properties accept text, which is
 * parsed by DateUtils.convertToDate.
 */
package com.nornerex.utils.application;

import com.nornerex.utils.data.DateUtils;

import java.beans.PropertyEditorSupport;
import java.util.Date;

import org.springframework.beans.BeanWrapperImpl;

/**
 * 注册了日期编辑器的 BeanWrapper：文本值经 DateUtils.convertToDate 填入 Date 属性
 * 
 */
public class CustomBeanWrapperImpl extends BeanWrapperImpl {

	public CustomBeanWrapperImpl(Object object) {
		super(object);
		// A new editor per wrapper, since PropertyEditorSupport keeps the converted value as its
		// own state.
		registerCustomEditor(Date.class, new PropertyEditorSupport() {
			@Override
			public void setAsText(String text) {
				setValue(DateUtils.convertToDate(text));
			}
		});
	}

	public BeanWrapperImpl getBeanWrapper() {
		return this;
	}
}
