/*
 * Feeds an expandable list where each group row is an Order (number, address, formatted promise
 * time, checkbox) and its children are that order's Goods (number and name). Group and child
 * counts are read from the current orders list, which setOrders replaces before a redraw.
 * Selection is kept in each Order's flag, and selectAll sets every flag and redraws. Clicking a
 * group's info text calls the activity, which gets the order from the view's tag.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Goods;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;

import java.util.List;

public class DispatchSingleOrderSimpleListAdapter extends BaseExpandableListAdapter {

    private BaseActivity activity;
    private LayoutInflater inflater;
    private List<Order> orders;

    public DispatchSingleOrderSimpleListAdapter(BaseActivity activity, List<Order> orders) {
        this.activity = activity;
        this.orders = orders;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list means no groups.
        return (null == this.orders) ? 0 : orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns zero for a null list, a null order, or a null or empty goods list, so such a
        // group expands to nothing.
        if (null == this.orders || null == this.orders.get(groupPosition) || null == this.orders.get(groupPosition).getGoodsList() || this.orders.get(groupPosition).getGoodsList().isEmpty()) {
            return 0;
        }
        return this.orders.get(groupPosition).getGoodsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (null == this.orders) ? null : orders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for the same null cases instead of reading from a missing list.
        if (null == this.orders || null == this.orders.get(groupPosition) || null == this.orders.get(groupPosition).getGoodsList()) {
            return null;
        }
        return this.orders.get(groupPosition).getGoodsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are indexes within their group, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.multistage_dispatch_order_simple_level_fist_item_layout, null);
            holder.orderIdText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_id_value);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_goods_address_value);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_goods_date_value);
            holder.choiceBox = (CheckBox) convertView.findViewById(R.id.cb_dispatch_order_item_choice);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_dispatch_single_order_item_info);
            // The activity handles clicks for every group row and finds the order from the tag set
            // below.
            holder.infoText.setOnClickListener(activity);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        Order order = this.orders.get(groupPosition);
        if (null != order) {
            // The tag is reset on every bind because a recycled group row may have shown another
            // order.
            holder.infoText.setTag(order);
            holder.orderIdText.setText(order.getOrderNo());
            holder.addressText.setText(order.getCustomerAddress());
            // A missing promise time clears the field so a recycled row does not show an older
            // order's time; otherwise the time's millisecond value is formatted by
            // DateUtil.formatTimestamp.
            if (null == order.getPromiseTime()) {
                holder.dateText.setText("");
            } else {
                holder.dateText.setText(DateUtil.formatTimestamp(Long.valueOf(order.getPromiseTime().getTime())));
            }

            holder.choiceBox.setChecked(order.isSelect());
        }

        return convertView;
    }

    @Override
    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (null == convertView) {
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.multistage_dispatch_order_simple_level_second_item_layout, null);
            holder.idText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_goods_id_value);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_goods_name_value);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // The child is read directly; the positions asked for come from getChildrenCount, which
        // returns zero when the goods list is missing.
        Goods goods = (Goods) this.orders.get(groupPosition).getGoodsList().get(childPosition);
        if (null != goods) {
            holder.idText.setText(goods.getGoodsNo());
            holder.nameText.setText(goods.getGoodsName());
        }
        return convertView;
    }

    @SuppressWarnings("unused")
    public void selectAll(boolean isAll) {
        if (null == this.orders) {
            return;
        }

        for (int i = 0; i < this.orders.size(); i++) {
            Order order = this.orders.get(i);
            if (null != order) {
                order.setSelect(isAll);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so clicks on goods rows reach the list's child listener.
        return true;
    }

    public class GroupHolder {
        public CheckBox choiceBox;
        public TextView infoText;
        public TextView orderIdText; // 订单号
        public TextView addressText; // 运单地址
        public TextView dateText; // 承诺送达时间

    }

    class ItemHolder {
        public TextView idText; // 商品编号
        public TextView nameText; // 商品名称
    }

}
