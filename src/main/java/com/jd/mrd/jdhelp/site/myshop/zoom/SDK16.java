/*
 * Keeps the API 16 call View.postOnAnimation apart; Compat calls it only on level 16 or higher.
 */
package com.jd.mrd.jdhelp.site.myshop.zoom;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
