/*
 * Process-wide singleton map, created lazily under the class lock, holding arbitrary objects by
 * key.
 */
package com.jd.mrd.nativeapk.apk.utils;

import java.util.HashMap;

public class Cache extends HashMap<Object, Object> {
	private static Cache instance = null;

	public static synchronized Cache getInstance() {
		if (instance == null)
			instance = new Cache();

		return instance;
	}

	private Cache() {
	}
}
