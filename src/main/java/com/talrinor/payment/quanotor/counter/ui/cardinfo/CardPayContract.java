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

	/** 补全卡信息页面视图，由 CardInfoPresenter 桥接到 CardInfoFragment。 */
	public interface CardPayView {
		void setPresenter(com.talrinor.payment.quanotor.counter.ui.cardinfo.PayPresenter presenter);

		com.talrinor.payment.quanotor.core.ui.CPActivity getActivity();

		com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragment();

		com.talrinor.payment.quanotor.counter.entity.BankCardInfo buildPayBankCard(com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel cardInfoModel);

		boolean isViewAdded();

		boolean showUINetProgress(java.lang.String text);

		void showControlInfo(java.lang.String errorMessage, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo);

		void dismissUINetProgress();

		void setCardInfo(com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel cardInfoModel);

		void initViews();

		void bindListeners();

		void showDefaultPage();

		void refreshView();

		void updateTitle();
	}
}
