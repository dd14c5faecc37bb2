/*
 * Reads the day-change service company profile fields from the shared preferences returned by
 * CommonBase, each under a "daychange_" key prefix. Every getter returns an empty string when the
 * preferences are unavailable or the key is missing.
 */
package com.jd.mrd.jdhelp.daychange.utils;

import android.content.SharedPreferences;

import com.jd.mrd.jdhelp.base.util.CommonBase;

/**
 * 日内调服务公司资料，存在公共 SharedPreferences 中
 */
public class DayChangeCommonBase {

	private static String get(String key) {
		SharedPreferences sp = CommonBase.getSharedPreferences2();
		// An empty string rather than null, so callers can show the value without a null check.
		return sp == null ? "" : sp.getString("daychange_" + key, "");
	}

	public static String getCompanyName() {
		return get("companyName");
	}

	public static String getCompanyNo() {
		return get("companyNo");
	}

	public static String getSocialCreditCode() {
		return get("socialCreditCode");
	}

	public static String getBusinessArea() {
		return get("businessArea");
	}

	public static String getLegalPerson() {
		return get("legalPerson");
	}

	public static String getContactPhone() {
		return get("contactPhone");
	}

	public static String getLoginName() {
		return get("loginName");
	}

	public static String getAreaGroup() {
		return get("areaGroup");
	}

	public static String getContact() {
		return get("contact");
	}
}
