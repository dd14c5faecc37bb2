/*
 * Draws one of three things centred in the view, chosen by mode: a white arc that sweeps and spins
 * around a circle; a white disc whose red inner disc shrinks away to leave a ring, followed by a
 * red tick drawn in two strokes; or a supplied bitmap. Geometry is computed once from the laid-out
 * size on the first onDraw, and both animations advance their state inside the draw calls
 * themselves. The arc redraws continuously through invalidate. The ring and tick schedule each
 * next frame 20 ms later through redrawHandler and report completion to the CircleListener.
 */
package com.quanotor.payment.generalflow.util.payloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.util.payloading.listener.CircleListener;

public class SmallCircleView extends View {
    private Bitmap bitmap;
    private Context context;
    /**
     * Selects the branch in onDraw; it starts at modeImage, so nothing is drawn until a bitmap is
     * set.
     */
    private int mode = 2;// 当前绘制模式

    /**
     * Fraction of the radius cut off to get the inner red disc, e.g. radius 46 gives
     * innerBaseRadius 46 - 1.288 = 44.712.
     */
    private final float shrinkRatio = 0.028f;
    private final float strokeWidth = 4f;
    private final int modeArc = 0;// mode = 0时画圆弧
    private final int modeCircle = 1;// mode = 1时画圆形
    private final int modeImage = 2;// mode = 2时绘制图片
    private Paint arcPaint;// 画圆弧用画笔
    private Paint ringPaint;// 画圆环用画笔
    private Paint bitmapPaint;// 画图片用画笔
    private Paint outerPaint;// 画大圆用画笔
    private Paint innerPaint;// 画小圆用画笔
    private Paint redLinePaint;// 画左边横线
    private Paint redLinePaint2;// 画右边横线
    private RectF arcRect;// 圆弧的外接矩形
    /**
     * These defaults only matter before the first draw; initSize replaces radius and every value
     * derived from it.
     */
    private float radius = 48f;// 半径
    private float innerBaseRadius = 36f;// 基准内半径
    private float outerRadius;// 实时外半径
    private float innerRadius;// 实时内半径
    private float halfRadius = radius / 2f;
    private float lineGap = radius / 6f;
    private float lineLength = radius / 2f;
    private float leftLineEnd;// 画左边横线
    private float rightLineEnd;// 画右边横线
    /**
     * Whole degrees, since computeAngle uses integer division.
     */
    private int arcStart, arcSweep;// 开始和扫过的角度
    private float width, height;
    private final int startAngle = 180;// 半个圈的起始角度
    private boolean ringDone = false;// 圆环是否画完
    private final float lineWidthRatio = 0.07f;
    private float lineWidth = radius * lineWidthRatio;

    /**
     * 纪录转圈转多少毫秒
     */
    private int arcGrowRate = 10;
    /**
     * Both rates are degrees per 1000 ticks: arcSweep = arcGrowRate * sweepTicks / 1000, so 10 *
     * 650 / 1000 = 6 degrees.
     */
    private int arcStartRate = 10;
    /**
     * Tick counters that drive the arc angles; computeAngle raises them on every call and resets
     * both to 50 after a full turn.
     */
    private int sweepTicks = 50;
    private int startTicks = 50;
    /**
     * Set once sweep plus start reaches 360 degrees; while it is true the start angle races ahead,
     * so the arc shrinks from its tail until the start itself wraps past 360.
     */
    private boolean fullCircle = false;
    /**
     * Makes onDraw call initSize only on the first draw, so later size changes don't recompute the
     * geometry.
     */
    private boolean needsInit = true;
    private CircleListener circleListener;

    public void setCircleListner(CircleListener circleListener) {
        this.circleListener = circleListener;
    }

    /**
     * Created without a Looper argument, so it handles messages on the looper of the thread that
     * builds the view; a message with what 0 asks for a redraw.
     */
    private Handler redrawHandler = new Handler() {
        public void handleMessage(Message m) {
            if (m.what == 0) {
                invalidate();
            }
        }

        ;
    };

    public SmallCircleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SmallCircleView(Context context, AttributeSet a) {
        super(context, a);
        this.context = context;
        init();
    }

    public SmallCircleView(Context context, AttributeSet a, int defStyle) {
        super(context, a, defStyle);
        this.context = context;
        init();
    }

