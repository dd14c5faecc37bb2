/*
 * Shows one scanned transfer code with its count and gives rows alternating background colours
 * based on that count.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

public class ScanViewHolder extends RecyclerView.ViewHolder {
    private TextView transCodeView;
    private TextView transNumView;
    private View rootView;

    public ScanViewHolder(View itemView) {
       super(itemView);
        this.rootView = itemView;
        initViews();
    }

    private void initViews() {
        transCodeView = rootView.findViewById(R.id.tv_trans_code);
        transNumView = rootView.findViewById(R.id.tv_trans_num);
    }

    public void bind(String transCode, int num) {
        transCodeView.setText(transCode);
        // Concatenating with "" turns the int into text; passing the int straight to setText would
        // be read as a string resource id.
        transNumView.setText(""+num);

        // Even counts get light grey and odd counts get white, so 1 is white, 2 grey and 3 white
        // again. Both branches set a colour, so a recycled row never keeps the previous one.
        if (num % 2 == 0) {
            rootView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
