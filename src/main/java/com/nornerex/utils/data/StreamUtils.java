/*
 * Small stream helpers: one closes a stream and logs errors rather than throwing them, the other
 * reads a whole InputStream into text.
 */
package com.nornerex.utils.data;

import com.nornerex.exception.SystemException;
import com.nornerex.utils.LoggerUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 流相关辅助类
 * 
 *
 */
public class StreamUtils {

	private StreamUtils() {}

	/**
	 * 关闭流
	 * @param stream 流
	 * @param errorMessage 异常消息
	 */
	public static void closeStream(Closeable stream, String errorMessage) {
		// A null stream is ignored, and a failing close is only logged with the given message.
		if(null != stream) {
			try {
				stream.close();
			}catch(IOException e) {
				LoggerUtils.error(errorMessage, StreamUtils.class, e);
			}
		}
	}
	/**
	 * 将指定的 InputStream 转换成 String
	 * @param in 需要转换的流
	 * @return the String content 返回相应的字符串
	 * @throws SystemException 当IO操作发生异常时，抛该异常，该异常为运行时异常
	 */
	public static String convertToString(InputStream in) {
		if (null == in) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// Reading uses the platform default charset, and the caller's stream is closed when
		// reading ends.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
			String data = null;
			while ((data = br.readLine()) != null) {
				// Every line gets \n appended, so a\r\nb becomes a\nb\n: line endings are
				// normalized and a trailing newline is always added.
				sb.append(data).append("\n");
			}
		} catch (FileNotFoundException e) {
			throw new SystemException("cann't not find specified file", e);
		} catch (IOException e) {
			throw new SystemException("IO exception when reading file contents", e);
		}
		return sb.toString();
	}
}
