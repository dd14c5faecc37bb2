/*
 * Shows a full-screen, swipeable and zoomable pager of images whose URLs come from the launching
 * intent's "picUrls" string list. initView builds one PhotoView per URL into pageViews, and only
 * then does initData pass that list to MyPageAdapter, which records its size once. All pages must
 * therefore exist before the adapter is created. The page-change listener keeps currentIndex in
 * step with the pager, and the arrow buttons move relative to it. Tapping an image or the close
 * button finishes the activity.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PhotoView;
import com.jd.mrd.jdhelp.deliveryfleet.view.ViewPagerFixed;

import java.util.ArrayList;

/**
 * 异常大头贴查看
 *
 */
public class ExceptionImgsGalleryActivity extends BaseActivity {

	private ImageView closeImageView;
	private ViewPagerFixed viewPager;
	private ImageView leftImageView;
	private ImageView rightImageView;
	private int currentIndex = 0;
	private ArrayList<String> picUrls = new ArrayList<String>();
	private Context context;
	private MyPageAdapter pagerAdapter;
	private ArrayList<View> pageViews = new ArrayList<View>();
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exception_imgs_gallery);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		context = this;
		leftImageView = (ImageView) findViewById(R.id.iv_toleft_imgs);
		rightImageView = (ImageView) findViewById(R.id.iv_toright_imgs);
		closeImageView = (ImageView) findViewById(R.id.iv_close_imgs_show);
		viewPager = (ViewPagerFixed) findViewById(R.id.vp_imgs_show);
		// The "picUrls" extra must be present: if it is missing, getStringArrayListExtra returns
		// null and addAll throws.
		picUrls.addAll(getIntent().getStringArrayListExtra("picUrls"));
		for (int i = 0; i < picUrls.size(); i++) {
			addPage(picUrls.get(i));
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		intent = getIntent();
		pagerAdapter = new MyPageAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		// Leaves a 10-pixel gap between adjacent pages.
		viewPager.setPageMargin(10);
	}

	@Override
	public void setListener() {
		closeImageView.setOnClickListener(this);
		leftImageView.setOnClickListener(this);
		rightImageView.setOnClickListener(this);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_close_imgs_show) {
			finish();
		} else if (v.getId() == R.id.iv_toleft_imgs) {
			// At the first image the left arrow does nothing.
			if (currentIndex > 0) {
				viewPager.setCurrentItem(currentIndex - 1);
			}
		} else if (v.getId() == R.id.iv_toright_imgs) {
			if (currentIndex < picUrls.size()) {
				// ViewPager clamps a position past the last page to the last one, so at the final
				// image this leaves the page where it is.
				viewPager.setCurrentItem(currentIndex + 1);
			}
		}
	}

	private void loadImage(String url, PhotoView pv) {
		// An empty URL skips loading, so that page shows only its background.
		if(!"".equals(url)){
			new ConfigurationLoader(context, pv).setUrl(url).setPlaceholderId(R.drawable.def_pic).build();
		}
	}

	private void addPage(String url) {
		PhotoView pv = new PhotoView(this);
		pv.enableZoom();
		// A semi-transparent black ARGB background behind each image.
		pv.setBackgroundColor(Color.parseColor("#33000000"));
		loadImage(url, pv);
		pv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// A tap anywhere on an image closes the gallery.
		pv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The page order follows the order of the URLs in the list.
		pageViews.add(pv);
	}

	/**
	 * Serves the prebuilt views instead of creating pages. Positions are taken modulo count, so
	 * position n maps to view n % count.
	 */
	class MyPageAdapter extends PagerAdapter {
		private ArrayList<View> pageViews = new ArrayList<View>();
		private int count;

		public MyPageAdapter(ArrayList<View> pageViews) {
			this.pageViews = pageViews;
			// count is fixed here, so views added to the list afterwards are not shown.
			count = (pageViews == null ? 0 : pageViews.size());
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPagerFixed) arg0).removeView(pageViews.get(arg1 % count));

		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			try {
				((ViewPagerFixed) arg0).addView(pageViews.get(arg1 % count), 0);
			} catch (Exception e) {

			}
			return pageViews.get(arg1 % count);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged treat every page as changed and rebuild it.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page key is the view itself, so a plain identity comparison is enough.
			return arg0 == arg1;
		}
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// Keeps currentIndex in step with swipes so the arrow buttons move from the visible
			// page.
			currentIndex = arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
}
