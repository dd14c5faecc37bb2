/*
 * Feeds a grid with thumbnails of the image paths in the static Bimp.tempSelectBitmap list, plus
 * one trailing "add" cell. The adapter keeps no copy of that list, so after the list changes a
 * notifyDataSetChanged recomputes the cells from the shared list.
 */
package com.jd.mrd.jdhelp.deliveryfleet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.Bimp;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtil;

/**
 * 已选图片（Bimp.tempSelectBitmap 中的路径）网格，末尾多一个"添加"格，选满 Bimp.MAX_SIZE 张后不再显示
 */
public class ImageGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	public ImageGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		int size = Bimp.tempSelectBitmap.size();
		// With 2 images there are 3 cells: 2 pictures and the add cell. Once the list reaches
		// MAX_SIZE, exactly MAX_SIZE cells appear with no add cell, and any entries past MAX_SIZE
		// are not shown.
		return size >= Bimp.MAX_SIZE ? Bimp.MAX_SIZE : size + 1;
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no item, so it returns null.
		return position < Bimp.tempSelectBitmap.size() ? Bimp.tempSelectBitmap.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.deliveryfleet_item_grid_image, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_grid_image);
		// The row layout is shared with the deletable grid, so the delete badge is hidden here on
		// every bind.
		convertView.findViewById(R.id.iv_grid_image_delete).setVisibility(View.GONE);
		if (position < Bimp.tempSelectBitmap.size()) {
			// Each bind decodes the bitmap from its path again; this adapter caches nothing.
			image.setImageBitmap(ImageUtil.getBitmap(Bimp.tempSelectBitmap.get(position)));
		} else {
			image.setImageResource(R.drawable.deliveryfleet_add_picture);
		}
		return convertView;
	}
}
