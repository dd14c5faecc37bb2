/*
 * Adds swipe-to-reveal menus to a ListView. setAdapter wraps the caller's adapter so every row is
 * built inside a SwipeMenuLayout carrying a menu from the SwipeMenuCreator. Touch handling first
 * records which row the finger went down on and closes the row that was touched before, if it is a
 * different row. It then decides between a vertical scroll and a horizontal swipe, scrolls that
 * row's menu while the finger moves, and on release snaps the menu open or shut. Menu clicks
 * travel from the row back to this list, which calls the listener and closes the menu unless the
 * listener returns true.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 行可以向左滑出菜单的 ListView。setMenuCreator 提供每行的菜单，点击菜单按钮回调
 * OnMenuItemClickListener；回调返回 false 时菜单收起。同一时刻只有一行展开。
 */
public class SwipeMenuListView extends ListView {

	/**
	 * Gesture state for the current touch: undecided, horizontal swipe of one row, or vertical
	 * list scroll; it is reset on each down.
	 */
	private static final int TOUCH_STATE_NONE = 0;
	private static final int TOUCH_STATE_X = 1;
	private static final int TOUCH_STATE_Y = 2;

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;

	private float mDownX;
	private float mDownY;
	private int mTouchState;
	private int mTouchSlop;
	private int mTouchPosition = -1;
	private SwipeMenuLayout mTouchView;
	/**
	 * The row's scrollX at touch-down, so a drag on an already open menu continues from its
	 * current offset.
	 */
	private int mStartScroll;

	public SwipeMenuListView(Context context) {
		super(context);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Wrapping happens here, so any adapter the caller passes gets swipe rows; null is passed
		// through unwrapped.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.mOnMenuItemClickListener = onMenuItemClickListener;
	}

	/**
	 * 收起所有展开的菜单
	 */
	public void closeMenu() {
		// Only rows currently attached as children are closed; recycled rows are closed again when
		// the adapter rebinds them.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof SwipeMenuLayout) {
				((SwipeMenuLayout) child).close();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Called here as well as in onTouchEvent, because the down event may reach only one of
			// the two. A second call for the same down finds the same row and recomputes the same
			// values.
			beginTouch(ev);
		}
		// Once a horizontal swipe is under way, the list keeps the events for itself instead of
		// letting the row's children see them.
		return super.onInterceptTouchEvent(ev) || mTouchState == TOUCH_STATE_X;
	}

	private void beginTouch(MotionEvent ev) {
		mDownX = ev.getX();
		mDownY = ev.getY();
		mTouchState = TOUCH_STATE_NONE;
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		View view = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
		SwipeMenuLayout touched = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
		// Touching a different row, or empty space, closes the previously touched row's menu, so
		// at most one row stays open.
		if (mTouchView != null && mTouchView != touched) {
			mTouchView.close();
		}
		mTouchView = touched;
		mTouchPosition = position;
		// No row under the finger gives a start offset of 0, and the null mTouchView keeps the
		// horizontal branch from starting.
		mStartScroll = mTouchView == null ? 0 : mTouchView.getScrollX();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				beginTouch(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - mDownX;
				float dy = ev.getY() - mDownY;
				if (mTouchState == TOUCH_STATE_NONE) {
					// Vertical movement is checked first, so a diagonal drag past the slop on both
					// axes becomes a list scroll.
					if (Math.abs(dy) > mTouchSlop) {
						mTouchState = TOUCH_STATE_Y;
					} else if (Math.abs(dx) > mTouchSlop && mTouchView != null && mTouchView.getMenuWidth() > 0) {
						mTouchState = TOUCH_STATE_X;
						// Stops ancestor views from taking over the gesture while this row's menu
						// is being dragged.
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				if (mTouchState == TOUCH_STATE_X) {
					// A leftward drag makes dx negative and the offset larger. Starting at 0, dx =
					// -80 scrolls to 80 before scrollMenu clamps it.
					mTouchView.scrollMenu((int) (mStartScroll - dx));
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mTouchState == TOUCH_STATE_X) {
					// Snaps at half the menu width: with a 150 px menu, an offset of 80 opens
					// fully and 70 closes.
					if (mTouchView.getScrollX() > mTouchView.getMenuWidth() / 2) {
						mTouchView.open();
					} else {
						mTouchView.close();
					}
					mTouchState = TOUCH_STATE_NONE;
					// The list is given a cancel instead of the real up event, so ListView ends
					// its own touch handling without treating the swipe as a row click.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * With no listener, keepOpen stays false and every click closes the menu.
	 */
	private void onMenuItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
		boolean keepOpen = false;
		if (mOnMenuItemClickListener != null) {
			keepOpen = mOnMenuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
		}
		if (!keepOpen) {
			layout.close();
		}
	}

	/**
	 * 菜单按钮点击回调。返回 true 时菜单保持展开
	 */
	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/**
	 * 把原适配器的每一行包进 SwipeMenuLayout
	 */
	private class MenuAdapter implements ListAdapter {

		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SwipeMenuLayout layout;
			// A recycled row keeps the menu it was built with. ListView only hands back a
			// convertView of the same view type, so the menu still matches that type. The row is
			// closed first so a reused view never appears half open.
			if (convertView instanceof SwipeMenuLayout) {
				layout = (SwipeMenuLayout) convertView;
				layout.close();
				View content = mAdapter.getView(position, layout.getContentView(), parent);
				layout.setContentView(content);
			} else {
				View content = mAdapter.getView(position, null, parent);
				SwipeMenu menu = new SwipeMenu(getContext());
				// The view type is set before the creator runs, so the creator can build different
				// menus for different row types.
				menu.setViewType(mAdapter.getItemViewType(position));
				if (mMenuCreator != null) {
					mMenuCreator.create(menu);
				}
				// The anonymous subclass sends button clicks from this row back to the list, which
				// knows the listener.
				layout = new SwipeMenuLayout(getContext(), content, menu) {
					@Override
					protected void onMenuItemClick(SwipeMenu menu, int index) {
						SwipeMenuListView.this.onMenuItemClick(this, menu, index);
					}
				};
			}
			// Set on every bind, both new and recycled, so the position reported on a click is the
			// one currently shown.
			layout.setPosition(position);
			return layout;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers are registered on the wrapped adapter, so its notifyDataSetChanged reaches
			// the list directly.
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return mAdapter.isEmpty();
		}
	}
}
