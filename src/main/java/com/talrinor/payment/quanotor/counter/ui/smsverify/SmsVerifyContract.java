/*
 * Declares the phone SMS verification page. The presenter starts the page, sends codes, checks a
 * typed code against a phone number and cancels the payment. The view sets up the title, the
 * keyboard, the phone input and the next button, shows errors and runs the resend countdown.
 */
package com.talrinor.payment.quanotor.counter.ui.smsverify;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;

/**
 * 手机号短信验证登录页的契约
 */
public interface SmsVerifyContract {
	public interface Presenter extends BasePresenter {
		/** 取消支付；返回值作为返回键是否已处理 */
		boolean cancelPayment();

		void sendSmsCode(String phoneNumber);

		void verifyCode(String phoneNumber, String text);

		void start();
	}

	public interface View2 {
		void setPresenter(BasePresenter presenter);

		CPActivity getCPActivity();

		void initCustomTitle(String helpUrl);

		void initKeyboard();

		/**
		 * isPhoneEditable tells the view whether the shown phone can be changed; focusInput takes
		 * the same pair of values.
		 */
		void initPhoneInput(String phone, boolean isPhoneEditable);

		void initNextButton();

		void initListeners();

		void focusInput(String phone, boolean isPhoneEditable);

		void showError(String message, ControlInfo controlInfo);

		void startCountdown();

		boolean isViewAdded();

		void dismissUINetProgress();

		boolean showUINetProgress(String message);

		void hideKeyboard();

		void setSendButton(boolean enabled, String text);
	}
}
