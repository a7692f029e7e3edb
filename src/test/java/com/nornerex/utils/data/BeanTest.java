/*
 * JUnit 4 tests pinning the behaviour of the bean utilities in this package. They cover property
 * access through BeanUtils, converter registration with Commons ConvertUtils, copying with
 * HighPerformanceBeanUtils, and map and bean conversion. They also cover constraint validation,
 * parameter-name and type-argument lookup in ReflectionUtils, serialization and JSON. The nested
 * classes are fixtures whose shapes the assertions depend on, and Person from this package
 * supplies the common bean. Registering converters changes the JVM-wide ConvertUtils registry,
 * which stays in effect for later tests.
 */
package com.nornerex.utils.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nornerex.utils.db.DBUtils;
import com.nornerex.utils.exception.SerializableException;

import java.lang.reflect.Method;
import java.lang.reflect.TypeVariable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.ConvertUtils;
import org.junit.Test;

public class BeanTest {

    /**
     * Same property names as Person, but age is a Long while the assertions read Person's age as
     * an Integer, so the copy test carries name over and leaves age null.
     */
    public static class Named {
        private String name;
        private Long age;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getAge() {
            return age;
        }

        public void setAge(Long age) {
            this.age = age;
        }
    }

    /**
     * Two type variables, K and V, which UserRepo binds to Long and String for the type-argument
     * test.
     */
    public interface Repo<K, V> {
    }

    public static class UserRepo implements Repo<Long, String> {
    }

    /**
     * Fixture for parameter-name lookup: sum has three parameters of differing kinds and count is
     * static, so it has no this slot. In bytecode the long start takes two local slots and the
     * locals total, doubled, count and c follow. The expected arrays therefore check that only
     * parameter names come back, in order.
     */
    public static class Sums {
        public long sum(int[] values, long start, String label) {
            long total = start;
            for (int value : values) {
                long doubled = value * 2L;
                total += doubled;
            }
            return total + label.length();
        }

        public static int count(String text) {
            int count = 0;
            for (char c : text.toCharArray()) {
                count += c == ',' ? 1 : 0;
            }
            return count;
        }
    }

    /**
     * Keys by method name, so overloads sharing a name collapse to one entry, whichever the map
     * iterates last.
     */
    private static Map<String, String[]> names(Map<Method, String[]> methods) {
        Map<String, String[]> names = new HashMap<String, String[]>();
        for (Map.Entry<Method, String[]> entry : methods.entrySet()) {
            names.put(entry.getKey().getName(), entry.getValue());
        }
        return names;
    }

    @Test
    public void getsAndSetsProperties() {
        Person person = new Person("ann", 3);
        assertEquals("ann", BeanUtils.getProperty(person, "name"));
        BeanUtils.setProperty(person, "age", 4);
        assertEquals(4, BeanUtils.getProperty(person, "age"));
        // A property Person lacks reads as null, and setting it raises no exception;
        // getWrapperProperty likewise returns null for a missing property or a null bean.
        assertNull(BeanUtils.getProperty(person, "missing"));
        BeanUtils.setProperty(person, "missing", 1);
        assertEquals("ann", BeanUtils.getWrapperProperty(person, "name"));
        assertNull(BeanUtils.getWrapperProperty(person, "missing"));
        assertNull(BeanUtils.getWrapperProperty((Object) null, "name"));
    }

    @Test
    public void wrapperSetsTextDatesAndHonoursCoverNull() {
        Person person = new Person("ann", null);
        BeanUtils.setWrapperProperty(person, "birthday", "2020-01-02");
        assertEquals(DateUtils.convertToDate("2020-01-02"), person.getBirthday());
        // With the flag true an existing value is kept: name stays "ann" rather than "bob", while
        // age, still null, becomes 5. Without the flag the same call overwrites name.
        BeanUtils.setWrapperProperty(person, "name", "bob", true);
        assertEquals("ann", person.getName());
        BeanUtils.setWrapperProperty(person, "age", 5, true);
        assertEquals(Integer.valueOf(5), person.getAge());
        BeanUtils.setWrapperProperty(person, "name", "bob");
        assertEquals("bob", person.getName());
        BeanUtils.setWrapperProperty(person, "missing", "x");
    }

    @Test
    public void registersConvertersWithCommonsBeanutils() throws ClassNotFoundException {
        // Loading BeanUtils runs its static setup, which these asserts expect to register
        // converters with ConvertUtils.
        Class.forName(BeanUtils.class.getName());
        assertEquals(12, ConvertUtils.convert("12", Integer.class));
        // Unparsable text gives null rather than a ConversionException, here for Integer and below
        // for Timestamp.
        assertNull(ConvertUtils.convert("x", Integer.class));
        assertEquals(12L, ConvertUtils.convert("12", Long.class));
        assertEquals(1.5, ConvertUtils.convert("1.5", Double.class));
        assertEquals(DateUtils.convertToDate("2020-01-02"), ConvertUtils.convert("2020-01-02", Date.class));
        assertEquals(Timestamp.valueOf("2020-01-02 10:20:30"), ConvertUtils.convert("2020-01-02 10:20:30", Timestamp.class));
        assertNull(ConvertUtils.convert("soon", Timestamp.class));
    }

