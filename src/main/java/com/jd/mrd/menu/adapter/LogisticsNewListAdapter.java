/*
 * Binds news items to rows inflated from frame_logistics_new_item, showing each item's title and
 * creation time. The caller's list is kept by reference and read on every call. To show changes,
 * the caller edits that list and then notifies the adapter.
 */
package com.jd.mrd.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.menu.R;
import com.jd.mrd.menu.bean.LogisticsNewBean;

import java.util.List;

/**
 * 物流头条列表：标题和时间
 */
public class LogisticsNewListAdapter extends BaseAdapter {

    private final List<LogisticsNewBean> news;
    private final Context context;

    public LogisticsNewListAdapter(List<LogisticsNewBean> news, Context context) {
        this.news = news;
        this.context = context;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; parent with false applies its layout
        // params without attaching the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.frame_logistics_new_item, parent, false);
        }
        // Both text views are set on every call, so recycled rows never keep an old item's text; a
        // null time shows as empty.
        LogisticsNewBean bean = news.get(position);
        ((TextView) convertView.findViewById(R.id.new_title_tv)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.new_time_tv)).setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
        return convertView;
    }
}
