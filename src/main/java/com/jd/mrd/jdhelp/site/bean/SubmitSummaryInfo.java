/*
 * Serializable request submitting a summary: the record key, the shortcomings and highlights text,
 * and a list of image strings.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交总结信息类
 * 
 */
public class SubmitSummaryInfo implements Serializable {

	/**
	 * Fixed at 1, so deserialization does not depend on a recomputed class id.
	 */
	private static final long serialVersionUID = 1L;

	private String dbid; // 主键id
	private String insufficient;// 不足
	private String highlights;// 亮点
	/**
	 * Same three content fields as SummaryInfo, which adds summary status fields on the response
	 * side.
	 */
	private List<String> summaryImages;// 最后签离图片

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public String getHighlights() {
		return highlights;
	}

	public void setHighlights(String highlights) {
		this.highlights = highlights;
	}

	public String getInsufficient() {
		return insufficient;
	}

	public void setInsufficient(String insufficient) {
		this.insufficient = insufficient;
	}

	public List<String> getSummaryImages() {
		return summaryImages;
	}

	public void setSummaryImages(List<String> summaryImages) {
		this.summaryImages = summaryImages;
	}

	

}
