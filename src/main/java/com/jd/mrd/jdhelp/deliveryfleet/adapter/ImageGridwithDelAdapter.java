/*
 * Same grid pattern as ImageGridAdapter, but it reads ImageItem entries from the static
 * BitmapTemp.tempSelectBitmap list, takes its limit from the caller and puts a delete badge on
 * each picture. A delete tap only posts the picture's index to delHandler. This class never
 * changes the list, so the handler's owner must remove the entry and then notify the adapter.
 */
package com.jd.mrd.jdhelp.deliveryfleet.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BitmapTemp;
import com.jd.mrd.jdhelp.deliveryfleet.bean.ImageItem;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtil;

/**
 * 已选图片（BitmapTemp.tempSelectBitmap）网格，每张图带删除按钮，末尾多一个"添加"格（最多 maxSize 张）。
 * 点删除时向 delHandler 发送 what 为图片下标的空消息，由页面删除
 */
public class ImageGridwithDelAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Handler delHandler;
	private int maxSize;

	public ImageGridwithDelAdapter(Context context, Handler delHandler, int maxSize) {
		this.inflater = LayoutInflater.from(context);
		this.delHandler = delHandler;
		this.maxSize = maxSize;
	}

	@Override
	public int getCount() {
		int size = BitmapTemp.tempSelectBitmap.size();
		// For example, with maxSize 3 and one picture there are 2 cells. With 3 pictures there are
		// exactly 3 cells and no add cell.
		return size >= maxSize ? maxSize : size + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < BitmapTemp.tempSelectBitmap.size() ? BitmapTemp.tempSelectBitmap.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.deliveryfleet_item_grid_image, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_grid_image);
		View delete = convertView.findViewById(R.id.iv_grid_image_delete);
		if (position < BitmapTemp.tempSelectBitmap.size()) {
			ImageItem item = BitmapTemp.tempSelectBitmap.get(position);
			// The compressed copy is shown when its path is set; otherwise the original image path
			// is used.
			String path = item.getCompressImagePath() != null ? item.getCompressImagePath() : item.getImagePath();
			image.setImageBitmap(ImageUtil.getBitmap(path));
			delete.setVisibility(View.VISIBLE);
			// A new listener is set on every bind and captures this bind's position, so a recycled
			// row never posts the index of the picture it showed before.
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (delHandler != null) {
						// The message's what field is the picture index, for example 0 for the
						// first picture. With no handler the tap does nothing.
						delHandler.sendEmptyMessage(position);
					}
				}
			});
		} else {
			image.setImageResource(R.drawable.deliveryfleet_add_picture);
			delete.setVisibility(View.GONE);
			// The listener is cleared on the add cell so a recycled row cannot post the index of a
			// picture it no longer shows.
			delete.setOnClickListener(null);
		}
		return convertView;
	}
}
