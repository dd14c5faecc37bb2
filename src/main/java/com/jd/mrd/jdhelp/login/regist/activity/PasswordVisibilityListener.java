/*
 * Switches the password field between masked and plain text when the show-password box is toggled,
 * then puts the caret back at the end.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * “显示密码”勾选时明文显示密码，取消时隐藏；光标保持在末尾。
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
  private final SetPasswordActivity activity;

  PasswordVisibilityListener(SetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      this.activity.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    } else {
      this.activity.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
    // Puts the caret after the last character, wherever setInputType left it.
    this.activity.passwordEditText.setSelection(this.activity.passwordEditText.getText().length());
  }
}
