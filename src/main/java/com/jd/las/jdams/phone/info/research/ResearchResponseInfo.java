/*
 * A serializable holder for one entry with a title, a url and an update time. Each field has a
 * plain getter and setter with no checks or defaults, and the Date is stored and returned as the
 * same object.
 */
package com.jd.las.jdams.phone.info.research;

import java.io.Serializable;
import java.util.Date;

public class ResearchResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title; // 标题
	private String url; // 问卷地址
	private Date updateTime; // 发布时间

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

}
