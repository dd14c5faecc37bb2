/*
 * Handles the result of asking again for an SMS code from the code input screen. Success restarts
 * the countdown with the new expiry, and errors or failures show a one-button alert with the
 * reason.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import jd.wjlogin_sdk.common.listener.OnGetMessageCodeCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 重新获取短信验证码的结果：成功后按新的有效秒数重新倒计时；失败时提示原因。
 */
class GetCodeCallback implements OnGetMessageCodeCallback
{
  final InputMessageCodeActivity activity;

  GetCodeCallback(InputMessageCodeActivity activity) {
    this.activity = activity;
  }

  /** 只有确定按钮的提示框 */
  static void showMessage(InputMessageCodeActivity activity, String message) {
    activity.showConfirmDialog("提示", message, "确定", null, null, null);
  }

  @Override
  public void onSuccess(int expireSeconds) {
    // Order matters: stop the running countdown, store the new expiry in the shared static field,
    // then start the countdown again.
    this.activity.stopTimer();
    InputMessageCodeActivity.passwordExpireTime = expireSeconds;
    this.activity.startTimer();
  }

  @Override
  public void onError(String error) {
    showMessage(this.activity, error);
  }

  @Override
  public void onFail(FailResult failResult) {
    showMessage(this.activity, failResult.getMessage());
  }
}
