/*
 * Renders PayWayInfo entries as rows with a description, an optional pay-way description and a
 * remark. Tapping a row passes that row's PayWayInfo to the presenter's onPayWayClick. Data
 * arrives through setPayWays, which keeps the given list by reference. Until then the adapter
 * reports zero rows.
 */
package com.talrinor.payment.quanotor.paymentsettings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.PayWayInfo;
import com.talrinor.payment.quanotor.util.ListUtils;

import java.util.ArrayList;

/**
 * Description: 展示支付方式列表适配器
 */
public class PayWayAdapter extends BaseAdapter {


    private Context context;
    /**
     * Null until the first non-null setPayWays call.
     */
    private ArrayList<PayWayInfo> payWays;
    private LayoutInflater inflater;
    /**
     * Holds the presenter; of its methods, only onPayWayClick is called here.
     */
    private PaySetPayWayContract.PaySetPayWayPresenter listener;

    public PayWayAdapter(Context mContext, PaySetPayWayContract.PaySetPayWayPresenter listener) {
        context = mContext;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    private void bindClick(PayWayViewHolder holder, final PayWayInfo payWayInfo) {
        // A new listener is bound on every getView call, because a recycled row must report the
        // PayWayInfo of its current position, not the one it was first created for.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayWayClick(payWayInfo);
            }
        });
    }

    public void setPayWays(ArrayList<PayWayInfo> payWayInfos) {
        // A null argument is ignored, so the list cannot be cleared that way. An empty list is
        // accepted and gives a count of 0.
        if (payWayInfos != null) {
            payWays = payWayInfos;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(payWays)) {
            return 0;
        } else {
            return payWays.size();
        }

    }

    @Override
    public Object getItem(int position) {
        if (ListUtils.isEmpty(payWays)) {
            return null;
        } else {
            return payWays.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        // Each row's id equals its position.
        return position;
    }

    @Override
    public View getView(int position, View rootView, ViewGroup parent) {
        // Needs payWays to be non-null; the ListView calls getView only for positions below
        // getCount, which is 0 while the list is null.
        final PayWayInfo payWayInfo = payWays.get(position);
        PayWayViewHolder holder;

        if (rootView == null) {
            holder = new PayWayViewHolder();
            // Inflated with a null root, so the layout params declared on the item's root element
            // are ignored.
            rootView = inflater.inflate(R.layout.jdpay_pay_set_payway_listview_item, null);
            holder.itemLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_paysetpayway_item);
            holder.descText = (TextView) rootView.findViewById(R.id.jdpay_paysetpayway_item_des);
            holder.payWayDescText = (TextView) rootView.findViewById(R.id.jdpay_paysetpayway_item_paywaydesc);
            holder.remarkText = (TextView) rootView.findViewById(R.id.jdpay_pay_set_payway_item_remark);
            rootView.setTag(holder);
        } else {
            holder = (PayWayViewHolder) rootView.getTag();
        }

        // Both branches set the text, because a recycled holder still carries the previous row's
        // values. A row whose remark was once "x" must be blanked when bound to an entry without a
        // remark.
        if (!TextUtils.isEmpty(payWayInfo.getDesc())) {
            holder.descText.setText(payWayInfo.getDesc());
        } else {
            holder.descText.setText("");
        }

        // The pay-way description is hidden instead of blanked, so a row without one takes up no
        // space for it.
        if (!TextUtils.isEmpty(payWayInfo.getPayWayDesc())) {
            holder.payWayDescText.setVisibility(View.VISIBLE);
            holder.payWayDescText.setText(payWayInfo.getPayWayDesc());
        } else {
            holder.payWayDescText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(payWayInfo.getRemark())) {
            holder.remarkText.setText(payWayInfo.getRemark());
        } else {
            holder.remarkText.setText("");
        }
        bindClick(holder, payWayInfo);
        return rootView;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    public static class PayWayViewHolder {
        public LinearLayout itemLayout;
        public TextView descText;
        public TextView payWayDescText;
        public TextView remarkText;
    }
}
