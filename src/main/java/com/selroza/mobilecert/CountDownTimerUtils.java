/*
 * Shows a countdown on a button: each tick greys it, disables clicks and shows the remaining
 * seconds; on finish it restores the retry text, re-enables clicks and sets a different grey.
 */
package com.selroza.mobilecert;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownTimerUtils extends CountDownTimer {

    private Button button;

    @Override
    public void onTick(long millisUntilFinished) {
        button.setBackgroundColor(Color.parseColor("#B6B6D8"));
        button.setClickable(false);
        // Integer division truncates, so 59500 ms remaining shows as (59).
        button.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取验证码");
        button.setClickable(true);
        button.setBackgroundColor(Color.parseColor("#a3a1a1"));
    }

    protected CountDownTimerUtils() {
        super(0L, 0L);
    }
}
