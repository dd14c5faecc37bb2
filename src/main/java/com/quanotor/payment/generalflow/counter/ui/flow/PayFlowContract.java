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

	public static class PayView {
		private com.quanotor.payment.generalflow.counter.ui.flow.PayFlowPresenter presenter;
		private android.content.Context baseActivity;
		private com.talrinor.payment.quanotor.core.ui.BaseFragment2 fragment;
		private boolean protocolChecked;
		private java.lang.Object activeCode;
		private java.lang.Object orderTip;
		private java.lang.Object confirmButtonText;

		public void setPresenter(com.quanotor.payment.generalflow.counter.ui.flow.PayFlowPresenter arg0) {
			this.presenter = arg0;
		}

		public android.content.Context getBaseActivity() {
			return baseActivity;
		}

		public void onDataLoaded() {
		}

		public void showOrderPayLayout() {
		}

		public void showPayInfoLayout() {
		}

		public void initView(boolean isCommon) {
		}

		public void refreshView() {
		}

		public com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragment() {
			return fragment;
		}

		public void showControlDialog(java.lang.String msg, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
		}

		public void startCountDown() {
		}

		public void showSmsSending() {
		}

		public void onSendSmsFailed() {
		}

		public void prepareTdSign() {
		}

		public void startTdSign(java.lang.String arg0) {
		}

		public boolean isProtocolChecked() {
			return protocolChecked;
		}

		public void saveProtocolState() {
		}

		public void showSmsResending() {
		}

		public java.lang.Object getActiveCode() {
			return activeCode;
		}

		public void showAuthView() {
		}

		public void showPhoneTip(java.lang.Object phoneTip) {
		}

		public void setOrderTip(java.lang.Object orderTip) {
			this.orderTip = orderTip;
		}

		public java.lang.Object getResString(int general_confirm) {
			return null;
		}

		public void setConfirmButtonText(java.lang.Object arg0) {
			this.confirmButtonText = arg0;
		}
	}
}
