package com.talrinor.payment.quanotor.paycheck;

public interface PayCheckContract {
	public interface Presenter {
		void updatePayView();

		void setMobilePwdInput(com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput mobilePwdInput);

		void setPcPwdInput(com.talrinor.payment.quanotor.widget.input.CPXPasswordInput pcPwdInput);

		boolean isPcPwdCheck();

		boolean isPwdCheck();

		boolean isPayWayResultNull();

		void submit();

		void onModifyPwdClick();

		void onControlDismiss();
	}

	public interface View {
		boolean onBackPressed();

		default void setPresenter(com.talrinor.payment.quanotor.paycheck.FingerprintPayPresenter arg0) {
		}

		default com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
			return null;
		}

		boolean isViewAdded();

		void dismissUINetProgress();

		default boolean showUINetProgress(java.lang.Object arg0) {
			return false;
		}

		void initTitleBar();

		void initViews();

		void showBottomLogo(java.lang.String bottomDesc);

		void showMobileInput();

		void showPcPwdInput();

		void clearInputs();

		default void setPresenter(com.talrinor.payment.quanotor.paycheck.SmallFreePresenter arg0) {
		}
	}
}
