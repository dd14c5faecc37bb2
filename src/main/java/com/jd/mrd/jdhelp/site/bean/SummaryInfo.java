/*
 * Response form of a patrol summary. It extends MsgResponseInfo and adds the key, the
 * shortcomings, the highlights, an image list, and a summary status with its display name.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

public class SummaryInfo extends MsgResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dbid; // 主键id

	private String insufficient;// 不足
	
	private String highlights;//亮点

	/**
	 * The list reference is stored as passed and is null when never set.
	 */
	private List<String> summaryImages;// 最后签离图片

	/**
	 * The status code and its name are independent fields, and setting one does not fill the
	 * other.
	 */
	private String summaryStatus;// 总结状态

	private String summaryStatusName;// 总结状态名称

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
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

	public String getSummaryStatus() {
		return summaryStatus;
	}

	public void setSummaryStatus(String summaryStatus) {
		this.summaryStatus = summaryStatus;
	}

	public String getSummaryStatusName() {
		return summaryStatusName;
	}

	public void setSummaryStatusName(String summaryStatusName) {
		this.summaryStatusName = summaryStatusName;
	}

	public String getHighlights() {
		return highlights;
	}

	public void setHighlights(String highlights) {
		this.highlights = highlights;
	}

}
