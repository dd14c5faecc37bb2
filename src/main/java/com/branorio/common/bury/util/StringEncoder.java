package com.branorio.common.bury.util;

public class StringEncoder {
	public static java.lang.String encode(java.lang.String loc) {
		return null;
	}
}
