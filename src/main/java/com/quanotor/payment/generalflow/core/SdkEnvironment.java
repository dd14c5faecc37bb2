package com.quanotor.payment.generalflow.core;

public class SdkEnvironment {
	public static java.lang.Object serverUrl;
	public static java.lang.Object devServiceUrl;
	public static java.lang.Object serverUrlBackup;
	public static java.lang.Object preServiceUrl;
	public static java.lang.Object prodServiceUrl;
	public static android.content.Context sAppContext;
	public static java.lang.Object backupUrl;
	public static java.lang.Object smsUrl;
	public static java.lang.Object h5JudgeUrl;
	public static java.lang.Object bankListUrl;
	public static java.lang.Object realNameUrl;
	public static java.lang.Object loginState;
	public static java.lang.Object payState;
	public static java.lang.Object resultCode;
	public static java.lang.String randomKey;
	public static java.lang.String token;
	public static java.lang.Object encryptedKey;
	public static java.lang.Object currentActivity;

	public static boolean isDebuggable() {
		return false;
	}

	public static boolean isNetworkAvailable() {
		return false;
	}

	public static void shutdown() {
	}

	public static void initialize(android.app.Application application) {
	}

	public static void saveAppDataInfo(android.os.Bundle outState) {
	}

	public static void incrementRefCount() {
	}

	public static void decrementRefCount() {
	}

	public static void restoreAppDataInfo(android.os.Bundle savedInstanceState) {
	}

	public static void initEncryptedKey() {
	}
}
