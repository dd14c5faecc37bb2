/*
 * Abstract list screen that shows added-value service orders as flat rows: one waybill header row,
 * then one row per good, each good marked served or unserved. Subclasses supply the title and the
 * request in loadData. Every response comes back through onSuccessCallBack, which branches on the
 * interface name and appends rows to serviceEntities, the list the adapter was built with.
 * Pull-to-refresh, onResume, the search box and the barcode scanner each start a reload. Each of
 * these first resets pageIndex, loadedCount and totalCount, so the response is handled as page 0.
 * Scrolling to the end requests the next page while loadedCount is below totalCount.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.adapter.ServiceAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueGoodInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueOrderInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueServiceInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.PageType;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServeedInfoList;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceEntity;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceResponse;
import com.jd.mrd.jdhelp.largedelivery.function.service.listener.EndlessRecyclerOnScrollListener;
import com.jd.mrd.jdhelp.largedelivery.function.service.viewholder.IServiceOperateListener;
import com.jd.mrd.jdhelp.largedelivery.utils.ProjectUtils;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 已完成/待服务 基类
 */
public abstract class ServiceListActivity extends LDBaseActivity{
    private SwipeRefreshLayout refreshLayout;
    private View scanButton;
    private EditText searchEdit;
    private RecyclerView serviceList;

    /**
     * Built in initView with serviceEntities and the listener from getOperateListener().
     */
    private ServiceAdapter adapter;
    /**
     * Protected so a subclass can set these title-bar views in its setupExtraBar.
     */
    protected View exInfoLayout;
    protected TextView exInfoText;

    /**
     * Page last requested. onSuccessCallBack treats a response as the first page only while this
     * is 0, so it must be set before loadData is called.
     */
    private int pageIndex = 0;
    /**
     * Number of orders received so far on the getUnServeInfoList path, counting orders later
     * skipped for having no goods. It is compared with totalCount to stop paging.
     */
    private int loadedCount = 0;
    /**
     * Order total reported by the first page. A value of 0 makes load-more stop at once.
     */
    private int totalCount = 0;
    /**
     * Set when a scanned code has just been requested, so the onResume that follows keeps it.
     */
    private boolean skipResumeLoad = false;

