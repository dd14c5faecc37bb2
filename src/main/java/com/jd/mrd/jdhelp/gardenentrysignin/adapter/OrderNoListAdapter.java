/*
 * Lists warehouse positions as numbered rows showing the booking number and the warehouse name.
 * The adapter keeps the caller's list itself, so the caller's changes appear after
 * notifyDataSetChanged. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.WareHousePosition;

import java.util.ArrayList;
import java.util.List;

public class OrderNoListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * The constructor replaces this default list with its argument. A null argument would make
     * getCount throw.
     */
    List<WareHousePosition> positions = new ArrayList<WareHousePosition>();

    public OrderNoListAdapter(Context context, List<WareHousePosition> positions) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Assigned by reference, not copied.
        this.positions = positions;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public Object getItem(int i) {
        return positions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // A row is inflated only when no recycled view is offered. Otherwise the tag supplies the
        // cached text views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_sign_order_no_list_item, null);
            holder.serialNoText = (TextView) convertView.findViewById(R.id.tv_serial_no);
            holder.orderNoText = (TextView) convertView.findViewById(R.id.tv_order_no);
            holder.warehouseText = (TextView)convertView.findViewById(R.id.tv_warehouse);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Serial numbers are one-based, so position 0 shows "1".
        holder.serialNoText.setText(Integer.toString(position + 1));
        holder.orderNoText.setText(positions.get(position).getBookNo());
        holder.warehouseText.setText(positions.get(position).getWhName());

        return convertView;
    }

    public final class ViewHolder {
        TextView serialNoText;
        TextView orderNoText;
        TextView warehouseText;
    }

}
