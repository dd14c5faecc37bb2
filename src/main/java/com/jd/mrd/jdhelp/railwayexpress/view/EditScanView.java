/*
 * Subclass that adds nothing to the airline EditScanView and only forwards its two constructors.
 */
package com.jd.mrd.jdhelp.railwayexpress.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.jd.mrd.jdhelp.airlineexpress.view.EditScanView（这里的页面和布局用这个名字）
 */
public class EditScanView extends com.jd.mrd.jdhelp.airlineexpress.view.EditScanView {

    public EditScanView(Context context) {
        super(context);
    }

    /**
     * The (Context, AttributeSet) constructor is the one layout inflation uses for views declared
     * in XML.
     */
    public EditScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
