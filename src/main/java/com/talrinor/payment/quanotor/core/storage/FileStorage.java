package com.talrinor.payment.quanotor.core.storage;

public class FileStorage {
	public static java.lang.String getAppImageFolderPath() {
		return null;
	}

	public static java.lang.String getInternalImageFolderPath() {
		return null;
	}
}
