package com.branorio.common.bury.util;

public class StringEncoder {
	public static String encode(String loc) {
		return null;
	}
}
