/*
 * Shows a payment outcome taken from the boolean "bindlePayResult" extra and closes itself after a
 * short countdown. A daemon Timer lowers secondsLeft once a second on its own thread and posts
 * message 100 to a Handler. The Handler runs refreshCountdown on the main thread, which updates
 * the label and finishes when the count reaches zero. onDestroy cancels the timer so ticks stop
 * after the screen goes away.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.R;

import java.util.Timer;
import java.util.TimerTask;

public class ShowPayResultActivity extends BaseActivity {

    private ImageView logoImage;
    private TextView payResultText;
    private TextView tipText1;
    private TextView tipText2;
    private boolean payResultSucceeded;
    /**
     * Overwritten in initData, which sets 5 for success and 3 for failure.
     */
    private int secondsLeft = 5;
    private Timer countdownTimer;
    private TimerTask countdownTask;

    /**
     * Created as a field during construction, so it is bound to the main thread's looper and view
     * updates happen there rather than on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                refreshCountdown();
            }
        }
    };

    private void refreshCountdown() {
        // The countdown label is only written on success; the failure path has already hidden it.
        if (payResultSucceeded)
            tipText1.setText(secondsLeft + "S");
        // Because the first tick runs at once, a success count of 5 shows "4S" immediately and
        // finishes on the tick about 4 seconds later; a failure count of 3 finishes after about 2
        // seconds.
        if (secondsLeft <= 0) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedjdinstalled_show_pay_result);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        logoImage = (ImageView) findViewById(R.id.speedjdinstalled_iv_logo);
        payResultText = (TextView) findViewById(R.id.speedjdinstalled_tv_pay_result);
        tipText1 = (TextView) findViewById(R.id.speedjdinstalled_tv_tip1);
        tipText2 = (TextView) findViewById(R.id.speedjdinstalled_tv_tip2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        payResultSucceeded = this.getIntent().getBooleanExtra("bindlePayResult", false);
        secondsLeft = 5;
        if (!payResultSucceeded) {
            secondsLeft = 3;
            logoImage.setImageResource(R.drawable.speedjdinstalled_tip_wrong);
            payResultText.setText(getString(R.string.speedjdinstalled_pay_fail));
            tipText1.setVisibility(View.GONE);
            tipText2.setVisibility(View.GONE);
        }

        // Passing true makes the timer thread a daemon.
        countdownTimer = new Timer(true);
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                secondsLeft--;
                handler.sendEmptyMessage(100);
            }
        };

        // No initial delay and a 1000 ms period, so one tick fires right away and then one fires
        // every second.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @Override
    public void setListener() {

    }

    /**
     * Cancels both the task and the timer, then clears the fields, so a second call does nothing.
     */
    private void cancelTimer() {
        if (countdownTask != null)
            countdownTask.cancel();
        if (countdownTimer != null)
            countdownTimer.cancel();
        countdownTask = null;
        countdownTimer = null;
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the base teardown so no new ticks are posted while the
        // activity is being destroyed.
        cancelTimer();
        super.onDestroy();
    }
}
