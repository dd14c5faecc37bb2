/*
 * A custom view that records touch strokes into one Path and draws it with an 8-pixel round black
 * stroke. onTouchEvent extends the path and invalidates, onDraw paints it, and clearPath resets
 * it.
 */
package com.norlenia.heaven.signsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指划过的轨迹画成黑色线条，clearPath 清空。
 */
public class SignView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The previous touch point, which serves as the curve's control point on the next move.
     */
    private float lastX;
    private float lastY;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            // Each move curves through the previous point to the midpoint with the new one. For
            // example, last (0,0) and new (10,20) end the segment at (5,10).
            case MotionEvent.ACTION_MOVE:
                // 二次贝塞尔曲线让笔画平滑
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                // Closes the stroke with a straight segment to the lift point, covering the half
                // segment the midpoint curves leave.
                path.lineTo(x, y);
                break;
            default:
                // Other actions, such as cancel, go to View's default handling and skip the lastX
                // and lastY update.
                return super.onTouchEvent(event);
        }
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true keeps this view receiving the move and up events of the gesture.
        return true;
    }

    /**
     * 清空签名。
     */
    public void clearPath() {
        path.reset();
        invalidate();
    }
}
