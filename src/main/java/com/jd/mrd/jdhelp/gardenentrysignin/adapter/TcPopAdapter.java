/*
 * Feeds a popup list of AdviseMapping names and marks at most one row as selected. The selected
 * position is fixed when the adapter is built. getView gives that row the select color and shows
 * its icon, and every other row gets the normal color and a hidden icon.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.AdviseMapping;

import java.util.List;

public class TcPopAdapter extends BaseAdapter {
    private Context context;
    private List<AdviseMapping> mappings;
    /**
     * Position of the highlighted row; -1 highlights none.
     */
    private int selectedPosition = -1;

    public class ViewHolder {
        TextView nameText;
        ImageView icon;
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getMappingAt, so both return the same element for a position.
        return getMappingAt(position);
    }

    public TcPopAdapter(Context context, List<AdviseMapping> mappings, int selectedPosition) {
        this.context = context;
        this.mappings = mappings;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return this.mappings.size();
    }

    public AdviseMapping getMappingAt(int position) {
        return this.mappings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_tc_pop_item, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tc_pop_item_tv);
            holder.icon = (ImageView) convertView.findViewById(R.id.tc_pop_item_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(this.mappings.get(position).getName());
        // A row is highlighted only when its position equals selectedPosition. For example, with
        // selectedPosition 2, row 2 shows the select color and icon and rows 0, 1 and 3 do not.
        // Each branch sets both color and icon, so a recycled row drops an earlier highlight.
        if (-1 == this.selectedPosition || this.selectedPosition != position) {
            holder.nameText.setTextColor(this.context.getResources().getColor(R.color.sign_tab_text_normal));
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.nameText.setTextColor(this.context.getResources().getColor(R.color.base_tc_state_rbgroup_select_color));
            holder.icon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
