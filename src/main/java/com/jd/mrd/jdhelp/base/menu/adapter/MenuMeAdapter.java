/*
 * Builds each row of the Me screen's grid from a MeBean. A row is either the bean's own ready-made
 * view or a freshly inflated base_menu_me_item filled with icon, title, secondary text, optional
 * colour and divider. A tap passes the hosting activity to the bean's IMenuMeOnclickItem.
 */
package com.jd.mrd.jdhelp.base.menu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.base.R;
import com.jd.mrd.jdhelp.base.menu.bean.MeBean;

import java.util.List;

/**
 * 
 * @ClassName: MenuMeAdapter
 * @Description: Me 界面的 九宫格适配器
 */
public class MenuMeAdapter extends BaseAdapter<MeBean> {

	public MenuMeAdapter(List<MeBean> list, BaseActivity activity) {
		super(list, activity);

	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		final MeBean item = list.get(position);

		// A bean with its own view skips all of the setup below, including the click listener.
		if (item.getShowView() != null) {
			return item.getShowView();
		}

		// convertView is not reused; every call inflates a new row.
		View meItem = inflater.inflate(R.layout.base_menu_me_item, null);

		ImageView iconIV = (ImageView) meItem.findViewById(R.id.icon_iv);
		TextView titleTV = (TextView) meItem.findViewById(R.id.title_tv);
		TextView textOther = (TextView) meItem.findViewById(R.id.title_other);
		View dividingLine = meItem.findViewById(R.id.dividing_line_view);
		if (item.isShowDividingLine()) {
			dividingLine.setVisibility(View.VISIBLE);
		} else {
			dividingLine.setVisibility(View.GONE);
		}

		iconIV.setBackgroundResource(item.getIcon_id());
		titleTV.setText(item.getText());
		textOther.setText(item.getText_other());
		// Only values beginning with "#", such as "#FF8800", are parsed; otherwise the layout's
		// colour stays.
		if (!TextUtils.isEmpty(item.getText_other_color())
				&& item.getText_other_color().startsWith("#")) {
			textOther.setTextColor(Color.parseColor(item.getText_other_color()));
		}

		meItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every bean shown through this path needs a click handler set.
				item.getIMenuMeOnclickItem().onClickItem(activity);
			}
		});

		return meItem;
	}

}
