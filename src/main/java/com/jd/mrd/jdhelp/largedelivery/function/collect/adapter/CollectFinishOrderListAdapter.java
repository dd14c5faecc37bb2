/*
 * Binds collect orders to list rows and can show a single-choice checkbox column. In edit mode
 * each row's checkbox is checked only at checkedPosition, and leaving edit mode clears that
 * choice. Both setters redraw the list through notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;

import java.util.List;

/*
 * 揽件点已揽件列表ListView的Adapter
 */
public class CollectFinishOrderListAdapter extends LDBaseAdapter<PS_CollectOrder>
{
	private boolean editMode;
	/**
	 * -1 means no row is chosen. Because one index is compared against every row, at most one
	 * checkbox is checked.
	 */
	private int checkedPosition = -1;

	public CollectFinishOrderListAdapter(List<PS_CollectOrder> items, BaseActivity baseActivity)
	{
		super(items, baseActivity);
	}

	public void setEditMode(boolean editMode)
	{
		this.editMode = editMode;
		if (!editMode)
		{
			// Clearing the choice on leaving edit mode means getCheckedPosition returns -1 until a
			// row is picked again.
			checkedPosition = -1;
		}
		notifyDataSetChanged();
	}
	
	public void setCheckedPosition(int checkedPosition)
	{
		// Skips the redraw when the same row is chosen again.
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
		// A new row is inflated only when there is no recycled view; otherwise the stored holder
		// avoids repeated view lookups.
		if (convertView == null)
		{
			holder = new ViewHold();
			convertView = inflater.inflate(R.layout.largedelivery_collect_finish_order_item, null);
			holder.orderNoTv = (TextView) convertView.findViewById(R.id.collect_order_no_tv);
			holder.companyNameTv = (TextView) convertView.findViewById(R.id.collect_name_tv);
			holder.receiveNumTv = (TextView) convertView.findViewById(R.id.collect_num_tv);
			holder.addressTv = (TextView) convertView.findViewById(R.id.collect_address_tv);
			holder.realReceiveNumTv = (TextView) convertView.findViewById(R.id.collect_real_num_tv);
			holder.printCheckBox = (CheckBox) convertView.findViewById(R.id.cb_check_print);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHold) convertView.getTag();
		}
		PS_CollectOrder item = items.get(position);
		if (editMode)
		{
			holder.printCheckBox.setVisibility(View.VISIBLE);
			// Checked state is set on every bind so recycled rows don't keep another row's tick.
			holder.printCheckBox.setChecked(checkedPosition == position);
		}
		else
		{
			// INVISIBLE, unlike GONE, keeps the checkbox's space, so the row layout does not shift
			// between modes.
			holder.printCheckBox.setVisibility(View.INVISIBLE);
		}
		holder.orderNoTv.setText(item.getCollectIdShow());
		holder.companyNameTv.setText(item.getCompanyName());
		holder.receiveNumTv.setText("" + item.getReciveNum());
		holder.realReceiveNumTv.setText("" + item.getReciveNum());
		holder.addressTv.setText(item.getAddress());
		return convertView;
	}

	class ViewHold
	{
		TextView orderNoTv;
		TextView companyNameTv;
		TextView receiveNumTv;
		TextView addressTv;
		TextView realReceiveNumTv;
		CheckBox printCheckBox;
	}
}
