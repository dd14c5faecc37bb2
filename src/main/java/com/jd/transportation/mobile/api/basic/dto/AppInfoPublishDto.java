/*
 * One published information item: title, content, publish time and detail URL, all nullable. The
 * Date is stored and returned as the same reference, so mutating it after setPublishDate changes
 * the stored value.
 */
package com.jd.transportation.mobile.api.basic.dto;

import java.io.Serializable;
import java.util.Date;

public class AppInfoPublishDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title; // 标题
	private String content; // 内容
	private Date publishDate; // 发布时间
	private String publishUrl; // 详情地址

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

	public String getPublishUrl() {
		return publishUrl;
	}

	public void setPublishUrl(String publishUrl) {
		this.publishUrl = publishUrl;
	}

}
