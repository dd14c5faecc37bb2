/*
 * Drives one list view that switches between showing vehicles (Dispatcher) and orders. listMode
 * chooses which list getCount, getItem and getView read; setOrders switches to order mode and
 * setDispatchers back to vehicle mode, and each redraws. Both lists are kept while the mode
 * changes, so switching back shows the earlier list without reloading it. Each mode has its own
 * layout and holder class, and the info text of every row sends clicks to the activity with the
 * Dispatcher or Order as its tag.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherScrollMainActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Dispatcher;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;

import java.util.List;

/**
 * @desc 车辆列表与订单列表两种模式的适配器
 */
@SuppressWarnings("unused")
public class DispatchScrollMainListAdapter extends android.widget.BaseAdapter {

    // 父类activity的引用
    private SmartDispatcherScrollMainActivity activity;
    // 实体类的list的集合
    private List<Dispatcher> dispatchers;
    private LayoutInflater inflater;
    // 订单
    private List<Order> orders;
    // listview的模式：0为车辆，1为订单
    public int listMode;

    public DispatchScrollMainListAdapter(SmartDispatcherScrollMainActivity activity, List<Dispatcher> dispatchers) {
        this.activity = activity;
        this.dispatchers = dispatchers;
        this.inflater = LayoutInflater.from(activity);
        // A new adapter starts in vehicle mode.
        this.listMode = 0;
    }

    /**
     * Only the order list and the mode change; the dispatcher list is left in place for a later
     * switch back.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
        listMode = 1;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void setDispatchers(List<Dispatcher> dispatchers) {
        this.dispatchers = dispatchers;
        listMode = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the list view give a recycled row only to the mode that created it,
        // so the CarHolder and OrderHolder casts on getTag match the layout.
        return 2; // 一共有1+1=2种类型的item，
    }

    @Override
    public int getItemViewType(int position) {
        // Every row in one mode shares a type, so the type is simply the mode value.
        return listMode;
    }

    @Override
    public int getCount() {
        // Counts come from the current mode's list only; with 3 dispatchers and 10 orders, order
        // mode shows 10 rows.
        if (1 == listMode) {
            return (null == this.orders) ? 0 : orders.size();
        }
        return (null == this.dispatchers) ? 0 : dispatchers.size();
    }

    @Override
    public Object getItem(int position) {
        if (1 == listMode) {
            // A null list gives a null item instead of reading from a missing list.
            return (null == this.orders) ? null : orders.get(position);
        }
        return (null == this.dispatchers) ? null : dispatchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The builder is chosen by mode; each one inflates and casts its own holder type.
        switch (listMode) {
            case 0: // 车辆
                convertView = getCarView(position, convertView, parent);
                break;
            case 1: // 订单
                convertView = getOrderView(position, convertView, parent);
                break;
        }
        return convertView;
    }

    /**
     * Both lists are updated whatever the mode, so after switching modes the other list shows the
     * same selection state.
     */
    public void selectAll(boolean isAll) {
        if (null != orders) {
            for (int i = 0; i < orders.size(); i++) {
                Order order = orders.get(i);
                if (null != order) {
                    order.setSelect(isAll);
                }
            }
        }
        if (null != dispatchers) {
            for (int i = 0; i < dispatchers.size(); i++) {
                Dispatcher dispatcher = dispatchers.get(i);
                if (null != dispatcher) {
                    // Dispatchers are changed through selectDis and not a plain setter.
                    dispatcher.selectDis(isAll);
                }
            }
        }
        // One redraw after both loops updates every visible checkbox.
        notifyDataSetChanged();
    }

