/*
 * Holds process-wide runtime state in a lazily created singleton (the Context and a cached
 * AppInfo) and offers static helpers used across the push SDK. The helpers read JDPUSH_* meta-data
 * from the manifest, report package name and version, classify the network, convert between shorts
 * and big-endian bytes, parse version strings, map error codes to text, and send a payload as a
 * MessagePage through ConnectionManager. SdkInitializer.init calls setContext first, and
 * getAppInfo depends on that Context to query AppInfoDbUtil.
 */
package com.weltetia.jdpush.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.weltetia.jdpush.connect.ConnectionManager;
import com.weltetia.jdpush.datahandle.MessagePageCreator;
import com.weltetia.jdpush.db.AppInfoDbUtil;
import com.weltetia.jdpush.entity.MessagePage;
import com.weltetia.jdpush.entity.db.AppInfo;

/**
 * 公共方法和运行时的公共参数
 *
 */
public final class AppConfig {
    private static AppConfig instance;
    private Context context;
    /**
     * Starts as a fresh AppInfo, so the first getAppInfo call reloads it from the database
     * whenever AppInfo.isEmpty reports it empty.
     */
    private AppInfo appInfo = new AppInfo();

    /**
     * Bytes To Short
     *
     * @param b Byte[]
     * @return short
     */
    public static short bytesToShort(byte[] b) {
        // Null yields 0; an array shorter than two bytes throws ArrayIndexOutOfBoundsException.
        if (b == null) {
            return 0;
        }
        // Big-endian: b[0] is the high byte, e.g. {0x07, 0xD0} gives 0x07D0 = 2000; masking with
        // 0xff stops negative bytes from sign-extending into the other byte.
        return (short) ((b[0] & 0xff) << 8 | (b[1] & 0xff));
    }

    /**
     * 发送消息。
     *
     * @param context Context
     * @param msgData msg
     * @param command 命令。
     */
    public static void sendMessage(Context context, String msgData, short command) {
        // Empty or null payloads are only logged, and any exception while building or sending is
        // caught and logged, so callers never see a failure.
        if (!TextUtils.isEmpty(msgData)) {
            try {
                // Builds the page for command from msgData and hands it to ConnectionManager, a
                // different class from the ConnectManager that JDPushEventHandler sends through.
                MessagePage source = MessagePageCreator.getInstance().createMessagePage(context, command, msgData);
                ConnectionManager.getInstance().sendMessage(context, source);
            } catch (Exception e) {
                Log.e("JDPushInterface", "异常");
            }
        } else {
            Log.e("JDPushInterface", "参数为null");
        }
    }

    /**
     * 获取错误信息
     *
     * @param error String
     * @return String
     */
    public static String getErrorMessage(String error) {
        String errorMsg = "";
        // Switching on a String throws NullPointerException for a null code; 2, 5000 and 5001
        // share one message, 3 and 5003 share another, and any other code gets the default text.
        switch (error) {
            case "0":
                errorMsg = "成功";
                break;
            case "1":
                errorMsg = "解析错误";
                break;
            case "2":
                errorMsg = "内部服务错误";
                break;
            case "3":
                errorMsg = "参数错误";
                break;
            case "5000":
                errorMsg = "内部服务错误";
                break;
            case "5001":
                errorMsg = "内部服务错误";
                break;
            case "5003":
                errorMsg = "参数错误";
                break;

            default:
                errorMsg = "未知错误";
                break;
        }
        return errorMsg;

    }

