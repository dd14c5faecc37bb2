/*
 * Hosts a fingerprint check as an activity: onCreate sets the theme and layout, wires the cancel
 * button, then starts the check on a worker thread. That thread asks FingerprintVerificationHelper
 * to begin authentication, sleeps 300 ms, and posts a task to the main looper that reveals the
 * exit layout. Pressing cancel finishes the activity. onDestroy then cancels the pending
 * authentication through the helper's shared signal, so any route out of the screen stops the
 * sensor request.
 */
package com.fenrelin.fidosdk.verification;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelin.fidosdk.R;

/**
 * <b>功能描述：</b>  指纹运行的宿主界面<br>
 * <b>使用注意：</b>  需在AndroidManifest.xml中声明<br>
 */
public class FingerprintVerificationActivity extends Activity {

    private LinearLayout linearLayout;
    /**
     * Starts true and is cleared on the first display, so the exit layout is made visible at most
     * once even if the display task runs again.
     */
    private boolean load_Layout = true;

    /**
     * 取消指纹验证流程
     */
    private void cancelVerification() {
        FingerprintVerificationHelper.cancelFingerprintVerification();
    }

    /**
     * 显示指纹识别的界面
     */
    private void displayFingerprintView() {
        if (load_Layout) {
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            load_Layout = false;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        linearLayout = (LinearLayout) findViewById(R.id.exit_layout);
        TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which is where the running authentication gets
                // canceled.
                killSelf();
            }
        });
    }

    /**
     * 画面销毁
     */
    private void killSelf() {
        // Guard so that a finish already under way, such as one the helper started after a result,
        // is not requested a second time.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 切回UI线程显示指纹识别的界面
     */
    private void postDisplayFingerprintView() {
        Runnable rnbTemp = new Runnable() {
            @Override
            public void run() {
                displayFingerprintView();
            }
        };
        Looper looper = Looper.getMainLooper();
        if (looper != null) {
            Handler hdrThread = new Handler(looper);
            hdrThread.post(rnbTemp);
        }
    }

    /**
     * 开始验证指纹
     */
    private void startVerification() {
        FingerprintVerificationHelper.startFingerprintVerification(FingerprintVerificationActivity.this);
    }

    /**
     * 线程中调用方法用以启动验证指纹
     */
    private void startVerificationInThread() {
        Runnable rnbTemp = new Runnable() {
            @Override
            public void run() {
                startVerification();
                // The pause comes after startVerification returns, so the exit layout is revealed
                // about 300 ms after authentication was requested.
                waitAMoment();
                postDisplayFingerprintView();
            }
        };
        Thread thread = new Thread(rnbTemp);
        thread.start();
    }

    /**
     * 线程等待一会
     */
    private static void waitAMoment() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置指纹验证UI
        setTheme(R.style.FingerDialogStyle);
        setContentView(R.layout.activity_finger);
        //初始化view
        initViews();
        //开始验证指纹
        startVerificationInThread();
    }

    @Override
    protected void onDestroy() {
        // 取消指纹验证流程
        cancelVerification();
        super.onDestroy();
    }
}
