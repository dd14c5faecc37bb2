/*
 * TextView that counts down from a given number of milliseconds, rewriting its text on each
 * CustomCountDownTimer tick and calling the listener at zero. start always cancels any running
 * timer first, so only one timer drives the text. stop and detaching from the window both cancel
 * the timer without firing the listener. updateShow is the single place that sets both the text
 * and remainTime.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文本：start(毫秒) 后每秒刷新为 时:分:秒（不足一小时为 分:秒），到 0 时回调 OnCountdownEndListener
 */
public class CountdownView extends TextView {

    /**
     * 倒计时结束回调
     */
    public interface OnCountdownEndListener {
        void onCountdownEnd(CountdownView countdownView);
    }

    private CustomCountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;
    /**
     * The last value passed to updateShow, so it changes once per tick rather than continuously.
     */
    private long remainTime;

    public CountdownView(Context context) {
        super(context);
        // Shows 00:00 until start is called.
        updateShow(0);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateShow(0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateShow(0);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    /**
     * 开始倒计时，重复调用会重新开始；millis 不大于 0 时直接显示 0 并回调结束
     */
    public void start(long millis) {
        stop();
        if (millis <= 0) {
            updateShow(0);
            if (onCountdownEndListener != null) {
                onCountdownEndListener.onCountdownEnd(this);
            }
            return;
        }
        updateShow(millis);
        // A 1000 ms interval, which matches the text's one-second resolution.
        timer = new CustomCountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateShow(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onCountdownEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field makes a second stop call do nothing.
            timer = null;
        }
    }

    public long getRemainTime() {
        return remainTime;
    }

    private void updateShow(long millis) {
        remainTime = millis;
        // 向上取整到秒，避免刚开始就少显示一秒
        long totalSeconds = (millis + 999) / 1000;
        // Example: 3,661,500 ms rounds up to 3662 s, which is 1 h, 1 min and 2 s, shown as
        // 01:01:02. 59,001 ms rounds up to 60 s, shown as 01:00.
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Hours are not capped, so 100 hours prints as 100:00:00.
            setText(String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            setText(String.format(Locale.CHINA, "%02d:%02d", minutes, seconds));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer when the view leaves the window, so a detached view is neither updated
        // nor reported as ended.
        stop();
    }
}
