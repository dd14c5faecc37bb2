/*
 * Shows the bookable time slots as a list, one row per slot, with its time-range text. The row
 * whose bean is checked shows a radio button and larger, highlighted text. Selection lives in the
 * beans: the owner sets the check flags and calls notifyDataSetChanged, and this adapter only
 * mirrors them.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodTimeSlotBean;

import java.util.ArrayList;

/**
 * 退货预约时间选择的adapter
 */

public class ReturnGoodTimeSlotAdapter extends BaseAdapter {

    private Context context;
    /**
     * Same list the owning fragment fills and clears; the adapter never changes it.
     */
    private ArrayList<ReturnGoodTimeSlotBean> timeSlots;
    private LayoutInflater inflater;

    public ReturnGoodTimeSlotAdapter(ArrayList<ReturnGoodTimeSlotBean> timeSlots, Context context) {
        this.context = context;
        this.timeSlots = timeSlots;
        inflater = LayoutInflater.from(context);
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

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.returngood_resrvation_time_item, null);
            holder = new ViewHolder();
            holder.timeNameTv = (TextView) convertView.findViewById(R.id.time_name);
            holder.selectButton = (RadioButton) convertView.findViewById(R.id.select_rbtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReturnGoodTimeSlotBean bean = timeSlots.get(position);
        holder.timeNameTv.setText(bean.getTimeRange());

        // Both branches set visibility, color and size, so a recycled row never keeps the look of
        // the row it showed before.
        if (bean.isCheck()) {
            holder.selectButton.setVisibility(View.VISIBLE);
            holder.timeNameTv.setTextColor(context.getResources().getColor(R.color.tc_state_rbgroup_select_color));
            // setTextSize with no unit is in sp, so the checked row is 25sp against 20sp for the
            // others.
            holder.timeNameTv.setTextSize(25);
        } else {
            holder.timeNameTv.setTextColor(context.getResources().getColor(R.color.message_item_info_notice_deputy_color));
            holder.selectButton.setVisibility(View.GONE);
            holder.timeNameTv.setTextSize(20);
        }

        return convertView;
    }

    class ViewHolder {
        TextView timeNameTv;
        RadioButton selectButton;
    }
}
