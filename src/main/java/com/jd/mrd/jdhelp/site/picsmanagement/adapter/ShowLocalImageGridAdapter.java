/*
 * Feeds a GridView with exactly one cell per ImageItemBean and uses each bean's editing flag as
 * its selection state. Thumbnails load through the NativeImageLoader singleton: a bitmap returned
 * at once is shown directly, otherwise the cell is matched later by its path tag. Tapping either
 * the image or the checkbox flips the flag, swaps the checkbox background and posts a Message
 * carrying the image path to the supplied Handler, so the handler's owner can track which images
 * are selected.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ImageItemBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.MyImageView;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册适配器
 *
 */
public class ShowLocalImageGridAdapter extends BaseAdapter {

	private LayoutInflater inflater; // 视图构造器

	private List<ImageItemBean> imageItems; // 图像列表

	/**
	 * One Point for all cells, overwritten on each measure and passed to the loader as the target
	 * size; it is 0,0 before the first measure.
	 */
	private Point measuredSize = new Point(0, 0); // 图片大小

	private GridView gridView; // 网格显示视图

	private List<String> paths = new ArrayList<String>();

	/**
	 * Receives one message per tap: what is 100 when an item becomes selected and 101 when it is
	 * deselected, and obj is the image path.
	 */
	private Handler handler;

	/**
	 * 初始化数据源
	 * 
	 * @param context
	 *            上下文
	 * @param list
	 *            图像列表
	 * @param handler
	 *            接收选中状态变化的消息处理器
	 * @param gridView
	 *            网格显示视图
	 */
	public ShowLocalImageGridAdapter(Context context,
			List<ImageItemBean> list, Handler handler, GridView gridView) {
		this.imageItems = list;
		this.handler = handler;
		this.gridView = gridView;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// No extra cell, so an empty list shows an empty grid.
		return imageItems.size();
	}

	@Override
	public Object getItem(int position) {
		return imageItems.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.showimage_grid_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (MyImageView) convertView
					.findViewById(R.id.iv_imageshow);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.child_checkbox);
			viewHolder.imageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
				@Override
				public void onMeasureSize(int width, int height) {
					measuredSize.set(width, height);
				}
			});
			convertView.setTag(viewHolder);
		} else {
			// A recycled cell may still show another image, so it is reset to the placeholder
			// before rebinding.
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.imageView
					.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		// Both the checked state and the background mirror isEditing, so a recycled checkbox drops
		// the previous item's look.
		viewHolder.checkBox.setChecked(imageItems.get(position).isEditing());
		viewHolder.checkBox.setBackgroundResource(imageItems.get(position)
				.isEditing() ? R.drawable.chosedphoto_down_button
				: R.drawable.chosedphoto_up_button);
		String path = imageItems.get(position).getImagePath();
		// The path tag lets the async callback find this cell; once the cell is rebound to another
		// path, the late bitmap finds no view and is dropped.
		viewHolder.imageView.setTag(path);
		Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(path,
				measuredSize, new NativeImageLoader.NativeImageCallBack() {
					@Override
					public void onImageLoader(Bitmap bitmap, String path) {
						ImageView mImageView = (ImageView) gridView
								.findViewWithTag(path);
						if (bitmap != null && mImageView != null) {
							mImageView.setImageBitmap(bitmap);
						}
					}
				});
		if (bitmap != null) {
			viewHolder.imageView.setImageBitmap(bitmap);
		} else {
			viewHolder.imageView
					.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		// Listeners are replaced on each bind and capture the final position, so a recycled cell
		// always acts on the bean it now shows.
		final ViewHolder itemHolder = viewHolder;
		viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// obtainMessage takes a pooled Message already targeted at this handler.
				Message msg = handler.obtainMessage();
				// Example: an unselected item is tapped, so setEditing(true) runs, the down
				// drawable is set and what becomes 100; a second tap reverses this and sends 101.
				if (imageItems.get(position).isEditing()) {
					imageItems.get(position).setEditing(false);
					itemHolder.checkBox
							.setBackgroundResource(R.drawable.chosedphoto_up_button);
					msg.what = 101;
				} else {
					imageItems.get(position).setEditing(true);
					itemHolder.checkBox
							.setBackgroundResource(R.drawable.chosedphoto_down_button);
					msg.what = 100;
				}
				msg.obj = imageItems.get(position).getImagePath();
				handler.sendMessage(msg);
			}
		});
		// Same toggle as the image click, so both tap targets produce the same state change and
		// message.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				if (imageItems.get(position).isEditing()) {
					imageItems.get(position).setEditing(false);
					itemHolder.checkBox
							.setBackgroundResource(R.drawable.chosedphoto_up_button);
					msg.what = 101;
				} else {
					imageItems.get(position).setEditing(true);
					itemHolder.checkBox
							.setBackgroundResource(R.drawable.chosedphoto_down_button);
					msg.what = 100;
				}
				msg.obj = imageItems.get(position).getImagePath();
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}

	public void clearPaths() {
		paths.clear();
	}

	public static class ViewHolder {
		public MyImageView imageView;
		public CheckBox checkBox;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

}
