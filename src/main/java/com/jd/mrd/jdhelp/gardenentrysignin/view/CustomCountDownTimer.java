package com.jd.mrd.jdhelp.gardenentrysignin.view;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by Handler messages. Ticks are re-aligned to the interval even when onTick is
 * slow, and the loop stops on cancel, pause or deadline.
 */
public abstract class CustomCountDownTimer {

	/**
	 * 总共需要倒计时的时间
	 */
    private final long millisInFuture;

	/**
	 * 返回倒计时的时间，一般设置为1000为1秒，
	 */
    private final long countdownInterval;

	/**
	 * 倒计时结束的时间点
	 */
    private long stopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean isCancelled = false;
    private boolean isPaused = false;
    
    /**
     * @param millisInFuture
     *            The number of millis in the future from the call to {@link #start()}
     *            until the countdown is done and {@link #onFinish()} is called.
     * @param countdownInterval
     *            The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public CustomCountDownTimer(long millisInFuture, long countdownInterval) {
        // With an interval over one second, 15 ms is added to the total. For example, 60000 ms
        // with a 2000 ms interval becomes 60015 ms.
        this.millisInFuture = (countdownInterval > 1000 ? millisInFuture+15 : millisInFuture );
        this.countdownInterval = countdownInterval;
    }
    
    /**
     * Clearing the cancel flag lets a cancelled timer be started again. A zero or negative
     * duration calls onFinish at once with no ticks.
     */
    private synchronized CustomCountDownTimer startTimer(long millisInFuture) {
    		isCancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // The deadline is based on elapsedRealtime, so changes to the wall clock do not shift it.
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }
    
    /**
     * Start the countdown.
     */
    public synchronized final void start() {
        startTimer(millisInFuture);
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        isCancelled = true;
        // Removing queued messages ends the loop. The flag also stops a message that was already
        // dequeued and is waiting for the lock.
        handler.removeMessages(MSG);
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    private static final int MSG = 1;

    // handles counting down
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // This uses the same lock as start and cancel, so the flags and the deadline are read
            // consistently.
            synchronized (CustomCountDownTimer.this) {
            		//若当前是取消或停止状态则直接返回
                if (isCancelled || isPaused) {
                		        return;
                }

				//得到剩余的时间
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
				//当无剩余的时间时，则表明该剩余时间已到
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countdownInterval;
                    // Example: with a 1000 ms interval and an onTick that took 2300 ms, delay
                    // -1300 becomes -300 and then 700.
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    
    
}
