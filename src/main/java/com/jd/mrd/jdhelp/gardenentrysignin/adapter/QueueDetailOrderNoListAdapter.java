/*
 * Shows a list of order number strings, one per row. The adapter keeps the caller's list and
 * recycles rows through a ViewHolder stored in the view tag.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.gardenentrysignin.R;

import java.util.ArrayList;
import java.util.List;

public class QueueDetailOrderNoListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    List<String> orderNos = new ArrayList<String>();

    /**
     * The parameter named positions is the list of order number strings. It is kept by reference,
     * so the caller must call notifyDataSetChanged after changing it.
     */
    public QueueDetailOrderNoListAdapter(Context context, List<String> positions) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.orderNos = positions;
    }

    @Override
    public int getCount() {
        return orderNos.size();
    }

    @Override
    public Object getItem(int i) {
        return orderNos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // A row is inflated only when no recycled view is offered. The holder then keeps its
        // single text view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_sign_detail_order_no_list_item, null);
            holder.orderNoText = (TextView) convertView.findViewById(R.id.tv_order_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row shows the string at its index unchanged.
        holder.orderNoText.setText(orderNos.get(position));
        return convertView;
    }

    public final class ViewHolder {
        TextView orderNoText;
    }

}
