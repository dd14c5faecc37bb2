/*
 * Callback for an asynchronous advert image download that sets the finished image as the view's
 * background.
 */
package com.jd.mrd.jdhelp.function.tc.advertisement.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jd.mrd.common.image.AsyncImageLoader;

/**
 * 广告图片下载完成：如果该图片控件仍显示这条广告（tag 为同一地址），就换成下载的图片。
 */
class ImageLoadListener implements AsyncImageLoader.ImageCallback {

	private final ImageView imageView;
	private final String url;

	ImageLoadListener(ImagePagerAdapter adapter, ImageView imageView, String url) {
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public void imageLoaded(Drawable drawable) {
		// The tag check drops results for a view that now shows another URL; the foreground is
		// cleared so that only the background shows.
		if (drawable != null && url.equals(imageView.getTag())) {
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(drawable);
		}
	}
}
