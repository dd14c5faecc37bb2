package com.jd.mrd.jdhelp.function.tc.returngoodselftake.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.returngoodselftake.model.ReturnGoodSelfTakeChildBean;
import com.jd.mrd.jdhelp.function.tc.returngoodselftake.model.ReturnGoodSelfTakeGroupBean;

import java.util.List;

/**
 * Adapter in which each group has exactly one child, found at the same index in childList as the
 * group in groupList. Both lists are shared with the activity and read live.
 */
public class ReturnGoodSelfTakeAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ReturnGoodSelfTakeGroupBean> groupList;
    private List<ReturnGoodSelfTakeChildBean> childList;

    public ReturnGoodSelfTakeAdapter(Context dontext
            , List<ReturnGoodSelfTakeGroupBean> groupList  ,
            List<ReturnGoodSelfTakeChildBean> childList) {

        this.context = dontext;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are list positions, which change when the activity clears and refills the lists.
        return false;
    }

    /**
     * 自定义获取组视图
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and cached in the tag, so a recycled
        // convertView must come from this same layout.
        GroupViewHold groupViewHold = null;
        if (convertView == null) {
            groupViewHold = new GroupViewHold();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.self_take_group_item, null);
            groupViewHold.transportNumberText = (TextView)convertView.findViewById(R.id.transport_number_tv);
            groupViewHold.orderNumberText = (TextView)convertView.findViewById(R.id.return_good_order_number_tv);
            groupViewHold.locationText = (TextView)convertView.findViewById(R.id.loaction_tv);
            groupViewHold.noticeTimeText = (TextView)convertView.findViewById(R.id.notice_time_tv);
            groupViewHold.openImage = (ImageView) convertView.findViewById(R.id.open_image);
            convertView.setTag(groupViewHold);

        } else {
            groupViewHold = (GroupViewHold) convertView.getTag();
        }
        ReturnGoodSelfTakeGroupBean groupBean = groupList.get(groupPosition);
        // Concatenating "" hands setText a String; a null field shows as the text "null".
        groupViewHold.transportNumberText.setText(groupBean.getTransportNumberStr() + "");
        groupViewHold.orderNumberText.setText(groupBean.getReturnGoodOrderNumberStr() + "");
        groupViewHold.locationText.setText(groupBean.getLoactionStr() + "");
        groupViewHold.noticeTimeText.setText(groupBean.getNoticeTimeStr() + "");
        // Set in both branches because a recycled row keeps the previous group's icon.
        if(groupBean.isOpen()){
            groupViewHold.openImage.setBackgroundResource(R.drawable.close_button);
        }else{
            groupViewHold.openImage.setBackgroundResource(R.drawable.open_button);
        }
        return convertView;
    }

    /**
     * 获取子视图
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHold childViewHold = null;
        if (convertView == null) {
            childViewHold = new ChildViewHold();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.self_take_child_item, null);
            childViewHold.boxNumberText = (TextView)convertView.findViewById(R.id.box_number_tv);
            childViewHold.weightText = (TextView)convertView.findViewById(R.id.weight_number_tv);
            childViewHold.volumeText = (TextView)convertView.findViewById(R.id.volume_number_tv);
            childViewHold.noticeTimeText = (TextView)convertView.findViewById(R.id.notice_time_tv);
            childViewHold.departureText = (TextView)convertView.findViewById(R.id.departure_tv);
            childViewHold.locationText = (TextView)convertView.findViewById(R.id.loaction_tv);

            convertView.setTag(childViewHold);
        } else {
            childViewHold = (ChildViewHold) convertView.getTag();
        }
        // Indexed by groupPosition, not childPosition, since every group has a single child.
        ReturnGoodSelfTakeChildBean childBean = childList.get(groupPosition);
        childViewHold.boxNumberText.setText(childBean.getBoxNumberStr() + "");
        // The text must parse as a double. Weight is divided by 1000, e.g. "2500" shows 2.5.
        double weightDouble = (Double.valueOf(childBean.getWeightNumberStr()) / 1000);
        childViewHold.weightText.setText(weightDouble + "");
        // Volume is divided by 1,000,000, e.g. "1500000" shows 1.5.
        double weightVolume = (Double.valueOf(childBean.getVolumeNumberStr()) / 1000000);
        childViewHold.volumeText.setText(weightVolume + "");
        childViewHold.noticeTimeText.setText(childBean.getNoticeTimeStr() + "");
        childViewHold.departureText.setText(childBean.getDepartureStr() + "");
        childViewHold.locationText.setText(childBean.getLoactionStr() + "");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Child rows take no clicks.
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored; it can only be 0 given getChildrenCount.
        return childList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One detail row per group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    class GroupViewHold{
        TextView transportNumberText;
        TextView orderNumberText;
        TextView locationText;
        TextView noticeTimeText;
        ImageView openImage;
    }
    class ChildViewHold{
        TextView boxNumberText;
        TextView weightText;
        TextView volumeText;
        TextView noticeTimeText;
        TextView departureText;
        TextView locationText;
    }
}
