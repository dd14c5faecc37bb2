/*
 * Shows a map marker as a label with an order number and picks its background image from a numeric
 * order status. The constructors only inflate the layout and find the label, so showMarker must be
 * called afterwards to give the marker its text and look.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.multistage.R;

public class MarkerView extends FrameLayout {
    private TextView markerText;

    public MarkerView(Context context) {
        this(context, null);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        // Both shorter constructors lead into the three-argument one, so the layout is inflated
        // once, whichever constructor is used.
        this(context, attrs, -1);
    }

    public MarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.multistage_activity_dispatch_map_marker, this);
        markerText = (TextView) findViewById(R.id.tv_dispatch_map_marker);
    }

    public void showMarker(String orderNo, int orderStatus) {
        //订单号
        markerText.setText(orderNo);
        // Status 4 picks the replace icon, 5 the on-time icon and 1 the normal icon. 4113 picks
        // the start icon and sets the text to 11dp. Any other value leaves the background and text
        // size as they were before the call.
        switch (orderStatus) {
            case 5:
            case 1://常规
            case 4://改派
                if (orderStatus == 4) {
                    markerText.setBackgroundResource(R.drawable.multistage_dispatch_map_order_replace_icon);
                } else if (orderStatus == 5) {
                    markerText.setBackgroundResource(R.drawable.multistage_dispatch_map_order_ontime_icon);
                } else {
                    markerText.setBackgroundResource(R.drawable.multistage_dispatch_map_order_normal_icon);
                }
                break;
            case 4113:
                markerText.setBackgroundResource(R.drawable.multistage_dispatch_map_start_icon);
                markerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                break;
            default:
                break;
        }
    }
}
