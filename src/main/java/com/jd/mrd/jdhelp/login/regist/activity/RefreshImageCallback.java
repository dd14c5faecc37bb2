/*
 * Handles the result of refreshing the image code. It ends the loading state in every case, then
 * shows the new picture or the error reason.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import jd.wjlogin_sdk.common.listener.OnRefreshImageCodeCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 点击验证码图片刷新后的结果：显示新图片并清空输入；无论成败都结束加载状态。
 */
class RefreshImageCallback implements OnRefreshImageCodeCallback
{
  private final RegistActivity activity;

  RefreshImageCallback(RegistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(PicDataInfo picDataInfo) {
    this.activity.setLoading(false);
    // A successful call with no picture only ends loading and keeps the current image and whatever
    // was typed.
    if (picDataInfo != null) {
      NeedImageCallback.showImageCode(this.activity, picDataInfo);
      // The typed answer belongs to the old picture, so it is cleared.
      this.activity.imageCodeEditText.setText("");
    }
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
