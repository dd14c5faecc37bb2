// Stand-in for XCL-Charts (org.xclcharts, not served on Maven Central): XChart, the base of a chart that a ChartView draws.
package org.xclcharts.renderer;

import android.graphics.Canvas;

public abstract class XChart {

    protected float width;
    protected float height;

    /** Sets the size of the drawing area. */
    public void setChartRange(float w, float h) {
        width = w;
        height = h;
    }

    /** Draws the chart; true when drawn. */
    public abstract boolean render(Canvas canvas);
}
