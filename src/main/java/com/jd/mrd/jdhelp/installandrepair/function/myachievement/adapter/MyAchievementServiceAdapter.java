/*
 * Shows one RecordCount per list row, for items taken from the base adapter's list by position.
 * bindView maps the record's period type to a fixed Chinese title and writes the total, install
 * and aftermarket counts into four TextViews of the row layout.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.adapter;

import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.RecordCount;
import com.jd.mrd.jdhelp.popfurnitureinstall.base.BaseCommonAdapter;
import com.jd.mrd.jdhelp.popfurnitureinstall.base.BaseCommonViewHolder;

import java.util.List;

public class MyAchievementServiceAdapter extends BaseCommonAdapter<RecordCount> {

    public MyAchievementServiceAdapter(List<RecordCount> items, int viewResourceId) {
        super(items, viewResourceId);
    }

    @Override
    protected void bindView(BaseCommonViewHolder holder, int position) {
        RecordCount item = items.get(position);

        // Stays "--" for any type other than the three checked strings, such as "daily", or for
        // null. Calling equals on the literal keeps a null type from throwing.
        String typeStr = "--";
        if("year".equals(item.getType()))
            typeStr = "本年服务单（件数）";
        else if("month".equals(item.getType()))
            typeStr = "本月服务单（件数）";
        else if("weekly".equals(item.getType()))
            typeStr = "本周服务单（件数）";

        holder.setText(R.id.installandrepair_tv_title_tip, typeStr);
        // The counts are ints, so a count the record never set shows as "0" and never blank.
        holder.setText(R.id.installandrepair_tv_total_order_num, String.valueOf(item.getTotalAmount()));
        holder.setText(R.id.installandrepair_tv_azd,  String.valueOf(item.getInstallAmount()));
        holder.setText(R.id.installandrepair_tv_shfwd, String.valueOf(item.getAftermarketAmount()));
    }
}
