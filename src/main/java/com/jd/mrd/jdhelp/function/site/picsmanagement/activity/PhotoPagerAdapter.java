/*
 * Shows local image paths full-screen, one ImageView per page, reusing views through
 * RecyclingPagerAdapter's convertView. Each page loads its bitmap through NativeImageLoader, sized
 * to activity.screenSize. The bitmap is shown at once if the loader returns it, or later through
 * the callback. Tapping the image finishes LargePhotoActivity.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图 ViewPager：每页一张本地图片（按 screenSize 缩放加载），点击图片关闭大图界面。
 */
class PhotoPagerAdapter extends RecyclingPagerAdapter {

	private final LargePhotoActivity activity;

	private final List<String> paths;

	PhotoPagerAdapter(LargePhotoActivity activity, List<String> paths) {
		super(activity);
		this.activity = activity;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		this.paths = paths != null ? paths : new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = new ImageView(activity);
		}
		final ImageView imageView = (ImageView) convertView;
		// Opaque black (ARGB 0xff000000) behind the image.
		imageView.setBackgroundColor(0xff000000);
		// Clearing first stops a reused view from showing the previous page's image while this one
		// loads.
		imageView.setImageDrawable(null);
		final String path = paths.get(position);
		// The tag records which path the view now belongs to; the callback compares against it.
		imageView.setTag(path);
		// 图片可能当场返回，也可能稍后经回调送达；回调时该页已换成别的图片则丢弃
		Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(path, activity.screenSize,
				new NativeImageLoader.NativeImageCallBack() {
					@Override
					public void onImageLoader(Bitmap bitmap, String loadedPath) {
						if (bitmap != null && loadedPath.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
		// A non-null return means the image was ready, so it is set right away.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		return convertView;
	}
}
