package com.talrinor.payment.quanotor.counter.ui.cardinput;

public interface CardInputContract {
	public static class CardPayPresenter {
		public void onCancelConfirmed() {
		}

		public void onNameFocused() {
		}

		public void onNextClicked(java.lang.String bankCardNumber, java.lang.String name) {
		}

		public boolean onBackPressed() {
			return false;
		}

		public void start() {
		}

		public void saveCardNo(java.lang.String bankCardNumber) {
		}

		public void saveName(java.lang.String text) {
		}
	}

	public interface CardPayView {
		void initView();

		void bindCardData(com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputData data);

		void showErrorInfo(java.lang.String errorInfo, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo);

		boolean showUINetProgress(java.lang.String msg);

		void dismissUINetProgress();

		void showCancelDialog();

		com.talrinor.payment.quanotor.core.ui.CPActivity currentActivity();

		void focusInput();

		boolean isViewAdded();

		void setNextClickListener();

		void clearCardNo();

		void showKeyboard();

		void bindCardBinLayoutClick();

		void setPresenter(com.talrinor.payment.quanotor.BasePresenter presenter);
	}
}
