/*
 * Paged list of insurance tasks, loaded 15 per page through WarrantyReqController.requestTaskList.
 * Each resume and each reload resets paging and fetches page 1, which replaces the list. Reaching
 * the bottom fetches the next page and appends it, until the server's total row count is covered.
 * Successful getInsuranceTaskList responses are parsed with gson, and every callback, success or
 * failure, stops the refresh indicator. Searching does not query here: the cleaned order number is
 * handed to the host through INavCallback.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.InsOrderInfoAppPageUtil;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.InsuranceOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.ServiceResponse;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.INavCallback;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.WarrantyReqController;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.List;

import utils.LogUtil;

public class SalesWarrantListFragment extends ASalesWarrantMainFragment {
    /**
     * True while the next response should replace the list rather than append to it; set by
     * resetPaging and cleared once the first page is applied.
     */
    private boolean refreshing;
    private boolean hasMore = true;
    /**
     * Page number of the next request, starting at 1; after each success it is taken from the
     * server's current page plus one.
     */
    private int pageIndex = 1;
    private INavCallback navCallback;

    public static SalesWarrantListFragment newInstance() {
        Bundle args = new Bundle();
        SalesWarrantListFragment fragment = new SalesWarrantListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must implement INavCallback for searches to lead anywhere; otherwise
        // searchOrders does nothing.
        if (context instanceof INavCallback) {
            navCallback = (INavCallback) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetPaging();
        WarrantyReqController.requestTaskList(context, this, pageIndex, 15);
    }

    private void resetPaging() {
        pageIndex = 1;
        refreshing = true;
        hasMore = true;
    }

    @Override
    protected void searchOrders(String content) {
        // Keeps only the text before the first '-', e.g. "12345-1" becomes "12345".
        if (content.contains("-")) {
            int index = content.indexOf("-");
            content = content.substring(0, index);
        }

        if (navCallback != null) {
            navCallback.onNavigate(content);
        }
    }

    @Override
    protected void onListScrolled(RecyclerView rv, int dy) {
        super.onListScrolled(rv, dy);

        // dy == 0 with no room left to scroll down means the list rests at its bottom; the next
        // page is requested only while hasMore holds.
        if (dy == 0 && !rv.canScrollVertically(1)) {
            if (hasMore) {
                WarrantyReqController.requestTaskList(context, this, pageIndex, 15);
            }
        }
        // Pull-to-refresh is enabled only while the list is idle at its very top and is disabled
        // on every other scroll.
        if (dy == 0 && !rv.canScrollVertically(-1)) {
            enableRefresh();
        } else {
            disableRefresh();
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public <T> void onSuccessCallBack(T response, String url) {
        super.onSuccessCallBack(response, url);
        stopRefreshing();
        if (url.contains("getInsuranceTaskList")) {
            ServiceResponse responseObj = (ServiceResponse) response;
            // A null data field counts as no tasks and shows the placeholder, as the search does.
            if (responseObj.getData() == null) {
                showPlaceholder();
                return;
            }
            InsOrderInfoAppPageUtil pageInfo = gson.fromJson(responseObj.getData().toString(), InsOrderInfoAppPageUtil.class);
            try {
                List<InsuranceOrderInfo> orderInfos = pageInfo.getResult();
                if (orderInfos.isEmpty()) {
                    showPlaceholder();
                } else {
                    showList();
                }
                // The first response after a reset replaces the list; later pages are appended to
                // it.
                if (refreshing) {
                    setOrders(orderInfos);
                    refreshing = false;
                } else {
                    appendOrders(orderInfos);
                }

                // Uses the page just requested: with totalRow 20, page 1 gives 15 < 20 so more
                // remain, and page 2 gives 30 >= 20 so paging stops.
                if (pageIndex * 15 >= pageInfo.getTotalRow()) {
                    hasMore = false;
                }
                pageIndex = pageInfo.getCurrentPage() + 1;
            } catch (Exception e) {
                // Parse or list errors are only logged; the refresh indicator was already stopped
                // above.
                LogUtil.logLong(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onFailureCallBack(String errMsg, String url) {
        super.onFailureCallBack(errMsg, url);
        stopRefreshing();
    }

    @Override
    public void onError(NetworkError error, String url, String tag) {
        super.onError(error, url, tag);
        stopRefreshing();
    }

    @Override
    protected String getPlaceholderHint() {
        return getString(R.string.largedelivery_cant_find_delivery_task);
    }

    @Override
    protected void reloadData() {
        resetPaging();
        WarrantyReqController.requestTaskList(context, this, pageIndex, 15);
    }
}
