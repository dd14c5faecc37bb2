/*
 * Presenter and view pair for the success page. The view shows the auth type and name and reports
 * back and confirm clicks. isActive lets the presenter ask whether the view is still live.
 */
package com.quanotor.payment.generalflow.counter.ui.success;

import com.quanotor.payment.generalflow.core.ui.CPActivity;

public interface CardPayContract {
	public interface CardPayPresenter {
		void start();

		void onBackClick();

		void onConfirmClick();
	}

	public interface CardPayView {
		void setPresenter(CardPayContract.CardPayPresenter presenter);

		void showAuthName(String authType, String authName);

		boolean isActive();

		CPActivity getHostActivity();

		void setupTitleBar();

		void bindViews();

		void setupNextButton();
	}
}
