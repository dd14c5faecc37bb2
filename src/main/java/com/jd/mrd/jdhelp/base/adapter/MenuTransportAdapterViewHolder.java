/*
 * Caches one transport menu row's root layout, icon and name views; MenuTransportAdapter fills
 * these package-private fields and reuses them through the row's tag.
 */
package com.jd.mrd.jdhelp.base.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 起始界面模块菜单适配器 viewHolder
 *
 */
public final class MenuTransportAdapterViewHolder {
	final MenuTransportAdapter adapter;

	public MenuTransportAdapterViewHolder(MenuTransportAdapter adapter) {
		this.adapter = adapter;
	}

	LinearLayout ll_menu_transport_item_root;
	ImageView iv_menu_transport_item_img;
	TextView tv_menu_transport_name;
	
	
}
