/*
 * Reads and writes user settings and session values in the preferences store returned by
 * CommonBase.getSharedPreferences2, with a static getter and setter for each key. Each setter
 * commits synchronously and ignores the boolean result. Several keys have the current operator ID
 * appended, so each operator on the device keeps separate star, phone, exam and status values;
 * those getters only see a value while the same operator is current as when it was saved.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.util.CommonBase;

/**
 * 获取公共数据
 *
 */
public class UserInfoUtil {

	public static String getJigou() {
		return CommonBase.getSharedPreferences2().getString("jigou", "");
	}

	public static void setJigou(String key) {
		CommonBase.getSharedPreferences2().edit().putString("jigou", key).commit();;
	}

	/**
	 * Reads true until setMuFirstStartDone has stored false, so a first-start path gated on it
	 * runs until that call is made.
	 */
	public static boolean isMuFirstStart() {
		return CommonBase.getSharedPreferences2().getBoolean("isMuFirstStart_flag", true);
	}

	public static void setMuFirstStartDone() {
		CommonBase.getSharedPreferences2().edit().putBoolean("isMuFirstStart_flag", false).commit();
	}

	public static boolean isUploadLog() {
		return CommonBase.getSharedPreferences2().getBoolean("isUploadLog", false);
	}

	public static void setUploadLog(boolean isUploadLog) {
		CommonBase.getSharedPreferences2().edit().putBoolean("isUploadLog", isUploadLog).commit();
	}

	/**
	 * TextUtils.isEmpty treats both a null and an empty device ID as missing, which gives "-1";
	 * otherwise the ID gets the "AND" prefix, so "abc" becomes "ANDabc".
	 */
	public static String getAndroidUserKey() {

		if (TextUtils.isEmpty(CommonBase.getDeviceId())) {
			return "-1";
		}

		return "AND"+CommonBase.getDeviceId();
	}

	public static String getSessionKeyUrl() {
		return CommonBase.getSharedPreferences2().getString("sessionKeyUrl", "");
	}

	public static void setSessionKeyUrl(String sessionKeyUrl) {
		CommonBase.getSharedPreferences2().edit().putString("sessionKeyUrl", sessionKeyUrl).commit();
	}

	public static String getSessionKey() {
		return CommonBase.getSharedPreferences2().getString("sessionKey", "");
	}

	public static void setSessionKey(String sessionKey) {
		CommonBase.getSharedPreferences2().edit().putString("sessionKey", sessionKey).commit();
	}

	public static String getNewSessionKeyUrl() {
		return CommonBase.getSharedPreferences2().getString("newSessionKeyUrl", "");
	}

	public static void setNewSessionKeyUrl(String newSessionKeyUrl) {
		CommonBase.getSharedPreferences2().edit().putString("newSessionKeyUrl", newSessionKeyUrl).commit();
	}

	public static int getKeyUseTimes() {
		return CommonBase.getSharedPreferences2().getInt("keyUseTimes", 0);
	}

	public static void setKeyUseTimes(int keyUseTimes) {
		CommonBase.getSharedPreferences2().edit().putInt("keyUseTimes", keyUseTimes).commit();
	}

	public static String getMyKeyPin() {
		return CommonBase.getSharedPreferences2().getString("ld_myKeyPin", "");
	}

	public static void setMyKeyPin(String pin) {
		CommonBase.getSharedPreferences2().edit().putString("ld_myKeyPin", pin).commit();
	}

	/**
	 * 获取运单跨区域的控制提示方式的阈值
	 */
	public static int getBeyondZoneThreshold() {
		// Falls back to 3 when no threshold has been saved.
		return CommonBase.getSharedPreferences2().getInt("beyondZoneThreshold", 3);
	}

	public static void setBeyondZoneThreshold(int threshold) {
		CommonBase.getSharedPreferences2().edit().putInt("beyondZoneThreshold", threshold).commit();
	}

	public static void setJrUrlList(String jrUrlList){
		CommonBase.getSharedPreferences2().edit().putString("JRUrlList", jrUrlList).commit();
	}
	public static String getJrUrlList() {
		return CommonBase.getSharedPreferences2().getString("JRUrlList", "");
	}

	public static int getStar() {
		// The key is "star" plus the operator ID, so operator "1001" reads "star1001"; an unsaved
		// value reads 0.
		return CommonBase.getSharedPreferences2().getInt("star"+CommonBase.getOperatorId(), 0);
	}

	public static void setStar(int star) {
		CommonBase.getSharedPreferences2().edit().putInt("star"+CommonBase.getOperatorId(), star).commit();
	}

	public static void setTelephone(String telephone) {
		CommonBase.getSharedPreferences2().edit().putString("telephone"+CommonBase.getOperatorId(), telephone).commit();
	}

	public static String getTelephone() {
		return CommonBase.getSharedPreferences2().getString("telephone"+CommonBase.getOperatorId(), "");
	}

	/**
	 * Empty input returns early and leaves any earlier stored number in place; otherwise the value
	 * is decoded by DesUtil.decodeBase64Des and the decoded result is stored under the
	 * per-operator encrypMobilePhone key.
	 */
	public static void saveEncryptedMobilePhone(String encryptedMobilePhone) {
		if(TextUtils.isEmpty(encryptedMobilePhone)){
			return;
		}
		String sourceMobilePhone = DesUtil.decodeBase64Des(encryptedMobilePhone);
		CommonBase.getSharedPreferences2().edit().putString("encrypMobilePhone"+CommonBase.getOperatorId(), sourceMobilePhone).commit();;
	}

	/**
	 * Prefers the number saved by saveEncryptedMobilePhone and falls back to the one saved by
	 * setTelephone, which gives "" when neither exists for this operator.
	 */
	public static String getMobilePhone() {
		String mMobilePhone = CommonBase.getSharedPreferences2().getString("encrypMobilePhone" + CommonBase.getOperatorId(), "");
		if(TextUtils.isEmpty(mMobilePhone)){
			return getTelephone();
		}
		return mMobilePhone;
	}

	public static void setExam(int exam) {
		CommonBase.getSharedPreferences2().edit().putInt("exam"+CommonBase.getOperatorId(), exam).commit();
	}

	public static int getExam() {
		return CommonBase.getSharedPreferences2().getInt("exam"+CommonBase.getOperatorId(), 0);
	}

	/**
	 * Generic access to the same store, so a key passed here can read or overwrite any string
	 * value that the named methods use.
	 */
	public static String getStringByKey(String key){
		return CommonBase.getSharedPreferences2().getString(key, "");
	}

	public static void setValueByKey(String key,String value){
		CommonBase.getSharedPreferences2().edit().putString(key, value).commit();
	}

	/**
	 * 用户状态（个人信息接口的结果码），3 表示受限用户；未保存过时为 0
	 */
	public static int getUserStatus() {
		return CommonBase.getSharedPreferences2().getInt("userStatus"+CommonBase.getOperatorId(), 0);
	}

	public static void setUserStatus(int status) {
		CommonBase.getSharedPreferences2().edit().putInt("userStatus"+CommonBase.getOperatorId(), status).commit();
	}

	/**
	 * 金融支付请求的扩展字段1：当前操作员编号
	 */
	public static String getExt1() {
		// Reads no preference; the operator ID comes straight from CommonBase on every call.
		return CommonBase.getOperatorId();
	}
}
