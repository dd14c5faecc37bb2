package com.branorio.common.bury.request;

public class BuryEventParam {
	private java.lang.String createTime;
	private java.lang.String eventId;
	private java.lang.String eventIdExtra;
	private java.lang.String customBizFlag;
	private java.lang.String customBizInfo;

	public java.lang.String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(java.lang.String arg0) {
		this.createTime = arg0;
	}

	public void setEventId(java.lang.String eventId) {
		this.eventId = eventId;
	}

	public void setEventIdExtra(java.lang.String classificatinId) {
		this.eventIdExtra = classificatinId;
	}

	public void setCustomBizFlag(java.lang.String customBizFlag) {
		this.customBizFlag = customBizFlag;
	}

	public void setCustomBizInfo(java.lang.String customBizInfo) {
		this.customBizInfo = customBizInfo;
	}
}
