/*
 * A GridView that reports the full height of all its rows instead of a bounded, scrolling height.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FeedbackGridView extends GridView {
    public FeedbackGridView(Context context) {
        super(context);
    }

    public FeedbackGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 高度不受限，使所有条目都能显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
