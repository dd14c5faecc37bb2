/*
 * Shared base for the car screens. It wires the title-bar back control to finish the activity,
 * sets the title text, and passes network payloads through unchanged as its DataCodec. It also
 * filters touches so fast repeat presses and second fingers never reach child views. Network
 * failures become toasts, except an account exception, which opens a dialog whose confirm button
 * starts the login screen and finishes this one. Subclasses call initBackButton and setTitleText
 * after setting their layout.
 */
package com.jd.mrd.jdhelp.function.car.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.login.activity.LoginActivity;
import com.jd.mrd.network_common.callback.DataCodec;
import com.jd.mrd.network_common.callback.HttpCallback;

public abstract class BaseActivity extends com.jd.mrd.jdhelp.base.activity.BaseActivity implements View.OnClickListener, DataCodec, HttpCallback {


    private LinearLayout backButton2;
    public TextView titleView3;
    // 最小间隔时间 默认 700 毫秒
    private long clickIntervalMillis = 700;
    // 上次点击时间
    private long lastClickTime3 = 0L;


    private void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void initBackButton() {
        // This must run after setContentView, because the view is looked up in the current layout.
        backButton2 = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        backButton2.setOnClickListener(this);
    }

    @Override
    public byte[] decode(byte[] data) {
        // Identity codec: decode here and encode below both return the same array, so bytes pass
        // through unchanged.
        return data;
    }


    @Override
    public byte[] encode(byte[] data) {

        return data;
    }

    @Override
    public void setTitleText(String text) {
        titleView3 = (TextView) findViewById(R.id.tv_bar_titel_titel);
        titleView3.setText(text);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_bar_titel_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //双击会跟随其子View的不同引发onClick事件的调用。判断时间间隔，在规定时间内拦截双击。

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // 当第一个点按下的时候
            case MotionEvent.ACTION_DOWN:
                long clickTime = System.currentTimeMillis();
                long clickInterval = clickTime - lastClickTime3;
                // 判断是否是连续2次点击行为
                // 判断两次点击的间隔，如果小于最小间隔时间，则认为是多次无效点击
                if (clickInterval < clickIntervalMillis) {
                    // Returning true consumes the press, so no child view sees it. The time is
                    // saved only for accepted presses, so gaps count from the last accepted one.
                    // Presses at 0, 500 and 900 ms give: 0 accepted, 500 dropped (500 < 700), and
                    // 900 accepted (900 - 0 >= 700).
                    return true;
                } else {
                    lastClickTime3 = clickTime;
                }
                break;
            // 当屏幕上已经有第一个点的时候，再有另一个点按下的时候
            case MotionEvent.ACTION_POINTER_DOWN:
                // Any second finger is swallowed, so multi-touch gestures never reach the views.
                return true;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String url) {

    }

    @Override
    public void onFailureCallBack(String message, String url) {
        // The URL suffix is checked before the message, so an account exception shows the dialog
        // whatever the message says. A message ending in "Error" gets a generic network toast, and
        // any other message is shown as it is.
        if (url.endsWith("ACCOUNT_EXCEPTION")) {
            showAccountExceptionDialog();
        } else if (message.endsWith("Error")) {
            Toast.makeText(JdHelpApp.getInstance(), "网络不给力~", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(JdHelpApp.getInstance(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStartCallBack(String url) {

    }

    @Override
    public void onCancelCallBack(String url) {

    }

    /**
     * 账号异常时弹出提示框，点击确定后跳转到登录页
     */
    private void showAccountExceptionDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("账号异常，请立即退出！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        navigateToLogin();
                    }
                }).show();
    }
}
