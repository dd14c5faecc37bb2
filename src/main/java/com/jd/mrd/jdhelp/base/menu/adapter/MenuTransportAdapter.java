package com.jd.mrd.jdhelp.base.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.common.device.DPIUtil;
import com.jd.mrd.jdhelp.base.R;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;

import java.util.List;

/**
 * 
 * @ClassName: MenuTransportAdapter
 * @Description: transport 菜单GridView的适配器
 */
 public abstract class MenuTransportAdapter extends BaseAdapter {
	private List<MenuBean> menuList;
	private Context context;
	private LayoutInflater inflater;

	public MenuTransportAdapter(Context ctx, List<MenuBean> list) {
		super();
		this.context = ctx;
		this.menuList = list;
		this.inflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return this.menuList.size();
	}

	public Object getItem(int index) {
		return this.menuList.get(index);
	}

	public long getItemId(int index) {
		// The position doubles as the id, so ids follow list order, not the item.
		return index;
	}

	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// The holder is kept in the view's tag so recycled cells skip the findViewById lookups.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.base_menu_transport_item, null);
			// Each cell is a third of the screen width tall, e.g. 1080 px wide gives 360 px rows.
			int height = DPIUtil.getWidth(context) / 3;
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

			vh.root = (LinearLayout) convertView
					.findViewById(R.id.ll_menu_transport_item_root);
			vh.icon = (ImageView) convertView
					.findViewById(R.id.iv_menu_transport_item_img);// icon
			vh.title = (TextView) convertView
					.findViewById(R.id.tv_menu_transport_name);// 名称
			vh.redDot = (TextView) convertView
					.findViewById(R.id.tv_menu_red_dot);// 红点
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Only usable items get the selector background; a recycled row loses it otherwise.
		if (menuList.get(index).isCanUse()) {
			vh.root.setBackgroundResource(R.drawable.base_menu_transport_item_selector);
		} else {
			vh.root.setBackgroundResource(0);
		}
		vh.title.setText(menuList.get(index).getMenu_name());
		vh.icon.setBackgroundResource(menuList.get(index).getImgBg());

		// The dot shows only for a positive count. INVISIBLE keeps its space so the title does not
		// shift.
		if (menuList.get(index).getMsgCount() > 0) {
			vh.redDot.setVisibility(View.VISIBLE);
			vh.redDot.setText("" + menuList.get(index).getMsgCount());
		} else {
			vh.redDot.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public final class ViewHolder {
		LinearLayout root;
		ImageView icon;
		TextView title;
		TextView redDot;
	}

}
