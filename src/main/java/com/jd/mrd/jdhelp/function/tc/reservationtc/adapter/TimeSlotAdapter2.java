package com.jd.mrd.jdhelp.function.tc.reservationtc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.TimeSlotBean;

import java.util.ArrayList;

/**
 * 时间段适配器
 */

public class TimeSlotAdapter2 extends BaseAdapter {
    /**
     * One row per time slot. Shows the selection mark only on a checked slot that can still be
     * booked.
     */
    private ArrayList<TimeSlotBean> timeSlots;
    private LayoutInflater inflater;
    private Context context;
    public TimeSlotAdapter2(ArrayList<TimeSlotBean> timeSlots,Context context) {
        this.context =context;
        this.timeSlots = timeSlots;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return timeSlots.size();
    }

    @Override
    public Object getItem(int position) {
        return timeSlots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled here. Every property set below (color, size, visibility, paint flags)
        // is set on both branches, so a reused row never keeps the last slot's look.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.resrvation_time_item, null);
            holder = new ViewHolder();
            holder.timeNameTv = (TextView) convertView.findViewById(R.id.time_name);
            holder.selectRadioButton = (RadioButton) convertView.findViewById(R.id.select_rbtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TimeSlotBean timeSlot =timeSlots.get(position);
        holder.timeNameTv.setText(timeSlot.getTimeRange());
        // Only statuses 0 and 1 count as selectable. A checked slot with any other status is drawn
        // as unselected.
        if(timeSlot.isCheck()&&(timeSlot.getStatus()==0||timeSlot.getStatus()==1)){
            holder.selectRadioButton.setVisibility(View.VISIBLE);
            holder.timeNameTv.setTextColor(context.getResources().getColor(R.color.tc_state_rbgroup_select_color));
            //强制设置文字大小
            holder.timeNameTv.setTextSize(25);
        }else {
            holder.timeNameTv.setTextColor(context.getResources().getColor(R.color.message_item_info_notice_deputy_color));
            holder.selectRadioButton.setVisibility(View.GONE);
            //强制设置文字大小
            holder.timeNameTv.setTextSize(20);
        }
        // setFlags replaces the whole flag set: 0 also clears anti-aliasing, and the
        // struck-through branch sets anti-aliasing again along with the strike line.
        if (timeSlot.getStatus() == 0 ||timeSlot.getStatus() == 1) {
            //取消中划线
            holder.timeNameTv.getPaint().setFlags(0);
        } else {
            //设置中划线
            holder.timeNameTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        return convertView;
    }

    class ViewHolder {
        TextView timeNameTv;
        RadioButton selectRadioButton;
    }
}
