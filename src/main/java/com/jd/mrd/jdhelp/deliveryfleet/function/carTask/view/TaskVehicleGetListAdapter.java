/*
 * Renders each vehicle job as one list row: its standard begin time, the first dispatch detail's
 * start and end nodes, and, when there are more, the second detail plus a total count and a "more"
 * hint. The adapter reads the list handed to its constructor, so the owner changes that list and
 * then calls notifyDataSetChanged. Rows are recycled, with a ViewHolder kept in each row's tag to
 * skip repeated view lookups.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailMiniDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TaskVehicleGetListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The empty list from the initializer is always replaced by the constructor argument.
	 */
	private List<CarriageVehicleJobDto> mMyTasksList = new ArrayList<CarriageVehicleJobDto>();

	private LayoutInflater layoutInflater;

	public TaskVehicleGetListAdapter(Context mContext, List<CarriageVehicleJobDto> mMyTasksList) {
		this.mContext = mContext;
		this.layoutInflater = LayoutInflater.from(mContext);
		this.mMyTasksList = mMyTasksList;
	}

	@Override
	public int getCount() {
		return mMyTasksList.size();
	}

	@Override
	public Object getItem(int position) {
		return mMyTasksList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		CarriageVehicleJobDto mTaskDto = null;
		// A fresh row is inflated and its views cached only when no recycled view is offered;
		// otherwise the cached holder is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			// Inflated without a parent, so the list view supplies the layout params.
			convertView = layoutInflater.inflate(R.layout.activity_get_task_list_item, null);
			viewHolder.tv_dispatch_car_time = (TextView) convertView.findViewById(R.id.tv_dispatch_car_time);
			viewHolder.lv_total_dispatch_num_layout = (LinearLayout) convertView.findViewById(R.id.lv_total_dispatch_num_layout);
			viewHolder.tv_total_dispatch_num = (TextView) convertView.findViewById(R.id.tv_total_dispatch_num);
			viewHolder.tv_departure_center = (TextView) convertView.findViewById(R.id.tv_departure_center);
			viewHolder.tv_destination_center = (TextView) convertView.findViewById(R.id.tv_destination_center);
			viewHolder.lv_second_dispatch_detail_layout = (RelativeLayout) convertView.findViewById(R.id.lv_second_dispatch_detail_layout);
			viewHolder.tv_second_departure_center = (TextView) convertView.findViewById(R.id.tv_second_departure_center);
			viewHolder.tv_second_destination_center = (TextView) convertView.findViewById(R.id.tv_second_destination_center);
			viewHolder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		mTaskDto = mMyTasksList.get(position);

		// The begin time is shown at minute precision; the formatter is created on each call.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String format = formatter.format(mTaskDto.getStandardJobBeginTime());
		viewHolder.tv_dispatch_car_time.setText(format);

		List<CarriageVehicleDetailMiniDto> mCarInfoList = mTaskDto.getCarriageVehicleDetailList();
		// Rows read index 0 unconditionally, so each job is expected to carry at least one
		// dispatch detail.
		int dispatchNum = mCarInfoList.size();
		viewHolder.tv_departure_center.setText(mCarInfoList.get(0).getBeginNodeName());
		viewHolder.tv_destination_center.setText(mCarInfoList.get(0).getEndNodeName());
		// Every branch sets all three optional views because recycled rows keep the visibility of
		// the job they last showed.
		if (dispatchNum == 1) {
			viewHolder.lv_total_dispatch_num_layout.setVisibility(View.GONE);
			viewHolder.lv_second_dispatch_detail_layout.setVisibility(View.GONE);
			viewHolder.tv_more.setVisibility(View.GONE);
		} else if (dispatchNum == 2) {
			viewHolder.lv_total_dispatch_num_layout.setVisibility(View.GONE);
			viewHolder.lv_second_dispatch_detail_layout.setVisibility(View.VISIBLE);
			viewHolder.tv_more.setVisibility(View.GONE);
			viewHolder.tv_second_departure_center.setText(mCarInfoList.get(1).getBeginNodeName());
			viewHolder.tv_second_destination_center.setText(mCarInfoList.get(1).getEndNodeName());
		} else if (dispatchNum > 1) {
			// more than two dispatch details: show the total and the "more" hint
			viewHolder.lv_total_dispatch_num_layout.setVisibility(View.VISIBLE);
			viewHolder.lv_second_dispatch_detail_layout.setVisibility(View.VISIBLE);
			viewHolder.tv_more.setVisibility(View.VISIBLE);
			viewHolder.tv_total_dispatch_num.setText("共" + dispatchNum + "条派车明细");
			viewHolder.tv_second_departure_center.setText(mCarInfoList.get(1).getBeginNodeName());
			viewHolder.tv_second_destination_center.setText(mCarInfoList.get(1).getEndNodeName());
		}

		return convertView;
	}

	/**
	 * Caches a row's child views so getView can rebind them without calling findViewById again.
	 */
	public final class ViewHolder {

		TextView tv_dispatch_car_time;
		LinearLayout lv_total_dispatch_num_layout;
		TextView tv_total_dispatch_num;
		TextView tv_departure_center;
		TextView tv_destination_center;

		RelativeLayout lv_second_dispatch_detail_layout;
		TextView tv_second_departure_center;
		TextView tv_second_destination_center;

		TextView tv_more;
	}

}
