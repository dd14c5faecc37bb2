/*
 * Shows a full-screen, swipeable pager of images, taking the list of web addresses from the
 * "imageurl" intent extra. If the list is missing or empty, it shows a toast and finishes.
 * Otherwise each page is a PhotoView on a black background, loaded through ConfigurationLoader
 * with a placeholder drawable. Tapping any page closes the activity.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.view.PhotoView;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 图片列表展示页面
 */
public class ImageViewsActivity extends Activity {

	/** 图片URL */
	public static String imageUrlExtra = "imageurl";

	/** 展示的图片URL列表 */
	private List<String> imageUrls = new ArrayList<String>();

	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 取消标题栏 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_imageviews);
		/** 初始化View */
		initViewPager();
		/** 展示图片 */
		showImages();
		/** 设置 监听器 */
		initListener();
	}

	/**
	 * @Title: initViewPager
	 * @Description: 初始化ViewPager
	 */
	public void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	/**
	 * 
	 * @Title: showImages
	 * @Description: 设置展示图片
	 */
	public void showImages() {
		// This replaces the field's initial empty list. The result is null when the extra is
		// absent, which the check below handles.
		imageUrls = this.getIntent().getStringArrayListExtra(imageUrlExtra);
		if (imageUrls != null && imageUrls.size() > 0) {
			viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
			// Position 0 means the pager always opens on the first image.
			viewPager.setCurrentItem(0);
		} else {
			Toast.makeText(this, "没有可展示的图片！", Toast.LENGTH_LONG).show();
			// Finishing here closes the screen immediately, since there is nothing to page
			// through.
			this.finish();
		}
	}

	/**
	 * 加载显示图片
	 * 
	 * @param url
	 * @param img
	 */
	private void loadImage(String url, PhotoView img) {
		// An empty address skips loading, which leaves that page as a plain black view.
		if (!"".equals(url)) {
			new ConfigurationLoader(ImageViewsActivity.this, img).setPlaceholderId(
					R.drawable.def_pic).setUrl(url).build();
		}
	}

	/** 设置 监听器 */
	public void initListener() {

	}

	/** 轮播适配器 */
	class ImagePagerAdapter extends RecyclingPagerAdapter {

		/**
		 * This list hides the activity's field of the same name. The constructor replaces its
		 * initial empty list with the list it is passed.
		 */
		private List<String> imageUrls = new ArrayList<String>();

		public ImagePagerAdapter(List<String> imageUrls) {
			super(ImageViewsActivity.this);
			this.imageUrls = imageUrls;
		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public View createItemView(int position, View contentView, ViewGroup parent) {
			// A null contentView means no view is available to reuse, so a new PhotoView is
			// created. Otherwise the given view is reused for this position.
			if (null == contentView) {
				contentView = new PhotoView(ImageViewsActivity.this);
			}
			PhotoView imageView = (PhotoView) contentView;
			imageView.enable();
			imageView.setBackgroundColor(0xFF000000);
			loadImage(imageUrls.get(position), imageView);
			// The listener is set again on every bind, so any page, reused or new, closes the
			// activity when tapped.
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ImageViewsActivity.this.finish();
				}
			});
			return contentView;

		}
	}
}
