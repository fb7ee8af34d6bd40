/*
 * Logging wrapper that tags each message with the caller's source file name and prefixes it with
 * the caller's method and line, printing only while isDebug is true.
 */
package com.fenronia.feng.utils;

import android.util.Log;

/**
 * @描述  日志封装类
 */


public class LogUtils {

	/**
	 * Defaults to false, so nothing is logged until it is set.
	 */
	public static boolean isDebug;// 是否需要打印
	private static String className; // log所在类名
	private static String methodName;// log方法名字
	private static int lineNumber; // log行数

	private static void getLogInfo(StackTraceElement[] sts) {
		// With isDebug false the fields keep stale or default values, and nothing is logged.
		if (!isDebug) {
			return;
		}
		// Index 1 is the caller of i, v, d, w or e, because the Throwable is built inside those
		// methods and index 0 is that method itself.
		className = sts[1].getFileName();
		methodName = sts[1].getMethodName();
		lineNumber = sts[1].getLineNumber();
	}

	public static void i(String msg) {
		getLogInfo(new Throwable().getStackTrace());
		if (isDebug) Log.i(className, createLog(msg));
	}

	public static void v(String msg) {
		getLogInfo(new Throwable().getStackTrace());
		if (isDebug) Log.v(className, createLog(msg));
	}

	public static void d(String msg) {
		getLogInfo(new Throwable().getStackTrace());
		if (isDebug) Log.d(className, createLog(msg));
	}

	public static void w(String msg) {
		getLogInfo(new Throwable().getStackTrace());
		if (isDebug) Log.w(className, createLog(msg));
	}

	public static void e(String msg) {
		getLogInfo(new Throwable().getStackTrace());
		if (isDebug) Log.e(className, createLog(msg));
	}

	private static String createLog(String log) {

		StringBuffer buffer = new StringBuffer();
		buffer.append(methodName);
		// Produces text like "onCreate(Main.java:42)msg", with no space before the message.
		buffer.append("(").append(className).append(":").append(lineNumber).append(")");
		buffer.append(log);

		return buffer.toString();
	}

}
