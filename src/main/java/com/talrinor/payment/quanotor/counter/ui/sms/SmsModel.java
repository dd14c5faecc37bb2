/*
 * Wraps the CertInstallState used by the SMS page and records the combined-pay channels beside it.
 * The channel setters and setShowBack write both the local field and the wrapped state, so the two
 * stay in step when they are changed through this class.
 */
package com.talrinor.payment.quanotor.counter.ui.sms;

import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;

/**
 * 短信验证页的数据：包装短信页使用的 CertInstallState，并记录组合支付的渠道信息
 */
public class SmsModel {
	private final CertInstallState installState;
	private PayChannelInfo commendChannel;
	private PayChannelInfo topChannel;
	private boolean combinePay;
	/**
	 * The default of true is held only here; the wrapped state gets a back-button value only once
	 * setShowBack is called.
	 */
	private boolean showBack = true;

	private SmsModel(CertInstallState installState) {
		this.installState = installState;
	}

	public static SmsModel create(PayData data, PayInfo payInfo, PayResultData result) {
		// The only way to build a model, since the constructor is private; the install state is
		// created from the same data, pay info and result.
		return new SmsModel(CertInstallState.create(data, payInfo, result));
	}

	public CertInstallState getInstallState() {
		return installState;
	}

	public void setCommendChannel(PayChannelInfo commendChannel) {
		this.commendChannel = commendChannel;
		installState.setCommendChannel(commendChannel);
	}

	public void setTopChannel(PayChannelInfo topChannel) {
		this.topChannel = topChannel;
		installState.setTopChannel(topChannel);
	}

	public PayChannelInfo getCommendChannel() {
		return commendChannel;
	}

	public PayChannelInfo getTopChannel() {
		return topChannel;
	}

	public void setCombinePay(boolean combinePay) {
		this.combinePay = combinePay;
	}

	public boolean isCombinePay() {
		return combinePay;
	}

	/** 短信页是否显示返回按钮 */
	public SmsModel setShowBack(boolean showBack) {
		// Returns this so the call can be chained after create.
		this.showBack = showBack;
		installState.setCanBack(showBack);
		return this;
	}

	public boolean isShowBack() {
		return showBack;
	}
}
