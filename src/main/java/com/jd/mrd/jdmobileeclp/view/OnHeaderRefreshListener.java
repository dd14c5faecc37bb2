/*
 * PullToRefreshView calls this, passing itself, when the user pulls down to refresh.
 */
package com.jd.mrd.jdmobileeclp.view;

/**
 * 下拉刷新回调
 */
public interface OnHeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
