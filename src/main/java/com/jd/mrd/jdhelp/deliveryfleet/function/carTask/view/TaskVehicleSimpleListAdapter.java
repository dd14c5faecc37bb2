/*
 * Feeds an expandable list in which each group is a vehicle job and each child is one detail entry
 * of that job. setList swaps in a new job list and tells the view to refresh. Group and child
 * counts return 0 for a null list, a null job or a missing or empty detail list, so the view asks
 * for no rows there. Group rows show the begin time, transport way, job type and vehicle type
 * through a cached GroupHolder, and child rows show the departure and destination node names
 * through an ItemHolder. Ids are plain positions and are marked unstable.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailMiniDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TaskVehicleSimpleListAdapter extends BaseExpandableListAdapter {

	private BaseActivity mContext;
	private LayoutInflater layoutInflater;
	private List<CarriageVehicleJobDto> mMyTasksList = new ArrayList<CarriageVehicleJobDto>();
	/**
	 * Year-first, 24-hour, minute-precision pattern used for group begin times.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private View.OnClickListener mOnClickListener;

	public TaskVehicleSimpleListAdapter(BaseActivity context, List<CarriageVehicleJobDto> tasksList, View.OnClickListener monClickListener) {
		this.mContext = context;
		this.mMyTasksList = tasksList;
		layoutInflater = LayoutInflater.from(mContext);
		this.mOnClickListener = monClickListener;
	}

	/**
	 * Keeps the new list by reference; a null list is allowed, and the counts then return 0.
	 */
	public void setList(List<CarriageVehicleJobDto> tasksList) {
		this.mMyTasksList = tasksList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		if (mMyTasksList == null)
			return 0;
		else
			return mMyTasksList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The checks run in this order so each get() happens only after the list is known to be
		// non-null; for example, a job with an empty detail list reports 0 children and shows no
		// child rows.
		if (mMyTasksList == null || mMyTasksList.get(groupPosition) == null
				|| mMyTasksList.get(groupPosition).getCarriageVehicleDetailList() == null
				|| mMyTasksList.get(groupPosition).getCarriageVehicleDetailList().isEmpty())
			return 0;
		else
			return mMyTasksList.get(groupPosition).getCarriageVehicleDetailList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		// A null list gives a null group instead of an exception.
		if (mMyTasksList == null)
			return null;
		else
			return mMyTasksList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// There is no isEmpty check here, so callers must pass a childPosition below
		// getChildrenCount, which is 0 for an empty list.
		if (mMyTasksList == null || mMyTasksList.get(groupPosition) == null
				|| mMyTasksList.get(groupPosition).getCarriageVehicleDetailList() == null)
			return null;
		else
			return mMyTasksList.get(groupPosition).getCarriageVehicleDetailList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The id is the group's position, so it changes when jobs are reordered.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only the child position is used, so children in different groups share ids, such as
		// child 0 of every group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// False tells the list not to rely on these position-based ids across data changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		GroupHolder holder = null;
		// A row is inflated and its views looked up only when no recycled row is given; otherwise
		// the cached GroupHolder is reused.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = layoutInflater.inflate(R.layout.activity_get_task_list_group_item, null);
			holder.tvTaskStatusWay = (TextView) convertView.findViewById(R.id.tv_task_status_way);
			holder.tvTaskStatusJob = (TextView) convertView.findViewById(R.id.tv_task_status_job);
			holder.tvDispatchCarTime = (TextView) convertView.findViewById(R.id.tv_dispatch_car_time);
			holder.tvVehicleType = (TextView) convertView.findViewById(R.id.tv_vehicle_type);
			convertView.setTag(holder);

		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		CarriageVehicleJobDto carriageVehicleJobDto = mMyTasksList.get(groupPosition);

		if (carriageVehicleJobDto != null) {
			// The begin time is shown to the minute, with seconds dropped.
			String dispConfirmJobTime = formatter.format(carriageVehicleJobDto.getStandardJobBeginTime());
			holder.tvDispatchCarTime.setText(dispConfirmJobTime);
			holder.tvTaskStatusWay.setText(carriageVehicleJobDto.getTransWayName());
			holder.tvTaskStatusJob.setText(carriageVehicleJobDto.getVehicleJobTypeName());
			holder.tvVehicleType.setText(carriageVehicleJobDto.getVehicleTypeName());
		}
		return convertView;
	}

	public class GroupHolder {
		TextView tvTaskStatusWay;
		TextView tvTaskStatusJob;
		TextView tvVehicleType;
		TextView tvDispatchCarTime;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = layoutInflater.inflate(R.layout.activity_get_task_list_child_item, null);
			holder.tvDepartureCenter = (TextView) convertView.findViewById(R.id.tv_departure_center);
			holder.tvDestinationCenter = (TextView) convertView.findViewById(R.id.tv_destination_center);
			holder.llRootChild = (LinearLayout) convertView.findViewById(R.id.ll_root_child);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		// The list asks for child rows only in groups with a nonzero child count, so this detail
		// list is non-null and childPosition is in range.
		CarriageVehicleDetailMiniDto carriageVehicleDetailMiniDto = (CarriageVehicleDetailMiniDto) mMyTasksList.get(groupPosition).getCarriageVehicleDetailList()
				.get(childPosition);
		if (carriageVehicleDetailMiniDto != null) {
			holder.tvDepartureCenter.setText(carriageVehicleDetailMiniDto.getBeginNodeName());
			holder.tvDestinationCenter.setText(carriageVehicleDetailMiniDto.getEndNodeName());
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive clicks from the expandable list.
		return true;
	}

	/**
	 * Caches the child row's views so recycled rows skip findViewById.
	 */
	class ItemHolder {
		TextView tvDepartureCenter;
		TextView tvDestinationCenter;
		LinearLayout llRootChild;
	}

}
