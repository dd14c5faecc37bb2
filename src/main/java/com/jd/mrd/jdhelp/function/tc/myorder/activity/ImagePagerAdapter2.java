/*
 * Pager adapter for signed-bill images. It creates a zoomable photo view for each page and asks
 * the activity to load that page's URL into it.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.base.view.PhotoView;

import java.util.List;

/**
 * 签单图片翻页：每页一个可缩放的图片控件，图片由界面的 loadImage 加载。
 */
class ImagePagerAdapter2 extends PagerAdapter {

	private final ImageViewsActivity activity;
	private final List<String> imageUrls;

	ImagePagerAdapter2(ImageViewsActivity activity, List<String> imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// A null list gives an empty pager rather than a crash.
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, so comparing identity is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(activity);
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		activity.loadImage(imageUrls.get(position), photoView);
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view added in instantiateItem so the pager can build it again later.
		container.removeView((View) object);
	}
}
