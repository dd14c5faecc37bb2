/*
 * Adapter for warehouse query results, one row per WareHouseResult in the list it was given.
 * getCount and getView read that list each time they are called. Rows are inflated once and then
 * reused, with a ViewHolder in the view's tag holding the four text fields.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.tc.function.inwarehouse.bean.WareHouseResult;

import java.util.List;

/**
 * 历史入库查询结果：仓库名称、地址、联系人和电话。使用调用方的列表，改动后 notifyDataSetChanged 即可
 */
public class SearchListAdapter extends BaseAdapter {

    private Context context;
    private List<WareHouseResult> results;

    public SearchListAdapter(Context context, List<WareHouseResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order and do not survive changes
        // to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false sizes the row from the list's layout params without
            // attaching it, because ListView attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_search_list_item, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_warehouse_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_warehouse_address);
            holder.contactsText = (TextView) convertView.findViewById(R.id.tv_warehouse_contacts);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_warehouse_phone);
            convertView.setTag(holder);
        } else {
            // A reused row carries its holder in the tag, so the findViewById lookups are not
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        WareHouseResult result = results.get(position);
        // A null entry skips binding, so a reused row keeps the text of the item it showed before.
        if (result != null) {
            holder.nameText.setText(result.getWareHouseName());
            holder.addressText.setText(result.getWareHouseAddress());
            holder.contactsText.setText(result.getContacts());
            holder.phoneText.setText(result.getContactsPhone());
        }
        return convertView;
    }

    /**
     * Static so it holds no reference to the adapter. There is one holder per inflated row.
     */
    static class ViewHolder {
        TextView nameText;
        TextView addressText;
        TextView contactsText;
        TextView phoneText;
    }
}
