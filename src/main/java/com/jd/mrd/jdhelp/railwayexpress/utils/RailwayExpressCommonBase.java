/*
 * Persists railway account values in the preferences returned by the inherited
 * getSharedPreferences2, one key per value. Only the account code is read back here.
 */
package com.jd.mrd.jdhelp.railwayexpress.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;

/**
 * 铁路快运的人员信息（承运商信息在 CommonBase），存在 getSharedPreferences2 的偏好设置里
 */
public class RailwayExpressCommonBase extends CommonBase {

    public static void setAccountType(int accountType) {
        // commit writes before returning, so a read made right after sees the new value.
        getSharedPreferences2().edit().putInt("railway_account_type", accountType).commit();
    }

    public static void setCarrierCategory(int carrierCategory) {
        getSharedPreferences2().edit().putInt("railway_carrier_category", carrierCategory).commit();
    }

    /**
     * 司机（操作人）代码，未保存时为 ""
     */
    public static void setAccountCode(String accountCode) {
        // Passing null removes the key, after which getAccountCode returns the empty default.
        getSharedPreferences2().edit().putString("railway_account_code", accountCode).commit();
    }

    public static String getAccountCode() {
        return getSharedPreferences2().getString("railway_account_code", "");
    }

    /**
     * getUserCode, getDriverCode and getCarrierDriverCode all read the same railway_account_code
     * key, so they always agree.
     */
    public static String getUserCode() {
        return getAccountCode();
    }

    public static String getDriverCode() {
        return getAccountCode();
    }

    public static String getCarrierDriverCode() {
        return getAccountCode();
    }

    /**
     * 司机（操作人）名称
     */
    public static void setAccountName(String accountName) {
        getSharedPreferences2().edit().putString("railway_account_name", accountName).commit();
    }
}