    /**
     * Builds the paints once per instance: arc and ring strokes are white, the inner disc and both
     * tick lines are red, and the bitmap paint filters and dithers for smoother scaling.
     */
    private void init() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(getResources().getColor(R.color.general_white));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(getResources().getColor(R.color.general_white));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        outerRadius = radius;
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(getResources()
                .getColor(R.color.general_white));
        outerPaint.setStyle(Paint.Style.FILL);

        innerRadius = innerBaseRadius;
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(getResources().getColor(R.color.general_red));
        innerPaint.setStyle(Paint.Style.FILL);

        redLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redLinePaint.setColor(getResources().getColor(R.color.general_red));
        redLinePaint.setStyle(Paint.Style.FILL);
        redLinePaint.setStrokeWidth(lineWidth);

        redLinePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        redLinePaint2.setColor(getResources().getColor(R.color.general_red));
        redLinePaint2.setStyle(Paint.Style.FILL);
        redLinePaint2.setStrokeWidth(lineWidth);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    /**
     * 计算圆弧扫过的角度(isSweep为true)或起始角度(isSweep为false)
     */
    public int computeAngle(boolean isSweep) {
        // The two calls in one frame add 600 to sweepTicks and 200 to startTicks, so the sweep
        // grows 6 degrees and the start 2 degrees per frame; the first frame gives sweep
        // 10*50/1000 = 0 and start 10*150/1000 = 1.
        int resultSweep = 0;
        if (isSweep) {
            arcSweep = arcGrowRate * sweepTicks / 1000;
            if (arcSweep + arcStart >= 360) {
                fullCircle = true;
            }
            if (fullCircle) {
                startTicks += 100;
            }
            resultSweep = arcSweep;
        } else {
            // Once the circle is full, each frame adds 100 more in the sweep branch and 1400 here,
            // so startTicks climbs 1700 per frame and the start moves about 17 degrees while the
            // sweep still grows 6.
            if (fullCircle) {
                startTicks += 1400;
            }
            arcStart = arcStartRate * startTicks / 1000;
            // The reset happens before the shared increments below, so the next cycle starts from
            // sweepTicks 350 and startTicks 150.
            if (arcStart >= 360) {
                fullCircle = false;
                sweepTicks = 50;
                startTicks = 50;
                arcStart = 0;
                arcSweep = 0;
            }
            resultSweep = arcStart;
        }
        sweepTicks += 300;
        startTicks += 100;
        return resultSweep;
    }

    private void drawArc(Canvas canvas) {
        // Adding 180 puts angle zero at the left of the circle, because Canvas angles start at
        // three o'clock and turn clockwise; useCenter is false, so only the curve is stroked.
        canvas.drawArc(arcRect, startAngle + arcStart, arcSweep, false,
                arcPaint);
        // Order matters: the sweep update tests the previous frame's arcStart to set fullCircle,
        // and the start update then uses that flag.
        arcSweep = computeAngle(true);
        arcStart = computeAngle(false);
        // Requests the next frame at once, so the arc keeps spinning for as long as the arc mode
        // is drawn.
        invalidate();
    }

    private void drawCircleAndLines(Canvas canvas) {
        canvas.drawCircle(width / 2, height / 2, outerRadius, outerPaint);
        canvas.drawCircle(width / 2, height / 2, innerRadius, innerPaint);
        // First phase: the red disc shrinks 2 pixels every 20 ms, widening the white ring until
        // its radius drops below zero.
        if (!ringDone) {
            innerRadius -= 2;
            if (innerRadius >= 0) {
                Runnable r = new Runnable() {
                    public void run() {
                        Message m = new Message();
                        m.what = 0;
                        redrawHandler.sendMessage(m);
                    }
                };
                redrawHandler.postDelayed(r, 20);
            } else {
                ringDone = true;
                Message m = new Message();
                m.what = 0;
                redrawHandler.sendMessage(m);
            }
        } else {
            // Each line end grows 3 pixels per frame, the left stroke first, and each is clamped
            // to its target so the last step doesn't overshoot.
            float[] leftStart = leftLinePoint(width / 2 - halfRadius);
            float[] leftStop = leftLinePoint(leftLineEnd);
            float[] rightStart = rightLinePoint(width / 2 - lineGap - 1);
            float[] rightStop = rightLinePoint(rightLineEnd);

            canvas.drawLine(leftStart[0], leftStart[1], leftStop[0], leftStop[1],
                    redLinePaint);
            canvas.drawLine(rightStart[0], rightStart[1], rightStop[0], rightStop[1],
                    redLinePaint2);

            if (leftLineEnd < width / 2 - lineGap) {
                leftLineEnd += 3;
                if (leftLineEnd >= width / 2 - lineGap) {
                    leftLineEnd = width / 2 - lineGap;
                }
                Runnable r = new Runnable() {
                    public void run() {
                        Message m = new Message();
                        m.what = 0;
                        redrawHandler.sendMessage(m);
                    }
                };
                redrawHandler.postDelayed(r, 20);
            } else if (rightLineEnd < width / 2 + lineLength) {
                rightLineEnd += 3;
                if (rightLineEnd >= width / 2 + lineLength) {
                    rightLineEnd = width / 2 + lineLength;
                }
                Runnable r = new Runnable() {
                    public void run() {
                        Message m = new Message();
                        m.what = 0;
                        redrawHandler.sendMessage(m);
                    }
                };
                redrawHandler.postDelayed(r, 20);
            } else {
                // Reached after both strokes are complete; a listener must have been set through
                // setCircleListner by now, and no further frame is scheduled here.
                circleListener.onCircleFinished();
            }
        }
    }

