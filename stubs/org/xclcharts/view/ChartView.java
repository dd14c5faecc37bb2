// Stand-in for XCL-Charts (org.xclcharts, obfuscated build, not served): a plain view that draws the charts it is bound to.
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public abstract class ChartView extends View {

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The charts this view draws. */
    public abstract List<org.xclcharts.renderer.d> lI();

    /** Draws every bound chart. */
    public void lI(Canvas canvas) {
        List<org.xclcharts.renderer.d> charts = lI();
        if (charts == null) {
            return;
        }
        for (org.xclcharts.renderer.d chart : charts) {
            chart.s(canvas);
        }
    }

    /** Redraws the view. */
    public void a() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        lI(canvas);
    }
}
