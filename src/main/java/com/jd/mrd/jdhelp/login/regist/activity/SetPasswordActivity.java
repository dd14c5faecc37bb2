/*
 * Final registration step: takes a password for the phone number passed in the intent and sends it
 * to the login helper with a callback. A password shorter than six characters is refused with a
 * dialog before any call. Back, from the key or the title bar, asks for confirmation first.
 * goToLogin returns to the login screen and finishes this one.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.LoginHelperFactory;
import com.jd.mrd.jdhelp.base.util.SoftKeyboardHelper;
import com.jd.mrd.jdhelp.login.R;
import com.jd.mrd.jdhelp.login.activity.LoginActivity;

import jd.wjlogin_sdk.common.WJLoginHelper;

public class SetPasswordActivity extends BaseActivity
{
  private CheckBox showPasswordCheckBox;
  EditText passwordEditText;
  private Button completeButton;
  private WJLoginHelper loginHelper;
  private String phoneNumber;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.login_activity_set_password);
    initViews(paramBundle);
    initData(paramBundle);
    setListeners();
  }

  public void initViews(Bundle paramBundle) {
    this.showPasswordCheckBox = ((CheckBox)findViewById(R.id.set_showPswd));
    this.passwordEditText = ((EditText)findViewById(R.id.set_editText1));
    this.completeButton = ((Button)findViewById(R.id.complete));
  }

  public void initData(Bundle paramBundle) {
    initLoginHelper();
    setBarTitle("手机快速注册");
    initBackButton();
    readPhoneNumber();
  }

  private void readPhoneNumber() {
    // The intent must carry a "phoneNumber" extra. Without it getSerializableExtra returns null
    // and toString throws NullPointerException during onCreate.
    this.phoneNumber = getIntent().getSerializableExtra("phoneNumber").toString();
  }

  private void initLoginHelper() {
    this.loginHelper = LoginHelperFactory.getLoginHelper();
  }

  public void setListeners() {
    this.showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    this.completeButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View paramView) {
    if (paramView.getId() == R.id.lv_bar_titel_back)
      showBackConfirm();
    else if (paramView.getId() == R.id.complete)
      submitPassword();
  }

  private void showBackConfirm()
  {
    showDialog("确定", "点击“返回”将中断注册，确定返回？", "确定", new SetPasswordBackListener(this), "取消", new SetPasswordCancelListener(this));
  }

  private void submitPassword()
  {
    String password;
    // Length is counted without trimming, so spaces count: "12345" is refused, but "12345 "
    // passes.
    if ((password = this.passwordEditText.getText().toString()).length() < 6)
      showDialog("获取密码", "密码不能小于六位数", "确定", new ShortPasswordListener(this), null, null);
    else
      this.loginHelper.setLoginPassword(this.phoneNumber, password, new SetPasswordCallback(this));
  }

  final void goToLogin()
  {
    Intent intent = new Intent(this, LoginActivity.class);
    // CLEAR_TOP closes any activities above an existing LoginActivity in the task, so the
    // registration screens stacked on it go away.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }
  //判断是否退回上页面
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed, so it only leaves through the confirm dialog.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      showBackConfirm();
    }
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
  }

  //回收
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Hides the soft keyboard tied to the password field as the screen goes away.
    SoftKeyboardHelper.hide(this.passwordEditText, this);
  }
}
