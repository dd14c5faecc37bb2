/*
 * Binds the shared Bimp.selectedImages list to the photo grid of the inspection edit pages and
 * adds one extra cell, whose position equals the list size, for adding a photo. The size is read
 * from the shared list on every call, so after notifyDataSetChanged the grid shows images added or
 * removed by other screens. Network images load through ConfigurationLoader and local files are
 * decoded on the spot at thumbnail size.
 */
package com.jd.mrd.jdhelp.site.myshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.myshop.util.Bimp;
import com.jd.mrd.jdhelp.site.myshop.util.ImageItem;
import com.jd.mrd.jdhelp.site.utils.ImageUtil;

/**
 * 巡店编辑页面的图片九宫格：显示 Bimp.selectedImages，
 * 计划未完成且不足 9 张时，最后多一个“添加”格子（位置等于已选张数）。
 */
public class ImageGridAdapter extends BaseAdapter {

	/**
	 * 已完成的计划只能查看，不显示添加格子
	 */
	private static final String STATUS_COMPLETED = "已完成";

	/**
	 * Target width and height in pixels for the sample-size calculation.
	 */
	private static final int THUMB_SIZE = 200;

	private Context context;
	private LayoutInflater inflater;
	private String planStatus;

	public ImageGridAdapter(Context context, String planStatus) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.planStatus = planStatus;
	}

	private boolean showAddCell() {
		// With 4 images on an unfinished plan the add cell is shown, so getCount returns 5 and
		// position 4 is the add cell; once MAX_IMAGES images are selected the add cell is gone.
		return !STATUS_COMPLETED.equals(planStatus) && Bimp.selectedImages.size() < Bimp.MAX_IMAGES;
	}

	@Override
	public int getCount() {
		return Bimp.selectedImages.size() + (showAddCell() ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no data item, so it returns null.
		return position < Bimp.selectedImages.size() ? Bimp.selectedImages.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Position equals the list size only when showAddCell is true, because otherwise getCount
		// stops at the size.
		if (position == Bimp.selectedImages.size()) {
			// 添加格子
			holder.image.setImageResource(R.drawable.add_up_button);
		} else {
			ImageItem item = Bimp.selectedImages.get(position);
			if (item.isNetImage()) {
				new ConfigurationLoader(context, holder.image)
						.setUrl(item.getImagePath())
						.setPlaceholderId(R.drawable.def_pic)
						.setCacheSDCard(false)
						.build();
			} else {
				Bitmap bitmap = decodeThumbnail(item.getImagePath());
				if (bitmap != null) {
					holder.image.setImageBitmap(bitmap);
				} else {
					holder.image.setImageResource(R.drawable.def_pic);
				}
			}
		}
		return convertView;
	}

	/**
	 * 按格子大小采样解码本地图片
	 */
	private static Bitmap decodeThumbnail(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only reads the dimensions, so the sample size can be chosen before any pixels
		// are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = ImageUtil.calculateInSampleSize(options, THUMB_SIZE, THUMB_SIZE);
		options.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	static class ViewHolder {
		ImageView image;
	}
}
