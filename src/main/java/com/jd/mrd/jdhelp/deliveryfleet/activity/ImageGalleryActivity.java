/*
 * Full-screen pager over the image paths in the shared static list Bimp.tempSelectBitmap, with one
 * zoomable PhotoView built per entry and held in views at the same index. The delete button
 * removes the current entry from both lists so they stay aligned, then rebuilds the pager. When it
 * deletes the last entry, it clears the list, sends the "data.broadcast.action" broadcast and
 * closes. Tapping an image or the send button also closes the screen, and the shared list keeps
 * any deletions for other screens to read.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PhotoView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.Bimp;
import com.jd.mrd.jdhelp.deliveryfleet.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends BaseActivity{
	public static String imageUrlKey="imageurl";
	//需要定位到的位置
	private int position;
	private Button sendButton,delButton;
	private int currentIndex=0;//当前ViewPager定位
	private ViewPagerFixed viewPager;
	private Intent intent;
	private MyPageAdapter pageAdapter;
	private Context context;
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private ArrayList<View> views=new ArrayList<View>();

	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.camera_gallery);
		initViews();//初始化视图
		initPager();//初始化视图寻呼
		setListener();
	}
	/**
	 * 初始化视图
	 */
	public void initViews() {
		context=this;
		sendButton = (Button) findViewById(R.id.send_button);
		delButton = (Button) findViewById(R.id.gallery_del);
		viewPager = (ViewPagerFixed) findViewById(R.id.gallery01);
		// One view per path, in list order, which is what lets DelListener remove the same index
		// from both lists.
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			addPhotoView(Bimp.tempSelectBitmap.get(i));
		}
	}
	/**
	 * 初始化pager
	 */
	public void initPager() {
		intent = getIntent();
		// The "position" extra must hold a number string; Integer.parseInt throws
		// NumberFormatException when it is missing or not numeric.
		position = Integer.parseInt(intent.getStringExtra("position"));
		updateSendButton();
		pageAdapter=new MyPageAdapter(views);
		viewPager.setAdapter(pageAdapter);
		viewPager.setPageMargin(10);
		// The page to open first comes from the "ID" extra, defaulting to 0.
		currentIndex = intent.getIntExtra("ID", 0);
		viewPager.setCurrentItem(currentIndex);
	}
	/**
	 * 绑定事件
	 */
	@Override
	public void setListener() {
		sendButton.setOnClickListener(new GallerySendListener());
		delButton.setOnClickListener(new DelListener());
		viewPager.setOnPageChangeListener(pageChangeListener);
	}
	/**
	 * 页面切换监听
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
			// Tracks the visible page so the delete button knows which entry to remove.
			currentIndex = arg0;
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void initView(Bundle savedInstanceState) {
	}

	public void updateSendButton() {
		if (Bimp.tempSelectBitmap.size() > 0) {
			// The label shows the count out of 3, for example "完成(2/3)" with two images; with none
			// the button is greyed and not clickable.
			sendButton.setText("完成(" + Bimp.tempSelectBitmap.size() + "/3)");
			sendButton.setPressed(true);
			sendButton.setClickable(true);
			sendButton.setTextColor(Color.WHITE);
		} else {
			sendButton.setPressed(false);
			sendButton.setClickable(false);
			sendButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}
	private void loadImage(String image_path, PhotoView v) {
		// An empty path is skipped, so no load is started for that view.
		if (!"".equals(image_path)) {
            new ConfigurationLoader(context, v).setUrl(image_path).setPlaceholderId(R.drawable.def_pic).build();
		}
	}
	private void addPhotoView(String imageUrl){
		final PhotoView photoView = new PhotoView(this);
		photoView.enable();
		photoView.setBackgroundColor(Color.BLACK);
		loadImage(imageUrl, photoView);
		photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		photoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		views.add(photoView); // 添加view
	}
	private class GallerySendListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	private class DelListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (Bimp.tempSelectBitmap.size() == 1) {
				Bimp.tempSelectBitmap.clear();
				// The single-entry case skips the pager rebuild, because the screen closes right
				// after the broadcast.
				sendButton.setText("完成(" + Bimp.tempSelectBitmap.size() + "/3)");
					Intent intent = new Intent("data.broadcast.action");
					sendBroadcast(intent);
					finish();
			} else {
				// The bounds check keeps a stale index from removing the wrong entry or throwing
				// on either list.
				if(currentIndex<Bimp.tempSelectBitmap.size()){
					Bimp.tempSelectBitmap.remove(currentIndex);
					viewPager.removeAllViews();
					views.remove(currentIndex);
					// The adapter holds its own count, so updateViews must run before
					// notifyDataSetChanged for the new size to be seen.
					pageAdapter.updateViews(views);
					sendButton.setText("完成("+ Bimp.tempSelectBitmap.size() + "/3)");
					pageAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	class MyPageAdapter extends PagerAdapter {
		private  ArrayList<View> views=new ArrayList<View>();
		/**
		 * Cached size of views, refreshed only by the constructor and updateViews.
		 */
		private int count=0;

		public MyPageAdapter(ArrayList<View> views) {
			this.views = views;
			count=views==null?0:views.size();
		}
		public void updateViews(ArrayList<View> views){
			this.views=views;
			count=views==null?0:views.size();
		}
		@Override
		public int getCount() {
			return count;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPagerFixed) arg0).removeView(views.get(arg1 % count));
		}
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			try {
				((ViewPagerFixed) arg0).addView(views.get(arg1 % count), 0);
			} catch (Exception e) {
			}
			return views.get(arg1%count);
		}
		@Override
		public void finishUpdate(View arg0) {
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every page count as changed, so after a deletion the pager
			// recreates all pages from the updated list.
			return POSITION_NONE;
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is its own view, as returned by instantiateItem.
			return arg0 == arg1;
		}
	}

}
