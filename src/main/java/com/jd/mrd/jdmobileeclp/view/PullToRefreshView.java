/*
 * Subclasses the shared pull-to-refresh container and adds setter overloads that take this
 * package's listener interfaces. Each setter wraps the local listener in an adapter for the
 * parent's interface and registers that adapter. Passing null clears the parent's listener.
 */
package com.jd.mrd.jdmobileeclp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新、上拉加载更多容器，实现见 com.jd.mrd.jdhelp.base.view.PullToRefreshView；
 * 这里只把本包的回调接口（OnHeaderRefreshListener、Loadable）接到它上面。
 */
public class PullToRefreshView extends com.jd.mrd.jdhelp.base.view.PullToRefreshView {

	public PullToRefreshView(Context context) {
		super(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnHeaderRefreshListener(final com.jd.mrd.jdmobileeclp.view.OnHeaderRefreshListener listener) {
		if (listener == null) {
			// The cast gives null the parent's listener type, so the parent's own setter is the
			// one called.
			super.setOnHeaderRefreshListener((com.jd.mrd.jdhelp.base.view.PullToRefreshView.OnHeaderRefreshListener) null);
			return;
		}
		super.setOnHeaderRefreshListener(new com.jd.mrd.jdhelp.base.view.PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(com.jd.mrd.jdhelp.base.view.PullToRefreshView view) {
				// Forwards PullToRefreshView.this instead of the parent-typed argument, so
				// listeners receive this subclass.
				listener.onHeaderRefresh(PullToRefreshView.this);
			}
		});
	}

	public void setOnFooterRefreshListener(final com.jd.mrd.jdmobileeclp.view.Loadable listener) {
		if (listener == null) {
			super.setOnFooterRefreshListener((com.jd.mrd.jdhelp.base.view.PullToRefreshView.OnFooterRefreshListener) null);
			return;
		}
		super.setOnFooterRefreshListener(new com.jd.mrd.jdhelp.base.view.PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(com.jd.mrd.jdhelp.base.view.PullToRefreshView view) {
				// As with the header, the footer listener receives this subclass rather than the
				// parent-typed view.
				listener.onFooterRefresh(PullToRefreshView.this);
			}
		});
	}
}
