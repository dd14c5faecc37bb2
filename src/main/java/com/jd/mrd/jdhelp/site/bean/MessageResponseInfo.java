package com.jd.mrd.jdhelp.site.bean;

/**
 * 一条消息（通知或任务），同接口对象 com.jd.las.jdams.phone.info.message.MessageResponseInfo
 */
public class MessageResponseInfo extends com.jd.las.jdams.phone.info.message.MessageResponseInfo {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return "MessageResponseInfo [id=" + getId() + ", messageTitle=" + getMessageTitle() + ", titleNo=" + getTitleNo()
				+ ", titleName=" + getTitleName() + ", allCount=" + getAllCount() + "]";
	}
}
