package com.jd.mrd.jdhelp.login.regist.activity;

import android.widget.CompoundButton;

/**
 * 同意注册协议后才能点击“下一步”。
 */
class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener
{
  private final RegistActivity activity;

  AgreeCheckListener(RegistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    this.activity.nextButton.setEnabled(isChecked);
  }
}
