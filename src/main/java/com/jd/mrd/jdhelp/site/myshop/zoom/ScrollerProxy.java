/*
 * Puts Scroller and OverScroller behind one fling interface. create picks the implementation by
 * platform level, and each subclass forwards every call to the scroller it owns. A caller starts a
 * fling, then repeatedly calls computeScrollOffset and reads getCurrX and getCurrY until it
 * returns false, or calls forceFinished to stop early.
 */
package com.jd.mrd.jdhelp.site.myshop.zoom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

public abstract class ScrollerProxy {

    /**
     * Below API 9 the plain Scroller wrapper is used; from API 9 on, the OverScroller wrapper is.
     */
    public static ScrollerProxy create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            return new PreGingerScroller(context);
        else
            return new GingerScroller(context);
    }

    public abstract boolean computeScrollOffset();

    /**
     * minX to maxX and minY to maxY bound the final position. overX and overY are how far past
     * those bounds the fling may overshoot, and only the OverScroller variant honours them.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                               int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    private static class PreGingerScroller extends ScrollerProxy {

        private Scroller mScroller;

        public PreGingerScroller(Context context) {
            mScroller = new Scroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return mScroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                          int maxX, int minY, int maxY, int overX, int overY) {
            // Scroller.fling has no overscroll parameters, so overX and overY are dropped here and
            // the fling stops at the bounds.
            mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            mScroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return mScroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return mScroller.getCurrY();
        }
    }

    @TargetApi(9)
    private static class GingerScroller extends ScrollerProxy {

        private OverScroller mScroller;

        public GingerScroller(Context context) {
            mScroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return mScroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                          int maxX, int minY, int maxY, int overX, int overY) {
            mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX,
                    overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            mScroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return mScroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return mScroller.getCurrY();
        }
    }
}
