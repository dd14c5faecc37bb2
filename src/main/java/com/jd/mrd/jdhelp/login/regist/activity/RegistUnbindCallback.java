package com.jd.mrd.jdhelp.login.regist.activity;

import jd.wjlogin_sdk.common.listener.OnGetMessageCodeCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 解绑手机号的结果：成功后短信验证码已发送，进入输入短信验证码界面（解绑模式）；失败时提示原因。
 */
class RegistUnbindCallback implements OnGetMessageCodeCallback
{
  private final RegistActivity activity;

  RegistUnbindCallback(RegistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int expireSeconds) {
    this.activity.setLoading(false);
    RegistGetCodeCallback.openInputMessageCode(this.activity, expireSeconds, true);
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
