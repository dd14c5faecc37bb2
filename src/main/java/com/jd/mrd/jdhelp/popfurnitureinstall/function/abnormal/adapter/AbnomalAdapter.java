/*
 * List adapter that shows one string per row and marks a single row as selected. The selected
 * position is fixed at construction, and -1 means none. The selected row gets the selection colour
 * and a visible icon, while every other row gets grey text and a hidden icon.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.popfurnitureinstall.R;

import java.util.List;

public class AbnomalAdapter extends  BaseAdapter<String> {
    private int selectedPosition = -1;

    public AbnomalAdapter(List<String> list, BaseActivity activity,int po) {
        super(list,activity);
        this.selectedPosition = po;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled, and the holder cached in the view tag avoids repeated findViewById
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.popfurnitureinstall_abnormal_pop_item, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView
                    .findViewById(R.id.tc_pop_item_tv);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.tc_pop_item_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(list.get(position));
        // Both branches set colour and visibility, because a recycled view keeps whatever state
        // its previous row left.
        if (selectedPosition != -1 && selectedPosition == position) {
            holder.label.setTextColor(activity.getResources().getColor(R.color.base_tc_state_rbgroup_select_color));
            holder.icon.setVisibility(View.VISIBLE);

        } else {

            holder.label.setTextColor(Color.parseColor("#818181"));
            holder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView label;
        ImageView icon;
    }

}
