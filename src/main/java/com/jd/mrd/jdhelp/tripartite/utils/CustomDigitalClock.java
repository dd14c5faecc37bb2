/*
 * Shows a countdown to a set end time in place of the wall clock. Callers set the end time, the
 * timeout text and a listener. Attaching to a window starts a runnable that computes the remaining
 * whole seconds against a GMT+8 clock and reposts itself on each uptime second boundary. It shows
 * the remaining time through formatDuration, switches to the timeout text at zero, and calls the
 * listener five minutes before the end and at the end. A settings observer keeps the 12/24-hour
 * format field current.
 */
package com.jd.mrd.jdhelp.tripartite.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 自定义倒计时时钟
 */
public class CustomDigitalClock extends DigitalClock {
    Calendar calendar;
    private String timeFormat;//时间格式
    private FormatChangeObserver formatObserver;
    /**
     * Cleared on attach and set on detach; once it is true, the tick runnable returns without
     * posting again.
     */
    private boolean detached = false;

    /**
     * Epoch milliseconds; only whole seconds matter, because each tick divides both it and the
     * current time by 1000.
     */
    private long endTime;
    private Handler handler;
    private Runnable updateRunnable;
    private ClockListener clockListener;
    private String timeoutText;

    /**
     * Both callbacks come from the tick runnable on the handler created at attach: onNearEnd when
     * exactly 300 seconds remain, and onFinished when the remaining count reaches 0.
     */
    public interface ClockListener {
        void onNearEnd();

        void onFinished();
    }

    /**
     * Its Handler binds to the looper of the thread that builds the view, so onChange runs on that
     * thread.
     */
    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            updateTimeFormat();
        }
    }

    public CustomDigitalClock(Context context) {
        super(context);
        init(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        formatObserver = new FormatChangeObserver();
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, formatObserver);
        updateTimeFormat();
    }

    @Override
    protected void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // init has already registered the observer, so it is removed first to keep repeated
        // attaches from stacking duplicate registrations.
        getContext().getContentResolver().unregisterContentObserver(formatObserver);
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, formatObserver);
        updateTimeFormat();
        handler = new Handler();
        /**
         * requests a tick on the next hard-second boundary
         */
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                // A runnable left over from an earlier attach, or one still queued after detach,
                // stops here without posting again, so only the newest chain keeps ticking.
                if (detached || updateRunnable != this) {
                    return;
                }

                long nowTime = getTime();
                //离结束还有5分钟
                if (nowTime / 1000 == endTime / 1000 - 5 * 60) {
                    // The check tests whole seconds for equality, so it fires only on a tick that
                    // lands in that second. For example, endTime 1,000,000 ms gives 700 s, and a
                    // tick at 700,400 ms matches.
                    clockListener.onNearEnd();
                }

                // Integer division truncates toward zero, so any gap from -999 to 999 ms gives 0.
                // A gap of 1,500 ms gives 1, and a gap of 800 ms gives 0.
                long cha = (endTime - nowTime) / 1000;
                if (cha == 0) {
                    CustomDigitalClock.this.setText(timeoutText);
                    // This sets detached and unregisters the observer, so the tick posted below
                    // returns at the guard and the text stays on the timeout text.
                    onDetachedFromWindow();
                    clockListener.onFinished();
                } else if (cha < 0) {
                    //到点为0，过了点显示为已过期
                    CustomDigitalClock.this.setText(timeoutText);
                } else {
                    //时钟未到达结束时间显示剩余时间，到结束时间显示已过期
                    CustomDigitalClock.this.setText(formatDuration(cha));
                }

                invalidate();
                long now = SystemClock.uptimeMillis();
                // For an uptime of 12,345 ms this gives 12,345 + 655 = 13,000, the next
                // whole-second mark.
                long next = now + (1000 - now % 1000);
                handler.postAtTime(updateRunnable, next);
            }
        };
        // The first tick runs at once, so the countdown appears on attach and not one second
        // later.
        updateRunnable.run();
    }

    /**
     * 将秒数格式化为“X天 HH:mm:ss”
     *
     * @param ts 秒数
     * @return 格式化后的文本
     */
    public static String formatDuration(long ts) {
        StringBuffer text = new StringBuffer("");
        // For 90,061 s: day 1, hour 3,661 / 3,600 = 1, minute 61 / 60 = 1, second 1, giving "1天
        // 01:01:01". Days are not padded.
        long day = ts / (24 * 3600);
        long hour = ts % (24 * 3600) / 3600;
        long minute = ts % 3600 / 60;
        long second = ts % 60;
        String msStr = String.valueOf(day);
        String hourStr = padTwoDigits(String.valueOf(hour));
        String minuteStr = padTwoDigits(String.valueOf(minute));
        String secondStr = padTwoDigits(String.valueOf(second));
        text.append(day).append("天").append(" ").append(hourStr).append(":").append(minuteStr).append(":").append(secondStr);
        return text.toString();
    }

    /**
     * Adds a zero only to one-character text, so "5" becomes "05" and longer text is returned
     * unchanged.
     */
    private static String padTwoDigits(String text) {
        return (text.length() == 1) ? ("0" + text) : text;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        detached = true;
        getContext().getContentResolver().unregisterContentObserver(formatObserver);
    }

    /**
     * 设置时钟停止时间
     *
     * @param endTime 结束时间（毫秒）
     */
    public void setEndTime(long endTime) {
        // The value is read on every tick. Set it before attach, because the first tick runs right
        // away; with the default of 0 the remaining count is negative, so the timeout text shows.
        this.endTime = endTime;
    }

    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(this.getContext());
    }

    private void updateTimeFormat() {
        if (get24HourMode()) {
            timeFormat = "k:mm";
        } else {
            timeFormat = "h:mm aa";
        }
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    /**
     * Shown once the remaining count is zero or negative.
     */
    public void setTextStr(String timeoutText) {
        this.timeoutText = timeoutText;
    }

    /**
     * Formatting and then parsing with the same formatter and zone gives back the current instant
     * with the milliseconds dropped, since the pattern stops at seconds.
     */
    private Long getTime() {
        //获取东八区的当前时间
        Calendar cal = Calendar.getInstance();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时间设置为8.0时区
        final String dateTimeString = simpleDateFormat.format(cal.getTime());
        Date currentDate = null;
        try {
            currentDate = simpleDateFormat.parse(dateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentDate.getTime();
    }

}
