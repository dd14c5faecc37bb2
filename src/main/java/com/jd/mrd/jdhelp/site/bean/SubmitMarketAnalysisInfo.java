/*
 * Serializable request submitting a market analysis: the record key, the result text and a list of
 * image strings.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

public class SubmitMarketAnalysisInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String dbid;//主键
	
	private String marketResults;//市场分析结果
	
	/**
	 * Stored by reference and null when never set, so readers check for null before iterating.
	 */
	private List<String> marketImages;//市场分析关系图

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public String getMarketResults() {
		return marketResults;
	}

	public void setMarketResults(String marketResults) {
		this.marketResults = marketResults;
	}

	public List<String> getMarketImages() {
		return marketImages;
	}

	public void setMarketImages(List<String> marketImages) {
		this.marketImages = marketImages;
	}
	
	

}
