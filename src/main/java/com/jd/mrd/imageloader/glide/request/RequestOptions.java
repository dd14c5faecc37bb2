/*
 * Carries a single circle-crop flag that RequestBuilder.into reads. The flag is set only by
 * circleCropTransform, and the context argument is not kept.
 */
package com.jd.mrd.imageloader.glide.request;

import android.content.Context;

/**
 * 加载选项（Glide 4 的 RequestOptions 用法）。
 */
public class RequestOptions {

    private boolean circleCrop;

    /** 裁成圆形 */
    public static RequestOptions circleCropTransform(Context context) {
        RequestOptions options = new RequestOptions();
        options.circleCrop = true;
        return options;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }
}
