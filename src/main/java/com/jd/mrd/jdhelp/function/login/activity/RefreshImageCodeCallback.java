/*
 * Result of refreshing the image code on the registration screen.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import jd.wjlogin_sdk.common.listener.OnRefreshImageCodeCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 点击验证码图片刷新后的结果：显示新图片并清空输入；无论成败都结束加载状态。
 */
class RefreshImageCodeCallback implements OnRefreshImageCodeCallback {

	private final RegistActivity activity;

	RefreshImageCodeCallback(RegistActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called first in every branch, so the refresh flag and loading state are cleared whatever the
	 * outcome.
	 */
	private void finishRefresh() {
		activity.refreshingImageCode = false;
		activity.setLoading(false);
	}

	@Override
	public void onSuccess(PicDataInfo picDataInfo) {
		finishRefresh();
		// A null picture keeps the old image and the typed code.
		if (picDataInfo != null) {
			NeedImageCodeCallback.showImageCode(activity, picDataInfo);
			activity.authCodeEt.setText("");
		}
	}

	@Override
	public void onError(String error) {
		finishRefresh();
		NeedImageCodeCallback.showMessage(activity, error);
	}

	@Override
	public void onFail(FailResult failResult) {
		finishRefresh();
		NeedImageCodeCallback.showMessage(activity, failResult.getMessage());
	}
}
