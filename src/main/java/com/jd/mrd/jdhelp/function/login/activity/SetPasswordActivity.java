/*
 * Final step of phone registration. The phone number comes from the intent. A password of at least
 * six characters is sent to the login helper's setLoginPassword together with that number. The
 * result arrives in SetLoginPasswordCallback, which is given this activity. goToLogin returns to
 * LoginActivity and closes this screen. Back, from the key or the title button, asks for
 * confirmation first.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.LoginHelperUtil;

import jd.wjlogin_sdk.common.WJLoginHelper;

public class SetPasswordActivity extends BaseActivity {
    private Button completeButton;
    private CheckBox showPasswordCheck;
    private String phoneNumber;
    private WJLoginHelper loginHelper;
    EditText passwordEt;

    private void readPhoneNumber() {
        // The intent must carry phoneNumber; if it is absent, toString on null throws a
        // NullPointerException.
        phoneNumber = getIntent().getSerializableExtra("phoneNumber")
                .toString();
    }

    private void initLoginHelper() {
        loginHelper = LoginHelperUtil.getLoginHelper();
    }

    /**
     * CLEAR_TOP removes any activities above an existing LoginActivity, and finish closes this one
     * too.
     */
    final void goToLogin() {
        Intent intentLogin = new Intent(this, LoginActivity.class);
        intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentLogin);
        finish();
    }

    /**
     * Both buttons are always present; the confirm listener also gets the context.
     */
    private void showAlertDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new SetPasswordConfirmListener(
                this, context));
        builder.setNegativeButton("取消", new SetPasswordCancelListener(
                this));
        builder.show();
    }

    /**
     * Runs before bindListeners in onCreate, so the number and helper are set before any click.
     */
    public void initData() {
        readPhoneNumber();
        initLoginHelper();
    }

    public void bindListeners() {
        showPasswordCheck.setOnCheckedChangeListener(new ShowPasswordCheckedChangeListener(
                this));
        completeButton.setOnClickListener(this);
    }

    public void getFocusedEditText() {
        setTitleText("手机快速注册");
        initBackButton();
        showPasswordCheck = (CheckBox) findViewById(R.id.set_showPswd);
        passwordEt = (EditText) findViewById(R.id.set_editText1);
        completeButton = (Button) findViewById(R.id.complete);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_bar_titel_back:
                showAlertDialog(this, "确定",
                        "点击“返回”将中断注册，确定返回？");
                break;
            case R.id.complete:
                String password = passwordEt.getText().toString();
                // The password is not trimmed; for example, five characters are rejected, and six
                // spaces pass.
                if (password.length() < 6) {
                    // Reuses the one-button dialog helper from InputMobileActivity.
                    InputMobileActivity.showPasswordDialog(this,
                            "密码不能小于六位数");
                    return;
                }
                loginHelper.setLoginPassword(phoneNumber, password, new SetLoginPasswordCallback(
                        this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        getFocusedEditText();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard that the password field may have opened.
        DeviceUtil.hideSoftInput(passwordEt, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAlertDialog(this, "确定",
                    "点击“返回”将中断注册，确定返回？");
        }
        // Only BACK is consumed, where it opens the confirmation dialog.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
