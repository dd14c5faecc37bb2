/*
 * Binds a list of ScheduleHistoryVo records to list rows, filling three text views in each row
 * from the record's scheduleType, scheduleOrderNum and schedulePackageNum. getCount, getItem and
 * getItemId index straight into the list given to the constructor. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model.ScheduleHistoryVo;

import java.util.List;

public class MyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on every getView, so later changes to this list appear once the
     * adapter is told to refresh.
     */
    private List<ScheduleHistoryVo> historyList;

    public MyAdapter(Context context, List<ScheduleHistoryVo> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root layout params of the item layout are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_shcedule_history, null);
            viewHolder.orderTypeView = (TextView) convertView.findViewById(R.id.tv_schedule_history_order_type);
            viewHolder.orderNumView = (TextView) convertView.findViewById(R.id.tv_schedule_history_order_num);
            viewHolder.packageNumView = (TextView) convertView.findViewById(R.id.tv_schedule_history_package_num);
            // Storing the holder in the tag lets the else branch get the three TextViews back from
            // a recycled row without looking them up again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, because a recycled row still shows the previous
        // record's values.
        viewHolder.orderTypeView.setText(historyList.get(position).scheduleType);
        viewHolder.orderNumView.setText(historyList.get(position).scheduleOrderNum);
        viewHolder.packageNumView.setText(historyList.get(position).schedulePackageNum);
        return convertView;
    }

    private class ViewHolder {
        public TextView orderTypeView;
        public TextView orderNumView;
        public TextView packageNumView;
    }
}
