/*
 * Closes the invalid phone-number alert on confirm so the user stays on registration; the activity
 * argument is ignored.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.DialogInterface;

/**
 * “手机号格式不正确”提示框的确定按钮：关闭提示框，留在注册界面。
 */
class PhoneErrorListener implements DialogInterface.OnClickListener
{
  PhoneErrorListener(RegistActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
