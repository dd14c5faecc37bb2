/*
 * Binds MenuBean items to rows of a list or grid view, sizing each row to a third of the screen
 * height and showing the item's name and icon. Rows are recycled through a
 * MenuTransportAdapterViewHolder kept in the view's tag. Usable items get a selector background,
 * and others have their background cleared. Unlike MenuBaseAdapter, it plays no animation.
 */
package com.jd.mrd.jdhelp.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.util.DisplayUtil;

import java.util.List;

/**
 * 
 * 主界面运输模块菜单适配器
 *
 */
public class MenuTransportAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private Context mContext;

	/**
	 * Indexed directly by position, and getCount reports its size, so the list must not be null.
	 */
	private List<MenuBean> menuBeans;


	public MenuTransportAdapter(Context context,
			List<MenuBean> beans) {
		this.mContext = context;
		this.menuBeans = beans;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return menuBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return menuBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuTransportAdapterViewHolder holder = null;
		if (convertView == null) {
			holder = new MenuTransportAdapterViewHolder(this);

			convertView = layoutInflater.inflate(
					R.layout.activity_menu_transport_item, null);
			// Integer division: a 1280-pixel screen gives 426-pixel rows.
			int height = DisplayUtil.getScreenHeight()/3;
			/**
			 * 
			 * AbsListView.LayoutParams 参数1 宽度 参数2 高度
			 */
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, height);
			convertView.setLayoutParams(params);
			// 初始化控件值
			holder.ll_menu_transport_item_root = (LinearLayout) convertView
					.findViewById(R.id.ll_menu_transport_item_root);
			holder.iv_menu_transport_item_img = (ImageView) convertView.findViewById(R.id.iv_menu_transport_item_img);
			holder.tv_menu_transport_name = (TextView) convertView.findViewById(R.id.tv_menu_transport_name);
			
			
			convertView.setTag(holder);
		} else {
			// Recycled rows reuse the holder set when they were first inflated, so findViewById is
			// not repeated.
			holder = (MenuTransportAdapterViewHolder) convertView.getTag();
		}

		if (menuBeans.get(position).isCanUse()) {// 控制模块开放状态
			holder.ll_menu_transport_item_root
					.setBackgroundResource(R.drawable.menu_transport_item_selector);
		} else {
			// Reset explicitly, because a recycled row may still carry the selector from a usable
			// item.
			holder.ll_menu_transport_item_root.setBackgroundResource(0);
		}
		holder.tv_menu_transport_name.setText(menuBeans.get(position)
				.getMenu_name());
		holder.iv_menu_transport_item_img.setBackgroundResource(menuBeans.get(position).getImgBg());

		return convertView;
	}

}
