/*
 * Closes the short-password alert on confirm so the user stays on the password screen; the
 * activity argument is ignored.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.DialogInterface;

/**
 * “密码不能小于六位数”提示框的确定按钮：关闭提示框，留在设置密码界面。
 */
class ShortPasswordListener implements DialogInterface.OnClickListener
{
  ShortPasswordListener(SetPasswordActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
