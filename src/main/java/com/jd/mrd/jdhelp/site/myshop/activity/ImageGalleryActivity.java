/*
 * Pages through the shared Bimp.selectedImages list at full size in a ViewPager, keeping the shown
 * index in current and an "n/total" label in step through onPageSelected. Local files are decoded
 * here, scaled to about MAX_SIZE pixels, while network images load through ConfigurationLoader.
 * When the screen is opened for editing, the delete button removes the current image from the
 * shared list after a confirmation, so the calling page sees the change. Deleting the last image
 * closes the screen.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.myshop.util.Bimp;
import com.jd.mrd.jdhelp.site.myshop.util.ImageItem;
import com.jd.mrd.jdhelp.site.utils.ImageUtil;

/**
 * 大图浏览已选图片（Bimp.selectedImages），从 extra "ID" 指定的那张开始；
 * extra "position" 为 "1" 时（从编辑页面打开）可删除当前图片，删完后返回。
 */
public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	/** 从编辑页面打开，允许删除 */
	private static final String FROM_EDIT_PAGE = "1";

	/**
	 * Target width and height in pixels for the sample-size calculation when decoding local
	 * images.
	 */
	private static final int MAX_SIZE = 1080;

	private ViewPager viewPager;
	private TextView indexView;
	private Button deleteButton;
	private GalleryAdapter adapter;
	/**
	 * Zero-based index of the page on screen, kept within the list's range while it is not empty.
	 */
	private int current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_image_gallery);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBarTitel("图片浏览");
		setBackBtn();
		viewPager = (ViewPager) findViewById(R.id.vp_gallery);
		indexView = (TextView) findViewById(R.id.tv_gallery_index);
		deleteButton = (Button) findViewById(R.id.btn_gallery_delete);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		current = getIntent().getIntExtra("ID", 0);
		// A missing or out-of-range start index falls back to the first image: ID 5 with 3 images
		// opens image 0.
		if (current < 0 || current >= Bimp.selectedImages.size()) {
			current = 0;
		}
		// Only the exact string "1" shows the delete button; any other value or a missing extra
		// hides it.
		deleteButton.setVisibility(FROM_EDIT_PAGE.equals(getIntent().getStringExtra("position")) ? View.VISIBLE
				: View.GONE);
		adapter = new GalleryAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(current);
		updateIndex();
	}

	@Override
	public void setListener() {
		viewPager.addOnPageChangeListener(this);
		deleteButton.setOnClickListener(this);
	}

	private void updateIndex() {
		int total = Bimp.selectedImages.size();
		// Shown one-based: current 0 of 3 images reads "1/3".
		indexView.setText(total == 0 ? "0/0" : (current + 1) + "/" + total);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// With nothing left there is nothing to delete, so no dialog is shown.
		if (v.getId() == R.id.btn_gallery_delete && !Bimp.selectedImages.isEmpty()) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要删除这张图片吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteCurrent();
						}
					}).setNegativeButton("取消", null).show();
		}
	}

	private void deleteCurrent() {
		// Removing only when current is in range avoids an IndexOutOfBoundsException.
		if (current < Bimp.selectedImages.size()) {
			Bimp.selectedImages.remove(current);
		}
		if (Bimp.selectedImages.isEmpty()) {
			finish();
			return;
		}
		// Deleting the last page moves back one: with 3 images and current 2, removal leaves 2
		// images and current becomes 1.
		if (current >= Bimp.selectedImages.size()) {
			current = Bimp.selectedImages.size() - 1;
		}
		// 重新设置适配器，让所有页面按新的列表重新生成
		adapter = new GalleryAdapter();
		// PagerAdapter's default getItemPosition keeps the pages it already has, so
		// notifyDataSetChanged alone would leave the deleted image's page on screen.
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(current);
		updateIndex();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps current in step with swipes, so a later delete removes the image the user is
		// looking at.
		current = position;
		updateIndex();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private class GalleryAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Bimp.selectedImages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is the ImageView returned by instantiateItem, so comparing
			// identity is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(ImageGalleryActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageItem item = Bimp.selectedImages.get(position);
			// Network images load through ConfigurationLoader with a placeholder; local paths are
			// decoded right away.
			if (item.isNetImage()) {
				new ConfigurationLoader(ImageGalleryActivity.this, imageView).setUrl(item.getImagePath())
						.setPlaceholderId(R.drawable.def_pic).setCacheSDCard(false).build();
			} else {
				Bitmap bitmap = decode(item.getImagePath());
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else {
					imageView.setImageResource(R.drawable.def_pic);
				}
			}
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem added, so views that leave the pager's
			// window are detached.
			container.removeView((View) object);
		}

		private Bitmap decode(String path) {
			// A null path gives null, and instantiateItem then shows the placeholder.
			if (path == null) {
				return null;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = ImageUtil.calculateInSampleSize(options, MAX_SIZE, MAX_SIZE);
			options.inJustDecodeBounds = false;
			try {
				return BitmapFactory.decodeFile(path, options);
			} catch (OutOfMemoryError e) {
				return null;
			}
		}
	}
}
