/*
 * Binds a list of RecyclingBoxDto to list rows that show the batch code, a status label, the store
 * name, the box count, a formatted time and a print button. getView reuses row views through a
 * ViewHolder stored in the row's tag. Each print button carries its row position as its tag, and
 * its clicks go through this adapter's onClick to the InnerItemOnclickListener.
 * setItemClickListener must be called before any print button is clicked, because onClick calls
 * the listener without a null check.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.RecyclingBoxDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RecyclingBoxListAdapter extends BaseAdapter implements View.OnClickListener{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor and setRecyclingBoxes replace this reference, so it may become null;
	 * getCount then reports an empty list.
	 */
	private List<RecyclingBoxDto> recyclingBoxes = new ArrayList<>();
	public InnerItemOnclickListener itemClickListener;
	/**
	 * Formats to minute precision on a 24-hour clock.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public RecyclingBoxListAdapter(Context context, List<RecyclingBoxDto> recyclingBoxes) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.recyclingBoxes = recyclingBoxes;
	}
	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setRecyclingBoxes(List<RecyclingBoxDto> recyclingBoxes) {
		this.recyclingBoxes = recyclingBoxes;
	}
	@Override
	public int getCount() {
		if (recyclingBoxes != null) {
			return recyclingBoxes.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// A null list gives null, and a position outside the list throws from List.get.
		if (recyclingBoxes != null) {
			return recyclingBoxes.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fleet_qingliu_box_item, null);
			holder.orderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
			holder.orderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.storeName = (TextView) convertView.findViewById(R.id.tv_site_name);
			holder.boxCount = (TextView) convertView.findViewById(R.id.tv_recyclingbox_count);
			holder.recyclingTime = (TextView) convertView.findViewById(R.id.tv_recyclingbox_time);
			holder.printButton = (TextView) convertView.findViewById(R.id.bt_print);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.orderNumber.setText(recyclingBoxes.get(position).getBatchCode());
		
		// Status 1 shows the driver label and driver time; any other value, 0 included, shows the
		// sorting label and sorting time.
		if (recyclingBoxes.get(position).getRecyclingStatus() == 1) {
			holder.orderStatus.setText("司机已收");
			holder.recyclingTime.setText(dateFormat.format(recyclingBoxes.get(position).getDriverRecyclingTime()));
		} else {
			holder.orderStatus.setText("转运已收");
			holder.recyclingTime.setText(dateFormat.format(recyclingBoxes.get(position).getSortingRecyclingTime()));
		}
		
		holder.storeName.setText(recyclingBoxes.get(position).getStoreName());
		holder.boxCount.setText(String.valueOf(recyclingBoxes.get(position).getBoxAmount()));
		
		// Listener and tag are set on every bind, because a recycled row still carries the
		// position of the item it showed before.
		holder.printButton.setOnClickListener(this);
		holder.printButton.setTag(position);
		return convertView;
	}

	public final class ViewHolder {
		TextView orderNumber;
		TextView orderStatus;
		TextView storeName;
		TextView boxCount;
		TextView recyclingTime;
		TextView printButton;
		
	}

	/**
	 * 让Activity实现这个接口对对应的View设置点击监听
	 * 
	 */
	public interface InnerItemOnclickListener {
		void itemClick(View v);
	}

	@Override
	public void onClick(View v) {

		// The clicked view is passed on unchanged so the listener can read its position tag.
		itemClickListener.itemClick(v);

	}

	public void setItemClickListener(InnerItemOnclickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
