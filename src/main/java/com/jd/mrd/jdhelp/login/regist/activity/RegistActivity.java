/*
 * First registration step: collects a phone number, plus a picture code when the login helper
 * reports one is needed, and hands both to the helper for checking. initData seeds picDataInfo
 * with authCode "0" and asks isNeedImageCode at start. The Next button validates the input
 * locally, copies the typed code into picDataInfo and calls checkImageCodeAndPhoneNum. Tapping the
 * picture requests a new picture code. setLoading switches the busy state around these calls, and
 * the service and agreement links open the dialer and a web page.
 */
package com.jd.mrd.jdhelp.login.regist.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.LoginHelperFactory;
import com.jd.mrd.jdhelp.login.R;
import com.jd.mrd.jdhelp.login.activity.ShowWebActivity;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.model.PicDataInfo;

public class RegistActivity extends BaseActivity
{
  Button nextButton;
  private EditText phoneEditText;
  ImageView imageCodeView;
  EditText imageCodeEditText;
  LinearLayout imageCodeLayout;
  private ProgressBar progressBar;
  private CheckBox agreeCheckBox;
  private TextView agreementTextView;
  private TextView serviceTextView;
  private WJLoginHelper loginHelper;
  /**
   * Only takes effect through validateInput and checkImageCode; while false, the picture-code
   * field is never read for validation.
   */
  boolean needImageCode;
  String phoneNum;
  PicDataInfo picDataInfo;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.login_activity_regist);
    initViews(paramBundle);
    initData(paramBundle);
    setListeners();
  }

  public void initViews(Bundle paramBundle) {
    this.nextButton = ((Button)findViewById(R.id.btn_next));
    this.phoneEditText = ((EditText)findViewById(R.id.regist_editText1));
    this.progressBar = ((ProgressBar)findViewById(R.id.regist_progressBar));

    this.imageCodeEditText = ((EditText)findViewById(R.id.regist_autoCode));
    this.imageCodeView = ((ImageView)findViewById(R.id.regist_imageViewAutoCode));
    this.imageCodeLayout = ((LinearLayout)findViewById(R.id.regist_autoCodeLayout));
    // The image-code row stays hidden until needImageCode says otherwise.
    this.imageCodeLayout.setVisibility(View.GONE);
    this.agreeCheckBox = ((CheckBox)findViewById(R.id.agree));
    this.agreementTextView = ((TextView)findViewById(R.id.agreement));
    this.serviceTextView = ((TextView)findViewById(R.id.regist_connect_service));
  }

  public void initData(Bundle paramBundle) {
    setBarTitle("手机快速注册");
    initBackButton();
    this.loginHelper = LoginHelperFactory.getLoginHelper();
    this.picDataInfo = new PicDataInfo();
    // checkImageCode later overwrites this with the typed code, and each refresh sets it back to
    // "0".
    this.picDataInfo.setAuthCode("0");
    this.picDataInfo.setStEncryptKey("");
    checkNeedImageCode();
  }

  public void setListeners() {
    this.nextButton.setOnClickListener(this);
    this.imageCodeView.setOnClickListener(this);
    this.serviceTextView.setOnClickListener(this);
    this.agreementTextView.setOnClickListener(this);
    this.agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
  }

  @Override
  public void onClick(View paramView) {
    // The base click handling runs first for every view, then the ids below pick the action.
    super.onClick(paramView);
    if (paramView.getId() == R.id.btn_next) {
      if (validateInput()) {
        // The check request is sent only after every local check passes.
        checkImageCode();
      }
    }
    else if (paramView.getId() == R.id.regist_imageViewAutoCode) {
      // If starting the refresh throws, loading is switched off again so the buttons are not left
      // disabled.
      try {
        if (this.picDataInfo != null) {
          setLoading(true);
          this.picDataInfo.setAuthCode("0");
          refreshImageCode();
        }
      } catch (Exception e) {
        setLoading(false);
        return;
      }return;
    }
    // ACTION_DIAL only opens the dialer with the number filled in. It places no call and needs no
    // call permission.
    if (paramView.getId() == R.id.regist_connect_service) {
      startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000001")));
    } else {
      // Any id other than the four handled here does nothing.
      if (paramView.getId() != R.id.agreement) return;
      Intent localIntent = new Intent(this, ShowWebActivity.class);
      localIntent.putExtra("titel", "示例商城用户注册协议");
      localIntent.putExtra("url", "http://m.registration.example/help/app/register.html");
      startActivity(localIntent);
    }
  }

  private boolean validateInput() {
    boolean valid = false;
    String phone = this.phoneEditText.getText().toString().trim();
    String imageCode = this.imageCodeEditText.getText().toString().trim();

    // Checks run in order, and only the first failure shows its dialog: empty phone, length
    // outside 11–12, then, only when a picture code is needed, a null picDataInfo and an empty
    // picture code. For example, a 10-digit number fails the length test, and with needImageCode
    // false a blank picture-code field still passes.
    if (TextUtils.isEmpty(phone)) {
      showDialog("提示", getResources().getString(R.string.login_inputPhotoNum), "确定", new EmptyPhoneListener(this), "取消", null);
    }
    else if ((phone.length() < 11) || (phone.length() > 12)) {
      showDialog("提示", getResources().getString(R.string.login_phoneNumError), "确定", new PhoneErrorListener(this), "取消", null);
    }
    else if ((this.needImageCode) && (this.picDataInfo == null)) {
      showDialog("提示", getResources().getString(R.string.login_freshImageCode), "确定", new FreshImageListener(this), "取消", null);
    }
    else if ((this.needImageCode) && (TextUtils.isEmpty(imageCode))) {
      showDialog("提示", getResources().getString(R.string.login_inputImageCode), "确定", new EmptyImageCodeListener(this), "取消", null);
    }
    else {
      valid = true;
    }

    return valid;
  }

  private void checkImageCode() {
    String phone = this.phoneEditText.getText().toString().trim();
    String imageCode = this.imageCodeEditText.getText().toString().trim();
    if (this.picDataInfo != null) {
      // The typed code, possibly empty, replaces the "0" placeholder before the request goes out.
      this.picDataInfo.setAuthCode(imageCode);
    }
    // The current flag goes with the request, and the trimmed phone is also handed to the
    // callback.
    this.loginHelper.checkImageCodeAndPhoneNum(this.picDataInfo, phone, this.needImageCode, new CheckImageCallback(this, phone));
  }

  private void checkNeedImageCode() {
    this.loginHelper.isNeedImageCode(new NeedImageCallback(this));
  }

  private void refreshImageCode() {
    this.loginHelper.refreshImageCode(this.picDataInfo, new RefreshImageCallback(this));
  }

  /**
   * This method and requestMessageCode both switch loading on before their call and use the
   * phoneNum field, not the text box.
   */
  final void unbindPhone() {
    setLoading(true);
    this.loginHelper.unBindPhoneNum(this.phoneNum, new RegistUnbindCallback(this));
  }

  final void requestMessageCode() {
    setLoading(true);
    this.loginHelper.getMessageCode(this.phoneNum, new RegistGetCodeCallback(this));
  }

  /**
   * The progress bar shows exactly while Next and the picture are disabled, so taps cannot start a
   * second request.
   */
  void setLoading(boolean paramBoolean) {
    if (paramBoolean) {
      this.nextButton.setEnabled(false);
      this.imageCodeView.setEnabled(false);
      this.progressBar.setVisibility(View.VISIBLE);
    } else {
      this.progressBar.setVisibility(View.GONE);
      this.nextButton.setEnabled(true);
      this.imageCodeView.setEnabled(true);
    }
  }
}
