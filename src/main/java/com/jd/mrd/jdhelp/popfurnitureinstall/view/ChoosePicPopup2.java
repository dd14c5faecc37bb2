/*
 * A PopupWindow that passes each click on itself, as a listener, to an optional
 * OnItemClickListener.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class ChoosePicPopup2 extends PopupWindow implements View.OnClickListener {

    private Context context;

    public ChoosePicPopup2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ChoosePicPopup2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick2(View view);
    }

    private OnItemClickListener listener;

    @Override
    public void onClick(View v) {
        if (null != listener) {
            listener.onItemClick2(v);
        }
    }
}
