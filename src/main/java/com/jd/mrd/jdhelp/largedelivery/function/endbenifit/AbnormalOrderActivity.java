/*
 * Shows one month's delayed-delivery or delayed-pickup orders, chosen by the "year", "month" and
 * "type" extras, as a list that loads page by page. initData reads the extras and requests page
 * `folds` through LargedeLiverySentRequestControl.fetchOuttimeOrders. onSuccessCallBack fills
 * qualityList, which the adapter reads directly, and then moves `folds` on to the next page.
 * Pulling down resets to page 1 and pulling up asks for the current `folds`. Every success,
 * failure and error path stops any running header or footer refresh animation. initView must run
 * before initData, because initData writes to topTabView and operationList.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.AbnormalOrderResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.DeliveryOuttimeOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;

/**
 * 异常单
 */
public class AbnormalOrderActivity extends LDBaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private TextView topTabView;
    /**
     * 列表
     */
    private ListView operationList;

    private PullToRefreshView pullToRefreshView;

    /**
     * 数据源
     */
    private ArrayList<DeliveryOuttimeOrderInfo> qualityList = new ArrayList<>();

    /**
     * 列表适配器
     */
    private AbnormalOrderAdapter monthAdapter;
    String year;
    String month;
    /**
     * Type 1 selects delayed deliveries and type 2 selects delayed pickups. The value is also sent
     * with every page request.
     */
    int type;

    /**
     * Indexed by type - 1, so any type outside 1..2 throws ArrayIndexOutOfBoundsException when the
     * title is set.
     */
    private String[] titles = new String[]{"延迟配送单", "延迟取件单"};

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_abnormal_order;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setBackBtn();
        Intent intent = getIntent();
        year = intent.getStringExtra("year");
        month = intent.getStringExtra("month");
        // Defaults to 1, the delivery list, when the extra is absent.
        type = intent.getIntExtra("type", 1);
        setBarTitel(titles[type - 1]);

        // If either extra is empty, no request is sent, the header text stays unset and the list
        // stays empty. Example: year "2020" and month "3" send the period "2020-3".
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
            topTabView.setText(year + "年" + month + "月");
            LargedeLiverySentRequestControl.fetchOuttimeOrders(this, this, year + "-" + month, type, folds);
        }
        // Type 1 gives the delivery-time label. Any other type gives the pickup-time label.
        monthAdapter = new AbnormalOrderAdapter(qualityList, this, type == 1 ? false : true);
        operationList.setAdapter(monthAdapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        topTabView = (TextView) findViewById(R.id.top_tabView);
        operationList = (ListView) findViewById(R.id.operation_list);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.refresh_layout);
    }

    @Override
    public void setListener() {
        super.setListener();
        pullToRefreshView.setOnFooterRefreshListener(this);
        pullToRefreshView.setOnHeaderRefreshListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String actionName) {
        super.onSuccessCallBack(response, actionName);
        // Responses whose action name has a different suffix pass through to the base class only.
        if (actionName.endsWith("findPageOuttimeOrderInfo")) {
            if (pullToRefreshView.isHeaderRefreshing()) {
                pullToRefreshView.onHeaderRefreshComplete();
            }
            if (pullToRefreshView.isFooterRefreshing()) {
                pullToRefreshView.onFooterRefreshComplete();
            }
            AbnormalOrderResponseBean bean = (AbnormalOrderResponseBean) response;
            if (bean.getResultCode() == 1) {
                // folds is 1 for the first load and after a pull-down, so the old rows are
                // replaced. Any later page is appended.
                if (folds == 1) {
                    qualityList.clear();
                }
                qualityList.addAll(bean.getData().getResult());
                monthAdapter.notifyDataSetChanged();
                // Advanced only on success, so a failed pull-up retries the same page next time.
                folds++;
            } else {
                // A non-1 result code takes the failure path, which shows the message through the
                // base class.
                onFailureCallBack(bean.getResultMsg(), actionName);
            }
        }
    }

    @Override
    public void onFailureCallBack(String response, String actionName) {
        super.onFailureCallBack(response, actionName);
        if (pullToRefreshView.isHeaderRefreshing()) {
            pullToRefreshView.onHeaderRefreshComplete();
        }
        if (pullToRefreshView.isFooterRefreshing()) {
            pullToRefreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onError(NetworkError networkError, String actionName, String response) {
        super.onError(networkError, actionName, response);
        if (pullToRefreshView.isHeaderRefreshing()) {
            pullToRefreshView.onHeaderRefreshComplete();
        }
        if (pullToRefreshView.isFooterRefreshing()) {
            pullToRefreshView.onFooterRefreshComplete();
        }
    }

    /**
     * Number of the next page to request, starting at 1.
     */
    private int folds = 1;

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        LargedeLiverySentRequestControl.fetchOuttimeOrders(this, this, year + "-" + month, type, folds);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting before the request makes the success handler clear the list rather than append
        // to it.
        folds = 1;
        LargedeLiverySentRequestControl.fetchOuttimeOrders(this, this, year + "-" + month, type, folds);
    }
}
