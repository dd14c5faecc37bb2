/*
 * Global mutable switches and endpoint tables for the client. In each table the getters return
 * index 0 when their flag is true and index 1 when it is false, and callers pass useOnlineServer
 * as that flag. Changing a static field at runtime affects every later call. For example, it
 * decides whether MonitorLogUpload sends debug or info records and which host and port
 * MessageClient connects to.
 */
package com.jd.mrd.common.msg;

/**
 * @Description: 客户端配置信息
 */
public class ClientConfig {

	/** true使用线上服务器，false使用测试服务器 */
	public static boolean useOnlineServer = true;
	public static boolean useOnlineDelivery = true;
	public static boolean useOnlineMrd = true;

	public static boolean testMode = false;

	public static boolean verboseMode = false;

	/** 是否上传debug级别日志 */
	public static boolean debugLogEnabled = false;

	/** 是否上传info级别日志 */
	public static boolean infoLogEnabled = true;

	public static boolean warnLogEnabled = true;

	public static boolean errorLogEnabled = true;

	public static boolean uploadEnabled = true;

	public static boolean forceUpdate = false;

	public static boolean crashReportEnabled = true;

	public static String sdkVersion = "1";

	/**
	 * Paired by index with ports, so getHost and getPort called with the same flag give a host and
	 * its port.
	 */
	private static String[] hostNames = new String[] {"delivery.example", "192.168.157.146" };

	private static int[] ports = new int[] {2000, 20003 };

	private static String[] deliveryUrls = new String[] {
			"http://delivery.example", "http://192.168.157.146:8014" };

	private static String[] apkUrls = new String[] {
			"http://apk.example", "http://192.168.157.146:8007" };

	private static String[] apkMrdUrls = new String[] {
			"http://apk.service.example", "http://192.168.157.146:8007" };

	/**
	 * Read through getMrdUrl. MonitorLogUpload appends a path starting with "/" to the chosen
	 * entry, so these entries carry no trailing slash.
	 */
	private static String[] mrdUrls = new String[] { "https://service.example",
			"http://192.168.157.146:8006" };

	private static String[] coomrdUrls = new String[] {
			"http://coop.example", "http://192.168.157.146:8018" };

	/**
	 * App credentials. The first one is for production and the second
	 * one is for testing.
	 */
	private static String[] appCredentials = new String[] { "YOUR_APP_ID",
			"YOUR_TEST_APP_ID" };

	/**
	 * CEP environments.
	 */
	private static String[] cepEnvironments = new String[] { "cep_china",
			"cep_test" };

	public static String getHost(boolean online) {
		return online ? hostNames[0] : hostNames[1];
	}

	public static int getPort(boolean online) {
		return online ? ports[0] : ports[1];
	}

	public static String getDeliveryUrl(boolean online) {
		return online ? deliveryUrls[0] : deliveryUrls[1];
	}

	/**
	 * The boolean only chooses between the two entries; there is no other validation or fallback.
	 */
	public static String getMrdUrl(boolean online) {
		return online ? mrdUrls[0] : mrdUrls[1];
	}

}
