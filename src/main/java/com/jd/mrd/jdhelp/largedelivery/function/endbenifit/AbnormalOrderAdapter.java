/*
 * Fills each row of the delayed-order list from a DeliveryOuttimeOrderInfo. It reuses recycled row
 * views through a ViewHandler kept in the view's tag, so findViewById runs only when a row is
 * first inflated.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.DeliveryOuttimeOrderInfo;

import java.util.List;

public class AbnormalOrderAdapter extends BaseAdapter<DeliveryOuttimeOrderInfo> {

    /**
     * False labels the time as a delivery time and true labels it as a pickup time. It is fixed
     * for the adapter's lifetime.
     */
    private boolean isPickup;

    public AbnormalOrderAdapter(List<DeliveryOuttimeOrderInfo> list, BaseActivity activity, boolean isPickup) {
        super(list, activity);
        this.isPickup = isPickup;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        ViewHandler holder;
        // A null view means no recycled row is available. Otherwise the holder stored at inflation
        // is read back.
        if (view == null) {
            view = inflater.inflate(R.layout.largedelivery_activity_aberrant_order_item, null);
            holder = new ViewHandler();
            holder.createTimeTv = (TextView) view.findViewById(R.id.create_time_tv);
            holder.timeNameTv = (TextView) view.findViewById(R.id.time_name_tv);
            holder.illegalNoTv = (TextView) view.findViewById(R.id.illegal_no_tv);
            holder.eventDescTv = (TextView) view.findViewById(R.id.event_desc_tv);
            holder.eventIdTv = (TextView) view.findViewById(R.id.event_id_tv);
            view.setTag(holder);
        } else holder = (ViewHandler) view.getTag();
        DeliveryOuttimeOrderInfo item = list.get(position);
        // The label must be set on every bind, because recycled rows keep their old text.
        if (isPickup) holder.timeNameTv.setText("取件时间：");
        else holder.timeNameTv.setText("妥投时间：");
        holder.createTimeTv.setText(item.getDeliveryTime());
        // Concatenating with "" turns the order number into a string for setText. A null value
        // shows as "null".
        holder.eventIdTv.setText(item.getOrderNo() + "");
        return view;
    }

    class ViewHandler {
        TextView createTimeTv;
        TextView illegalNoTv;
        TextView eventDescTv;
        TextView eventIdTv;
        TextView timeNameTv;
    }
}
