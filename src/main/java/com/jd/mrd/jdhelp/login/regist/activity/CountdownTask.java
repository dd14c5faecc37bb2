package com.jd.mrd.jdhelp.login.regist.activity;

import java.util.TimerTask;

/**
 * 短信验证码重发倒计时，每秒执行一次：剩余秒数减一并通知界面显示；到 0 时通知界面结束倒计时。
 */
class CountdownTask extends TimerTask
{
  private final InputMessageCodeActivity activity;

  CountdownTask(InputMessageCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (InputMessageCodeActivity.passwordExpireTime > 0) {
      int remaining = InputMessageCodeActivity.passwordExpireTime--;
      this.activity.handler.obtainMessage(MessageCodeHandler.MSG_TICK, remaining, 0).sendToTarget();
    } else {
      this.activity.handler.sendEmptyMessage(MessageCodeHandler.MSG_FINISHED);
    }
  }
}
