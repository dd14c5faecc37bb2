/*
 * Closes the refresh-the-image-code alert on confirm so the user stays on registration; the
 * activity argument is ignored.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.DialogInterface;

/**
 * “请刷新图片验证码”提示框的确定按钮：关闭提示框，留在注册界面。
 */
class FreshImageListener implements DialogInterface.OnClickListener
{
  FreshImageListener(RegistActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
