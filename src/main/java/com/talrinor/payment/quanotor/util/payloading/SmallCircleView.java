/*
 * Draws a circular loading indicator in one of three modes: a turning white arc, a white disc
 * whose red center shrinks away before two red strokes draw a check mark, or a static bitmap. The
 * public start and show methods pick the mode. onDraw first recomputes the geometry from the view
 * bounds when needsLayout is set, then hands off to that mode's draw method. Arc mode redraws by
 * calling invalidate on every frame. Shrink mode paces its frames through a Handler and ends by
 * calling the listener's onFinish.
 */
package com.talrinor.payment.quanotor.util.payloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleListener;

// loading view for small size drawable.
public class SmallCircleView extends View {

    /**
     * Gets onFinish when both check-mark strokes are fully drawn. drawShrinkFrame calls it
     * directly, so it must be set before a shrink run reaches its end.
     */
    private CircleListener circleListener;

    /**
     * Share of the radius removed to get the red disc's radius. With a radius of 48 this gives 48
     * − 0.028 × 48 = 46.656.
     */
    private final float innerGapRatio = 0.028f;

    // bitmap drawn in bitmap mode.
    private Bitmap bitmap;

    // draw animation type.
    private final int MODE_ARC = 0;
    private final int MODE_CIRCLE = 1;
    private final int MODE_BITMAP = 2;

    /**
     * Taken from half the smaller side so the 4 px arc stroke stays inside the view. A 104 × 104
     * view gives 52 − 4 = 48.
     */
    private final float radiusPadding = 4;

    // arc paint.
    private Paint arcPaint;
    private Paint ringPaint;
    private Paint circlePaint;
    private Paint innerPaint;

    // paint for bitmap.
    private Paint bitmapPaint;

    private RectF arcBounds;

    /**
     * 线条颜色（红色区域）
     */
    private Paint leftLinePaint;
    private Paint rightLinePaint;

    /**
     * how much ratio red line width and ring's radius
     */
    private final float strokeRatio = 0.07f;

    /**
     * Added to startAngle because Canvas measures angles clockwise from 3 o'clock, so a start
     * angle of zero puts the arc's start at 9 o'clock.
     */
    private final int halfTurnDegrees = 180;

    // view size.
    private float viewWidth, viewHeight;

    // arc and ring(circle) radius.
    private float baseRadius = 48;
    /**
     * These defaults hold only until the first onDraw, where updateLayout recomputes them from the
     * view size.
     */
    private float baseInnerRadius = 36;
    /**
     * outerRadius belongs to the white disc. innerRadius belongs to the red disc, which shrinks by
     * 2 px per frame until it drops below zero.
     */
    private float outerRadius, innerRadius;

    // red line data.
    private float halfRadius = baseRadius / 2;
    /**
     * halfRadius and lineOffset place the check mark's strokes. With a radius of 48 they are 24
     * and 8.
     */
    private float lineOffset = baseRadius / 6;

    /**
     * x coordinate of the moving end of each check-mark stroke. It advances 3 px per frame, and
     * updateLayout sets it to its stroke's starting x.
     */
    private float leftLineProgress, rightLineProgress;

    private float rightLineOffset = baseRadius / 2;

    // default animation type.
    private int mode = MODE_BITMAP;

    // default inner circle animation status flag.
    private boolean innerShrunk = false;

    // animation 1 primary data.
    private int arcSweep;
    /**
     * Whole degrees, from integer division in nextArcAngle.
     */
    private int startAngle;

    // default stroke width.
    private float lineStrokeWidth = strokeRatio * baseRadius;

    /**
     * Degrees gained per 1000 counter units, as in arcSweep = sweepElapsed × 10 / 1000.
     */
    private int arcSpeed = 10;
    private int startSpeed = 10;

    /**
     * Step counters behind the arc angles. Each nextArcAngle call adds 300 and 100 to them, and
     * both restart at 50 when the start angle completes a turn.
     */
    private int sweepElapsed = 50;
    private int startElapsed = 50;

