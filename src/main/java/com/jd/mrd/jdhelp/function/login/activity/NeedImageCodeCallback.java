/*
 * Answers whether registration needs an image code, and holds the static helpers that
 * RegistActivity's other SDK callbacks share.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import jd.wjlogin_sdk.common.listener.OnNeedImageCodeCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 注册界面打开时询问是否需要图片验证码：需要时显示验证码图片和输入框，失败时提示原因。
 */
class NeedImageCodeCallback implements OnNeedImageCodeCallback {

	private final RegistActivity activity;

	NeedImageCodeCallback(RegistActivity activity) {
		this.activity = activity;
	}

	/** 保存并显示新的验证码图片 */
	static void showImageCode(RegistActivity activity, PicDataInfo picDataInfo) {
		// Sets needImageCode, so the screen knows a code must be typed.
		activity.needImageCode = true;
		activity.picDataInfo = picDataInfo;
		activity.authCodeLayout.setVisibility(View.VISIBLE);
		byte[] data = picDataInfo.getsPicData();
		// Empty bytes keep the code row visible with the old picture.
		if (data != null && data.length > 0) {
			activity.authCodeImage.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
		}
	}

	/** 只有确定按钮的提示框 */
	static void showMessage(RegistActivity activity, String message) {
		// An empty action makes RegistDialogConfirmListener only dismiss.
		activity.showAlertDialog(activity, "提示", message,
				activity.getResources().getString(com.jd.mrd.jdhelp.R.string.confirm), "");
	}

	@Override
	public void onSuccess(PicDataInfo picDataInfo) {
		// A null picture means no code is needed, so the flag is cleared and the row is hidden.
		if (picDataInfo != null) {
			showImageCode(activity, picDataInfo);
		} else {
			activity.needImageCode = false;
			activity.authCodeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(String error) {
		showMessage(activity, error);
	}

	@Override
	public void onFail(FailResult failResult) {
		// failResult is used without a null check.
		showMessage(activity, failResult.getMessage());
	}
}
