/*
 * Holds the mutable state of one checkout pay attempt as public result fields plus private flags
 * behind getters and setters. It is Serializable, with a fixed version id, so it can be stored or
 * passed along. Most setters just overwrite one flag. startPwdCheck changes three flags together,
 * and setValid and setStatus are aliases that write the same complete flag. A fresh object needs a
 * password, is complete and needs a risk check until callers change those flags.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;

import java.io.Serializable;

/**
 * 收银台一次支付过程中的状态
 */
public class PayState implements Serializable {
	/**
	 * A serialized copy is read back only if this id matches the class's id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These public fields are read and written directly by callers with no checks, and they are
	 * null until set.
	 */
	public String payStatus;
	public String authName;
	public PayResultData payResult;
	public String extraMsg;

	private String payType;
	/**
	 * Starts true, so an attempt needs a password unless a caller clears it.
	 */
	private boolean needPwd = true;
	private boolean guideSetting;
	private boolean hideCounter;
	private boolean urlPay;
	/**
	 * Set only by startPwdCheck and never cleared in this class, so once a check starts it stays
	 * true for the life of this object.
	 */
	private boolean pwdChecking;
	private CPOrderPayParam orderPayParam;

	// 组套/设置流程的来源标记
	private boolean bindCardFlow;
	private boolean smallFreeSwitch;
	private boolean fromSmallFree;
	private boolean fromPaySet;
	private boolean fromPaySetSwitch;
	private boolean fromPayVerify;
	private boolean fullScreen;
	private String remark;

	// 支付是否已完成（进入短信等后续校验时为未完成）
	private boolean complete = true;
	// 是否正在添加新卡
	private boolean addNewCard;
	// 引导开通流程是否已完成
	private boolean guideFinished;
	// 刷脸支付开通状态描述
	private String facePayState;
	// 是否已进入支付信息页
	private boolean paymentInfoEntered;
	// 是否还需要风控校验（转入短信验证后不再需要）
	private boolean needRiskCheck = true;

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public boolean isNeedPwd() {
		return needPwd;
	}

	public void setNeedPwd(boolean needPwd) {
		this.needPwd = needPwd;
	}

	public boolean isGuideSetting() {
		return guideSetting;
	}

	public void setGuideSetting(boolean guideSetting) {
		this.guideSetting = guideSetting;
	}

	public boolean isHideCounter() {
		return hideCounter;
	}

	public void setHideCounter(boolean hideCounter) {
		this.hideCounter = hideCounter;
	}

	public boolean isUrlPay() {
		return urlPay;
	}

	public void setUrlPay(boolean urlPay) {
		this.urlPay = urlPay;
	}

	/**
	 * 开始校验密码：需要密码，结束已有的引导
	 */
	public void startPwdCheck() {
		// The three writes are independent. Clearing guideSetting also makes isGuideMode return
		// false from now on.
		pwdChecking = true;
		needPwd = true;
		guideSetting = false;
	}

	public boolean isPwdChecking() {
		return pwdChecking;
	}

	public CPOrderPayParam getOrderPayParam() {
		return orderPayParam;
	}

	public void setOrderPayParam(CPOrderPayParam orderPayParam) {
		this.orderPayParam = orderPayParam;
	}

	public boolean isBindCardFlow() {
		return bindCardFlow;
	}

	public boolean isSmallFreeSwitch() {
		return smallFreeSwitch;
	}

	public void setSmallFreeSwitch(boolean smallFreeSwitch) {
		this.smallFreeSwitch = smallFreeSwitch;
	}

	public void setFromSmallFree(boolean fromSmallFree) {
		this.fromSmallFree = fromSmallFree;
	}

	public boolean isFromPaySet() {
		return fromPaySet;
	}

	public void setFromPaySet(boolean fromPaySet) {
		this.fromPaySet = fromPaySet;
	}

	public boolean isFromPaySetSwitch() {
		return fromPaySetSwitch;
	}

	public void setFromPaySetSwitch(boolean fromPaySetSwitch) {
		this.fromPaySetSwitch = fromPaySetSwitch;
	}

	public boolean isFromPayVerify() {
		return fromPayVerify;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	/**
	 * 同 setComplete（校验页的写法）
	 */
	public void setValid(boolean valid) {
		// Writes the same flag as setComplete and setStatus, so a call through any of the three
		// replaces the value set by the others.
		setComplete(valid);
	}

	public void setStatus(boolean status) {
		setComplete(status);
	}

	public boolean isAddNewCard() {
		return addNewCard;
	}

	public void setAddNewCard(boolean addNewCard) {
		this.addNewCard = addNewCard;
	}

	/**
	 * 由设置引导进入（引导开通页面）
	 */
	public boolean isGuideMode() {
		// Reads guideSetting rather than a separate field, so setGuideSetting and startPwdCheck
		// also change this result.
		return guideSetting;
	}

	public boolean isGuideFinished() {
		return guideFinished;
	}

	public void setGuideFinished(boolean guideFinished) {
		this.guideFinished = guideFinished;
	}

	public String getFacePayState() {
		return facePayState;
	}

	public void setFacePayState(String facePayState) {
		this.facePayState = facePayState;
	}

	public void setPaymentInfoEntered(boolean paymentInfoEntered) {
		this.paymentInfoEntered = paymentInfoEntered;
	}

	public void setNeedRiskCheck(boolean needRiskCheck) {
		this.needRiskCheck = needRiskCheck;
	}
}
