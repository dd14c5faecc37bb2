/*
 * Renders rows of PerformanceResponseInfo as a name and an order count. dataType picks which pair
 * of getters is read: 0 today, 1 yesterday, 2 week, 3 last week. displayMode 100 shows the
 * average, formatted to two decimals, and any other value shows the plain count. In every case "单"
 * is appended to the count. The name comes from CommonBase's area and operate-center ids, with "#"
 * treated as not set.
 */
package com.jd.mrd.jdhelp.site.achievement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.las.jdams.phone.info.performance.PerformanceResponseInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AchievementDataAdapter extends BaseAdapter {

	/**
	 * This is the caller's list reference, so changes the caller makes appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList<PerformanceResponseInfo> items;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Values 0 to 3 are handled. Any other value leaves both texts of the row unchanged.
	 */
	private int dataType;
	// 100 shows averages, anything else shows totals
	private int displayMode;
	
	/**
	 * transMode is stored as displayMode, where 100 means show averages.
	 */
	public AchievementDataAdapter(Context context,ArrayList<PerformanceResponseInfo> items,int transMode,int dataType){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.dataType = dataType;
		this.displayMode = transMode;
		
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder holder = null ;
		// The format always prints two decimals and at least one integer digit, for example 3.456
		// becomes "3.46" and 0.5 becomes "0.50".
		DecimalFormat df = new DecimalFormat("######0.00");
		// A recycled row reuses its holder from the tag, so findViewById runs only once per
		// inflated row.
		if(null == convertView){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fragment_site_achievement_item,
					null);
			
			holder.nameView = (TextView)convertView.findViewById(R.id.achievement_datalist_name);
			holder.countView = (TextView)convertView.findViewById(R.id.achievement_datalist_volumn);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// All four cases pick the name the same way and differ only in which avg or num getter
		// they read.
		switch(dataType){
			case 0:
			{	
				// An area is set with no center, so the distribution name is shown. When both are
				// set, the store name is shown. When the area is "#", neither branch runs and the
				// name view keeps the text left from the recycled row or from the layout.
				if(!CommonBase.getAreaId().equals("#")&&CommonBase.getOperateCenterId().equals("#")){
					holder.nameView.setText(items.get(arg0).getDistributeName());
				}else if(!CommonBase.getAreaId().equals("#")&&!CommonBase.getOperateCenterId().equals("#")){
					holder.nameView.setText(items.get(arg0).getStoreName());
				}
				if(100 == displayMode){
					holder.countView.setText(df.format(items.get(arg0).getTodayAvg())+"单");
				}else{
					// The count is shown as the getter's value prints, with no decimal formatting.
					holder.countView.setText(items.get(arg0).getTodayNum()+"单");
				}
				break;
			}
			case 1:
			{
				if(!CommonBase.getAreaId().equals("#")&&CommonBase.getOperateCenterId().equals("#")){
					holder.nameView.setText(items.get(arg0).getDistributeName());
				}else if(!CommonBase.getAreaId().equals("#")&&!CommonBase.getOperateCenterId().equals("#")){
					holder.nameView.setText(items.get(arg0).getStoreName());
				}
				if(100 == displayMode){
					holder.countView.setText(df.format(items.get(arg0).getYestodayAvg())+"单");
				}else{
					holder.countView.setText(items.get(arg0).getYestodayNum()+"单");	
				}
				
				break;
			}
			case 2:
			{
				if(!CommonBase.getAreaId().equals("#")&&CommonBase.getOperateCenterId().equals("#")){
					holder.nameView.setText(items.get(arg0).getDistributeName());
				}else if(!CommonBase.getAreaId().equals("#")&&!CommonBase.getOperateCenterId().equals("#")){
					holder.nameView.setText(items.get(arg0).getStoreName());
				}
				if(100 == displayMode){
					holder.countView.setText(df.format(items.get(arg0).getWeekAvg())+"单");
				}else{
					holder.countView.setText(items.get(arg0).getWeekNum()+"单");
				}
				break;
			}
			case 3:
			{
				if(!CommonBase.getAreaId().equals("#")&&CommonBase.getOperateCenterId().equals("#")){
					holder.nameView.setText(items.get(arg0).getDistributeName());
				}else if(!CommonBase.getAreaId().equals("#")&&!CommonBase.getOperateCenterId().equals("#")){
					holder.nameView.setText(items.get(arg0).getStoreName());
				}
				if(100 == displayMode){
					holder.countView.setText(df.format(items.get(arg0).getLastWeekAvg())+"单");
				}else{
					holder.countView.setText(items.get(arg0).getLastWeekNum()+"单");
				}
				break;
			}
		}
		return convertView;
	}
	
	public final class ViewHolder{
		TextView nameView;
		TextView countView;
	}

}
