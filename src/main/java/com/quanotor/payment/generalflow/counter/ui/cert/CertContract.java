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

	public interface CardPayView {
		void setPresenter(CardPayPresenter presenter);

		com.quanotor.payment.generalflow.core.ui.CPActivity getHostActivity();

		void showControlInfo(java.lang.String tip, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo);

		void initViews();

		void showCertInfo(com.quanotor.payment.generalflow.counter.ui.cert.CertModel model);

		void setListeners();

		void initKeyboard();

		void showInitialState();

		void close();

		void onCountdownFinished();
	}
}
