/*
 * A RecyclerView that swaps visibility with a separate empty view based on the adapter's item
 * count. An observer on the current adapter re-runs checkIfEmpty on full changes, inserts and
 * removes. setAdapter and setEmptyView also run it, so those two can be called in either order.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 无数据时显示指定空视图的 RecyclerView
 */
public class EmptyRecyclerView extends RecyclerView {

	private View emptyView;

	/**
	 * Move and item-change events are not overridden, since they leave the item count unchanged.
	 */
	private final AdapterDataObserver observer = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			checkIfEmpty();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			checkIfEmpty();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			checkIfEmpty();
		}
	};

	public EmptyRecyclerView(Context context) {
		super(context);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void checkIfEmpty() {
		// Does nothing until both an empty view and an adapter are set.
		if (emptyView != null && getAdapter() != null) {
			boolean empty = getAdapter().getItemCount() == 0;
			emptyView.setVisibility(empty ? VISIBLE : GONE);
			setVisibility(empty ? GONE : VISIBLE);
		}
	}

	@Override
	public void setAdapter(Adapter adapter) {
		Adapter old = getAdapter();
		if (old != null) {
			// Unregistering the old adapter keeps it from toggling these views after it has been
			// replaced.
			old.unregisterAdapterDataObserver(observer);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(observer);
		}
		checkIfEmpty();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		checkIfEmpty();
	}
}
