/*
 * Schedules a Runnable for the next animation frame. On API 16 and up the call goes through
 * SDK16.postOnAnimation; older levels post it with a 16 ms delay, roughly one frame at 60 frames
 * per second.
 */
package com.jd.mrd.jdhelp.site.myshop.zoom;

import android.os.Build;
import android.view.View;

public class Compat {

    /**
     *
     * 发布一个Runnable在UI线程执行
     *
     * @param view
     * @param runnable Runnable对象
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            SDK16.postOnAnimation(view, runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }
}
