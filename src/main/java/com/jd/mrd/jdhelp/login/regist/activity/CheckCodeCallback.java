package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.Intent;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 短信验证码校验结果：通过后停止倒计时，进入设置密码界面；失败时提示原因。
 */
class CheckCodeCallback implements OnCommonCallback
{
  private final InputMessageCodeActivity activity;

  CheckCodeCallback(InputMessageCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    this.activity.stopTimer();
    Intent intent = new Intent(this.activity, SetPasswordActivity.class);
    intent.putExtra("phoneNumber", this.activity.phoneNumber);
    this.activity.startActivity(intent);
    this.activity.finish();
  }

  @Override
  public void onError(String error) {
    GetCodeCallback.showMessage(this.activity, error);
  }

  @Override
  public void onFail(FailResult failResult) {
    GetCodeCallback.showMessage(this.activity, failResult.getMessage());
  }
}
