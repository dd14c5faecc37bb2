/*
 * Confirming the leave prompt on the password screen closes the dialog first and then finishes the
 * activity, dropping the registration in progress.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.DialogInterface;

/**
 * 设置密码界面返回提示框的“确定”：中断注册，关闭界面。
 */
class SetPasswordBackListener implements DialogInterface.OnClickListener
{
  private final SetPasswordActivity activity;

  SetPasswordBackListener(SetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.activity.finish();
  }
}
