/*
 * Shows a paged list of orders awaiting receipt for the operator's carrier, optionally narrowed to
 * one parent carrier picked from a dialog. onCreate looks up the views, then initData attaches the
 * adapter and sends two requests: the first order page and the parent-carrier list. Order-list
 * replies pass through a wrapper that drops all but the latest before reaching onSuccess, which
 * dispatches on the function id; the carrier reply goes straight there. The page field is shared
 * state: header refresh and a carrier pick reset it to 1, each accepted order reply advances it,
 * and a reply seen while it is 1 replaces the list instead of appending.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.receipt.adapter.ReceiptTaskAdapter;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.http.AfinalManager;
import com.jd.mrd.jdhelp.http.HttpSetting;
import com.jd.mrd.jdhelp.http.ParamRequest;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ReceiptTaskActivity.
 */
public class ReceiptTaskActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {

    private PullToRefreshView refreshLayout;
    private ListView listView;
    TextView carrierText;
    private LinearLayout carrierLayout;
    private ReceiptTaskAdapter adapter;
    /**
     * Backs the adapter and is changed in place, so notifyDataSetChanged alone refreshes the list.
     */
    List<CarrierReceivedOrderDto> receivedOrders = new ArrayList<CarrierReceivedOrderDto>();
    /**
     * Parent carriers in server order; dialog row n (n ≥ 1) maps to index n - 1, and row 0 is the
     * all-carriers entry.
     */
    List<CarrierDto> carriers = new ArrayList<CarrierDto>();
    /**
     * Dialog row last picked, used to preselect it next time; 0 means all carriers.
     */
    int carrierIndex = 0;
    /**
     * Filter sent with each order request; null when no parent carrier is picked.
     */
    String parentCarrierNo = null;
    /**
     * Next page to request, starting at 1; advanced only by an accepted order-list reply.
     */
    int page = 1;
    /**
     * Counts the order-list requests sent; only the reply to the latest one is shown.
     */
    int ordersRequested = 0;
    private String logTag = "ReceiptTaskActivity";

    /** The item click listener. */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    /**
     * Asks for the parent carriers of this operator's carrier; the reply goes straight to
     * onSuccess under the getParentCarriers id, which appends it to carriers. Integer.valueOf
     * throws NumberFormatException if the stored operator id is not numeric.
     */
    private void loadParentCarriers() {
        ParamRequest paramRequest = new ParamRequest();
        paramRequest.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
        paramRequest.setCarrierNo(PreferenceHelper.getCarrierNo());
        paramRequest.setWaybillType(1);
        HttpSetting p = new HttpSetting();
        p.setUrl(ApiConstants.SERVICE_URL);
        p.setPostParams(JsonUtil.toJson(paramRequest));
        p.setFunctionId("getParentCarriers");
        AfinalManager.httpRequestTask(p, this, this);
    }

