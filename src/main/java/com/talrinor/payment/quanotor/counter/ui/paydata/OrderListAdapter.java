/*
 * Adapts a list of GoodsInfo into label and description rows for the order section of the payment
 * success page. A row whose label equals the coupon-info string shows its description in red;
 * every other row gets the normal text color.
 */
package com.talrinor.payment.quanotor.counter.ui.paydata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.GoodsInfo;
import com.talrinor.payment.quanotor.widget.BaseListAdapter;

import java.util.List;

/**
 * <p>description：订单信息list的adapter</p>
 */
public class OrderListAdapter extends BaseListAdapter<GoodsInfo> {
    public OrderListAdapter(Context context, List<GoodsInfo> datas) {
        super(context);
        setData(datas);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates a new one only otherwise; a null
        // parent is why the InflateParams lint warning is suppressed.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jdpay_pay_success_order_item,  null);
        }
        GoodsInfo goodsInfo = (GoodsInfo) getItem(position);
        // A null item returns the row unchanged, so a recycled row would keep the previous item's
        // text.
        if(goodsInfo == null) {
            return convertView;
        }
        ((TextView)findChildView(convertView, R.id.laber_txt)).setText(goodsInfo.label);
        ((TextView)findChildView(convertView, R.id.desc_txt)).setText(goodsInfo.desc);
        // Color is set in both branches because recycled rows would otherwise keep red from an
        // earlier coupon row.
        if(mContext.getResources().getString(R.string.pay_success_coupon_info).equals(goodsInfo.label)) {
            ((TextView)findChildView(convertView, R.id.desc_txt)).setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            ((TextView)findChildView(convertView, R.id.desc_txt)).setTextColor(mContext.getResources().getColor(R.color.jdpay_success_laber_txt));
        }

        return convertView;
    }
}
