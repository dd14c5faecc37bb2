// Stand-in for XCL-Charts (org.xclcharts, not served on Maven Central): a simple line chart (LineChart): categories
// along x, series as polylines between the data axis' min and max, one tooltip at a touched point.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

public class LineChart extends XChart {

    private int padLeft, padTop, padRight, padBottom;
    private List<String> categories = new ArrayList<String>();
    private List<LineData> series = new ArrayList<LineData>();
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

    public LineChart() {
        axisPaint.setColor(0xff999999);
        axisPaint.setTextSize(22f);
        axisPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Padding of the plot area: left, top, right, bottom. */
    public void setPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
    }

    /** Category labels along x. */
    public void setCategories(List<String> labels) {
        categories = labels;
    }

    /** The series to draw. */
    public void setDataSource(List<LineData> data) {
        series = data;
    }

    /** Whether the line joins points that lie on the data axis' minimum. */
    public void setLineAxisIntersectVisible(boolean visible) {
    }

    /** Formatter of the point labels. */
    public void setItemLabelFormatter(Object formatter) {
        dotLabelFormatter = formatter;
    }

    /** The data (y) axis. */
    public Axis getDataAxis() {
        return dataAxis;
    }

    /** The category (x) axis. */
    public Axis getCategoryAxis() {
        return categoryAxis;
    }

    /** The plot grid. */
    public Grid getPlotGrid() {
        return grid;
    }

    /** The legend. */
    public Legend getPlotLegend() {
        return legend;
    }

    /** Disables panning. */
    public void disablePanMode() {
    }

    /** Listens for clicks on the points. */
    public void ActiveListenItemClick() {
    }

    /** Widens the click range of the points by px. */
    public void extPointClickRange(int px) {
    }

    /** Draws the focus of the clicked point, which the next draw clears. */
    public void showClikedFocus() {
    }

    /** Marks the focus point: record id and x. */
    public void showFocusPoint(int recordId, float x) {
        focusX = x;
    }

    /** Paint of the focus point. */
    public Paint getFocusPaint() {
        return focusPaint;
    }

    /** The tooltip. */
    public Tooltip getToolTip() {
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
    public PointPosition getPositionRecord(float x, float y) {
        if (series == null) {
            return null;
        }
        float reach = 40f;
        PointPosition best = null;
        float bestDist = Float.MAX_VALUE;
        int count = pointCount();
        for (int s = 0; s < series.size(); s++) {
            List<Double> values = series.get(s).getLinePoint();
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
                    best = new PointPosition(0, s, i, px, py);
                }
            }
        }
        if (best != null) {
            focusPosition = best.getDataChildID();
        }
        return best;
    }

    @Override
    public boolean render(Canvas canvas) {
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
            for (LineData line : series) {
                List<Double> values = line.getLinePoint();
                if (values == null) {
                    continue;
                }
                Paint paint = line.getLinePaint();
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
        public void setAxisMax(double value) {
            max = value;
        }

        /** Minimum. */
        public void setAxisMin(double value) {
            min = value;
        }

        /** Step between ticks. */
        public void setAxisSteps(double value) {
            step = value;
        }

        /** Hides the axis line. */
        public void hideAxisLine() {
        }

        /** Hides the tick marks. */
        public void hideTickMarks() {
        }

        /** Formatter of the axis labels. */
        public void setLabelFormatter(Object formatter) {
            labelFormatter = formatter;
        }
    }

    /** The plot grid. */
    public static class Grid {
        /** Shows the horizontal lines. */
        public void showHorizontalLines() {
        }

        /** Hides the vertical lines. */
        public void hideVerticalLines() {
        }
    }

    /** The legend. */
    public static class Legend {
        /** Hides the legend. */
        public void hide() {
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
        public Paint getBackgroundPaint() {
            return background;
        }

        /** Position. */
        public void setCurrentXY(float px, float py) {
            x = px;
            y = py;
        }

        /** Text and its paint. */
        public void addToolTip(String value, Paint paint) {
            text = value;
            textPaint = paint;
        }

        /** Text alignment. */
        public void setAlign(Paint.Align value) {
            align = value;
        }
    }
}
