/*
 * Presenter and view pair for the SMS verification page. The presenter loads data on resume, sends
 * the SMS, receives the sign result through onSmsResult and submits payment through onCommonPay.
 * The view renders amounts, tips and the send button's countdown, and returns the entered code and
 * the protocol state.
 */
package com.quanotor.payment.generalflow.counter.ui.flow;

import android.support.v4.app.Fragment;

import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;

public interface PayFlowContract {
	public interface PayContract {
		void onResume();

		void onButtonClick(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo);

		void onSmsResult(String text);

		void sendSms();

		void onCommonPay();

		void onRebindCard();

		boolean isCommon();

		void onCancel();
	}

	public interface PayView {
		void setPresenter(PayContract presenter);

		CPActivity getBaseActivity();

		Fragment getFragment();

		void initView(boolean isCommon);

		void refreshView();

		void onDataLoaded();

		void showOrderPayLayout();

		void showPayInfoLayout();

		void showAmount(String amount);

		void showOrderPayDesc(String orderPayDesc);

		void showShouldPay(String shouldPay);

		void showDiscountDesc(String discountDesc);

		void setTitleText(String title);

		void setCommonTip(String commonTip);

		void setOrderTip(String orderTip);

		void showPhoneTip(String phoneTip);

		void showControlDialog(String msg, ControlInfo controlInfo);

		void startCountDown();

		void showSmsSending();

		void showSmsResending();

		void onSendSmsFailed();

		void prepareTdSign();

		/**
		 * The outcome of this step comes back through the presenter's onSmsResult, as SmsFragment
		 * shows.
		 */
		void startTdSign(String signedType);

		boolean isProtocolChecked();

		void saveProtocolState();

		String getActiveCode();

		void showAuthView();

		String getResString(int resId);

		void setConfirmButtonText(String text);
	}
}
