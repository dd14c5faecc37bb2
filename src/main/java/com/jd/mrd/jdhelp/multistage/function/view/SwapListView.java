/*
 * ListView whose rows can be reordered by long-press and drag. A long press hides the pressed row,
 * draws it into a translucent outlined bitmap painted over the list in dispatchDraw, and records
 * its adapter id and the ids of the rows before and after it. Each move shifts that drawable by
 * the finger's travel, and checkSwap swaps the backing list entries once it passes a neighbour's
 * top. autoScrollIfNeeded nudges the list while the drawable sits past an edge. On release the
 * drawable animates back onto the dragged row and the drag state resets. Rows are found by
 * comparing adapter item ids, and the adapter must be the project BaseAdapter.
 */
package com.jd.mrd.jdhelp.multistage.function.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.BaseAdapter;

import java.util.List;

/**
 * 自定义可调换listview
 */
public class SwapListView extends ListView {

    //没有选中任何项
    private final int noPosition = AdapterView.INVALID_POSITION;

    //拖动中的边界
    private Rect dragBounds;
    /**
     * Row bounds when the drag starts; dragBounds is moved relative to this top.
     */
    private Rect originBounds;
    private BitmapDrawable dragDrawable;

    private long prevItemId;    //前一项的id
    private long nextItemId;    //后一项的id
    private long dragItemId;    //当前调换项id

    private int activePointerId = -1;   //当前活动项指针id
    /**
     * Finger travel already folded in by earlier swaps. checkSwap resets downY to the current Y at
     * each swap and adds the delta here, so originBounds.top + offsetY + (moveY - downY) stays the
     * drawable's full displacement.
     */
    private int offsetY;

    private boolean dragging = false;
    private boolean autoScrolling = false;

    private final int animDuration = 150;  //动画时长毫秒

    private int downY,  //按下时Y坐标
        moveY;  //滑动时Y坐标

    /**
     * Multiplied by the display density when swapping is enabled, so density 3 turns 2 into 6. Set
     * to 0 when swapping is disabled.
     */
    private int dragThreshold = 2;

    /**
     * Axis推动属性Evaluator，主要用来拖动Item之后，计算当前View和区域的
     * 宽、高、位置偏移
     */
	private static final TypeEvaluator<Rect> RECT_EVALUATOR = new TypeEvaluator() {
        // Interpolates each edge on its own: fraction 0.5 from top 100 to top 300 gives 200. The
        // int cast truncates the result.
        public Rect interpolateRect(float fraction, Rect self, Rect destiny) {
            return new Rect(interpolateInt(self.left, destiny.left, fraction),
                    interpolateInt(self.top, destiny.top, fraction),
                    interpolateInt(self.right, destiny.right, fraction),
                    interpolateInt(self.bottom, destiny.bottom, fraction));
        }

        // Animator entry point. It casts both ends to Rect, so it only works with Rect values such
        // as the bounds animated in endDrag.
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolateRect(fraction, (Rect) startValue, (Rect) endValue);
        }

