/*
 * Same handling as RegistGetCodeCallback with unbind fixed to true, so the code screen opens in
 * unbind mode.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

/**
 * 解绑手机号的结果：成功后短信验证码已发送，进入输入短信验证码界面（解绑模式）；失败时提示原因。
 * 处理同 RegistGetCodeCallback。
 */
class RegistUnbindCallback extends RegistGetCodeCallback
{
  RegistUnbindCallback(RegistActivity activity) {
    super(activity, true);
  }
}
