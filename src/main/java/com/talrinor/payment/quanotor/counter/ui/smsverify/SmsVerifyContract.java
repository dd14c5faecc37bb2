package com.talrinor.payment.quanotor.counter.ui.smsverify;

public interface SmsVerifyContract {
	public interface Presenter {
		default void cancelPayment() {
		}

		void sendSmsCode(java.lang.String phoneNumber);

		void verifyCode(java.lang.String phoneNumber, java.lang.String text);

		void start();
	}

	public interface View2 {
		default void setPresenter(com.talrinor.payment.quanotor.counter.ui.smsverify.SmsVerifyPresenter arg0) {
		}

		com.talrinor.payment.quanotor.core.ui.CPActivity getCPActivity();

		void initCustomTitle(java.lang.String helpUrl);

		void initKeyboard();

		void initPhoneInput(java.lang.String phone, boolean isPhoneEditable);

		void initNextButton();

		void initListeners();

		void focusInput(java.lang.String phone, boolean isPhoneEditable);

		default void showError(java.lang.String paramString, com.talrinor.payment.quanotor.counter.entity.ControlInfo paramControlInfo) {
		}

		void startCountdown();

		boolean isViewAdded();

		void dismissUINetProgress();

		default void showUINetProgress(java.lang.Object arg0) {
		}

		default void showError(java.lang.String arg0, java.lang.Object arg1) {
		}

		void hideKeyboard();

		void setSendButton(boolean arg0, java.lang.String arg1);
	}
}
