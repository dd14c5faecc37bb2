/*
 * Answers yes/no questions about a waybill from three inputs: single characters at fixed positions
 * of the waybill sign, exact codes in a comma-separated special-needs list, and an integer receive
 * flag. Every sign check goes through getWaybillsignIndex, so a null, empty or too short sign
 * makes each of them return false.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.text.TextUtils;

/**
 * 运单标识（waybillSign）、特殊需求（specialNeeds）及收货标识（receiveFlag）的判断。
 * waybillSign 的位置从 1 开始计数
 */
public class DeliveryUtils {

	/** 第 25 位：付款方式，2 到付需收款，3 现结 */
	private static final int INDEX_PAY_TYPE = 25;
	/** 第 33 位：6 表示妥投需短信验证码 */
	private static final int INDEX_SMS_VERIFY = 33;
	/** 第 36 位：1 表示包装服务需付费 */
	private static final int INDEX_PAY_PACK = 36;
	/** 第 54 位：1 表示妥投需采集温度 */
	private static final int INDEX_TEMPERATURE = 54;

	/** 特殊需求：整单协商再投 */
	private static final String SPECIAL_WHOLE_CONSULT_REDELIVERY = "11";
	/** 特殊需求：包裹协商再投 */
	private static final String SPECIAL_PACKAGE_CONSULT_REDELIVERY = "12";

	/** 收货标识：1 支持明细半收，2 支持包裹半收 */
	private static final int RECEIVE_FLAG_DETAIL_HALF = 1;
	private static final int RECEIVE_FLAG_PACKAGE_HALF = 2;

	/**
	 * 取运单标识第 index 位（从 1 计数）的字符，标识为空或长度不够时返回空串
	 */
	public static String getWaybillsignIndex(String waybillSign, int index) {
		if (TextUtils.isEmpty(waybillSign) || index < 1 || waybillSign.length() < index) {
			return "";
		}
		// Converts the 1-based position to a 0-based substring; for example, index 25 returns the
		// single character at offset 24.
		return waybillSign.substring(index - 1, index);
	}

	/**
	 * 妥投是否需要短信验证码
	 */
	public static boolean isNeedVerifySms(String waybillSign) {
		return "6".equals(getWaybillsignIndex(waybillSign, INDEX_SMS_VERIFY));
	}

	/**
	 * 妥投时是否需要收款（到付）
	 */
	public static boolean isNeedPay(String waybillSign) {
		// isNeedPay and isPayNow read the same position, so at most one of them is true for any
		// sign.
		return "2".equals(getWaybillsignIndex(waybillSign, INDEX_PAY_TYPE));
	}

	/**
	 * 揽收时是否需要现结
	 */
	public static boolean isPayNow(String waybillSign) {
		return "3".equals(getWaybillsignIndex(waybillSign, INDEX_PAY_TYPE));
	}

	/**
	 * 包装服务是否需要付费
	 */
	public static boolean isPayPack(String waybillSign) {
		return "1".equals(getWaybillsignIndex(waybillSign, INDEX_PAY_PACK));
	}

	/**
	 * 妥投时是否需要采集温度
	 */
	public static boolean isTemperatureCollection(String waybillSign) {
		return "1".equals(getWaybillsignIndex(waybillSign, INDEX_TEMPERATURE));
	}

	/**
	 * 特殊需求（逗号分隔的编码）中是否含有 tag
	 */
	public static boolean isContainsSpecialTag(String specialNeeds, String tag) {
		if (TextUtils.isEmpty(specialNeeds) || TextUtils.isEmpty(tag)) {
			return false;
		}
		for (String need : specialNeeds.split(",")) {
			// Matches whole codes only. "11, 12" splits into "11" and " 12", which trim to both
			// codes, while "111" does not count as containing "11".
			if (tag.equals(need.trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否支持整单协商再投
	 */
	public static boolean isSupportWholeConsultRedelivery(String specialNeeds) {
		return isContainsSpecialTag(specialNeeds, SPECIAL_WHOLE_CONSULT_REDELIVERY);
	}

	/**
	 * 是否支持包裹协商再投
	 */
	public static boolean isSupportPackageConsultRedelivery(String specialNeeds) {
		return isContainsSpecialTag(specialNeeds, SPECIAL_PACKAGE_CONSULT_REDELIVERY);
	}

	/**
	 * 是否支持明细半收
	 */
	public static boolean isSupportDetailHalfReceive(Integer receiveFlag) {
		// Flags are compared by exact value, so the two half-receive checks never both hold, and
		// null means neither.
		return receiveFlag != null && receiveFlag.intValue() == RECEIVE_FLAG_DETAIL_HALF;
	}

	/**
	 * 是否支持包裹半收
	 */
	public static boolean isSupportPackageHalfReceive(Integer receiveFlag) {
		return receiveFlag != null && receiveFlag.intValue() == RECEIVE_FLAG_PACKAGE_HALF;
	}
}
