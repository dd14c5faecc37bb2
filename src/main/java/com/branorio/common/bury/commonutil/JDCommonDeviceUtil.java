/*
 * Reads device and environment facts for tracking payloads: location, package and version, device
 * ID, IMSI, local IP, MAC address, network type, SIM operator and OS version. Every method is
 * static and independent except for three chains: LocationCoordinate builds on getLocation,
 * getLocalMacAddress falls back through getMACAddress, and getDeviceId and getIMSI fetch the
 * TelephonyManager through getTelephonyManager. Most methods return an empty string when a value
 * is unavailable, though getLocalIpAddress and getLocation return null and getOperator can too.
 */
package com.branorio.common.bury.commonutil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.branorio.common.bury.util.StringEncoder;
import com.branorio.common.bury.util.CollectionUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class JDCommonDeviceUtil {

    /**
     * Formats the last known location as longitude, a comma, then latitude, and passes it through
     * StringEncoder.encode. For example, longitude 116.4 and latitude 39.9 give "116.4,39.9"
     * before encoding. No location gives "".
     */
    public static String LocationCoordinate(Context ctx) {
        Location location = getLocation(ctx);
        if (location == null) {
            JDPayCommonSDKLog.i(JDPayCommonSDKLog.JDPAY_EXCEPTION, "location is null");
            return "";
        } else {
            String loc = location.getLongitude() + "," + location.getLatitude();
            return TextUtils.isEmpty(loc) ? "" : StringEncoder.encode(loc);
        }
    }

    public static String getAppPackageName(Context ctx) {
        String packageName = null;

        try {
            packageName = ctx.getPackageName();
        } catch (Exception e) {
            JDPayCommonSDKLog.i(JDPayCommonSDKLog.JDPAY_EXCEPTION, "ex:" + e.getMessage());
        }

        return TextUtils.isEmpty(packageName) ? "" : packageName;
    }

    public static String getClientVersionName(Context context, String packageName) {
        String versionName = null;

        try {
            // Looks up the installed package's versionName with flags 0; an unknown package name
            // or a null versionName gives "".
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            JDPayCommonSDKLog.i(JDPayCommonSDKLog.JDPAY_EXCEPTION, "e:" + e.getMessage());
        }

        return TextUtils.isEmpty(versionName) ? "" : versionName;
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;

        try {
            // Any exception here, including one from a null TelephonyManager, is caught, and the
            // result falls back to "".
            deviceId = getTelephonyManager(context).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            JDPayCommonSDKLog.i(JDPayCommonSDKLog.JDPAY_EXCEPTION, "Exception:" + e.getMessage());
        }

        return !TextUtils.isEmpty(deviceId) ? deviceId : "";
    }

    public static String getIMSI(Context context) {
        String imsi = null;

        // Checks for a null manager first, then fetches it again for the call; a null or empty
        // subscriber ID becomes "".
        if (getTelephonyManager(context) != null) {
            try {
                imsi = getTelephonyManager(context).getSubscriberId();
            } catch (Exception e) {
                e.printStackTrace();
                JDPayCommonSDKLog.i(JDPayCommonSDKLog.JDPAY_EXCEPTION, "Exception:" + e.getMessage());
            }
        }

        return !TextUtils.isEmpty(imsi) ? imsi : "";
    }

    /**
     * Returns the first non-loopback address in the order the interfaces and their addresses are
     * enumerated, which may be IPv4 or IPv6. It returns null when none is found or a
     * SocketException occurs.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();

            while (en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();

                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "SocketException:" + e.getMessage());
        }

        return null;
    }

    /**
     * Tries sources in order until one gives a non-empty value: the Wi-Fi connection info,
     * interfaces wlan0 to wlan2, eth0 to eth2, then the first interface of any name. The fixed
     * value 02:00:00:00:00:00 from Wi-Fi info counts as no answer. Colons are then replaced, so
     * AA:BB:CC:DD:EE:FF is returned as AA-BB-CC-DD-EE-FF.
     */
    public static String getLocalMacAddress(Context context) {
        String mac = null;

        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    mac = info.getMacAddress();
                }
            }
        } catch (Exception e) {
            JDPayCommonSDKLog.i(JDPayCommonSDKLog.JDPAY_EXCEPTION, "Exception:" + e.getMessage());
        }

        if ("02:00:00:00:00:00".equals(mac)) {
            mac = null;
        }

        if (TextUtils.isEmpty(mac)) {
            for (int i = 0; i < 3; ++i) {
                mac = getMACAddress("wlan" + i);
                if (!TextUtils.isEmpty(mac)) {
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(mac)) {
            for (int i = 0; i < 3; ++i) {
                mac = getMACAddress("eth" + i);
                if (!TextUtils.isEmpty(mac)) {
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(mac)) {
            mac = getMACAddress((String) null);
        }

        if (mac != null) {
            mac = mac.replace(":", "-");
        }

        // getMACAddress returns "" rather than null on failure, so this colon-form default appears
        // only when it returned null, which happens below Gingerbread.
        return mac == null ? "02:00:00:00:00:00" : mac;
    }

    /**
     * Picks one enabled provider by preference (GPS, then network, then passive) and reads only
     * its last known fix, falling back to the network provider's last fix when that is null. No
     * fresh location is requested.
     */
    public static Location getLocation(Context context) {
        Location location = null;

        try {
            LocationManager manager = getLocationManager(context);
            if (manager == null) {
                JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "locationManager is null");
                return null;
            }

            List<String> providers = manager.getProviders(true);
            if (CollectionUtils.isEmpty(providers)) {
                JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "providers is null");
                return null;
            }

            String locationProvider = "";
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                locationProvider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else {
                if (!providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                    JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "没有可用的位置提供器");
                    return null;
                }

                locationProvider = LocationManager.PASSIVE_PROVIDER;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                location = manager.getLastKnownLocation(locationProvider);
                if (location == null) {
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = manager.getLastKnownLocation(locationProvider);
                if (location == null) {
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "Exception:" + e.getMessage());
        }

        return location;
    }

    /**
     * Can return null, which getLocation checks.
     */
    private static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // A null interface name takes the first network interface found.
    @SuppressLint({"NewApi"})
    public static String getMACAddress(String interfaceNameString) {
        // NetworkInterface.getHardwareAddress needs API 9, so older versions get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return null;
        } else {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                Iterator iterator = interfaces.iterator();

                // The inner loop skips interfaces whose name does not match, ignoring case, and a
                // null name matches the first interface. Only the first match is examined, so the
                // outer loop never runs twice: a match without a hardware address, or no match at
                // all, gives "".
                while (true) {
                    NetworkInterface intf;
                    do {
                        if (!iterator.hasNext()) {
                            return "";
                        }

                        intf = (NetworkInterface) iterator.next();
                    } while (interfaceNameString != null && !intf.getName().equalsIgnoreCase(interfaceNameString));

                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) {
                        return "";
                    }

                    StringBuilder buf = new StringBuilder();

                    // Each byte becomes two uppercase hex digits and a colon, and the trailing
                    // colon is removed below; bytes 0x0A and 0xFF give "0A:FF".
                    for (int idx = 0; idx < mac.length; ++idx) {
                        buf.append(String.format("%02X:", mac[idx]));
                    }

                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }

                    return buf.toString();
                }
            } catch (Exception e) {
                JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "ex:" + e.getMessage());
                return "";
            }
        }
    }

    /**
     * Returns "wifi", "2G", "3G", "4G" or "unknown". A mobile network is
     * classified by subtype. Any other type, or a subtype not listed, gives "unknown".
     */
    public static String getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network, meaning no connection, gives "unknown".
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkType = info.getSubtype();
                // CDMA, EDGE and GPRS map to 2G; HSDPA, EVDO 0, A and B, and UMTS map to 3G; only
                // LTE maps to 4G, so a subtype such as HSPA falls through to "unknown".
                if (networkType != TelephonyManager.NETWORK_TYPE_CDMA && networkType != TelephonyManager.NETWORK_TYPE_EDGE && networkType != TelephonyManager.NETWORK_TYPE_GPRS) {
                    if (networkType != TelephonyManager.NETWORK_TYPE_HSDPA && networkType != TelephonyManager.NETWORK_TYPE_EVDO_0 && networkType != TelephonyManager.NETWORK_TYPE_EVDO_A && networkType != TelephonyManager.NETWORK_TYPE_EVDO_B && networkType != TelephonyManager.NETWORK_TYPE_UMTS) {
                        if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                            return "4G";
                        }
                    } else {
                        return "3G";
                    }
                } else {
                    return "2G";
                }
            }
        }

        return "unknown";
    }

    public static String getOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        } else {
            // The SIM operator string is matched exactly against the listed codes, three of which
            // map to the same carrier name. An unlisted code returns null, whereas a missing
            // manager or a null operator string returns "".
            String iNetOper = manager.getSimOperator();
            if (iNetOper != null) {
                if (iNetOper.equals("46000") || iNetOper.equals("46002") || iNetOper.equals("46007")) {
                    return "中国移动";
                }

                if (iNetOper.equals("46001")) {
                    return "中国联通";
                }

                if (iNetOper.equals("46003")) {
                    return "中国电信";
                }

                return null;
            }

            return "";
        }
    }

    public static String getOsVersion() {
        // The user-visible Android release string.
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns null when the service is unavailable or the lookup throws. getIMSI checks for this,
     * while getDeviceId relies on its catch.
     */
    public static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager tm = null;

        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            JDPayCommonSDKLog.i(JDPayCommonSDKLog.JDPAY_EXCEPTION, "exception:" + e.getMessage());
        }

        return tm;
    }
}
