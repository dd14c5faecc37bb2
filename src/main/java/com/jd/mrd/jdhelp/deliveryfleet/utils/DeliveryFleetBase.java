/*
 * Gives static access to driver data. The driver code and carrier type are read from CommonBase,
 * while erp, type, mobile and two sets of plate number plus province index are stored in this
 * module's own private preferences file. Every setter writes with commit, so the value is on disk
 * when it returns, and every call looks the preferences up again through MrdApplication.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.mrdframework.core.MrdApplication;

/**
 * 车队模块的本地信息：司机编码、承运商类型取自登录信息（CommonBase），
 * 自营司机的 erp、手机号以及上次录入的车牌保存在本模块自己的偏好文件中
 */
public class DeliveryFleetBase {

	private static final String PREFS_NAME = "DeliveryFleetBase";
	private static final String KEY_ERP = "erp";
	private static final String KEY_TYPE = "type";
	private static final String KEY_MOBILE = "mobile";
	private static final String KEY_CAR_NO = "carNo";
	/**
	 * Plates are kept twice, once for taking a task and once for signing or sending. Each is
	 * stored as a plate string plus a province index, and the two pairs are independent.
	 */
	private static final String KEY_CAR_NO_TITLE_INDEX = "carNoTitleIndex";
	private static final String KEY_SIGN_CAR_NO = "signCarNo";
	private static final String KEY_SIGN_CAR_TITLE_INDEX = "signCarTitleIndex";

	private static SharedPreferences getPrefs() {
		return MrdApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 司机编码（登录接口返回的账号编码）
	 */
	public static String getDriverCode() {
		return CommonBase.getDriverCode();
	}

	/**
	 * 承运商类型（1 为自营）
	 */
	public static int getCarrierType() {
		return CommonBase.getCarrierType();
	}

	public static void setErp(String erp) {
		getPrefs().edit().putString(KEY_ERP, erp).commit();
	}

	public static void setType(int type) {
		getPrefs().edit().putInt(KEY_TYPE, type).commit();
	}

	public static void setMobile(String mobile) {
		getPrefs().edit().putString(KEY_MOBILE, mobile).commit();
	}

	/**
	 * 取任务时录入的车牌号（不含省份简称），没有时为空串
	 */
	public static String getCarNo() {
		return getPrefs().getString(KEY_CAR_NO, "");
	}

	public static void setCarNo(String carNo) {
		getPrefs().edit().putString(KEY_CAR_NO, carNo).commit();
	}

	/**
	 * 取任务时选择的车牌省份简称下标
	 */
	public static int getCarNoTitleIndex() {
		return getPrefs().getInt(KEY_CAR_NO_TITLE_INDEX, 0);
	}

	public static void setCarNoTitleIndex(int index) {
		getPrefs().edit().putInt(KEY_CAR_NO_TITLE_INDEX, index).commit();
	}

	/**
	 * 签到/发车时录入的车牌号，没有时为空串
	 */
	public static String getSignCarNo() {
		return getPrefs().getString(KEY_SIGN_CAR_NO, "");
	}

	public static void setSignCarNo(String carNo) {
		getPrefs().edit().putString(KEY_SIGN_CAR_NO, carNo).commit();
	}

	public static int getSignCarTitleIndex() {
		return getPrefs().getInt(KEY_SIGN_CAR_TITLE_INDEX, 0);
	}

	public static void setSignCarTitleIndex(int index) {
		getPrefs().edit().putInt(KEY_SIGN_CAR_TITLE_INDEX, index).commit();
	}

	/**
	 * 清除本模块保存的全部信息
	 */
	public static void clearAll() {
		// Clears only this module's file; the driver code and carrier type held by CommonBase
		// stay.
		getPrefs().edit().clear().commit();
	}
}
