/*
 * Turns a list of vehicle job records into list rows, one row per record in list order. getView
 * inflates the history item layout only when no recycled row is given, keeps its six TextViews in
 * a ViewHolder stored as the row's tag, and then fills them from the record at that position. The
 * end time is shown to the minute, or as "--" when the record has none.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TaskVehicleHistoryListAdapter extends BaseAdapter{

	/**
	 * The constructor replaces this with the caller's list and keeps it by reference, so later
	 * changes to that list show here after the view refreshes; getCount calls size() on it, so it
	 * must not be null.
	 */
	private List<CarriageVehicleJobDto> mMyTasksList = new ArrayList<>();
	private LayoutInflater layoutInflater;
	private Context mContext;
	/**
	 * Year-first, 24-hour pattern with minute precision; seconds are dropped.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm" );
	public TaskVehicleHistoryListAdapter(Context context,List<CarriageVehicleJobDto> tasksList){
		this.mContext = context;
		layoutInflater = LayoutInflater.from(mContext);
		mMyTasksList  = tasksList;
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
		// The id is just the position, so a row's id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Without a recycled row, a new one is inflated and its views are looked up once; recycled
		// rows reuse the holder from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.fleet_task_history_item, null);
			holder.tvVehicleJobCode  = ((TextView) convertView.findViewById(R.id.tv_vehicle_job_code));
			holder.tvTaskStatusJob  = ((TextView) convertView.findViewById(R.id.tv_task_status_job));
			holder.tvTaskStatusWay  =  ((TextView) convertView.findViewById(R.id.tv_task_status_way));
			holder.tvVehicleType  = ((TextView) convertView.findViewById(R.id.tv_vehicle_type));
			holder.tvVehicleNumber  = ((TextView) convertView.findViewById(R.id.tv_vehicle_number));
			holder.tvJobEndTime  = ((TextView) convertView.findViewById(R.id.tv_job_end_time));
		    convertView.setTag(holder);  
		}else {  
		    holder = (ViewHolder)convertView.getTag();
		}
		// Every field is set again below, so a recycled row never keeps text from the record it
		// showed before.
		CarriageVehicleJobDto  carriageVehicleJobDto = mMyTasksList.get(position);

		holder.tvVehicleJobCode.setText(carriageVehicleJobDto.getVehicleJobCode());
		holder.tvTaskStatusWay.setText(carriageVehicleJobDto.getTransTypeName());
		holder.tvTaskStatusJob.setText(carriageVehicleJobDto.getVehicleJobTypeName());
		holder.tvVehicleType.setText(carriageVehicleJobDto.getVehicleTypeName());
		holder.tvVehicleNumber.setText(carriageVehicleJobDto.getVehicleNumber());

		// Both branches set the end time; without the "--" branch a reused row could keep the
		// previous job's time.
		if(carriageVehicleJobDto.getJobEndTime() != null){
			String dispConfirmJobTime = formatter.format(carriageVehicleJobDto.getJobEndTime());
			holder.tvJobEndTime.setText(dispConfirmJobTime);
		}else{
			holder.tvJobEndTime.setText("--");
		}
		
		return convertView;
	}
	
	/**
	 * Holds the row's TextViews so getView skips findViewById on recycled rows.
	 */
	public final class ViewHolder{  
	    TextView tvVehicleJobCode;  
	    TextView tvTaskStatusJob;  
	    TextView tvTaskStatusWay;
	    TextView tvVehicleType;
	    TextView tvVehicleNumber;
	    TextView tvJobEndTime;
	}

}