    /**
     * 版本号转换成可比较的int数字。
     *
     * @param version String
     * @return int
     */
    public static int toVersionCode(String version) {
        try {
            // Strips every dot and parses the rest, e.g. "2.1.0" becomes "210" and then 210; a
            // non-numeric remainder returns 0, while a null version throws NullPointerException,
            // which is not caught.
            return Integer.parseInt(version.replaceAll("\\.", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * short to byte[]
     *
     * @param value short
     * @return byte[]
     */
    public static byte[] shortToBytes(short value) {
        byte[] valueByte = new byte[2];
        // Writes the high byte first, so (short) 2000 gives {0x07, 0xD0}, which bytesToShort turns
        // back into 2000.
        valueByte[0] = (byte) (value >> 8 & 0xFF);
        valueByte[1] = (byte) (value & 0xFF);
        return valueByte;
    }

    /**
     * @return 获取Manifest配置中的port .
     */
    public static String getPort(Context con) {
        Object PORT = AppConfig.getMetaData(con, "JDPUSH_PORT");

        // A missing key shows a long toast and returns null, so every caller has to cope with
        // null.
        if (PORT == null) {
            Toast.makeText(con, "没有配置云推送Port，请检查Manifest配置项", Toast.LENGTH_LONG).show();
            return null;
        }
        // Meta-data values need not be strings; toString turns an integer entry into its decimal
        // text.
        return PORT.toString();
    }

    /**
     * 使用单例模式
     *
     * @return Instance of this class;
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * @return 获取Manifest配置中的HOST .
     */
    public static String getHost(Context con) {
        Object HOST = AppConfig.getMetaData(con, "JDPUSH_HOST");
        if (HOST == null) {
            Toast.makeText(con, "没有配置云推送Hosts，请检查Manifest配置项", Toast.LENGTH_LONG).show();
            return null;
        }
        return HOST.toString();
    }

    /**
     * 获取APP中存储在meteData中的值
     *
     * @param context Context
     * @param name    metaData的Key
     * @return object
     */
    private static Object getMetaData(Context context, String name) {
        // Stays null when the package is not found, when the application has no meta-data bundle,
        // or when the key is absent; callers cannot tell these cases apart.
        Object value = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = null;
            if (ai != null) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                value = metaData.get(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            value = null;
            e.printStackTrace();
        }
        return value;
    }

    /**
     * @return 获取Manifest配置中的APP_ID .
     */
    public static String getAppId(Context con) {
        // The same app id is the key that getAppInfo and SdkInitializer use to find the stored
        // AppInfo.
        Object APP_ID = AppConfig.getMetaData(con, "JDPUSH_APPID");
        if (APP_ID == null) {
            Toast.makeText(con, "没有配置云推送AppID，请检查Manifest配置项", Toast.LENGTH_LONG).show();
            return null;
        }
        return APP_ID.toString();
    }

    /**
     * 获取当前应用的包名
     *
     * @param context context
     * @return the packagename of current app
     */
    public static String getPackageName(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.packageName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned only when the lookup throws, so callers get the string "0" rather than null.
        return "0";
    }

    /**
     * 获取当前应用的版本号
     *
     * @param context Context
     * @return the version of current APP
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 获取网络类型。
     *
     * @param context context
     * @return 0 无网络或其他网络，1 慢速移动网络，2 快速移动网络，3 WIFI
     */
    public static int getNetworkType2(Context context) {
        int netType = 0;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Only a connected active network is classified; no active network, a disconnected one, or
        // a type other than WIFI or MOBILE leaves 0.
        if (networkInfo != null && networkInfo.isConnected()) {
            String type = networkInfo.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                netType = 3;
            } else if (type.equalsIgnoreCase("MOBILE")) {
                // A MOBILE network is split by radio type: 2 when isFastMobileNetwork returns
                // true, otherwise 1, which JDPushEventHandler treats the same as no network.
                boolean isFast = isFastMobileNetwork(context);
                if (isFast) {
                    netType = 2;
                } else {
                    netType = 1;
                }
            }
        }
        return netType;
    }

    /**
     * CDMA 和 IDEN 视为慢速移动网络，其他都视为快速。
     */
    private static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reads the current radio type, so any type other than the two listed, including
        // NETWORK_TYPE_UNKNOWN, counts as fast.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    /**
     * JDPushEventHandler reads this Context through getContext for all its MessageEvent work, so
     * it has to be set first; SdkInitializer.init does this as its first step.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * @return Context.
     */
    public final Context getContext() {
        return context;
    }

    /**
     * @return AppInfo.
     */
    public final AppInfo getAppInfo() {
        // Only queries AppInfoDbUtil when AppInfo.isEmpty says the cached object is empty;
        // otherwise the cached object is returned as is, even if the database row has since
        // changed.
        if (AppInfo.isEmpty(appInfo)) {
            appInfo = AppInfoDbUtil.getInstance(context).findAppByAppid(
                    getAppId(context));
        }
        return appInfo;
    }

}
