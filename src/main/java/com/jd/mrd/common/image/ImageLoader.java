/*
 * Keeps the older ImageLoader name by subclassing AsyncImageLoader with only a pass-through
 * constructor.
 */
package com.jd.mrd.common.image;

import android.content.Context;

/**
 * 旧版本的图片加载器名称，行为同 AsyncImageLoader。
 */
public class ImageLoader extends AsyncImageLoader {

    public ImageLoader(Context context) {
        super(context);
    }
}
