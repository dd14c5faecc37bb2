/*
 * Runs the SMS-code step of phone registration. It reads the phone number, an expiry time in
 * seconds and an unbind flag from the launching intent, and starts a one-second countdown as soon
 * as the screen opens. Clicks go either to a request for a new code (or an unbind request) or to a
 * check of the typed code, all through the shared login helper. The callback, timer-task and
 * dialog-listener objects are each given this activity when they are built. Views must be looked
 * up before initData runs, because initData writes into tipText.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.util.LoginHelperUtil;

import java.util.Timer;
import java.util.TimerTask;

import jd.wjlogin_sdk.common.WJLoginHelper;

public class InputMessageCodeActivity extends BaseActivity {
    private WJLoginHelper loginHelper;
    private EditText codeEditText;
    private Button getCodeButton;
    private Button nextButton;
    private boolean unbind;
    private TextView tipText;
    String phoneNum;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Static, so it is shared by every instance, and each new screen overwrites it with its own
     * intent value.
     */
    static int expireSeconds;
    /**
     * Any messages still pending on this handler are cleared in onDestroy, so none arrive after
     * the screen is gone.
     */
    MessageCodeHandler mainHandler = new MessageCodeHandler(
            this);

    /**
     * Greys out and disables the get-code button and shows the seconds left followed by the resend
     * suffix; for example, 45 shows "45秒后重发".
     */
    void showCountdown(int remainingSeconds) {
        getCodeButton.setTextColor(Color.rgb(204, 204, 204));
        getCodeButton
                .setBackgroundResource(R.drawable.frame_register_unable_button);
        getCodeButton.setEnabled(false);
        getCodeButton.setText(remainingSeconds + "秒后重发");
    }

    private void readExpireTime() {
        // Falls back to 120 when the extra is absent, and the countdown starts straight away, so
        // the get-code button opens disabled.
        expireSeconds = getIntent().getIntExtra("pwdExpireTime", 120);
        startCountdown();
    }

    private void showPhoneTip() {
        // This field supplies the number for all three login-helper requests; if the extra is
        // absent it is null, and the tip shows the word null.
        phoneNum = getIntent().getStringExtra("phoneNum");
        tipText.setText(getResources().getString(R.string.pleasedInput)
                + phoneNum
                + getResources().getString(R.string.inputMessageCode));
    }

    // The cancel button is only offered when the action is "back"
    private void showAlertDialog(Context context, String title, String message,
                                 String action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The confirm listener is given the action and context, so what confirming does depends on
        // the action string passed in.
        builder.setPositiveButton("确定", new MessageCodeDialogConfirmListener(
                this, action, context));
        if (action.equals("back")) {
            builder.setNegativeButton("取消", new MessageCodeDialogCancelListener(
                    this));
        }
        builder.show();
    }

    private void readUnbindFlag() {
        unbind = getIntent().getBooleanExtra("unbind", false);
    }

    private void initLoginHelper() {
        loginHelper = LoginHelperUtil.getLoginHelper();
    }

    // Runs the countdown task once per second
    final void startCountdown() {
        // After stopCountdown both fields are null, so a fresh Timer and task are built; a
        // cancelled Timer cannot be reused, and a TimerTask can be scheduled only once, a second
        // schedule throws IllegalStateException.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new MessageCodeCountdownTask(
                    this);
        }
        if (timer != null && timerTask != null) {
            // With no delay and a 1000 ms period, the first tick fires at once; the task runs on
            // the Timer's own thread, not the UI thread.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Nulling both fields after cancelling is what lets startCountdown build a new pair later.
     */
    final void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Puts the button back in its active look with the get-code label; the colour list is applied
     * only when the resource lookup returns one.
     */
    final void resetGetCodeButton() {
        ColorStateList csl = this.getBaseContext().getResources()
                .getColorStateList(R.drawable.regist_get_verify_code_word_bg);
        if (csl != null) {
            getCodeButton.setTextColor(csl);
        }
        getCodeButton.setBackgroundResource(R.drawable.regist_verify_code_bg);
        getCodeButton.setEnabled(true);
        getCodeButton.setText("获取验证码");
    }

    private void requestMessageCode() {
        loginHelper.getMessageCode(phoneNum, new GetMessageCodeCallback(
                this));
    }

    private void requestUnbindPhone() {
        loginHelper.unBindPhoneNum(phoneNum, new UnbindPhoneCallback(
                this));
    }

    /**
     * readExpireTime starts the countdown and showPhoneTip needs tipText, so onCreate must look up
     * the views first; loginHelper is set here, before listeners are bound, so no click can reach
     * a null helper.
     */
    public void initData() {
        readExpireTime();

        showPhoneTip();

        readUnbindFlag();

        initLoginHelper();
    }

    public void bindListeners() {
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Besides finding the views, this sets the title and the back button, so it must run right
     * after setContentView.
     */
    public void getFocusedEditText() {
        setTitleText("手机快速注册");
        initBackButton();
        getCodeButton = (Button) findViewById(R.id.get);
        codeEditText = (EditText) findViewById(R.id.input_editText1);
        nextButton = (Button) findViewById(R.id.inputNext);
        tipText = (TextView) findViewById(R.id.tip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_bar_titel_back:
                showAlertDialog(this, "确定",
                        "点击“返回”将中断注册，确定返回？", "back");
                break;
            case R.id.get:
                // The unbind flag from the intent picks the request: unbind the number, or send a
                // new code.
                if (unbind) {
                    requestUnbindPhone();
                } else {
                    requestMessageCode();
                }
                break;
            case R.id.inputNext:
                String messageCode = codeEditText.getText().toString().trim();
                // The code is trimmed first, so spaces alone count as empty; the empty action
                // string means the dialog gets no cancel button.
                if (messageCode.length() == 0) {
                    showAlertDialog(this, "输入短信密码",
                            "请输入短信验证码。", "");
                    return;
                }
                loginHelper.checkMessageCode(phoneNum, messageCode, new CheckMessageCodeCallback(
                        this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_message_code);
        getFocusedEditText();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
        // Only the timer is cancelled here, and purge drops its cancelled tasks from the queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAlertDialog(this, "确定",
                    "点击“返回”将中断注册，确定返回？", "back");
        }
        // Only BACK is consumed; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
