/*
 * Wraps Volley's ImageRequest so callers pass this package's listener types. The bean supplies the
 * URL, size limits and tag, and bitmaps are decoded as RGB_565. Every Volley error is rewrapped in
 * the local VolleyError, keeping its network response and message.
 */
package com.jd.mrd.network_common.volley;

import android.graphics.Bitmap;

import com.jd.mrd.network_common.bean.ImageRequestBean;

/**
 * 下载图片的请求，成功时把 Bitmap 交给 listener。
 */
public class DefaultImageRequest extends com.android.volley.toolbox.ImageRequest {

    public DefaultImageRequest(ImageRequestBean requestBean, final Response.Listener listener, final Response.ErrorListener errorListener) {
        super(requestBean.getUrl(), new com.android.volley.Response.Listener<Bitmap>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Bitmap response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }, requestBean.getMaxWidth(), requestBean.getMaxHeight(), Bitmap.Config.RGB_565, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(error));
                }
            }
        });
        // The tag comes from the bean so the request can be cancelled by tag through the queue.
        setTag(requestBean.getTag());
    }
}
