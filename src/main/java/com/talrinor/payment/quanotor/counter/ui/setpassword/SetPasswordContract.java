package com.talrinor.payment.quanotor.counter.ui.setpassword;

public interface SetPasswordContract {
	public interface CardPayPresenter {
		void submitPassword(java.lang.String firstPassword);

		void onCancel();

		void start();
	}

	public interface CardPayView {
		com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity();

		void initTitleBar();

		boolean onBackPressed();

		void clearPassword();

		void resetTip();

		default boolean showUINetProgress(java.lang.String msg) {
			return false;
		}

		void dismissUINetProgress();

		void initPasswordInput();

		void bindKeyboardDismiss();

		boolean isViewAdded();

		default void setPresenter(com.talrinor.payment.quanotor.BasePresenter presenter) {
		}

		default void setPresenter(com.talrinor.payment.quanotor.counter.ui.setpassword.SetPasswordPresenter arg0) {
		}

		default boolean showUINetProgress(java.lang.Object arg0) {
			return false;
		}
	}
}
