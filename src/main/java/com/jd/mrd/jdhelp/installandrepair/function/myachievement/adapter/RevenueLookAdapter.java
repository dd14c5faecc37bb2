/*
 * Builds list rows that show an IncentiveBean's total and its date. It uses the same holder-in-tag
 * pattern: inflate and cache the views when convertView is null, otherwise read the holder back
 * from the tag.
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

public class RevenueLookAdapter extends BaseAdapter<IncentiveBean> {
	public RevenueLookAdapter(List<IncentiveBean> infoData, BaseActivity baseActivity) {
		super(infoData, baseActivity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.install_revenue_look_item, null);
			holder = new ViewHold();
			holder.countText = (TextView) convertView.findViewById(R.id.come_in_count_tv);
			holder.dateText = (TextView) convertView.findViewById(R.id.data_tv);
			// Recycled rows read this tag back, so it must be set before the view is returned.
			convertView.setTag(holder);

		} else {
			holder = (ViewHold) convertView.getTag();
		}
		IncentiveBean IncentiveBean = items.get(position);
		// The total is shown as the raw string, with no parsing and no "+" prefix, unlike
		// RevenueInfoAdapter.
		holder.countText.setText(IncentiveBean.getIncentiveTotal());
		holder.dateText.setText(IncentiveBean.getIncentiveDate());
		return convertView;
	}

	/**
	 * Holds the count and date views of one row so they are looked up only once.
	 */
	class ViewHold {
		// 订单内容
		TextView countText;
		// 订单时间
		TextView dateText;

	}

}
