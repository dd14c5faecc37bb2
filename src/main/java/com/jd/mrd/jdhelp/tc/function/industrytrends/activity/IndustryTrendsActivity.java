/*
 * Shows a paged list of industry-trend items with pull-to-refresh and opens an item's page in a
 * detail screen. onCreate calls initView first, because initData attaches the adapter to listView
 * and requests page 0. Header refresh resets the page index to 0 and footer refresh asks for the
 * current index. onSuccessCallBack replaces or extends the shared trendList, and every callback
 * ends the refresh indicator.
 */
package com.jd.mrd.jdhelp.tc.function.industrytrends.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.industrytrends.adapter.IndustryTrendsListAdapter;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishDto;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能：陆运头一些列表页
 */
public class IndustryTrendsActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {
    private ListView listView;
    private IndustryTrendsListAdapter adapter;
    private String tag = getClass().getSimpleName();
    private PullToRefreshView refreshView;
    
    /**
     * The next page to request. It only advances on a response with code 200. Example: the first
     * success loads page 0 and sets it to 1, a footer pull fetches page 1 and sets it to 2, and a
     * header pull sets it back to 0, so the next success clears the list.
     */
    private int pageIndex = 0;
    /**
     * The same list object backs the adapter. It is changed in place and then the adapter is
     * notified.
     */
    private List<AppInfoPublishDto> trendList = new ArrayList<AppInfoPublishDto>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_industrytrends_list);
        
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.industrytrends_list);
        refreshView = (PullToRefreshView) findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("行业动态");
        setBackBtn();
        
        adapter = new IndustryTrendsListAdapter(this, trendList);
        listView.setAdapter(adapter);

        TCSendRequestControl.requestAppInfoPublishList(false, pageIndex, this, this);
    }

    @Override
    public void setListener() {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

                // An item with an empty publish URL only shows a "coming soon" toast and opens
                // nothing.
                if (TextUtils.isEmpty(trendList.get(position).getPublishUrl())) {
                    Toast toast = Toast.makeText(IndustryTrendsActivity.this,
                            "正在加班加点制作中，敬请期待！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Intent intent = new Intent(IndustryTrendsActivity.this,
                            IndustryTrendsDetailActivity.class);
                    intent.putExtra("title", trendList.get(position).getTitle());
                    intent.putExtra("url", trendList.get(position).getPublishUrl());
                    startActivity(intent); 
                }
            }
            
        });
    }
    
    /**
     * Completes whichever indicator, header or footer, is active. It is called on both success and
     * failure so the spinner always stops.
     */
    public void stopRefreshing() {
        if (refreshView.isHeaderRefreshing())
            refreshView.onHeaderRefreshComplete();
        if (refreshView.isFooterRefreshing())
            refreshView.onFooterRefreshComplete();
    }
    
    @Override
    public <T> void onSuccessCallBack(T object, String methodKey) {
        super.onSuccessCallBack(object, methodKey);

        AppInfoPublishResponse response = (AppInfoPublishResponse) object;
        stopRefreshing();
        // Any code other than 200 shows the server message. A null response only stops refreshing.
        if (response != null && response.getCode() == 200) {
            // The list is cleared only when page 0 actually arrives, so old items stay visible
            // while a header refresh is running.
            if (pageIndex == 0)
                trendList.clear();
            pageIndex++;
            stopRefreshing();
            // A page with a null list still advances pageIndex.
            if (response.getListPage() != null)
                trendList.addAll(response.getListPage());
            adapter.notifyDataSetChanged();
        } else if (response != null)
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        super.onFailureCallBack(msg, tag);
        stopRefreshing();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Requests the page after the last one loaded.
        TCSendRequestControl.requestAppInfoPublishList(false, pageIndex, this, this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 0;
        TCSendRequestControl.requestAppInfoPublishList(false, pageIndex, this, this);
    }

}
