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

	public interface CardPayView {
		void setPresenter(CardPayPresenter presenter);

		com.quanotor.payment.generalflow.core.ui.CPActivity getHostActivity();

		android.support.v4.app.Fragment asFragment();

		void setupTitle();

		void setupPayInfo(com.quanotor.payment.generalflow.counter.ui.bankcard.PayInfoHolder payInfo);

		void setupViews();

		void setupInputs();

		void setupListeners();

		void setupButtons();

		void showControlError(java.lang.String controlMsg, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo);

		/**
		 * @return 页面上填写的银行卡信息
		 */
		com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 getBankCardInfo(com.quanotor.payment.generalflow.counter.ui.bankcard.PayInfoHolder payInfo);

		void showBankCardInfo(com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 bankCardInfo);

		void onCardNoInvalid();
	}
}
