package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.DialogInterface;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnCheckImageCodeAndPhoneCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 手机号和图片验证码校验结果：通过后记下手机号并获取短信验证码；手机号已绑定时询问是否解绑；
 * 返回新的图片验证码时显示新图片。
 */
class CheckImageCallback implements OnCheckImageCodeAndPhoneCallback
{
  private final RegistActivity activity;
  private final String phone;

  CheckImageCallback(RegistActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }

  @Override
  public void onSuccess() {
    this.activity.phoneNum = this.phone;
    this.activity.requestMessageCode();
  }

  @Override
  public void onError(String error) {
    NeedImageCallback.showMessage(this.activity, error);
  }

  @Override
  public void onFail(FailResult failResult, PicDataInfo picDataInfo) {
    if (picDataInfo != null) {
      NeedImageCallback.showImageCode(this.activity, picDataInfo);
      this.activity.imageCodeEditText.setText("");
    }
    if (failResult.getReplyCode() == WJLoginHelper.CODE_PHONE_BOUND) {
      this.activity.phoneNum = this.phone;
      this.activity.showConfirmDialog("提示", failResult.getMessage(), "解绑", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          CheckImageCallback.this.activity.unbindPhone();
        }
      }, "取消", null);
    } else {
      NeedImageCallback.showMessage(this.activity, failResult.getMessage());
    }
  }
}
