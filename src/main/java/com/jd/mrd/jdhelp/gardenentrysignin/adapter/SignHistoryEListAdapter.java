/*
 * Backs an expandable list in which each group row shows one zone's name, sign number and sign
 * time, and each child row shows one sign record of that zone: warehouse name, channel, a status
 * label on a button and an arrival label. The list view asks for counts and rows through the
 * adapter overrides, which read the two constructor lists by index. Group and child rows are
 * recycled through holder objects stored as view tags, so each bind call must set every field the
 * row shows.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignRecord;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.ZoneInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignHistoryEListAdapter extends BaseExpandableListAdapter {

    private Context context;

    private List<ZoneInfo> zones = new ArrayList<ZoneInfo>();

    private List<List<SignRecord>> zoneRecords = new ArrayList<List<SignRecord>>();

    /**
     * Keeps the caller's lists by reference in place of the empty defaults. zoneRecords.get(i)
     * must hold the records of zones.get(i), and zoneRecords needs at least as many entries as
     * zones, because getChildrenCount and getChildView index it by group position.
     */
    public SignHistoryEListAdapter(Context context, List<ZoneInfo> zones, List<List<SignRecord>> zoneRecords) {
        this.context = context;
        this.zones = zones;
        this.zoneRecords = zoneRecords;
    }

    @Override
    public int getGroupCount() {
        return zones.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return zoneRecords.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return zones.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return zoneRecords.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is its position inside its group, so the first child of every group has id 0;
        // hasStableIds below reports false, so these ids are not declared stable across data
        // changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // text views are cached in a holder; otherwise the holder set as the tag here is read
        // back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_sign_history_parent_list_item, null);
            groupHolder = new GroupHolder();
            groupHolder.zoneName = (TextView) convertView.findViewById(R.id.tv_zone_name);
            groupHolder.signNo = (TextView) convertView.findViewById(R.id.tv_sign_id);
            groupHolder.signTime = (TextView) convertView.findViewById(R.id.tv_sign_time);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.zoneName.setText(zones.get(groupPosition).getZoneName());
        groupHolder.signNo.setText(zones.get(groupPosition).getSignNo());
        Date date = zones.get(groupPosition).getSignTime();
        // The sign time is shown as year-month-day hour:minute, and a new formatter is built on
        // each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String signTime = sdf.format(date);
        groupHolder.signTime.setText(signTime);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_sign_queue_list_item, null);
            childHolder = new ChildHolder();
            childHolder.warehouseName = (TextView) convertView.findViewById(R.id.tv_warehouse_name);
            childHolder.channelType = (TextView) convertView.findViewById(R.id.tv_queue_channel);
            childHolder.performanceStatus = (TextView) convertView.findViewById(R.id.tv_order_detail_status);
            childHolder.stateButton = (Button) convertView.findViewById(R.id.btn_order_state);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        SignRecord record = zoneRecords.get(groupPosition).get(childPosition);
        childHolder.warehouseName.setText(record.getWhName());
        childHolder.channelType.setText(record.getChannelType());
        int status = record.getStatus();
        // status is a one-based index into statusTexts and must lie in 1 to 7; for example, status
        // 2 shows the second label.
        childHolder.stateButton.setText(statusTexts[status - 1]);
        // Performance status 1 and 2 each get their own label, and any other value, 0 or 3 alike,
        // shows the third label.
        if (record.getPerformanceStatus() == 1) {
            childHolder.performanceStatus.setText("早到");
        } else if (record.getPerformanceStatus() == 2) {
            childHolder.performanceStatus.setText("准时");
        } else {
            childHolder.performanceStatus.setText("晚到");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView zoneName;

        TextView signTime;

        TextView signNo;
    }

    class ChildHolder {
        TextView warehouseName;
        Button stateButton;
        TextView channelType;
        TextView performanceStatus;
    }

    /**
     * Labels in status-code order: entry status - 1 belongs to code status. SignQueueListAdapter
     * keeps the same table.
     */
    private String[] statusTexts = {"叫号", "排队", "暂停", "确认", "待评价", "取消", "已评价"};
}
