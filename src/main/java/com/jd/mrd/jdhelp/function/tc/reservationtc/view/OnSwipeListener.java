/*
 * Implementers get onSwipeStart and onSwipeEnd, each with the position of the row being swiped.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

/**
 * 行开始/结束横向滑动时回调，参数为行号。
 */
public interface OnSwipeListener {
    void onSwipeStart(int position);

    void onSwipeEnd(int position);
}
