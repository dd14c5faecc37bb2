package com.talrinor.payment.quanotor.counter.ui.realname;

public interface CrossBorderRealNameContract {
	public interface CardPayPresenter {
		void start();

		void submitRealName(java.lang.String input, java.lang.String idCard);

		public static void cancel() {
		}

		void openProtocol();
	}

	public interface CardPayView {
		boolean onBackPressed();

		default void setPresenter(com.talrinor.payment.quanotor.counter.ui.realname.CrossBorderRealNamePresenter arg0) {
		}

		void initTitleBar();

		void initViews();

		default com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
			return null;
		}

		boolean isViewAdded();

		void dismissUINetProgress();

		default boolean showUINetProgress(java.lang.Object arg0) {
			return false;
		}

		void setProtocolChecked(boolean needProtocol);

		void setReasonText(java.lang.String reason);
	}
}
