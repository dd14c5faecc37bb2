/*
 * Feeds a list of AddressInfo items to a list view, showing each item's description in a
 * single-text row, and the item id is just its position.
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

public class CityListAdapter extends BaseAdapter {

    private Context context;

    private List<AddressInfo> cities;

    private LayoutInflater inflater;

    /**
     * Keeps the caller's list by reference, so later changes to it appear once the view refreshes.
     * A null list makes getCount throw.
     */
    public CityListAdapter(Context context, List<AddressInfo> cities) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new fragment_city_list_item row instead of reusing convertView. The
        // holder lives only for this call because it is never attached to the row.
        ViewHolder holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.fragment_city_list_item, null);
        holder.nameText = (TextView) convertView.findViewById(R.id.tv_city_list_item);
        holder.nameText.setText(cities.get(position).getDesc());
        return convertView;
    }

    public final class ViewHolder {

        TextView nameText;

    }
}
