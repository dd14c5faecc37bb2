/*
 * Abnormal-event report for a transbill: type and reason codes, delay, description, photos,
 * driver, time and position. Photos fill two separate sets of five fields, photoNUrl and
 * picturePathN, and the position is kept as the strings operateLat and operateLng.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class AbnormalRegistrationCommitRequestDto implements Serializable {

	public String transbillCode;
	public int abnormalType;
	public int abnormalReason;
	public String delayHour;
	public String abnormalDescText;
	public String photo1Url;
	public String photo2Url;
	public String photo3Url;
	public String photo4Url;
	public String photo5Url;
	public String carrierDriverName;
	public Date operateTime;
	public String operateLat;
	public String operateLng;
	public String remark;
	/**
	 * Boxed Double, so it can be left null.
	 */
	public Double hours;
	public String driverName;
	public String reasonText;
	public String picturePath1;
	public String picturePath2;
	public String picturePath3;
	public String picturePath4;
	public String picturePath5;

}
