package com.talrinor.payment.quanotor.counter.ui.realname2;

public interface RealNameSuccessContract {
	public interface CardPayPresenter {
		void start();

		void goHome();
	}

	public interface CardPayView {
		boolean onBackPressed();

		default void setPresenter(com.talrinor.payment.quanotor.counter.ui.realname2.RealNameSuccessPresenter arg0) {
		}

		void setButtonKnown();

		default com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
			return null;
		}

		void initTitleBar();

		void bindViews();

		void showSuccessText(java.lang.String payResultTitle2);

		void hideSuccessText();

		void showAuthName(java.lang.String authName2, java.lang.String authDesc2);

		void hideAuthName();

		void setButtonText(java.lang.String buttonText2);
	}
}
