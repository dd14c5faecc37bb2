/*
 * Supplies grid cells for a list of DockNo entries, each showing the dock number and a checkbox
 * that mirrors the entry's isSelect flag. Cells are reused through a ViewHolder kept as the cell's
 * tag. setDockNos swaps the whole list and redraws, and getDockNoAt gives typed access that
 * getItem also uses.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherPlatformActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.DockNo;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 月台号列表的适配器
 */
public class DispatchPlatformGridAdapter extends android.widget.BaseAdapter {

    private SmartDispatcherPlatformActivity activity; // 父类活动的引用
    private List<DockNo> dockNos; // 实体类的list的集合
    private LayoutInflater inflater;

    public DispatchPlatformGridAdapter(SmartDispatcherPlatformActivity activity, List<DockNo> dockNos) {
        this.activity = activity;
        this.dockNos = dockNos;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return (null == this.dockNos) ? 0 : dockNos.size();
    }

    @Override
    public Object getItem(int position) {
        return getDockNoAt(position);
    }

    @SuppressWarnings("ConstantConditions")
    public DockNo getDockNoAt(int position) {
        if (null == this.dockNos) {
            dockNos = new ArrayList<>();
        }
        return dockNos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.multistage_activity_dispatch_platform_gridview_item, null);
            holder.dockNoText = (TextView) convertView.findViewById(R.id.dispatch_platform_num_tv);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.dispatch_platform_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DockNo dockNo = this.dockNos.get(position);
        // A null entry skips binding and leaves the recycled cell's previous contents.
        if (null != dockNo) {
            holder.dockNoText.setText(dockNo.getDockNo());
            // The checkbox is set from isSelect on each bind, so a selection must be stored in the
            // DockNo to survive cell recycling.
            holder.checkBox.setChecked(dockNo.isSelect());
        }

        return convertView;
    }

    public final class ViewHolder {
        public TextView dockNoText;
        public CheckBox checkBox;
    }

    /**
     * Replaces the list reference and redraws; passing null empties the grid because getCount then
     * returns 0.
     */
    public void setDockNos(List<DockNo> dockNos) {
        this.dockNos = dockNos;
        this.notifyDataSetChanged();
    }

}