    private void drawImage(Canvas canvas) {
        // Places the bitmap's top-left corner radius pixels up and left of the centre, so it
        // covers the circle only when it is 2*radius wide and high.
        float x = width / 2 - radius;
        float y = height / 2 - radius;
        canvas.drawBitmap(bitmap, x, y, bitmapPaint);
    }

    // 左边线段上的点
    private float[] leftLinePoint(float x) {
        float[] point = new float[2];
        // Slope +1, so the left stroke runs down and to the right; in a 100 by 100 view (radius
        // 46, halfRadius 23), x = 27 gives y = 50, the centre height, and x = 42.33 gives y =
        // 65.33.
        float y = (height - width) / 2f + halfRadius + x;
        point[0] = x;
        point[1] = y;
        return point;
    }

    // 右边线段上的点
    private float[] rightLinePoint(float x) {
        float[] point = new float[2];
        // Slope -1 for the rising stroke; in the same 100 by 100 view lineGap is 7.67, so y =
        // 107.67 - x: x = 41.33 gives 66.33, next to the left stroke's end, and x = 73 gives
        // 34.67, forming a tick.
        float y = (height + width) / 2f + halfRadius - lineGap * 2 - x;
        point[0] = x;
        point[1] = y;
        return point;
    }

    // initialize those variables from the view size on first draw
    private void initSize() {
        // The size comes from the layout bounds, so this must run after layout, which is why
        // onDraw calls it.
        width = getRight() - getLeft();
        height = getBottom() - getTop();
        // strokeWidth is taken off so the arc stroke stays inside the view; a 100 by 100 view
        // gives radius 46.
        radius = Math.min(width, height) / 2 - strokeWidth;
        innerBaseRadius = radius - radius * shrinkRatio;
        lineWidth = radius * lineWidthRatio;

        halfRadius = radius / 2f;
        lineGap = radius / 6f;
        lineLength = radius / 2f;

        // Each line end starts at its own start point, so both strokes grow from zero length.
        leftLineEnd = width / 2 - halfRadius;
        rightLineEnd = width / 2 - lineGap - 1;
        arcRect = new RectF();
        arcRect.left = width / 2 - radius;
        arcRect.top = height / 2 - radius;
        arcRect.right = width / 2 + radius;
        arcRect.bottom = height / 2 + radius;
        outerRadius = radius;
        innerRadius = innerBaseRadius;

        // Resets all animation state so the arc and the ring start from the beginning.
        ringDone = false;
        fullCircle = false;
        startTicks = 50;
        sweepTicks = 50;
        arcStart = 0;
        arcSweep = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsInit) {
            initSize();
            needsInit = false;
        }
        switch (mode) {
            case modeArc:
                drawArc(canvas);
                break;
            case modeCircle:
                drawCircleAndLines(canvas);
                break;
            case modeImage:
            default:
                // Without a bitmap, the image mode draws nothing.
                if (bitmap != null) {
                    drawImage(canvas);
                }
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // For AT_MOST or UNSPECIFIED the given size is used with the padding added on; an EXACTLY
        // size is kept as it is.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = widthSize + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = heightSize + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
