package com.branorio.common.bury.businessbean;

public class FileStorageBean {
	private java.util.ArrayList<com.branorio.common.bury.request.BuryRequestParam> burys;

	public java.util.ArrayList<com.branorio.common.bury.request.BuryRequestParam> getBurys() {
		return burys;
	}

	public void setBurys(java.util.ArrayList<com.branorio.common.bury.request.BuryRequestParam> buryList) {
		this.burys = buryList;
	}
}
