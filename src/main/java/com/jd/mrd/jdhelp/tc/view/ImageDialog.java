/*
 * Opens a transparent dialog holding a swipeable pager of zoomable images, one page per URL. Each
 * page is created on demand and filled by the shared cached image loader. Tapping any image
 * cancels the dialog.
 */
package com.jd.mrd.jdhelp.tc.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.mrd.common.image.CacheImageLoader;
import com.jd.mrd.jdhelp.base.view.PinchImageView;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.network_common.volley.toolbox.ImageLoader;

import java.util.List;

public class ImageDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private List<String> imageUrls;
	private ViewPager viewPager;

	/**
	 * The context must be an Activity, because pages cast it to reach the Application for the
	 * image loader.
	 */
	public ImageDialog(Context context, List<String> imageUrls) {
		super(context, R.style.dialog_notitle_transparent);
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewPager = new ViewPager(context);
		setContentView(viewPager);
		// The 80-pixel gap separates neighbouring images while swiping.
		viewPager.setPageMargin(80);
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return imageUrls.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new PinchImageView(context);
				// Each image is requested at a maximum of 600 by 800, with the same placeholder
				// icon shown while loading and on failure.
				CacheImageLoader.getImageLoader(
						((Activity) context).getApplication()).get(
						imageUrls.get(position),
						ImageLoader.getImageListener(imageView,
								R.drawable.tc_image_icon,
								R.drawable.tc_image_icon), 600, 800);
				imageView.setOnClickListener(ImageDialog.this);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				// Removing the page view is what lets the pager drop off-screen pages instead of
				// piling them up in the container.
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}
		});
	}

	@Override
	public void onClick(View v) {
		cancel();
	}

	/**
	 * The pager only exists after onCreate, which runs on the first show, so calls before show()
	 * do nothing.
	 */
	public void setCurrentPage(int currentPage) {
		if (viewPager != null) {
			viewPager.setCurrentItem(currentPage);
		}
	}

}
