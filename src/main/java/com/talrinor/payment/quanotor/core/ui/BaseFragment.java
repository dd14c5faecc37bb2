/*
 * Fragment base for counter pages. It takes its host as a CPActivity on attach, or on create when
 * attach did not set it. It offers hooks for progress, card info, keyboard and input focus, which
 * do nothing or return false or null until a subclass overrides them. The host lookups prefer that
 * captured activity over their private fallback fields.
 */
package com.talrinor.payment.quanotor.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel;

public class BaseFragment extends Fragment {
	protected CPActivity mActivity;
	private BasePresenter presenter;
	private boolean viewAdded;
	private BaseFragment fragment;
	private CPActivity hostActivity;
	private CPActivity currentActivity;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that is not a CPActivity leaves mActivity null, and the host getters then fall
		// back to their private fields.
		if (activity instanceof CPActivity) {
			mActivity = (CPActivity) activity;
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A second chance for when onAttach did not set the host; a value set on attach is kept.
		if (mActivity == null && getActivity() instanceof CPActivity) {
			mActivity = (CPActivity) getActivity();
			
		}
	}

	public void setPresenter(BasePresenter presenter) {
		this.presenter = presenter;
	}

	public void bindCardNumTipListener() {
	}

	public boolean showUINetProgress(String text) {
		return false;
	}

	public boolean showNetProgress(String text) {
		return false;
	}

	public void showCardInfo(CardInfoModel viewModel) {
	}

	public boolean isViewAdded() {
		return viewAdded;
	}

	public BaseFragment getFragment() {
		// Returns this when no other fragment has been stored.
		return fragment != null ? fragment : this;
	}

	public void showControlInfo(String message, ControlInfo controlInfo) {
	}

	public BankCardInfo buildCardInfo(CardInfoModel viewModel) {
		return null;
	}

	public void bindNextButtonListener() {
	}

	public CPActivity getHostActivity() {
		// Gives the attached CPActivity when there is one, or else hostActivity.
		return mActivity != null ? mActivity : hostActivity;
	}

	public CPActivity getCurrentActivity() {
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
