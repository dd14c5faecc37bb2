/*
 * Closes the empty SMS-code alert when its confirm button is pressed; the activity passed to the
 * constructor is not kept.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.DialogInterface;

/**
 * “请输入短信验证码”提示框的确定按钮：关闭提示框。
 */
class EmptyCodeListener implements DialogInterface.OnClickListener
{
  EmptyCodeListener(InputMessageCodeActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
