/*
 * Lists return orders from rtw/list, 10 per page, for the 24 hours ending when page 1 was
 * requested. onCreate sets the layout, finds the views, attaches the adapter and loads page 1,
 * then binds the refresh listeners. Each response is a list of groups that onSuccess flattens into
 * returnItems: one header row per group followed by that group's item rows, all of type
 * ReturnGoodEntry for the adapter. pageNo resets to 1 on a header pull and advances after each
 * non-empty response.
 */
package com.jd.mrd.jdmobileeclp.function.returngood.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.StringRes;
import com.jd.mrd.jdmobileeclp.util.JsonUtils;
import com.jd.mrd.jdmobileeclp.base.activity.BaseActivity;
import com.jd.mrd.jdmobileeclp.constant.AppConstants;
import com.jd.mrd.jdmobileeclp.function.returngood.model.ReturnGoodEntry;
import com.jd.mrd.jdmobileeclp.function.returngood.model.ReturnGoodGroup;
import com.jd.mrd.jdmobileeclp.function.returngood.model.ReturnGoodHeader;
import com.jd.mrd.jdmobileeclp.function.returngood.model.ReturnGoodItem;
import com.jd.mrd.jdmobileeclp.function.returngood.adapter.ReturnGoodAdapter;
import com.jd.mrd.jdmobileeclp.http.HttpExecutor;
import com.jd.mrd.jdmobileeclp.http.HttpRequest;
import com.jd.mrd.jdmobileeclp.view.Loadable;
import com.jd.mrd.jdmobileeclp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdmobileeclp.view.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TodayReturnGoodActivity extends BaseActivity implements
        OnHeaderRefreshListener, Loadable {
    private ListView listView;
    private PullToRefreshView refreshView;
    private ReturnGoodAdapter adapter;
    private TextView titleView14;

    private List<ReturnGoodEntry> returnItems = new ArrayList<>();

    // End of the window used by page 1, so later pages ask for the same window.
    private long windowEnd;

    private void loadReturnOrders(int pageNo) {
        HttpRequest request = new HttpRequest();
        request.setModule(AppConstants.appId);
        request.setUrl("rtw/list");
        request.addParam("pageNo", String.valueOf(pageNo));
        request.addParam("pageSize", String.valueOf(10));
        // Times are formatted in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only page 1 moves the window; later pages reuse windowEnd so paging does not shift.
        // Example: page 1 at 10:00 sets begin to 10:00 the day before and end to 10:00, and page 2
        // fetched a minute later keeps both.
        if (pageNo == 1) {
            windowEnd = System.currentTimeMillis();
        }
        long now = windowEnd;
        // one day back, in milliseconds
        String begin = format.format(now - 24 * 3600 * 1000L);
        String end = format.format(now);
        request.addParam("begin", begin);
        request.addParam("end", end);
        HttpExecutor.execute(request, this, this);
    }

    /**
     * Shared by setupList, both refresh handlers and onSuccess; loadReturnOrders sees it only as
     * its argument.
     */
    private int pageNo = 1;

    public void setupList() {
        titleView14.setText(getString(StringRes.eclp_today_return_order));
        adapter = new ReturnGoodAdapter(this, returnItems);
        listView.setAdapter(adapter);
        loadReturnOrders(pageNo);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNo = 1;
        loadReturnOrders(pageNo);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadReturnOrders(pageNo);
    }

    public void bindListeners() {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    /**
     * Finds the refresh layout, list and title views and sets up the back button. It must run
     * before setupList, which uses listView and titleView14.
     */
    public void getFocusedEditText() {
        refreshView = (PullToRefreshView) findViewById(IdRes.refresh_layout);
        listView = (ListView) findViewById(IdRes.return_good_list);
        titleView14 = (TextView) findViewById(IdRes.tv_bar_titel_titel);
        initBackButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.eclp_activity_return_good_layout);
        getFocusedEditText();
        setupList();
        bindListeners();
    }

    @Override
    public void onSuccess(Object obj, String tag) {
        super.onSuccess(obj, tag);
        // An empty string is treated like null: any running refresh is ended and the rows and
        // pageNo stay as they were.
        if (obj == null || "".equals(obj.toString())) {
            if (refreshView.isHeaderRefreshing()) {
                refreshView.onHeaderRefreshComplete();
            }
            if (refreshView.isFooterRefreshing()) {
                refreshView.onFooterRefreshComplete();
            }
            return;
        }
        String result = obj.toString();
        // Page 1 replaces the rows and later pages append.
        if (pageNo == 1) {
            returnItems.clear();
        }
        if (refreshView.isHeaderRefreshing()) {
            refreshView.onHeaderRefreshComplete();
        }
        if (refreshView.isFooterRefreshing()) {
            refreshView.onFooterRefreshComplete();
        }
        // Each group becomes a ReturnGoodHeader carrying order number, date, user name and phone,
        // followed by its items. This way one flat list holds both kinds of row in display order.
        List<ReturnGoodGroup> groups = JsonUtils.fromJsonList(result, ReturnGoodGroup.class);
        for (ReturnGoodGroup group : groups) {
            ReturnGoodHeader header = new ReturnGoodHeader();
            header.setOrderNo(group.getOrderNo());
            header.setOrderDate(group.getOrderDate());
            header.setUserName(group.getUserName());
            header.setUserPhone(group.getUserPhone());
            returnItems.add(header);
            // Relies on getItems returning a list; a null would throw here.
            for (ReturnGoodItem item : group.getItems()) {
                returnItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        // A reply that parses to no groups still counts as a page, so pageNo advances anyway.
        pageNo++;
    }

}
