/*
 * PullToRefreshView calls this, passing itself, when the user pulls up to load more.
 */
package com.jd.mrd.jdmobileeclp.view;

/**
 * 上拉加载更多回调
 */
public interface Loadable {
	void onFooterRefresh(PullToRefreshView view);
}
