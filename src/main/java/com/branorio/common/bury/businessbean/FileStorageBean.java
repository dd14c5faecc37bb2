package com.branorio.common.bury.businessbean;

import com.branorio.common.bury.request.BuryRequestParam;

import java.util.ArrayList;

public class FileStorageBean {
	private ArrayList<BuryRequestParam> burys;

	public ArrayList<BuryRequestParam> getBurys() {
		return burys;
	}

	public void setBurys(ArrayList<BuryRequestParam> buryList) {
		this.burys = buryList;
	}
}
