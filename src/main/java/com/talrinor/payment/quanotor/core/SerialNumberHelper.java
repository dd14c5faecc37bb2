/*
 * Returns the SIM card serial number from the telephony service.
 */
package com.talrinor.payment.quanotor.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * 读取SIM卡序列号
 */
public class SerialNumberHelper {
    /**
     * Initialized when the class loads, so first use needs RunningContext.sAppContext already set.
     */
    private static SharedPreferences prefs = RunningContext.sAppContext.getSharedPreferences("QUANOTOR", Context.MODE_PRIVATE);

    public static String getSimSerialNumber(Context context) {
        String serialNumber = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        serialNumber = tm.getSimSerialNumber();
        return serialNumber;
    }
}
