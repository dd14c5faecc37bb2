package com.quanotor.payment.generalflow.counter.ui.success;

public interface CardPayContract {
	public interface CardPayPresenter {
		void start();

		void onBackClick();

		void onConfirmClick();
	}

	public interface CardPayView {
		void setPresenter(com.quanotor.payment.generalflow.counter.ui.success.CardPayContract.CardPayPresenter presenter);

		void showAuthName(java.lang.String authType, java.lang.String authName);

		boolean isActive();

		com.quanotor.payment.generalflow.core.ui.CPActivity getHostActivity();

		void setupTitleBar();

		void bindViews();

		void setupNextButton();
	}
}
