/*
 * Declares the pay-check page, where the presenter works with either a mobile password input or a
 * PC password input. It submits the entry and handles the modify-password tap and the control
 * dismissal, while the view shows the matching input, the bottom logo and progress.
 */
package com.talrinor.payment.quanotor.paycheck;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.CPXPasswordInput;

public interface PayCheckContract {
	public interface Presenter extends BasePresenter {
		void updatePayView();

		/**
		 * The view hands its input widgets to the presenter through this setter and setPcPwdInput.
		 */
		void setMobilePwdInput(CPMobilePwdInput mobilePwdInput);

		void setPcPwdInput(CPXPasswordInput pcPwdInput);

		boolean isPcPwdCheck();

		boolean isPwdCheck();

		boolean isPayWayResultNull();

		void submit();

		void onModifyPwdClick();

		void onControlDismiss();
	}

	public interface View {
		void setPresenter(BasePresenter presenter);

		CPActivity getHostActivity();

		boolean isViewAdded();

		void dismissUINetProgress();

		boolean showUINetProgress(String notice);

		void initTitleBar();

		void initViews();

		void showBottomLogo(String bottomDesc);

		void showMobileInput();

		void showPcPwdInput();

		void clearInputs();
	}
}
