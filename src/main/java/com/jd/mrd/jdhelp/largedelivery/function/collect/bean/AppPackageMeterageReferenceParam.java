/*
 * Carries a waybill number and a pickup number together as one parameter object. The constructor
 * sets both, and the setters let either be replaced later.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

/**
 * @ClassName: AppPackageMeterageReferenceParam
 */
public class AppPackageMeterageReferenceParam {
	private String deliveryNo;//运单编号
	private String pickupNo;//提运单编号

	/**
	 * The waybill number comes first and the pickup number second.
	 */
	public AppPackageMeterageReferenceParam(String deliveryNumber, String pickNumber) {
		this.deliveryNo = deliveryNumber;
		this.pickupNo = pickNumber;
	}

	public String getDeliveryNo() {
		return deliveryNo;
	}

	public void setDeliveryNo(String deliveryNo) {
		this.deliveryNo = deliveryNo;
	}

	public String getPickupNo() {
		return pickupNo;
	}

	public void setPickupNo(String pickupNo) {
		this.pickupNo = pickupNo;
	}

}
