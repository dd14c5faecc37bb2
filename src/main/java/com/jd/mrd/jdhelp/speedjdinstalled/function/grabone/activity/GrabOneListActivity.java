/*
 * Shows a pull-to-refresh, paged list of orders that can be grabbed near the device. Every load
 * (first open, pull-down, pull-up or a retry tap) goes through startLocating. It requests a
 * location fix, and only when the fix arrives does it send getCanGrabOrderList with the
 * coordinates and the current page, using this activity as the callback. onSuccessCallBack merges
 * each page into the shared lists that the adapter renders, and pageNum carries the paging state
 * from one request to the next. Every success, failure, network-error and location-error path ends
 * whichever refresh animation is running.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.common.location.TencentLocationHelper;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.adapter.GrabOneAdapter;
import com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean.BusinessCanGrabOrder;
import com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean.CanGrabOrder;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*************************************************
 * 已安装-抢单-列表页面
 *************************************************/
public class GrabOneListActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private ListView listView;
    private GrabOneAdapter<CanGrabOrder> adapter;
    private PullToRefreshView refreshLayout;
    private RelativeLayout emptyViewLayout;
    private TextView goGrabOrderView;
    private TextView retryView;
    private TextView hintView;
    private TencentLocationHelper locationHelper;
    /**
     * Backing list handed to the adapter in initData; onSuccessCallBack clears it and appends to
     * it in place, then calls adapter.notifyDataSetChanged() so the rows redraw.
     */
    private List<CanGrabOrder> lists = new ArrayList<>();
    /**
     * Next page to request, starting at 1. A header refresh resets it to 1, and each success that
     * does not return an empty page increments it. A value of 1 at success time makes the list
     * clear before new rows are added.
     */
    private int pageNum = 1;//第几页
    /**
     * Sent under the request key pageNum; see buildRequestParams.
     */
    private int pageSize = 10;//每页的条数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedjdinstalled_grab_one_main_list_activity);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listView = findViewById(R.id.grab_one_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyViewLayout = findViewById(R.id.empty_view_layout);
        goGrabOrderView = findViewById(R.id.go_grab_order_tv);
        retryView = findViewById(R.id.again_loading_tv);
        hintView = findViewById(R.id.hint_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel(getString(R.string.speedjdinstalled_grab_one));
        setBackBtn();
        // Android shows emptyViewLayout instead of the list whenever the adapter reports no items.
        listView.setEmptyView(emptyViewLayout);
        goGrabOrderView.setVisibility(View.GONE);
        adapter = new GrabOneAdapter<>(lists, this);
        listView.setAdapter(adapter);
        // The helper must exist before startLocating calls startLocationUpdates on it.
        initLocation();
        startLocating();
        StatService.trackCustomKVEvent(this, "event1",null);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        retryView.setOnClickListener(this);
    }

    private void initLocation() {
        locationHelper = new TencentLocationHelper(this) {
            @Override
            protected void onLocationReceived(TencentLocation tencentLocation, int errorCode, String errorMessage) {
                // Only a successful fix triggers the list request, and its latitude and longitude
                // go straight into the page parameters.
                if (errorCode == TencentLocation.ERROR_OK) {
                    SpeedJDInstalledSendRequestControl.getCanGrabOrderList(buildRequestParams(tencentLocation.getLatitude(), tencentLocation.getLongitude()), GrabOneListActivity.this, GrabOneListActivity.this);
                } else {
                    // No network callback follows a location failure, so this path must dismiss
                    // the loading dialog and end both refresh states itself.
                    NetworkConstant.getDialog().dismissDialog(GrabOneListActivity.this);
                    hintView.setText("定位失败，请检查手机设置");
                    if (refreshLayout.isHeaderRefreshing()) { refreshLayout.onHeaderRefreshComplete(); }
                    if (refreshLayout.isFooterRefreshing()) { refreshLayout.onFooterRefreshComplete(); }
                }
            }



            @Override
            protected void onStatusChanged(String provider, int status, String extras) {

            }

            @Override
            protected void onRequestFailed() {
                NetworkConstant.getDialog().dismissDialog(GrabOneListActivity.this);
                hintView.setText("定位失败，请检查手机设置");
                if (refreshLayout.isHeaderRefreshing()) { refreshLayout.onHeaderRefreshComplete(); }
                if (refreshLayout.isFooterRefreshing()) { refreshLayout.onFooterRefreshComplete(); }
            }
        };
    }
    /**
     * Shared entry for every load. It shows the loading dialog and asks the helper for location
     * updates; the list request itself is sent later from onLocationReceived.
     */
    private void startLocating(){
        NetworkConstant.getDialog().showDialog(this);
        locationHelper.startLocationUpdates(3, 1000 * 30, true);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.again_loading_tv) {
            startLocating();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        startLocating();
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to 1 makes the next success clear lists before adding, so the list is replaced
        // rather than appended to.
        pageNum = 1;
        startLocating();
    }

    /**
     * Builds the string parameter map, turning numbers into strings by concatenation. With
     * pageSize 10 and pageNum 2, the map holds pageNum=10 and currentPage=2, plus lng, lat and
     * gisType 5.
     */
    private Map<String, String> buildRequestParams(double latitude, double longitude) {

        Map<String,String> params=new HashMap<>();
        params.put("pageNum",""+pageSize);
        params.put("currentPage",""+pageNum);
        params.put("lng",""+longitude);
        params.put("lat",""+latitude);
        params.put("gisType","5");//定位的坐标系

        return params;
    }


    @Override
    public <T> void onSuccessCallBack(T result,String method) {
        super.onSuccessCallBack(result,method);
        // Matched on the suffix of the method name, so any request method ending in
        // getCanGrabOrderList is handled here.
        if (method.endsWith("getCanGrabOrderList")) {
            // Clearing happens before the result is inspected, so a first-page success with a null
            // body still empties the list.
            if(pageNum==1){
                lists.clear();
            }
            if (refreshLayout.isHeaderRefreshing()) {
                refreshLayout.onHeaderRefreshComplete();

            }
            if(refreshLayout.isFooterRefreshing()){

                refreshLayout.onFooterRefreshComplete();
            }

            BusinessCanGrabOrder businessCanGrabOrder = ((BusinessCanGrabOrder) result);
            if (businessCanGrabOrder != null && businessCanGrabOrder.getCanGrabOrders()!=null) {
                // An empty page returns early without advancing pageNum, so the next pull-up asks
                // for the same page again.
                if (businessCanGrabOrder.getCanGrabOrders().isEmpty()) {
                    if(lists.isEmpty()){
                        hintView.setText(getString(R.string.speedjdinstalled_listview_empty_hint));
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
                lists.addAll(businessCanGrabOrder.getCanGrabOrders());

            }
            // Also reached when the body or its order list is null, which advances the page
            // without adding rows. Example: on page 1 with a null order list, lists is cleared,
            // pageNum becomes 2 and the empty hint is shown.
            pageNum++;
            if(lists.isEmpty()){
                hintView.setText(getString(R.string.speedjdinstalled_listview_empty_hint));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailureCallBack(String resultId, String error) {
        super.onFailureCallBack(resultId, error);
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();

        }
        if(refreshLayout.isFooterRefreshing()){

            refreshLayout.onFooterRefreshComplete();
        }
    }

    @Override
    public void onError(NetworkError missions, String url, String error) {
        super.onError(missions,url, error);
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();

        }
        if(refreshLayout.isFooterRefreshing()){

            refreshLayout.onFooterRefreshComplete();
        }
    }


}
