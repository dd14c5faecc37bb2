/*
 * A PopupWindow subclass whose two constructors pass the context, attributes and optional default
 * style to PopupWindow and keep the context; it adds no behaviour of its own.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class PhotoWindows extends PopupWindow
{
    private Context context;
    
    public PhotoWindows(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    
    public PhotoWindows(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }
    
}
