package com.branorio.common.bury.util;

public class CollectionUtils {
	public static boolean isEmpty(java.util.ArrayList loadBuryList) {
		return false;
	}

	public static boolean isNotEmpty(java.util.ArrayList<com.branorio.common.bury.request.BuryRequestParam> buryList) {
		return false;
	}

	public static boolean isEmpty(java.util.List<java.lang.String> providers) {
		return false;
	}
}
