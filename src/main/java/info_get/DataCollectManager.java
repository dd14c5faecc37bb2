/*
 * Gathers a snapshot of app, display, network, telephony and hardware attributes into one
 * DeviceInfo. The static collectDeviceInfo builds a throwaway instance bound to the application
 * context, calls each private getter and copies the results into setters. The Android ID, IMEI,
 * MAC, root status, serial and emulator code are held in locals so the same readings also feed
 * DeviceID.deviceId. Most getters check for a missing context or system service and catch
 * failures, returning an empty string or a fixed filler value, so an unavailable source leaves
 * mainly its own field blank.
 */
package info_get;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import info_get.InfoGetModel.DeviceInfo;
import info_get.InfoGetSer.CPUGetSer;
import info_get.InfoGetSer.CellGetSer;
import info_get.InfoGetSer.LocationGetSer;
import info_get.InfoGetSer.OtherHardwareGetSer;
import info_get.InfoGetSer.WIFIGetSer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public class DataCollectManager {


	public static boolean collectEnabled = true;


	private Context context;
	
	private String platform = "android";
	private String osName = "android";
	private String osVersion = Build.VERSION.RELEASE;
	/**
	 * Computed once per instance from Build, joining manufacturer, brand and model with
	 * underscores; for example maker "M", brand "B" and model "X1" give "M_B_X1".
	 */
	private String deviceType = Build.MANUFACTURER+"_"+Build.BRAND+"_"+Build.MODEL;
	private String uploadType = "1";

	public DataCollectManager(Context context) {
		// Keeps the application context rather than the caller's, so an Activity passed in is not
		// retained by this object.
		this.context = context.getApplicationContext();
		macAddress();//预先获取
	}

	/**
	 * 
	 * 获取设备信息
	 * 
	 */		
	public static DeviceInfo collectDeviceInfo(Context mContext) {
		// A null context yields null before anything is built, so callers must handle a null
		// result.
		if (mContext == null) {
			return null;
		}
		
		//采集设备信息
		DataCollectManager mine = new DataCollectManager(mContext);
		DeviceInfo deviceInfo = new DeviceInfo();

		// These six values are read once and reused for setDeviceId at the end, so the visible
		// fields and the encoded ID agree.
		String or_androidId = mine.androidId();
		String or_imei = mine.imei();
		String or_mac = mine.macAddress();
		String or_isRoot = mine.rootStatus();
		String or_serial = mine.serial();
		int or_isVirtualMachine = mine.virtualMachineCode();

		deviceInfo.setSerial(or_serial);

        deviceInfo.setAppId(mine.packageName());
        deviceInfo.setAppName(mine.appName());
        deviceInfo.setAppVersion(mine.appVersion());
        deviceInfo.setDeviceType(mine.deviceType);
        // deviceFingerprint reads IMEI, serial and Android ID again on its own and does not use
        // the zero-filled fallbacks captured above.
        deviceInfo.setFcuuid(mine.deviceFingerprint());
        deviceInfo.setLanguage(mine.language());
        deviceInfo.setLocalIp(mine.localIp());
        deviceInfo.setNetworkType(mine.networkType());
        deviceInfo.setPlatform(mine.platform);
        deviceInfo.setResolution(mine.resolution());
        deviceInfo.setSdkVersion(mine.sdkVersion());
        deviceInfo.setTimeZone(mine.timeZone());
        deviceInfo.setUploadType(mine.uploadType);
        // A fresh random UUID on every call, so this field differs between two collections on the
        // same device.
        deviceInfo.setUuid(mine.randomUuid());
        deviceInfo.setOsVersion(mine.osVersion);
        deviceInfo.setMac(or_mac);
        deviceInfo.setImei(or_imei);
        deviceInfo.setImsi(mine.imsi());
        // The "os" field receives the CPU ABI string, not the OS version.
        deviceInfo.setOs(mine.cpuAbi());

        deviceInfo.setAndroidId(or_androidId);
        deviceInfo.setIsRoot(or_isRoot);
        // The numeric emulator code is turned into text by concatenation, e.g. 99 becomes "99".
        deviceInfo.setIsVirtualMachine(or_isVirtualMachine + "");

		deviceInfo.setCellInfo(mine.cellInfo());
		deviceInfo.setCpuInfo(mine.cpuInfo());
		deviceInfo.setLocation(mine.location());
		deviceInfo.setWifiInfo(mine.wifiInfo());
		deviceInfo.setOtherHardwareInfo(mine.otherHardwareInfo());

		// Combines the captured identifiers into the encoded ID; the IMEI and Android ID fillers
		// from imei() and androidId() are what DeviceID marks with 'B'.
		deviceInfo.setDeviceId(DeviceID.deviceId(or_androidId, or_mac, or_imei, or_serial,or_isRoot,or_isVirtualMachine));
		return deviceInfo;
	}
	
	
    //获取包名
	private String packageName() {
		if (this.context == null)
			return "";
		return this.context.getPackageName();
	}

	//获取应用名称
	private String appName() {
		if (this.context == null)
			return "";
		String name = "";
		PackageManager pm = this.context.getPackageManager();
		try {
			if (pm == null)
				return "";
			PackageInfo pi = pm.getPackageInfo(this.context.getPackageName(), 0);
			if (pi == null)
				return "";
			if (pi.applicationInfo == null)
				return "";
			// If the package lookup throws NameNotFoundException, name keeps its initial "" and
			// that is returned.
			name = pi.applicationInfo.loadLabel(this.context.getPackageManager()).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

    //获取软件版本号
	private String appVersion() {
		if (this.context == null)
			return "";
		PackageManager pm = this.context.getPackageManager();
		try {
			if (pm == null)
				return "";
			PackageInfo pi = pm.getPackageInfo(this.context.getPackageName(), 0);
			if (pi == null)
				return "";
			// The integer versionCode is returned as text, e.g. 42 becomes "42"; versionName is
			// not used.
			return "" + pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

    //分辨率
	private String resolution() {
		if (this.context == null)
			return "";
		if (this.context.getResources() == null)
			return "";
		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		if (metrics == null)
			return "";
		
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		int ppi = metrics.densityDpi;
		
		// Width and height in pixels joined by "*", e.g. "1080*2340"; the density read above does
		// not appear in the result.
		return screenWidth+"*"+screenHeight;
	}

	//网络类型，wifi,2g 3g
	private String networkType() {
		String netType = "";
		if (this.context == null)
			return netType;
		// No connectivity service means the empty string is returned.
		if((ConnectivityManager)this.context.getSystemService(this.context.CONNECTIVITY_SERVICE) == null)
			return netType;
		NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(this.context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// Only an active, connected network is classified; otherwise the result stays "".
		if (info != null && info.isConnected()) {
			int nType = 0;
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				// wifi
				netType = "wifi";
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				// 不是 ConnectivityManager.TYPE_WIFI，查看是否为 ConnectivityManager.TYPE_MOBILE
				nType = info.getSubtype();
				// 通过网络子类型，查看为 2g 还是 3g 网络;
				netType = info.getSubtypeName();
				// The subtype name set just above is the default label, so a subtype not listed
				// below keeps the platform's own name.
				switch (nType) {
				// 2G network types
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					netType = "2G";
					break;
				// 3G network types
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					netType = "3G";
					break;
				// 4G network types
				case TelephonyManager.NETWORK_TYPE_LTE:
					netType = "4G";
					break;
				// Unknown subtype: keep the subtype name unless it is a known 3G name
				default:
					// Name-based fallback: a subtype whose name is TD-SCDMA, WCDMA or CDMA2000
					// (any case) is still reported as "3G".
					if (netType.equalsIgnoreCase("TD-SCDMA")
							|| netType.equalsIgnoreCase("WCDMA")
							|| netType.equalsIgnoreCase("CDMA2000")) {
						netType = "3G";
					} 
					break;
				}
			}
		}
		// A connected network that is neither Wi-Fi nor mobile also ends here with "".
		return netType;
	}

	/*
	 * A.B.C.D
	 */
    //ip地址
	private String localIp() {
		String ipaddress = "";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			// 遍历所用的网络接口
			while (en.hasMoreElements()) {
				// 得到每一个网络接口绑定的所有ip
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				// 遍历每一个接口绑定的所有ip
				while (inet.hasMoreElements()) {
					InetAddress ip = inet.nextElement();
					// Returns the first non-loopback IPv4 address in enumeration order; IPv6
					// addresses are skipped, and "" comes back when none is found or a
					// SocketException occurs.
					if (!ip.isLoopbackAddress()) {
						if(ip instanceof Inet4Address){
							ipaddress = ip.getHostAddress().toString();
							return ipaddress;
						}
					}
				}
			}
		} catch (SocketException ex) {
			System.err.print("error");
		}
		return ipaddress;
	}
    
	/**
	 * 获取mac地址
	 * 依次尝试 WifiManager、wlan 接口、eth 接口、任意接口
	 */
	private String macAddress() {

		if(context==null){
			return "";
		}
		
		// Sources are tried in order: WifiManager, then wlan0 to wlan2, then eth0 to eth2, then
		// the first listed interface.
		String strMacAddr = null;
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = null;
			if (wifi != null)
				wifiInfo = wifi.getConnectionInfo();
			if (null != wifiInfo) {
				strMacAddr = wifiInfo.getMacAddress();
			}
		} catch (Exception e) {
		}

		// An empty result or "02:00:00:00:00:00" counts as unusable and moves on to the next
		// source; each interface loop stops at its first non-empty answer.
		if (TextUtils.isEmpty(strMacAddr) || strMacAddr.equals("02:00:00:00:00:00")) {
			for (int i = 0; i < 3; i++) {
				strMacAddr = macOfInterface("wlan" + i);
				if (!TextUtils.isEmpty(strMacAddr)) {
					break;
				}
			}
		}
		if (TextUtils.isEmpty(strMacAddr) || strMacAddr.equals("02:00:00:00:00:00")) {
			for (int i = 0; i < 3; i++) {
				strMacAddr = macOfInterface("eth" + i);
				if (!TextUtils.isEmpty(strMacAddr)) {
					break;
				}
			}
		}
		if (TextUtils.isEmpty(strMacAddr) || strMacAddr.equals("02:00:00:00:00:00")) {
			strMacAddr = macOfInterface(null);
		}

		if (strMacAddr == null)
			return strMacAddr;
		// Colons become hyphens, e.g. "AA:BB:CC:DD:EE:FF" gives "AA-BB-CC-DD-EE-FF"; DeviceID
		// strips the hyphens again.
		return strMacAddr.replace(":", "-");
	}

	@SuppressLint("NewApi")
	private String macOfInterface(String filter) {
		// Below Gingerbread the result is null rather than "", and macAddress passes that null
		// through.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			return null;
		}
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				// A null filter matches the first interface; the method returns on the first
				// match, giving "" if that interface has no hardware address.
				if (filter == null || (intf.getName().equalsIgnoreCase(filter))) {
					byte[] buf = intf.getHardwareAddress();
					if (buf == null)
						return "";
					StringBuilder buff = new StringBuilder();
					for (int idx = 0; idx < buf.length; idx++)
						buff.append(String.format("%02X:", buf[idx]));
					if (buff.length() > 0)
						buff.deleteCharAt(buff.length() - 1);
					return buff.toString();
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}



    //获取uuid
	private String randomUuid() {
		UUID uuid = UUID.randomUUID();
		if (uuid != null)
			return uuid.toString();
		return "";
	}

    //版本号
	private String sdkVersion() {
		// A fixed SDK version string, independent of the Android release.
		return "1.0";
	}


    //时区
	private String timeZone() {
		String timezone = "";
		TimeZone zone = TimeZone.getDefault();
		// Returns the zone ID such as "Europe/Paris", not an offset.
		if (zone != null)
			return zone.getID();
		return timezone;
	}

    //语言
	private String language() {
		if (this.context == null)
			return "";
		if (this.context.getResources() == null)
			return "";
		if (this.context.getResources().getConfiguration() == null)
			return "";
		Locale locale = this.context.getResources().getConfiguration().locale;
		if (locale == null)
			return "";
		// Only the language code is returned, e.g. "en" without a country.
		return locale.getLanguage();
	}


    //IMEI
    private String imei() {
        if (this.context == null)
            return "";
        TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null)
            return "";
        String imei = "";
        try {
            imei = tm.getDeviceId();
        } catch (Exception ex) {
        } // permission:android.permission.READ_PHONE_STATE
        // A missing IMEI, including when the call throws for lack of permission, becomes 15 zeros,
        // which DeviceID recognises and marks with 'B'.
        if (imei == null || imei.length() < 1)
            return "000000000000000";
        return imei;
    }


    //IMSI
	private String imsi() {
		if (this.context == null)
			return "";
		TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
			return "";
		String imsi = "";
		try {
			imsi = tm.getSubscriberId();
		} catch (Exception ex) {
		}
		// No filler is applied here, so whatever getSubscriberId returns is passed on.
		return imsi;
	}

    //手机平台
	private String cpuAbi() {
		return Build.CPU_ABI;
	}

    //获取设备唯一id
	private String deviceFingerprint() {
				
		if(this.context == null)
			return "";
		
		// 获取手机标识
		String id = "";
		TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			if (tm != null)
				id = tm.getDeviceId();
		} catch (Exception ex) {
		}

		// 获取androidID
		String androidID = android.provider.Settings.Secure.getString(this.context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);


        String serial = android.os.Build.SERIAL;


        if (id == null)
            id = "";
        if (serial == null)
            serial = "";
        if (androidID == null)
            androidID = "";

		
		// IMEI and serial are concatenated when either is present, e.g. IMEI "" and serial "S1"
		// give "S1"; only when both are empty does the Android ID serve.
		if (!TextUtils.isEmpty(serial) || !TextUtils.isEmpty(id)) {
			return id + serial;
		} else {
			return androidID;
		}
	}



    private String rootStatus() {
        try {
            // The three possible strings map to the root flag in DeviceID: "true" to T, "false" to
            // F, "unknown" to U.
            return RootDetect.isRooted() ? "true":"false";
        } catch (Throwable ex) {
            return "unknown";
        }
    }

    private int virtualMachineCode() {
        try {
            return VirtualMachineDetect.INSTANT.check(context);
        } catch (Throwable ex) {
            // 99 on any failure; DeviceID treats values above 10 as 'U'.
            return 99;
        }
    }

    private String androidId() {
        try {
            String androidID = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            // A missing ID becomes 16 zeros, which DeviceID marks with 'B'.
            if(androidID == null || androidID.length() < 1)
                return "0000000000000000";
            return androidID;
        } catch (Throwable ex) {
            return "0000000000000000";
        }
    }

    private String serial() {
        try {
            return android.os.Build.SERIAL;
        } catch (Throwable ex) {
            return "";
        }
    }


    /**
     * The five JSON collectors below share one shape: serialise the object, or return "" when it
     * is null or anything is thrown.
     */
    private String cpuInfo() {
        try {
            JSONObject jsonObject = CPUGetSer.INSTANCE.getInfo();
            return jsonObject != null ? jsonObject.toString() : "";
        }catch (Throwable e){
            return "";
        }
    }

    private String wifiInfo() {
        try {
            JSONObject jsonObject = WIFIGetSer.INSTANCE.getInfo(context);
            return jsonObject != null ? jsonObject.toString() : "";
        }catch (Throwable e){
            return "";
        }
    }

    private String otherHardwareInfo() {
        try {
            JSONObject jsonObject = OtherHardwareGetSer.INSTANCE.getInfo();
            return jsonObject != null ? jsonObject.toString() : "";
        }catch (Throwable e){
            return "";
        }
    }

    private String location() {
        try {
            JSONObject jsonObject = LocationGetSer.INSTANCE.getInfo(context);
            return jsonObject != null ? jsonObject.toString() : "";
        }catch (Throwable e){
            return "";
        }
    }

    private String cellInfo() {
        try {
            JSONObject jsonObject = CellGetSer.INSTANCE.getInfo(context);
            return jsonObject != null ? jsonObject.toString() : "";
        }catch (Throwable e){
            return "";
        }
    }


}
