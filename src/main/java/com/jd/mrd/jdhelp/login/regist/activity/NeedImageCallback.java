/*
 * Handles the answer to whether registration needs an image code. A non-null picture turns the
 * code row on and shows the image; null turns it off. showImageCode and showMessage are static so
 * RefreshImageCallback and RegistGetCodeCallback can share them.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import jd.wjlogin_sdk.common.listener.OnNeedImageCodeCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 注册界面打开时询问是否需要图片验证码：需要时显示验证码行和图片，失败时提示原因。
 */
class NeedImageCallback implements OnNeedImageCodeCallback
{
  private final RegistActivity activity;

  NeedImageCallback(RegistActivity activity) {
    this.activity = activity;
  }

  /** 保存并显示新的图片验证码 */
  static void showImageCode(RegistActivity activity, PicDataInfo picDataInfo) {
    // needImageCode and picDataInfo are fields on RegistActivity, so whatever runs this last, here
    // or in RefreshImageCallback, decides the current image code.
    activity.needImageCode = true;
    activity.picDataInfo = picDataInfo;
    activity.imageCodeLayout.setVisibility(View.VISIBLE);
    byte[] data = picDataInfo.getsPicData();
    // Missing or empty bytes, or bytes decodeByteArray cannot turn into a bitmap, leave the old
    // image showing while the row still becomes visible.
    if ((data != null) && (data.length > 0)) {
      Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
      if (bitmap != null) {
        activity.imageCodeView.setImageBitmap(bitmap);
      }
    }
  }

  /** 只有确定按钮的提示框 */
  static void showMessage(RegistActivity activity, String message) {
    activity.showConfirmDialog("提示", message, "确定", null, null, null);
  }

  @Override
  public void onSuccess(PicDataInfo picDataInfo) {
    if (picDataInfo != null) {
      showImageCode(this.activity, picDataInfo);
    } else {
      // No picture means no image code is needed, so the flag is cleared and the whole row is
      // hidden.
      this.activity.needImageCode = false;
      this.activity.imageCodeLayout.setVisibility(View.GONE);
    }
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
