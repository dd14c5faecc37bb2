/*
 * Serializable pay channel: id, token, remark, business method, the needTdSigned flag and loosely
 * typed plan, coupon and coupon-use values. The baiTiao flag and the discount info are read-only.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

public class PayChannel implements Serializable {
	public String token;
	public String remark;
	public boolean needTdSigned;
	public String id;
	public Object planInfo;
	public Object couponInfo;
	public Object isUseCoupon;
	public String bizMethod;
	private boolean baiTiaoChannel;
	private Object discountOffInfo;

	public boolean isBaiTiaoChannel() {
		return baiTiaoChannel;
	}

	public Object getDiscountOffInfo() {
		return discountOffInfo;
	}
}
