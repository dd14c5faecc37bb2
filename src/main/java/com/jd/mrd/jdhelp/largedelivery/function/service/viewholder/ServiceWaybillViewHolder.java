/*
 * Shows the order-number header row of the service list by prefixing the entity's waybill code
 * with a fixed label; the view is found once in the constructor.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceEntity;

public class ServiceWaybillViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private TextView waybillText;

    public ServiceWaybillViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        bindViews();
    }

    private void bindViews() {
        waybillText = (TextView) rootView.findViewById(R.id.tv_waybill);
    }

    public void bind(RecyclerView.ViewHolder holder, int size, ServiceEntity entity) {
        // A null waybillCode prints as the text "null" through string concatenation.
        waybillText.setText("订单编号: " + entity.waybillCode);
    }
}
