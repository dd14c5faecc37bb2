/*
 * Moves everything by changing one value: the top margin of the header, which is the first child.
 * At rest the margin is minus the header height, so the header sits just above the visible area.
 * Pulling down raises the margin toward 0. Pulling up lowers it toward minus (header + footer),
 * which shifts the whole column up and reveals the footer, the last child. onInterceptTouchEvent
 * uses the content's scroll position to decide whether a drag belongs here and records its
 * direction in mPullState. onTouchEvent moves the margin, and on release either starts refreshing
 * and calls the listener or springs back.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器。布局里放一个内容控件（ListView、GridView、ScrollView 等），
 * 内容滚到顶部再往下拉出现头部，松手后进入刷新状态并回调 OnHeaderRefreshListener；
 * 内容滚到底部再往上拉出现底部，松手后回调 OnFooterRefreshListener。
 * 数据回来后调用 onHeaderRefreshComplete / onFooterRefreshComplete 收起。
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * Header and footer share these state values. REFRESHING also blocks new drags in
	 * isRefreshViewScroll.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	/**
	 * The direction is set by isRefreshViewScroll and read by onTouchEvent. mPullState starts at
	 * PULL_UP_STATE (0) by default.
	 */
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;

	private View mHeaderView;
	private View mFooterView;
	private TextView mHeaderTextView;
	private TextView mFooterTextView;
	private ProgressBar mHeaderProgressBar;
	private ProgressBar mFooterProgressBar;

	private int mHeaderViewHeight;
	private int mFooterViewHeight;

	private AdapterView<?> mAdapterView;
	private ScrollView mScrollView;

	/**
	 * Raw screen Y of the previous event. Raw coordinates stay stable while this view moves under
	 * the finger.
	 */
	private int mLastMotionY;
	private int mTouchSlop;
	private int mHeaderState = PULL_TO_REFRESH;
	private int mFooterState = PULL_TO_REFRESH;
	private int mPullState;

	private boolean mHeaderAble = true;
	private boolean mFooterAble = true;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		float density = getResources().getDisplayMetrics().density;
		// Indicators are 56dp tall; at density 3 that is 168px.
		mHeaderViewHeight = (int) (56 * density);
		mFooterViewHeight = (int) (56 * density);

		mHeaderView = createIndicator(true);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
		// A negative margin equal to the header height places the header just above the top edge,
		// out of sight.
		headerParams.topMargin = -mHeaderViewHeight;
		addView(mHeaderView, 0, headerParams);
	}

	private View createIndicator(boolean header) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		TextView textView = new TextView(getContext());
		textView.setPadding(16, 0, 0, 0);
		textView.setText(header ? "下拉刷新" : "上拉加载更多");
		layout.addView(progressBar);
		layout.addView(textView);
		if (header) {
			mHeaderProgressBar = progressBar;
			mHeaderTextView = textView;
		} else {
			mFooterProgressBar = progressBar;
			mFooterTextView = textView;
		}
		return layout;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the XML children are added, so the footer lands after the content as the last
		// child.
		addFooterView();
		initContentView();
	}

	private void addFooterView() {
		if (mFooterView != null) {
			return;
		}
		mFooterView = createIndicator(false);
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
	}

	private void initContentView() {
		// If several children match, the last one wins. The header and footer are LinearLayouts,
		// so they never match.
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				mAdapterView = (AdapterView<?>) view;
			}
			if (view instanceof ScrollView) {
				mScrollView = (ScrollView) view;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Covers views built in code, where onFinishInflate never runs. In that case the footer
		// and the content lookup are set up on the first touch.
		if (mFooterView == null) {
			addFooterView();
		}
		if (mAdapterView == null && mScrollView == null) {
			initContentView();
		}
		int y = (int) e.getRawY();
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaY = y - mLastMotionY;
				// Moves within the touch slop are left to the child, so taps and small jitters
				// still reach the list.
				if (Math.abs(deltaY) > mTouchSlop && isRefreshViewScroll(deltaY)) {
					// Returning true takes over the gesture: the child receives ACTION_CANCEL, and
					// later events come to onTouchEvent.
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionY = y;
				// Claims the DOWN event so that the following MOVE and UP events are delivered
				// here.
				return true;
			case MotionEvent.ACTION_MOVE:
				int deltaY = y - mLastMotionY;
				if (mPullState == PULL_DOWN_STATE) {
					headerPrepareToRefresh(deltaY);
				} else if (mPullState == PULL_UP_STATE) {
					footerPrepareToRefresh(deltaY);
				}
				// Updated after every move, so each deltaY is only the step since the last event,
				// not the total drag.
				mLastMotionY = y;
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int topMargin = getHeaderTopMargin();
				if (mPullState == PULL_DOWN_STATE) {
					// A fully shown header (margin 0 or more) starts the refresh; otherwise the
					// header springs back to hidden.
					if (topMargin >= 0) {
						headerRefreshing();
					} else {
						setHeaderTopMargin(-mHeaderViewHeight);
						mHeaderState = PULL_TO_REFRESH;
					}
				} else if (mPullState == PULL_UP_STATE) {
					// The footer is fully visible once the margin is at or below minus (header +
					// footer). At density 2 that is -(112 + 112) = -224.
					if (Math.abs(topMargin) >= mHeaderViewHeight + mFooterViewHeight) {
						footerRefreshing();
					} else {
						setHeaderTopMargin(-mHeaderViewHeight);
						mFooterState = PULL_TO_REFRESH;
					}
				}
				return true;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 判断这次滑动是否应由本控件处理（拉出头部或底部）
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		// No new pull starts while a refresh or load is still running. The complete methods clear
		// this state.
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
			return false;
		}
		if (mAdapterView != null) {
			if (deltaY > 0) {
				if (!mHeaderAble) {
					return false;
				}
				// An empty adapter view has no child, which counts as being at the top.
				View child = mAdapterView.getChildAt(0);
				if (child == null) {
					mPullState = PULL_DOWN_STATE;
					return true;
				}
				// The list counts as at the top when the first item is visible and has not
				// scrolled past the list's top padding.
				if (mAdapterView.getFirstVisiblePosition() == 0 && child.getTop() >= mAdapterView.getPaddingTop()) {
					mPullState = PULL_DOWN_STATE;
					return true;
				}
			} else if (deltaY < 0) {
				if (!mFooterAble) {
					return false;
				}
				View lastChild = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
				// An empty list has no last child, so pulling up does nothing.
				if (lastChild == null) {
					return false;
				}
				// The list counts as at the bottom when the last item is shown and its bottom edge
				// is within this view's height.
				if (lastChild.getBottom() <= getHeight() && mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1) {
					mPullState = PULL_UP_STATE;
					return true;
				}
			}
		}
		// A ScrollView is at the top when scrollY is 0. It is at the bottom when its content
		// height fits within this view's height plus the scrolled amount.
		if (mScrollView != null) {
			View child = mScrollView.getChildAt(0);
			if (deltaY > 0 && mScrollView.getScrollY() == 0) {
				if (!mHeaderAble) {
					return false;
				}
				mPullState = PULL_DOWN_STATE;
				return true;
			} else if (deltaY < 0 && child != null && child.getMeasuredHeight() <= getHeight() + mScrollView.getScrollY()) {
				if (!mFooterAble) {
					return false;
				}
				mPullState = PULL_UP_STATE;
				return true;
			}
		}
		return false;
	}

	private void headerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		// The label changes only when the margin crosses the threshold. The state check keeps the
		// same text from being set again on every move.
		if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
			mHeaderTextView.setText("松开后刷新");
			mHeaderState = RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && newTopMargin > -mHeaderViewHeight) {
			mHeaderTextView.setText("下拉刷新");
			mHeaderState = PULL_TO_REFRESH;
		}
	}

	private void footerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		// Same logic as the header, measured against minus (header + footer).
		if (Math.abs(newTopMargin) >= (mHeaderViewHeight + mFooterViewHeight) && mFooterState != RELEASE_TO_REFRESH) {
			mFooterTextView.setText("松开后加载");
			mFooterState = RELEASE_TO_REFRESH;
		} else if (Math.abs(newTopMargin) < (mHeaderViewHeight + mFooterViewHeight)) {
			mFooterTextView.setText("上拉加载更多");
			mFooterState = PULL_TO_REFRESH;
		}
	}

	private int changingHeaderViewTopMargin(int deltaY) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		// Finger movement is damped to 30%: a 100px drag moves the margin by 30px.
		float newTopMargin = params.topMargin + deltaY * 0.3f;
		// 往上拉时不能把头部拉回到完全隐藏位置之下，往下拉时不能把底部拉回来
		if (deltaY > 0 && mPullState == PULL_UP_STATE && Math.abs(params.topMargin) <= mHeaderViewHeight) {
			return params.topMargin;
		}
		// During a pull-down, an upward move stops at minus the header height, so the margin
		// cannot pass the hidden position into the footer range.
		if (deltaY < 0 && mPullState == PULL_DOWN_STATE && Math.abs(params.topMargin) >= mHeaderViewHeight) {
			return params.topMargin;
		}
		params.topMargin = (int) newTopMargin;
		mHeaderView.setLayoutParams(params);
		invalidate();
		return params.topMargin;
	}

	/**
	 * 进入头部刷新状态并回调
	 */
	public void headerRefreshing() {
		// Public, so a page can show the refreshing header and fire the listener without any drag.
		mHeaderState = REFRESHING;
		// A margin of 0 shows the header fully while the refresh runs.
		setHeaderTopMargin(0);
		mHeaderProgressBar.setVisibility(View.VISIBLE);
		mHeaderTextView.setText("正在刷新...");
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		mFooterState = REFRESHING;
		// Keeps the content shifted up by exactly the footer height, so the loading footer stays
		// visible.
		int top = mHeaderViewHeight + mFooterViewHeight;
		setHeaderTopMargin(-top);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterTextView.setText("正在加载...");
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
		invalidate();
	}

	private int getHeaderTopMargin() {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		return params.topMargin;
	}

	/**
	 * 头部刷新结束，收起头部
	 */
	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-mHeaderViewHeight);
		mHeaderProgressBar.setVisibility(View.GONE);
		mHeaderTextView.setText("下拉刷新");
		mHeaderState = PULL_TO_REFRESH;
	}

	/**
	 * 加载更多结束，收起底部
	 */
	public void onFooterRefreshComplete() {
		// Resetting the header margin also moves the footer back below the visible area.
		setHeaderTopMargin(-mHeaderViewHeight);
		// The footer exists only after inflation or the first touch, so on a code-built view it
		// can still be null here.
		if (mFooterProgressBar != null) {
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterTextView.setText("上拉加载更多");
		}
		mFooterState = PULL_TO_REFRESH;
	}

	/**
	 * The finish*, complete* and isRefreshing* methods are aliases of the methods they call.
	 */
	public void finishHeaderRefresh() {
		onHeaderRefreshComplete();
	}

	public void finishFooterRefresh() {
		onFooterRefreshComplete();
	}

	public void completeHeaderRefresh() {
		onHeaderRefreshComplete();
	}

	public void completeFooterRefresh() {
		onFooterRefreshComplete();
	}

	public boolean isRefreshingHeader() {
		return isHeaderRefreshing();
	}

	public boolean isRefreshingFooter() {
		return isFooterRefreshing();
	}

	public boolean isHeaderRefreshing() {
		return mHeaderState == REFRESHING;
	}

	public boolean isFooterRefreshing() {
		return mFooterState == REFRESHING;
	}

	/**
	 * 是否允许上拉加载更多
	 */
	public void setmFooterAble(boolean footerAble) {
		// Checked only when a new drag starts; a pull already in progress continues.
		this.mFooterAble = footerAble;
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void setmHeaderAble(boolean headerAble) {
		this.mHeaderAble = headerAble;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		// Each direction holds one listener. A new listener replaces the old one, and null turns
		// the callback off.
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	/**
	 * 上拉加载更多的回调
	 */
	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * 下拉刷新的回调
	 */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}
}
