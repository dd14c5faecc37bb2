/*
 * Shows store albums in a ListView with a cover image, name and image count. In editing mode each
 * row shows a check box, whose changes toggle the item's checked flag and are reported through
 * IShopVisitPicsOperation. Cover bitmaps are loaded through NativeImageLoader; each cover view is
 * tagged with its path so a late result can find its row.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.MyImageView;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;

import java.util.ArrayList;
import java.util.List;

public class ShopVisitPicsListAdapter extends ArrayAdapter<StoreItemBean> {
	private Context context;
	private ListView listView;
	private List<StoreItemBean> items = new ArrayList<StoreItemBean>();
	private IShopVisitPicsOperation operation;
	/**
	 * Shared by all rows and updated whenever a cover view is measured; it is 0,0 until the first
	 * measurement and is passed to the loader as the target size.
	 */
	private Point imageSize = new Point(0, 0);
	
	public interface IShopVisitPicsOperation {
		void onItemChecked(StoreItemBean item);
	}
	
	public ShopVisitPicsListAdapter(Context context, ListView listView, IShopVisitPicsOperation operation, List<StoreItemBean> items) {
		super(context, R.layout.activity_shopvisitpics_newlist_item, items);
		this.context = context;
		this.listView = listView;
		this.operation = operation;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_shopvisitpics_newlist_item, parent, false);
			vh = new ViewHolder();
			vh.topImage = (MyImageView) convertView.findViewById(R.id.iv_shop_toppic);
			vh.nameText = (TextView) convertView.findViewById(R.id.tv_shopname);
			vh.checkBox = (CheckBox) convertView.findViewById(R.id.cb_shoppics_listview_check);
			vh.countText = (TextView) convertView.findViewById(R.id.tv_shoppics_count);
			vh.goIcon = (ImageView) convertView.findViewById(R.id.iv_gotopics);
			vh.topImage.setOnMeasureListener(new MyImageView.OnMeasureListener() {
				@Override
				public void onMeasureSize(int width, int height) {
					imageSize.set(width, height);
				}
            });
			convertView.setTag(vh);
		}
		else {
			vh = (ViewHolder) convertView.getTag();
			// A recycled row is reset to the placeholder so the previous store's cover does not
			// show while loading.
			vh.topImage.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		StoreItemBean storeItemBean = items.get(position);
		if(storeItemBean.isEditing()) {
			vh.checkBox.setVisibility(View.VISIBLE);
			// The check box look comes from the item's isChecked flag, set as a background
			// drawable, not from the box's own checked state.
			vh.checkBox.setBackgroundResource(storeItemBean.isChecked() ? R.drawable.choose_down_button : R.drawable.choose_up_button);
			// A new listener is attached on every bind, so a recycled check box always reports to
			// the item now shown in that row.
			vh.checkBox.setOnCheckedChangeListener(new itemStateListener(storeItemBean));
			vh.goIcon.setVisibility(View.GONE);
		}
		else {
			vh.checkBox.setVisibility(View.GONE);
			vh.goIcon.setVisibility(View.VISIBLE);
		}
		
		// The background is always the default photo drawable; the image itself is set below.
		vh.topImage.setBackgroundResource(R.drawable.defaultphotos);
		vh.topImage.setTag(storeItemBean.getTopImagePath());
		// A non-null result is shown at once; otherwise the placeholder is used, and the callback
		// may later set the bitmap on whichever row in listView still carries that path tag.
		Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(storeItemBean.getTopImagePath(), this.imageSize, new NativeImageLoader.NativeImageCallBack() {
			@Override
			public void onImageLoader(Bitmap bitmap, String path) {
				ImageView mImageView = (ImageView) listView.findViewWithTag(path);
				if (bitmap != null && mImageView != null) {
					mImageView.setImageBitmap(bitmap);
				}
			}
		});
		if (bitmap != null) {
			vh.topImage.setImageBitmap(bitmap);
		} else {
			vh.topImage.setImageDrawable(context.getResources().getDrawable(R.drawable.friends_sends_pictures_no));
		}
		vh.nameText.setText(storeItemBean.getFolderName());
		vh.countText.setText(String.valueOf(storeItemBean.getImageCounts()));
		return convertView;
	}
	
	private class itemStateListener implements CompoundButton.OnCheckedChangeListener {
		private StoreItemBean item;

		public itemStateListener(StoreItemBean item) {
			this.item = item;
		}

		@Override
		public void onCheckedChanged(CompoundButton v, boolean isChecked) {
			// getChildAt 按可见行取子View，需减去第一个可见位置
			View view = listView.getChildAt(items.indexOf(item) - listView.getFirstVisiblePosition());
			CheckBox box = (CheckBox)view.findViewById(R.id.cb_shoppics_listview_check);
			// The flag is flipped on each change event and the isChecked argument is not used, so
			// the item and the drawn background stay in step only if each tap fires exactly one
			// event.
			item.setChecked(!item.isChecked());
			box.setBackgroundResource(item.isChecked() ? R.drawable.choose_down_button : R.drawable.choose_up_button);
			// The caller is told after the flag and background are updated, so it sees the new
			// checked state.
			operation.onItemChecked(item);
		}
	}
	
	public static class ViewHolder {
		public MyImageView topImage;
		public TextView nameText, countText;
        public CheckBox checkBox;
        public ImageView goIcon;
    }
}