    /**
     * Show carrier dialog.
     * 
     * @param index the index
     * @param items the items
     */
    private void showCarrierDialog(int index, ArrayList<String> items) {
        Dialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A tap stores the row, maps it to a parent carrier number, updates the label and reloads
        // from page 1 so the reply replaces the list. Example: row 2 sets parentCarrierNo from
        // carriers.get(1), while row 0 clears the filter.
        builder.setSingleChoiceItems(items.toArray(new String[0]), index,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        carrierIndex = which;
                        if (which > 0) {
                            parentCarrierNo = carriers.get(which - 1).getCarrierNo();

                        } else {
                            parentCarrierNo = null;
                        }

                        carrierText.setText(items.get(which));
                        page = 1;
                        loadReceivedOrders(page, parentCarrierNo);
                        dialog.dismiss();
                    }
                });

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Needs listView already looked up. The order request goes out before the carrier request, but
     * their replies are handled separately and may arrive in either order.
     */
    public void initData() {
        setTitleText("所有待收货任务");
        adapter = new ReceiptTaskAdapter(this, receivedOrders);
        listView.setAdapter(adapter);

        this.loadReceivedOrders(page, parentCarrierNo);
        this.loadParentCarriers();
    }

    /**
     * Resetting page to 1 makes onSuccess clear the list before adding the reply.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        page = 1;
        loadReceivedOrders(page, parentCarrierNo);
    }

    public void bindListeners() {
        listView.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        carrierLayout.setOnClickListener(this);
    }

    /**
     * Looks up the views the other methods use; onCreate calls it before initData, which
     * dereferences listView.
     */
    public void getFocusedEditText() {
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.lview_receipt_task_task);
        carrierText = (TextView) findViewById(R.id.tv_carrier);
        carrierLayout = (LinearLayout) findViewById(R.id.lv_carrier);
        initBackButton();
        initSettingButton();
    }
    
    /**
     * Requests one page of ten orders, filtered by parentCarrierNo when not null. The page
     * parameter shadows the field, but onSuccess reads the field, so every caller passes the field
     * itself. Integer.parseInt throws on a non-numeric operator id.
     */
    public void loadReceivedOrders(int page, String parentCarrierNo) {
        ParamRequest paramRequest = new ParamRequest();
        paramRequest.setOperatorId(Integer.parseInt(DeviceUtil.getOperatorId()));
        paramRequest.setCarrierNo(DeviceUtil.getCarrierNo());
        paramRequest.setParentCarrierNo(parentCarrierNo);
        paramRequest.setPage(page);
        paramRequest.setPageSize(10);
        HttpSetting p = new HttpSetting();
        p.setUrl(ApiConstants.SERVICE_URL);
        p.setPostParams(JsonUtil.toJson(paramRequest));
        p.setFunctionId("getCarrierReceivedOrderList");

        // A reply to an earlier request (a page or carrier since replaced) is dropped, so it neither
        // clears the list nor moves the page on before the latest one arrives.
        final int sent = ++ordersRequested;
        // Only success replies are filtered; errors, cancels and re-login prompts are forwarded
        // whichever request they belong to.
        AfinalManager.httpRequestTask(p, this, new AfinalManager.IAfinalHttpRequestListener() {
            @Override
            public void onSuccess(Object result, String functionId) {
                // Example: a header refresh sends request 1, then a carrier pick sends request 2,
                // making ordersRequested 2; when reply 1 arrives its sent is 1, so it is ignored
                // and only reply 2 touches the list and page.
                if (sent == ordersRequested) {
                    ReceiptTaskActivity.this.onSuccess(result, functionId);
                }
            }

            @Override
            public void onError(String message) {
                ReceiptTaskActivity.this.onError(message);
            }

            @Override
            public void onCancel() {
                ReceiptTaskActivity.this.onCancel();
            }

            @Override
            public void onReLogin(String errcode) {
                ReceiptTaskActivity.this.onReLogin(errcode);
            }
        });
    }

    /**
     * The field already points past the last loaded page: after page 1 is applied it is 2, so
     * pulling up asks for page 2 and its reply is appended.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadReceivedOrders(page, parentCarrierNo);
    }

    /**
     * Ends whichever pull indicator is running so the view is not left spinning after a cancelled
     * request.
     */
    @Override
    public void onCancel() {
        super.onCancel();
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }

    /**
     * Builds the rows with the all-carriers label first and then carrier names in list order,
     * matching the which - 1 mapping in showCarrierDialog; before the carrier reply arrives only
     * the first row is offered.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lv_carrier:
                ArrayList<String> carrierNames = new ArrayList<String>();
                carrierNames.add("承运商（全部）");
                for (CarrierDto carrier : carriers) {
                    carrierNames.add(carrier.getCarrierName());
                }
                showCarrierDialog(carrierIndex, carrierNames);
                break;

            default:
                break;
        }
    }

    /**
     * Order matters: views must be found before initData uses them and before bindListeners
     * attaches to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_task);
        getFocusedEditText();
        initData();
        bindListeners();
    }

    /**
     * Shows the message as a toast and stops any running pull indicator; list and page are left
     * unchanged, so a retry asks for the same page.
     */
    @Override
    public void onError(String result) {
        LogUtil.d(logTag, "请求失败--->onError--" + result);
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches on the function id passed as url; a null result is ignored for both ids.
     */
    @Override
    public void onSuccess(Object result, String url) {
        if (result != null) {
            LogUtil.d(logTag, "onSuccess-->" + result.toString());
            if (url.equals("getCarrierReceivedOrderList")) {
                if (result != null) {
                    // Checked before the increment: page 1 replaces the old rows, later pages
                    // append. Example: a first reply of 10 orders leaves 10 rows and page 2; the
                    // next footer reply adds its rows and sets page 3.
                    if (page == 1) {
                        receivedOrders.clear();
                    }
                    // Advances even when the reply parses to no orders.
                    page++;
                    if (refreshLayout.isHeaderRefreshing()) {
                        refreshLayout.onHeaderRefreshComplete();
                    }
                    if (refreshLayout.isFooterRefreshing()) {
                        refreshLayout.onFooterRefreshComplete();
                    }
                    receivedOrders.addAll(JsonUtil.parseList(result.toString(),
                            CarrierReceivedOrderDto.class));
                    adapter.notifyDataSetChanged();
                }
            } else if (url.equals("getParentCarriers")) {
                if (result != null) {
                    carriers.addAll(JsonUtil.parseList(result.toString(), CarrierDto.class));
                    LogUtil.d(logTag, "onSuccess-->carriername.size:" + carriers.size());
                }
            }
        }
        
    }
}
