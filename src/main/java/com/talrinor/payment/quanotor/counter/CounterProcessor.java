/*
 * Abstract, serializable holder for a cashier session's entry parameters, plus the set of payment
 * requests that a concrete processor must implement. Subclasses fill the protected param fields,
 * pages read them through the getters, and reset clears them all at once. Every request method
 * takes the calling CPActivity and a PayCallback and returns void. Results can therefore only come
 * back through the callback or through side effects of the implementation.
 */
package com.talrinor.payment.quanotor.counter;

import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.entity.CPFacePayEntranceParam;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.protocol.AccessParam2;
import com.talrinor.payment.quanotor.counter.protocol.BtQuickPaySendSmsRequest;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam;
import com.talrinor.payment.quanotor.counter.protocol.JudgeRouteParam;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.protocol.PayVerifyParam;
import com.talrinor.payment.quanotor.counter.protocol.VisitControlParam;

import java.io.Serializable;

/**
 * 收银台支付处理器：保存入口参数，随 Intent 传给收银台页面，由子类发出各支付请求
 */
public abstract class CounterProcessor implements Serializable {
	/**
	 * Held at 1 so a stream written by one build still deserializes in another while the field
	 * layout stays compatible; change it only when that compatibility is meant to break.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These protected fields have no setter, so only subclasses or code in this package can assign
	 * them. Each non-null one is written out when the processor is serialized, so it must itself
	 * be serializable at that time.
	 */
	protected CPOrderPayParam mCPOrderPayParam;
	protected JDPOpenPayParam mJDPOpenPayParam;
	protected QRCodeParam mQRCodeParam;
	protected AccessParam mAccessParam;
	protected CPFacePayEntranceParam mFacePayEntranceParam;
	/**
	 * Unlike the five fields above, this one also has a public setter, so outside code can replace
	 * it after the processor is built.
	 */
	protected CPFreeCheckParam mCPSmallFreeParam;

	public CPOrderPayParam getCPOrderPayParam() {
		return mCPOrderPayParam;
	}

	public JDPOpenPayParam getJDPOpenPayParam() {
		return mJDPOpenPayParam;
	}

	public QRCodeParam getQRCodeParam() {
		return mQRCodeParam;
	}

	/**
	 * The getter name keeps the field's m prefix, unlike its siblings, and callers must use it as
	 * spelled.
	 */
	public AccessParam getmAccessParam() {
		return mAccessParam;
	}

	public CPFacePayEntranceParam getFacePayEntranceParam() {
		return mFacePayEntranceParam;
	}

	public CPFreeCheckParam getCPSmallFreeParam() {
		return mCPSmallFreeParam;
	}

	public void setCPSmallFreeParam(CPFreeCheckParam param) {
		mCPSmallFreeParam = param;
	}

	/**
	 * 清除入口参数
	 */
	public void reset() {
		// All six fields go to null together, so every getter returns null afterward until a
		// subclass or setCPSmallFreeParam assigns a value again. Clearing only some of them would
		// leave params from an earlier entry readable.
		mCPOrderPayParam = null;
		mJDPOpenPayParam = null;
		mQRCodeParam = null;
		mAccessParam = null;
		mFacePayEntranceParam = null;
		mCPSmallFreeParam = null;
	}

	/**
	 * Each request below receives the page and a callback; its per-call argument is separate from
	 * the stored fields, so an implementation may use either.
	 */
	public abstract void pay(CPActivity activity, PayInfo payInfo, PayCallback callback);

	public abstract void preparePay(CPActivity activity, CPOrderPayParam cpPayParam, PayCallback callback);

	public abstract void access(CPActivity activity, AccessParam2 accessParam, PayCallback callback);

	public abstract void visitControl(CPActivity activity, VisitControlParam visitControlParam, PayCallback callback);

	public abstract void payVerify(CPActivity activity, PayVerifyParam payVerifyParam, PayCallback callback);

	/**
	 * Unlike its siblings, this request takes the active code and request id as two plain strings
	 * instead of a param object.
	 */
	public abstract void repeatActiveCode(CPActivity activity, String activeCode, String requestId, PayCallback callback);

	public abstract void judgeRoute(CPActivity activity, JudgeRouteParam judgeRouteParam, PayCallback callback);

	public abstract void confirmNewPay(CPActivity activity, ConfirmNewPayParam confirmNewPayParam, PayCallback callback);

	public abstract void combindPay(CPActivity activity, PayRequest payRequest, PayCallback callback);

	public abstract void reSendSmsPay(CPActivity activity, PayRequest payRequest, PayCallback callback);

	public abstract void btQuickPaySendSMS(CPActivity activity, BtQuickPaySendSmsRequest request, PayCallback callback);

	/**
	 * The QR code param arrives as an argument, which need not be the object held in mQRCodeParam.
	 */
	public abstract void twoDimensionPay(CPActivity activity, QRCodeParam qrCodeParam, PayCallback callback);
}
