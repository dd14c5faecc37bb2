/*
 * Declares the callbacks the payment-info page makes on its presenter. The richer presenter
 * interface supplies default bodies for eight of these fifteen methods. An implementer of that
 * interface writes only the rest, such as start, the coupon, installment and add-card clicks, and
 * onProtocolClick.
 */
package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;

/**
 * PayInfoFragment 使用的方法名。实现在 PaymentInfoContract 中:
 * 它的 CardPayPresenter 继承这里的 CardPayPresenter,这里的 CardPayView 继承它的 CardPayView。
 */
public interface PayInfoContract {

	interface CardPayPresenter {
		void start();

		void payWithSignRiskCode(String signRiskCode);

		void onErrorDialogClick(ControlInfo errorData, CheckErrorInfo checkErrorInfo);

		void onBackClick();

		boolean isShowHelp();

		void onHelpClick();

		void onPaymentRemindersClick();

		void onPaySuccess(PayResultData payResult);

		void onPaymentOptionClick();

		void onInstallmentClick();

		void onCouponClick();

		void onCommonCouponClick();

		void onAddBankCardClick();

		void onPayCheckClick();

		void onProtocolClick();
	}

	interface CardPayView extends PaymentInfoContract.CardPayView {
	}
}
