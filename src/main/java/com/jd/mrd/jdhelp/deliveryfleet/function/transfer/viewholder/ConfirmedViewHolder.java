/*
 * Binds one confirmed transfer row. The constructor caches four TextViews, and bind fills them
 * from a TransWorkItemTransferSimpleDto. A tap anywhere on the row passes that dto to
 * IScanConfirmListener.onItemClick.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleDto;

public class ConfirmedViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private TextView transCodeView;
    private TextView driverCodeView;
    private TextView beginNameView;
    private TextView endNameView;

    private IScanConfirmListener listener;

    public ConfirmedViewHolder(View itemView, IScanConfirmListener listener) {
       super(itemView);
       this.rootView = itemView;
       this.listener = listener;
       initViews();
    }

    /**
     * Lookups run once per holder, so repeated bind calls on a recycled row do no view searches.
     */
    private void initViews() {
        transCodeView = rootView.findViewById(R.id.tv_trans_code);
        driverCodeView = rootView.findViewById(R.id.tv_driver_code);
        beginNameView = rootView.findViewById(R.id.tv_begin_name);
        endNameView = rootView.findViewById(R.id.tv_end_name);
    }

    public void bind(final TransWorkItemTransferSimpleDto dto) {
        transCodeView.setText("派车明细："+dto.transWorkItemCode);
        // This row shows the driver code; the unconfirmed row shows the driver name instead.
        driverCodeView.setText("发起司机："+dto.oldDriverCode);
        beginNameView.setText(dto.beginNodeName);
        endNameView.setText(dto.endNodeName);

        // The click handler is replaced on every bind, so a tap reports the dto currently bound
        // rather than the one bound when the holder was created.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener makes the tap do nothing.
                if (listener != null) {
                    listener.onItemClick(dto);
                }
            }
        });
    }
}
