/*
 * Serializable message entry: id, title, content, sender, creation time, a total count, and task
 * fields for the type number, task name and check item name. Text and time fields are plain
 * strings and are not parsed here.
 */
package com.jd.las.jdams.phone.info.message;

import java.io.Serializable;

public class MessageResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a Long here but a String in MessageRequestInfo, so passing it back into a request
	 * needs a conversion.
	 */
	private Long id; // 消息编号
	private String messageTitle; // 标题
	private String messageContent; // 内容
	private String sendUserName; // 发送人
	private String buildTime; // 创建时间
	/**
	 * allCount is a primitive int, so it reads 0 when never set, unlike the boxed id.
	 */
	private int allCount; // 总数
	/**
	 * titleNo is a string code, "1" or "2" per the field note, so match it as text and not as an
	 * int.
	 */
	private String titleNo; // 任务类型编号："1" 新建巡店计划，"2" 签到
	private String titleName; // 任务名称
	private String viewName; // 检核项名称

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getSendUserName() {
		return sendUserName;
	}

	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}

	public String getBuildTime() {
		return buildTime;
	}

	public void setBuildTime(String buildTime) {
		this.buildTime = buildTime;
	}

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public String getTitleNo() {
		return titleNo;
	}

	public void setTitleNo(String titleNo) {
		this.titleNo = titleNo;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

}
