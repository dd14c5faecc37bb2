// Stand-in for XCL-Charts (org.xclcharts, obfuscated build, not served): a simple line chart (LineChart): categories
// along x, series as polylines between the data axis' min and max, one tooltip at a touched point.
package org.xclcharts.lI;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.b.lI.b;
import org.xclcharts.renderer.XEnum;

public class c extends org.xclcharts.renderer.d {

    private int padLeft, padTop, padRight, padBottom;
    private List<String> categories = new ArrayList<String>();
    private List<d> series = new ArrayList<d>();
    private final Axis dataAxis = new Axis();
    private final Axis categoryAxis = new Axis();
    private final Grid grid = new Grid();
    private final Legend legend = new Legend();
    private final Tooltip tooltip = new Tooltip();
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Object dotLabelFormatter;
    private int focusPosition = -1;
    private float focusX;

    public c() {
        axisPaint.setColor(0xff999999);
        axisPaint.setTextSize(22f);
        axisPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Padding of the plot area: left, top, right, bottom. */
    public void lI(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
    }

    /** Category labels along x. */
    public void lI(List<String> labels) {
        categories = labels;
    }

    /** The series to draw. */
    public void a(List<d> data) {
        series = data;
    }

    /** Shows or hides the top axis. */
    public void lI(boolean visible) {
    }

    /** Formatter of the point labels. */
    public void lI(Object formatter) {
        dotLabelFormatter = formatter;
    }

    /** The data (y) axis. */
    public Axis e() {
        return dataAxis;
    }

    /** The category (x) axis. */
    public Axis f() {
        return categoryAxis;
    }

    /** The plot grid. */
    public Grid F() {
        return grid;
    }

    /** The legend. */
    public Legend D() {
        return legend;
    }

    /** Disables panning. */
    public void U() {
    }

    /** Disables scaling. */
    public void u() {
    }

    /** Sets the touch tolerance in px. */
    public void c(int px) {
    }

    /** Clears the focus point and tooltip after the next draw. */
    public void w() {
    }

    /** Marks the focus point: data id and x. */
    public void lI(int dataId, float x) {
        focusX = x;
    }

    /** Paint of the focus point. */
    public Paint y() {
        return focusPaint;
    }

    /** The tooltip. */
    public Tooltip z() {
        return tooltip;
    }

    private float plotLeft() {
        return padLeft;
    }

    private float plotRight() {
        return width - padRight;
    }

    private float plotTop() {
        return padTop;
    }

    private float plotBottom() {
        return height - padBottom;
    }

    private float xAt(int index, int count) {
        if (count <= 1) {
            return plotLeft();
        }
        return plotLeft() + (plotRight() - plotLeft()) * index / (count - 1);
    }

    private float yAt(double value) {
        double range = dataAxis.max - dataAxis.min;
        if (range <= 0) {
            return plotBottom();
        }
        return (float) (plotBottom() - (plotBottom() - plotTop()) * (value - dataAxis.min) / range);
    }

    private int pointCount() {
        return Math.max(categories == null ? 0 : categories.size(), 1);
    }

    /** Record of the point nearest to (x, y), or null when none is within reach. */
    public b d(float x, float y) {
        if (series == null) {
            return null;
        }
        float reach = 40f;
        b best = null;
        float bestDist = Float.MAX_VALUE;
        int count = pointCount();
        for (int s = 0; s < series.size(); s++) {
            List<Double> values = series.get(s).f();
            if (values == null) {
                continue;
            }
            for (int i = 0; i < values.size(); i++) {
                Double v = values.get(i);
                if (v == null) {
                    continue;
                }
                float px = xAt(i, count);
                float py = yAt(v);
                float dist = Math.abs(px - x);
                if (dist <= reach && Math.abs(py - y) <= reach * 3 && dist < bestDist) {
                    bestDist = dist;
                    best = new b(0, s, i, px, py);
                }
            }
        }
        if (best != null) {
            focusPosition = best.f();
        }
        return best;
    }

    @Override
    public boolean s(Canvas canvas) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        canvas.drawLine(plotLeft(), plotBottom(), plotRight(), plotBottom(), axisPaint);
        int count = pointCount();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                String label = categories.get(i);
                if (label != null && label.length() > 0) {
                    canvas.drawText(label, xAt(i, count), plotBottom() + axisPaint.getTextSize() + 6, axisPaint);
                }
            }
        }
        if (series != null) {
            for (d line : series) {
                List<Double> values = line.f();
                if (values == null) {
                    continue;
                }
                Paint paint = line.m();
                float lastX = 0, lastY = 0;
                for (int i = 0; i < values.size(); i++) {
                    Double v = values.get(i);
                    if (v == null) {
                        continue;
                    }
                    float px = xAt(i, count);
                    float py = yAt(v);
                    if (i > 0) {
                        canvas.drawLine(lastX, lastY, px, py, paint);
                    }
                    if (line.dotStyle() == XEnum.DotStyle.RING) {
                        Paint.Style old = paint.getStyle();
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawCircle(px, py, line.dotRadius(), paint);
                        paint.setStyle(old);
                    } else {
                        canvas.drawCircle(px, py, line.dotRadius(), paint);
                    }
                    lastX = px;
                    lastY = py;
                }
            }
        }
        if (tooltip.text != null) {
            float w = tooltip.textPaint.measureText(tooltip.text) + 16;
            float h = tooltip.textPaint.getTextSize() + 12;
            canvas.drawRect(tooltip.x - w / 2, tooltip.y - h, tooltip.x + w / 2, tooltip.y, tooltip.background);
            Paint.Align old = tooltip.textPaint.getTextAlign();
            tooltip.textPaint.setTextAlign(tooltip.align);
            canvas.drawText(tooltip.text, tooltip.x, tooltip.y - 8, tooltip.textPaint);
            tooltip.textPaint.setTextAlign(old);
        }
        return true;
    }

    /** An axis: data axis (min, max, step, label formatter) or category axis. */
    public static class Axis {
        double min;
        double max = 100;
        double step = 20;
        Object labelFormatter;

        /** Maximum. */
        public void a(double value) {
            max = value;
        }

        /** Minimum. */
        public void lI(double value) {
            min = value;
        }

        /** Step between ticks. */
        public void b(double value) {
            step = value;
        }

        /** Hides the axis line. */
        public void a() {
        }

        /** Hides the tick marks. */
        public void f() {
        }

        /** Formatter of the axis labels. */
        public void lI(Object formatter) {
            labelFormatter = formatter;
        }
    }

    /** The plot grid. */
    public static class Grid {
        /** Shows the horizontal lines. */
        public void lI() {
        }

        /** Hides the vertical lines. */
        public void b() {
        }
    }

    /** The legend. */
    public static class Legend {
        /** Hides the legend. */
        public void a() {
        }
    }

    /** One tooltip: position, background and text. */
    public static class Tooltip {
        final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint.Align align = Paint.Align.CENTER;
        String text;
        float x;
        float y;

        /** Paint of the background. */
        public Paint a() {
            return background;
        }

        /** Position. */
        public void a(float px, float py) {
            x = px;
            y = py;
        }

        /** Text and its paint. */
        public void a(String value, Paint paint) {
            text = value;
            textPaint = paint;
        }

        /** Text alignment. */
        public void lI(Paint.Align value) {
            align = value;
        }
    }
}
