/*
 * Fills a ListView with one text row per string, using a ViewHolder so that recycled rows skip the
 * view lookup. The list is kept by reference, so later changes to it show up in the rows after the
 * list view redraws.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

import java.util.List;

public class TaskVehicleCarNumListAdapter extends BaseAdapter {
    private List<String> numList;
    private LayoutInflater layoutInflater;

    public TaskVehicleCarNumListAdapter(Context context, List<String> numList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.numList = numList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list shows nothing.
        return numList == null ? 0 : numList.size();
    }

    @Override
    public Object getItem(int position) {
        return numList == null ? null : numList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id follows the slot, not the string in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so the layout params on the row XML's root are
            // not applied.
            convertView = layoutInflater.inflate(R.layout.fleet_layout_car_num_item, null);
            holder.tvTaskNumName = (TextView) convertView.findViewById(R.id.tv_task_num_name);
            // The holder is stored in the tag so a recycled view reuses its TextView without
            // another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTaskNumName.setText(numList.get(position));
        return convertView;
    }

    public final class ViewHolder {
        TextView tvTaskNumName;
    }
}
