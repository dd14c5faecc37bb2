/*
 * Extends ListView so that a long press, or a mostly horizontal leftward swipe on a row, opens a
 * dialog listing that row's actions. The menu creator and the click listener are set from outside,
 * and the creator is called for each pop-up with no row position, so every row gets the same
 * actions. The chosen dialog entry is passed to the listener along with the row position captured
 * when the menu was opened.
 */
package com.jd.mrd.jdhelp.sortingcenter.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * 带操作菜单的列表：向左滑动或长按一项时弹出该项的操作菜单（由 SwipeMenuCreator 建），
 * 选中一个操作时回调 OnMenuItemClickListener(位置, 菜单, 操作序号)。
 */
public class SwipeMenuListView extends ListView {

	/**
	 * 操作被选中
	 */
	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/**
	 * Threshold in pixels, because MotionEvent coordinates are pixels; it bounds both the minimum
	 * leftward travel and the maximum vertical drift.
	 */
	private static final int SWIPE_MIN_DISTANCE = 60;

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private float downX;
	private float downY;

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
		// Returning showMenu's result consumes the long press only when a menu was actually shown.
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return showMenu(position);
			}
		});
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.onMenuItemClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent ev) {
		switch (ev.getAction()) {
			case android.view.MotionEvent.ACTION_DOWN:
				// The start point is kept so that ACTION_UP can measure the gesture and find the
				// row where it began.
				downX = ev.getX();
				downY = ev.getY();
				break;
			case android.view.MotionEvent.ACTION_UP:
				// Positive when the finger moved left. For example, down at x=300, y=150 and up at
				// x=200, y=180 gives dx=100 > 60 with 30 of vertical drift < 60, so a menu opens.
				float dx = downX - ev.getX();
				if (dx > SWIPE_MIN_DISTANCE && Math.abs(ev.getY() - downY) < SWIPE_MIN_DISTANCE) {
					// Uses the down point, so the menu belongs to the row where the swipe started,
					// not the one where it ended.
					int position = pointToPosition((int) downX, (int) downY);
					if (position != INVALID_POSITION && showMenu(position)) {
						// Returning here keeps ACTION_UP from the ListView, so the swipe does not
						// also count as a row click.
						return true;
					}
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 弹出 position 项的操作菜单；没有菜单时返回 false
	 */
	public boolean showMenu(final int position) {
		// With no creator there is no menu, and the gesture falls through to normal ListView
		// handling.
		if (menuCreator == null) {
			return false;
		}
		// A new menu is built on every call, so the creator must add items each time; nothing from
		// earlier pop-ups carries over.
		final SwipeMenu menu = new SwipeMenu();
		menuCreator.create(menu);
		List<SwipeMenuItem> items = menu.getMenuItems();
		// An empty menu also returns false, so callers behave as if no menu exists.
		if (items.isEmpty()) {
			return false;
		}
		String[] titles = new String[items.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = items.get(i).getTitle();
		}
		new AlertDialog.Builder(getContext())
				.setItems(titles, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (onMenuItemClickListener != null) {
							// which is the dialog entry index, and it equals the item's index in
							// menu because the titles were copied in list order; the listener's
							// return value is not used.
							onMenuItemClickListener.onMenuItemClick(position, menu, which);
						}
					}
				})
				.show();
		return true;
	}
}
