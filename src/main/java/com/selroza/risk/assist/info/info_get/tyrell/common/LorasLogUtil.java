/*
 * Static wrappers over android.util.Log that write either under the fixed "RISKSDK" tag or under a
 * tag the caller passes. logLong splits long messages into pieces no longer than LOG_MAXLENGTH and
 * writes them all at error level. The class is never instantiated.
 */
package com.selroza.risk.assist.info.info_get.tyrell.common;

import android.util.Log;

/**
 * 日志打印工具类，方便调试使用
 */
public class LorasLogUtil {

	/** 日志头 */
	private static final String TAG = "RISKSDK";

	/** 禁止实例化 */
	private LorasLogUtil() {
		// Throwing here blocks instantiation by reflection as well as by normal code.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	// ===============================打印日志工具======================START

	// 通常用于记录程序的运行状态，说明程序正常运行，用于了解系统项目
	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	// 记录程序的调试信息，定位移动开发中的很多问题。
	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	// 记录程序的警告信息 ,程序中做些特殊操作
	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	// 记录程序中的错误信息,影响程序中的的接口不重要并且没导致系统崩溃
	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	// 详细的信息打印
	public static void v(String msg) {
		Log.v(TAG, msg);
	}

	// ===============================打印日志工具=======================END

	// ===============================打印日志工具(可以自定义头)=========START

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
	// ===============================打印日志工具(可以自定义头)===========END

	// ===============================打印超长字符串的日志工具===========START
	/** 日志最大长度 */
	private static int LOG_MAXLENGTH = 2000;

	/**
	 * Each piece is written with Log.e whatever the message's severity; a 4500-character message
	 * goes out as pieces 0–2000, 2000–4000 and 4000–4500.
	 */
	public static void logLong(String tag, String msg) {
		int strLength = msg.length();
		// 日志输出的起始索引
		int start = 0;
		// 日志输出的结束索引
		int end = LOG_MAXLENGTH;
		// The loop stops after 1000 pieces, so at most 2,000,000 characters are logged and
		// anything past that is dropped.
		for (int num = 0; num < 1000; num++) {
			// 假设日志上限是2000
			// 第一次循环，End=2000，Start=0，输出第一段2000长度的日志
			// 第二次循环，End=4000，Start=2000，若剩余长度不超过End，则输出剩下的部分
			if (strLength > end) {
				Log.e(tag, msg.substring(start, end));
				start = end;
				end = end + LOG_MAXLENGTH;
			} else {
				Log.e(tag, msg.substring(start, strLength));
				break;
			}
		}
	}
	// ===============================打印超长字符串的日志工具===========END

}
