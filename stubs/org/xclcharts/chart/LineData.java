// Stand-in for XCL-Charts (org.xclcharts, not served on Maven Central): one line series (LineData).
package org.xclcharts.chart;

import android.graphics.Paint;

import java.util.List;

import org.xclcharts.renderer.XEnum;

public class LineData {

    private final String key;
    private final List<Double> values;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean labelVisible = true;
    private XEnum.DotStyle dotStyle;
    private float dotRadius = 5f;

    public LineData(String key, List<Double> values, int color) {
        this.key = key;
        this.values = values;
        linePaint.setColor(color);
        linePaint.setStrokeWidth(3f);
    }

    /** Paint of the line. */
    public Paint getLinePaint() {
        return linePaint;
    }

    /** Shows or hides the value labels of the points. */
    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    /** Style of the points. */
    public void setDotStyle(XEnum.DotStyle style) {
        dotStyle = style;
    }

    /** Radius of the points, in px. */
    public void setDotRadius(float radius) {
        dotRadius = radius;
    }

    /** The values of the series. */
    public List<Double> getLinePoint() {
        return values;
    }

    float dotRadius() {
        return dotRadius;
    }

    XEnum.DotStyle dotStyle() {
        return dotStyle;
    }
}
