/*
 * Collects device identifiers (Android ID, IMEI, MAC address, serial) for the SDK. A missing or
 * unreadable value is replaced by a fixed fallback string rather than null. The MAC lookup tries
 * specific Ethernet interface names before scanning all interfaces.
 */
package com.fenrelin.fidosdk.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class PhoneInfoUtil {
    private final static String DEFAULT_INFO = "000000000000000";


    /**
     * A null context gives an empty string, unlike the other getters; a null or one-character ID,
     * or any throwable, gives the fallback.
     */
    public static String getAndroidId(Context context) {
        if (context == null)
            return "";
        try {
            String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (androidId == null || androidId.length() == 1)
                return DEFAULT_INFO;
            else
                return androidId;
        } catch (Throwable e) {
            return DEFAULT_INFO;
        }
    }

    public static String getImei(Context context) {
        if (context == null) {
            return DEFAULT_INFO;
        }

        TelephonyManager manager = (TelephonyManager) context
                .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null == manager) {
            return DEFAULT_INFO;
        }
        try {
            // Exceptions from getDeviceId, such as a missing permission, are caught and mapped to
            // the fallback, as is a null or empty result.
            String result = manager.getDeviceId();
            if (result == null || result.length() == 0) {
                return DEFAULT_INFO;
            } else {
                return result;
            }
        } catch (Exception e) {
            return DEFAULT_INFO;
        }
    }

    @SuppressLint("NewApi")
    private static String getMACAddress(String interfaceName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) return null;
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName))
                        continue;
                }

                byte[] mac = intf.getHardwareAddress();
                if (mac == null)
                    continue;

                StringBuilder buf = new StringBuilder();
                // For bytes 0x0A and 0x1B this builds 0A:1B:, then the trailing colon is removed,
                // giving 0A:1B; negative bytes still print as two digits.
                for (int idx = 0; idx < mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                // A zero-length address returns an empty string here instead of trying later
                // interfaces.
                return buf.toString();
            }
        } catch (Exception ex) {
        } // exceptions are ignored
        return "";
    }

    private static String changeMacFormat(String sourceText) {
        if (sourceText == null || sourceText.length() == 0) {
            return DEFAULT_INFO;
        }
        return sourceText.replace(":", "-");
    }

    public static String getMac(Context context) {
        if (context == null)
            return DEFAULT_INFO;

        String macAddress = null;
        // Tries eth0 to eth2 and stops at the first non-empty result. A missing interface gives an
        // empty result, so the loop moves on to the next one.
        for (int i = 0; i < 3; ++i) {
            String ethId = "eth" + i;
            macAddress = getMACAddress(ethId);
            if (TextUtils.isEmpty(macAddress) == false) {
                break;
            }
        }

        // If no ethN interface gave an address, or it equals this fixed value, every interface is
        // scanned instead.
        if (TextUtils.isEmpty(macAddress) || macAddress.equals("02:00:00:00:00:00"))
            macAddress = getMACAddress(null);

        if (macAddress == null || macAddress.length() == 0) {
            return DEFAULT_INFO;
        }

        // Colons become dashes, so 0A:1B is returned as 0A-1B.
        return changeMacFormat(macAddress);
    }

    public static String getSerial() {
        // No exception handling here; only a null or empty serial is replaced by the fallback.
        String serial = Build.SERIAL;
        if (serial == null || serial.length() == 0) {
            serial = DEFAULT_INFO;
        }
        return serial;
    }


}
