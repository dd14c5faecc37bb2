/*
 * Handles the set-password result. Success shows a short toast and goes to login through the
 * activity, and an error or failure shows its message in a one-button alert.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.widget.Toast;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 设置登录密码的结果：成功后注册完成，回到登录界面；失败时提示原因。
 */
class SetPasswordCallback implements OnCommonCallback
{
  private final SetPasswordActivity activity;

  SetPasswordCallback(SetPasswordActivity activity) {
    this.activity = activity;
  }

  private void showMessage(String message) {
    // Failure alerts here use the title 获取密码, not the 提示 used by the other registration callbacks.
    this.activity.showConfirmDialog("获取密码", message, "确定", null, null, null);
  }

  @Override
  public void onSuccess() {
    Toast.makeText(this.activity, "注册成功，请登录", Toast.LENGTH_SHORT).show();
    this.activity.goToLogin();
  }

  @Override
  public void onError(String error) {
    showMessage(error);
  }

  @Override
  public void onFail(FailResult failResult) {
    showMessage(failResult.getMessage());
  }
}
