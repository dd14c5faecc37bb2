package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

public interface PayInfoContract {
	public static class CardPayPresenter {
		private boolean showHelp;

		public void payWithSignRiskCode(java.lang.String signRiskCode) {
		}

		public void onErrorDialogClick(com.talrinor.payment.quanotor.counter.entity.ControlInfo errorData, com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo checkErrorInfo) {
		}

		public void onBackClick() {
		}

		public boolean isShowHelp() {
			return showHelp;
		}

		public void onHelpClick() {
		}

		public void onPaymentRemindersClick() {
		}

		public void start() {
		}

		public void onPaySuccess(com.talrinor.payment.quanotor.counter.entity.PayResultData payResult) {
		}

		public void onPaymentOptionClick() {
		}

		public void onInstallmentClick() {
		}

		public void onCouponClick() {
		}

		public void onCommonCouponClick() {
		}

		public void onAddBankCardClick() {
		}

		public void onPayCheckClick() {
		}

		public void onProtocolClick() {
		}
	}

	public interface CardPayView {
		boolean onBackPressed();
	}
}
