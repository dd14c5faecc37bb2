/*
 * Second registration step: tells the user which phone number the SMS code went to, runs a
 * once-per-second resend countdown and sends the typed code for checking. The intent supplies the
 * countdown length (pwdExpireTime, default 120), the phone number and the unbind flag. onCreate
 * must run initViews before initData, because initData writes into tipTextView. Each server call
 * goes through the shared login helper with its own callback object, and leaving by back always
 * passes through a confirm dialog.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.LoginHelperFactory;
import com.jd.mrd.jdhelp.login.R;

import java.util.Timer;
import java.util.TimerTask;

import jd.wjlogin_sdk.common.WJLoginHelper;

public class InputMessageCodeActivity extends BaseActivity
{
  private Button getCodeButton;
  private EditText codeEditText;
  private Button nextButton;
  private TextView tipTextView;
  private boolean unbind;
  private Timer timer;
  private TimerTask timerTask;
  /**
   * Static, so the last value read by readExpireTime is shared by every instance of this class.
   */
  static int passwordExpireTime;
  /**
   * onDestroy clears this handler's pending messages.
   */
  MessageCodeHandler handler = new MessageCodeHandler(this);
  private WJLoginHelper loginHelper;
  String phoneNumber;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.login_activity_input_message_code);
    initViews(paramBundle);
    initData(paramBundle);
    setListeners();
  }

  public void initViews(Bundle paramBundle) {
    this.getCodeButton = ((Button)findViewById(R.id.get));
    this.codeEditText = ((EditText)findViewById(R.id.input_editText1));
    this.nextButton = ((Button)findViewById(R.id.inputNext));
    this.tipTextView = ((TextView)findViewById(R.id.tip));
  }

  public void initData(Bundle paramBundle) {
    setBarTitle("手机快速注册");
    initBackButton();
    readExpireTime();
    showPhoneTip();
    readUnbindFlag();
    initLoginHelper();
  }

  private void readExpireTime() {
    passwordExpireTime = getIntent().getIntExtra("pwdExpireTime", 120);
    startTimer();
  }

  private void showPhoneTip() {
    this.phoneNumber = getIntent().getStringExtra("phoneNum");
    // Concatenates prefix, number and suffix. A missing phoneNum extra leaves phoneNumber null, so
    // the tip shows "null" and later server calls get a null number.
    this.tipTextView.setText(getResources().getString(R.string.login_pleasedInput) + this.phoneNumber + 
      getResources().getString(R.string.login_inputMessageCode));
  }

  private void readUnbindFlag() {
    this.unbind = getIntent().getBooleanExtra("unbind", false);
  }

  private void initLoginHelper() {
    this.loginHelper = LoginHelperFactory.getLoginHelper();
  }

  // ticks once per second for the resend countdown
  final void startTimer() {
    // A TimerTask can be scheduled only once, and a cancelled Timer rejects new tasks. A second
    // call without stopTimer in between therefore throws IllegalStateException. stopTimer nulls
    // both fields, so the next call builds fresh ones.
    if (this.timer == null) {
      this.timer = new Timer();
    }
    if (this.timerTask == null) {
      this.timerTask = new CountdownTask(this);
    }
    // Zero delay runs the first tick at once, then every 1000 ms on the Timer's background thread,
    // not the UI thread.
    if ((this.timer != null) && (this.timerTask != null))
      this.timer.schedule(this.timerTask, 0L, 1000L);
  }

  /**
   * Cancels both and drops the references so a new countdown can start. The null checks make a
   * repeated call do nothing.
   */
  final void stopTimer()
  {
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
    if (this.timerTask != null) {
      this.timerTask.cancel();
      this.timerTask = null;
    }
  }

  public void setListeners() {
    this.getCodeButton.setOnClickListener(this);
    this.nextButton.setOnClickListener(this);
  }

  /**
   * Greys out and disables the button and shows the seconds left; for example, 45 gives "45秒后重发".
   * It changes views, so it must run on the UI thread.
   */
  void showCountdown(int paramInt) {
    this.getCodeButton.setTextColor(Color.rgb(204, 204, 204));
    this.getCodeButton.setBackgroundResource(R.drawable.login_frame_register_unable_button);
    this.getCodeButton.setEnabled(false);
    this.getCodeButton.setText(paramInt + "秒后重发");
  }

  /**
   * Undoes showCountdown by restoring the selector colours and background, re-enabling the button
   * and putting back the get-code label.
   */
  final void resetGetCodeButton() {
    ColorStateList localColorStateList = getBaseContext().getResources().getColorStateList(R.drawable.login_regist_get_verify_code_word_bg_selector);
    if (localColorStateList != null) {
      this.getCodeButton.setTextColor(localColorStateList);
    }
    this.getCodeButton.setBackgroundResource(R.drawable.login_regist_verify_code_bg_selector);
    this.getCodeButton.setEnabled(true);
    this.getCodeButton.setText("获取验证码");
  }

  @Override
  public void onClick(View paramView) {
    if (paramView.getId() == R.id.lv_bar_titel_back)
      showBackConfirm();
    else if (paramView.getId() == R.id.get) {
      // With the unbind extra set, the same button unbinds the number instead of asking for a new
      // code.
      if (this.unbind)
        unbindPhone();
      else
        requestMessageCode();
    }
    else if (paramView.getId() == R.id.inputNext)
      submitMessageCode();
  }

  private void showBackConfirm()
  {
    showDialog("确定", "点击“返回”将中断注册，确定返回？", "确定", new BackConfirmListener(this), "取消", new BackCancelListener(this));
  }

  private void submitMessageCode()
  {
    String code;
    // The text is trimmed first, so a code made only of spaces counts as empty and gets the prompt
    // dialog instead of a server call.
    if ((code = codeEditText.getText().toString().trim()).length() == 0) {
      showDialog("输入短信密码", "请输入短信验证码。", "确定", new EmptyCodeListener(this), null, null);
    }
    else {
      this.loginHelper.checkMessageCode(this.phoneNumber, code, new CheckCodeCallback(this));
    }
  }

  private void requestMessageCode()
  {
    this.loginHelper.getMessageCode(this.phoneNumber, new GetCodeCallback(this));
  }

  private void unbindPhone() {
    this.loginHelper.unBindPhoneNum(this.phoneNumber, new InputUnbindCallback(this));
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    // 4 is KEYCODE_BACK. Back is consumed, so it leaves only through the confirm dialog; other
    // keys get the default handling.
    if (paramInt == 4) {
      showBackConfirm();
    }
    return paramInt == 4 || super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.handler.removeCallbacksAndMessages(null);
    if (this.timer != null) {
      this.timer.cancel();
      // cancel ends the timer thread and purge drops cancelled tasks from its queue.
      this.timer.purge();
    }
  }
}
