/*
 * Renders each bill as a row with its code, a bracketed status, an optional abnormal badge, the
 * destination and a formatted update time. Rows are reused through a holder stored in the view
 * tag, so every branch sets both the text and the style it changes.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tc.R;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {
    private List<BusinessBillInfo> orderList;
    private LayoutInflater inflater;

    private Context context;

    /**
     * Keeps the caller's list, so its changes show after notifyDataSetChanged.
     */
    public MyOrderListAdapter(Context context, List<BusinessBillInfo> orderList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_myorder_list_item, null);       
            holder.orderIdView = (TextView) convertView.findViewById(R.id.tv_myorder_list_item_orderid);
            holder.destinationView = (TextView) convertView.findViewById(R.id.tv_myorder_list_item_destination);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_myorder_list_item_order_state);
            holder.exceptionView =(TextView) convertView.findViewById(R.id.tv_myorder_list_item_order_ex_tv);
            holder.dateTimeView = (TextView) convertView.findViewById(R.id.tv_myorder_list_item_datetime);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.orderIdView.setText(orderList.get(position).getBusinessBill());


        String orderstate =  orderList.get(position).getStatusDesc();
        // The status is wrapped in full-width brackets; a null description shows as the text null
        // inside them.
        holder.stateView.setText("【" + orderstate + "】");
        
        // Only this one status text gets the first colour; every other status, including null,
        // gets the second, and both branches set a colour so reused rows do not carry over the old
        // one.
        if ("已上架".equals(orderstate))
        {
            holder.stateView.setTextColor(context.getResources().getColorStateList(R.color.listview_item_text));
        }
        else
        {
            holder.stateView.setTextColor(context.getResources().getColorStateList(R.color.listview_item_value_text));
        }
        Integer status = orderList.get(position).getAbnormalStatus(); 
        // A null or 0 abnormal status clears the badge text and its padding so it takes no space;
        // any other value shows the description with padding 10, 5, 10, 5 pixels.
        if (status == null || status == 0)
        {
            holder.exceptionView.setText("");
            holder.exceptionView.setPadding(0, 0, 0, 0);
        }
        else
        {
            String abnormalStatusDesc = orderList.get(position).getAbnormalStatusDesc();
            holder.exceptionView.setText(abnormalStatusDesc);
            holder.exceptionView.setPadding(10, 5, 10, 5);
        }
        holder.destinationView.setText(orderList.get(position).getDestOrgDesc());
        // A null update time clears the field so a reused row does not show another bill's time.
        if (orderList.get(position).getStatusUpdateTime() != null)
        {
            // The pattern has three spaces between date and time, and a new formatter is built on
            // every bind.
            String timeStr = new SimpleDateFormat("yyyy-MM-dd   HH:mm").format(orderList.get(position).getStatusUpdateTime());
            holder.dateTimeView.setText(timeStr);
        }
        else
        {
            holder.dateTimeView.setText("");
        }
        return convertView;
    }

    /* 记录TextView */
    public final class ViewHolder
    {
        /** 订单号 **/
        TextView orderIdView;
        /** 目的地 **/
        TextView destinationView;
        /** 订单状态 **/
        TextView stateView;
        /** 订单异常 **/
        TextView exceptionView;
        /** 订单DateTime **/
        TextView dateTimeView;

    }
}
