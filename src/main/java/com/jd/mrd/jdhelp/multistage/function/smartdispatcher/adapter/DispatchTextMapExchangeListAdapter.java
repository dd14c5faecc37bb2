/*
 * Lists orders for a text map, each row showing a marker with a number and a background chosen by
 * order type, the order number, the old and new address, the estimated time and, for order types 5
 * and 6, a reservation time. It plugs into the local base adapter: the createViewHolder and
 * bindViewHolder overrides forward to inflateViewHolder and bindItem. The orders go to the base
 * constructor and are read back through getItem and getItems. Clicking a row's info text calls the
 * activity with the order as its tag.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;

import java.util.List;

/**
 * @desc 文字地图 调度推荐
 */
@SuppressWarnings("unused")
public class DispatchTextMapExchangeListAdapter extends BaseAdapter {

    private BaseActivity activity; // 父类activity

    @Override
    public BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return inflateViewHolder(inflater, viewType);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because createViewHolder only makes this class's ViewHolder.
        bindItem((ViewHolder) holder, position); // 第二个参数，表示的是索引角标
    }

    public DispatchTextMapExchangeListAdapter(BaseActivity activity, List<Order> orders) {
        // The order list is handed to the base class; this class keeps no list of its own.
        super(orders);
        this.activity = activity;
    }

    public ViewHolder inflateViewHolder(LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.multistage_activity_dispatch_text_map_item, null);
        return new ViewHolder(view);
    }

    @SuppressWarnings("ConstantConditions")
    public void bindItem(ViewHolder holder, int position) {
        Order order = (Order) getItem(position);

        holder.infoText.setTag(order);
        // The listener and tag are set on every bind, since holder creation here does not attach
        // them.
        holder.infoText.setOnClickListener(activity);

        holder.orderIdText.setText(order.getOrderNo());
        holder.addressText.setText(order.getCustomerAddress());

        bindMarker(position, order.getOrderType(), holder.typeText);
        holder.newAddressText.setText(order.getCustomerNewAddress());
        holder.estimatedTimeText.setText(order.getEstimatedTime());

        // Types 5 and 6 are the reservation kinds also marked in bindMarker. Any other type hides
        // both the key and the value with GONE, so the row closes up and a recycled row cannot
        // keep an old reservation time.
        if (order.getOrderType() == 5 || order.getOrderType() == 6) {
            holder.reservationKeyText.setVisibility(View.VISIBLE);
            holder.reservationValueText.setVisibility(View.VISIBLE);
            holder.reservationValueText.setText(order.getPromiseTimeStr());
        } else {
            holder.reservationKeyText.setVisibility(View.GONE);
            holder.reservationValueText.setVisibility(View.GONE);
        }
    }

    public void bindMarker(int position, int orderType, TextView typeText) {
        // Numbering depends on the size of the whole list: with 40 orders the first row shows "1";
        // with 41 every marker is blank.
        if (this.getItems().size() <= 40) {
            // Concatenated into a string because setText with an int is read as a resource id.
            typeText.setText((position + 1) + "");
        } else {
            typeText.setText("");
        }

        // Types 1 to 3 share the normal background and 4 has its own; any other type leaves
        // whatever background the view already had.
        switch (orderType) {
            case 1:
                typeText.setBackgroundResource(R.drawable.multistage_dispatch_text_map_order_normal);
                break;
            case 2:
                typeText.setBackgroundResource(R.drawable.multistage_dispatch_text_map_order_normal);
                break;
            case 3:
                typeText.setBackgroundResource(R.drawable.multistage_dispatch_text_map_order_normal);
                break;
            case 4:
                typeText.setBackgroundResource(R.drawable.multistage_dispatch_text_map_order_get_icon);
                break;
            case 5: // 预约单－准时达
                typeText.setBackgroundResource(R.drawable.multistage_dispatch_text_map_order_ontime);
                break;
            case 6: // 预约单－半日达
                typeText.setBackgroundResource(R.drawable.multistage_dispatch_text_map_order_halfday);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    class ViewHolder extends BaseViewHolder {
        TextView infoText;
        TextView typeText; // 标记文字
        TextView orderIdText; // 订单号
        TextView addressText; // 运单地址
        TextView newAddressText; // 新地址
        TextView estimatedTimeText; // 估计达到时间
        TextView reservationKeyText; // 预约单中用到的key
        TextView reservationValueText; // 预约送达时间

        /**
         * All child views are looked up once when the holder is created, so binding only sets
         * values.
         */
        protected ViewHolder(View view) {
            super(view);
            infoText = (TextView) view.findViewById(R.id.tv_dispatch_text_map_order_item_info);
            typeText = (TextView) view.findViewById(R.id.tv_dispatch_text_map_type);
            orderIdText = (TextView) view.findViewById(R.id.tv_dispatch_order_info_id_value);
            addressText = (TextView) view.findViewById(R.id.tv_dispatch_order_info_goods_address_value);
            newAddressText = (TextView) view.findViewById(R.id.tv_dispatch_order_goods_address_value);
            estimatedTimeText = (TextView) view.findViewById(R.id.tv_dispatch_order_goods_send_value);
            reservationKeyText = (TextView) view.findViewById(R.id.tv_dispatch_order_reservation_key);
            reservationValueText = (TextView) view.findViewById(R.id.tv_dispatch_order_reservation_value);
        }
    }

}
