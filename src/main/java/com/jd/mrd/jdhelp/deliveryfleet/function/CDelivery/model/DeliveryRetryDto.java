/*
 * Retry report for a transbill: driver and carrier type, job, retry reason, when it was reported
 * and when delivery is to be retried.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryRetryDto implements Serializable {

	public String carrierDriverCode;
	public int carrierType;
	public String transbillCode;
	public String deliveryJobCode;
	public Integer retryReasonCode;
	public String retryReasonName;
	public Date operateTime;
	public Date retryDeliveryTime;

}
