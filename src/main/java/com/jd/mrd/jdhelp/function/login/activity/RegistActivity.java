/*
 * First step of phone registration. It checks the phone number and, when needed, an image code,
 * then asks the login helper to check both together. onCreate sets up a placeholder picDataInfo
 * with auth code "0" and an empty key, and initData then asks the helper whether an image code is
 * needed. setLoading switches between busy and idle. unbindPhone, requestMessageCode and the image
 * refresh all set busy before their request. Every callback and listener is given this activity.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.app.AlertDialog;
import android.content.Context;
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

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.base.activity.ShowWebActivity;
import com.jd.mrd.jdhelp.util.LoginHelperUtil;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.model.PicDataInfo;

public class RegistActivity extends BaseActivity {
    private EditText phoneEt;
    Button nextButton;
    private ProgressBar progressBar;
    EditText authCodeEt;
    ImageView authCodeImage;
    LinearLayout authCodeLayout;
    private CheckBox agreeCheck;
    private TextView agreementText;
    private TextView serviceText;
    String phoneNum;
    PicDataInfo picDataInfo;
    private WJLoginHelper loginHelper;
    /**
     * Starts false and is not assigned anywhere in this class; while false, the image-code checks
     * in onClick are skipped.
     */
    boolean needImageCode;

    /**
     * Set true just before an image refresh; this class never clears it.
     */
    boolean refreshingImageCode;

    /**
     * The answer comes back through NeedImageCodeCallback, not as a return value.
     */
    private void checkImageCodeNeeded() {
        loginHelper.isNeedImageCode(new NeedImageCodeCallback(
                this));
    }

    private void refreshImageCode() {
        loginHelper.refreshImageCode(picDataInfo, new RefreshImageCodeCallback(
                this));
    }

    final void unbindPhone() {
        setLoading(true);
        loginHelper.unBindPhoneNum(phoneNum, new RegistUnbindPhoneCallback(
                this));
    }

    /**
     * Both buttons are always shown, and both listeners get the action; validation messages pass
     * an empty action.
     */
    final void showAlertDialog(Context context, String title, String message,
                               String positive, final String action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, new RegistDialogConfirmListener(
                this, action));
        builder.setNegativeButton("取消", new RegistDialogCancelListener(
                this, action, context));
        builder.show();
    }

    /**
     * While busy, the next button and the code image are disabled, so a second submit or refresh
     * cannot start until this is called with false.
     */
    void setLoading(boolean show) {
        if (show) {
            nextButton.setEnabled(false);
            authCodeImage.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            nextButton.setEnabled(true);
            authCodeImage.setEnabled(true);
        }
    }

    final void requestMessageCode() {
        setLoading(true);
        loginHelper.getMessageCode(phoneNum, new RegistMessageCodeCallback(
                this));
    }

    public void initData() {
        checkImageCodeNeeded();
    }

    public void bindListeners() {
        nextButton.setOnClickListener(this);
        authCodeImage.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        agreeCheck
                .setOnCheckedChangeListener(new AgreeCheckedChangeListener(
                        this));
    }

    public void getFocusedEditText() {
        setTitleText("手机快速注册");
        initBackButton();
        nextButton = (Button) findViewById(R.id.btn_next);
        phoneEt = (EditText) findViewById(R.id.regist_editText1);
        progressBar = (ProgressBar) findViewById(R.id.regist_progressBar);
        authCodeEt = (EditText) findViewById(R.id.regist_autoCode);
        authCodeImage = (ImageView) findViewById(R.id.regist_imageViewAutoCode);
        authCodeLayout = (LinearLayout) findViewById(R.id.regist_autoCodeLayout);
        // The image-code row starts hidden.
        authCodeLayout.setVisibility(View.GONE);
        agreeCheck = (CheckBox) findViewById(R.id.agree);
        agreementText = (TextView) findViewById(R.id.agreement);
        serviceText = (TextView) findViewById(R.id.regist_connect_service);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // Stored in the field, so the later message-code and unbind requests use this
                // trimmed number.
                phoneNum = phoneEt.getText().toString().trim();
                String authCode = authCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    showAlertDialog(this, "提示",
                            getResources().getString(R.string.inputPhotoNum),
                            getResources().getString(R.string.confirm), "");
                    return;
                }
                // Only 11 or 12 characters pass after trimming; a 10-character entry is rejected
                // with the phone-number error.
                if (phoneNum.length() < 11 || phoneNum.length() > 12) {
                    showAlertDialog(this, "提示",
                            getResources().getString(R.string.phoneNumError),
                            getResources().getString(R.string.confirm), "");
                    return;
                }

                // picDataInfo is created in onCreate, so this prompt to refresh the image only
                // shows if it has since been set to null.
                if (needImageCode && picDataInfo == null) {
                    showAlertDialog(this, "提示",
                            getResources().getString(R.string.freshImageCode),
                            getResources().getString(R.string.confirm), "");
                    return;
                }
                if (needImageCode && TextUtils.isEmpty(authCode)) {
                    showAlertDialog(this, "提示",
                            getResources().getString(R.string.inputImageCode),
                            getResources().getString(R.string.confirm), "");
                    return;
                }
                // The typed code is copied even when no image code is needed; the needImageCode
                // flag passed below tells the helper whether to use it.
                if (picDataInfo != null) {
                    picDataInfo.setAuthCode(authCode);
                }
                loginHelper.checkImageCodeAndPhoneNum(picDataInfo, phoneNum,
                        needImageCode, new CheckImageCodeAndPhoneCallback(
                                this));
                break;
            case R.id.regist_imageViewAutoCode:
                // If the refresh throws straight away, the catch clears the busy state so the
                // screen stays usable.
                try {
                    if (picDataInfo != null) {
                        refreshingImageCode = true;
                        setLoading(true);
                        // Resets the code to the same "0" placeholder that onCreate uses before
                        // asking for a new image.
                        picDataInfo.setAuthCode("0");
                        refreshImageCode();
                    }
                } catch (Exception e) {
                    setLoading(false);
                }
                break;
            case R.id.regist_connect_service:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:4001234567"));
                startActivity(intent);
                break;
            case R.id.agreement:
                Intent agreementIntent = new Intent(this, ShowWebActivity.class);
                // The extras use the keys "titel" and "url" exactly as spelled; the receiving
                // screen reads them by these names.
                agreementIntent.putExtra("titel", "示例用户注册协议");
                agreementIntent.putExtra("url", "http://m.shop.example/help/app/register.html");
                startActivity(agreementIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        loginHelper = LoginHelperUtil.getLoginHelper();
        // The placeholder must exist before initData, because the image-code checks and refresh
        // read it.
        picDataInfo = new PicDataInfo();
        picDataInfo.setAuthCode("0");
        picDataInfo.setStEncryptKey("");
        getFocusedEditText();
        // Listeners are bound before the image-code check starts.
        bindListeners();
        initData();
    }
}
