/*
 * ScrollView that reports its vertical scroll offset, in pixels, to one listener. onScrollChanged
 * forwards each change and records it in lastScrollY. Each constructor also creates a handler
 * whose callback re-reads the offset, reposts itself after 5 ms while the offset keeps changing,
 * and reports the value it read.
 */
package com.jd.mrd.jdhelp.integration.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jd.mrd.jdhelp.integration.base.AbsBaseFragment;

public class CeilingScrollView extends ScrollView {
    private AbsBaseFragment.WeakHandler handler;
    /**
     * Last offset seen; the handler callback compares against it to tell whether scrolling has
     * settled.
     */
    private int lastScrollY;
    private OnScrollListener onScrollListener;
    private Context mContext;
    /**
     * The three constructors differ only in the super call; each builds the same polling callback.
     */
    public CeilingScrollView(Context context) {
        super(context ,null);
        handler = new AbsBaseFragment.WeakHandler<>(mContext, new AbsBaseFragment.WeakHandler.Callback() {
            @Override
            public void handleMessage(Message msg) {
                // Example: lastScrollY 120 and a read of 150 store 150, repost and report 150. A
                // later read of 150 reports once more without reposting, so polling stops.
                int scrollY = getScrollY();
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    handler.sendMessageDelayed(handler.obtainMessage(), 5);
                }
                if (onScrollListener != null) {
                    onScrollListener.onScroll(scrollY);
                }
            }
        });
        mContext=context;
    }

    public CeilingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        handler = new AbsBaseFragment.WeakHandler<>(mContext, new AbsBaseFragment.WeakHandler.Callback() {
            @Override
            public void handleMessage(Message msg) {
                int scrollY = getScrollY();
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    handler.sendMessageDelayed(handler.obtainMessage(), 5);
                }
                if (onScrollListener != null) {
                    onScrollListener.onScroll(scrollY);
                }
            }
        });
        mContext=context;
    }

    public CeilingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new AbsBaseFragment.WeakHandler<>(mContext, new AbsBaseFragment.WeakHandler.Callback() {
            @Override
            public void handleMessage(Message msg) {
                int scrollY = getScrollY();
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    handler.sendMessageDelayed(handler.obtainMessage(), 5);
                }
                if (onScrollListener != null) {
                    onScrollListener.onScroll(scrollY);
                }
            }
        });
        mContext=context;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // The assignment inside the argument also updates lastScrollY, so the polling callback
            // treats this offset as already seen.
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops all reports.
     */
    public void setOnScrollListener(OnScrollListener scrollViewListener) {
        this.onScrollListener = scrollViewListener;
    }

    /**
     * 监听ScrollView的滚动位置变化
     */
    public interface OnScrollListener {

        public void onScroll(int scrollY);
    }
}
