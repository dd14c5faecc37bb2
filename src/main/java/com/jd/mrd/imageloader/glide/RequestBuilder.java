/*
 * Holds the context, url and optional options for one load. into builds a Glide 3
 * DrawableRequestBuilder and adds CircleCrop when the options ask for it.
 */
package com.jd.mrd.imageloader.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.jd.mrd.imageloader.glide.load.resource.bitmap.CircleCrop;
import com.jd.mrd.imageloader.glide.request.RequestOptions;

/**
 * 一次图片加载请求（Glide 4 的 RequestBuilder 用法）。
 */
public class RequestBuilder {

    private final Context context;
    private final String url;
    private RequestOptions options;

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public RequestBuilder apply(RequestOptions options) {
        // Replaces any earlier options instead of merging them, and null means no transformation.
        this.options = options;
        return this;
    }

    public void into(ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        DrawableRequestBuilder<String> request = com.bumptech.glide.Glide.with(context).load(url);
        if (options != null && options.isCircleCrop()) {
            request = request.bitmapTransform(new CircleCrop(context));
        }
        request.into(imageView);
    }
}
