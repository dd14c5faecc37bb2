/*
 * Binds one transfer awaiting confirmation, a TransWorkItemTransferSimpleDto. The row shows the
 * initiating driver's name, the plate, the item code, the endpoints and a checkbox that mirrors
 * dto.isChecked. Tapping the content area flips the checkbox and dto.isChecked together, so the
 * selection is kept in the dto and survives recycling. The scan-confirm control passes the dto to
 * IScanConfirmListener.onScanConfirm.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleDto;

public class UnConfirmViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private CheckBox checkBox;
    private View contentLayout;
    private TextView transCodeView;
    private TextView driverCodeView;
    private TextView driverLicenseView;
    private TextView beginNameView;
    private TextView endNameView;
    private TextView scanConfirmView;
    private IScanConfirmListener listener;

    public UnConfirmViewHolder(View itemView, IScanConfirmListener listener) {
       super(itemView);
       this.rootView = itemView;
       this.listener = listener;
        initViews();
    }

    private void initViews() {
        driverCodeView = rootView.findViewById(R.id.tv_driver_code);
        scanConfirmView = rootView.findViewById(R.id.tv_scan_confirm);
        driverLicenseView = rootView.findViewById(R.id.tv_driver_license);
        contentLayout = rootView.findViewById(R.id.layout_content);
        checkBox = rootView.findViewById(R.id.checkbox_transfer_check);

        transCodeView = rootView.findViewById(R.id.tv_trans_code);
        beginNameView = rootView.findViewById(R.id.tv_begin_name);
        endNameView = rootView.findViewById(R.id.tv_end_name);
    }

    public void bind(final TransWorkItemTransferSimpleDto dto) {
        driverCodeView.setText("发起司机："+dto.oldDriverName);
        driverLicenseView.setText("车牌："+dto.oldVehicleNumber);

        transCodeView.setText("派车明细："+dto.transWorkItemCode);
        beginNameView.setText(dto.beginNodeName);
        endNameView.setText(dto.endNodeName);

        // Restores the checkbox from the dto on each bind; a reused holder would otherwise show
        // the previous item's state.
        checkBox.setChecked(dto.isChecked);

        // Replaced on each bind so the confirm tap reports the dto now shown; with no listener the
        // tap is ignored.
        scanConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onScanConfirm(dto);
                }
            }
        });

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the widget's state and writes the flipped value to both the dto and the
                // checkbox: unchecked becomes dto.isChecked true with the box checked.
                boolean check = checkBox.isChecked();
                dto.isChecked = !check;
                checkBox.setChecked(!check);
            }
        });
    }
}
