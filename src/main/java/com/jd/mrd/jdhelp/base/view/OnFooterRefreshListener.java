package com.jd.mrd.jdhelp.base.view;

/**
 * 上拉加载更多回调（与 PullToRefreshView.OnFooterRefreshListener 相同）
 */
public interface OnFooterRefreshListener extends PullToRefreshView.OnFooterRefreshListener {
}
