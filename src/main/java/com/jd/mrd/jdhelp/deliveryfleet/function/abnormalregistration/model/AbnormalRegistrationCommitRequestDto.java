package com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.model;

import java.io.Serializable;

// generated-bean
public class AbnormalRegistrationCommitRequestDto implements Serializable {

	public String transbillCode;
	public String abnormalType;
	public String abnormalReason;
	public String delayHour;
	public String abnormalDescText;
	public String photo1Url;
	public String photo2Url;
	public String photo3Url;
	public String photo4Url;
	public String photo5Url;
	public String carrierDriverName;
	public String operateTime;
	public String operateLat;
	public String operateLng;
	public String remark;
	public String hours;
	public String driverName;
	public String reasonText;
	public String picturePath1;
	public String picturePath2;
	public String picturePath3;
	public String picturePath4;
	public String picturePath5;

}
