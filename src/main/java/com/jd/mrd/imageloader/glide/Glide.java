/*
 * Offers a Glide 4 style chain. with stores the context, load wraps it with the url in a
 * RequestBuilder, and into runs the request on Glide 3.
 */
package com.jd.mrd.imageloader.glide;

import android.content.Context;

/**
 * Glide 4 风格的入口：Glide.with(context).load(url).apply(options).into(imageView)，
 * 由类路径上的 Glide 3 执行。
 */
public class Glide {

    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    /**
     * Each call returns a separate builder for one url.
     */
    public RequestBuilder load(String url) {
        return new RequestBuilder(context, url);
    }
}
