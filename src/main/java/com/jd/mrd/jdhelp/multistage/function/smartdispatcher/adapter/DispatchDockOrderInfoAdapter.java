/*
 * Binds a list of OrderWithDockNum entries into list rows that show the dock number, order number,
 * trimmed customer address, promise time and a selection checkbox. getView reuses inflated rows
 * through a ViewHolder kept as the row's tag. Each row's info text carries its entry as a tag and
 * sends clicks to the hosting activity. selectAll writes the selection flag into each entry's
 * order and then redraws, so checkbox state is held in the order objects and not in the views.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.OrderWithDockNum;

import java.util.ArrayList;
import java.util.List;

public class DispatchDockOrderInfoAdapter extends android.widget.BaseAdapter {

    // 父类activity的引用
    private BaseActivity activity;
    // 实体类的list的集合
    private List<OrderWithDockNum> orders;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, so later changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    public DispatchDockOrderInfoAdapter(BaseActivity activity, List<OrderWithDockNum> orders) {
        this.activity = activity;
        this.orders = orders;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing instead of reading a
        // missing list.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        if (orders == null) {
            orders = new ArrayList<OrderWithDockNum>();
        }
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its child views; a recycled row gets the
        // same lookups back from its tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.multistage_dispatch_order_info_item, null);
            holder.choiceBox = (CheckBox) convertView.findViewById(R.id.cb_dispatch_order_item_choice);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_dispatch_single_order_item_info);
            holder.platformNumText = (TextView) convertView.findViewById(R.id.dispatch_platform_num_value_tv);
            holder.orderIdText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_id_value);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_goods_address_value);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_dispatch_order_info_goods_date_value);
            // One listener, the activity, serves every row, so it is attached once at inflation;
            // which entry was clicked comes from the tag set during binding.
            holder.infoText.setOnClickListener(activity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderWithDockNum orderWithDockNum = this.orders.get(position);
        // A null entry skips binding, so the row keeps whatever text it showed before.
        if (null != orderWithDockNum) {
            // The tag is reset on every bind because a recycled row may still carry the entry it
            // showed earlier.
            holder.infoText.setTag(orderWithDockNum);
            holder.platformNumText.setText(orderWithDockNum.getDockNum());
            holder.orderIdText.setText(orderWithDockNum.getOrder().getOrderNo());
            holder.addressText.setText(orderWithDockNum.getOrder().getCustomerAddress().trim());
            holder.dateText.setText(orderWithDockNum.getOrder().getPromiseTimeStr());
            holder.choiceBox.setChecked(orderWithDockNum.getOrder().isSelect());
        }
        return convertView;
    }

    public static class ViewHolder {
        public CheckBox choiceBox;
        public TextView infoText;
        public TextView platformNumText; // 订单使用的月台号
        public TextView orderIdText; // 订单号
        public TextView addressText; // 运单地址
        public TextView dateText; // 承诺送达时间
    }

    /**
     * Every non-null entry's order gets the same flag (true selects all, false clears all), then
     * visible rows are rebound so their checkboxes match.
     */
    public void selectAll(boolean isAll) {
        if (this.orders == null) {
            return;
        } else {
            for (int i = 0; i < this.orders.size(); i++) {
                OrderWithDockNum order = this.orders.get(i);
                if (null != order) {
                    order.getOrder().setSelect(isAll);
                }
            }
            notifyDataSetChanged();
        }
    }

}