    /**
     * Rows shown by the adapter. It is handed over in initView and is only ever cleared and
     * appended in place, never reassigned, so each change needs notifyDataSetChanged.
     */
    private List<ServiceEntity> serviceEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_service_list;
    }

    /**
     * setupTitle runs after the base setup but before the list views are looked up. The adapter
     * receives getOperateListener() only once here, so an override must be ready before
     * super.initView returns.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setupTitle();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.view_swiperefresh);
        scanButton = findViewById(R.id.tv_scan);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        serviceList = (RecyclerView) findViewById(R.id.list_service);
        adapter = new ServiceAdapter(this, serviceEntities, getOperateListener());
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setAdapter(adapter);

        // 列表滚动到顶部时才允许下拉刷新
        serviceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the top edge of the first attached child. When it is above the list top
                // (negative), the list is scrolled and pull-to-refresh is disabled. With no
                // children the value stays 0 and refresh stays enabled.
                int scrollY = 0;
                int topPosition = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    topPosition = recyclerView.getChildAt(0).getTop();
                }
                scrollY = topPosition;
                refreshLayout.setEnabled(scrollY >= 0);
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // The rows are cleared and the adapter is notified right away, so the list is empty
            // until the page-0 response arrives. The spinner is hidden after 1000 ms whether or
            // not a response has come.
            @Override
            public void onRefresh() {
                serviceEntities.clear();
                pageIndex = 0;
                loadedCount  = 0;
                totalCount = 0;
                loadData("", pageIndex);
                adapter.notifyDataSetChanged();

                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
        //上拉加载更多
        serviceList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Footer status 1 is set first and then replaced. It becomes 3 when totalCount is
                // 0 or already reached; otherwise it becomes 2 after the next page is requested.
                // Example: totalCount 25 and loadedCount 20 move pageIndex from 0 to 1 and request
                // page 1; with loadedCount 25 nothing is requested.
                adapter.setFooterStatus(1);
                if (totalCount <= 0 || loadedCount >= totalCount) {
                    adapter.setFooterStatus(3);
                } else {
                    //分页加载
                    pageIndex ++;
                    loadData("", pageIndex);
                    adapter.setFooterStatus(2);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Called from initView right after the base setup; subclasses set the bar title here.
     */
    protected abstract void setupTitle();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen and requests page 0 with no waybill code, unless a
        // scanned code was just requested. Rows are cleared in onSuccessCallBack.
        if (skipResumeLoad) {
            skipResumeLoad = false;
            return;
        }
        // Resetting to page 0 makes the response replace the rows instead of appending to them.
        pageIndex = 0;
        loadedCount = 0;
        totalCount = 0;
        loadData("", pageIndex);
    }

    @Override
    public void setListener() {
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 扫一扫
                Intent inten = new Intent(ServiceListActivity.this, CaptureActivity.class);
                // 1001 is the request code onActivityResult checks for the scan result.
                startActivityForResult(inten, 1001);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's Next or Done action, or on an Enter key-down, so the
                // matching key-up does not search twice. Returning false leaves the event to the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || ((event != null)
                        && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    CommonUtil.hideSoftInput(v,
                            ServiceListActivity.this);
                    String inputCode = searchEdit.getText().toString().trim();

                    // A blank entry does nothing. A non-empty code is normalized, and the text is
                    // selected so the next entry replaces it. The list is then emptied and
                    // reloaded from page 0, filtered by that code.
                    if (!TextUtils.isEmpty(inputCode)) {
                        String realCode = ProjectUtils.normalizeOrderNo(inputCode);
                        searchEdit.selectAll();
                        // 数据加载
                        serviceEntities.clear();
                        pageIndex = 0;
                        loadedCount  = 0;
                        totalCount = 0;
                        loadData(realCode, pageIndex);
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Subclasses send their list request for the waybill code (empty for no filter) and page, with
     * this activity as the callback.
     */
    abstract protected void loadData(String wayBillCode, int page);

    /**
     * Dispatches on the end of interfaceUri, and both branches build rows the same way. Orders
     * whose goods list is null or empty are skipped. Every other order adds a TYPE_WAYBILL row,
     * then one row per good, typed by isAllServed. Example: one order with two goods, only one
     * fully served, yields three rows: waybill, served, unserved.
     */
    @Override
    public <T> void onSuccessCallBack(T t, String interfaceUri) {
        if (interfaceUri.endsWith("getUnServeInfoList")) {
            ServiceResponse suc = (ServiceResponse) t;
            // On page 0 the rows are cleared before the payload is checked, so an empty first page
            // leaves the list empty.
            if (pageIndex == 0) {
                serviceEntities.clear();
                totalCount = 0;
            }

            if (suc != null && suc.data != null && suc.data.addedValueOrderInfoForApps != null && !suc.data.addedValueOrderInfoForApps.isEmpty()) {
                if (pageIndex == 0) {
                    //第一次加载
                    totalCount = suc.data.totalCount;
                }
                // Counts orders rather than rows, and includes orders skipped below.
                loadedCount += suc.data.addedValueOrderInfoForApps.size();

                for (AddedValueOrderInfoForApp valueOrderInfoForApp : suc.data.addedValueOrderInfoForApps) {
                    if (valueOrderInfoForApp.goodInfoForAppList == null || valueOrderInfoForApp.goodInfoForAppList.isEmpty()) {
                        continue;
                    }

                    ServiceEntity waybillEntity = new ServiceEntity();
                    waybillEntity.waybillCode = valueOrderInfoForApp.waybillCode;
                    waybillEntity.dataType = PageType.TYPE_WAYBILL;
                    serviceEntities.add(waybillEntity);

                    for (AddedValueGoodInfoForApp goodInfoForApp : valueOrderInfoForApp.goodInfoForAppList) {
                        ServiceEntity goodsEntity = new ServiceEntity();
                        goodsEntity.waybillCode = valueOrderInfoForApp.waybillCode;
                        goodsEntity.goods = goodInfoForApp;
                        //判断是否全部完成服务
                        boolean isAllServed = isAllServed(goodInfoForApp.serviceInfoForAppList);
                        goodsEntity.dataType = isAllServed ? PageType.TYPE_GOODS_SERVED : PageType.TYPE_GOODS_UNSERVE;
                        serviceEntities.add(goodsEntity);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        } else if(interfaceUri.endsWith("getServeedInfoList")) {
            // This branch clears rows only when the response has data, and it updates neither
            // loadedCount nor totalCount. totalCount therefore stays 0, and load-more on this
            // screen ends at once with footer status 3. notifyDataSetChanged runs once per order
            // added.
            ServeedInfoList suc = (ServeedInfoList) t;
            if (suc != null && suc.data != null && suc.data != null && !suc.data.isEmpty()) {
                if (pageIndex == 0) {
                    //第一次加载
                    serviceEntities.clear();
                    totalCount = 0;
                }

                for (AddedValueOrderInfoForApp valueOrderInfoForApp : suc.data) {
                    if (valueOrderInfoForApp.goodInfoForAppList == null || valueOrderInfoForApp.goodInfoForAppList.isEmpty()) {
                        continue;
                    }

                    ServiceEntity waybillEntity = new ServiceEntity();
                    waybillEntity.waybillCode = valueOrderInfoForApp.waybillCode;
                    waybillEntity.dataType = PageType.TYPE_WAYBILL;
                    serviceEntities.add(waybillEntity);

                    for (AddedValueGoodInfoForApp goodInfoForApp : valueOrderInfoForApp.goodInfoForAppList) {
                        ServiceEntity goodsEntity = new ServiceEntity();
                        goodsEntity.waybillCode = valueOrderInfoForApp.waybillCode;
                        goodsEntity.goods = goodInfoForApp;
                        //判断是否全部完成服务
                        boolean isAllServed = isAllServed(goodInfoForApp.serviceInfoForAppList);
                        goodsEntity.dataType = isAllServed ? PageType.TYPE_GOODS_SERVED : PageType.TYPE_GOODS_UNSERVE;
                        serviceEntities.add(goodsEntity);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailureCallBack(String errorCode, String interfaceUri) {
        super.onFailureCallBack(errorCode, interfaceUri);
    }

    @Override
    public void onError(NetworkError networkError, String errorCode, String interfaceUri) {
        super.onError(networkError, errorCode, interfaceUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for scan request 1001 is used. The scanned text is cut at the
        // first '-'; for example "A123-2" loads "A123". skipResumeLoad is set because onResume
        // runs after this callback and would otherwise replace the scanned search with an
        // unfiltered load.
        if (resultCode == RESULT_OK && requestCode == 1001){
            // 条码返回信息
            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                String[] split = result.split("-");
                String code = split[0];
                // The paging state is reset. The rows are cleared when the page-0 response arrives.
                pageIndex = 0;
                loadedCount = 0;
                totalCount = 0;
                skipResumeLoad = true;
                loadData(code, pageIndex);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * True only when the list is non-empty and no service has serviceStatus 0. A null or empty
     * list counts as not served. Example: statuses [1, 0] give false; [1, 2] give true.
     */
    private boolean isAllServed(List<AddedValueServiceInfoForApp> serviceInfoForAppList) {
        //返回true时全部完成
        if (serviceInfoForAppList != null && !serviceInfoForAppList.isEmpty()) {
            for (AddedValueServiceInfoForApp service : serviceInfoForAppList) {
                if (service.serviceStatus == 0) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Empty by default; a subclass fills it in and calls it from its own setupTitle.
     */
    public void setupExtraBar() {
    }

    /**
     * Read once by initView for the adapter. The base returns null, and a subclass that lets rows
     * be acted on overrides it.
     */
    public IServiceOperateListener getOperateListener(){
        return null;
    }
}
