package com.nornerex.utils.encrypt;

import com.nornerex.utils.data.EmptyUtils;

import org.apache.commons.codec.binary.Base64;

/**
 * <p>
 * The class {@code Base64Utils} use for Base64 process,
 * and provide 4 handler method.
 * </p>
 *
 */
public class Base64Utils {

    /**
     * <p>
     * Private constructor that could never be invoked.
     * </p>
     */
    private Base64Utils() {}

    /**
     * <p>
     * Use base64 get encrypt byte array .
     * if the original byte array is null of empty return empty byte array.
     * </p>
     *
     * @param originalContext
     *            encrypt context byte array.
     * @return byte array after base64 encrypt
     */
    public static byte[] getEncryptByte(byte[] originalContext) {
        // Null or empty input returns a new zero-length array, never null. Output is unchunked
        // Base64: every 3 input bytes become 4 ASCII chars, so "abc" gives "YWJj", and a final
        // partial group is padded with '='.
        if (EmptyUtils.isEmpty(originalContext)) {
            return new byte[]{};
        }
        return Base64.encodeBase64(originalContext);
    }


    /**
     * <p>
     * Use base64 get encrypt byte array .
     * if the original string is null of blank return empty byte array.
     * </p>
     *
     * @param original
     *            encrypt context  original.
     * @return byte array after base64 encrypt
     */
    public static byte[] getEncryptByte(String original) {
        if (EmptyUtils.isTrimEmpty(original)) {
            return new byte[]{};
        }
        // The text becomes bytes in the platform default charset, so the same string can encode
        // differently on JVMs with different defaults.
        return getEncryptByte(original.getBytes());
    }

    /**
     * <p>
     * Use base64 get string have been encrypt
     * if the original string is null of empty return empty string.
     * </p>
     *
     * @param original
     *            encrypt context original.
     * @return after base64 encrypt string
     */
    public static String encrypt(String original) {
        if (EmptyUtils.isTrimEmpty(original)) {
            return "";
        }
        // Base64 output is plain ASCII, so building the String with the default charset gives the
        // same characters on any ASCII-compatible platform.
        return new String(getEncryptByte(original));
    }

    /**
     * <p>
     * Use base64 get string have been encrypt
     * if the original byte array is null of empty return empty string.
     * </p>
     *
     * @param original
     *            encrypt context original byte array.
     * @return after base64 encrypt string
     */
    public static String encrypt(byte[] original) {
        if (EmptyUtils.isEmpty(original)) {
            return "";
        }
        return new String(getEncryptByte(original));
    }


    /**
     * <p>
     * Use base64 get decrypt byte data array.
     * if the cipherContent is null of empty return empty byte array.
     * </p>
     *
     * @param cipherContent
     *            the byte array after base64 decrypt String.
     * @return byte array after base64 decrypt
     */
    public static byte[] getDecryptByte(byte[] cipherContent) {
        if (EmptyUtils.isEmpty(cipherContent)) {
            return new byte[]{};
        }
        // RsaEncryptUtils treats an empty decoded array as missing ciphertext. Empty input must
        // therefore keep giving an empty array here, not null.
        return Base64.decodeBase64(cipherContent);
    }


    /**
     * <p>
     * Use base64 get decrypt byte data array.
     * if the cipherText is null of empty return empty byte array.
     * </p>
     *
     * @param cipherText
     *            string after base64 encrypt.
     * @return byte array after base64 decrypt
     */
     public static byte[] getDecryptByte(String cipherText) {
        if (EmptyUtils.isTrimEmpty(cipherText)) {
            return new byte[]{};
        }
        return getDecryptByte(cipherText.getBytes());
     }

    /**
     * <p>
     * Use base64 get decrypt string.
     * if the cipherContent is null of empty return empty string.
     * </p>
     *
     * @param cipherText
     *            string after base64 encrypt.
     * @return string after decrypt
     */

    public static String decrypt(String cipherText) {
        if (EmptyUtils.isTrimEmpty(cipherText)) {
            return "";
        }
        // The decoded bytes are read back in the platform default charset. The text matches the
        // original only when encoding and decoding run with the same default.
        return new String(getDecryptByte(cipherText));
    }

    /**
     * <p>
     * Use base64 get decrypt string.
     * if the cipherContent is null of empty return empty string.
     * </p>
     *
     * @param cipherContent
     *            the byte array after base64 decrypt String.
     * @return string after decrypt from byte array
     */
    public static String decrypt(byte[] cipherContent) {
        if (EmptyUtils.isEmpty(cipherContent)) {
            return "";
        }
        return new String(getDecryptByte(cipherContent));
    }
}
