package com.talrinor.payment.quanotor.counter.ui.cardinfo;

public interface CardPayContract {
	public interface CardPayPresenter {
		void start();

		void onButtonClick(com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo, com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo checkErrorInfo);

		void updateTelephone(java.lang.String phoneNum);

		void updateCertInfo(java.lang.String certType, java.lang.String CertNum);

		void onConfirm();

		void onBackPressed();

		boolean goBack();

		void startCountDown();
	}

	public static class CardPayView {
		private com.talrinor.payment.quanotor.counter.ui.cardinfo.PayPresenter presenter;
		private com.talrinor.payment.quanotor.core.ui.CPActivity activity;
		private com.talrinor.payment.quanotor.core.ui.BaseFragment2 fragment;
		private boolean viewAdded;
		private com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel cardInfo;

		public void setPresenter(com.talrinor.payment.quanotor.counter.ui.cardinfo.PayPresenter arg0) {
			this.presenter = arg0;
		}

		public com.talrinor.payment.quanotor.core.ui.CPActivity getActivity() {
			return activity;
		}

		public com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragment() {
			return fragment;
		}

		public java.lang.Object buildPayBankCard(com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel cardInfoModel) {
			return null;
		}

		public boolean isViewAdded() {
			return viewAdded;
		}

		public void showUINetProgress(java.lang.Object arg0) {
		}

		public void showControlInfo(java.lang.String errorMessage, java.lang.Object arg1) {
		}

		public void dismissUINetProgress() {
		}

		public void setCardInfo(com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel cardInfoModel) {
			this.cardInfo = cardInfoModel;
		}

		public void initViews() {
		}

		public void bindListeners() {
		}

		public void showDefaultPage() {
		}

		public void refreshView() {
		}

		public void updateTitle() {
		}
	}
}
