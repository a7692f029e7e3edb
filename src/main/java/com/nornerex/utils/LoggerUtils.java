/*
 * Static SLF4J front end: each call looks up the logger named after the passed class and forwards
 * the message, filling {} placeholders from the arguments in order. An exception goes either
 * through a Throwable-taking overload without placeholders, or through the last error overload,
 * after the placeholder arguments.
 */
package com.nornerex.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * 日志工具类，基于 SLF4J，日志名为传入的类，消息中使用 {} 占位符
 * </p>
 */
public class LoggerUtils {

    private LoggerUtils() {
    }

    public static void debug(String message, Class<?> clazz, Object... args) {
        LoggerFactory.getLogger(clazz).debug(message, args);
    }

    public static void info(String message, Class<?> clazz, Object... args) {
        LoggerFactory.getLogger(clazz).info(message, args);
    }

    public static void warn(String message, Class<?> clazz, Object... args) {
        LoggerFactory.getLogger(clazz).warn(message, args);
    }

    /**
     * Logs the throwable with its stack trace; no placeholder arguments can be passed with this
     * overload.
     */
    public static void warn(String message, Throwable throwable, Class<?> clazz) {
        LoggerFactory.getLogger(clazz).warn(message, throwable);
    }

    public static void error(String message, Class<?> clazz, Object... args) {
        LoggerFactory.getLogger(clazz).error(message, args);
    }

    public static void error(String message, Throwable throwable, Class<?> clazz) {
        LoggerFactory.getLogger(clazz).error(message, throwable);
    }

    /**
     * 记录异常日志，异常在占位符参数之前传入
     */
    public static void error(String message, Class<?> clazz, Throwable throwable, Object... args) {
        Logger logger = LoggerFactory.getLogger(clazz);
        // SLF4J logs a Throwable given as the last argument as the exception, not into a {}.
        Object[] arguments = new Object[args.length + 1];
        // For example, message "load {} failed", args {"a"} and exception e give arguments {"a",
        // e}: the text reads "load a failed" and e is printed as the exception.
        System.arraycopy(args, 0, arguments, 0, args.length);
        arguments[args.length] = throwable;
        logger.error(message, arguments);
    }
}
