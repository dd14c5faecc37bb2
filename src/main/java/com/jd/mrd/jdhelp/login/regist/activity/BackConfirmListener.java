package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.DialogInterface;

/**
 * 返回提示框的“确定”：中断注册，停止倒计时并关闭界面。
 */
class BackConfirmListener implements DialogInterface.OnClickListener
{
  private final InputMessageCodeActivity activity;

  BackConfirmListener(InputMessageCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.activity.stopTimer();
    this.activity.finish();
  }
}
