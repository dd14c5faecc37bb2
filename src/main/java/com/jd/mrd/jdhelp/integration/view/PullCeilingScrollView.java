/*
 * ScrollView that reports its vertical scroll offset from touch events and from polling after the
 * finger lifts. Each touch event reports the current offset. ACTION_UP also posts a handler
 * message after 20 ms. That message re-reads the offset every 5 ms, reporting each read, until two
 * reads match. This lets the listener follow the fling that continues after release.
 */
package com.jd.mrd.jdhelp.integration.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.jd.mrd.jdhelp.integration.base.AbsBaseFragment;

public class PullCeilingScrollView  extends ScrollView {
    private AbsBaseFragment.WeakHandler handler;
    /**
     * Offset at the last report; polling stops once a fresh read equals it.
     */
    private int lastScrollY;
    private PullCeilingScrollView.OnScrollListener onScrollListener;
    private Context mContext;
    /**
     * The three constructors differ only in the super call; each builds the same polling callback.
     */
    public PullCeilingScrollView(Context context) {
        super(context ,null);
        handler = new AbsBaseFragment.WeakHandler<>(mContext, new AbsBaseFragment.WeakHandler.Callback() {
            @Override
            public void handleMessage(Message msg) {
                // Example: the finger lifts at 300, and 20 ms later the read is 340, so 340 is
                // stored, reported and reposted. The next read of 340 is reported without
                // reposting, ending the poll.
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

    public PullCeilingScrollView(Context context, AttributeSet attrs) {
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

    public PullCeilingScrollView(Context context, AttributeSet attrs, int defStyle) {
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
    public boolean onTouchEvent(MotionEvent ev) {

        // This runs before super handles the event, so the reported offset does not yet include
        // any scroll this event causes.
        if (onScrollListener != null) {
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        // 手指抬起后继续轮询滚动位置，直到惯性滚动停止
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(), 20);
        }
        // The ScrollView result is returned unchanged, so normal dragging and flinging still
        // happen.
        return super.onTouchEvent(ev);
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops all reports.
     */
    public void setOnScrollListener(PullCeilingScrollView.OnScrollListener scrollViewListener) {
        this.onScrollListener = scrollViewListener;
    }

    /**
     * 监听ScrollView的滚动位置变化
     */
    public interface OnScrollListener {

        public void onScroll(int scrollY);
    }
}
