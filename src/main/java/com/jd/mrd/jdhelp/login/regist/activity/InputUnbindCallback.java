/*
 * Reuses every GetCodeCallback handler unchanged; only the type differs, for unbind mode.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

/**
 * 解绑模式下重新获取验证码（解绑手机号）的结果，处理同 GetCodeCallback：成功后重新倒计时，失败时提示原因。
 */
class InputUnbindCallback extends GetCodeCallback
{
  InputUnbindCallback(InputMessageCodeActivity activity) {
    super(activity);
  }
}
