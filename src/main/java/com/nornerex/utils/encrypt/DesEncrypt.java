package com.nornerex.utils.encrypt;

import com.nornerex.exception.SystemException;
import com.nornerex.utils.LoggerUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.DESKeySpec;

/**
 * The class desEncrypt used for DES encrypt /decrypt process.
 */
public class DesEncrypt {


    /** the encrypt default key .*/
    private static final String DEFAULT_KEY = DesEncrypt.class.getName();

    /** this string use for hex string transfer.*/
    private static final String HEX_KEY = "0123456789abcdef";

    /** use for create cipher , the default encrypt algorithm for DES.*/
    private static final String DEFAULT_ALGORITHM = "DES";

    /**
     * The private constructor.
     */
    private DesEncrypt() {

    }

    /**
     * <p>
     * Use the given key to encrypt the value.
     * transfer the encrypt value.
     * </p>
     *
     * @param value
     *            the original string for DES encrypt.
     * @param encryptKey
     *            the encrypt key use for DES encrypt.
     * @return the string after DES encrypt.
     */
    public static String encode(String value, String encryptKey) {
        // The plaintext is UTF-8, but the key bytes use the default charset. "DES" takes the
        // provider's default mode and padding, PKCS5 in the standard JDK provider. So "exit" (4
        // bytes) gives one 8-byte block, 16 hex chars, and an 8-byte value gives two blocks, 32
        // chars.
        ByteArrayInputStream is = new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        encode(is, os, encryptKey);
        byte[] bytes = os.toByteArray();
        StringBuilder buf = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Emits the high nibble, then the low nibble. Masking before the shift keeps a
            // negative byte from leaking sign bits, so byte 0xA7 (-89) yields 'a' then '7'.
            buf.append(HEX_KEY.charAt((bytes[i] & 0xf0) >> 4));
            buf.append(HEX_KEY.charAt(bytes[i] & 0xf));
        }
        return buf.toString();

    }

    /**
     * <p>
     *     Use DES default key to encrypt the value .
     *     and return the string value after encrypt.
     * </p>
     *
     * @param value
     *            the original string for DES encrypt.
     * @return the string after DES use default key encrypt
     */
    public static String encode(String value){
        ByteArrayInputStream is = new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // DEFAULT_KEY is this class's fully qualified name, and only its first 8 bytes reach
        // DESKeySpec. Renaming or moving the class changes the key, and text encoded before that
        // no longer decodes.
        encode(is, os, DEFAULT_KEY);
        byte[] bytes = os.toByteArray();
        StringBuilder buf = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            buf.append(HEX_KEY.charAt((bytes[i] & 0xf0) >> 4));
            buf.append(HEX_KEY.charAt(bytes[i] & 0xf));
        }
        return buf.toString();
    }

    /**
     * <p>
     * Use DES (Default key) to decrypt the encrypt value.
     * </p>
     *
     * @param encryptValue
     *            the hex string after DES encrypt, use DES to decrypt
     * @return the string after DES decrypt
     */
    public static String decode(String encryptValue) {
        int length = encryptValue.length();
        ByteArrayOutputStream baos = new ByteArrayOutputStream(length / 2);
        // Input must be even-length lowercase hex as written by encode. An odd length makes
        // charAt(i + 1) throw, and a char outside HEX_KEY gives index -1.
        for (int i = 0; i < length; i += 2) {
            baos.write((HEX_KEY.indexOf(encryptValue.charAt(i)) << 4 | HEX_KEY.indexOf(encryptValue
                    .charAt(i + 1))));
        }
        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        // Must use the same key as the matching encode. A different key usually surfaces as a
        // padding failure wrapped in SystemException, not as wrong text.
        decode(is, os, DEFAULT_KEY);
        return new String(os.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * <p>
     * Use a input encrypt key to decrypt the encrypt value.
     * </p>
     *
     * @param encryptValue
     *            the hex string after DES encrypt, use DES to decrypt
     * @param encryptKey
     *            the encrypt key use for DES decrypt.
     * @return the string after DES decrypt
     */
    public static String decode(String encryptValue, String encryptKey) {
        int length = encryptValue.length();
        ByteArrayOutputStream baos = new ByteArrayOutputStream(length / 2);
        for (int i = 0; i < length; i += 2) {
            baos.write((HEX_KEY.indexOf(encryptValue.charAt(i)) << 4 | HEX_KEY.indexOf(encryptValue
                    .charAt(i + 1))));
        }
        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        decode(is, os, encryptKey);
        return new String(os.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * <p>
     * Use the input InputSteam argument to create encrypt outputStream.
     * </p>
     *
     * @param is
     *            the InputStream use for create encrypt outputStream
     * @param os
     *            the outputStream use for create encrypt outputStream
     * @param encryptKey
     *            the encrypt key for DES
     */
    public static void encode(InputStream is, OutputStream os, String encryptKey) {
        // DESKeySpec reads only the first 8 key bytes, so keys sharing those bytes are equivalent.
        // It throws InvalidKeyException when fewer than 8 are given. Every failure in this block
        // is rethrown as SystemException.
        byte[] bytes = encryptKey.getBytes();
        try {
            DESKeySpec dks = new DESKeySpec(bytes);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DEFAULT_ALGORITHM);
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(DEFAULT_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            crypt(is, os, cipher);
            // Both streams are closed after a successful run, so callers cannot write more to os.
            // A ByteArrayOutputStream stays readable after close, which the String overloads rely
            // on.
            is.close();
            os.close();
        } catch (Exception e) {
            throw new SystemException("Des encode process error.", e);
        }

    }

    /**
     * <p>
     * Use the input InputSteam argument to create decrypt outputStream.
     * </p>
     *
     * @param is
     *            the InputStream use for create decrypt outputStream
     * @param os
     *            the outputStream use for create decrypt outputStream
     * @param encryptKey
     *            the encrypt key for DES
     */
    public static void decode(InputStream is, OutputStream os, String encryptKey) {
        byte[] bytes = encryptKey.getBytes();
        try {
            DESKeySpec dks = new DESKeySpec(bytes);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DEFAULT_ALGORITHM);
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(DEFAULT_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key);
            crypt(is, os, cipher);
            is.close();
            os.close();
        } catch (Exception e) {
            throw new SystemException("Des decode process error.", e);
        }

    }

    /**
     * <p>
     * Use the input cipher argument to create decrypt/encrypt outputStream.
     * </p>
     *
     * @param in
     *            the inputStream need to be encrypt or decrypt
     * @param out
     *            the outputStream after the input inputStream use cipher process
     * @param cipher
     *            use for encrypt or decrypt
     */
    private static void crypt(InputStream in, OutputStream out, Cipher cipher) {
        int blockSize = cipher.getBlockSize();
        // Both buffers are sized from the cipher: one block in, getOutputSize(blockSize) out. If
        // update produces more than outBytes holds, it throws ShortBufferException.
        int outputSize = cipher.getOutputSize(blockSize);
        byte[] inBytes = new byte[blockSize];
        byte[] outBytes = new byte[outputSize];
        int inLength = 0;
        //@formatter:off
        try {
            // A read may return fewer than blockSize bytes. update keeps any partial block
            // internally, and only doFinal adds or strips padding and emits the last block.
            while ((inLength = in.read(inBytes)) != -1) {
                int outLength = cipher.update(inBytes, 0, inLength, outBytes);
                out.write(outBytes, 0, outLength);
            }
            if (inLength > 0) {
                out.write(cipher.doFinal(inBytes, 0, inLength));
            } else {
                // Without doFinal the final padded block would never be written, and decoding that
                // output would fail.
                out.write(cipher.doFinal());
            }
        } catch (IOException e) {
            throw new SystemException("Read InputStream length error.", e);
        } catch (ShortBufferException e) {
            throw new SystemException("Cipher read InputStream to write OutputStream error.", e);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new SystemException("Cipher doFinal Output error.", e);
        }
        //@formatter:on

    }


    /**
     * <p>
     * For test.
     * </p>
     *
     * @param args
     *            no use
     */
    public static void main(String[] args) {

        String backupStarterFileName = "8366b589d6412163cfd60754ac36796b496187cdc53b9db1";
        String starterFileName = "946d6fd7ed8ca92b30169eed2153a7fd";
        String keyStr = "org.springframework.web.context.Util";

        LoggerUtils.debug(encode(keyStr), DesEncrypt.class);
        LoggerUtils.debug(decode(starterFileName, keyStr), DesEncrypt.class);
        LoggerUtils.debug(decode(backupStarterFileName, keyStr), DesEncrypt.class);
        LoggerUtils.debug(decode("7972347ab488f3d6d203ac984b3fe3cfeec7176f2de366f5", keyStr), DesEncrypt.class);
        LoggerUtils.debug(decode("3032f9a007117968", keyStr), DesEncrypt.class);

        // Each value is encoded and then decoded with the same keyStr, so every decode line should
        // log its original text unchanged.
        String encodedLicenseFile = encode("license.conf", keyStr);
        String encodedSpringContext = encode("META-INF/spring.context", keyStr);
        String encodedLicenseError = encode("license file error!", keyStr);
        String encodedExit = encode("exit", keyStr);

        LoggerUtils.debug(encodedLicenseFile, DesEncrypt.class);
        LoggerUtils.debug(encodedSpringContext, DesEncrypt.class);
        LoggerUtils.debug(encodedLicenseError, DesEncrypt.class);
        LoggerUtils.debug(encodedExit, DesEncrypt.class);

        LoggerUtils.debug(decode(encodedLicenseFile, keyStr), DesEncrypt.class);
        LoggerUtils.debug(decode(encodedSpringContext, keyStr), DesEncrypt.class);
        LoggerUtils.debug(decode(encodedLicenseError, keyStr), DesEncrypt.class);
        LoggerUtils.debug(decode(encodedExit, keyStr), DesEncrypt.class);

    }


}
