/*
 * Draws a filled circle whose centre and radius are fractions of the screen size taken from a
 * CircleInfo, and places itself from those fractions instead of the bounds its parent gives it.
 * The screen width and height are read once, in the constructor. setCircleInfo must be called
 * before the first measure, layout or draw, because all three read circleInfo without a null
 * check. onMeasure sizes the view, onLayout replaces the given bounds with a square around the
 * centre, and onDraw fills a circle of the same radius around the view's own centre.
 */
package com.jd.mrd.jdmobileeclp.function.mainmenu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

/***
 * 圆形view
 */
@SuppressLint("DrawAllocation")
public class CircleView extends View {

    private int color = Color.WHITE;//未设置颜色时的默认值

    private WindowManager windowManager;// 用于获取屏幕的宽高

    private int screenWidth;// 屏幕宽度

    private int screenHeight;// 屏幕高度

    private CircleInfo circleInfo;// 圆形对象信息

    public CircleView(Context context, AttributeSet attr) {
        super(context, attr);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
    }

    public CircleView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
    }

    @SuppressWarnings("deprecation")
    private int measureSize(int max, boolean horizontal) {
        int result;
        int specMode = MeasureSpec.getMode(max);
        int specSize = MeasureSpec.getSize(max);

        int padding = 0;
        if (horizontal) {
            padding = getPaddingLeft() + getPaddingRight();
        } else {
            padding = getPaddingTop() + getPaddingBottom();
        }

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = horizontal ? (int) (circleInfo.getRadius() * screenWidth) + padding
                    : (int) (circleInfo.getRadius() * screenWidth) + padding;
        }
        return result;
    }

    public CircleInfo getCircleInfo() {

        return circleInfo;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // A stored colour of 0, which is also the value of Color.TRANSPARENT, falls back to the
        // white default.
        if (circleInfo.getColor() == 0) {
            paint.setColor(color);
        } else {
            paint.setColor(circleInfo.getColor());
        }
        // 以视图中心为圆心绘制圆形，半径按屏幕宽度比例计算
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleInfo.getRadius() * screenWidth, paint);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: x 0.5, y 0.3 and radius 0.1 on a 1080x1920 screen give bounds 432, 468, 648,
        // 684. That is a 216-pixel square centred at (540, 576), which the 108-pixel circle in
        // onDraw just fills. The radius uses the screen width on both axes, so the box stays
        // square.
        if (changed) {
            // 圆心坐标按屏幕宽高比例、半径按屏幕宽度比例换算后重新布局
            layout((int) (circleInfo.getX() * screenWidth - circleInfo.getRadius() * screenWidth),
                    (int) (circleInfo.getY() * screenHeight - circleInfo.getRadius() * screenWidth),
                    (int) (circleInfo.getX() * screenWidth + circleInfo.getRadius() * screenWidth),
                    (int) (circleInfo.getY() * screenHeight + circleInfo.getRadius() * screenWidth));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 最常见的有以下几种模式:
        // MeasureSpec.EXACTLY :表示设置为 fill_parent 或是一个准确值
        // MeasureSpec.AT_MOST :表示子布局限制在一个最大值内，即 WRAP_CONTENT
        // MeasureSpec.UNSPECIFIED:表示子布局想要多大就多大
        setMeasuredDimension(measureSize(widthMeasureSpec, true), measureSize(heightMeasureSpec, false));
    }

    public void setCircleInfo(CircleInfo circleInfo) {
        this.circleInfo = circleInfo;
    }
}
