package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkAbnormalDto implements Serializable {

	private String abnormalTypeName;
	private String abnormalTime;
	private String delayTimes;
	private List photoUrls;

	public String getAbnormalTypeName() {
		return abnormalTypeName;
	}

	public void setAbnormalTypeName(String abnormalTypeName) {
		this.abnormalTypeName = abnormalTypeName;
	}

	public String getAbnormalTime() {
		return abnormalTime;
	}

	public void setAbnormalTime(String abnormalTime) {
		this.abnormalTime = abnormalTime;
	}

	public String getDelayTimes() {
		return delayTimes;
	}

	public void setDelayTimes(String delayTimes) {
		this.delayTimes = delayTimes;
	}

	public List getPhotoUrls() {
		return photoUrls;
	}

	public void setPhotoUrls(List photoUrls) {
		this.photoUrls = photoUrls;
	}
}
