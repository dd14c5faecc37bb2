/*
 * Shows a paged news list that loads more on pull-up, reloads on pull-down and opens a detail page
 * when an item is tapped. Requests go through MenuSendRequestControl with this activity as the
 * callback, and onSuccessCallBack, onError and onFailureCallBack each stop any running refresh
 * indicator. pageIndex is the shared paging cursor: it holds the page number of the next request,
 * a header refresh resets it to 0, and each successful load advances it. Glide image requests are
 * paused while the user touches or flings and resumed when scrolling settles.
 */
package com.jd.mrd.menu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.adapter.LogisticsNewListAdapter;
import com.jd.mrd.menu.bean.LogisticsNewBean;
import com.jd.mrd.menu.bean.ServiceData;
import com.jd.mrd.menu.utils.MenuSendRequestControl;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流头条列表页面
 */
public class LogisticsNewListActivity extends BaseActivity implements AbsListView.OnScrollListener
        ,AdapterView.OnItemClickListener,PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener{

    private PullToRefreshView refreshLayout;
    private ListView listView;
    /**
     * Backing list owned by the activity and given to the adapter, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<LogisticsNewBean> newsList = new ArrayList<LogisticsNewBean>();
    private LogisticsNewListAdapter adapter;
    /**
     * Page to request next; it starts at 0, so the first request in initData fetches the first
     * page.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_logistics_new_list_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.new_list);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("物流头条");
        setBackBtn();
        adapter = new LogisticsNewListAdapter(newsList,this);
        listView.setAdapter(adapter);
        // The adapter is set before the first request because the success callback notifies it.
        MenuSendRequestControl.requestNewsList(pageIndex,this,this);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String sign) {
        super.onSuccessCallBack(result, sign);
        // Only responses whose sign ends with getNewsList are handled here; other signs get only
        // the base class handling.
        if(sign.endsWith("getNewsList")){
            if (refreshLayout.isHeaderRefreshing())
                refreshLayout.onHeaderRefreshComplete();
            if (refreshLayout.isFooterRefreshing())
                refreshLayout.onFooterRefreshComplete();
            ServiceData data = (ServiceData)result;
            // Page 0 means a first load or a header refresh, so old items are dropped before
            // appending. For example, after two loads pageIndex is 2; a pull-down resets it to 0,
            // and the next success replaces the whole list and leaves pageIndex at 1.
            if (pageIndex == 0){
                newsList.clear();
            }
            pageIndex++;
            newsList.addAll(data.getNewsList());
            adapter.notifyDataSetChanged();
            // Pull-up loading stays enabled only while the response reports another page.
            refreshLayout.setmFooterAble(data.isNext());
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Requests the current pageIndex, which the last success has already moved past the loaded
        // page.
        MenuSendRequestControl.requestNewsList(pageIndex,this,this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 0;
        MenuSendRequestControl.requestNewsList(pageIndex,this,this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,LogisticsNewInfoActivity.class);
        // position indexes newsList directly, which holds because no header views are added to
        // this list.
        intent.putExtra("title",newsList.get(position).getTitle());
        // The detail page gets the title, a page address built from the item id, and the item's
        // share flag.
        intent.putExtra("url", "https://news-portal.example/portal/html/topLineInfo.html?newID="+newsList.get(position).getId());
        intent.putExtra("share", newsList.get(position).getIsShare());
        startActivity(intent);
    }

    @Override
    public void onError(NetworkError error, String msg, String sign) {
        super.onError(error, msg, sign);
        // Errors leave pageIndex unchanged, so the next pull retries the same page.
        if (refreshLayout.isHeaderRefreshing())
            refreshLayout.onHeaderRefreshComplete();
        if (refreshLayout.isFooterRefreshing())
            refreshLayout.onFooterRefreshComplete();
    }

    @Override
    public void onFailureCallBack(String error, String sign) {
        super.onFailureCallBack(error, sign);
        if (refreshLayout.isHeaderRefreshing())
            refreshLayout.onHeaderRefreshComplete();
        if (refreshLayout.isFooterRefreshing())
            refreshLayout.onFooterRefreshComplete();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging pause Glide requests, and reaching idle resumes them.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(this).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with(this).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(this).pauseRequests();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Pauses image requests on any move anywhere in the activity and resumes them on release
        // or cancel; the event is still passed on unchanged.
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            Glide.with(this).pauseRequests();
        }
        if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
            Glide.with(this).resumeRequests();
        }
        return super.dispatchTouchEvent(event);
    }
}
