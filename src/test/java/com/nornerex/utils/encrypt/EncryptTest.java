/*
 * Checks the encoding and crypto helpers on small known inputs: Base64 and hex conversion both
 * ways, MD5 digests of text, bytes, streams and files, DES with explicit and built-in keys, and
 * RSA key generation, encryption and signing. File cases write into a TemporaryFolder that JUnit
 * creates before each test and deletes after it. The RSA test generates its key files there and
 * reads them back as text for the key-text methods.
 */
package com.nornerex.utils.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nornerex.exception.SystemException;
import com.nornerex.utils.data.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptTest {

    /**
     * Full MD5 digest of "abc" as 32 lowercase hex digits. The tests compare results against
     * either its middle sixteen digits or the upper-cased whole.
     */
    private static final String MD5_OF_ABC = "900150983cd24fb0d6963f7d28e17f72";

    /**
     * An eleven-character key, long enough for DES, which needs at least eight key bytes.
     */
    private static final String KEY = "tea-at-five";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Encodes as UTF-8 so that expected byte arrays do not depend on the platform's default
     * charset.
     */
    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void encodesBase64BothWays() {
        assertEquals("aGVsbG8=", Base64Utils.encrypt("hello"));
        assertEquals("aGVsbG8=", Base64Utils.encrypt(bytes("hello")));
        assertArrayEquals(bytes("aGVsbG8="), Base64Utils.getEncryptByte(bytes("hello")));
        assertEquals("hello", Base64Utils.decrypt("aGVsbG8="));
        assertEquals("hello", Base64Utils.decrypt(bytes("aGVsbG8=")));
        assertArrayEquals(bytes("hello"), Base64Utils.getDecryptByte("aGVsbG8="));
        // Blank text encodes to an empty string, not to the Base64 of a space.
        assertEquals("", Base64Utils.encrypt(" "));
        assertEquals(0, Base64Utils.getDecryptByte(new byte[0]).length);
    }

    @Test
    public void digestsTextBytesStreamsAndFiles() throws Exception {
        // Text and byte inputs give characters 8 to 24 of the digest in lower case. Empty bytes
        // give null.
        assertEquals(MD5_OF_ABC.substring(8, 24), MD5Utils.encode("abc"));
        assertEquals(MD5_OF_ABC.substring(8, 24), MD5Utils.encode(bytes("abc")));
        assertNull(MD5Utils.encode(new byte[0]));
        // Streams and files give all 32 digits in upper case.
        assertEquals(MD5_OF_ABC.toUpperCase(), MD5Utils.encode(new ByteArrayInputStream(bytes("abc"))));
        File file = folder.newFile("abc.txt");
        FileUtils.writeLocalFile(bytes("abc"), file);
        assertEquals(MD5_OF_ABC.toUpperCase(), MD5Utils.encode(file));
        assertEquals(MD5_OF_ABC.toUpperCase(), MD5Utils.encodeFile(file.getPath()));
        // A missing path or a directory gives null instead of throwing.
        assertNull(MD5Utils.encodeFile(folder.getRoot().getPath() + "/none"));
        assertNull(MD5Utils.encode(folder.getRoot()));
        assertTrue(MD5Utils.validate("abc", MD5_OF_ABC.substring(8, 24)));
        assertTrue(MD5Utils.validate(bytes("abc"), MD5_OF_ABC.substring(8, 24)));
        assertTrue(MD5Utils.validate(new ByteArrayInputStream(bytes("abc")), MD5_OF_ABC.toUpperCase()));
        assertTrue(MD5Utils.validate(file, MD5_OF_ABC.toUpperCase()));
        assertTrue(MD5Utils.validateFile(file.getPath(), MD5_OF_ABC.toUpperCase()));
        assertFalse(MD5Utils.validate("abd", MD5_OF_ABC.substring(8, 24)));
        // A blank expected digest never matches.
        assertFalse(MD5Utils.validate("abc", " "));
    }

    @Test
    public void convertsHex() {
        assertEquals("4162", SimpleHexEncrypt.encodeHex("Ab"));
        // Blank text encodes to an empty string.
        assertEquals("", SimpleHexEncrypt.encodeHex(" "));
        assertEquals("0aff", SimpleHexEncrypt.convertToHexString(new byte[] { 0x0a, (byte) 0xff }));
        assertArrayEquals(new byte[] { 0x0a, (byte) 0xff }, SimpleHexEncrypt.decode("0aff"));
        // Upper-case digits are not read as hex values: "0A" decodes to a single zero byte, so hex
        // input must be lower case to round-trip.
        assertArrayEquals(new byte[] { 0x00 }, SimpleHexEncrypt.decode("0A"));
        assertEquals(0, SimpleHexEncrypt.decode("").length);
    }

    @Test
    public void encryptsWithDesBothWays() {
        String secret = DesEncrypt.encode("meet me at noon", KEY);
        // The result is lower-case hex in groups of sixteen digits, one group per eight-byte DES
        // block.
        assertTrue(secret.matches("([0-9a-f]{16})+"));
        assertNotEquals(secret, DesEncrypt.encode("meet me at noon", "another-key"));
        assertEquals("meet me at noon", DesEncrypt.decode(secret, KEY));
        // The one-argument forms use a built-in key and round-trip multibyte UTF-8 text.
        assertEquals("会议改到明天", DesEncrypt.decode(DesEncrypt.encode("会议改到明天")));
    }

    @Test
    public void desReportsShortAndWrongKeys() {
        String secret = DesEncrypt.encode("meet me at noon", KEY);
        // Each row names an operation and a key. A five-character key is too short for DES, and
        // decoding with a different key also fails.
        for (String[] call : new String[][] { { "encode", "short" }, { "decode", "short" }, { "decode", "another-key" } }) {
            try {
                String result = "encode".equals(call[0]) ? DesEncrypt.encode("meet me at noon", call[1])
                        : DesEncrypt.decode(secret, call[1]);
                fail(call[0] + " with " + call[1] + " gave " + result);
            } catch (SystemException e) {
                // Failures surface as SystemException, with a message naming the operation.
                assertEquals("Des " + call[0] + " process error.", e.getMessage());
            }
        }
    }

    @Test
    public void encryptsDesStreams() {
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        DesEncrypt.encode(new ByteArrayInputStream(bytes("sixteen bytes!!!")), encrypted, KEY);
        // Sixteen input bytes fill two eight-byte blocks, so padding adds a whole third block: 16
        // + 8 = 24 bytes.
        assertEquals(24, encrypted.size());
        ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
        DesEncrypt.decode(new ByteArrayInputStream(encrypted.toByteArray()), decrypted, KEY);
        assertEquals("sixteen bytes!!!", new String(decrypted.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    public void encryptsAndSignsWithRsaKeyFiles() {
        String path = folder.getRoot().getPath();
        // Writes a 1024-bit public and private key pair as two files into the given directory.
        RsaEncryptUtils.createGenerateKey(path, 1024);
        String publicKey = new String(FileUtils.getFileContent(new File(path, "sino.security.public.key")));
        String privateKey = new String(FileUtils.getFileContent(new File(path, "sino.security.private.key")));
        String cipher = RsaEncryptUtils.encryptAndBase64Encode("pay 12 to bob", publicKey);
        assertEquals("pay 12 to bob", RsaEncryptUtils.base64DecodeAnddecrypt(cipher, privateKey));
        String sign = RsaEncryptUtils.createSignInfoByBase64KeyText("pay 12 to bob", privateKey);
        assertTrue(RsaEncryptUtils.verifyByBase64KeyText(sign, publicKey, "pay 12 to bob"));
        // Changing the signed text makes verification fail.
        assertFalse(RsaEncryptUtils.verifyByBase64KeyText(sign, publicKey, "pay 99 to bob"));
    }

    @Test(expected = SystemException.class)
    public void rsaRefusesEmptyKey() {
        // An empty key text fails with SystemException.
        RsaEncryptUtils.encryptAndBase64Encode("text", "");
    }
}
