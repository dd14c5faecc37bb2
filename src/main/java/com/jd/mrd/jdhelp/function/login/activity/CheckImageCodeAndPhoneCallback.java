/*
 * Handles the SDK's combined check of phone number and image code during registration: success
 * moves on to requesting the SMS code, errors show a message, and a failure may bring a new image
 * code and an unbind offer.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnCheckImageCodeAndPhoneCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 手机号和图片验证码校验结果：通过后获取短信验证码；手机号已绑定时询问是否解绑；
 * 需要新验证码时显示新图片。
 */
class CheckImageCodeAndPhoneCallback implements OnCheckImageCodeAndPhoneCallback {

	private final RegistActivity activity;

	CheckImageCodeAndPhoneCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.requestMessageCode();
	}

	@Override
	public void onError(String error) {
		NeedImageCodeCallback.showMessage(activity, error);
	}

	@Override
	public void onFail(FailResult failResult, PicDataInfo picDataInfo) {
		// A new picture and the reply-code branch below are independent, so one failure can both
		// replace the image and show a dialog; the old input is cleared because it belonged to the
		// previous picture.
		if (picDataInfo != null) {
			NeedImageCodeCallback.showImageCode(activity, picDataInfo);
			activity.authCodeEt.setText("");
		}
		// failResult is dereferenced without a null check. Only the phone-bound code opens the
		// dialog with action "unbind", which RegistDialogConfirmListener turns into unbindPhone.
		if (failResult.getReplyCode() == WJLoginHelper.CODE_PHONE_BOUND) {
			activity.showAlertDialog(activity, "提示", failResult.getMessage(), "解绑", "unbind");
		} else {
			NeedImageCodeCallback.showMessage(activity, failResult.getMessage());
		}
	}
}
