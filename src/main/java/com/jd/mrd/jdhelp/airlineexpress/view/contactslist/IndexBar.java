/*
 * Draws a vertical strip of index letters, splitting the view's height evenly among them, and maps
 * the finger position to one letter. onDraw and onTouchEvent share touchedIndex: touch sets it,
 * and drawing paints that letter in a highlight colour. A press reports down and changed, a move
 * reports changed only when the letter differs, and lifting or cancelling reports up and clears
 * the highlight. With no letters nothing is drawn and touches go to the default View handling.
 */
package com.jd.mrd.jdhelp.airlineexpress.view.contactslist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表右侧的字母索引条：竖排显示各分组字母，手指按下、滑动、抬起时通知当前字母。
 */
public class IndexBar extends View {

    private List<String> navigators = new ArrayList<>();

    private OnTouchingLetterChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Index of the letter under the finger, or -1 when not touching; only the touch handler
     * changes it.
     */
    private int touchedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size is 12sp, converted to pixels for this screen's density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置要显示的字母，调用后重绘
     */
    public void setNavigators(List<String> navigators) {
        this.navigators = navigators == null ? new ArrayList<String>() : navigators;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = navigators.size();
        if (count == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / count;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // FontMetrics.top is negative and bottom positive, so this centres the glyphs in each
        // cell: with itemHeight 40, top -12 and bottom 3, the baseline sits at (40 - 3 + 12) / 2 =
        // 24.5.
        float baselineOffset = (itemHeight - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#F0250F") : Color.parseColor("#666666"));
            canvas.drawText(navigators.get(i), getWidth() / 2f, itemHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = navigators.size();
        if (count == 0) {
            return super.onTouchEvent(event);
        }
        // Proportional mapping from y to a slot: height 260, 26 letters and y 55 give 55 / 260 *
        // 26 = 5.5, cast to 5. A finger dragged above or below the view gives values out of range,
        // hence the clamp below.
        int index = (int) (event.getY() / getHeight() * count);
        if (index < 0) {
            index = 0;
        } else if (index >= count) {
            index = count - 1;
        }
        String letter = navigators.get(index);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedIndex = index;
                if (listener != null) {
                    listener.onTouchingLetterDown(letter);
                    listener.onTouchingLetterChanged(letter);
                }
                invalidate();
                // Returning true on the press is what lets the view keep receiving the move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letter);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (listener != null) {
                    listener.onTouchingLetterUp(letter);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * 触摸字母的回调
     */
    public interface OnTouchingLetterChangeListener {

        /**
         * 手指所在的字母改变（按下时也会通知一次）
         */
        void onTouchingLetterChanged(String letter);

        /**
         * 手指按下；未覆盖时转给 onTouchingStart（航空页面的写法）
         */
        default void onTouchingLetterDown(String letter) {
            onTouchingStart(letter);
        }

        default void onTouchingStart(String letter) {
        }

        /**
         * 手指抬起或取消；未覆盖时转给 onTouchingEnd（航空页面的写法）
         */
        default void onTouchingLetterUp(String letter) {
            onTouchingEnd(letter);
        }

        default void onTouchingEnd(String letter) {
        }
    }
}
