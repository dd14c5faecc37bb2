/*
 * BaseAdapter and SectionIndexer over a list of SortModel that must be grouped by sortLetters. A
 * section is a first character. getSectionForPosition returns an item's first letter as an int,
 * and getPositionForSection scans for the first item whose uppercased first letter equals it.
 * getView uses the pair to show a letter header only on a group's first row, and SideBarListener
 * uses it to jump. updateList swaps the list and refreshes the view.
 */
package com.jd.mrd.jdhelp.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jd.mrd.jdhelp.weather.bean.SortModel;
import com.jd.mrd.weather.R;

import java.util.List;

/**
 * 城市列表：每组第一项显示首字母标题
 */
public class CitySelectAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Held by reference. Every sortLetters must be non-empty, because charAt(0) is read without
     * checks.
     */
    private List<? extends SortModel> list;
    private Context context;

    public CitySelectAdapter(Context context, List<? extends SortModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 数据变化时（如筛选）刷新列表
     */
    public void updateList(List<? extends SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated once per recycled row; the holder then spares findViewById on later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.weather_city_select_item, parent, false);
            holder = new ViewHolder();
            holder.letterView = (TextView) convertView.findViewById(R.id.catalog);
            holder.nameView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        // 该项是所在分组的第一项时显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            // With items A, A, B: position 1 maps to 'A', whose first position is 0, so no header;
            // position 2 maps to 'B', first at 2, so it gets one. If a letter's items are not
            // contiguous, the later runs get no header.
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(model.getSortLetters());
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        holder.nameView.setText(model.getName());
        return convertView;
    }

    /**
     * 该位置所属分组的首字母字符
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the char as an int code, so "B" gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 首字母为 section 的第一项位置，没有时返回 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan on each call, and getView calls it for every bound row, so the cost grows
        // with the list size.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied.
        return null;
    }

    static class ViewHolder {
        TextView letterView;
        TextView nameView;
    }
}
