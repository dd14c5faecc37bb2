/*
 * Cancelling the leave prompt only closes the dialog, so the user stays on the password screen;
 * the activity argument is ignored.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.DialogInterface;

/**
 * 设置密码界面返回提示框的“取消”：关闭提示框，继续注册。
 */
class SetPasswordCancelListener implements DialogInterface.OnClickListener
{
  SetPasswordCancelListener(SetPasswordActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
