/*
 * Runs countdown updates for the SMS-code screen on the main thread: a tick shows the seconds
 * left, and the finish message stops the timer and restores the button.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 输入短信验证码界面的主线程消息：MSG_TICK 显示剩余秒数（arg1），MSG_FINISHED 停止倒计时并恢复“获取验证码”按钮。
 */
class MessageCodeHandler extends Handler
{
  static final int MSG_TICK = 1;
  static final int MSG_FINISHED = 2;

  private final InputMessageCodeActivity activity;

  MessageCodeHandler(InputMessageCodeActivity activity) {
    // Bound to the main looper, so messages posted from any thread are handled on the UI thread,
    // where views may be touched.
    super(Looper.getMainLooper());
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case MSG_TICK:
      this.activity.showCountdown(msg.arg1);
      break;
    case MSG_FINISHED:
      this.activity.stopTimer();
      this.activity.resetGetCodeButton();
      break;
    default:
      break;
    }
  }
}
