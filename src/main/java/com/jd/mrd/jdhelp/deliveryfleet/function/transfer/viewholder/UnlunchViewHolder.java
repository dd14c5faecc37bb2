/*
 * Binds one dispatch item not yet launched, a TransWorkSimpleItemDto, showing its code and
 * endpoints beside a checkbox. A tap anywhere on the row flips dto.isChecked and copies it to the
 * checkbox. The selection therefore lives in the dto, and there is no listener.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkSimpleItemDto;

public class UnlunchViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private CheckBox checkBox;
    private TextView transCodeView;
    private TextView beginNameView;
    private TextView endNameView;

    public UnlunchViewHolder(View itemView) {
       super(itemView);
        this.rootView = itemView;
        initViews();
    }

    private void initViews() {
        checkBox = rootView.findViewById(R.id.checkbox_apply_check);
        transCodeView = rootView.findViewById(R.id.tv_trans_code);
        beginNameView = rootView.findViewById(R.id.tv_begin_name);
        endNameView = rootView.findViewById(R.id.tv_end_name);
    }

    public void bind(final TransWorkSimpleItemDto dto) {
        transCodeView.setText("派车明细："+dto.transWorkItemCode);
        // Restores the checkbox from the dto on every bind so recycled rows show the right
        // selection.
        checkBox.setChecked(dto.isChecked);
        beginNameView.setText(dto.beginNodeName);
        endNameView.setText(dto.endNodeName);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dto is flipped first and the widget follows it, so the dto holds the
                // selection: false becomes true and the box is checked.
                dto.isChecked = !dto.isChecked;
                checkBox.setChecked(dto.isChecked);
            }
        });
    }
}
