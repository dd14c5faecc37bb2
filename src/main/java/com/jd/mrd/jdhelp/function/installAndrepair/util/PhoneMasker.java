/*
 * mask forwards to the inherited maskPhone, giving pages a shorter name for the same result.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.util;

import com.jd.mrd.jdhelp.installandrepair.util.Utils;

/**
 * 手机号打码（11 位号码中间四位换成 ****），另有 getSdkVersion（继承自 Utils）。
 */
public class PhoneMasker extends Utils {

	public static String mask(String phone) {
		return maskPhone(phone);
	}
}
