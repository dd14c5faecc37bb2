/*
 * Shows one text row per category from the caller's list, displaying each entry's categoryName.
 * getView reuses a recycled row when the list widget offers one. The row's TextView is kept in a
 * ViewHolder set as the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceCategoryInfo;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceCategoryList;

import java.util.List;

public class SelectAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the same list object the caller passed in, since the constructor makes no copy, so
     * the row count and row contents follow that list.
     */
    private List<ServiceCategoryList> categories;
    private LayoutInflater inflater;

    public SelectAdapter(Context mContext, List<ServiceCategoryList> categories) {

        context = mContext;
        inflater = LayoutInflater.from(context);
        this.categories = categories;

    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an item's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.largedelivery_item_install_select, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each ServiceCategoryList is read through its parent type ServiceCategoryInfo. Only the
        // name is shown, and childNodes is not used here.
        ServiceCategoryInfo serviceCategoryInfo = categories.get(position);
        holder.nameView.setText(serviceCategoryInfo.categoryName);
        return convertView;
    }

    public final class ViewHolder {
        TextView nameView;
    }
}
