package com.jd.mrd.jdhelp.largedelivery.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 日志上传开关。开关保存在本地配置中；在列表标题上 3 秒内连续点击 5 次可切换开关。
 */
public class LogUtils {

    private static final String PREF_NAME = "largedelivery_log";
    private static final String KEY_UPLOAD = "uploadLog";
    private static final int TAP_COUNT = 5;
    private static final long TAP_WINDOW = 3000L;

    private final Context context;
    private int taps;
    private long firstTapTime;

    public LogUtils(Context context) {
        this.context = context;
    }

    /**
     * 开启或关闭日志上传
     */
    public void uploadLogs(boolean enable) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY_UPLOAD, enable).apply();
    }

    private boolean isUploadEnabled() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_UPLOAD, false);
    }

    /**
     * 记录一次点击；连续点击够次数时切换开关并提示
     */
    public void onTap() {
        long now = System.currentTimeMillis();
        if (taps == 0 || now - firstTapTime > TAP_WINDOW) {
            taps = 0;
            firstTapTime = now;
        }
        taps++;
        if (taps >= TAP_COUNT) {
            taps = 0;
            boolean enable = !isUploadEnabled();
            uploadLogs(enable);
            Toast.makeText(context, enable ? "日志上传已开启" : "日志上传已关闭", Toast.LENGTH_SHORT).show();
        }
    }
}
