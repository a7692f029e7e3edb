package com.nornerex.utils.queryfield;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nornerex.beans.ConditionConfigField;
import com.nornerex.beans.QueryField;
import com.nornerex.beans.QueryInfo;
import com.nornerex.exception.SystemException;
import com.nornerex.utils.application.ContextUtils;
import com.nornerex.utils.application.UserInfoUtils;
import com.nornerex.utils.data.DateUtils;
import com.nornerex.utils.exception.PopWinQueryException;
import com.nornerex.utils.queryfield.converter.ValueTypeConverterFactory;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class QueryFieldUtilsTest {

	private static AnnotationConfigApplicationContext context;

	@BeforeClass
	public static void startContext() {
		context = new AnnotationConfigApplicationContext("com.nornerex.utils");
	}

	@AfterClass
	public static void closeContext() {
		context.close();
	}

	private static ConditionConfigField field(String name, String value, String type) {
		ConditionConfigField field = new ConditionConfigField();
		field.setFieldName(name);
		field.setFieldValue(value);
		field.setFieldType(type);
		field.setOperator(">=");
		return field;
	}

	private static Object value(String text, String type) {
		return ContextUtils.getBeanOfType(ValueTypeConverterFactory.class).getConverter(type).getValue(text);
	}

	@Test
	public void convertsGeneralFieldThroughContext() {
		QueryField field = QueryFieldUtils.convert(field("age", "42", "int"));
		assertEquals("age", field.getFieldName());
		assertEquals(42, field.getFieldValue());
		assertEquals(">=", field.getOperator());
		assertEquals(DateUtils.convertToDate("2020-01-02 10:20:30"),
				QueryFieldUtils.convert(field("since", "2020-01-02 10:20:30", "Date")).getFieldValue());
		assertEquals("x", QueryFieldUtils.convert(field("name", "x", null)).getFieldValue());
		assertNull(QueryFieldUtils.convert(field(" ", "x", null)));
	}
}
