/*
 * A waiting dialog for a network call. It shows the user's bound phone number and, when given a
 * positive remaining time, a per-second countdown that ends by dismissing the dialog. initView
 * starts the countdown as soon as the views are found, so haveTime from the constructor decides
 * whether the counter appears. Exit and close clicks go to the owning LDBaseActivity, and dismiss
 * and cancelCountTimer both stop the timer.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;

public class NetCallWaitDialog extends Dialog {
    private TextView tvBindPhoneTips;
    private TextView mCountDownTextView;
    private Button mExitButton;
    private LinearLayout netcallLl;

    /**
     * A fallback of 6000 ms, used only when startCountDown is called while haveTime is not
     * positive.
     */
    private final Long mTotalTime = 6000L;
    private CountDownTimer mCountDownTimer;
    private LDBaseActivity mLDBaseActivity;
    private long haveTime;

    public NetCallWaitDialog(@NonNull Context context, @StyleRes int themeResId, long time) {
        super(context, themeResId);
        mLDBaseActivity = (LDBaseActivity) context;
        this.haveTime = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData(savedInstanceState);
        setListener();
    }

    protected void initView() {
        tvBindPhoneTips = (TextView) findViewById(R.id.tvBindPhoneTips);
        mCountDownTextView = (TextView) findViewById(R.id.newcall_countdown_tv);
        mExitButton = (Button) findViewById(R.id.newcall_exit_bt);
        netcallLl = (LinearLayout) findViewById(R.id.netcall_ll);
        // The countdown starts only after the views are found, because startCountDown writes to
        // netcallLl, mExitButton and mCountDownTextView.
        if(haveTime > 0){
            startCountDown();
        }
    }

    protected void initData(Bundle savedInstanceState) {
        String phone = UserInfoUtil.getMobilePhone();
        tvBindPhoneTips.setText(phone);
    }

    protected void setListener() {
        mExitButton.setOnClickListener(mLDBaseActivity);
        findViewById(R.id.iv_dialog_close).setOnClickListener(mLDBaseActivity);
    }

    public int getLayoutId() {
        return R.layout.largedelivery_dialog_netcall_hinit_layout;
    }

    public void startCountDown() {
        netcallLl.setVisibility(View.VISIBLE);
        mExitButton.setText("挂断");
        // Tag 1 is set on the exit button, whose clicks are delivered to the activity.
        mExitButton.setTag(1);
        mExitButton.setTextColor(Color.parseColor("#FFD5261F"));
        mExitButton.setBackgroundResource(R.drawable.largedelivery_oval_white_shape);

        long mills = mTotalTime;
        if(haveTime > 0){
            mills = haveTime;
        }
        // The timer is created once and reused by later calls. start then restarts it from its
        // original duration, not from the time left.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(mills, 1000) {
                @Override public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 5400 ms left shows "(5s)".
                    mCountDownTextView.setText("(" + (millisUntilFinished/1000) + "s)");
                }

                @Override public void onFinish() {
                    mCountDownTextView.setText("(0s)");
                    mExitButton.setText("退出");
                    mExitButton.setEnabled(true);
                    // Calls this class's dismiss, which cancels the timer before closing.
                    dismiss();
                }
            };
        }
        mCountDownTimer.start();
    }

    public void cancelCountTimer(){
        if(mCountDownTimer != null){
            // onFinish is called directly, so the labels reset and the dialog is dismissed at
            // once. cancel then stops any further ticks.
            mCountDownTimer.onFinish();
            mCountDownTimer.cancel();
        }
    }
    @Override
    public void dismiss() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.dismiss();
    }
}
