/*
 * Map marker view that inflates a label layout and picks the label's background from an order
 * flag. count is fixed only by the two-argument constructor; when it is 40 or more, updateMarker
 * blanks the text and only the background icon shows.
 */
package com.jd.mrd.jdhelp.multistage.function.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.multistage.R;

public class MarkerView extends FrameLayout {

    private TextView label;
    /**
     * Stays 0 when the view is built without a count, so the text is then always shown.
     */
    private int count;

    /**
     * this(context) runs the inflating constructor first, and count is set afterwards.
     */
    public MarkerView(Context context, int count) {
        this(context);
        this.count = count;
    }

    public MarkerView(Context context) {
        this(context, null);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @SuppressWarnings("deprecation")
	public MarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.multistage_activity_dispatch_map_marker, this);
        label = (TextView) findViewById(R.id.tv_dispatch_map_marker);
    }

    public void updateMarker(String text, int flag) {
        // For example, count 39 shows the text and count 40 shows an empty label.
        if (count < 40) {
			label.setText(text);
		} else {
			label.setText("");
		}

        // Flags 1, 2 and 3 share the same normal icon, while 4, 5 and 6 each get their own. 4113
        // uses the start icon and sets the text to 11dp. Any other flag keeps the layout's own
        // background.
        switch (flag) {
            case 1:
                label.setBackgroundResource(R.drawable.multistage_dispatch_map_order_normal1_icon);
                break;
            case 2:
                label.setBackgroundResource(R.drawable.multistage_dispatch_map_order_normal1_icon);
                break;
            case 3:
                label.setBackgroundResource(R.drawable.multistage_dispatch_map_order_normal1_icon);
                break;
            case 4:
                label.setBackgroundResource(R.drawable.multistage_dispatch_map_order_get1_icon);
                break;
            case 5:
                label.setBackgroundResource(R.drawable.multistage_dispatch_map_order_ontime_icon);
                break;
            case 6:
                label.setBackgroundResource(R.drawable.multistage_dispatch_map_order_halfday_icon);
                break;
            case 4113:
                label.setBackgroundResource(R.drawable.multistage_dispatch_map_start_icon);
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                break;
        }
    }
}
