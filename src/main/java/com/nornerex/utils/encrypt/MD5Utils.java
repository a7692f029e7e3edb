package com.nornerex.utils.encrypt;

import com.nornerex.utils.LoggerUtils;
import com.nornerex.utils.data.EmptyUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>
 *     The class {@code MD5Utils} use for generator MD5 encode,
 *     Validate MD5 , and File MD5 Encrypt.
 * </p>
 *
 */
public class MD5Utils {

    /**
     * <p>
     * Private constructor that could never be invoked.
     * </p>
     */
    private MD5Utils() {
    }

    /**
     * <p>
     * Validate value for the md5 value.
     * return true while the argument is no empty && md5value is no empty
     *                && sourceValue's md5 equals md5Value.
     * else return false.
     * </p>
     *
     * @param filePath the original path of file for validate
     * @param sourceMD5 the source md5 value.
     * @return boolean true if validate that, equal md5 as format MD5Utils32,
     *         false else no equal
     */
    public static boolean validateFile(String filePath, String sourceMD5) {
        // Compares with encodeFile, which gives the 32-char uppercase digest, so sourceMD5 must be
        // in that form. A missing file gives null and therefore false.
        if (EmptyUtils.isTrimEmpty(filePath) || EmptyUtils.isTrimEmpty(sourceMD5)) {
            return false;
        }
        String encodeMD5 = encodeFile(filePath);
        return sourceMD5.equals(encodeMD5);
    }

    /**
     * <p>
     * Validate value for the md5 value.
     * return true while the value is no empty && md5value is no empty
     *                && sourceValue's md5 equals md5Value.
     * else return false.
     * </p>
     *
     * @param value the original code for validate
     * @param sourceMD5 the source md5 value.
     * @return boolean true if validate that, equal md5 as format MD5Utils32,
     *         false else no equal
     */
    public static boolean validate(String value,String sourceMD5){
        if (EmptyUtils.isTrimEmpty(value) || EmptyUtils.isTrimEmpty(sourceMD5)) {
            return false;
        }
        // encode(String) gives only the 16-char lowercase middle of the digest, unlike the file
        // and stream forms. equals is exact, so both case and length must match.
        String encodeMD5 = encode(value);
        return sourceMD5.equals(encodeMD5);
    }

    /**
     * <p>
     * Validate value for the md5 value.
     * return true while the value is no empty && md5value is no empty
     *                && sourceValue's md5 equals md5Value.
     * else return false.
     * </p>
     *
     * @param value the original byte array for validate
     * @param sourceMD5 the source md5 value.
     * @return boolean true if validate that, equal md5 as format MD5Utils32,
     *         false else no equal
     */
    public static boolean validate(byte[] value,String sourceMD5){
        if (EmptyUtils.isEmpty(value) || EmptyUtils.isTrimEmpty(sourceMD5)) {
            return false;
        }
        String encodeMD5 = encode(value);
        return sourceMD5.equals(encodeMD5);
    }

    /**
     * <p>
     * Validate value for the md5 value.
     * return true while the value is no empty && md5value is no empty
     *                && sourceValue's md5 equals md5Value.
     * else return false.
     * </p>
     *
     * @param inputStream the original inputStream for validate
     * @param sourceMD5 the source md5 value.
     * @return boolean true if validate that, equal md5 as format MD5Utils32,
     *         false else no equal
     */
    public static boolean validate(InputStream inputStream,String sourceMD5){
        if (null == inputStream || EmptyUtils.isTrimEmpty(sourceMD5)) {
            return false;
        }
        // get32Encode reads the stream to the end and closes it, so the stream cannot be reused
        // after this call.
        String encodeMD5 = encode(inputStream);
        return sourceMD5.equals(encodeMD5);
    }


    /**
     * <p>
     * Validate value for the md5 value.
     * return true while the value is no empty && md5value is no empty
     *                && sourceValue's md5 equals md5Value.
     * else return false.
     * </p>
     *
     * @param file the original file for validate
     * @param sourceMD5 the source md5 value.
     * @return boolean true if validate that, equal md5 as format MD5Utils32,
     *         false else no equal
     */
    public static boolean validate(File file,String sourceMD5){
        if (null == file || EmptyUtils.isTrimEmpty(sourceMD5)) {
            return false;
        }
        // Same 32-char uppercase comparison as validateFile.
        String encodeMD5 = encode(file);
        return sourceMD5.equals(encodeMD5);
    }

