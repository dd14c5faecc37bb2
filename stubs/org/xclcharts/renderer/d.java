// Stand-in for XCL-Charts (org.xclcharts, obfuscated build, not served): base of a chart that a ChartView draws.
package org.xclcharts.renderer;

import android.graphics.Canvas;

public abstract class d {

    protected float width;
    protected float height;

    /** Sets the size of the drawing area. */
    public void e(float w, float h) {
        width = w;
        height = h;
    }

    /** Draws the chart; true when drawn. */
    public abstract boolean s(Canvas canvas);
}
