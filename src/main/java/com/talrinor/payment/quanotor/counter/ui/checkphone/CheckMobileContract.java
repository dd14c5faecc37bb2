package com.talrinor.payment.quanotor.counter.ui.checkphone;

public interface CheckMobileContract {
	public interface CardPayPresenter {
		void onControlButtonClick(com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo, com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo checkInfo);

		void onConfirmClick();

		void start();
	}

	public interface CardPayView {
		com.talrinor.payment.quanotor.core.ui.CPActivity provideActivity();

		void showLogo(java.lang.String logoUrl);

		default void showControlError(java.lang.String error, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
		}

		void setConfirmEnabled(boolean enabled);

		com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobileFragment getFragment();

		void initTitleBar();

		java.lang.String getPhoneNumber();

		void dismissUINetProgress();

		void initViews();

		boolean isViewAdded();

		boolean onBackPressed();

		default void setPresenter(com.talrinor.payment.quanotor.BasePresenter presenter) {
		}

		default boolean showUINetProgress(java.lang.String msg) {
			return false;
		}

		default void setPresenter(com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobilePresenter arg0) {
		}

		default void showUINetProgress(java.lang.Object arg0) {
		}

		default void showControlError(java.lang.String failMsg, java.lang.Object arg1) {
		}
	}
}
