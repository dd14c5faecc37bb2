/*
 * Lists AdviseMapping names for a pop-up and marks one row as selected with a highlight colour and
 * a visible icon. The selected row is fixed when the adapter is built, and -1 marks none.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.AdviseMapping;

import java.util.List;

public class TcPopAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<AdviseMapping> mappings;

    /**
     * Returns the same mapping as getMapping, so either can be used.
     */
    @Override
    public Object getItem(int arg0) {
        return getMapping(arg0);
    }

    /**
     * Assigned only in the constructor, which replaces this -1 initializer.
     */
    private int selectedPosition = -1;

    public TcPopAdapter(Context context, List<AdviseMapping> mappings, int selected) {
        this.context = context;
        this.mappings = mappings;
        this.selectedPosition = selected;
    }

    public int getCount() {
        return mappings.size();
    }

    public AdviseMapping getMapping(int position) {
        return mappings.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder stored as the tag lets recycled rows skip
            // findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_tc_pop_item, null);
            holder = new ViewHolder();
            holder.labelView = convertView.findViewById(R.id.tc_pop_item_tv);
            holder.iconView = convertView.findViewById(R.id.tc_pop_item_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.labelView.setText(mappings.get(position).getName());
        // Each row sets both colour and icon visibility, since a recycled view may come from the
        // selected row. With selected 2, only position 2 shows the icon.
        if (selectedPosition != -1 && selectedPosition == position) {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.base_tc_state_rbgroup_select_color));
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.tab_text_normal));
            holder.iconView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView labelView;
        ImageView iconView;
    }

}
