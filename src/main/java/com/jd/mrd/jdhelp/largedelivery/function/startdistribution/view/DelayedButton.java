/*
 * Button whose label counts seconds down and which enables itself at zero. Nothing ticks until
 * scheduleNextTick is called; each handled message lowers remainingSeconds and schedules the next
 * tick.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class DelayedButton extends AppCompatButton {
    /**
     * Starting from 3, the label reads 2s, 1s and 0s one second apart, and the plain label comes
     * on the fourth tick. The count is never reset.
     */
    private int remainingSeconds = 3;
    private String stepTextFormat = "下一步（%ds）";
    // Counts down once per second, then shows the plain label and enables the button
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    setText(String.format(stepTextFormat, remainingSeconds));
                    scheduleNextTick();
                } else if (remainingSeconds == 0) {
                    setText("下一步");
                    setEnabled(true);
                }
            }
        }
    };

    public DelayedButton(Context context) {
        super(context);
    }

    public DelayedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call queues one more tick, so two calls would count down twice per second.
     */
    public void scheduleNextTick() {
        countdownHandler.sendEmptyMessageDelayed(1,1000);
    }
}
