/*
 * Declares the set-password page. The presenter starts the page, submits the first password entry
 * and cancels. The view sets up the title, the password input and keyboard dismissal, and can
 * clear the input and reset the tip.
 */
package com.talrinor.payment.quanotor.counter.ui.setpassword;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;

/**
 * 设置支付密码页的契约
 */
public interface SetPasswordContract {
	public interface CardPayPresenter extends BasePresenter {
		void submitPassword(String firstPassword);

		void onCancel();

		void start();
	}

	public interface CardPayView {
		CPActivity getHostActivity();

		void initTitleBar();

		void clearPassword();

		void resetTip();

		boolean showUINetProgress(String msg);

		void dismissUINetProgress();

		void initPasswordInput();

		void bindKeyboardDismiss();

		boolean isViewAdded();

		void setPresenter(BasePresenter presenter);
	}
}
