/*
 * Caches one menu row's root layout, icon and name views; MenuBaseAdapter fills these fields and
 * reuses them through the row's tag.
 */
package com.jd.mrd.jdhelp.base.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 起始界面模块菜单适配器 viewHolder
 *
 *
 */
public final class MenuBaseAdapterViewHolder {
    final MenuBaseAdapter adapter;

    public MenuBaseAdapterViewHolder(MenuBaseAdapter adapter1) {
        this.adapter = adapter1;
    }

    LinearLayout ll_menu_transport_item_root;
    ImageView iv_menu_transport_item_img;
    TextView tv_menu_transport_name;

}
