/*
 * Lists title and detail pairs from BusinessInfoBean objects, one row each, reusing row views
 * through a holder stored in the view tag. The adapter keeps the caller's list, so changes to it
 * show after notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.function.tc.bean.BusinessInfoBean;

import java.util.List;

public class BusinessInfoListAdapter extends BaseAdapter {
    private List<BusinessInfoBean> infoList;

    private LayoutInflater inflater;

    private Context context;

    public BusinessInfoListAdapter(Context context,
            List<BusinessInfoBean> infoList) {
        this.context = context;
        this.infoList = infoList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates the item layout only when no recycled view is given; otherwise reads the cached
     * holder, then always rewrites both texts so a reused row never keeps another entry's values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {           
            holder = new ViewHolder();                
            convertView = inflater.inflate(R.layout.activity_tc_businessinfo_list_item,
                    null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_business_list_titel);
            holder.detailView = (TextView) convertView.findViewById(R.id.tv_business_list_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(infoList.get(position).getTitel());
        holder.detailView.setText(infoList.get(position).getDetail());
        return convertView;
    }

    /* 记录TextView */
    public final class ViewHolder {
        /** 标题 **/
        TextView titleView;
        /** 信息 **/
        TextView detailView;
    }
}
