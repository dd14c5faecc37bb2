/*
 * Defines the presenter and view pair for the bank card entry page. The view builds its widgets
 * and reports input changes and clicks to the presenter. The presenter pushes card data, control
 * errors and navigation back through the view. Both sides work on a PayInfoHolder, which is handed
 * to setupPayInfo and getBankCardInfo.
 */
package com.quanotor.payment.generalflow.counter.ui.bankcard;

import android.support.v4.app.Fragment;

import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.entity.BankCardInfo2;
import com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.widget.input.CPCVVInput;
import com.quanotor.payment.generalflow.widget.input.CPPhoneInput;

public interface CardPayContract {
	public interface CardPayPresenter {
		void start();

		void onButtonClick(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo);

		void onPhoneInputChanged(CPPhoneInput phone);

		void onCvvInputChanged(CPCVVInput cvv);

		void setTelephone(String telephone);

		void setValidDate(String year, String month);

		void onNextClicked();

		void setBankCardNum(String cardNum);

		void onInputCleared();

		void setCvv2(String cvv);

		void onCardNoCleared();

		void onCardNoEntered(String cardNO);

		void onBackPressed();

		boolean goBack();
	}

	public interface CardPayView {
		void setPresenter(CardPayPresenter presenter);

		/**
		 * The presenter reaches the hosting CPActivity through this method instead of holding the
		 * activity itself.
		 */
		CPActivity getHostActivity();

		Fragment asFragment();

		void setupTitle();

		void setupPayInfo(PayInfoHolder payInfo);

		void setupViews();

		void setupInputs();

		void setupListeners();

		void setupButtons();

		void showControlError(String controlMsg, ControlInfo controlInfo);

		/**
		 * @return 页面上填写的银行卡信息
		 */
		BankCardInfo2 getBankCardInfo(PayInfoHolder payInfo);

		/**
		 * Counterpart of getBankCardInfo: it fills the page from a card instead of reading the
		 * card from the page.
		 */
		void showBankCardInfo(BankCardInfo2 bankCardInfo);

		void onCardNoInvalid();
	}
}
