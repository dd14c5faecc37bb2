package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.DialogInterface;

/**
 * 返回提示框的“取消”：关闭提示框，继续注册。
 */
class BackCancelListener implements DialogInterface.OnClickListener
{
  BackCancelListener(InputMessageCodeActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
