package com.talrinor.payment.quanotor.core.ui;

public class BaseFragment extends android.support.v4.app.Fragment {
	public android.content.Context mActivity;
	private com.talrinor.payment.quanotor.BasePresenter presenter;
	private boolean viewAdded;
	private com.talrinor.payment.quanotor.core.ui.BaseFragment fragment;
	private com.talrinor.payment.quanotor.core.ui.CPActivity hostActivity;
	private com.talrinor.payment.quanotor.core.ui.CPActivity currentActivity;

	public void setPresenter(com.talrinor.payment.quanotor.BasePresenter presenter) {
		this.presenter = presenter;
	}

	public void bindCardNumTipListener() {
	}

	public boolean showUINetProgress(java.lang.String text) {
		return false;
	}

	public boolean showNetProgress(java.lang.String text) {
		return false;
	}

	public void showCardInfo(com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel viewModel) {
	}

	public boolean isViewAdded() {
		return viewAdded;
	}

	public com.talrinor.payment.quanotor.core.ui.BaseFragment getFragment() {
		return fragment;
	}

	public void showControlInfo(java.lang.String message, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
	}

	public com.talrinor.payment.quanotor.counter.entity.BankCardInfo buildCardInfo(com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel viewModel) {
		return null;
	}

	public void bindNextButtonListener() {
	}

	public com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
		return hostActivity;
	}

	public com.talrinor.payment.quanotor.core.ui.CPActivity getCurrentActivity() {
		return currentActivity;
	}

	public void focusFirstEmptyInput() {
	}

	public void dismissUINetProgress() {
	}

	public void dismissProgress() {
	}

	public void showNameKeyboard() {
	}

	public void bindHideKeyboardListeners() {
	}

	protected boolean onBackPressed() {
		return false;
	}
}
