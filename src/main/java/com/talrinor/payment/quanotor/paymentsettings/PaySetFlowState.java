/*
 * Holds the flags and latest remark of one payment-settings flow inside the pay state. Several
 * accessor pairs share one field: payVerifyQuery backs the back-to-settings-once, close-flow and
 * settings-switch accessors, and openFlow backs the open-flow, open-started and open-from-pay-way
 * ones, so the latest setter wins. A non-null remark or setOpened(true) also sets
 * settingRefreshed, which needRefresh reports, and no method here clears it.
 */
package com.talrinor.payment.quanotor.paymentsettings;

import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.counter.ui.pay.PayState;

/**
 * 支付设置流程的状态（从支付设置页发起的开通/关闭小额免密、刷脸、指纹）。
 * 它就是 PayData 的支付过程状态对象，PayData.getControlInfo / getFlowFlags / getPaySetState / getOpenState 都返回它。
 */
public class PaySetFlowState extends PayState {
	private static final long serialVersionUID = 1L;

	// 支付设置页是从收银台打开的（返回设置页后还要回到收银台）
	private boolean fromSetting;
	// 支付设置页发起了一次开通查询，结果页回到设置页一次
	private boolean payVerifyQuery;
	// 支付设置页发起了免密校验
	private boolean freeCheck;
	// 本次设置中有支付方式发生了变化，离开设置页时收银台需要刷新
	private boolean settingRefreshed;
	// 从开通说明页开始了开通流程
	private boolean openFlow;
	private boolean opened;
	// 最近一次开通/关闭返回的说明，及其所属的支付方式（JDPay.mUnify）
	private String remarkInfo;
	private String remarkUnify;

	public void setFromSetting(boolean fromSetting) {
		this.fromSetting = fromSetting;
	}

	public boolean isFromSetting() {
		return fromSetting;
	}

	public void setPayVerifyQuery(boolean payVerifyQuery) {
		this.payVerifyQuery = payVerifyQuery;
	}

	public void setFreeCheck(boolean freeCheck) {
		this.freeCheck = freeCheck;
	}

	public void setSettingRefreshed(boolean settingRefreshed) {
		this.settingRefreshed = settingRefreshed;
	}

	/**
	 * 设置有变化时收银台需要重新查询
	 */
	public boolean needRefresh() {
		return settingRefreshed;
	}

	/**
	 * 记录开通/关闭返回的说明，归属于当前的支付方式；null 表示已展示过，清除
	 */
	public void setRemarkInfo(String remark) {
		this.remarkInfo = remark;
		// The remark is tied to whatever mUnify holds at this moment, so call this while the
		// matching payment method is current; null clears both fields, and then every remark
		// getter returns null.
		this.remarkUnify = remark == null ? null : JDPay.mUnify;
		if (remark != null) {
			settingRefreshed = true;
		}
	}

	@Override
	public void setRemark(String remark) {
		super.setRemark(remark);
		// Also records the remark per payment method, so a non-null remark marks the settings
		// refreshed.
		setRemarkInfo(remark);
	}

	private String getRemarkFor(String unify) {
		// Example: a remark saved while mUnify held the face-pay key is returned by
		// getFacePayRemark, while the small-free and fingerprint getters return null; a null
		// remarkUnify never matches.
		return unify.equals(remarkUnify) ? remarkInfo : null;
	}

	public String getSmallFreeRemark() {
		return getRemarkFor("JDPAY_SMALL_FREE");
	}

	public String getFacePayRemark() {
		return getRemarkFor("JDPAY_FACE_PAY");
	}

	public String getFingerprintRemark() {
		return getRemarkFor("JDPAY_FINGER_PAY");
	}

	// ---- 开通结果页的返回方式 ----

	/**
	 * 设置页从收银台打开：每次结果都回到设置页
	 */
	public boolean isBackToPaySet() {
		return fromSetting;
	}

	/**
	 * 设置页发起的查询：结果回到设置页一次
	 */
	public boolean isBackToPaySetOnce() {
		return payVerifyQuery;
	}

	public void setBackToPaySetOnce(boolean backOnce) {
		this.payVerifyQuery = backOnce;
	}

	/**
	 * 不是从设置页发起（组套直接开通）：设置完成后结束支付
	 */
	public boolean isFinishAfterSet() {
		return !freeCheck;
	}

	/**
	 * 开通详情页（小额免密）的“回到设置页一次”与设置页发起的查询是同一个标记
	 */
	@Override
	public boolean isFromPaySetSwitch() {
		// True when either the inherited flag or payVerifyQuery is set, so setPayVerifyQuery(true)
		// alone makes this true.
		return super.isFromPaySetSwitch() || payVerifyQuery;
	}

	@Override
	public void setFromPaySetSwitch(boolean fromPaySetSwitch) {
		super.setFromPaySetSwitch(fromPaySetSwitch);
		// Because payVerifyQuery is written too, passing false also cancels a pending
		// back-to-settings-once or close flow.
		this.payVerifyQuery = fromPaySetSwitch;
	}

	public boolean isCloseFlow() {
		return payVerifyQuery;
	}

	public void setCloseFlow(boolean closeFlow) {
		this.payVerifyQuery = closeFlow;
	}

	public boolean isOpenFlow() {
		return openFlow;
	}

	public void setOpenFlow(boolean openFlow) {
		this.openFlow = openFlow;
	}

	public void setOpenStarted(boolean openStarted) {
		this.openFlow = openStarted;
	}

	// ---- 指纹开通 ----

	public boolean needMarkOpened() {
		return !opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
		if (opened) {
			// setOpened(false) leaves the refresh flag as it was.
			settingRefreshed = true;
		}
	}

	/**
	 * 开通后在设置页展示的说明
	 */
	public void setOpenDesc(String openDesc) {
		setRemarkInfo(openDesc);
	}

	public void setStatusDesc(String statusDesc) {
		setOpenDesc(statusDesc);
	}

	/**
	 * 开通从支付设置页的开关发起
	 */
	public boolean isOpenFromSettings() {
		return isFromPaySetSwitch();
	}

	public void setOpenFromSettings(boolean openFromSettings) {
		setFromPaySetSwitch(openFromSettings);
	}

	/**
	 * 开通从开通说明页（支付方式）发起
	 */
	public boolean isOpenFromPayWay() {
		return isOpenFlow();
	}

	public void setOpenFromPayWay(boolean openFromPayWay) {
		setOpenFlow(openFromPayWay);
	}
}
