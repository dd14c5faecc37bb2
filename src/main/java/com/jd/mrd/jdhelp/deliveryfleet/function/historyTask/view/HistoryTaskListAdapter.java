/*
 * Binds history task summaries to list rows. Each row shows the task code, vehicle number, a
 * begin-to-end province and city route, and the pickup time formatted by DateUtils.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;

import java.util.List;

/**
 * 历史干线任务列表：任务号、车牌、始发/目的省市和要求提货时间
 */
public class HistoryTaskListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes the activity makes to this list show after
     * notifyDataSetChanged.
     */
    private List<TransWorkSimpleDto> tasks;

    public HistoryTaskListAdapter(Context context, List<TransWorkSimpleDto> tasks) {
        this.inflater = LayoutInflater.from(context);
        this.tasks = tasks;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView then asks for no items.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; all four texts are set each time, so a reused
        // row keeps no old text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deliveryfleet_item_history_task, parent, false);
        }
        // The route joins each province and city with no separator, e.g. begin 广东/深圳 and end 上海/上海
        // show as "广东深圳 → 上海上海"; the time uses the pattern yyyy-MM-dd HH:mm.
        TransWorkSimpleDto dto = tasks.get(position);
        ((TextView) convertView.findViewById(R.id.tv_history_task_code)).setText(dto.getTransWorkCode());
        ((TextView) convertView.findViewById(R.id.tv_history_task_vehicle)).setText(dto.getVehicleNumber());
        ((TextView) convertView.findViewById(R.id.tv_history_task_route)).setText(
                dto.getBeginProvinceName() + dto.getBeginCityName() + " → " + dto.getEndProvinceName() + dto.getEndCityName());
        ((TextView) convertView.findViewById(R.id.tv_history_task_time)).setText(DateUtils.formatDate(dto.getRequirePickupTime(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }
}
