package com.talrinor.payment.quanotor.counter.ui.x;

public interface ReceiptLoanContract {
	public interface CardPayPresenter {
		void start();

		void cancelPay();

		void openProtocol();

		void selectBankCard();

		void confirm();
	}

	public interface CardPayView {
		default void setPresenter(com.talrinor.payment.quanotor.counter.ui.x.ReceiptLoanPresenter arg0) {
		}

		void showUserNameMask(java.lang.String arg0);

		void showCertNumMask(java.lang.String arg0);

		void showMobileMask(java.lang.String arg0);

		void showCardLogo(java.lang.String arg0);

		void hideCardLogo();

		void showCardDesc(java.lang.String arg0);

		void hideCardDesc();

		void hideCertNumMask();

		void hideUserNameMask();

		void showArrows();

		void hideArrows();

		void enableWeakRealNameClick();

		void hideMobileMask();

		default com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
			return null;
		}

		void dismissUINetProgress();

		default boolean showUINetProgress(java.lang.Object arg0) {
			return false;
		}

		void initTitleBar();

		void bindViews();

		void setProtocolChecked(boolean arg0);

		void openBrowser(java.lang.String arg0);

		void showWeakRealName();

		void hideWeakRealName();

		default void setPresenter(com.talrinor.payment.quanotor.BasePresenter presenter) {
		}

		default boolean showUINetProgress(java.lang.String msg) {
			return false;
		}

		boolean isViewAdded();

		boolean onBackPressed();
	}
}
