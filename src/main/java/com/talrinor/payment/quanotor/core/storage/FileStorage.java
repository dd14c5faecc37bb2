/*
 * Both folder-path getters return null, so callers get no path.
 */
package com.talrinor.payment.quanotor.core.storage;

public class FileStorage {
	public static String getAppImageFolderPath() {
		return null;
	}

	public static String getInternalImageFolderPath() {
		return null;
	}
}
