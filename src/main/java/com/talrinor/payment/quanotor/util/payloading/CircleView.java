/*
 * Custom view that draws a spinning arc while loading. Once showSuccess is called, it draws a
 * filled ring whose white centre shrinks away, and then a two-stroke tick grows in. onDraw picks
 * the animation from state and recomputes geometry from the view bounds whenever needsLayout is
 * set. startLoading and stop set that flag but showSuccess does not, so the success animation
 * continues from the geometry already computed. The loading arc requests its next frame with
 * invalidate on every draw, while the success animation advances one step per draw, schedules the
 * next step through the handler 20 ms later, and finally calls CircleListener.onTickFinished.
 */
package com.talrinor.payment.quanotor.util.payloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleListener;

public class CircleView extends View {
    private Context context;
    private CircleListener circleListener;

    public CircleView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Outside EXACTLY mode the size is adjusted by left padding minus right padding (top minus
        // bottom for height), so equal paddings leave the spec size unchanged.
        final int finalwidth = widthMode == MeasureSpec.EXACTLY ? widthSize : widthSize + getPaddingLeft()
                - getPaddingRight();
        final int finalheight = heightMode == MeasureSpec.EXACTLY ? heightSize : heightSize + getPaddingTop()
                - getPaddingBottom();
        setMeasuredDimension(finalwidth, finalheight);
    }

    // 弧缩小的比例
    private final float shrinkRatio = 0.1f;

    // 三种状态
    private final int loadingState = 0;
    private final int successState = 1;
    private final int stoppedState = 2;

    // 对勾处比例
    private final float tickRatio = 0.083f;

    /** ------划动弧线所需字段------ */
    // Arc 所对应的外切矩形
    private RectF arcBounds;
    // Arc 的画笔
    private Paint arcPaint;
    // Arc 起止角度
    private int arcStart;
    private int arcSweep;
    // Arc 起止角度所对应的时间
    private int arcElapsed = 50;
    private int sweepElapsed = 50;
    // Arc 起止角度变化的速度
    private int arcSpeed = 10;
    private int sweepSpeed = 10;
    // 初始角度是空间坐标系 180 度
    private final int startAngle = 180;
    // Arc 恢复所必须的字段，用作标志，判断是否到达 360 度
    private boolean arcComplete = false;

    // Fuck it! 完成动画需要的参数
    private float outerRadius;
    private float innerRadius;
    private float leftTickOffset;
    private float rightTickOffset;
    // 中间开辟一块矩形，放置对勾，innerOffset 表示中间矩形的左边界距内接正方形左边界的距离（也就是矩形右边界距内接正方形右边界的距离）
    private float innerOffset;
    // tickOffset 表示矩形的宽度
    private float tickOffset;
    // rightOffset 表示对勾右侧向右超过同心圆的宽度
    private float rightOffset;
    private Paint fillPaint;
    private Paint ringPaint;
    private Paint innerPaint;
    private Paint leftTickPaint;
    private Paint rightTickPaint;


    private float width;
    private float height;
    private float radius;
    private float innerRadiusMax;
    // 画圆弧的宽度
    private float strokeWidth = 6f;
    // 是否进入画对勾阶段
    private boolean tickPhase = false;
    private float tickStrokeWidth = 6f;

    /**
     * These values match the case labels in onDraw; stoppedState has no case, so nothing is drawn
     * in that state.
     */
    private int state = loadingState;
    private Handler handler;

    // 初始化画笔
    private void initPaints() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(getResources().getColor(R.color.jdpay_success_green));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(getResources().getColor(R.color.jdpay_success_green));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(getResources().getColor(R.color.jdpay_success_green));
        fillPaint.setStyle(Paint.Style.FILL);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(getResources().getColor(R.color.white));
        innerPaint.setStyle(Paint.Style.FILL);

        leftTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftTickPaint.setColor(getResources().getColor(R.color.white));
        leftTickPaint.setStyle(Paint.Style.FILL);
        leftTickPaint.setStrokeWidth(tickStrokeWidth);

        rightTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightTickPaint.setColor(getResources().getColor(R.color.white));
        rightTickPaint.setStyle(Paint.Style.FILL);
        rightTickPaint.setStrokeWidth(tickStrokeWidth);
    }

    // 根据当前尺寸计算绘制参数，并重置动画状态
    private void computeLayout() {
        // Example for a 200 by 200 view: circleRadius 100, tickStrokeWidth 8.3, radius 91.7,
        // innerRadiusMax about 82.5 and strokeWidth about 9.2.
        width = getRight() - getLeft();
        height = getBottom() - getTop();
        float circleRadius = Math.min(width, height) / 2;
        tickStrokeWidth = tickRatio * circleRadius;
        radius = circleRadius - tickStrokeWidth;
        innerRadiusMax = radius - shrinkRatio * radius;
        strokeWidth = radius * shrinkRatio;

        // With radius 91.7 this gives innerOffset and rightOffset of about 45.9 and tickOffset of
        // about 15.3.
        innerOffset = radius / 2;
        tickOffset = radius / 6;
        rightOffset = radius / 2;

        // Each offset starts at its stroke's starting x, so both tick strokes begin with zero
        // length and grow in drawSuccessAnimation.
        leftTickOffset = width / 2 - innerOffset;
        rightTickOffset = width / 2 - tickOffset - 2;

        arcBounds = new RectF();
        arcBounds.left = width / 2 - radius;
        arcBounds.top = height / 2 - radius;
        arcBounds.right = width / 2 + radius;
        arcBounds.bottom = height / 2 + radius;

        outerRadius = radius;
        innerRadius = innerRadiusMax;

        // Resetting the counters here makes startLoading restart the arc from zero length at its
        // starting angle.
        tickPhase = false;
        arcComplete = false;
        arcElapsed = 50;
        sweepElapsed = 50;
        arcStart = 0;
        arcSweep = 0;
    }

    private float[] leftTickPoints(float x) {
        // Points on a line of slope +1, which runs downward on screen; in a square view the first
        // term is 0, so at x = width/2 - innerOffset the stroke starts at y = width/2.
        float y = (height - width) / 2 + innerOffset + x;
        return new float[]{x, y};
    }

    private float[] rightTickPoints(float x) {
        // A line of slope -1 that rises to the right; at its start x it lies 2 px left of and 2 px
        // below the left stroke's end point, so the two strokes overlap at the corner of the tick.
        float y = (height + width) / 2 + innerOffset - tickOffset * 2 - x;
        return new float[]{x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry depends on getLeft and getRight, which are only valid after layout, so it is
        // computed lazily at draw time.
        if (needsLayout) {
            computeLayout();
            needsLayout = false;
        }
        switch (state) {
            case 0:
                drawLoadingArc(canvas);
                break;
            case 1:
                drawSuccessAnimation(canvas);
                break;
        }
    }

    // 加载 Arc 动画

    /**
     * 360度不停圆周展开
     */
    private void drawLoadingArc(Canvas canvas) {
        // Canvas angles run clockwise from three o'clock, so an offset of 180 starts the arc at
        // nine o'clock.
        canvas.drawArc(arcBounds, startAngle + arcStart, arcSweep, false, arcPaint);

        // Order matters: the first call updates arcSweep and arcComplete from the current
        // arcStart, and the second reads arcComplete to move arcStart; each call also advances
        // both elapsed counters.
        arcSweep = advanceAnimation(true);
        arcStart = advanceAnimation(false);
        invalidate();
    }

    // 加载完成的动画效果

    /**
     * 先缩小后出现对勾
     */
    private void drawSuccessAnimation(Canvas canvas) {
        canvas.drawCircle(width / 2, height / 2, outerRadius, fillPaint);
        canvas.drawCircle(width / 2, height / 2, innerRadius, innerPaint);
        if (!tickPhase) {
            // The white disc shrinks by 10 px per frame; starting from 82.5 it goes below zero on
            // the ninth frame, revealing the green fill.
            innerRadius = (float) (innerRadius - 1 * 10f);
            if (!(innerRadius >= 0)) {
                tickPhase = true;
                Message message = new Message();
                message.what = 0;
                // Once the disc has gone, the next frame is requested without delay to begin the
                // tick.
                handler.sendMessage(message);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }, 20);
            }
        } else {
            float[] leftPathPoint1 = leftTickPoints(width / 2 - innerOffset);
            float[] leftPathPoint2 = leftTickPoints(leftTickOffset);

            float[] rightPathPoint1 = rightTickPoints(width / 2 - tickOffset - 2);
            float[] rightPathPoint2 = rightTickPoints(rightTickOffset);
            canvas.drawLine(leftPathPoint1[0], leftPathPoint1[1], leftPathPoint2[0], leftPathPoint2[1], leftTickPaint);
            canvas.drawLine(rightPathPoint1[0], rightPathPoint1[1], rightPathPoint2[0], rightPathPoint2[1], rightTickPaint);

            // The left stroke grows first, 6 px per frame and clamped at width/2 - tickOffset
            // (about 6 frames for radius 91.7); only then does the right stroke grow up to width/2
            // + rightOffset (about 11 frames).
            if (!(leftTickOffset < width / 2 - tickOffset)) {
                if (!(rightTickOffset < width / 2 + rightOffset)) {
                    // setCircleListner must have been called before the tick finishes, because a
                    // null listener here would throw.
                    circleListener.onTickFinished();
                } else {
                    rightTickOffset += 1 * 6f;
                    if (rightTickOffset >= width / 2 + rightOffset) {
                        rightTickOffset = width / 2 + rightOffset;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }, 20);
                }
            } else {
                leftTickOffset += 1 * 6f;
                if (leftTickOffset >= width / 2 - tickOffset) {
                    leftTickOffset = width / 2 - tickOffset;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }, 20);
            }

        }

    }

    /**
     * Whether the layout values need to be recomputed.
     */
    private boolean needsLayout = true;

    /**
     * Turns the elapsed counters into integer degrees: sweep = arcSpeed * arcElapsed / 1000 and
     * start = sweepSpeed * sweepElapsed / 1000, so each frame of two calls adds about 6 degrees of
     * sweep and 2 of start. Once start plus sweep reaches 360, arcComplete adds 1500 more to
     * sweepElapsed per frame, so start moves about 17 degrees per frame until it reaches 360 and
     * every counter resets.
     */
    public int advanceAnimation(boolean isIncrease) {
        int temp;
        // 前面的部分，是线性连续变化的。
        if (isIncrease) {
            arcSweep = arcSpeed * arcElapsed / 1000;
            if (arcSweep + arcStart >= 360) {
                arcComplete = true;
            }
            // complete 过后，start 是恒定的，这时增加 elapsed 的值来改变 sweep
            if (arcComplete) {
                sweepElapsed = sweepElapsed + 100;
            }
            temp = arcSweep;
        } else {
            // 因为 start 和 sweep 是耦合的，所以这里要反过来耦合一下。
            if (arcComplete) {
                sweepElapsed = sweepElapsed + 1400;
            }
            arcStart = sweepSpeed * sweepElapsed / 1000;
            if (arcStart >= 360) {
                arcComplete = false;
                arcElapsed = 50;
                sweepElapsed = 50;
                arcStart = 0;
                arcSweep = 0;
            }
            temp = arcStart;
        }
        // 每一次都自增一段长度，这样就能完成连续性即可
        arcElapsed += 300;
        sweepElapsed += 100;
        return temp;

    }


    /**
     * Handle message.
     */
    {
        // Handler() binds to the looper of the thread that constructs the view, so invalidate runs
        // there; message 0 is the only redraw request used.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        invalidate();
                        break;
                }
            }
        };
    }

    // 对外接口

    public void startLoading() {
        state = loadingState;
        // needsLayout makes the next onDraw reset the arc counters and the inner radius for a
        // fresh run.
        needsLayout = true;
        invalidate();
    }

    /**
     * The geometry is not recomputed, so the shrink starts from the innerRadius left by the last
     * computeLayout.
     */
    public void showSuccess() {
        state = successState;
        invalidate();
    }

    /**
     * The next onDraw recomputes geometry and then draws nothing, which leaves the view blank.
     */
    public void stop() {
        state = stoppedState;
        needsLayout = true;
        invalidate();
    }

    public void setCircleListner(CircleListener circleListener) {
        this.circleListener = circleListener;
    }
}
