/*
 * Gates android.util.Log calls by one static threshold shared across the process, and splits long
 * messages into chunks at error level. A message prints when the bit value of its level is at
 * least the threshold, so higher values mean more severe levels.
 */
package com.selroza.risk.assist.info.info_get.common;

import android.util.Log;

/**
 *       日志类，封装android.util.Log方法，级别不低于指定级别的才打印,
 *       并且将过长的data进行分段打印.
 * */
public class LorasLogUtil {

	private LorasLogUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	public final static int l_all = 0;
	public final static int l_e = 1 << 5;
	public final static int l_w = 1 << 4;
	public final static int l_i = 1 << 3;
	public final static int l_d = 1 << 2;
	public final static int l_v = 1 << 1;
	public final static int l_no = 1 << 10;

	/**
	 * The default of 0 lets every level print. Setting l_no (1024) exceeds all levels and silences
	 * them.
	 */
	private static int level = l_all;

	private static final String TAG = "RISKSDK";

	// 分段打印时每段的最大长度
	private static int LOG_MAXLENGTH = 2000;

	/**
	 *  设置打印级别
	 * */
	public static void setLevel(int level) {
		// Example: setLevel(l_w) sets 16, so e (32) and w (16) still print while i (8), d (4) and
		// v (2) are dropped.
		LorasLogUtil.level = level;
	}

	/**
	 *        判断打印级别，后重写android.util.log.i()方法
	 * */
	public static void i(String msg) {
		if (l_i >= level) {
			Log.i(TAG, msg);
		}
	}

	/**
	 *        判断打印级别，后重写d方法
	 * */
	public static void d(String msg) {
		if (l_d >= level) {
			Log.d(TAG, msg);
		}
	}

	/**
	 *        判断打印级别，后重写w方法
	 * */
	public static void w(String msg) {
		if (l_w >= level) {
			Log.w(TAG, msg);
		}
	}

	/**
	 *  判断打印级别，后重写e方法
	 * */
	public static void e(String msg) {
		if (l_e >= level) {
			Log.e(TAG, msg);
		}
	}

	/**
	 *        判断打印级别，后重写v方法
	 * */
	public static void v(String msg) {
		if (l_v >= level) {
			Log.v(TAG, msg);
		}
	}

	/**
	 *        判断打印级别，后重写android.util.log.i()方法
	 * */
	public static void i(String tag, String msg) {
		// The two-argument variants apply the same gate but log under the caller's tag instead of
		// TAG.
		if (l_i >= level) {
			Log.i(tag, msg);
		}
	}

	/**
	 *        判断打印级别，后重写d方法
	 * */
	public static void d(String tag, String msg) {
		if (l_d >= level) {
			Log.d(tag, msg);
		}
	}

	/**
	 *        判断打印级别，后重写w方法
	 * */
	public static void w(String tag, String msg) {
		if (l_w >= level) {
			Log.w(tag, msg);
		}
	}

	/**
	 *  判断打印级别，后重写e方法
	 * */
	public static void e(String tag, String msg) {
		if (l_e >= level) {
			Log.e(tag, msg);
		}
	}

	/**
	 *        判断打印级别，后重写v方法
	 * */
	public static void v(String tag, String msg) {
		if (l_v >= level) {
			Log.v(tag, msg);
		}
	}

	/**
	 *        判断打印级别，后以e级分段打印较长的数据
	 * */
	public static void logLong(String tag, String msg) {
		if(l_e>=level){
			int strLength = msg.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			// The loop caps output at 1000 chunks, that is 2,000,000 characters, and drops the
			// rest. Example: a 4500-character message prints as 0–2000, 2000–4000 and 4000–4500.
			for (int i = 0; i < 1000; i++) {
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
	}
}
