/*
 * Renders ScanOrderInfo rows showing the order number, order name, delivery number and scan time.
 * It uses a view holder so recycled rows skip inflation and view lookups. The items come from the
 * list and activity passed to the BaseAdapter superclass.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.ScanOrderInfo;

import java.util.List;

public class ScanOrderAdapter extends BaseAdapter<ScanOrderInfo>{

    public ScanOrderAdapter(List<ScanOrderInfo> mList, BaseActivity activity) {
        super(mList, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // A new row is inflated, and its four TextViews are cached in a ViewHold set as the view's
        // tag. A recycled row reads the holder back from that tag, so it must have been built by
        // this branch.
        if (convertView == null) {
            viewHold = new ViewHold();
            // Because the parent is null, the layout params on the item root in XML are not
            // applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.largedelivery_scan_order_item,null);
            viewHold.orderNoTv = (TextView) convertView.findViewById(R.id.order_no_tv);
            viewHold.orderNameTv = (TextView) convertView.findViewById(R.id.order_name_tv);
            viewHold.deliveryNoTv = (TextView) convertView.findViewById(R.id.delivery_no_tv);
            viewHold.scanTimeTv = (TextView) convertView.findViewById(R.id.scan_time_tv);
            convertView.setTag(viewHold);

        }else{
            viewHold = (ViewHold) convertView.getTag();
        }

        ScanOrderInfo scanOrderInfo = list.get(position);

        viewHold.orderNoTv.setText(scanOrderInfo.getOrderNo());
        viewHold.deliveryNoTv.setText(scanOrderInfo.getDeliveryNo());
        viewHold.scanTimeTv.setText(scanOrderInfo.getTime());
        viewHold.orderNameTv.setText(scanOrderInfo.getOrderName());
        return convertView;
    }

    class ViewHold{
        TextView orderNoTv; //订单号
        TextView orderNameTv; //订单名称
        TextView deliveryNoTv;//运单号
        TextView scanTimeTv;//扫描时间

    }
}
