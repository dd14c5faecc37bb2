package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

// generated-bean
public class DeliveryRejectDto implements Serializable {

	public String carrierDriverCode;
	public String carrierType;
	public String transbillCode;
	public String deliveryJobCode;
	public String rejectReasonCode;
	public String rejectReasonName;
	public String operateTime;
	public String photoUrlList;
	public String billPhotoUrlList;
	public String deliveryBoxDetailDtos;

}
