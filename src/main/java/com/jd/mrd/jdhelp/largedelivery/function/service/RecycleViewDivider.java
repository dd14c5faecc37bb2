/*
 * Draws a separator after each RecyclerView child and reserves room for it. getItemOffsets adds
 * dividerSize pixels below each item in a vertical list, or to its right otherwise. onDraw then
 * paints into that same gap with the drawable, the paint, or both, whichever is set.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * One-entry attribute array naming the platform listDivider theme attribute.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Paint paint;
    private Drawable divider;
    /**
     * Thickness in pixels, used both as the reserved offset and as the drawn bar's thickness, so
     * the gap and the bar always match.
     */
    private int dividerSize;
    /**
     * Compared only against OrientationHelper.VERTICAL; any other value takes the horizontal path.
     */
    private int orientation;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set() overwrites the whole rect, so only the trailing edge gets space and the first item
        // has no leading gap.
        if (orientation == OrientationHelper.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A vertical list stacks items, so its separators are horizontal bars; a horizontal list
        // gets vertical bars.
        if (orientation == OrientationHelper.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Each bar spans the parent's width inside its padding and starts just past the child's bottom
     * margin. For example, width 1080, padding 20 and 20, child bottom 300, bottom margin 10 and
     * dividerSize 2 give a rect from (20,310) to (1060,312).
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerSize;
            // Drawable and paint are drawn independently; when both are set, the paint rectangle
            // lands on top of the drawable.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Mirrors drawHorizontal: each bar spans the parent's padded height and begins right after the
     * child's right margin.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
