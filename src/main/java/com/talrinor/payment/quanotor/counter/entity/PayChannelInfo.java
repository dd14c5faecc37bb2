/*
 * Describes one payment channel with its coupons and installment plans, and converts it to a
 * PayChannel. Coupons are looked up by coupon id and plan id through couponInfo, and installments
 * by plan id through planInfo. Both lookups return null instead of throwing when an id is blank or
 * a holder or its list is missing.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.util.ListUtils;

import java.io.Serializable;

public class PayChannelInfo implements Serializable {
	/* 一级渠道名称logo */
	public String logo;
	/* 标识 */
	public String pid;
	/* 是否可用 */
	public boolean canUse;
	public String payEnum;
	public String bizMethod;
	/** 支付按钮文案 */
	public String payBtnText;

	/* 通道状态描述 */
	public String desc;
	public String promotionInfo;
	public String promotionDesc;

	/** 是否需要支付密码 */
	public boolean needCheckPwd;
	/** 是否支付成功 */
	public boolean success;
	/** 备注信息 */
	public String remark;
	public String channelSign;
	public String token;
	public String amountDesc;
	private String commendPayWay;

	private CouponInfo couponInfo;
	private BankCardInfo bankCardInfo;
	public PlanInfo planInfo;

	public BankCardInfo getBankCardInfo() {
		return bankCardInfo;
	}

	/**
	 * Builds a new PayChannel on each call. It maps pid to id and substitutes a new BankCardInfo
	 * when none is set; the other values are copied as shared references. Logo, payBtnText, the
	 * promotion texts, success, remark, amountDesc and couponInfo are not carried over.
	 */
	public PayChannel getCPPayChannel() {
		PayChannel mPayChannel = new PayChannel();
		mPayChannel.bankCardInfo = bankCardInfo == null ? new BankCardInfo() : bankCardInfo;
		mPayChannel.bizMethod = bizMethod;
		mPayChannel.canUse = canUse;
		mPayChannel.desc = desc;
		mPayChannel.id = pid;
		mPayChannel.channelSign = channelSign;
		mPayChannel.needCheckPwd = needCheckPwd;
		mPayChannel.payEnum = payEnum;
		mPayChannel.planInfo = planInfo;
		mPayChannel.token = token;
		mPayChannel.commendPayWay=commendPayWay;
		return mPayChannel;
	}

	/**
	 * Blank couponPid or planId, or a null couponInfo, gives null before the list is touched. A
	 * coupon whose pid matches but which has no plan ids also gives null.
	 */
	public Coupon getChannelCoupon(String couponPid, String planId) {
		if (!TextUtils.isEmpty(couponPid) && !TextUtils.isEmpty(planId) && couponInfo != null) {
			if (ListUtils.isEmpty(couponInfo.couponList)) {
				return null;
			}
			for (Coupon coupon : couponInfo.couponList) {
				if (!TextUtils.isEmpty(coupon.pid) && coupon.pid.equals(couponPid)) {
					if (ListUtils.isEmpty(coupon.applyPlanIds)) {
						return null;
					}
					for (String applyPlanId : coupon.applyPlanIds) {
						if (!TextUtils.isEmpty(applyPlanId) && applyPlanId.equals(planId)) {
							return coupon;
						}
					}
					// only the first coupon with a matching id is considered
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first plan in planInfo.planList whose pid equals planId, skipping plans with a
	 * blank pid.
	 */
	public ChannelInstallment getChannelInstallment(String planId) {
		if (!TextUtils.isEmpty(planId) && planInfo != null) {
			if (ListUtils.isEmpty(planInfo.planList)) {
				return null;
			}
			for (ChannelInstallment channelInstallment : planInfo.planList) {
				if (!TextUtils.isEmpty(channelInstallment.pid) && channelInstallment.pid.equals(planId)) {
					return channelInstallment;
				}
			}
		}
		return null;
	}

	public String getCommendPayWay() {
		return commendPayWay;
	}

	public CouponInfo getCouponInfo() {
		return couponInfo;
	}

	/**
	 * Case-sensitive comparison of pid with a fixed channel id; a null pid gives false.
	 */
	public boolean isBaiTiaoChannel() {
		return "JDP_BAITIAO".equals(pid);
	}

	//判断是否小额免密组合
	public boolean isCombineSmallFree() {

		// getCPPayChannel copies commendPayWay unchanged, so this is the same as testing the field
		// itself. The literal comes first, so a null value gives false.
		return "smallfree".equals(getCPPayChannel().commendPayWay);

	}

	public void setBankCardInfo(BankCardInfo bankCardInfo) {
		this.bankCardInfo = bankCardInfo;
	}

	public void setCommendPayWay(String commendPayWay) {
		this.commendPayWay = commendPayWay;
	}

	public void setCouponInfo(CouponInfo couponInfo) {
		this.couponInfo = couponInfo;
	}
}
