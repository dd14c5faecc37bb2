package com.jd.mrd.jdhelp.base.a;

import com.jd.mrd.jdhelp.base.util.CommonBase;

/**
 * 另一名称（express3pl 的请求 bean 用）：k() 同 CommonBase.isDevelopMode()，开发模式下打印请求日志。
 */
public class d {

	public static boolean k() {
		return CommonBase.isDevelopMode();
	}
}
