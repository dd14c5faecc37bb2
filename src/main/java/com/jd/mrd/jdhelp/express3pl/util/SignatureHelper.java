/*
 * Keeps express3pl's local data in its own private SharedPreferences: the operator profile
 * assembled from CommonBase, the callback phone for bulk notices, the date and waybill ids already
 * notified that day, and notice templates per type. Lists are stored as JSON strings through one
 * shared Gson instance, and template texts under keys built from the type and the part. The
 * saved-date and saved-waybill methods are aliases for the notice-date and noticed-id methods and
 * share the same keys. Writes use commit, so they finish synchronously before returning.
 */
package com.jd.mrd.jdhelp.express3pl.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.express3pl.bean.UserInfoBean;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 三方快递本地保存的数据：登录人信息、群发通知的回拨电话与当天已通知的运单号、通知模板。
 * 都存在 express3pl 自己的 SharedPreferences 里，列表按 JSON 保存。
 */
public class SignatureHelper {

	private static final String PREFERENCES_NAME = "express3pl";

	private static final String KEY_NOTICE_TEL = "noticeTel";
	private static final String KEY_LAST_NOTICE_DATE = "lastNoticeDate";
	private static final String KEY_NOTICED_IDS = "noticedIds";

	/** 通知模板类型：2 订单类型通知，3 配送通知 */
	public static final int TEMPLATE_ORDER_TYPE = 2;
	public static final int TEMPLATE_DELIVERY = 3;

	private static final Gson gson = new Gson();

	public static SharedPreferences getPreferences() {
		// Looked up again on each call rather than cached; MODE_PRIVATE keeps the file to this
		// app.
		return MrdApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 当前登录人：账号、姓名、员工号、站点、大区都取自登录时保存的数据
	 */
	public static UserInfoBean getUserInfo() {
		UserInfoBean info = new UserInfoBean();
		info.setName(CommonBase.getErp());
		info.setRealName(CommonBase.getOperatorName());
		info.setStaffNo(CommonBase.getOperatorId());
		info.setSiteCode(CommonBase.getstationid());
		info.setSiteName(CommonBase.getZDZdName());
		info.setOrgName(CommonBase.getAreaName());
		// The org id defaults to 0 and stays 0 when CommonBase's value can't be parsed; "12" gives
		// 12, while an empty or non-numeric value gives 0.
		Integer orgId = 0;
		try {
			orgId = Integer.valueOf(CommonBase.getorgId());
		} catch (Exception e) {
		}
		info.setOrgId(orgId);
		return info;
	}

	/**
	 * 电子签名记录里的操作人信息，同 getUserInfo
	 */
	public static UserInfoBean getSignatureInfo() {
		return getUserInfo();
	}

	/**
	 * 当天已通知过的运单号与其日期：群发页用来排除当天已通知的运单，与 getNoticedIds、getLastNoticeDate 是同一份数据
	 */
	public static String getSavedDate() {
		return getLastNoticeDate();
	}

	public static void setSavedDate(String date) {
		saveLastNoticeDate(date);
	}

	public static List<String> getSavedWaybillCodes() {
		return getNoticedIds();
	}

	public static void setSavedWaybillCodes(List<String> codes) {
		saveNoticedIds(codes);
	}

	public static String getNoticeTel() {
		return getPreferences().getString(KEY_NOTICE_TEL, "");
	}

	public static void saveNoticeTel(String tel) {
		getPreferences().edit().putString(KEY_NOTICE_TEL, tel).commit();
	}

	public static String getLastNoticeDate() {
		return getPreferences().getString(KEY_LAST_NOTICE_DATE, "");
	}

	public static void saveLastNoticeDate(String date) {
		getPreferences().edit().putString(KEY_LAST_NOTICE_DATE, date).commit();
	}

	public static List<String> getNoticedIds() {
		return readList(KEY_NOTICED_IDS);
	}

	public static void saveNoticedIds(List<String> ids) {
		writeList(KEY_NOTICED_IDS, ids);
	}

	/**
	 * 保存 getTemplate 取回的模板：notice 为发给服务端的通知内容，phone、sms 为页面上显示的语音和短信文字
	 */
	public static void saveTemplate(int type, String notice, String phone, String sms) {
		// All three parts are written in one edit, and a null part is stored as an empty string so
		// later reads don't need a null check.
		getPreferences().edit()
				.putString(templateKey(type, "notice"), notice == null ? "" : notice)
				.putString(templateKey(type, "phone"), phone == null ? "" : phone)
				.putString(templateKey(type, "sms"), sms == null ? "" : sms)
				.commit();
	}

	public static String getOrderTypeNotice() {
		return getTemplate(TEMPLATE_ORDER_TYPE, "notice");
	}

	public static String getOrderTypePhone() {
		return getTemplate(TEMPLATE_ORDER_TYPE, "phone");
	}

	public static String getOrderTypeSms() {
		return getTemplate(TEMPLATE_ORDER_TYPE, "sms");
	}

	public static String getDeliveryNotice() {
		return getTemplate(TEMPLATE_DELIVERY, "notice");
	}

	public static String getDeliveryPhone() {
		return getTemplate(TEMPLATE_DELIVERY, "phone");
	}

	public static String getDeliverySms() {
		return getTemplate(TEMPLATE_DELIVERY, "sms");
	}

	private static String getTemplate(int type, String part) {
		return getPreferences().getString(templateKey(type, part), "");
	}

	private static String templateKey(int type, String part) {
		// Builds keys such as "template_3_sms" for type 3 and part "sms".
		return "template_" + type + "_" + part;
	}

	private static List<String> readList(String key) {
		String json = getPreferences().getString(key, "");
		List<String> list = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				// The anonymous TypeToken keeps the List<String> element type, which a plain
				// List.class would lose.
				list = gson.fromJson(json, new TypeToken<List<String>>() {
				}.getType());
			} catch (Exception e) {
				list = null;
			}
		}
		// An empty value, malformed JSON and a JSON null all yield a new empty list, so callers
		// never get null.
		return list == null ? new ArrayList<String>() : list;
	}

	private static void writeList(String key, List<String> list) {
		// A null list is stored as an empty JSON array, so readList gives back an empty list
		// rather than nothing.
		getPreferences().edit().putString(key, gson.toJson(list == null ? new ArrayList<String>() : list)).commit();
	}
}
