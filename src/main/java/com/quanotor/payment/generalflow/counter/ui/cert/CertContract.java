package com.quanotor.payment.generalflow.counter.ui.cert;

public interface CertContract {
	public interface CardPayPresenter {
		void start();

		void onNameInputChanged(com.quanotor.payment.generalflow.widget.input.CPNameInput input);

		void onCertNumChanged(java.lang.String currentCertNum);

		void onSubmit(java.lang.String certNum, java.lang.String userName, java.lang.String certType);

		void onCancel();

		void onFullNameChanged(java.lang.String name);

		boolean onBackPressed();

		void startCountdown();
	}

	public static class CardPayView {
		private com.quanotor.payment.generalflow.counter.ui.cert.CertPresenter presenter;
		private com.quanotor.payment.generalflow.core.ui.CPActivity activity;

		public void setPresenter(com.quanotor.payment.generalflow.counter.ui.cert.CertPresenter arg0) {
			this.presenter = arg0;
		}

		public void showControlInfo(java.lang.String tip, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
		}

		public com.quanotor.payment.generalflow.core.ui.CPActivity getActivity() {
			return activity;
		}

		public void initViews() {
		}

		public void showCertInfo(com.quanotor.payment.generalflow.counter.ui.cert.CertModel model) {
		}

		public void setListeners() {
		}

		public void initKeyboard() {
		}

		public void showInitialState() {
		}

		public void close() {
		}

		public void onCountdownFinished() {
		}
	}
}
