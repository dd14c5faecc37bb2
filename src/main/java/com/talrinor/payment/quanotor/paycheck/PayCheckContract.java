package com.talrinor.payment.quanotor.paycheck;

public interface PayCheckContract {
	public interface Presenter extends com.talrinor.payment.quanotor.BasePresenter {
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
		void setPresenter(com.talrinor.payment.quanotor.BasePresenter presenter);

		com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity();

		boolean isViewAdded();

		void dismissUINetProgress();

		boolean showUINetProgress(java.lang.String notice);

		void initTitleBar();

		void initViews();

		void showBottomLogo(java.lang.String bottomDesc);

		void showMobileInput();

		void showPcPwdInput();

		void clearInputs();
	}
}
