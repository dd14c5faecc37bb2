/*
 * Page base that keeps its own mActivity, separate from the BaseFragment field of the same name,
 * and copies the host's mUIData into mUIData. Both are set on attach, or on create when attach did
 * not set them. The custom progress methods pass through to the host only when one is set.
 */
package com.talrinor.payment.quanotor.core.ui;

import android.app.Activity;
import android.os.Bundle;

import com.talrinor.maframe.UIData;

/**
 * 收银台各页面的基类：持有宿主 CPActivity 及其页面数据（mUIData）
 */
public class BaseFragment2 extends BaseFragment {
	protected CPActivity mActivity;
	protected UIData mUIData;

	@Override
	public void onAttach(Activity activity) {
		// super.onAttach runs first, so the base class's field is set as well.
		super.onAttach(activity);
		if (activity instanceof CPActivity) {
			mActivity = (CPActivity) activity;
			// Takes the host's page data object itself, so a page reads and writes the same data
			// as its host.
			mUIData = mActivity.mUIData;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mActivity == null && getActivity() instanceof CPActivity) {
			mActivity = (CPActivity) getActivity();
			mUIData = mActivity.mUIData;
		}
	}

	public CPActivity getCurrentActivity() {
		return mActivity;
	}

	public BaseFragment2 getFragment() {
		return this;
	}

	/**
	 * 在宿主页面上显示自定义的加载框
	 *
	 * @return 是否显示了
	 */
	public boolean showCustomNetProgress(String text) {
		// False when there is no host or when the host did not show the progress.
		return mActivity != null && mActivity.showCustomNetProgress(text);
	}

	public void dismissCustomProgress() {
		if (mActivity != null) {
			mActivity.dismissCustomProgress();
		}
	}
}
