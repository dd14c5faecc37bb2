/*
 * Shows one list row as a strip wider than the screen: the row's content fills the visible width
 * and the menu buttons sit just past its right edge. Scrolling the whole layout left reveals the
 * menu. The constructor turns each menu item into a button. The buttons' declared widths are added
 * up by getMenuWidth, and that total drives measuring, the scroll range, and the open and close
 * positions. Button clicks go to the empty onMenuItemClick hook. Owners override it, and
 * scrollMenu, open and close are driven from outside by the list.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 一行：左边是原内容，右边紧接着是菜单，靠横向滚动露出菜单。
 * 点击菜单按钮调用 onMenuItemClick，由使用它的列表重写。
 */
public class SwipeMenuLayout extends ViewGroup {

	/**
	 * Child 0 of this layout whenever it is non-null; setContentView keeps that order.
	 */
	private View mContentView;
	/**
	 * Horizontal row of buttons; it is measured exactly to the summed button width and laid out to
	 * the right of the content.
	 */
	private final LinearLayout mMenuView;
	/**
	 * The adapter position this row currently shows, so a click handler can report which row's
	 * menu was used.
	 */
	private int mPosition;

	public SwipeMenuLayout(Context context, View contentView, final SwipeMenu menu) {
		super(context);
		mMenuView = new LinearLayout(context);
		mMenuView.setOrientation(LinearLayout.HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			// Each button stacks an optional icon above an optional title, centered; an item with
			// neither is still added as an empty clickable box.
			LinearLayout itemView = new LinearLayout(context);
			itemView.setOrientation(LinearLayout.VERTICAL);
			itemView.setGravity(Gravity.CENTER);
			if (item.getBackground() != null) {
				itemView.setBackgroundDrawable(item.getBackground());
			}
			if (item.getIcon() != null) {
				ImageView icon = new ImageView(context);
				icon.setImageDrawable(item.getIcon());
				itemView.addView(icon);
			}
			if (item.getTitle() != null) {
				TextView title = new TextView(context);
				title.setText(item.getTitle());
				title.setGravity(Gravity.CENTER);
				if (item.getTitleSize() > 0) {
					title.setTextSize(item.getTitleSize());
				}
				// A title color of 0 counts as not set, so the TextView keeps its default color.
				if (item.getTitleColor() != 0) {
					title.setTextColor(item.getTitleColor());
				}
				itemView.addView(title);
			}
			// Copied into a final local so each listener reports its own button index rather than
			// the loop's last value.
			final int index = i;
			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onMenuItemClick(menu, index);
				}
			});
			// The item's width becomes the button's fixed layout width, and getMenuWidth later
			// reads these widths back to size the menu.
			mMenuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
		}
		// The content is added at index 0 before the menu is added, so the content stays first
		// among the children.
		setContentView(contentView);
		addView(mMenuView);
	}

	/** 点击第 index 个菜单按钮 */
	protected void onMenuItemClick(SwipeMenu menu, int index) {
	}

	public View getContentView() {
		return mContentView;
	}

	public void setContentView(View contentView) {
		// Passing the view already held does nothing, which avoids removing and re-adding it when
		// the adapter returns the same recycled view.
		if (contentView == mContentView) {
			return;
		}
		if (mContentView != null) {
			removeView(mContentView);
		}
		mContentView = contentView;
		if (contentView != null) {
			// A view can have only one parent, so it is detached from any other group before being
			// added here.
			if (contentView.getParent() instanceof ViewGroup) {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}
			addView(contentView, 0);
		}
	}

	public LinearLayout getMenuView() {
		return mMenuView;
	}

	public int getPosition() {
		return mPosition;
	}

	public void setPosition(int position) {
		mPosition = position;
	}

	/**
	 * Sums each button's layout width, e.g. buttons of 90 and 60 give 150. It returns 0 when the
	 * menu has no buttons, and the list then never starts a horizontal swipe on this row.
	 */
	public int getMenuWidth() {
		int width = 0;
		for (int i = 0; i < mMenuView.getChildCount(); i++) {
			width += mMenuView.getChildAt(i).getLayoutParams().width;
		}
		return width;
	}

	/**
	 * Clamps the offset to the menu width. With a 150 px menu, x = 200 scrolls to 150 and x = -20
	 * scrolls to 0, so the content never moves right and the menu never slides past its end.
	 */
	void scrollMenu(int x) {
		scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
	}

	void open() {
		scrollTo(getMenuWidth(), 0);
	}

	void close() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		if (mContentView != null) {
			LayoutParams lp = mContentView.getLayoutParams();
			int heightSpec = lp != null && lp.height > 0
					? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
			height = mContentView.getMeasuredHeight();
		}
		mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		if (mContentView != null) {
			mContentView.layout(0, 0, width, height);
		}
		// The menu sits just off the right edge (from x = width), so it only shows once scrollX is
		// above 0.
		mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
	}
}
