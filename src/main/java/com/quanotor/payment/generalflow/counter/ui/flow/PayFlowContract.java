package com.quanotor.payment.generalflow.counter.ui.flow;

public interface PayFlowContract {
	public interface PayContract {
		void onResume();

		void onButtonClick(com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo, com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo checkErrorInfo);

		void onSmsResult(java.lang.String text);

		void sendSms();

		void onCommonPay();

		void onRebindCard();

		boolean isCommon();

		void onCancel();
	}

	public interface PayView {
		void setPresenter(PayContract presenter);

		com.quanotor.payment.generalflow.core.ui.CPActivity getBaseActivity();

		android.support.v4.app.Fragment getFragment();

		void initView(boolean isCommon);

		void refreshView();

		void onDataLoaded();

		void showOrderPayLayout();

		void showPayInfoLayout();

		void showAmount(java.lang.String amount);

		void showOrderPayDesc(java.lang.String orderPayDesc);

		void showShouldPay(java.lang.String shouldPay);

		void showDiscountDesc(java.lang.String discountDesc);

		void setTitleText(java.lang.String title);

		void setCommonTip(java.lang.String commonTip);

		void setOrderTip(java.lang.String orderTip);

		void showPhoneTip(java.lang.String phoneTip);

		void showControlDialog(java.lang.String msg, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo);

		void startCountDown();

		void showSmsSending();

		void showSmsResending();

		void onSendSmsFailed();

		void prepareTdSign();

		void startTdSign(java.lang.String signedType);

		boolean isProtocolChecked();

		void saveProtocolState();

		java.lang.String getActiveCode();

		void showAuthView();

		java.lang.String getResString(int resId);

		void setConfirmButtonText(java.lang.String text);
	}
}
