/*
 * Stores the airline account's code, name, type and carrier category in CommonBase's second
 * shared-preferences store. Each setter writes one key with commit, which blocks until the write
 * finishes, and the string getters return an empty string when nothing is stored.
 */
package com.jd.mrd.jdhelp.airlineexpress.base;

import com.jd.mrd.jdhelp.base.util.CommonBase;

public class AirlineExpressCommonBase extends CommonBase {
    public static void setCarrierCategory(int carrierCategory) {
        getSharedPreferences2().edit().putInt("airline_carrier_category", carrierCategory).commit();
    }

    /**
     * setAccountCode and getAccountCode use this exact key string, so both must change together.
     */
    public static void setAccountCode(String accountCode) {
        getSharedPreferences2().edit().putString("airline_acccount_code", accountCode).commit();
    }

    public static String getAccountCode() {
        return getSharedPreferences2().getString("airline_acccount_code", "");
    }

    public static void setAccountName(String accountName) {
        getSharedPreferences2().edit().putString("airline_account_name", accountName).commit();
    }

    public static String getAccountName() {
        return getSharedPreferences2().getString("airline_account_name", "");
    }

    public static void setAccountType(int accountType) {
        getSharedPreferences2().edit().putInt("airline_account_type", accountType).commit();
    }
}
