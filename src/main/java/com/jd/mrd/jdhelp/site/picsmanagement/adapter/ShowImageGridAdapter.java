/*
 * Feeds a GridView with one cell per ImageItemBean plus a trailing add-button cell. getView
 * inflates or recycles a cell and shows the add drawable in the last slot. For a real image it
 * shows a checkbox only while the bean is in editing mode. Thumbnails come from the
 * NativeImageLoader singleton: a bitmap returned at once is shown directly, otherwise a
 * placeholder stays until the loader's callback finds the cell by its path tag. Checkbox changes
 * flip the bean's checked flag and report the bean through IImageChooseOperation.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ImageItemBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.MyImageView;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册适配器
 *
 */
public class ShowImageGridAdapter extends BaseAdapter {

	protected LayoutInflater inflater; // 视图构造器

	private List<ImageItemBean> imageItems; // 图像列表

	/**
	 * Shared by every cell and passed to the loader as the target size. Each MyImageView measure
	 * overwrites it, so it stays 0,0 until the first cell has been measured.
	 */
	private Point measuredSize = new Point(0, 0); // 图片大小

	private GridView gridView; // 网格显示视图

	/**
	 * Replaced with an empty map on each notifyDataSetChanged.
	 */
	private Map<Integer, Boolean> checkStates = new HashMap<>();// 用于记录GridView界面中的checkBox被选中状态

	private IImageChooseOperation chooseOperation; // 图片选择操作

	private Context context;

	/**
	 * 初始化数据源
	 * 
	 * @param context
	 *            上下文
	 * @param list
	 *            图像列表
	 * @param gridView
	 *            网格显示视图
	 * @param chooseOperation
	 *            选择操作
	 */
	public ShowImageGridAdapter(Context context, List<ImageItemBean> list,
			GridView gridView, IImageChooseOperation chooseOperation) {
		this.imageItems = list;
		this.gridView = gridView;
		this.chooseOperation = chooseOperation;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * 图片数量，末尾多一个添加按钮
	 */
	@Override
	public int getCount() {
		// One more than the bean count. With 3 images, positions 0 to 2 are images and position 3
		// is the add button; an empty list still yields one cell.
		return imageItems.size() + 1;
	}

	/**
	 * 获取图片对象
	 */
	@Override
	public Object getItem(int position) {
		// Indexes the bean list directly, so only image positions below imageItems.size() map to a
		// bean; the add-button position has none.
		return imageItems.get(position);
	}

	/**
	 * 获取view视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.showimage_grid_item, null);

			viewHolder = new ViewHolder();
			viewHolder.imageView = (MyImageView) convertView
					.findViewById(R.id.iv_imageshow);

			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.child_checkbox);

			// Registered once per inflated view; every later measure of any cell updates the
			// shared measuredSize.
			viewHolder.imageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
				@Override
				public void onMeasureSize(int width, int height) {
					measuredSize.set(width, height);
				}
			});

			convertView.setTag(viewHolder);
		} else {

			// A recycled cell may still show another image's bitmap, so it is reset to the
			// placeholder before rebinding.
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.imageView
					.setImageResource(R.drawable.friends_sends_pictures_no);
		}

		// The slot just past the last bean is the add button, and it never shows a checkbox.
		if (position == imageItems.size()) {
			viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.add_up_button));
			viewHolder.checkBox.setVisibility(View.GONE);
		} else {
			final ImageItemBean imageItem = imageItems.get(position);
			if (imageItem.isEditing()) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				// Selection is shown through the checkbox background rather than its checked
				// state: the down drawable when checked, the up drawable when not.
				viewHolder.checkBox
						.setBackgroundResource(imageItem.isChecked() ? R.drawable.chosedphoto_down_button
								: R.drawable.chosedphoto_up_button);
				// A new listener on each bind ties the recycled checkbox to the bean now at this
				// position.
				viewHolder.checkBox
						.setOnCheckedChangeListener(new ImageChoose(imageItems
								.get(position)));
			} else {
				viewHolder.checkBox.setVisibility(View.GONE);
			}
			String path = imageItems.get(position).getImagePath();
			// The path tag lets the async callback find this cell later. If the cell has since
			// been rebound to another path, findViewWithTag no longer returns it and the late
			// bitmap is dropped.
			viewHolder.imageView.setTag(path);

			// Returns a bitmap at once when the loader has one, otherwise null, and the callback
			// fires later with the decoded bitmap.
			Bitmap bitmap = NativeImageLoader.getInstance()
					.loadNativeImage(path, measuredSize,
							new NativeImageLoader.NativeImageCallBack() {

								@Override
								public void onImageLoader(Bitmap bitmap,
										String path) {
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
		}

		return convertView;
	}

	/**
	 * 操作及view视图改变
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// 重置选中状态记录
		checkStates = new HashMap<>();
	}

	/**
	 * Listener bound to one bean; on every change it flips that bean's checked flag, redraws the
	 * checkbox background and reports the bean to chooseOperation.
	 */
	private class ImageChoose implements CompoundButton.OnCheckedChangeListener {

		private ImageItemBean imageItem;

		public ImageChoose(ImageItemBean imageItem) {
			this.imageItem = imageItem;
		}

		/**
		 * 复选框状态确认
		 * 
		 * @param buttonView
		 *            复选框视图
		 * @param isChecked
		 *            是否被选中
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The checkbox is the button whose state changed, the one this listener is set on.
			CheckBox checkBox = (CheckBox) buttonView;
			// The new state is the negation of the bean's previous flag and isChecked is not read,
			// so the drawable always follows the bean rather than the widget.
			imageItem.setChecked(!imageItem.isChecked());

			checkBox.setBackgroundResource(imageItem.isChecked() ? R.drawable.chosedphoto_down_button
					: R.drawable.chosedphoto_up_button);
			// Called after the flag is updated, so the callback sees the bean's new state.
			chooseOperation.onImageChosen(imageItem);
		}
	}

	/**
	 * Stored on each cell via setTag, so recycled cells skip findViewById.
	 */
	public static class ViewHolder {
		public MyImageView imageView;
		public CheckBox checkBox;
	}

	// 图片选择操作接口
	public interface IImageChooseOperation {
		void onImageChosen(ImageItemBean entity);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id.
		return arg0;
	}
}