    @Test
    public void copiesSameNamedSameTypedProperties() {
        Person person = new Person("ann", 3);
        Named named = new Named();
        // The target comes first and the source second; only name is copied, and age stays null.
        HighPerformanceBeanUtils.copyProperties(named, person);
        assertEquals("ann", named.getName());
        assertNull(named.getAge());
        assertEquals("ann", HighPerformanceBeanUtils.copyProperties(person, Named.class).getName());
        assertEquals("ann", ((Named) HighPerformanceBeanUtils.copyProperties(person, Named.class.getName())).getName());
        assertNull(HighPerformanceBeanUtils.copyProperties(person, "no.such.Type"));
        // Null elements are skipped, so three inputs give two copies and "bob" moves to index 1.
        List<Named> copies = HighPerformanceBeanUtils.copyProperties(Arrays.asList(person, null, new Person("bob", 1)), Named.class);
        assertEquals(2, copies.size());
        assertEquals("bob", copies.get(1).getName());
    }

    @Test
    public void convertsBetweenMapsAndBeans() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", "ann");
        map.put("age", null);
        map.put("unknown", 1);
        Person person = MapUtils.toBean(map, Person.class);
        assertEquals("ann", person.getName());
        person.setAge(3);
        Map<String, Object> expected = new HashMap<String, Object>();
        expected.put("name", "ann");
        expected.put("age", 3);
        // toMap holds exactly name and age: birthday, left null, is absent from the result.
        assertEquals(expected, MapUtils.toMap(person));
    }

    @Test
    public void validatesConstraints() {
        assertTrue(BeanValidatorUtils.validator(new Person("ann", 3)).isSuccess());
        ValidateResult result = BeanValidatorUtils.validator(new Person(null, 3));
        assertFalse(result.isSuccess());
        // The message is the constraint text followed by ";", read through toString.
        assertEquals("name is required;", result.getErrorMessage().toString());
        assertEquals("age is negative;", BeanValidatorUtils.validator(new Person("ann", -1)).getErrorMessage().toString());
    }

    @Test
    public void readsParameterNamesAndDeclaringOrder() {
        Map<String, String[]> byReflection = names(ReflectionUtils.getDeclaredMethodsParameterNames(Person.class));
        // Only counts are checked here, since reflection yields real parameter names only when
        // classes are compiled with -parameters; the ByAsm lookup is expected to give the names
        // themselves.
        assertEquals(1, byReflection.get("setName").length);
        assertEquals(0, byReflection.get("getName").length);
        Map<String, String[]> byAsm = names(ReflectionUtils.getDeclaredMethodsParameterNamesByAsm(DBUtils.class));
        assertArrayEquals(new String[] { "propertyName" }, byAsm.get("getDbFieldName"));
        assertArrayEquals(new String[] { "preparedStatement", "paramNames", "params" }, byAsm.get("setNamedParameters"));
        Map<String, String[]> sums = names(ReflectionUtils.getDeclaredMethodsParameterNamesByAsm(Sums.class));
        assertArrayEquals(new String[] { "values", "start", "label" }, sums.get("sum"));
        assertArrayEquals(new String[] { "text" }, sums.get("count"));
        List<String> order = new ArrayList<String>();
        // Class.getDeclaredMethods gives no order guarantee, so this checks that declaring order
        // comes out as source order: sum, then count.
        for (Method method : ReflectionUtils.getDeclaredMethodsInDeclaringOrder(Sums.class)) {
            order.add(method.getName());
        }
        assertEquals(Arrays.asList("sum", "count"), order);
    }

    @Test
    public void findsActualTypeArguments() throws NoSuchMethodException {
        TypeVariable<?>[] variables = Repo.class.getTypeParameters();
        assertEquals(Long.class, ReflectionUtils.getActualTypeArgument(UserRepo.class, variables[0]));
        assertEquals(String.class, ReflectionUtils.getActualTypeArgument(UserRepo.class, variables[1]));
        TypeVariable<?> methodVariable = Arrays.class.getMethod("asList", Object[].class).getTypeParameters()[0];
        // A method's type variable, T of Arrays.asList, belongs to no type UserRepo extends, so
        // the result is null.
        assertNull(ReflectionUtils.getActualTypeArgument(UserRepo.class, methodVariable));
    }

    @Test
    public void serializesAndDeserializes() {
        assertEquals("ann", SerializeUtils.deserialize(SerializeUtils.serialize("ann")));
        Person person = (Person) SerializeUtils.deserialize(SerializeUtils.serialize(new Person("ann", 3)));
        assertEquals("ann", person.getName());
        assertEquals(Integer.valueOf(3), person.getAge());
        assertEquals(0, SerializeUtils.serialize("").length);
        assertNull(SerializeUtils.deserialize(null));
        try {
            // Arbitrary bytes are not a serialization stream; the failure must surface as a
            // SerializableException wrapping an IOException.
            SerializeUtils.deserialize(new byte[] { 1, 2, 3 });
            fail();
        } catch (SerializableException e) {
            assertTrue(e.getCause() instanceof java.io.IOException);
        }
    }

    @Test
    public void writesAndReadsJson() {
        // Keys come out sorted, age before name, and birthday, null here, is left out; a null
        // object gives an empty string.
        assertEquals("{\"age\":3,\"name\":\"ann\"}", JSONUtils.toJson(new Person("ann", 3)));
        assertEquals("", JSONUtils.toJson(null));
        List<Person> people = JSONUtils.toList("[{\"name\":\"ann\",\"age\":3},{\"name\":\"bob\"}]", Person.class);
        assertEquals("bob", people.get(1).getName());
        assertEquals(Integer.valueOf(3), people.get(0).getAge());
        // Whitespace-only input gives an empty list rather than null or an exception.
        assertTrue(JSONUtils.toList(" ", Person.class).isEmpty());
    }
}
