/*
 * Triggers paging for a RecyclerView list. onScrolled records whether the latest scroll delta
 * moved down, and onScrollStateChanged calls the subclass's onLoadMore once scrolling settles with
 * the last item fully visible after such a downward move. The layout manager must be a
 * LinearLayoutManager.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean scrollingDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items this passes only when the last fully visible position is 19; an empty list
        // also passes, since -1 equals 0 - 1.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
         && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
            if (scrollingDown) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero or upward delta clears the flag, so an upward fling that ends at the bottom does
        // not load more.
        if (dy > 0) {
            scrollingDown = true;
        } else {
            scrollingDown = false;
        }
    }

    public abstract void onLoadMore();

}
