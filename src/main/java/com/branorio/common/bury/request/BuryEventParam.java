package com.branorio.common.bury.request;

public class BuryEventParam {
	private String createTime;
	private String eventId;
	private String eventIdExtra;
	private String customBizFlag;
	private String customBizInfo;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setEventIdExtra(String classificatinId) {
		this.eventIdExtra = classificatinId;
	}

	public void setCustomBizFlag(String customBizFlag) {
		this.customBizFlag = customBizFlag;
	}

	public void setCustomBizInfo(String customBizInfo) {
		this.customBizInfo = customBizInfo;
	}
}
