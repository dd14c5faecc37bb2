/*
 * Screen for choosing how to register, with two rows set up as click targets. onClick builds an
 * intent only for the call row, which opens the dialer with a service number.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.login.R;

public class RegisterTypeChooseActivity extends BaseActivity
{
  private RelativeLayout callLayout;
  private RelativeLayout mobileLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity_register_type_choose_layout);
    initViews(savedInstanceState);
    initData(savedInstanceState);
    setListeners();
  }

  public void initViews(Bundle savedInstanceState) {
    this.callLayout = ((RelativeLayout)findViewById(R.id.register_goto_call));
    this.mobileLayout = ((RelativeLayout)findViewById(R.id.register_goto_moblie));
  }

  public void initData(Bundle savedInstanceState) {
    setBarTitle("注册账号");
    initBackButton();
  }

  public void setListeners() {
    this.callLayout.setOnClickListener(this);
    this.mobileLayout.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // Stays null unless the call row was tapped.
    Intent i = null;
    if (v.getId() == R.id.register_goto_call)
      i = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000002"));
    else if (v.getId() == R.id.register_goto_moblie)
      i = null;

    // Only a non-null intent is started, so taps on other views just get the base handling from
    // super.onClick.
    if (i != null)
      startActivity(i);
  }
}
