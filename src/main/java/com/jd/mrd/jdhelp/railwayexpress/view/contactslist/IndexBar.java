/*
 * Gives this package its own IndexBar name for the airline express IndexBar; both constructors
 * hand their arguments straight to the parent, which does all the drawing and touch work.
 */
package com.jd.mrd.jdhelp.railwayexpress.view.contactslist;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.jd.mrd.jdhelp.airlineexpress.view.contactslist.IndexBar（这里的页面和布局用这个名字）
 */
public class IndexBar extends com.jd.mrd.jdhelp.airlineexpress.view.contactslist.IndexBar {

    public IndexBar(Context context) {
        super(context);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