    /**
     * A message with what 0 only triggers invalidate. Posting one 20 ms ahead is how
     * drawShrinkFrame schedules its next frame.
     */
    private Handler frameHandler;

    /**
     * Set once the arc's end passes a full circle. From then on the start angle races ahead until
     * it reaches 360 and the arc state resets.
     */
    private boolean arcCompleted = false;
    private Context context;
    /**
     * When true, the next onDraw recomputes sizes and resets the arc and shrink state.
     * startArcAnimation and showBitmap set it; startShrinkAnimation does not.
     */
    private boolean needsLayout = true;

    public SmallCircleView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public SmallCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public SmallCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    private void drawBitmap(Canvas canvas) {
        // Drawn unscaled, with its top-left corner one baseRadius up and to the left of the
        // center. It is centered only if it is 2 × baseRadius square.
        canvas.drawBitmap(bitmap, viewWidth / 2 - baseRadius, viewHeight / 2 - baseRadius, bitmapPaint);
    }

    private float[] leftLinePoints(float x) {
        float[] leftLine = new float[2];
        // A 45° line running down to the right, where y grows by one for each unit of x. In a 104
        // × 104 view, x = 28 gives y = 52 and x = 44 gives y = 68.
        float y = (viewHeight - viewWidth) / 2 + halfRadius + x;
        leftLine[0] = x;
        leftLine[1] = y;
        return leftLine;
    }

    /**
     * 绘制第一次加载动画中的旋转弧度
     */
    private void drawArcFrame(Canvas canvas) {
        // Draws with the current angles and then advances them. The sweep step comes first because
        // the start step reads arcCompleted, which the sweep step updates.
        canvas.drawArc(arcBounds, startAngle + halfTurnDegrees, arcSweep, false, arcPaint);
        arcSweep = nextArcAngle(true);
        startAngle = nextArcAngle(false);
        // Requests another draw at once, so the arc keeps turning for as long as the view is drawn
        // in arc mode.
        invalidate();
    }

    private float[] rightLinePoints(float x) {
        float[] rightLine = new float[2];
        // A 45° line running up to the right that meets the left stroke at its end. In the same
        // view, x = 43 gives y = 69 and x = 76 gives y = 36.
        float y = (viewHeight + viewWidth) / 2 + halfRadius - (2 * lineOffset) - x;
        rightLine[0] = x;
        rightLine[1] = y;
        return rightLine;
    }

