package com.jd.mrd.jdhelp.base.view;

/**
 * 下拉刷新回调（与 PullToRefreshView.OnHeaderRefreshListener 相同）
 */
public interface OnHeaderRefreshListener extends PullToRefreshView.OnHeaderRefreshListener {
}
