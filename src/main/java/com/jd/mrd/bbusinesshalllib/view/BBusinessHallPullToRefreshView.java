package com.jd.mrd.bbusinesshalllib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jd.mrd.jdhelp.base.view.PullToRefreshView;

/**
 * 下拉刷新、上拉加载更多容器，实现见 com.jd.mrd.jdhelp.base.view.PullToRefreshView；
 * 这里只把本包的回调接口接到它上面。
 */
public class BBusinessHallPullToRefreshView extends PullToRefreshView {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(BBusinessHallPullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(BBusinessHallPullToRefreshView view);
    }

    public BBusinessHallPullToRefreshView(Context context) {
        super(context);
    }

    public BBusinessHallPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderRefreshListener(final OnHeaderRefreshListener listener) {
        if (listener == null) {
            super.setOnHeaderRefreshListener((PullToRefreshView.OnHeaderRefreshListener) null);
            return;
        }
        super.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                listener.onHeaderRefresh(BBusinessHallPullToRefreshView.this);
            }
        });
    }

    public void setOnFooterRefreshListener(final OnFooterRefreshListener listener) {
        if (listener == null) {
            super.setOnFooterRefreshListener((PullToRefreshView.OnFooterRefreshListener) null);
            return;
        }
        super.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                listener.onFooterRefresh(BBusinessHallPullToRefreshView.this);
            }
        });
    }
}
