/*
 * One delivery mail log entry with a title, content and send time. The send time is a mutable Date
 * stored and returned by reference, so changing it after setSendTime alters the stored value.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import java.io.Serializable;
import java.util.Date;

public class SupplierDeliveryMailLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mailTitle; // 标题
	private String mailContent; // 内容
	private Date sendTime; // 发送时间

	public String getMailTitle() {
		return mailTitle;
	}

	public void setMailTitle(String mailTitle) {
		this.mailTitle = mailTitle;
	}

	public String getMailContent() {
		return mailContent;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

}
