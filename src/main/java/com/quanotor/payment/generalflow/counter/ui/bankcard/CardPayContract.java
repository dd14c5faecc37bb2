package com.quanotor.payment.generalflow.counter.ui.bankcard;

public interface CardPayContract {
	public interface CardPayPresenter {
		void start();

		void onButtonClick(com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo, com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo checkErrorInfo);

		void onPhoneInputChanged(com.quanotor.payment.generalflow.widget.input.CPPhoneInput phone);

		void onCvvInputChanged(com.quanotor.payment.generalflow.widget.input.CPCVVInput cvv);

		void setTelephone(java.lang.String telephone);

		void setValidDate(java.lang.String year, java.lang.String month);

		void onNextClicked();

		void setBankCardNum(java.lang.String cardNum);

		void onInputCleared();

		void setCvv2(java.lang.String cvv);

		void onCardNoCleared();

		void onCardNoEntered(java.lang.String cardNO);

		void onBackPressed();

		boolean goBack();
	}

	public static class CardPayView {
		private com.quanotor.payment.generalflow.counter.ui.bankcard.BankCardPresenter presenter;
		private com.quanotor.payment.generalflow.core.ui.CPActivity hostActivity;

		public void setPresenter(com.quanotor.payment.generalflow.counter.ui.bankcard.BankCardPresenter arg0) {
			this.presenter = arg0;
		}

		public com.quanotor.payment.generalflow.core.ui.CPActivity getHostActivity() {
			return hostActivity;
		}

		public void setupTitle() {
		}

		public void setupPayInfo(com.quanotor.payment.generalflow.counter.ui.bankcard.PayInfoHolder payInfo) {
		}

		public void setupViews() {
		}

		public void setupInputs() {
		}

		public void setupListeners() {
		}

		public void setupButtons() {
		}

		public android.support.v4.app.Fragment asFragment() {
			return null;
		}

		public void showControlError(java.lang.String controlMsg, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
		}

		public com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 getBankCardInfo(com.quanotor.payment.generalflow.counter.ui.bankcard.PayInfoHolder payInfo) {
			return null;
		}

		public void showBankCardInfo(com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 bankCardInfo2) {
		}

		public void onCardNoInvalid() {
		}
	}
}