    /**
     * <p>
     * Get file's MD5 for the input file path.
     * return get: true while the file path is no empty && file is exists
     *                  && fileComputer get file's md5 value.
     * else return null.
     * </p>
     *
     * @param filePath the original path of file for validate
     * @return the md5 code for the file's path
     */
    public static final String encodeFile(String filePath) {
        if (EmptyUtils.isTrimEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        // Returns null for a blank path or a path that does not exist, so callers must handle
        // null.
        if (!file.exists()) {
            return null;
        }
        return encode(file);
    }

    /**
     * <p>
     * Encode Value file's MD5 for the src File.
     * return encode file: true while the src file is no empty && src file is file type
     *                  && the encode step no throw exception
     * else return null.
     * </p>
     *
     * @param file the original file for encode.
     * @return the md5 code for the src file
     */
    public static final String encode(File file) {
        // Directories and other non-regular files give null. A null file throws
        // NullPointerException here, which validate(File) guards against.
        if (!file.isFile()) {
            return null;
        }

        // The stream is closed both by get32Encode and by try-with-resources. A second close has
        // no effect on FileInputStream.
        try (FileInputStream fileStream = new FileInputStream(file);) {
            return encode(fileStream);
        } catch (IOException e) {
            LoggerUtils.error("MD5 step File convert FileInputSteam process error.",MD5Utils.class,e);
        }
        return null;
    }

    /**
     * <p>
     * Encode Value inputStream to MD5 for the src InputStream.
     *
     * @param inputStream the original InputStream for encode.
     * @return the md5 code for the inputStream argument
     */
    public static final String encode(InputStream inputStream) {
        String encodeStr = get32Encode(inputStream);
        // if get32Encode is null, return.
        if (null == encodeStr) {
            return null;
        }
        // Returns the full 32-char digest in uppercase, e.g. "E10ADC3949BA59ABBE56E057F20F883E"
        // for the bytes of "123456".
        return encodeStr.toUpperCase();
    }

    /**
     * <p>
     * Encode Value string to MD5 for the src String.
     *
     * @param source the original string for encode.
     * @return the md5 code for the string argument
     */
    public static final String encode(String source) {
        // Uses the platform default charset. A null source throws NullPointerException, and an
        // empty string gives an empty array and thus null.
        byte[] sourceByteArray = source.getBytes();
        return encode(sourceByteArray);
    }

    /**
     * <p>
     * Encode Value byte array to MD5 for the src byte array.
     *
     * @param source the original byte array for encode.
     * @return the md5 code for the byte array argument
     */
    public static final String encode(byte[] source){
        if (null == source || source.length < 1) {
            return null;
        }
        String allEncode = get32Encode(source);
        // if get32Encode is null, return.
        if (null == allEncode) {
            return null;
        }

        StringBuilder resultBuilder = new StringBuilder();
        // Keeps chars 8 to 23 of the 32-char hex digest, a 16-char lowercase form. For "123456"
        // the digest e10adc3949ba59abbe56e057f20f883e gives 49ba59abbe56e057.
        for (int i = 8; i < 24; i++){
            resultBuilder.append(allEncode.charAt(i));
        }
        return resultBuilder.toString();
    }


    /**
     * <p>
     * Encode Value byte array to MD5 for the src byte array.
     *
     * @param source the original byte array for encode.
     * @return the md5 code for the byte array argument
     */
    private static String get32Encode(byte[] source){
        if (null == source || source.length < 1) {
            return null;
        }
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(source);
            // digest() returns 16 bytes and resets the instance. Each byte becomes two hex chars,
            // 32 in total.
            byte[] md5ByteArray = md5.digest();
            StringBuilder resultBuilder = new StringBuilder();
            for (byte value : md5ByteArray) {
                addHexChar(hexDigits, value, resultBuilder);
            }
            return resultBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            LoggerUtils.error("MD5 encryption process error.",MD5Utils.class,e);
            return null;
        }
    }


    /**
     * <p>
     * Encode Value inputStream to MD5 for the src InputStream.
     *
     * @param inputStream the original InputStream for encode.
     * @return the md5 code for the inputStream argument
     */
    private static String get32Encode(InputStream inputStream) {
        if(null == inputStream){
            return null;
        }
        byte[] buffer = new byte[1024];
        int len;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Reads in 1 KB chunks and passes only len bytes, so the stale tail of the buffer
            // after a short read is never hashed.
            while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                md5.update(buffer, 0, len);
            }
            char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                    'd', 'e', 'f' };
            byte[] md5ByteArray = md5.digest();
            StringBuilder resultBuilder = new StringBuilder();
            for (byte value : md5ByteArray) {
                addHexChar(hexDigits, value, resultBuilder);
            }
            return resultBuilder.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Read or algorithm failures are logged and give null instead of throwing, so a
            // partial digest is never returned.
            LoggerUtils.error("MD5 encryption process error.",MD5Utils.class,e);
        } finally {
            try {
                // Runs on success and failure alike, so the caller's stream is always closed here.
                inputStream.close();
            } catch (IOException e) {
                LoggerUtils.error("InputStream close error.",MD5Utils.class,e);
            }
        }
        return null;
    }

    /**
     * <p>
     * Add hex char to the destinationBuilder.
     *
     * @param sourceHexDigits the hex char
     * @param sourceValue  need to add to dest
     * @param destBuilder use for append the hex char
     */
    private static void addHexChar(char sourceHexDigits[],
                                          byte sourceValue,
                                          StringBuilder destBuilder){
        // The byte is sign-extended to int before the shift, and & 0x0f keeps the index in 0..15.
        // Byte -1 (0xff) appends "ff".
        destBuilder.append(sourceHexDigits[(sourceValue >>> 4) & 0x0f]);
        destBuilder.append(sourceHexDigits[sourceValue & 0x0f]);
    }

    public static void main(String[] args) {
        LoggerUtils.info(encode("123456"), MD5Utils.class);
    }

}
