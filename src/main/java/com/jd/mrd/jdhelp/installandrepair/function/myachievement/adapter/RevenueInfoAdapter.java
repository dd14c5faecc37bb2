/*
 * Builds list rows that show an IncentiveBean's type and its total. The first time a row is made,
 * its layout is inflated and both TextViews are cached in a ViewHold stored as the view's tag.
 * Recycled rows reuse that holder. Totals that parse to a positive int get a leading "+".
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.IncentiveBean;

import java.util.List;

public class RevenueInfoAdapter extends BaseAdapter<IncentiveBean> {
	public RevenueInfoAdapter(List<IncentiveBean> infoData,
			BaseActivity baseActivity) {
		super(infoData, baseActivity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// views are looked up once.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.install_revenue_info_item, null);
			holder = new ViewHold();
			holder.typeText = (TextView) convertView
					.findViewById(R.id.order_name_tv);
			holder.countText = (TextView) convertView
					.findViewById(R.id.add_count_tv);
			// The holder must be stored here, because the else branch reads it back with getTag on
			// later recycling.
			convertView.setTag(holder);

		} else {
			holder = (ViewHold) convertView.getTag();
		}
		IncentiveBean IncentiveBean = items.get(position);
		holder.typeText.setText(IncentiveBean.getIncentiveType());

		try {
			// Integer.valueOf throws NumberFormatException on null, empty or decimal text such as
			// "1.5". The catch then leaves countText as it was. For example "12" shows as "+12",
			// while "0" and "-3" show unchanged.
			int i = Integer.valueOf(IncentiveBean.getIncentiveTotal());
			if(i > 0) {
				String text = "+" + IncentiveBean.getIncentiveTotal();
				holder.countText.setText(text);
			}
			else {
				holder.countText.setText(""+IncentiveBean.getIncentiveTotal());
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Caches the two TextViews of one inflated row so findViewById runs once per row.
	 */
	class ViewHold {
		// 订单名称
		TextView typeText;
		// 订单内容
		TextView countText;

	}

}
