/*
 * Shows pick-up orders as a two-level list: each group is a PickGoodsOrdersVo and each child is
 * one PickGoodOrder from that group's puckGoodsOrders list. Group rows show the order id and the
 * formatted arrival time, and they show the carrier row only when a logistics name is set. Child
 * rows show the product name with a checkbox. Ticking a checkbox writes the state into the shared
 * PickGoodOrder and then posts message 100 to the caller's handler, so the owner reads the new
 * state from the same list it passed in.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean.PickGoodOrder;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean.PickGoodsOrdersVo;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.util.ArrayList;
import java.util.List;

public class PickUpAdapter extends BaseExpandableListAdapter{

    /**
     * The constructor replaces this empty list with the caller's own instance. Checkbox changes
     * therefore land in the caller's objects, and a null argument fails at the first
     * getGroupCount.
     */
    private List<PickGoodsOrdersVo> orderVoList = new ArrayList<>();
    /**
     * Receives message 100 after every checkbox change, so it must be non-null before children can
     * be tapped.
     */
    private Handler handler;

    public PickUpAdapter(List<PickGoodsOrdersVo> orderVoList,Handler h){
        this.orderVoList = orderVoList;
        handler = h;
    }

    public int getGroupCount() {
        return orderVoList.size();
    }

    /**
     * A group whose item list was set to null throws here rather than reporting zero children.
     */
    public int getChildrenCount(int groupPosition) {
        return orderVoList.get(groupPosition).getPuckGoodsOrders().size();
    }

    public Object getGroup(int groupPosition) {
        return orderVoList.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return orderVoList.get(groupPosition).getPuckGoodsOrders().get(childPosition);
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false: ids change whenever the
     * list is reordered.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(MrdApplication.getInstance()).inflate(R.layout.popfurnitureinstall_pick_up_group_item, null);
            holder.orderNoText = (TextView)convertView.findViewById(R.id.order_no_tv);
            holder.arrivalTimeText = (TextView)convertView.findViewById(R.id.arrival_time_tv);
            holder.superCarrierText = (TextView)convertView.findViewById(R.id.super_carrier_tv);
            holder.superCarrierLayout = (LinearLayout)convertView.findViewById(R.id.super_carrier_layout);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Every field is rebound on each call because a recycled convertView still holds another
        // group's text.
        PickGoodsOrdersVo goodsOrdersVo = orderVoList.get(groupPosition);

        holder.orderNoText.setText(goodsOrdersVo.getOrderId());
        holder.arrivalTimeText.setText(goodsOrdersVo.getArrivalTime());

        // The else branch sets VISIBLE explicitly because a recycled row may have been hidden for
        // an earlier group with no carrier.
        if(goodsOrdersVo.getLogisticsName() == null || "".equals(goodsOrdersVo.getLogisticsName())){
            holder.superCarrierLayout.setVisibility(View.GONE);
        }else{
            holder.superCarrierText.setText(goodsOrdersVo.getLogisticsName());
            holder.superCarrierLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(MrdApplication.getInstance()).inflate(R.layout.popfurnitureinstall_pick_up_child_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.pick_up_checkbox);
            holder.productNameText = (TextView)convertView.findViewById(R.id.good_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Final so that the listener created below captures exactly this child, even when the view
        // is later recycled for another item.
        final PickGoodOrder pickGoodOrder = orderVoList.get(groupPosition).getPuckGoodsOrders().get(childPosition);
        holder.productNameText.setText(pickGoodOrder.getProductName());
        // Detach the listener of a recycled view so it does not update the previous item
        holder.checkBox.setOnCheckedChangeListener(null);
        // The saved state is restored while no listener is attached, so restoring it neither
        // changes another item nor sends a message.
        holder.checkBox.setChecked(pickGoodOrder.isCheck());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The model is updated before the handler is notified, so whatever the message
                // triggers already sees the new value.
                pickGoodOrder.setCheck(isChecked);
                handler.sendEmptyMessage(100);
            }
        });

        return convertView;
    }

    /**
     * Returning true lets child rows receive click events.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        TextView orderNoText;
        TextView arrivalTimeText;
        TextView superCarrierText;
        LinearLayout superCarrierLayout;
    }

    class ChildViewHolder {
        CheckBox checkBox;
        TextView productNameText;
    }
}