    /**
     * First shrinks the red disc by 2 px per frame. Then it grows the left stroke up to the
     * corner, and after that the right stroke. Frames are requested by posting to frameHandler 20
     * ms ahead, and once both strokes are full nothing more is posted.
     */
    private void drawShrinkFrame(Canvas canvas) {
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, outerRadius, circlePaint);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, innerRadius, innerPaint);
        if (!innerShrunk) {  // draw inner circle.
            innerRadius = innerRadius - 2;
            // Starting from 46.656, this is reached on the 24th frame. The next frame is then
            // requested at once rather than after 20 ms.
            if (innerRadius < 0) {
                innerShrunk = true;
                Message msg = new Message();
                msg.what = 0;
                frameHandler.sendMessage(msg);

            } else {
                frameHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 0;
                        frameHandler.sendMessage(msg);
                    }
                }, 20);
            }
        } else {
            // Each stroke runs from a fixed x to its progress value, so before any growth it is a
            // single point.
            float[] lineStart = leftLinePoints(viewWidth / 2 - halfRadius);
            float[] lineEnd = leftLinePoints(leftLineProgress);

            float[] rightLineStart = rightLinePoints(viewWidth / 2 - lineOffset - 1);
            float[] rightLineEnd = rightLinePoints(rightLineProgress);

            canvas.drawLine(lineStart[0], lineStart[1], lineEnd[0], lineEnd[1], leftLinePaint);
            canvas.drawLine(rightLineStart[0], rightLineStart[1], rightLineEnd[0], rightLineEnd[1], rightLinePaint);
            if (leftLineProgress < viewWidth / 2 - lineOffset) {
                leftLineProgress += 3;
                // The clamp makes the stroke end exactly at the corner. From 28 the steps run 43,
                // 46, and 46 is cut back to 44.
                if (leftLineProgress >= viewWidth / 2 - lineOffset) {
                    leftLineProgress = viewWidth / 2 - lineOffset;
                }
                frameHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 0;
                        frameHandler.sendMessage(msg);
                    }

                }, 20);
            } else if (rightLineProgress < viewWidth / 2 + rightLineOffset) {
                rightLineProgress += 3;
                if (rightLineProgress >= viewWidth / 2 + rightLineOffset) {
                    rightLineProgress = viewWidth / 2 + rightLineOffset;
                }
                frameHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 0;
                        frameHandler.sendMessage(msg);
                    }

                }, 20);
            } else {
                // Nothing is posted here, so the animation stops. Any later redraw in this mode
                // reaches this branch again and calls onFinish again.
                circleListener.onFinish();
            }
        }
    }

    /**
     * Runs from every constructor, before the view has a size, so the radii come from the field
     * defaults until updateLayout runs.
     */
    private void initPaints() {
        // draw arc paint.
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(getResources().getColor(R.color.white));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(getResources().getColor(R.color.white));
        ringPaint.setStyle(ringPaint.getStyle().STROKE);
        ringPaint.setStrokeWidth(4);
        outerRadius = baseRadius;

        // draw circle paint.
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(getResources().getColor(R.color.white));
        circlePaint.setStyle(Paint.Style.FILL);
        innerRadius = baseInnerRadius;

        // draw small red circle paint.
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(getResources().getColor(R.color.red));
        innerPaint.setStyle(Paint.Style.FILL);

        // draw red line paint.
        leftLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftLinePaint.setColor(getResources().getColor(R.color.red));
        leftLinePaint.setStyle(Paint.Style.FILL);
        // This stroke width comes from the field default, 0.07 × 48 = 3.36 px, computed when the
        // object is built.
        leftLinePaint.setStrokeWidth(lineStrokeWidth);

        rightLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightLinePaint.setColor(getResources().getColor(R.color.red));
        rightLinePaint.setStyle(Paint.Style.FILL);
        rightLinePaint.setStrokeWidth(lineStrokeWidth);

        // draw bitmap.
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        // Created without a Looper argument, so it handles messages on the thread that builds the
        // view.
        frameHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    invalidate();
                }
            }

        };
    }

    /****
     * compute the sizes from the view bounds and reset the animation state.
     */
    private void updateLayout() {
        // The sizes come from the current layout bounds, so this has to run after layout. That is
        // why onDraw calls it rather than a constructor.
        viewWidth = getRight() - getLeft();
        viewHeight = getBottom() - getTop();

        baseRadius = Math.min(viewWidth, viewHeight) / 2 - radiusPadding;

        baseInnerRadius = baseRadius - innerGapRatio * baseRadius;

        lineStrokeWidth = strokeRatio * baseRadius;

        halfRadius = baseRadius / 2;
        lineOffset = baseRadius / 6;

        rightLineOffset = baseRadius / 2;

        // Each stroke's moving end starts where the stroke starts, so the check mark grows from
        // nothing.
        leftLineProgress = viewWidth / 2 - halfRadius;
        rightLineProgress = viewWidth / 2 - lineOffset - 1;

        // Square around the center with sides of 2 × baseRadius; the arc is drawn inside it.
        arcBounds = new RectF();
        arcBounds.left = viewWidth / 2 - baseRadius;
        arcBounds.top = viewHeight / 2 - baseRadius;
        arcBounds.right = viewWidth / 2 + baseRadius;
        arcBounds.bottom = viewHeight / 2 + baseRadius;

        outerRadius = baseRadius;
        innerRadius = baseInnerRadius;
        innerShrunk = false;

        // Resetting the arc counters makes a new arc run start empty at 180°.
        arcCompleted = false;
        sweepElapsed = 50;
        startElapsed = 50;
        startAngle = 0;
        arcSweep = 0;
    }

    /****
     * 通过步进计数获取弧度开始位置和弧度大小
     */
    public int nextArcAngle(boolean isSwipe) {
        int tempData;
        if (isSwipe) {  // handle arc swipes data.
            // On the first frame this is 50 × 10 / 1000 = 0 in integer math. The next frame gives
            // 650 × 10 / 1000 = 6.
            arcSweep = sweepElapsed * arcSpeed / 1000;

            if (arcSweep + startAngle >= 360) {
                arcCompleted = true;
            }
            // Once the arc closes, the start moves 17° per frame instead of 2°. The 100 + 100 here
            // plus the 1400 + 100 in the start step add 1700 units per frame.
            if (arcCompleted) {
                startElapsed += 100;
            }
            tempData = arcSweep;
        } else { // handle arc start data.
            if (arcCompleted) {
                startElapsed += 1400;
            }
            startAngle = startElapsed * startSpeed / 1000;
            // A full turn of the start restarts the cycle. The counters are still bumped below, so
            // they stand at 350 and 150 for the next frame.
            if (startAngle >= 360) {
                arcCompleted = false;
                sweepElapsed = 50;
                startElapsed = 50;
                startAngle = 0;
                arcSweep = 0;
            }
            tempData = startAngle;
        }
        sweepElapsed += 300;
        startElapsed += 100;
        return tempData;
    }

    /**
     * 开启弧度绘制动画的加载动画
     */
    public void startArcAnimation() {
        mode = MODE_ARC;
        // Makes the next draw run updateLayout, which restarts both the arc and the shrink state.
        needsLayout = true;
        invalidate();
    }

    /****
     * start the circle shrink animation followed by the check mark lines.
     */
    public void startShrinkAnimation() {
        // Runs from whatever state the last updateLayout left. Calling it again after a finished
        // run, with no startArcAnimation or showBitmap in between, goes straight to onFinish.
        mode = MODE_CIRCLE;
        invalidate();
    }

    /**
     * 显示静态图片
     */
    public void showBitmap() {
        mode = MODE_BITMAP;
        needsLayout = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Put off until drawing time so the bounds are known. It runs once per request, after
        // which the flag clears.
        if (needsLayout) {
            updateLayout();
            needsLayout = false;
        }
        switch (mode) {
            case MODE_ARC:
                drawArcFrame(canvas);
                break;
            case MODE_CIRCLE:
                drawShrinkFrame(canvas);
                break;
            case MODE_BITMAP:
                // Without a bitmap, this mode draws nothing.
                if (bitmap != null) {
                    drawBitmap(canvas);
                }
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingX, paddingY;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY specs are used as given. Otherwise the padding is added to the spec size,
        // kept within an AT_MOST bound.
        if (widthMode != MeasureSpec.EXACTLY) {
            paddingX = getPaddingLeft();
            // These two variables are reused for top and bottom padding below. For UNSPECIFIED the
            // padded size is used as is, so a spec of 0 with 8 px padding on each side measures
            // 16.
            paddingY = getPaddingRight();
            width = resolveSize(width + paddingX + paddingY, widthMeasureSpec);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            paddingX = getPaddingTop();
            paddingY = getPaddingBottom();
            height = resolveSize(height + paddingX + paddingY, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Does not invalidate; the bitmap appears on the next draw in bitmap mode.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /****
     * set circle listener.
     */
    public void setCircleListner(CircleListener circleListner) {
        this.circleListener = circleListner;
    }

    public void startArc() {
    }

    public void startShrink() {
    }

    public void startLoading() {
    }

    public void showSuccess() {
    }

    public void stopLoading() {
    }

    public void finishLoading() {
    }

    public void resetLoading() {
    }
}
