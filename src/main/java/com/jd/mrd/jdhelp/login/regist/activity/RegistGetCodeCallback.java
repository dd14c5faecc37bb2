/*
 * Handles the result of sending an SMS code from registration. On success it opens the code input
 * screen with the phone number, the expiry in seconds and the unbind flag. Every outcome ends
 * loading first, and failures show the reason in an alert.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.Intent;

import jd.wjlogin_sdk.common.listener.OnGetMessageCodeCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 短信验证码已发送：进入输入短信验证码界面（带手机号和有效秒数）；失败时提示原因。
 */
class RegistGetCodeCallback implements OnGetMessageCodeCallback
{
  private final RegistActivity activity;
  /** 为 true 时是解绑手机号后的验证码，输入界面的“获取验证码”改为解绑手机号 */
  private final boolean unbind;

  RegistGetCodeCallback(RegistActivity activity) {
    // The one-argument form is normal registration, with unbind false.
    this(activity, false);
  }

  RegistGetCodeCallback(RegistActivity activity, boolean unbind) {
    this.activity = activity;
    this.unbind = unbind;
  }

  /** 进入输入短信验证码界面；unbind 为 true 时该界面的“获取验证码”改为解绑手机号 */
  static void openInputMessageCode(RegistActivity activity, int expireSeconds, boolean unbind) {
    Intent intent = new Intent(activity, InputMessageCodeActivity.class);
    // These extra keys are the contract with InputMessageCodeActivity: phoneNum, pwdExpireTime in
    // seconds, and unbind.
    intent.putExtra("phoneNum", activity.phoneNum);
    intent.putExtra("pwdExpireTime", expireSeconds);
    intent.putExtra("unbind", unbind);
    activity.startActivity(intent);
  }

  @Override
  public void onSuccess(int expireSeconds) {
    // Loading is turned off before the next screen opens, just as the error paths turn it off
    // before their alert.
    this.activity.setLoading(false);
    openInputMessageCode(this.activity, expireSeconds, this.unbind);
  }

  @Override
  public void onError(String error) {
    this.activity.setLoading(false);
    NeedImageCallback.showMessage(this.activity, error);
  }

  @Override
  public void onFail(FailResult failResult) {
    this.activity.setLoading(false);
    NeedImageCallback.showMessage(this.activity, failResult.getMessage());
  }
}
