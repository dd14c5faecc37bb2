/*
 * Shows images in a swipeable ViewPager, taking their addresses from a string-list extra stored
 * under imageUrlExtra. If the list is missing or empty, it shows a toast and finishes. Otherwise
 * an ImagePagerAdapter2 is set and the first page is shown.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.reservationtc.view.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageViewsActivity extends Activity {

	private ViewPager viewPager;

	private List<String> imageUrls = new ArrayList<String>();

	/**
	 * Launching code should put the image list under this same key so that initViewPager can read
	 * it.
	 */
	public static String imageUrlExtra = "imageurl";

	final void loadImage(String path, PhotoView imageView) {
		// An empty path is skipped. Any other path is loaded by Picasso, which shows def_pic until
		// the image arrives.
		if (!"".equals(path)) {
			Picasso.with(this).load(path).placeholder(R.drawable.def_pic).into(imageView);
		}
	}

	public void initViewPager() {
		// This replaces the initial empty list and may be null when the extra is absent.
		imageUrls = this.getIntent().getStringArrayListExtra(imageUrlExtra);
		if (imageUrls != null && imageUrls.size() > 0) {
			viewPager.setAdapter(new ImagePagerAdapter2(this, imageUrls));
			viewPager.setCurrentItem(0);
		} else {
			Toast.makeText(this, "没有可展示的图片！", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	public void initListeners() {

	}

	public void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_imageviews);

		bindViews();
		initViewPager();
		initListeners();
	}
}
