package com.talrinor.payment.quanotor.core.ui;

public class BaseFragment extends android.support.v4.app.Fragment {
	protected com.talrinor.payment.quanotor.core.ui.CPActivity mActivity;
	private com.talrinor.payment.quanotor.BasePresenter presenter;
	private boolean viewAdded;
	private com.talrinor.payment.quanotor.core.ui.BaseFragment fragment;
	private com.talrinor.payment.quanotor.core.ui.CPActivity hostActivity;
	private com.talrinor.payment.quanotor.core.ui.CPActivity currentActivity;


	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		if (activity instanceof com.talrinor.payment.quanotor.core.ui.CPActivity) {
			mActivity = (com.talrinor.payment.quanotor.core.ui.CPActivity) activity;
			
		}
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mActivity == null && getActivity() instanceof com.talrinor.payment.quanotor.core.ui.CPActivity) {
			mActivity = (com.talrinor.payment.quanotor.core.ui.CPActivity) getActivity();
			
		}
	}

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
		return fragment != null ? fragment : this;
	}

	public void showControlInfo(java.lang.String message, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
	}

	public com.talrinor.payment.quanotor.counter.entity.BankCardInfo buildCardInfo(com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel viewModel) {
		return null;
	}

	public void bindNextButtonListener() {
	}

	public com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
		return mActivity != null ? mActivity : hostActivity;
	}

	public com.talrinor.payment.quanotor.core.ui.CPActivity getCurrentActivity() {
		return mActivity != null ? mActivity : currentActivity;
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
