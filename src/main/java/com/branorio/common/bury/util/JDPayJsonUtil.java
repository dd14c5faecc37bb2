package com.branorio.common.bury.util;

public class JDPayJsonUtil {
	public static java.lang.Object jsonToObject(java.lang.String read, java.lang.Class<com.branorio.common.bury.businessbean.FileStorageBean> arg1) {
		return null;
	}

	public static java.lang.String objectToJson(com.branorio.common.bury.businessbean.FileStorageBean fileStorageBean, java.lang.Class<com.branorio.common.bury.businessbean.FileStorageBean> arg1) {
		return null;
	}
}
