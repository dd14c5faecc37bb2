/*
 * Binds finished pickup orders to list rows with an always-visible checkbox. checkedPosition holds
 * the single chosen row, and changing it redraws the list so at most one box is ticked.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;

import java.util.List;

/*
 * 已揽件取件单列表ListView的Adapter
 */
public class PickUpFinishOrderListAdapter extends LDBaseAdapter<PickUpOrderBean>
{
	/**
	 * -1 means no row is chosen.
	 */
	private int checkedPosition = -1;

	public PickUpFinishOrderListAdapter(List<PickUpOrderBean> items, BaseActivity baseActivity)
	{
		super(items, baseActivity);
	}

	public void setCheckedPosition(int checkedPosition)
	{
		// Redraws only when the choice actually changes.
		if (checkedPosition != this.checkedPosition)
		{
			this.checkedPosition = checkedPosition;
			notifyDataSetChanged();
		}
	}
	
	public int getCheckedPosition()
	{
		return checkedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHold holder;
		// A view is inflated only when none is recycled; the stored holder avoids repeated view
		// lookups.
		if (convertView == null)
		{
			holder = new ViewHold();
			convertView = inflater.inflate(R.layout.largedelivery_pick_up_finish_order_item, null);
			holder.orderNoTv = (TextView) convertView.findViewById(R.id.pickup_order_no_tv);
			holder.pickUpTimeTv = (TextView) convertView.findViewById(R.id.pickup_time_tv);
			holder.remainingTimeTv = (TextView) convertView.findViewById(R.id.pickup_remain_tv);
			holder.addressTv = (TextView) convertView.findViewById(R.id.pickup_address_tv);
			holder.packageTv = (TextView) convertView.findViewById(R.id.pickup_package_tv);
			holder.printCheckBox = (CheckBox) convertView.findViewById(R.id.cb_check_print);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHold) convertView.getTag();
		}
		PickUpOrderBean item = items.get(position);
		// Checked state is set on every bind so recycled rows don't carry an earlier tick.
		holder.printCheckBox.setChecked(checkedPosition == position);
		holder.orderNoTv.setText(item.getOrderId());
		holder.pickUpTimeTv.setText(item.getPickUpTime());
		holder.remainingTimeTv.setText(item.getRemainingTime());
		holder.addressTv.setText(item.getAddress());
		// The package count is turned into text so it is not taken as a string resource id.
		holder.packageTv.setText(""+item.getTotalPackageNum());
		return convertView;
	}

	class ViewHold
	{
		TextView orderNoTv;
		TextView pickUpTimeTv;
		TextView remainingTimeTv;
		TextView addressTv;
		TextView packageTv;
		CheckBox printCheckBox;
	}
}
