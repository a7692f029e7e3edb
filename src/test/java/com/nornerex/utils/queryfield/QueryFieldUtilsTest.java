/*
 * Checks how QueryFieldUtils turns configured or request-supplied conditions into typed QueryField
 * values, QueryInfo paging objects and filled condition beans. Converters and processors are
 * Spring beans found through the static ContextUtils holder, so one annotation context scanning
 * com.nornerex.utils is started before the class and closed after it. Session-typed fields read
 * properties of the logged-in user from a mock request bound to the thread. The last test swaps
 * the holder's context and then restores the shared one, which the other tests rely on.
 */
package com.nornerex.utils.queryfield;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nornerex.beans.ConditionConfigField;
import com.nornerex.beans.QueryField;
import com.nornerex.beans.QueryInfo;
import com.nornerex.exception.SystemException;
import com.nornerex.utils.application.ContextUtils;
import com.nornerex.utils.application.UserInfoUtils;
import com.nornerex.utils.data.DateUtils;
import com.nornerex.utils.data.Person;
import com.nornerex.utils.exception.PopWinQueryException;
import com.nornerex.utils.exception.QueryFieldConvertException;
import com.nornerex.utils.queryfield.converter.IntegerTypeConverter;
import com.nornerex.utils.queryfield.converter.ValueTypeConverterFactory;
import com.nornerex.utils.queryfield.type.GeneralQueryFieldProcessor;
import com.nornerex.utils.queryfield.type.QueryFieldProcessorFactory;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class QueryFieldUtilsTest {

	/**
	 * Shared by all tests. Code under test reaches it only through ContextUtils, once the package
	 * scan has registered it.
	 */
	private static AnnotationConfigApplicationContext context;

	@BeforeClass
	public static void startContext() {
		context = new AnnotationConfigApplicationContext("com.nornerex.utils");
	}

	@AfterClass
	public static void closeContext() {
		context.close();
	}

	/**
	 * Builds a config field. The operator is always >= so the tests can see it carried over.
	 */
	private static ConditionConfigField field(String name, String value, String type) {
		ConditionConfigField field = new ConditionConfigField();
		field.setFieldName(name);
		field.setFieldValue(value);
		field.setFieldType(type);
		field.setOperator(">=");
		return field;
	}

	/**
	 * Looks up the converter registered for a type name and applies it to the text directly,
	 * without going through QueryFieldUtils.
	 */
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
		// A null type keeps the text as a string. A blank field name gives no field at all.
		assertEquals("x", QueryFieldUtils.convert(field("name", "x", null)).getFieldValue());
		assertNull(QueryFieldUtils.convert(field(" ", "x", null)));
	}

	@Test
	public void convertsSessionFieldFromLoggedInUser() {
		// With no request bound to the thread there is no logged-in user, so a session field has a
		// null value.
		assertNull(QueryFieldUtils.convert(field("owner", "name", "session")).getFieldValue());
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The field value names a property of the user object stored under LOGIN_USER: "name"
		// reads ann and "age" reads 3.
		request.getSession().setAttribute(UserInfoUtils.LOGIN_USER, new Person("ann", 3));
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		try {
			assertEquals("ann", QueryFieldUtils.convert(field("owner", "name", "session")).getFieldValue());
			assertEquals(3, QueryFieldUtils.convert(field("age", "age", "session")).getFieldValue());
			// A property the user lacks gives null rather than an error.
			assertNull(QueryFieldUtils.convert(field("owner", "missing", "session")).getFieldValue());
		} finally {
			// Request attributes are bound to the thread, so they are cleared even on failure to
			// keep them from leaking into later tests.
			RequestContextHolder.resetRequestAttributes();
		}
	}

	@Test(expected = SystemException.class)
	public void unknownFieldTypeThrows() {
		// Only registered type names are known, so "integer" fails where "int" works.
		QueryFieldUtils.convert(field("age", "42", "integer"));
	}

	@Test
	public void convertersGiveTypedValues() {
		assertEquals("a", value("a", "String"));
		// A blank type falls back to the string converter.
		assertEquals("a", value("a", " "));
		assertEquals(7L, value("7", "long"));
		assertEquals(1.5, value("1.5", "double"));
		assertEquals(true, value("TRUE", "boolean"));
		// Boolean parsing ignores case and treats any other word, such as yes, as false.
		assertEquals(false, value("yes", "boolean"));
		assertNull(value(" ", "int"));
		// Array values split on ";;" without trimming, so the space before b survives. Blank text
		// gives an empty array.
		assertArrayEquals(new String[] { "a", " b" }, (String[]) value("a;; b", "String[]"));
		assertArrayEquals(new Integer[] { 1, 2 }, (Integer[]) value("1;;2", "int[]"));
		assertEquals(0, ((Integer[]) value(" ", "int[]")).length);
		// DAY means today at midnight, and now means the current instant.
		assertEquals(DateUtils.convertToDate(DateUtils.formatDate(new Date())), value("DAY", "Date"));
		Date now = (Date) value("now", "Date");
		assertTrue(Math.abs(System.currentTimeMillis() - now.getTime()) < 60000);
	}

	@Test
	public void buildsQueryInfoFromRequestParameters() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", "ann");
		params.put("limit", "20");
		params.put("page", "2");
		// The limit and page keys become paging info and are left out of the query fields. Every
		// other key becomes a field with the = operator.
		QueryInfo info = QueryFieldUtils.getQueryInfo(params, "user", "limit", "page");
		assertEquals("user", info.getQueryType());
		assertEquals(20, info.getPagingInfo().getPageSize());
		assertEquals(2, info.getPagingInfo().getCurrentPage());
		assertEquals(1, info.getQueryFields().size());
		assertEquals("name", info.getQueryFields().get(0).getFieldName());
		assertEquals("=", info.getQueryFields().get(0).getOperator());
		// The caller's map is left unchanged.
		assertEquals(3, params.size());
		params.remove("limit");
		// Without a limit parameter the page size defaults to 10. Without a page parameter no
		// paging info is built.
		assertEquals(10, QueryFieldUtils.getQueryInfo(params, "user", "limit", "page").getPagingInfo().getPageSize());
		params.remove("page");
		assertNull(QueryFieldUtils.getQueryInfo(params, "user", "limit", "page").getPagingInfo());
		// A null or empty parameter map leaves the field list null rather than empty.
		assertNull(QueryFieldUtils.getQueryInfo(null, "user", "limit", "page").getQueryFields());
		QueryInfo paged = QueryFieldUtils.getQueryInfo(params, "user", 15, 4);
		assertEquals(15, paged.getPagingInfo().getPageSize());
		assertEquals(4, paged.getPagingInfo().getCurrentPage());
		assertEquals("ann", paged.getQueryFields().get(0).getFieldValue());
		assertNull(QueryFieldUtils.getQueryInfo(Collections.<String, String>emptyMap(), "user", 15, 4).getQueryFields());
	}

	@Test
	public void blankQueryTypeThrows() {
		for (int form = 0; form < 2; form++) {
			try {
				if (form == 0) {
					QueryFieldUtils.getQueryInfo(new HashMap<String, String>(), " ", 10, 1);
				} else {
					QueryFieldUtils.getQueryInfo(new HashMap<String, String>(), null, "limit", "page");
				}
				fail();
			} catch (PopWinQueryException e) {
				// Both overloads reject a null or blank query type with the same message.
				assertEquals("The queryType Cann't value,please check it.", e.getMessage());
			}
		}
	}

	@Test
	public void fillsBeansFromQueryFields() {
		Map<String, String> params = new HashMap<String, String>();
		// The key is trimmed to name, and age and birthday are converted to the bean's Integer and
		// Date types. The unknown key, the read-only class property and the empty value are passed
		// over without error.
		params.put(" name ", "ann");
		params.put("age", "3");
		params.put("birthday", "2020-01-02 10:20");
		params.put("unknown", "x");
		params.put("class", "read-only");
		params.put("empty", "");
		List<QueryField> fields = QueryFieldUtils.convertList(params);
		Person condition = QueryFieldUtils.getCondition(fields, Person.class);
		assertEquals("ann", condition.getName());
		assertEquals(Integer.valueOf(3), condition.getAge());
		assertEquals(DateUtils.convertToDate("2020-01-02 10:20"), condition.getBirthday());
		// Null fields still yield a new, empty bean.
		assertNull(QueryFieldUtils.getCondition(null, Person.class).getName());
		Person target = new Person();
		QueryFieldUtils.setPropertyValues(fields, target);
		assertEquals("ann", target.getName());
		// Which field comes first depends on HashMap order, but it is renamed and given a new
		// value, so the outcome is the same.
		QueryField field = fields.get(0);
		field.setFieldName("age");
		field.setFieldValue(9);
		QueryFieldUtils.setPropertyValue(field, target);
		assertEquals(Integer.valueOf(9), target.getAge());
	}

	@Test(expected = QueryFieldConvertException.class)
	public void conditionWithoutDefaultConstructorThrows() {
		// Integer has no no-argument constructor, so the condition bean cannot be created.
		QueryFieldUtils.getCondition(Collections.<QueryField>emptyList(), Integer.class);
	}

	@Test
	public void factoriesFindTheirBeansWhenContextUtilsIsRegisteredLast() {
		// Clears the static holder so that only the context created below can supply beans.
		new ContextUtils().setApplicationContext(null);
		// ContextUtils is registered last, yet the factories must still find the int converter.
		AnnotationConfigApplicationContext late = new AnnotationConfigApplicationContext(QueryFieldProcessorFactory.class,
				ValueTypeConverterFactory.class, GeneralQueryFieldProcessor.class, IntegerTypeConverter.class, ContextUtils.class);
		try {
			assertEquals(42, QueryFieldUtils.convert(field("age", "42", "int")).getFieldValue());
		} finally {
			late.close();
			// Restores the shared context for tests that run afterwards.
			new ContextUtils().setApplicationContext(context);
		}
	}
}
