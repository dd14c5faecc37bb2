/*
 * Subclass that only forwards both view constructors, so the layouts and screens in this package
 * can use the same keyboard under this class name.
 */
package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.quanotor.payment.generalflow.widget.CPSecurityKeyBoard（这里的页面和布局用这个名字）
 */
public class CPSecurityKeyBoard extends com.quanotor.payment.generalflow.widget.CPSecurityKeyBoard {

    public CPSecurityKeyBoard(Context context) {
        super(context);
    }

    public CPSecurityKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
