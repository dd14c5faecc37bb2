/*
 * Serializable request submitting an inventory analysis: the record key, the result text and a
 * list of image strings.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

public class SubmitInventoryInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String dbid;// 主键

	private String inventoryResults;// 存货分析结果

	/**
	 * Stored by reference and null when never set, so readers need a null check before iterating.
	 */
	private List<String> inventoryImages;// 存货分析关系图

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public String getInventoryResults() {
		return inventoryResults;
	}

	public void setInventoryResults(String inventoryResults) {
		this.inventoryResults = inventoryResults;
	}

	public List<String> getInventoryImages() {
		return inventoryImages;
	}

	public void setInventoryImages(List<String> inventoryImages) {
		this.inventoryImages = inventoryImages;
	}

}
