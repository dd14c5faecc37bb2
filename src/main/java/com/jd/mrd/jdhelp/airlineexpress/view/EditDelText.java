/*
 * Airline-module name for BaseEditDelText, where all three constructors only pass their arguments
 * up, so all behavior comes from the base view.
 */
package com.jd.mrd.jdhelp.airlineexpress.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jd.mrd.jdhelp.base.view.BaseEditDelText;

/**
 * 带清除按钮的输入框：同 BaseEditDelText（有焦点且有内容时右侧显示删除图标，点图标清空内容）
 */
public class EditDelText extends BaseEditDelText {

    public EditDelText(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one layout inflation calls when the view is declared in XML.
     */
    public EditDelText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditDelText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
