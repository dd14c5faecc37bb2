/*
 * Handles only vertical drags with the normal pull-to-refresh logic. On ACTION_DOWN it records the
 * raw touch point and forwards the event. On each move it compares the horizontal and vertical
 * distance from that point, passing vertical-dominant moves to the parent logic and consuming
 * horizontal ones. Later actions follow the last move's decision.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 这里处理了特殊情况下 横向滑动与下拉刷新的冲突
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private static final String TAG = "CustomSwipeRefreshLayou";
    /**
     * Raw screen coordinates of the last ACTION_DOWN. Distances are measured from here, not from
     * the previous move.
     */
    private float mPreX;

    private float mPreY;

    /**
     * The latest move's verdict, reused for UP, CANCEL and any other action. It starts false.
     */
    private boolean isNeedSuper = false;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);

    }


    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float currentX = ev.getRawX();
        float currentY = ev.getRawY();


        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 横向滑动距离
                float xdiff = Math.abs(mPreX - currentX);
                // 纵向滑动距离
                float ydiff = Math.abs(mPreY - currentY);

                // A tie counts as horizontal. For example, a down at (100,200) and a move to
                // (130,210) give xdiff 30 ≥ ydiff 10, so the event is swallowed.
                if (xdiff >= ydiff) {
                    isNeedSuper = false;
                } else {
                    isNeedSuper = true;
                    return super.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mPreX = ev.getRawX();
                mPreY = ev.getRawY();
                super.onTouchEvent(ev);
                break;
            default:
        }

        if (isNeedSuper){
            return super.onTouchEvent(ev);
        } else {
            // Returning true consumes the event without letting the refresh gesture advance.
            return true;
        }


    }


}
