/*
 * Uses the same row layout and behaviour as the city adapter, but over a list of province
 * AddressInfo items: each row shows the item's description, and the item id is its position.
 */
package com.jd.mrd.jdhelp.tc.function.freight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tc.R;
import com.jd.transportation.mobile.api.address.dto.AddressInfo;

import java.util.List;

public class ProvinceListAdapter extends BaseAdapter {

    private Context context;

    private List<AddressInfo> provinces;

    private LayoutInflater inflater;

    /**
     * Stores the given list by reference, and getCount and getItem read it directly, so it must
     * not be null.
     */
    public ProvinceListAdapter(Context context, List<AddressInfo> provinces) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call builds a new holder and inflates a new row, and the passed convertView is
        // overwritten rather than reused.
        ViewHolder holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.fragment_city_list_item, null);
        holder.nameText = (TextView) convertView
                .findViewById(R.id.tv_city_list_item);
        // Appending "" turns a null description into the text "null" instead of passing null to
        // setText.
        holder.nameText.setText(provinces.get(position).getDesc() + "");

        return convertView;
    }

    public final class ViewHolder {
        TextView nameText;
    }
}