    /**
     * 获取车辆的ItemView
     */
    @SuppressWarnings("ConstantConditions")
    private View getCarView(int position, View convertView, ViewGroup parent) {
        CarHolder carHolder;
        if (null == convertView) {
            carHolder = new CarHolder();
            convertView = inflater.inflate(R.layout.multistage_activity_dispatch_car_order_listview_item, null);
            carHolder.idText = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_id_value);
            carHolder.choiceOrderText = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_choice_order);
            carHolder.totalOrderText = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_total_order);
            carHolder.choiceGoodsText = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_choice_goods);
            carHolder.totalGoodsText = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_total_goods);
            carHolder.platformNumText = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_platform_num_value);
            carHolder.infoText = (TextView) convertView.findViewById(R.id.tv_dispatch_car_order_item_info);
            carHolder.choiceBox = (CheckBox) convertView.findViewById(R.id.cb_dispatch_car_item_choice);
            // The activity handles clicks for all vehicle rows and finds the dispatcher through
            // the tag set during binding.
            carHolder.infoText.setOnClickListener(activity);
            convertView.setTag(carHolder);
        } else {
            carHolder = (CarHolder) convertView.getTag();
        }
        Dispatcher dispatcher = this.dispatchers.get(position);
        if (null != dispatcher) {
            // The row index is written into the dispatcher on every bind, so it follows the
            // dispatcher's current place in the list.
            dispatcher.setPosition(position);
            carHolder.idText.setText(dispatcher.getDispatchNo());
            // Counts are concatenated into strings because setText with an int would be read as a
            // resource id.
            carHolder.choiceOrderText.setText(dispatcher.getOrderChoiceCount() + "");
            // The total wording comes from format strings held by the activity, with the count
            // filled in here.
            carHolder.totalOrderText.setText(String.format(activity.bottomOrderFormat, dispatcher.getOrderCount()));
            carHolder.choiceGoodsText.setText(dispatcher.getGoodsChoiceCount() + "");
            carHolder.totalGoodsText.setText(String.format(activity.bottomGoodsFormat, dispatcher.getGoodsCount()));
            carHolder.platformNumText.setText(dispatcher.getDockNo());
            // 将数据放在view中
            carHolder.infoText.setTag(dispatcher);
            carHolder.choiceBox.setTag(dispatcher);
            // The checkbox mirrors isSelect on each bind, so selection lives in the Dispatcher and
            // not in the recycled view.
            carHolder.choiceBox.setChecked(dispatcher.isSelect());
        }
        return convertView;
    }

    /**
     * 获取订单的ItemView
     */
    @SuppressWarnings("ConstantConditions")
    private View getOrderView(int position, View convertView, ViewGroup parent) {
        OrderHolder orderHolder;
        if (null == convertView) {
            orderHolder = new OrderHolder();
            convertView = inflater.inflate(R.layout.multistage_dispatch_order_simple_level_fist_item_layout, null);
            orderHolder.orderIdText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_id_value);
            orderHolder.addressText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_goods_address_value);
            orderHolder.dateText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_goods_date_value);
            orderHolder.choiceBox = (CheckBox) convertView.findViewById(R.id.cb_dispatch_order_item_choice);
            orderHolder.infoText = (TextView) convertView.findViewById(R.id.tv_dispatch_single_order_item_info);
            orderHolder.infoText.setOnClickListener(activity);
            convertView.setTag(orderHolder);
        } else {
            orderHolder = (OrderHolder) convertView.getTag();
        }
        Order order = this.orders.get(position);
        if (null != order) {
            // The tag is reset on every bind because the row may have been recycled from another
            // order.
            orderHolder.infoText.setTag(order);
            orderHolder.orderIdText.setText(order.getOrderNo());
            orderHolder.addressText.setText(order.getCustomerAddress());
            orderHolder.dateText.setText(order.getPromiseTimeStr());
            orderHolder.choiceBox.setChecked(order.isSelect());
        }
        return convertView;
    }

    public final class CarHolder {
        public TextView idText; // 车辆号
        public TextView choiceOrderText; // 已选择订单
        public TextView totalOrderText; // 总的订单数
        public TextView choiceGoodsText; // 已选择商品数
        public TextView totalGoodsText; // 总的商品数
        public TextView platformNumText; // 月台号
        public TextView infoText;
        public CheckBox choiceBox;
    }

    public class OrderHolder {
        public CheckBox choiceBox;
        public TextView infoText;
        public TextView orderIdText; // 订单号
        public TextView addressText; // 运单地址
        public TextView dateText; // 承诺送达时间
    }

}
