/*
 * One abnormal event on a transport work: its type name, time, delay and photo URLs.
 * TransWorkBillAbnormalDto holds a list of these.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.util.Date;
import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkAbnormalDto implements Serializable {

	private String abnormalTypeName;
	private Date abnormalTime;
	/**
	 * The delay is kept as a string, so any numeric use needs parsing by the caller.
	 */
	private String delayTimes;
	private List<String> photoUrls;

	public String getAbnormalTypeName() {
		return abnormalTypeName;
	}

	public void setAbnormalTypeName(String abnormalTypeName) {
		this.abnormalTypeName = abnormalTypeName;
	}

	public Date getAbnormalTime() {
		return abnormalTime;
	}

	public void setAbnormalTime(Date abnormalTime) {
		this.abnormalTime = abnormalTime;
	}

	public String getDelayTimes() {
		return delayTimes;
	}

	public void setDelayTimes(String delayTimes) {
		this.delayTimes = delayTimes;
	}

	public List<String> getPhotoUrls() {
		return photoUrls;
	}

	public void setPhotoUrls(List<String> photoUrls) {
		this.photoUrls = photoUrls;
	}
}
