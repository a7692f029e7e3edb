/*
 * JUnit 4 tests fixing the edge-case behaviour of the array, equality, stream, file, template, IP
 * and UUID helpers in this package, that is, what each returns on null, blank, missing or
 * malformed input. File tests work under a TemporaryFolder, so every test gets an empty root that
 * JUnit deletes afterwards. Text goes through UTF-8 bytes so results do not depend on the platform
 * charset.
 */
package com.nornerex.utils.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void joinsAndSplitsText() {
        // Array join writes a null element as "null" and a null separator as "NULL", and an empty
        // array gives null. The collection form below writes a null element as nothing, giving
        // "a,,b".
        assertEquals("a,null,b", ArrayUtils.join(new String[] { "a", null, "b" }, ","));
        assertEquals("aNULLb", ArrayUtils.join(new String[] { "a", "b" }, null));
        assertNull(ArrayUtils.join(new String[0], ","));
        assertEquals("a,,b", ArrayUtils.join(Arrays.asList("a", null, "b"), ","));
        assertNull(ArrayUtils.join(Collections.emptyList(), ","));
        // split drops blank pieces, so "a, ,b" gives a and b; an empty separator leaves the text
        // whole, and null gives an empty array.
        assertArrayEquals(new String[] { "a", "b" }, ArrayUtils.split("a, ,b", ","));
        assertArrayEquals(new String[] { "a,b" }, ArrayUtils.split("a,b", ""));
        assertEquals(0, ArrayUtils.split(null, ",").length);
        assertEquals("(1,2)", ArrayUtils.convertToInValueSql(Arrays.asList(1, 2)));
        assertEquals("()", ArrayUtils.convertToInValueSql(null));
    }

    @Test
    public void readsArraysAndLists() {
        // A primitive int array is boxed into a list, and a single value becomes a one-element
        // list.
        assertEquals(Arrays.<Object>asList(1, 3), ArrayUtils.getListValue(new int[] { 1, 3 }));
        assertEquals(Arrays.<Object>asList("a"), ArrayUtils.getListValue("a"));
        assertTrue(ArrayUtils.getListValue(null).isEmpty());
        // getArrayValue drops null elements, and a single value becomes a one-element array.
        assertArrayEquals(new Object[] { "a" }, ArrayUtils.getArrayValue(new String[] { "a", null }));
        assertArrayEquals(new Object[] { 5 }, ArrayUtils.getArrayValue(5));
        assertTrue(ArrayUtils.isArray(String[].class));
        // ArrayList's class and instances count as arrays, while HashSet and the List interface do
        // not.
        assertTrue(ArrayUtils.isArray(ArrayList.class));
        assertFalse(ArrayUtils.isArray(HashSet.class));
        assertFalse(ArrayUtils.isArray(List.class));
        assertTrue(ArrayUtils.isArray(new ArrayList<String>()));
        assertFalse(ArrayUtils.isArray(new HashSet<String>()));
        assertEquals(String.class, ArrayUtils.getArrayObjectClazz(String[].class));
        assertNull(ArrayUtils.getArrayObjectClazz(String.class));
    }

    @Test
    public void readsFieldsAndSubLists() {
        List<Person> rows = Arrays.asList(new Person("ann", 3), new Person(null, 4));
        // With the third argument true the null name is dropped, leaving ["ann"]; with false it is
        // kept as ["ann", null]. A null list gives null and a blank field name gives an empty
        // list.
        assertEquals(Arrays.asList("ann"), ArrayUtils.getArrayItemsField(rows, "name", true, false));
        assertEquals(Arrays.asList("ann", null), ArrayUtils.getArrayItemsField(rows, "name", false, false));
        assertNull(ArrayUtils.getArrayItemsField(null, "name", true, false));
        assertTrue(ArrayUtils.getArrayItemsField(rows, " ", true, true).isEmpty());
        List<Integer> numbers = Arrays.asList(0, 1, 2, 3, 4);
        // Arguments are start index and length, clamped to the list: from 3 with length 10 gives
        // [3, 4], from 1 with length 2 gives [1, 2], and a start past the end gives an empty list.
        assertEquals(Arrays.asList(3, 4), ArrayUtils.getSubLength(numbers, 3, 10));
        assertEquals(Arrays.asList(1, 2), ArrayUtils.getSubLength(numbers, 1, 2));
        assertTrue(ArrayUtils.getSubLength(numbers, 5, 1).isEmpty());
        assertTrue(ArrayUtils.getNoEmptyList(null).isEmpty());
        assertEquals(numbers, ArrayUtils.getNoEmptyList(numbers));
    }

    @Test
    public void comparesNullSafely() {
        // Two nulls are equal and one null is not; isLessTo is strict, so 2 < 2 is false, and a
        // null operand gives false.
        assertTrue(EqualUtils.isEqual(null, null));
        assertFalse(EqualUtils.isEqual(null, "a"));
        assertFalse(EqualUtils.isEqual("a", null));
        assertTrue(EqualUtils.isNotEqual("a", "b"));
        assertTrue(EqualUtils.isEquals("a", "a"));
        assertFalse(EqualUtils.isEquals(null, "a"));
        assertTrue(EqualUtils.isLessTo(1, 2));
        assertFalse(EqualUtils.isLessTo(2, 2));
        assertFalse(EqualUtils.isLessTo(null, 2));
    }

    @Test
    public void readsStreamsAndOnlyLogsFailingClose() {
        // CRLF becomes LF and the last line also gets a trailing "\n", so "a\r\nb" reads as
        // "a\nb\n"; null reads as an empty string.
        assertEquals("a\nb\n", StreamUtils.convertToString(new ByteArrayInputStream(bytes("a\r\nb"))));
        assertEquals("", StreamUtils.convertToString(null));
        Closeable failing = () -> {
            throw new IOException("closed twice");
        };
        // The IOException from close must not escape, or the test fails.
        StreamUtils.closeStream(failing, "close failed");
    }

    @Test
    public void createsWritesCopiesAndDeletesFiles() throws IOException {
        String root = folder.getRoot().getPath();
        // The missing parent folders in/deep are created along the way.
        FileUtils.createLocalFile(bytes("hello"), root + "/in/deep", "a.txt");
        File created = new File(root + "/in/deep/a.txt");
        assertEquals("hello", new String(FileUtils.getFileContent(created), StandardCharsets.UTF_8));
        FileUtils.writeLocalFile(new ByteArrayInputStream(bytes("bye")), created);
        assertEquals("bye", new String(FileUtils.getFileContent(created), StandardCharsets.UTF_8));
        // Writing bytes to a file that does not exist creates nothing.
        FileUtils.writeLocalFile(bytes("lost"), new File(root + "/missing.txt"));
        assertFalse(new File(root + "/missing.txt").exists());
        // The copy creates the missing out folder.
        FileUtils.copyLocalFile(created, root + "/out/b.txt");
        assertEquals("bye", new String(FileUtils.getFileContent(new File(root + "/out/b.txt")), StandardCharsets.UTF_8));
        FileUtils.createLocalFile(bytes("x"), root + "/c.txt");
        assertTrue(FileUtils.deleteLocalFile(root + "/c.txt"));
        // Deleting an absent file still returns true, and deleteLocalFile on a folder returns
        // false. deleteLocalFolder removes the non-empty tree, and deleteDir returns false once
        // the folder is gone.
        assertTrue(FileUtils.deleteLocalFile(root + "/c.txt"));
        assertFalse(FileUtils.deleteLocalFile(root + "/in"));
        assertTrue(FileUtils.deleteLocalFolder(root + "/in"));
        assertFalse(new File(root + "/in").exists());
        assertTrue(FileUtils.deleteDir(root + "/out"));
        assertFalse(FileUtils.deleteDir(root + "/out"));
        assertEquals(0, FileUtils.getFileContent(null).length);
    }

    @Test
    public void zipsFilesByName() throws IOException {
        String root = folder.getRoot().getPath();
        FileUtils.createLocalFile(bytes("one"), root + "/a/1.txt");
        FileUtils.createLocalFile(bytes("two"), root + "/b/2.txt");
        File zip = new File(root, "all.zip");
        // The missing none.txt is skipped, so the zip holds two entries, named by file name alone
        // rather than by path.
        FileUtils.createLocalZipFile(Arrays.asList(root + "/a/1.txt", root + "/none.txt", root + "/b/2.txt"), zip);
        try (ZipFile zipFile = new ZipFile(zip)) {
            assertEquals(2, zipFile.size());
            ZipEntry entry = zipFile.getEntry("2.txt");
            assertEquals("two", StreamUtils.convertToString(zipFile.getInputStream(entry)).trim());
        }
    }

    @Test
    public void convertsPaths() {
        // Backslashes become slashes and a trailing slash is added if absent; blank input gives an
        // empty string.
        assertEquals("C:/data/in/", FileUtils.convertLunixPath("C:\\data\\in"));
        assertEquals("/tmp/", FileUtils.convertLunixPath("/tmp/"));
        assertEquals("", FileUtils.convertLunixPath(" "));
        // Cuts off the last segment at either separator; with no separator the input comes back
        // unchanged.
        assertEquals("a/b", FileUtils.getFileFolderPath("a/b/c.txt"));
        assertEquals("a\\b", FileUtils.getFileFolderPath("a\\b\\c.txt"));
        assertEquals("c.txt", FileUtils.getFileFolderPath("c.txt"));
    }

    @Test
    public void rendersTemplates() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("person", new Person("ann", 3));
        // A missing variable renders as nothing instead of failing, and ${person.age} prints 3.
        assertEquals("ann is 3, ", FreemarkTemplateUtils.freemarkResolver("${person.name} is ${person.age}, ${missing}", params));
        assertEquals("ann", FreemarkTemplateUtils.freemarkResolver(new ByteArrayInputStream(bytes("${person.name}")), params));
        // A template that fails to parse comes back as the raw text when given as a string, but as
        // an empty string when read from a stream.
        assertEquals("${person.name", FreemarkTemplateUtils.freemarkResolver("${person.name", params));
        assertEquals("", FreemarkTemplateUtils.freemarkResolver(new ByteArrayInputStream(bytes("<#if true>")), params));
    }

    @Test
    public void convertsIpAddressesToNumbers() {
        assertEquals(16909060L, IpUtils.convertV4IpBitwise("1.2.3.4"));
        assertEquals(4294967295L, IpUtils.convertV4IpRoutine("255.255.255.255"));
        assertEquals(-1, IpUtils.convertV4IpBitwise("256.1.1.1"));
        assertEquals(-1, IpUtils.convertV4IpBitwise("1.2.3"));
        assertEquals(-1, IpUtils.convertV4IpRoutine(" 1.2.3.4"));
        assertEquals(-1, IpUtils.convertV4IpBitwise(""));
    }

    @Test
    public void createsUuids() {
        // create32UUID gives 32 lowercase hex digits without dashes; createFullUUID gives the
        // 36-character form that UUID.fromString reads back unchanged.
        assertTrue(UUIDUtils.create32UUID().matches("[0-9a-f]{32}"));
        String full = UUIDUtils.createFullUUID();
        assertEquals(36, full.length());
        assertEquals(full, UUID.fromString(full).toString());
    }
}
