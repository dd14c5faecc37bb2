/*
 * Turns a list of items into arcs sized by each item's share of their sum, then writes the sum
 * inside the ring and a legend beside it. Both setters store their input and call invalidate, and
 * onDraw recomputes all geometry from the current height and density on every pass.
 */
package com.jd.mrd.jdhelp.integration.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形占比图：每项按金额占总额的比例画一段圆环，圆心写合计名称和总额，右侧列出各项图例
 */
public class CircleRineView extends View {

    /**
     * 图中的一项：名称、数值和颜色
     */
    public static class Item {
        private String name;
        private long number;
        private int color;

        public Item(String name, long number, int color) {
            this.name = name;
            this.number = number;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public long getNumber() {
            return number;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * Replaced, not copied, by setItems; later edits to the caller's list show on the next draw.
     */
    private List<Item> items = new ArrayList<Item>();
    private String totalName = "";
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * Pixels per dp, read once in the constructor and used to scale every drawn size.
     */
    private float density;

    public CircleRineView(Context context) {
        this(context, null);
    }

    public CircleRineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setItems(List<Item> items) {
        // Null becomes an empty list so onDraw and getTotal can iterate without null checks.
        this.items = items == null ? new ArrayList<Item>() : items;
        invalidate();
    }

    public void setTotalName(String totalName) {
        this.totalName = totalName == null ? "" : totalName;
        invalidate();
    }

    /**
     * Sums every item's number on each call; an empty list gives 0.
     */
    public long getTotal() {
        long total = 0;
        for (Item item : items) {
            total += item.getNumber();
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes the size the spec gives; height asks for 140dp, capped by an AT_MOST spec
        // and overridden by an EXACTLY one.
        int defaultHeight = (int) (140 * density);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float stroke = 14 * density;
        // Subtracting the stroke keeps the thick ring inside the content height: at density 2 and
        // 280px height, stroke 28, diameter 252, rect from 14 to 266.
        float diameter = height - stroke;
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        ringRect.set(left, top, left + diameter, top + diameter);
        ringPaint.setStrokeWidth(stroke);

        long total = getTotal();
        // With no positive sum there are no shares, so a plain grey full ring is drawn and no
        // division happens.
        if (total <= 0) {
            ringPaint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        } else {
            // -90 starts the first arc at the top, and arcs follow clockwise; numbers 50, 30 and
            // 20 give sweeps of 180, 108 and 72 degrees.
            float start = -90;
            for (Item item : items) {
                float sweep = 360f * item.getNumber() / total;
                ringPaint.setColor(item.getColor());
                canvas.drawArc(ringRect, start, sweep, false, ringPaint);
                start += sweep;
            }
        }

        // 圆心：合计名称和总额
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        float cx = ringRect.centerX();
        float cy = ringRect.centerY();
        canvas.drawText(totalName, cx, cy - 4 * density, textPaint);
        textPaint.setTextSize(14 * density);
        canvas.drawText(String.valueOf(total), cx, cy + 14 * density, textPaint);

        // 右侧图例
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(12 * density);
        float legendX = ringRect.right + stroke + 16 * density;
        float lineHeight = 20 * density;
        // Centres the legend block on the ring: with three items and 40px lines, rows sit at
        // cy-40, cy and cy+40.
        float legendY = cy - (items.size() - 1) * lineHeight / 2;
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Item item : items) {
            dotPaint.setColor(item.getColor());
            // The dot is lifted 4dp so it lines up with text drawn at baseline legendY.
            canvas.drawCircle(legendX, legendY - 4 * density, 4 * density, dotPaint);
            canvas.drawText(item.getName() + "  " + item.getNumber(), legendX + 10 * density, legendY, textPaint);
            legendY += lineHeight;
        }
    }
}
