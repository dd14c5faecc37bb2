// Stand-in for the camera scan library (com.jd.mrd.scan, not available here): this host has no camera, so
// CaptureActivity takes the code from a text field; this file is its viewfinder.
package com.jd.mrd.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The scan screen's viewfinder. This host has no camera, so it only shows the text that belongs
 * in the scan rectangle.
 */
public class ViewfinderView extends TextView {

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Text shown with the scan rectangle. */
    public void setScanRectTextValue(String text) {
        if (text != null && text.trim().length() > 0) {
            setText(text);
        }
    }
}
