/*
 * Draws a line chart on a custom Android view: a title, a framed plot area with grid lines, axis
 * labels, a gradient fill under the series, the series line and a ringed dot at each point.
 * onLayout fixes the plot rectangle from xOrigin/yOrigin to xEnd/yEnd using the view size, margins
 * and text metrics. onDraw then reads the two axis lists to get each value range and its
 * pixels-per-unit scale, and every draw step maps data through those shared fields. The line is
 * revealed by a dash effect driven by mProgress, which startAnim moves from 0 to 1 through the
 * "percentage" property and setPercentage. The data setters store lists without invalidating, and
 * the y items should be set before layout because the label column width is measured there.
 */
package com.jd.mrd.jdhelp.integration.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jd.mrd.jdhelp.integration.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {
    /*
    ** 动画进度
     */
    private float mProgress = 1f;

    /*
    ** 图的宽度
     */
    private int mWidth;

    /*
    ** 图的高度
     */
    private int mHeight;

    /*
    ** 坐标轴原点X
     */
    private float xOrigin;

    /**
     * Pixels per data unit on each axis, recomputed in onDraw from the axis lengths and value
     * ranges.
     */
    private float xScale;
    private float yScale;
    /**
     * Plot width and height in pixels, xEnd - xOrigin and yOrigin - yEnd; screen y grows downward,
     * so yEnd lies above yOrigin.
     */
    private float xAxisLength;
    private float yAxisLength;
    /**
     * Right and top pixel edges of the plot area, set in onLayout.
     */
    private int xEnd;
    private int yEnd;
    /**
     * Height of the title's text bounds, used both as the title baseline and to push the plot
     * down.
     */
    private float titleHigh;
    /*
    ** 坐标轴原点Y
     */
    private float yOrigin;
    /**
     * Overwritten in onDraw from the first and last axis items before any drawing uses them.
     */
    private float yMax =100;
    private float yMin = 0;
    private float xMin = 0;
    private float xMax = 100;
    /**
     * Width of the last measured x label; the single-x-item branch reads it without measuring, so
     * it holds an earlier value, 0 at first.
     */
    private int xTextWidth = 0;
    private int yTextWidth = 0;

    /*
    ** 数据来源
     */
    private List<LineChartItem> lineChartItems = new ArrayList<>();
    /**
     * Axis ticks in ascending order: the first item gives the minimum, the last the maximum, and
     * name is the drawn label.
     */
    private List<LineChartAxis> xItems = new ArrayList<>();
    private List<LineChartAxis> yItems = new ArrayList<>();
    private String mTitle = "出库订单趋势";

    /*
    ** 坐标轴/表格线颜色
     */
    private int mAxisColor;
    /**
     * Colour of the grid lines, as opposed to mAxisColor for the frame.
     */
    private int mTableColor;

    /*
    ** 坐标轴的尺寸
     */
    private float mAxesWidth;

    /*
    ** 坐标文字大小有关
     */
    private int mTextColor;
    private float mTextSize;
    /**
     * Title colour and size, read from attributes and applied to mPaintTitle in init and again in
     * onLayout.
     */
    private int mTitleColor;
    private float mTitleSize;

    /*
    ** 折线有关
     */
    private int mLineColor;
    private int mPointColor;
    /**
     * Used for the view background and for the inner dot, so each point shows as a ring.
     */
    private int mBgColor;

    /*
    ** Path有关
     */
    private Path mPath;
    /**
     * Closed polygon under the series, filled with the gradient.
     */
    private Path mPathShader;
    /**
     * Gradient stops from the top of the view to its bottom, spaced evenly because no positions
     * are passed; LinearGradient needs at least two.
     */
    private int[] shadeColors ;

    /*
    ** Paint有关
     */
    private Paint mPaintAxes;
    private Paint mPaintTitle;
    private Paint mPaintTable;
    private Paint mPaintLine;
    private Paint mPaintShader;
    private Paint mPaintPoint;
    /**
     * Draws the inner dot of each point.
     */
    private Paint mPaintPoint2;

    /**
     * Horizontal padding, vertical padding, and the gap between y labels and the left axis, in
     * pixels.
     */
    private int mMargin;
    private int mMarginY;
    private int mTextMargin;
    /*
    ** 构造方法
     */
    public LineChartView(final Context context) {
        // No attributes are read here, so colour, size and margin fields keep their zero defaults
        // unless setters change them.
        super(context);
        shadeColors = new int[]{Color.parseColor("#ff5FB7E4"),Color.parseColor("#885FB7E4"),Color.parseColor("#005FB7E4")};
        init();
    }
    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    /*
    ** 布局后的新尺寸
     */
    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Geometry is rebuilt only when the bounds change, so data set later does not move the
        // origin or the plot edges.
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            /*
            ** 视图大小
             */
            mWidth = this.getWidth();
            mHeight = this.getHeight();
            // title
            mPaintTitle = new Paint();
            mPaintTitle.setStyle(Paint.Style.FILL);
            mPaintTitle.setAntiAlias(true);// 设置画笔的抗锯齿效果
            mPaintTitle.setTextSize(mTitleSize);
            mPaintTitle.setColor(mTitleColor);
            mPaintTitle.setTextAlign(Paint.Align.LEFT);
            titleHigh = getTextHight(mPaintTitle,mTitle);
            //axis
            Paint axisPaint = new Paint();
            axisPaint.setTextSize(mTextSize);
            // The label column is as wide as the largest y value printed as a float, such as
            // "100.0", measured at the axis text size.
            float yTitleWidth = axisPaint.measureText(getMax()+"");
            xOrigin = yTitleWidth + mMargin;
            // Leaves one text size plus the vertical margin below the x axis for the x labels.
            // With height 600, text 36, margin 60 and title 40, yOrigin is 464 and yEnd is 100.
            yOrigin = mHeight - mTextSize -mMarginY - titleHigh;
            xEnd = mWidth -mMargin;
            yEnd =mMarginY + (int) titleHigh;
            // 设置背景颜色
            this.setBackgroundColor(mBgColor);
        }
    }
    /**
     * Returns the largest y axis value, or 0 when there are none; the first item seeds the result,
     * so all-negative values work, as with -5 and -2 giving -2.
     */
    private float getMax() {
        float result = 0;
        for(int i = 0;i<yItems.size();i++) {
            float yItem = yItems.get(i).getValue();
            if(i == 0) {
                result = yItem;
            }
            if (yItem>result) {
                result = yItem;
            }
        }
        return result;
    }
    /*
    ** 绘制入口
     */
    protected void onDraw(final Canvas canvas) {
        // With either axis list empty, nothing but the background is drawn.
        if(yItems.size() >0 && xItems.size() > 0) {
            yMax = yItems.get(yItems.size() - 1).getValue();
            yMin = yItems.get(0).getValue();
            xMax = xItems.get(xItems.size() - 1).getValue();
            xMin = xItems.get(0).getValue();
            xAxisLength = xEnd - xOrigin;
            yAxisLength = yOrigin - yEnd;
            // A single axis item sits at the far end of its axis, as its label and grid line do.
            if (xMax == xMin) xMin = xMax - 1;
            if (yMax == yMin) yMin = yMax - 1;
            // Values are scaled from xMin and yMin. For an axis 300 px long with
            // xMin 0 and xMax 6, xScale is 50 px per unit.
            xScale = xAxisLength/(xMax - xMin);
            yScale = yAxisLength/(yMax - yMin);
            // The order sets the layering: frame and grid first, then the fill, the line and the
            // dots on top.
            drawTitle(canvas);
            drawAxes(canvas);
            drawTable(canvas);
            drawText(canvas);
            drawLine(canvas);
            drawPoint(canvas);
        }
        super.onDraw(canvas);
    }
    /**
     * Builds the series line and the fill outline from fresh paths on every draw, then paints the
     * fill and hands the line to setAnim.
     */
    private void drawLine(final Canvas canvas) {
        mPath = new Path();
        mPathShader = new Path();

        for (int i = 0; i < lineChartItems.size(); i++) {
            // Offset by the axis stroke width so the first point clears the axis line. With
            // xOrigin 50, width 2, xMin 0, xScale 50 and x 3, the point lands at 202.
            final float x = xOrigin + mAxesWidth + (float) (lineChartItems.get(i).getX() - xMin) * xScale;
            // Subtracted from yOrigin because screen y grows downward. With yOrigin 464, yMin 0,
            // yScale 3.64 and y 50, the point lands at 282.
            final float y = yOrigin - (float) (lineChartItems.get(i).getY() - yMin) * yScale;

            if(i == 0) {
                mPathShader.moveTo(x, y);
                mPath.moveTo(x, y);
            }else {
                mPath.lineTo(x,y);
                mPathShader.lineTo(x,y);
                // At the last point the outline drops to the x axis and runs back to xOrigin, so
                // the fill reaches the left axis. With a single item only moveTo runs and nothing
                // is filled.
                if(i == lineChartItems.size()-1) {
                    mPathShader.lineTo(x,yOrigin);
                    mPathShader.lineTo(xOrigin,yOrigin);
                    mPathShader.close();//使这些点构成封闭的多边形
                }
            }
        }
        // The gradient spans the whole view height from 0, not just the plot, and mPaintShader
        // keeps Paint's default FILL style.
        LinearGradient lg = new LinearGradient(0, 0, 0, this.getHeight(),shadeColors ,null, Shader.TileMode.CLAMP);
        mPaintShader.setShader(lg);
        canvas.drawPath(mPathShader, mPaintShader);
        setAnim(canvas);
    }
    /**
     * Uses the same data-to-pixel mapping as drawLine. A radius-6 dot in the point colour is
     * covered by a radius-3 dot in the background colour, with radii in raw pixels.
     */
    private void drawPoint(final Canvas canvas) {
        for (int i = 0; i < lineChartItems.size(); i++) {
            final float x = xOrigin + mAxesWidth + (float) (lineChartItems.get(i).getX() - xMin) * xScale;
            final float y = yOrigin -  (float) (lineChartItems.get(i).getY() - yMin) * yScale;
            canvas.drawCircle(x, y, 6, mPaintPoint);
            canvas.drawCircle(x, y, 3, mPaintPoint2);
        }
    }
    /**
     * Labels sit at evenly spaced index positions along each axis, not at their values, matching
     * the grid lines from drawTable.
     */
    private void drawText(final Canvas canvas) {
        final Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);// 设置填充
        textPaint.setAntiAlias(true);// 设置画笔的抗锯齿效果
        textPaint.setTextSize(mTextSize);
        textPaint.setColor(mTextColor);
        textPaint.setTextAlign(Paint.Align.LEFT);

        int textHeight = 0;
        if(yItems.size() == 1) {
            String text = yItems.get(0).getName();
            yTextWidth = (int) textPaint.measureText(text);
            // Text height is estimated from the width of "0"; adding half of it centres each label
            // on its grid line.
            textHeight = (int) textPaint.measureText("0");
            canvas.drawText(text, xOrigin-yTextWidth - mTextMargin, yOrigin-yAxisLength + textHeight/2, textPaint);
        }else {
            // Index 0 is skipped, so the origin gets no y label. With 5 items and a 364 px axis,
            // item 2 sits at 464 - 182 = 282 before centring.
            for (int i = 1; i < yItems.size(); i++) {
                String text = yItems.get(i).getName();
                yTextWidth = (int) textPaint.measureText(text);
                textHeight = (int) textPaint.measureText("0");
                canvas.drawText(text, xOrigin-yTextWidth  - mTextMargin, yOrigin-yAxisLength/(yItems.size()-1)*i + textHeight/2, textPaint);
            }
        }

        if(xItems.size() == 1) {
            // Placed at the far end of the axis, offset by half of xTextWidth.
            canvas.drawText(xItems.get(0).getName(), xOrigin+ xAxisLength - xTextWidth/2, mHeight-yEnd, textPaint);
        }else {
            for (int i = 0; i < xItems.size(); i++) {
                // Thins the labels with a step of (n-4)/3+1 using truncating integer division. For
                // 7 items the step is 2 (indices 0, 2, 4, 6), for 13 it is 4, and for 2 to 6 items
                // it is 1, so every label is drawn.
                if (i % ((xItems.size()-4)/3+1) == 0) {
                    final String text = xItems.get(i).getName();
                    xTextWidth = (int) textPaint.measureText(text);
                    float x = (xOrigin + xAxisLength / (xItems.size() - 1) * i - xTextWidth/2);
                    // mHeight - yEnd equals yOrigin + mTextSize, so the baseline sits one text
                    // size below the x axis.
                    float y = mHeight - yEnd;
                    // The first label is left-aligned at the origin and the last right-aligned at
                    // the axis end, so neither runs past the plot.
                    if(i == 0) {
                        x = xOrigin;
                    }
                    if(i == xItems.size()-1) {
                        x = xOrigin + xAxisLength / (xItems.size() - 1) * i - xTextWidth;
                    }
                    canvas.drawText(text, x , y, textPaint);
                }
            }
        }
    }
    /**
     * Draws horizontal grid lines from index 1 upward, leaving the origin line to drawAxes, and
     * vertical lines at the same index spacing; the last of each lies on the plot edge.
     */
    private void drawTable(final Canvas canvas) {
        if(yItems.size() == 1) {
            canvas.drawLine(xOrigin, yEnd, xEnd, yEnd, mPaintTable);
        }else {
            for (int i = 1; i < yItems.size(); i++) {
                float y = yOrigin -yAxisLength / (yItems.size() - 1) * i;
                canvas.drawLine(xOrigin, y, xEnd, y, mPaintTable);
            }
        }

        if(xItems.size() == 1) {
            canvas.drawLine(xEnd, yOrigin, xEnd, yEnd, mPaintTable);
        }else {
            for (int i = 1; i < xItems.size(); i++) {
                float x = xOrigin +xAxisLength / (xItems.size() - 1) * i;
                canvas.drawLine(x, yOrigin, x, yEnd, mPaintTable);
            }
        }
    }
    /**
     * Draws the bottom axis, the top border and the left axis; the right side comes from the last
     * vertical grid line at xEnd.
     */
    private void drawAxes(final Canvas canvas) {
        // X
        canvas.drawLine(xOrigin, yOrigin, xEnd, yOrigin, mPaintAxes);
        // 顶部边线
        canvas.drawLine(xOrigin, yEnd, xEnd, yEnd, mPaintAxes);
        // 画出左侧Y内侧坐标轴

        canvas.drawLine(xOrigin, yOrigin, xOrigin, yEnd, mPaintAxes);

    }
    private void drawTitle(final Canvas canvas) {
        // The baseline is at the title's bounds height, so the text sits close to the top of the
        // view.
        canvas.drawText(mTitle, mMargin , titleHigh, mPaintTitle);
    }
    public int[] getShadeColors() {
        return shadeColors;
    }

    /**
     * Stores the array reference, which takes effect on the next drawLine.
     */
    public void setShadeColors(int[] shadeColors) {
        this.shadeColors = shadeColors;
    }
    /**
     * Treats the argument as seconds, scaling it to milliseconds, and formats it in the default
     * time zone; a null argument fails when it is unboxed.
     */
    public static String timeStampToString(Long time){
        Timestamp ts = new Timestamp(time*1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(ts);
    }
    /**
     * Measures the tight glyph bounds of this exact string, so the height depends on its
     * characters, and an empty string gives 0.
     */
    public float getTextHight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Animates the view passed in, not necessarily this one: ObjectAnimator finds setPercentage by
     * the property name and drives it linearly from 0 to 1 over time milliseconds.
     */
    public void startAnim(LineChartView view, long time) {
        ObjectAnimator anim=ObjectAnimator.ofFloat(view, "percentage", 0.0f, 1.0f);
        anim.setDuration(time);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();

    }
    /**
     * Only values from 0 to 1 are accepted; invalidate triggers a full redraw, where setAnim turns
     * the new progress into a dash phase.
     */
    public void setPercentage(float percentage){
        if(percentage < 0.0f || percentage > 1.0f){
            throw new IllegalArgumentException("setPercentage not between 0.0f and 1.0f");
        }
        this.mProgress = percentage;
        invalidate();
    }

    /**
     * Stores the caller's list as is; it must be in ascending order, and because it is read in
     * onLayout it should be set before layout.
     */
    public void setYItems(List<LineChartAxis> yItems) {
        this.yItems = yItems;
    }

    public void setXItems(List<LineChartAxis> xItems) {
        this.xItems = xItems;
    }

    public void setLineChartItems(List<LineChartItem> lineChartItems) {
        this.lineChartItems = lineChartItems;
    }

    public List<LineChartItem> getLineChartItems() {
        return lineChartItems;
    }

    public List<LineChartAxis> getYItems() {
        return yItems;
    }

    public List<LineChartAxis> getXItems() {
        return xItems;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getmAxisColor() {
        return mAxisColor;
    }

    public int getmTableColor() {
        return mTableColor;
    }

    public float getmAxesWidth() {
        return mAxesWidth;
    }

    public int getmTextColor() {
        return mTextColor;
    }

    public float getmTextSize() {
        return mTextSize;
    }

    public int getmLineColor() {
        return mLineColor;
    }

    public int getmPointColor() {
        return mPointColor;
    }

    public int getmBgColor() {
        return mBgColor;
    }

    public float getmProgress() {
        return mProgress;
    }

    public Path getmPath() {
        return mPath;
    }

    public Path getmPathShader() {
        return mPathShader;
    }

    public Paint getmPaintAxes() {
        return mPaintAxes;
    }

    public Paint getmPaintTable() {
        return mPaintTable;
    }

    public Paint getmPaintLine() {
        return mPaintLine;
    }

    public Paint getmPaintShader() {
        return mPaintShader;
    }

    public Paint getmPaintPoint() {
        return mPaintPoint;
    }

    public Paint getmPaintPoint2() {
        return mPaintPoint2;
    }

    /**
     * Colour and width setters only store the field; the paints built in init keep their old
     * values. Text size and colour are read on every draw, and the axis width still shifts the
     * point positions.
     */
    public void setmAxisColor(int mAxisColor) {
        this.mAxisColor = mAxisColor;
    }

    public void setmTableColor(int mTableColor) {
        this.mTableColor = mTableColor;
    }

    public void setmAxesWidth(float mAxesWidth) {
        this.mAxesWidth = mAxesWidth;
    }

    public void setmTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public void setmTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
    }

    public void setmLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
    }

    public void setmPointColor(int mPointColor) {
        this.mPointColor = mPointColor;
    }

    public void setmBgColor(int mBgColor) {
        this.mBgColor = mBgColor;
    }

    /**
     * Unlike setPercentage, this neither checks the range nor invalidates.
     */
    public void setmProgress(float mProgress) {
        this.mProgress = mProgress;
    }

    public void setmPath(Path mPath) {
        this.mPath = mPath;
    }

    public void setmPathShader(Path mPathShader) {
        this.mPathShader = mPathShader;
    }

    public void setmPaintAxes(Paint mPaintAxes) {
        this.mPaintAxes = mPaintAxes;
    }

    public void setmPaintTable(Paint mPaintTable) {
        this.mPaintTable = mPaintTable;
    }

    public void setmPaintLine(Paint mPaintLine) {
        this.mPaintLine = mPaintLine;
    }

    public void setmPaintShader(Paint mPaintShader) {
        this.mPaintShader = mPaintShader;
    }

    public void setmPaintPoint(Paint mPaintPoint) {
        this.mPaintPoint = mPaintPoint;
    }

    public void setmPaintPoint2(Paint mPaintPoint2) {
        this.mPaintPoint2 = mPaintPoint2;
    }

    /**
     * A data point in axis units, with a long x and an int y.
     */
    public static class LineChartItem{

        private long x;
        private int  y;

        public long getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public LineChartItem(long x, int y) {
            this.x = x;
            this.y = y;
        }
        private LineChartItem() {

        }
        public void setX(long x) {
            this.x = x;
        }
        public void setY(int y) {
            this.y = y;
        }

    }
    /**
     * An axis tick: value places it on the scale and name is the label drawn for it.
     */
    public static class LineChartAxis{

        private String name;
        private float  value;

        public String getName() {
            return name;
        }

        public float getValue() {
            return value;
        }

        public LineChartAxis(float value, String name) {
            this.value = value;
            this.name = name;
        }
        private LineChartAxis() {

        }
        public void setName(String name) {
            this.name = name;
        }
        /**
         * Takes an int while the field and the constructor use float.
         */
        public void setValue(int value) {
            this.value = value;
        }

    }

    /**
     * Reads styled attributes with fallbacks; dimension fallbacks such as 12, 32 and 1 are used as
     * raw pixels.
     */
    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineChartView);
        mAxisColor = array.getColor(R.styleable.LineChartView_axisColor, Color.parseColor("#CCCCCC"));
        mTableColor = array.getColor(R.styleable.LineChartView_tableColor, Color.parseColor("#CCCCCC"));
        mAxesWidth = array.getDimension(R.styleable.LineChartView_axisWidth, 1);
        mTextColor = array.getColor(R.styleable.LineChartView_textColor, Color.parseColor("#7A7A7A"));
        mTextSize = array.getDimension(R.styleable.LineChartView_textSize, 12);
        mTitleColor = array.getColor(R.styleable.LineChartView_titleColor, Color.parseColor("#3C3C3C"));
        mTitleSize = array.getDimension(R.styleable.LineChartView_titleSize, 32);
        mLineColor = array.getColor(R.styleable.LineChartView_lineColor, Color.parseColor("#419BF9"));
        mPointColor = array.getColor(R.styleable.LineChartView_pointColor, Color.parseColor("#419BF9"));
        mBgColor = array.getColor(R.styleable.LineChartView_bgColor, Color.parseColor("#FFFFFF"));
        array.recycle();
        final int colors[] = {Color.parseColor("#ff5FB7E4"),Color.parseColor("#885FB7E4"),Color.parseColor("#005FB7E4")};
        shadeColors = colors;

        lineChartItems = new ArrayList<LineChartItem>();
        yItems = new ArrayList<LineChartAxis>();
        xItems = new ArrayList<LineChartAxis>();
        // Margins converted by ScreenUtils.dp2px from 10, 20 and 5.
        mMargin = ScreenUtils.dp2px(context,10f);
        mMarginY = ScreenUtils.dp2px(context,20f);
        mTextMargin = ScreenUtils.dp2px(context,5f);
        // Runs after the fields are read, so the paints take the attribute colours and widths.
        init();
    }

    /**
     * Builds the paints from the current field values; it has to run after those fields are set,
     * since later field changes don't reach the paints.
     */
    private void init() {
        mPaintAxes = new Paint();
        mPaintAxes.setColor(mAxisColor);
        mPaintAxes.setStrokeWidth(mAxesWidth);

        mPaintTable = new Paint();
        mPaintTable.setColor(mTableColor);
        mPaintTable.setStrokeWidth(1);

        mPaintTitle = new Paint();
        mPaintTitle.setStyle(Paint.Style.FILL);// 设置填充
        mPaintTitle.setAntiAlias(true);// 设置画笔的抗锯齿效果
        mPaintTitle.setTextSize(mTitleSize);
        mPaintTitle.setColor(mTitleColor);
        mPaintTitle.setTextAlign(Paint.Align.LEFT);

        mPaintLine = new Paint();
        mPaintLine.setStyle(Paint.Style.STROKE);// 设置非填充
        mPaintLine.setAntiAlias(true);// 设置画笔的抗锯齿效果
        // The series line is half as thick as the axis stroke.
        mPaintLine.setStrokeWidth(mAxesWidth / 2);// 设置笔刷的粗细度
        mPaintLine.setColor(mLineColor);

        mPath = new Path();
        mPathShader = new Path();

        mPaintShader = new Paint();
        mPaintShader.setAntiAlias(true);
        mPaintShader.setAlpha(200);
        mPaintShader.setStrokeWidth(2);

        mPaintPoint = new Paint();
        mPaintPoint.reset();
        mPaintPoint.setColor(mPointColor);
        mPaintPoint.setAntiAlias(true);

        mPaintPoint2 = new Paint();
        mPaintPoint2.reset();
        mPaintPoint2.setColor(mBgColor);
        mPaintPoint2.setAntiAlias(true);
    }

    /**
     * Dashes of the full path length on and the full length off, with phase length -
     * progress*length, show only the first progress fraction. For length 400 and progress 0.25 the
     * phase is 300, so the first 100 px show; progress 1 shows the whole line, and 0 shows none.
     */
    private void setAnim(final Canvas canvas) {
        PathMeasure pm = new PathMeasure(mPath, false);
        float length = pm.getLength();
        DashPathEffect effect = new DashPathEffect(new float[] { length, length },length - (mProgress * length));
        mPaintLine.setPathEffect(effect);
        canvas.drawPath(mPath, mPaintLine);
    }


}
