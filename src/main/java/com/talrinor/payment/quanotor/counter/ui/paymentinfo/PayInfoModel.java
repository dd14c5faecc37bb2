/*
 * Keeps the payment-info page's selected channel, the pay info to submit, the certificate
 * parameters and the coupon and installment choice flags. The channel drives the pay info:
 * setCurPayChannel replaces both, and getPayInfo fills the pay info lazily from the channel.
 * Callers should therefore switch channels through the setter. create builds a model from
 * whichever argument is a PayCounterData.
 */
package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

import com.talrinor.payment.quanotor.counter.entity.CommonCoupon;
import com.talrinor.payment.quanotor.counter.entity.CouponPlanResult;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.protocol.CertInfoParam;

/**
 * 支付信息页的状态：当前支付渠道、要提交的支付信息，以及优惠券/分期的选择状态
 */
public class PayInfoModel {
	/** 最近一次按优惠券查询到的分期结果 */
	public CouponPlanResult couponPlan;
	/** 选中优惠券后默认分期是否仍然匹配 */
	public boolean defaultPlanMatched;
	/** 等待分期确认的优惠券 id */
	public String pendingCouponId;
	/** 是否已经选过分期 */
	public boolean isPlanSelected;
	/** 选分期时一并生效的优惠券 id */
	public String couponId;
	/** 进入分期页时的渠道数据（分期列表取自它） */
	public PayChannel channelData;
	/**
	 * These public flags carry no logic here; callers read and write them directly.
	 */
	public CouponPlanResult couponPlanResult;
	public boolean needRefreshPlan;
	public String planTip;
	public boolean needFetchCoupon;
	/**
	 * Created together with the model and never replaced in this class, so getPayParam never
	 * returns null.
	 */
	private CertInfoParam payParam = new CertInfoParam();
	private PayChannel curPayChannel;
	private PayInfo payInfo;
	/** 暂不使用优惠券时展示的券 */
	private CommonCoupon disuseCommonCoupon;
	private boolean verifyFlag;

	/** 当前选中的支付渠道 */
	public PayChannel getPayChannel() {
		return curPayChannel;
	}

	public CertInfoParam getPayParam() {
		return payParam;
	}

	public void setDefaultCoupon(CommonCoupon coupon) {
		this.disuseCommonCoupon = coupon;
	}

	public PayChannel getCurPayChannel() {
		return curPayChannel;
	}

	/** 要提交的支付信息；尚未生成时由当前渠道的默认支付信息生成 */
	public PayInfo getPayInfo() {
		// Example: after setCurPayChannel(null), payInfo is null, so this returns a new empty
		// PayInfo and keeps it for later calls.
		if (payInfo == null) {
			payInfo = curPayChannel != null ? curPayChannel.getDefaultPayInfo() : new PayInfo();
		}
		return payInfo;
	}

	public CommonCoupon getDisuseCommonCoupon() {
		return disuseCommonCoupon;
	}

	public boolean isVerifyFlag() {
		return verifyFlag;
	}

	public void setVerifyFlag(boolean verifyFlag) {
		this.verifyFlag = verifyFlag;
	}

	/** 切换渠道时支付信息随之重新生成 */
	public void setCurPayChannel(PayChannel currentPayChannel) {
		this.curPayChannel = currentPayChannel;
		// channelData is kept in step with the current channel. The old pay info is dropped
		// because it was built from the previous channel.
		this.channelData = currentPayChannel;
		this.payInfo = currentPayChannel != null ? currentPayChannel.getDefaultPayInfo() : null;
	}

	/**
	 * 由收银台数据建立：参数中的 PayCounterData 提供默认渠道；两个参数的先后不限，其余类型忽略
	 */
	public static PayInfoModel create(Object first, Object second) {
		PayInfoModel model = new PayInfoModel();
		// If both arguments are PayCounterData, the first one wins. If neither is, the model has
		// no channel, and getPayInfo later yields an empty PayInfo.
		PayCounterData counterData = first instanceof PayCounterData ? (PayCounterData) first
				: (second instanceof PayCounterData ? (PayCounterData) second : null);
		if (counterData != null) {
			model.setCurPayChannel(counterData.getDefaultChannel());
		}
		return model;
	}
}
