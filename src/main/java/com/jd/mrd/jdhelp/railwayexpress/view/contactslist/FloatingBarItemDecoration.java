/*
 * Draws section header bars in a RecyclerView list, using a map from adapter position to title to
 * mark where each section starts. getItemOffsets reserves titleHeight pixels above each such item,
 * and onDraw paints the bar and its text into that gap beneath the items. onDrawOver paints a
 * header pinned at the top for the section that holds the first visible item, and pushes it up as
 * the next section's header arrives. The titles map is read on every layout and draw pass, and
 * onDrawOver needs a LinearLayoutManager.
 */
package com.jd.mrd.jdhelp.railwayexpress.view.contactslist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.mrd.jdhelp.railwayexpress.R;

import java.util.Map;

public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {
    private final String tag = FloatingBarItemDecoration.class.getSimpleName();
    private Map<Integer, String> titles;
    private Context context;
    private Paint textPaint;
    private Paint backgroundPaint;
    private int titleHeight;
    private int titleStartMargin;
    private int textHeight;
    private int textDescent;

    public FloatingBarItemDecoration(Context context, Map<Integer, String> titles) {
        this.context = context;
        Resources resources = this.context.getResources();
        this.titles = titles;
        titleHeight = resources.getDimensionPixelSize(R.dimen.item_decoration_title_height);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(resources.getColor(R.color.color_F2F2F2));
        textPaint = new Paint();
        textPaint.setColor(resources.getColor(R.color.color_23282E));
        textPaint.setTextSize(this.context.getResources().getDimensionPixelSize(R.dimen.item_decoration_title_fontsize));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Text height spans font top to bottom, and descent is the bottom alone; with top -20 and
        // bottom 5 that gives 25 and 5, used below to centre the text in the bar.
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        textDescent = (int) fontMetrics.bottom;
        titleStartMargin = resources.getDimensionPixelOffset(R.dimen.item_decoration_title_start_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewAdapterPosition();
        // Only a top inset is set, and items that start no section get none, so the bar fits
        // exactly in the gap above a section's first item.
        outRect.set(0, titles.containsKey(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int paddingLeft = parent.getPaddingLeft();
        final int paddingRight = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = layoutParams.getViewAdapterPosition();
            if (titles.containsKey(position)) {
                drawTitle(c, paddingLeft, paddingRight, child, layoutParams, position);
            }
        }
    }

    private void drawTitle(Canvas c, final int paddingLeft, final int paddingRight,
                           View child, RecyclerView.LayoutParams layoutParams, final int position) {
        // The gap reserved in getItemOffsets lies above the child's margin edge, so the bar ends
        // here.
        final int top = child.getTop() - layoutParams.topMargin;
        c.drawRect(paddingLeft, top - titleHeight, paddingRight, top, backgroundPaint);
        // The baseline sits half the spare height above the bar's bottom, lifted by the descent:
        // with titleHeight 40 and textHeight 25, (40-25)/2 is 7, so the baseline is top-12.
        c.drawText(titles.get(position), child.getPaddingLeft() + titleStartMargin,
                top - (titleHeight - textHeight) / 2 - textDescent, textPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int firstVisiblePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // An empty or not yet laid out list has no first visible item, so nothing is pinned.
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(firstVisiblePosition);
        if (viewHolder == null) {
            return;
        }
        View itemView = viewHolder.itemView;
        String title = findTitle(firstVisiblePosition);
        if (title == null) {
            return;
        }
        boolean flag = false;
        // Pushing happens only when the next item belongs to a different section and the first
        // item's bottom is above the bar's height: height 100 and top -70 give bottom 30, below
        // 40, so the canvas shifts by 30-40 = -10.
        if (findTitle(firstVisiblePosition + 1) != null && !title.equals(findTitle(firstVisiblePosition + 1))
                && itemView.getHeight() + itemView.getTop() < titleHeight) {
            // Saving first lets restore undo the shift, so later drawing on this canvas is not
            // moved.
            c.save();
            flag = true;
            c.translate(0, itemView.getHeight() + itemView.getTop() - titleHeight);
        }
        // The pinned bar is drawn at the list's top padding, over the items, whatever the scroll
        // offset.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop()
                , parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + titleHeight, backgroundPaint);
        c.drawText(title, itemView.getPaddingLeft() + titleStartMargin, parent.getPaddingTop() + titleHeight - (titleHeight - textHeight) / 2 - textDescent, textPaint);
        if (flag) {
            c.restore();
        }
    }

    /**
     * Walks back to the nearest position at or before the given one that starts a section; with
     * {0:"A", 5:"B"}, position 3 gives "A", and null comes back when no earlier section exists.
     */
    private String findTitle(int position) {
        while (position >= 0) {
            if (titles.containsKey(position)) {
                return titles.get(position);
            }
            position--;
        }
        return null;
    }
}
