package com.talrinor.payment.quanotor.digitalcert;

public interface DigitalCertContract {
	public interface CardPayPresenter extends com.talrinor.payment.quanotor.BasePresenter {
		void onAddCert();

		void onDeleteCert();

		void start();
	}

	public interface CardPayView {
		void initViews();

		void showCertificate(com.talrinor.payment.quanotor.counter.entity.CertificateStatusData data);

		void showTitle(java.lang.String title);

		com.talrinor.payment.quanotor.core.ui.CPActivity getActivityView();

		void dismissUINetProgress();

		boolean isViewAdded();

		void setPresenter(com.talrinor.payment.quanotor.BasePresenter presenter);

		boolean showUINetProgress(java.lang.String text);
	}
}
