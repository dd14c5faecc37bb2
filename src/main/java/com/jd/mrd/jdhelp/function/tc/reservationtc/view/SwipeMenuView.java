/*
 * A list row that slides its content aside to show a menu, driven by touch events the list passes
 * to onSwipe. Its only position state is offset, running from 0 to the menu width. onSwipe and the
 * Scroller in computeScroll both write it through setOffset, which clamps it and asks for a new
 * layout, and onLayout turns it into child positions. Releasing past half the menu width animates
 * open and anything else animates closed. resetMenu closes without animation for reused rows.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.jd.mrd.jdhelp.base.view.SwipeMenu;
import com.jd.mrd.jdhelp.base.view.SwipeMenuLayout;

/**
 * SwipeMenuListView 的一行：原内容加上侧滑菜单。swipeDirection 为 1 时向左滑、菜单在右边，
 * 为 -1 时向右滑、菜单在左边。滑过菜单宽度一半松手即展开，否则收起；展开/收起用
 * 列表的 open/close 插值器做动画。点击菜单按钮回调列表的 OnMenuItemClickListener。
 */
public class SwipeMenuView extends SwipeMenuLayout {

    private static final int STATE_CLOSE = 0;
    private static final int STATE_OPEN = 1;

    private final SwipeMenuListView listView;
    /**
     * state changes when an open or close animation starts, not when it ends, so isOpen reports
     * the target.
     */
    private int state = STATE_CLOSE;
    private int swipeDirection = 1;
    /**
     * downX and downOffset record the finger x and the menu offset at ACTION_DOWN. Each move is
     * measured from them, not from the previous move.
     */
    private float downX;
    private int downOffset;
    /** 菜单露出的宽度，0 到菜单宽度 */
    private int offset;
    private Scroller scroller;

    public SwipeMenuView(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(listView.getContext(), contentView, menu);
        this.listView = listView;
    }

    @Override
    protected void onMenuItemClick(SwipeMenu menu, int index) {
        OnMenuItemClickListener listener = listView.onMenuItemClickListener;
        // A listener that returns true keeps the menu open. With no listener, the menu always
        // closes.
        boolean keepOpen = listener != null && listener.onMenuItemClick(getPosition(), menu, index);
        if (!keepOpen) {
            closeMenu();
        }
    }

    public void setSwipeDirection(int swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    /** 没有菜单按钮的行不能滑动 */
    public boolean getSwipEnable() {
        return getMenuWidth() > 0;
    }

    public boolean isOpen() {
        return state == STATE_OPEN;
    }

    /** 处理列表转来的触摸事件，返回 true 表示已处理 */
    public boolean onSwipe(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            if (scroller != null && !scroller.isFinished()) {
                // 停在当前位置，从这里接着拖动
                scroller.forceFinished(true);
            }
            // Read after forceFinished, so a drag starts from wherever the animation stopped.
            downOffset = offset;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!getSwipEnable()) {
                break;
            }
            // Example with swipeDirection 1: the finger goes down at x=300 and is now at x=220, so
            // dx=80 and 80 px of menu show. With -1 the sign flips, so dragging right shows the
            // menu.
            int dx = (int) ((downX - ev.getX()) * swipeDirection);
            setOffset(downOffset + dx);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Example: with a 200 px menu, releasing at offset 101 opens and releasing at 100
            // closes, because the test is strictly greater than 100.
            if (getSwipEnable() && offset > getMenuWidth() / 2) {
                smoothOpenMenu();
            } else {
                // A row that cannot swipe always ends here and animates toward 0.
                closeMenu();
            }
            break;
        default:
            return false;
        }
        return true;
    }

    private void setOffset(int value) {
        // Example: with a 200 px menu, -30 becomes 0 and 260 becomes 200, so the content never
        // slides past the menu or the wrong way.
        offset = Math.max(0, Math.min(value, getMenuWidth()));
        requestLayout();
        invalidate();
    }

    private void smoothScrollTo(int target, boolean open) {
        // A new Scroller is made each time so that the list's open or close interpolator applies.
        // The 350 ms run starts from the current offset, so an interrupted drag animates only the
        // distance left.
        scroller = new Scroller(getContext(), open ? listView.getOpenInterpolator() : listView.getCloseInterpolator());
        scroller.startScroll(offset, 0, target - offset, 0, 350);
        invalidate();
    }

    public void smoothOpenMenu() {
        state = STATE_OPEN;
        smoothScrollTo(getMenuWidth(), true);
    }

    public void closeMenu() {
        state = STATE_CLOSE;
        smoothScrollTo(0, false);
    }

    /** 立即收起，不做动画（行被复用时） */
    void resetMenu() {
        state = STATE_CLOSE;
        if (scroller != null) {
            scroller.forceFinished(true);
        }
        setOffset(0);
    }

    @Override
    public void computeScroll() {
        if (scroller != null && scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrX());
            // Makes computeScroll run again on later frames until the scroller reports that it is
            // done.
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View contentView = getContentView();
        View menuView = getMenuView();
        int menuWidth = menuView.getMeasuredWidth();
        if (swipeDirection == 1) {
            // 内容左移，菜单从右边露出
            if (contentView != null) {
                // Example: width 720 and offset 150 with a 150 px menu put the content at
                // -150..570 and the menu at 570..720.
                contentView.layout(-offset, 0, width - offset, height);
            }
            menuView.layout(width - offset, 0, width - offset + menuWidth, height);
        } else {
            // 内容右移，菜单从左边露出
            if (contentView != null) {
                contentView.layout(offset, 0, width + offset, height);
            }
            // Mirror case: the menu's right edge sits at offset, so at offset 0 the menu lies just
            // off the left side.
            menuView.layout(offset - menuWidth, 0, offset, height);
        }
    }
}