        public int interpolateInt(int self, int destiny, float fraction) {
            return (int) (self + fraction * (destiny - self));
        }
    };

    public SwapListView(Context context) {
        super(context);
    }

    public SwapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwapListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置拖动效果
     * @param isSwapEnabled 是否使能拖动效果
     */
    public void setSwapEnabled(Context contxt, boolean isSwapEnabled) {
        // Enabling installs the scroll and long-press listeners that drive dragging. Disabling
        // removes them, including any scroll listener set by other code.
        if (isSwapEnabled) {
            this.setOnScrollListener(new OnScrollerImpl());
            this.setOnItemLongClickListener(new ItemLongClick());
            dragThreshold *= contxt.getResources().getDisplayMetrics().density;
        } else {
            this.setOnScrollListener(null);
            this.setOnItemLongClickListener(null);
            dragThreshold = 0;
        }
    }

    /**
     * 长点击事件监听器
     */
    private class ItemLongClick implements OnItemLongClickListener {

        /**
         * 长点击条目
         * @param parent 父类控件，总的listview
         * @param parentView 长点击的条目控件
         * @param position 长点击某条目的位置索引
         * @param id 长点击某条目的id
         */
        @Override
    public boolean onItemLongClick(AdapterView<?> parent, View parentView, int position, long id) {
            // Reset because a new drag starts from the row's own top.
            offsetY = 0;
            View selectedView = getViewForPosition(position);
            // Hidden so that only the floating drawable shows the row while it moves.
            selectedView.setVisibility(View.INVISIBLE);
            dragDrawable = createDragDrawable(selectedView);
            dragItemId = getAdapter().getItemId(position);
            updateNeighborIds(dragItemId);  //获取前后邻条目的id
            dragging = true;    //使能拖动
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    /**
     * Maps an adapter position to a child index: position 12 with first visible position 10 gives
     * child 2. Rows that are not on screen give null.
     */
    public View getViewForPosition(int position) {
        final int firstItem = getFirstVisiblePosition();
        return getChildAt(position - firstItem);
    }

    /**
     * Scans only the visible children, so an id whose row is scrolled off screen gives null.
     */
    public View getViewForItemId(long id) {
        final int firstVisiblePosition = this.getFirstVisiblePosition();
        BaseAdapter itemAdapter = (BaseAdapter) this.getAdapter();
        final int childCount = this.getChildCount();
        View v;
        for (int i = 0; i < childCount; i++) {
            v = this.getChildAt(i);
            if (itemAdapter.getItemId(firstVisiblePosition + i) == id) {
                return v;
            }
        }

        return null;
    }

    /**
     * Returns INVALID_POSITION when the row for the id is not visible.
     */
    public int getPositionForItemId(long id) {
        View v = getViewForItemId(id);
        if (v == null) {
            return noPosition;
        }
        return this.getPositionForView(v);
    }

    /**
     * 更新前后相邻项的id
     */
    private void updateNeighborIds(long itemId) {
        // For the first row this asks the adapter for position -1, and for the last row one past
        // the end; the ids stored then are whatever getItemId returns there.
        final int itemPos = getPositionForItemId(itemId);
        BaseAdapter itemAdapter = (BaseAdapter) getAdapter();
        prevItemId = itemAdapter.getItemId(itemPos - 1);
        nextItemId = itemAdapter.getItemId(itemPos + 1);
    }

    /**
     * 创建可拖动的背景(对指定的View生成一个Bitmap，再把Bitmap生成BitmapDrawable)
     * @param view 需要转化的View
     * @return BitmapDrawable
     */
    private BitmapDrawable createDragDrawable(View view) {
        // Layout position plus measured size become originBounds, while the bitmap uses the drawn
        // width and height.
        final int l = view.getLeft();
        final int t = view.getTop();
        final int r = l + view.getMeasuredWidth();
        final int b = t + view.getMeasuredHeight();

        final int w = view.getWidth();
        final int h = view.getHeight();

        Bitmap b0 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b0);
        view.draw(c);

        //创建边界框
        Rect r0 = new Rect(0, 0, b0.getWidth(), b0.getHeight());
        // The stroke is centred on the bitmap's edge, so about half of the 12px width shows as the
        // outline.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(12);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(0xffe073fd);
        c.drawRect(r0, p);

        BitmapDrawable br = new BitmapDrawable(getResources(), b0);
        originBounds = new Rect(l, t, r, b);
        dragBounds = new Rect(originBounds);
        br.setBounds(dragBounds);
        // Alpha 120 of 255 makes the dragged copy roughly half transparent.
        br.setAlpha(120);
        return br;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer-index bits, so ACTION_POINTER_UP matches for any pointer.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // The pointer that went down becomes the active one, and its Y is the reference
                // for the drag distance.
                int downPos = MotionEventCompat.getActionIndex(event);
                activePointerId = MotionEventCompat.getPointerId(event, downPos);
                if (activePointerId == -1) {
					break;
				}

                downY = (int) MotionEventCompat.getY(event, downPos);
                break;

            case MotionEvent.ACTION_MOVE:   //拖动动作
                if (!dragging) {
					break;
				}
                downPos = MotionEventCompat.getActionIndex(event);
                activePointerId = MotionEventCompat.getPointerId(event, downPos);
                if (activePointerId == -1) {
					break;
				}

                // The action index of a MOVE is 0, so the first pointer's Y is read.
                moveY = (int) MotionEventCompat.getY(event, downPos);
                int dragY = moveY - downY;  //Y轴操作距离
                // For example, origin top 200, downY 500, moveY 540 and offsetY 0 put the
                // drawable's top at 240.
                dragBounds.offsetTo(dragBounds.left, originBounds.top + dragY + offsetY);
                dragDrawable.setBounds(dragBounds);

                checkSwap();

                autoScrolling = false;
                // The result is kept so the scroll listener can keep scrolling while the drawable
                // stays past an edge.
                autoScrolling = autoScrollIfNeeded();

                invalidate();
                // Returning false skips super.onTouchEvent during a drag, so the list does not
                // also scroll with the finger.
                return false;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = MotionEventCompat.getActionIndex(event);
                int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                // Lifting a pointer other than the active one does not end the drag.
                if (pointerId != activePointerId) {
                    break;
                }
                endDrag();
                break;
            case MotionEvent.ACTION_UP:
                endDrag();
                break;
        }
        return super.onTouchEvent(event);
    }

    private List<Object> dataList;

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Keeps the adapter's item list so swapItems can reorder it in place. Any adapter that is
        // not the project BaseAdapter throws ClassCastException here.
        dataList = ((BaseAdapter) adapter).getItems();
    }

    /**
     * Returns early if no drag has created originBounds yet.
     */
    private void checkSwap() {
        if (originBounds == null) {
			return;
		}
        int deltaY = moveY - downY;
        // cY is the drawable's current top, computed the same way as in onTouchEvent.
        int cY = originBounds.top + offsetY + deltaY;

        View aboveView = getViewForItemId(nextItemId);
        View mobileView = getViewForItemId(dragItemId);
        View belowView = getViewForItemId(prevItemId);

        // A swap happens once the drawable's top goes below the top of the nextItemId row or above
        // the top of the prevItemId row. For example, with that row's top at 300, a cY of 305
        // swaps with the next item.
        boolean isBelow = aboveView != null && cY > aboveView.getTop();
        boolean isAbove = belowView != null && cY < belowView.getTop();
        if (isAbove || isBelow) {
            long switchItemId = isBelow ? nextItemId : prevItemId;
            View switchView = isBelow ? aboveView : belowView;
            int originalItem = getPositionForView(mobileView);

            // Swaps the data at both on-screen positions; the views show the change after
            // notifyDataSetChanged.
            swapItems(originalItem, getPositionForView(switchView));
            // After the refresh the switched row's slot holds the dragged item, so that slot is
            // hidden and the old slot becomes visible with the neighbour's data.
            switchView.setVisibility(View.INVISIBLE);
            mobileView.setVisibility(View.VISIBLE);
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();

            // Folds this delta into offsetY and restarts measuring from the current Y, so the
            // drawable does not jump.
            downY = moveY;

            // The neighbours change after a swap, so their ids are read again around the dragged
            // item's new position.
            updateNeighborIds(dragItemId);
            offsetY += deltaY;
            //做新的平移动画效果
            View switchView2 = getViewForItemId(switchItemId);
            // Places the swapped row back at its old view's top and animates translationY to 0
            // over 150 ms, so it slides into its new slot.
            float originalY = switchView2.getTop();
            switchView2.setTranslationY(switchView.getTop() - originalY);
            ObjectAnimator animator = ObjectAnimator.ofFloat(switchView2, "translationY", 0);
            animator.setDuration(150);
            animator.start();
        }
    }

    /**
     * Swaps two entries of the adapter's list by position; the caller refreshes the adapter.
     */
    private void swapItems(int a, int b) {
        Object item = dataList.get(a);
        dataList.set(a, dataList.get(b));
        dataList.set(b, item);
    }

    private void endDrag() {
        final View dragedView = getViewForItemId(dragItemId);

        if (dragging) {
            dragging = false;
            autoScrolling = false;
            activePointerId = -1;

            // The target top is the dragged row's current top, or the drawable's own top if that
            // row is off screen.
            dragBounds.offsetTo(originBounds.left, dragedView != null ? dragedView.getTop() : dragBounds.top);
            // Animates the drawable through its setBounds using RECT_EVALUATOR. The drawable is
            // not a view, so each frame calls invalidate to repaint the list.
            ObjectAnimator animator = ObjectAnimator.ofObject(dragDrawable, "bounds", RECT_EVALUATOR, dragBounds);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
                public void onAnimationUpdate(ValueAnimator arg0) {
                    invalidate();
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The list is disabled while the drawable settles, so row taps are not handled
                    // mid-animation.
                    setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ids and the drawable are cleared only when the animation ends, so
                    // dispatchDraw keeps painting the drawable until then.
                    prevItemId = noPosition;
                    dragItemId = noPosition;
                    nextItemId = noPosition;
                    if (dragedView != null) {
                        dragedView.setVisibility(View.VISIBLE);
                    }
                    dragDrawable = null;
                    setEnabled(true);
                    invalidate();
                }
            });
            animator.start();
        } else {
            // Without an active drag this only resets the flags and the pointer id.
            cancelDrag();
        }
    }

    /**
     * Scrolls 4px up while the drawable's top is above the view and 4px down while its bottom is
     * below the view's height, with a duration of 0, and reports whether it scrolled.
     */
    private boolean autoScrollIfNeeded() {
        final int height = getHeight();
        if (dragBounds.top < 0) {
            smoothScrollBy(-4, 0);
            return true;
        } else if (dragBounds.top + dragBounds.height() > height) {
            smoothScrollBy(4, 0);
            return true;
        }
        return false;
    }

    private class OnScrollerImpl implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Each scroll-state change re-runs the edge check, so scrolling carries on while the
            // drawable stays past an edge.
            if (dragging && autoScrolling) {
                autoScrolling = autoScrollIfNeeded();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Scrolling moves rows under the still drawable, so swaps and neighbour ids are
            // checked again.
            if (dragging) {
                checkSwap();
                updateNeighborIds(dragItemId);
            }
        }
    }

    /**
     * Unlike endDrag, this shows the row again at once with no settle animation.
     */
    private void cancelDrag() {
        if (dragging) {
            View dragedView = getViewForItemId(dragItemId);
            if (dragedView != null) {
                dragedView.setVisibility(VISIBLE);
            }
            dragDrawable = null;
            invalidate();
        }
        dragging = false;
        autoScrolling = false;
        activePointerId = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The drawable is painted after the children, so it floats above every row.
        super.dispatchDraw(canvas);
        if (dragDrawable != null) {
            dragDrawable.draw(canvas);
        }
    }
}
