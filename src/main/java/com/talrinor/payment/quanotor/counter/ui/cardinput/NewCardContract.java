package com.talrinor.payment.quanotor.counter.ui.cardinput;

public interface NewCardContract {
	public interface Presenter {
		void start();

		void onCertNumChanged(java.lang.String certNum);

		void submit(java.lang.String certNum, java.lang.String username);

		void cancelPay();

		void onFullNameChanged(java.lang.String username);

		boolean onBackPressed();

		void delayShowKeyboard();
	}

	public static class View {
		private com.talrinor.payment.quanotor.counter.ui.cardinput.NewCardPresenter presenter;
		private com.talrinor.payment.quanotor.core.ui.CPActivity hostActivity;
		private boolean viewAdded;

		public void setPresenter(com.talrinor.payment.quanotor.counter.ui.cardinput.NewCardPresenter arg0) {
			this.presenter = arg0;
		}

		public com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
			return hostActivity;
		}

		public void initTitleBar() {
		}

		public void initCardInput(com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputData certHolder) {
		}

		public void initListeners() {
		}

		public void openCertInput() {
		}

		public void initViews() {
		}

		public void refreshViews() {
		}

		public void handleBack() {
		}

		public void showKeyboard() {
		}

		public boolean isViewAdded() {
			return viewAdded;
		}

		public void showUINetProgress(java.lang.Object arg0) {
		}

		public void dismissUINetProgress() {
		}

		public void showErrorMessage(java.lang.String msg, java.lang.Object arg1) {
		}

		public void showErrorMessage(java.lang.String message, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
		}
	}
}
