/*
 * Callback for pull-up loading; it receives this package's PullToRefreshView wrapper, not the base
 * view.
 */
package com.jd.mrd.jdhelp.view;

/**
 * 上拉加载更多回调
 */
public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
