/*
 * Carries client download details: a link, a file size as a long, forbidden and updatable flags,
 * an integer update status, and a version name and description. Values are stored and returned
 * exactly as given, with no checks.
 */
package com.jd.mrd.jdhelp.function.login.model;

public class DownloadVO {
	private String downloadClientUrl;
	/**
	 * A long lets sizes above the int limit of about 2.1 billion fit without overflow.
	 */
	private long fileStorage;
	private boolean forbidden;
	private boolean updatable;
	private int updateStatus;
	private String versionDesc;
	private String versionName;

	public String getDownloadClientUrl() {
		return this.downloadClientUrl;
	}

	public long getFileStorage() {
		return this.fileStorage;
	}

	public int getUpdateStatus() {
		return this.updateStatus;
	}

	public String getVersionDesc() {
		return this.versionDesc;
	}

	public String getVersionName() {
		return this.versionName;
	}

	/**
	 * The boolean getters use the is prefix, the usual bean form for booleans.
	 */
	public boolean isForbidden() {
		return this.forbidden;
	}

	public boolean isUpdatable() {
		return this.updatable;
	}

	public void setDownloadClientUrl(String downloadClientUrl) {
		this.downloadClientUrl = downloadClientUrl;
	}

	public void setFileStorage(long fileStorage) {
		this.fileStorage = fileStorage;
	}

	public void setForbidden(boolean forbidden) {
		this.forbidden = forbidden;
	}

	public void setUpdatable(boolean updatable) {
		this.updatable = updatable;
	}

	public void setUpdateStatus(int updateStatus) {
		this.updateStatus = updateStatus;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
