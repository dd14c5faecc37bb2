/*
 * Keeps the logged-in user's profile, organisation, carrier and driver, role, menu and environment
 * settings in one private SharedPreferences file, with a static getter and setter per key. All
 * accessors except getDeviceId go through getSharedPreferences2, which opens the file from the
 * MrdApplication instance on first use and reuses it after that, so that instance must exist
 * before any call. Setters write with commit, which blocks until the value is saved. The later
 * methods are aliases that forward to the earlier ones, so several names share one key and one
 * default, and changing a key or default changes all of them.
 */
package com.jd.mrd.jdhelp.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonBase {
	public static String logTag 						 = "CommonBase";
    /**
     * Null until the first accessor runs, then holds the opened store. It is declared above
     * cachedSiteUserRole, so its explicit null initializer runs before that field's initializer
     * opens the store. If the order were reversed, the null would overwrite the opened store and
     * the next call would open it again.
     */
    public static SharedPreferences sharedPreferences=null;

    /**
     * Opens the preferences file on the first call and caches it in sharedPreferences, and later
     * calls return the cached object. Because of this, the log line appears only on that first
     * open.
     */
    public static SharedPreferences getSharedPreferences2() {
        if(sharedPreferences==null) {
            JDLog.log("CommonBase", " -->> sharedPreferences:" + sharedPreferences);
            sharedPreferences = MrdApplication.getInstance().getSharedPreferences("JdLogisticsAndroidClient", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
    /**
     * Writes the key project_no, and setProjectNo forwards here.
     */
    public static void set_ProjectNo(String projectNo) {
        getSharedPreferences2().edit().putString("project_no", projectNo).commit();
    }

    public static void setSid(String sid) {
        getSharedPreferences2().edit().putString("sid", sid).commit();
    }

    /**
     * Returns an empty string when no sid has been stored.
     */
    public static String getSid() {
        return getSharedPreferences2().getString("sid", "");
    }

    public static void setFormaKey(String formalKey) {
        getSharedPreferences2().edit().putString("formalKey", formalKey).commit();
    }

    /**
     * Empty string when unset; setFormalKey forwards to the setter above.
     */
    public static String getFormaKey() {
        return getSharedPreferences2().getString("formalKey", "");
    }

    public static void setMultiStageRole(int role) {
        getSharedPreferences2().edit().putInt("multistagerole", role).commit();
    }

    /**
     * Returns 8 when multistagerole was never written, and setMultiStageRole is its only writer in
     * this class.
     */
    public static int getMultiStageRole() {
        return getSharedPreferences2().getInt("multistagerole", 8);
    }

    /**
     * app_username is the fallback that getJdAccount, getLoginName and getSignatureParam use when
     * their own keys are empty, so clearing it affects all three.
     */
    public static void setAppUsername(String username) {
        getSharedPreferences2().edit().putString("app_username", username).commit();
    }

    public static String getAppUsername() {
        return getSharedPreferences2().getString("app_username", "");
    }

    public static void setOperatorName(String operatorName) {
        getSharedPreferences2().edit().putString("operatorName", operatorName).commit();
    }

    public static String getOperatorName() {
        return getSharedPreferences2().getString("operatorName", "");
    }

    /**
     * Defaults to "0" rather than empty, as do orgId, operatorID and stationId. setZdId writes
     * this key and also copies the value into stationId.
     */
    public static String getZDID() {
        return getSharedPreferences2().getString("zDID", "0");
    }

    public static String getorgId() {
        return getSharedPreferences2().getString("orgId", "0");
    }

    public static void setorgID(String orgId) {
        getSharedPreferences2().edit().putString("orgId", orgId).commit();
    }


    /**
     * Returns "0" when unset, and getOperatorCode returns this same value.
     */
    public static String getOperatorId() {
        return getSharedPreferences2().getString("operatorID", "0");
    }

    public static void setOperatorId(String operatorID) {
        getSharedPreferences2().edit().putString("operatorID", operatorID).commit();
    }

    /**
     * Written by setstationid, setStationId and setZdId, so whichever of those ran last decides
     * the value.
     */
    public static String getstationid() {
        return getSharedPreferences2().getString("stationId", "0");
    }

    public static void setstationid(String stationid) {
        getSharedPreferences2().edit().putString("stationId", stationid).commit();
    }

    public static void setZDZdName(String zddzdName) {
        getSharedPreferences2().edit().putString("zdName", zddzdName).commit();
    }

    public static String getZDZdName() {
        return getSharedPreferences2().getString("zdName", "");
    }

    /**
     * The value is stored under the key advertisementInfo.
     */
    public static void setAdvertisementUrl(String advertisementInfo) {
        getSharedPreferences2().edit().putString("advertisementInfo", advertisementInfo).commit();
    }

    public static boolean getAutoLogin() {
        return getSharedPreferences2().getBoolean("isAutoLogin", false);
    }

    public static void setAutoLogin(boolean isAutoLogin) {
        getSharedPreferences2().edit().putBoolean("isAutoLogin",isAutoLogin).commit();
    }

    /**
     * Asks the telephony service on every call and never touches the preferences.
     * TelephonyManager.getDeviceId needs the phone-state permission and can return null.
     */
    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager)MrdApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return deviceId;
    }

    public static boolean getDevelopMode() {
        return getSharedPreferences2().getBoolean("developMode", false);
    }

    /**
     * setAlphaEnvironment also writes through here, so both setters change the same developMode
     * flag.
     */
    public static void setDevelopMode(boolean developMode) {
        getSharedPreferences2().edit().putBoolean("developMode",developMode).commit();
    }


    /**
     * Returns the fixed non-empty default until setAuthorityId has stored a value.
     */
    public static String getAuthorityId() {
        return getSharedPreferences2().getString("upgradeAuthorityId", "00000000000000001");
    }

    public static void setAuthorityId(String upgradeAuthorityId) {
        getSharedPreferences2().edit().putString("upgradeAuthorityId", upgradeAuthorityId).commit();
    }

    /**
     * Starts as true and is only ever set to false, by setisFirstStartFlag or markFirstStartDone;
     * nothing in this class sets it back to true.
     */
    public static boolean getisFirstStartFlag() {
        return getSharedPreferences2().getBoolean("isFirstStart_flag", true);
    }

    // 标记已不是首次启动
    public static void setisFirstStartFlag() {
        getSharedPreferences2().edit().putBoolean("isFirstStart_flag",false).commit();
    }

    /**
     * The same interface_param value is also returned by getSessionKey.
     */
    public static String getInterfaceParam() {
        return getSharedPreferences2().getString("interface_param", "");
    }

    public static void setInterfaceParam(String interface_param) {
        getSharedPreferences2().edit().putString("interface_param", interface_param).commit();
    }

    public static String getAreaId() {
        return getSharedPreferences2().getString("areaId", "");
    }

    public static void setAreaId(String areaId) {
        getSharedPreferences2().edit().putString("areaId", areaId).commit();
    }

    public static String getOperateCenterId() {
        return getSharedPreferences2().getString("operateCenterId", "");
    }

    public static void setOperateCenterId(String operateCenterId) {
        getSharedPreferences2().edit().putString("operateCenterId", operateCenterId).commit();
    }

    public static List<String> getRoleNames() {
        // An empty set comes back when the key is absent, which gives an empty list. The list
        // order follows the set's iteration order, not the order that was passed to setRoleNames.
        Set<String> set = getSharedPreferences2().getStringSet("roleName", new HashSet<>());

        return new ArrayList<>(set);
    }

    public static void setRoleNames(List<String> roleNames) {
        // Converting to a set drops duplicates, so saving ["a","b","a"] stores two names and reads
        // back as two.
        Set<String> set = new HashSet<>(roleNames);
        getSharedPreferences2().edit().putStringSet("roleName", set).commit();
    }


    public static String getAreaName() {
        return getSharedPreferences2().getString("areaName", "");
    }

    public static void setAreaName(String areaName) {
        getSharedPreferences2().edit().putString("areaName", areaName).commit();
    }

    public static String getOperateCenterName() {
        return getSharedPreferences2().getString("operateCenterName", "");
    }

    public static void setOperateCenterName(String operateCenterName) {
        getSharedPreferences2().edit().putString("operateCenterName", operateCenterName).commit();
    }

    public static String getErp() {
        return getSharedPreferences2().getString("erp", "");
    }

    public static void setErp(String erp) {
        getSharedPreferences2().edit().putString("erp", erp).commit();
    }

    public static String getUserName() {
        return getSharedPreferences2().getString("userName", "");
    }

    public static void setUserName(String userName) {
        getSharedPreferences2().edit().putString("userName", userName).commit();
    }
	/**
	 * Read once, when the class is first initialized, so the first use of CommonBase opens the
	 * store and loads siteUserRole (default 1). setSiteUserRole writes only the preference, so
	 * after it runs this field keeps the old value while getSiteUserRole returns the new one.
	 */
	public static int cachedSiteUserRole=getSiteUserRole();
    public static int getSiteUserRole() {
        return getSharedPreferences2().getInt("siteUserRole", 1);
    }

    //设置站点用户角色
    public  static void setSiteUserRole(int siteUserRole) {
        getSharedPreferences2().edit().putInt("siteUserRole", siteUserRole).commit();
    }

    public static int getTcUserType() {
        // Returns -1 when tcUserType was never saved.
        return getSharedPreferences2().getInt("tcUserType", -1);
    }

    public static void setTcUserType(int tcUserType) {
        getSharedPreferences2().edit().putInt("tcUserType", tcUserType).commit();
    }

    public static int getCustomerType() {
        return getSharedPreferences2().getInt("customerType", 0);
    }

    //设置客户类型
    public static void setCustomerType(int customerType) {
        getSharedPreferences2().edit().putInt("customerType", customerType).commit();
    }

    public static boolean isReservation() {
        return getSharedPreferences2().getBoolean("isReservation", false);
    }

    public static void setIsReservation(boolean isReservation) {
        getSharedPreferences2().edit().putBoolean("isReservation", isReservation).commit();
    }

    public static void setCarrierCode(String carrierCode) {
        getSharedPreferences2().edit().putString("carrierCode", carrierCode).commit();
    }

    public static String getCarrierCode() {
        return getSharedPreferences2().getString("carrierCode", "");
    }

    public static void setCarrierName(String carrierName) {
        getSharedPreferences2().edit().putString("carrierName", carrierName).commit();
    }

    public static String getCarrierName() {
        return getSharedPreferences2().getString("carrierName", "");
    }

    public static int getCarrierType() {
        // Returns 1 when carrierType was never saved.
        return getSharedPreferences2().getInt("carrierType", 1);
    }

    public static void setCarrierType(int carrierType) {
        getSharedPreferences2().edit().putInt("carrierType", carrierType).commit();
    }

    public static String getDriverCode() {
        // getSignatureParam and the carrier aliases below read this key. When it is empty,
        // getSignatureParam falls back to the login name.
        return getSharedPreferences2().getString("driverCode", "");
    }

    public static void setDriverCode(String driverCode) {
        getSharedPreferences2().edit().putString("driverCode", driverCode).commit();
    }

    public static String getDriverName() {
        return getSharedPreferences2().getString("driverName", "");
    }

    public static void setDriverName(String driverName) {
        getSharedPreferences2().edit().putString("driverName", driverName).commit();
    }

    public static String getDriverMobile() {
        // getTelephone returns this same driverMobile value.
        return getSharedPreferences2().getString("driverMobile", "");
    }

    public static void setDriverMobile(String driverMobile) {
        getSharedPreferences2().edit().putString("driverMobile", driverMobile).commit();
    }

    public static void setDriverIdCard(String driverIdCard) {
        getSharedPreferences2().edit().putString("driverIdCard", driverIdCard).commit();
    }

    public static void setOwner(String owner) {
        getSharedPreferences2().edit().putString("owner", owner).commit();
    }

    public static void setGrayReleaseArea(String grayReleaseArea) {
        // The four grayRelease keys are stored independently of each other, and each is empty when
        // unset.
        getSharedPreferences2().edit().putString("grayReleaseArea", grayReleaseArea).commit();
    }

    public static String getGrayReleaseArea() {
        return getSharedPreferences2().getString("grayReleaseArea", "");
    }

    public static void setGrayReleaseCity(String grayReleaseCity) {
        getSharedPreferences2().edit().putString("grayReleaseCity", grayReleaseCity).commit();
    }

    public static String getGrayReleaseCity() {
        return getSharedPreferences2().getString("grayReleaseCity", "");
    }

    public static void setGrayReleaseSite(String grayReleaseSite) {
        getSharedPreferences2().edit().putString("grayReleaseSite", grayReleaseSite).commit();
    }

    public static String getGrayReleaseSite() {
        return getSharedPreferences2().getString("grayReleaseSite", "");
    }

    public static void setGrayReleaseUser(String grayReleaseUser) {
        getSharedPreferences2().edit().putString("grayReleaseUser", grayReleaseUser).commit();
    }

    public static String getGrayReleaseUser() {
        return getSharedPreferences2().getString("grayReleaseUser", "");
    }

    public static int getRoleIndex() {
        // Returns -1 when no role index has been saved.
        return getSharedPreferences2().getInt("role_index", -1);
    }

    public static void setRoleIndex(int index){
        getSharedPreferences2().edit().putInt("role_index", index).commit();
    }

    public static void clearRoleStr(String index){
        // Overwrites rolestr with an empty string instead of removing the key.
        getSharedPreferences2().edit().putString("rolestr", "").commit();
    }

    public static List<MenuBean> getMenuInfo() {
        // The whole menu is kept as one JSON string. When nothing is stored, the default "[]"
        // makes the parser read an empty array.
        String menuJson = getSharedPreferences2().getString("menu_info", "[]");
        return MyJSONUtil.parseArray(menuJson, MenuBean.class);
    }

    public static void setMenuInfo(List<MenuBean> menuBeanList) {
        // Serializes the full list into one string and replaces any earlier menu. getRoleList,
        // getMenuList and saveMenuList all read or write this key.
        getSharedPreferences2().edit().putString("menu_info", MyJSONUtil.toJSONString(menuBeanList)).commit();
    }


    public static void setIS_Pre_Online(boolean is_pre_online) {
        // The key is pre_online, and isPreOnline and setBetaEnvironment go through this pair of
        // methods.
        getSharedPreferences2().edit().putBoolean("pre_online",  is_pre_online).commit();
    }

    public static boolean iS_Pre_Online() {
        return getSharedPreferences2().getBoolean("pre_online", false);
    }


    /**
     * Same store as getSharedPreferences2().
     */
    public static SharedPreferences getSharedPreferences() {
        return getSharedPreferences2();
    }

    // 开发/测试环境（alpha）与预发环境（beta）
    public static boolean isDevelopMode() {
        // isDevelopMode, isTestEnvironment, isTestEnv and isDebug all report the same developMode
        // flag, so one setDevelopMode or setAlphaEnvironment call switches all four.
        return getDevelopMode();
    }

    public static boolean isTestEnvironment() {
        return getDevelopMode();
    }

    public static boolean isTestEnv() {
        return isTestEnvironment();
    }

    public static boolean isDebug() {
        return getDevelopMode();
    }

    public static void setAlphaEnvironment(boolean alpha) {
        setDevelopMode(alpha);
    }

    public static boolean isPreOnline() {
        // The beta flag is separate from developMode, so alpha and beta can both read true at the
        // same time.
        return iS_Pre_Online();
    }

    public static void setBetaEnvironment(boolean beta) {
        setIS_Pre_Online(beta);
    }

    public static boolean isFirstStartFlag() {
        // isFirstStartFlag and markFirstStartDone are thin aliases for the isFirstStart_flag
        // accessors above.
        return getisFirstStartFlag();
    }

    public static void markFirstStartDone() {
        setisFirstStartFlag();
    }

    public static void setProjectNo(String projectNo) {
        set_ProjectNo(projectNo);
    }

    public static void setFormalKey(String formalKey) {
        setFormaKey(formalKey);
    }

    public static void setReservation(boolean isReservation) {
        setIsReservation(isReservation);
    }

    public static String getStationId() {
        return getstationid();
    }

    public static void setStationId(String stationId) {
        setstationid(stationId);
    }

    public static String getZdName() {
        return getZDZdName();
    }

    public static void setZdName(String zdName) {
        setZDZdName(zdName);
    }

    public static String getZdId() {
        return getZDID();
    }

    public static void setZdId(String zdId) {
        // zDID is committed first and stationId second, as two separate writes, so each getter
        // sees its own key's latest value.
        getSharedPreferences2().edit().putString("zDID", zdId).commit();
        // the login's station is the station id the modules send (getStationId)
        setstationid(zdId);
    }

    public static String getOrgId() {
        return getorgId();
    }

    public static void setOrgId(String orgId) {
        setorgID(orgId);
    }

    // 登录信息
    public static void setPin(String pin) {
        getSharedPreferences2().edit().putString("pin", pin).commit();
    }

    public static String getPin() {
        // getJdPin and getUserPin return this same value, which is empty when unset.
        return getSharedPreferences2().getString("pin", "");
    }

    public static String getJdPin() {
        return getPin();
    }

    public static String getUserPin() {
        return getPin();
    }

    public static void setUuid(String uuid) {
        getSharedPreferences2().edit().putString("uuid", uuid).commit();
    }

    /**
     * Falls back to the login user name when no account was handed over.
     */
    public static String getJdAccount() {
        String account = getSharedPreferences2().getString("jdAccount", "");
        // For example, if jdAccount was never set and app_username is "abc", this returns "abc".
        // Saving an empty string with setJdAccount brings back the same fallback.
        return account.length() > 0 ? account : getAppUsername();
    }

    public static void setJdAccount(String jdAccount) {
        getSharedPreferences2().edit().putString("jdAccount", jdAccount).commit();
    }

    public static String getUserAccount() {
        // getUserAccount, getCurrentUser and getUserCode all return getJdAccount's result,
        // including its fallback.
        return getJdAccount();
    }

    public static String getCurrentUser() {
        return getJdAccount();
    }

    public static String getUserCode() {
        return getJdAccount();
    }

    public static String getLoginName() {
        String loginName = getSharedPreferences2().getString("loginName", "");
        // Same pattern as getJdAccount: an empty or missing loginName falls back to app_username.
        return loginName.length() > 0 ? loginName : getAppUsername();
    }

    public static void setLoginName(String loginName) {
        getSharedPreferences2().edit().putString("loginName", loginName).commit();
    }

    public static String getOperatorCode() {
        return getOperatorId();
    }

    public static int getRoleType() {
        // Returns 0 when roleType was never saved.
        return getSharedPreferences2().getInt("roleType", 0);
    }

    public static void setRoleType(int roleType) {
        getSharedPreferences2().edit().putInt("roleType", roleType).commit();
    }

    public static String getSessionKey() {
        // Has no key of its own and reads interface_param.
        return getInterfaceParam();
    }

    public static String getTelephone() {
        return getDriverMobile();
    }

    // 承运商司机
    public static String getCarrierDriverCode() {
        // These carrier aliases only re-read existing keys. getCarrierDriverCode and
        // getCarrierUserCode return driverCode, getCarrierNo returns carrierCode, getCompanyName
        // and getTaskInfoHead return carrierName, and getPickupStaffName and getTaskInfoTail
        // return driverName.
        return getDriverCode();
    }

    public static String getCarrierUserCode() {
        return getDriverCode();
    }

    public static String getCarrierNo() {
        return getCarrierCode();
    }

    public static String getCompanyName() {
        return getCarrierName();
    }

    public static String getPickupStaffName() {
        return getDriverName();
    }

    public static String getTaskInfoHead() {
        return getCarrierName();
    }

    public static String getTaskInfoTail() {
        return getDriverName();
    }

    /**
     * The signer's code sent with the signature upload (ApiUtils.httpImage's driverCode): the
     * driver code the authority data saved, else the login account.
     */
    public static String getSignatureParam() {
        String driverCode = getDriverCode();
        // For example, if driverCode is empty and app_username is "u1", the upload is sent "u1".
        return driverCode.length() > 0 ? driverCode : getAppUsername();
    }

    // 安装维修工程师
    public static void setEngineerJdAccount(String engineerJdAccount) {
        getSharedPreferences2().edit().putString("engineerJdAccount", engineerJdAccount).commit();
    }

    public static void setSubCompanyId(String subCompanyId) {
        getSharedPreferences2().edit().putString("subCompanyId", subCompanyId).commit();
    }

    public static void setWarehouseId(String warehouseId) {
        getSharedPreferences2().edit().putString("warehouseId", warehouseId).commit();
    }

    public static void setWebsiteNo(String websiteNo) {
        getSharedPreferences2().edit().putString("websiteNo", websiteNo).commit();
    }

    // 角色菜单
    public static List<MenuBean> getRoleList() {
        // Returns the stored menu_info list, the same list that getMenuList and getMenuInfo
        // return.
        return getMenuInfo();
    }

    public static List<MenuBean> getMenuList() {
        return getMenuInfo();
    }

    public static void saveMenuList(List<MenuBean> menuBeanList) {
        setMenuInfo(menuBeanList);
    }

}
