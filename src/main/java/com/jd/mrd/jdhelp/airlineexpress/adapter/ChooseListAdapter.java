/*
 * Draws dictionary entries as selectable text tiles: a checked entry gets red text on the select
 * background, the rest grey text on the normal one. Selection lives in each entry's check flag, so
 * after changing it the caller must notify the adapter to redraw.
 */
package com.jd.mrd.jdhelp.airlineexpress.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.bean.BasicDictDto;

public class ChooseListAdapter extends AirlineexpressBaseListAdapter<BasicDictDto> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is kept in the view's tag so recycled views skip the lookup.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.airlineexpress_choose_item, null);
			holder.textView = (TextView)convertView.findViewById(R.id.tv_choose_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		//框内名称
		holder.textView.setText(getItem(position).getDictName());
		
		//根据选择状态来改变颜色
		if(getItem(position).isCheck()){
			//选中
			holder.textView.setTextColor(Color.parseColor("#E12219"));
			holder.textView.setBackgroundResource(R.drawable.airlineexpress_choose_item_bg_select);
		}else{
			// Both branches set colour and background, so a recycled tile never keeps the previous
			// entry's look.
			holder.textView.setTextColor(Color.parseColor("#404040"));
			holder.textView.setBackgroundResource(R.drawable.airlineexpress_choose_item_bg_normal);
		}
		
		
		
		return convertView;
	}

	public ChooseListAdapter(Context context) {
		super(context);
	}
	
	public final class ViewHolder{
		TextView textView;
	}
	


}
