/*
 * Shows a toast and silently does nothing when the context or the text is null.
 */
package com.jd.mrd.security.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息。
 */
public class ToastUtil {

    /**
     * @param duration Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1)
     */
    public static void text(Context context, CharSequence text, int duration) {
        if (context == null || text == null) {
            return;
        }
        // The duration is passed to Toast.makeText unchanged.
        Toast.makeText(context, text, duration).show();
    }
}
