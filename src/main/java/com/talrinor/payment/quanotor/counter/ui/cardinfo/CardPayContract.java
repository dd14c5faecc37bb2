/*
 * CardPayPresenter lists start, input updates, confirm, back handling and countdown; CardPayView
 * lists what the pay flow may ask of its page, from showing progress to setting up views and
 * listeners.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinfo;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;

public interface CardPayContract {
	public interface CardPayPresenter {
		void start();

		void onButtonClick(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo);

		void updateTelephone(String phoneNum);

		void updateCertInfo(String certType, String CertNum);

		void onConfirm();

		/**
		 * There are two back hooks: onBackPressed returns nothing, while goBack reports a boolean,
		 * and CardInfoPresenter uses goBack.
		 */
		void onBackPressed();

		boolean goBack();

		void startCountDown();
	}

	/** 补全卡信息页面视图，由 CardInfoPresenter 桥接到 CardInfoFragment。 */
	public interface CardPayView {
		/**
		 * Takes the PayPresenter class itself rather than the CardPayPresenter interface above.
		 */
		void setPresenter(PayPresenter presenter);

		CPActivity getActivity();

		BaseFragment2 getFragment();

		BankCardInfo buildPayBankCard(CardInfoModel cardInfoModel);

		boolean isViewAdded();

		/**
		 * Returns whatever the fragment reports when asked to show progress.
		 */
		boolean showUINetProgress(String text);

		void showControlInfo(String errorMessage, ControlInfo controlInfo);

		void dismissUINetProgress();

		/**
		 * Called to swap the displayed model, which initViews then shows.
		 */
		void setCardInfo(CardInfoModel cardInfoModel);

		void initViews();

		void bindListeners();

		void showDefaultPage();

		void refreshView();

		void updateTitle();
	}
}
