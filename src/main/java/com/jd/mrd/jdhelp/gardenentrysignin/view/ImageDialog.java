/*
 * Shows a list of image URLs as swipeable pages inside a transparent, untitled dialog, and tapping
 * any page cancels the dialog. The pager and its adapter are built in onCreate, so the dialog must
 * be shown before setCurrentPage can move it. Each page is a PinchImageView filled through
 * CacheImageLoader, with the same placeholder drawable for the loading and error states.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.view;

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
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.network_common.volley.toolbox.ImageLoader;

import java.util.List;

public class ImageDialog extends Dialog implements
		View.OnClickListener {
	private Context context;
	private ViewPager viewPager;
	private List<String> imageUrls;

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
		viewPager.setPageMargin(80);
		viewPager.setAdapter(new PagerAdapter()  {
			@Override
			public int getCount() {
				// The page count is read from the list reference held since the constructor.
				return imageUrls.size();
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new PinchImageView(context);
				// The context must be an Activity, because the cast reaches its Application for
				// the shared loader; 600 and 800 are the maximum width and height passed for the
				// decoded bitmap.
				CacheImageLoader.getInstance(((Activity) context).getApplication()).get(imageUrls.get(position), ImageLoader.getImageListener(imageView, R.drawable.sign_image_icon, R.drawable.sign_image_icon), 600, 800);
				imageView.setOnClickListener(ImageDialog.this);
				container.addView(imageView);
				return imageView;
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages are keyed by their own view: instantiateItem returns the view, so removal
				// and isViewFromObject compare against that same object.
				container.removeView((View) object);
			}
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
			});
	}

	@Override
	public void onClick(View v) {
		cancel();
	}
	
	/**
	 * Before onCreate has run, the pager is still null and this call does nothing.
	 */
	public void setCurrentPage(int position) {
		if(viewPager != null) {
			viewPager.setCurrentItem(position);
		}
	}
}
