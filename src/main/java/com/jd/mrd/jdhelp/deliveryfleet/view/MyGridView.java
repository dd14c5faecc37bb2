/*
 * A subclass that forwards its three constructors to the shared grid view so layouts here can use
 * it under this package name.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.jd.mrd.jdhelp.view.MyGridView（这里的页面和布局用这个名字）
 */
public class MyGridView extends com.jd.mrd.jdhelp.view.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
