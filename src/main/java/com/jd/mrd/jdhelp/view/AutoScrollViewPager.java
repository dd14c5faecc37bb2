/*
 * Adds timed paging to ViewPager, using a Handler on the main looper. startAutoScroll posts
 * scrollTask, which advances one page through scrollOnce and reposts itself every interval
 * milliseconds while isAutoScroll stays true. A finger down stops the loop and sets isStopByTouch,
 * so the matching up or cancel restarts it only when the touch was what stopped it. Detaching from
 * the window removes any pending task.
 */
package com.jd.mrd.jdhelp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager：startAutoScroll 后每隔 interval 毫秒翻到下一页，最后一页之后回到第一页。
 * 手指按住时暂停，松开后继续。
 */
public class AutoScrollViewPager extends ViewPager {

	public static final long DEFAULT_INTERVAL = 1500;

	private long interval = DEFAULT_INTERVAL;
	private boolean isAutoScroll = false;
	private boolean isStopByTouch = false;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
			// Checked after scrolling, so a stopAutoScroll during the loop ends it. interval is
			// reread on each post, so setInterval takes effect from the next page.
			if (isAutoScroll) {
				handler.postDelayed(this, interval);
			}
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		// Removing first keeps at most one task queued, so repeated start calls don't make paging
		// faster.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	/**
	 * Only the first page waits delayTimeInMills; every later page waits interval.
	 */
	public void startAutoScroll(int delayTimeInMills) {
		isAutoScroll = true;
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, delayTimeInMills);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	public boolean isAutoScroll() {
		return isAutoScroll;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * 翻到下一页，已在最后一页时回到第一页
	 */
	public void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		if (count <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		// Wraps to page 0 without animation: with count 3 on page 2, next is 3, so it jumps to 0.
		// With 0 or 1 pages nothing moves, but the loop keeps rescheduling.
		if (next >= count) {
			setCurrentItem(0, false);
		} else {
			setCurrentItem(next, true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// A touch while not auto-scrolling leaves isStopByTouch false, so releasing never starts a
		// scroll the caller did not ask for.
		if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
			isStopByTouch = true;
			stopAutoScroll();
		} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
			isStopByTouch = false;
			// Restarts with a full interval, not the time that was left when the finger went down.
			startAutoScroll();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// isAutoScroll is left true, so isAutoScroll() still reports true after detach, but
		// nothing reposts the task unless start is called again.
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
