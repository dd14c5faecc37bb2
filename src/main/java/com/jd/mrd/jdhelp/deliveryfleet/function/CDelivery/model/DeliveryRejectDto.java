/*
 * Reject report for a transbill within a delivery job, with reason, time, two photo URL lists and
 * per-box details.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryRejectDto implements Serializable {

	public String carrierDriverCode;
	public int carrierType;
	public String transbillCode;
	public String deliveryJobCode;
	/**
	 * Boxed Integer, so an unset reason stays null rather than 0.
	 */
	public Integer rejectReasonCode;
	public String rejectReasonName;
	public Date operateTime;
	public List<String> photoUrlList;
	public List<String> billPhotoUrlList;
	public List<DeliveryBoxDetailDto> deliveryBoxDetailDtos;

}
