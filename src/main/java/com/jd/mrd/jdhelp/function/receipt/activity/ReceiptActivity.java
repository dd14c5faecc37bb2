/*
 * Runs the receipt step of multi-stage delivery for one carrier. It loads a receipt summary on
 * start, looks up a waybill's route from a typed, scanned or submitted number, and on confirmation
 * posts that order as received. One ParamRequest serves the whole screen: initData fills the
 * operator fields, queryRouteDetail adds the waybill code and paging, submitCarrierReceive adds
 * the order list, and each call serializes the object as it stands. All answers return through
 * onSuccess, keyed by function id, while routeDetail and pendingCommit decide whether the confirm
 * button submits at once or searches first.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.pickup.model.RouteDetailDto;
import com.jd.mrd.jdhelp.function.receipt.model.CarrierReceiveSummaryDto;
import com.jd.mrd.jdhelp.function.send.model.OrderDto;
import com.jd.mrd.jdhelp.http.AfinalManager;
import com.jd.mrd.jdhelp.http.HttpSetting;
import com.jd.mrd.jdhelp.http.ParamRequest;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.RequestCodes;
import com.weltetia.lib.zxing.client.android.CaptureActivity;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多级派送收货
 */
public class ReceiptActivity extends BaseActivity implements TextView.OnEditorActionListener {

    //功能按钮
    private RelativeLayout commitButton;
    private RelativeLayout cancelButton;
    private TextView commitText;
    private TextView cancelText;
    private ImageView scanButton;

    //任务统计
    private TextView totalOrderView;
    private TextView totalSkuView;
    private TextView totalCarrierView;
    private TextView receivedOrderView;
    private TextView receivedSkuView;
    private EditText searchEdit;

    private TextView supCarrierSendView;
    private TextView locCarrierSendView;
    private TextView supCarrierTotalView;
    private TextView supCarrierView;
    private TextView nextCarrierView;

    //统计数据
    private CarrierReceiveSummaryDto summary;

    //运单数据
    private RouteDetailDto routeDetail;

    //请求实体
    private ParamRequest request = new ParamRequest();

    //运单信息
    private String waybillCode = "";

    //查询运单完成后是否自动提交收货
    private boolean pendingCommit;

    private String tag = "ReceiptActivity";

    /**
     * 初始化加载数据
     */
    public void initData() {
        setTitleText("收货");

        commitText.setText("确认收货");
        cancelText.setText("全部待收货任务");

        //初始化请求数据
        request.setOperatorId(Integer.parseInt(DeviceUtil.getOperatorId()));
        // Integer.parseInt throws NumberFormatException when the stored operator id is not a plain
        // decimal number, which stops initData before the summary request is sent.
        request.setOperatorName(DeviceUtil.getOperatorName());
        request.setCarrierNo(DeviceUtil.getCarrierNo());

        // At this point only the operator fields are set on the shared request, since no waybill
        // has been searched yet.
        loadCarrierSummary();
    }

    /**
     * 绑定监听器
     */
    public void bindListeners() {
        //待收货按钮事件
        cancelButton.setOnClickListener(this);
        //确认收货按钮事件
        commitButton.setOnClickListener(this);

        //检索操作
        searchEdit.setOnEditorActionListener(this);

        //扫描操作
        scanButton.setOnClickListener(this);
    }

    /**
     * 订单检索
     *
     * @param orderNumber 订单号
     */
    @Override
    public void onOrderNumberSubmit(String orderNumber) {
        // Goes straight to queryRouteDetail, so the waybillCode field and pendingCommit stay as
        // they were.
        super.onOrderNumberSubmit(orderNumber);

        //查询运单信息及状态
        queryRouteDetail(orderNumber);
    }

    /**
     * 请求运单信息
     * @param waybillCode 运单号
     */
    public void queryRouteDetail(String waybillCode) {
        //运单号
        request.setWaybillCode(waybillCode);
        //只查询当前订单
        request.setPage(1);
        // These paging values stay on the shared request after this call, so later summary and
        // receive calls send them too.
        request.setPageSize(1);

        //请求参数
        HttpSetting httpSetting = new HttpSetting();

        //请求URL
        httpSetting.setUrl(ApiConstants.SERVER_URL);
        httpSetting.setPostParams(JsonUtil.toJson(request));
        //请求ID
        httpSetting.setFunctionId("getRouteDetail");
        //结果通过onSuccess回调返回
        AfinalManager.httpRequestTask(httpSetting, this, this);
    }

    /**
     * 加载当前运营商分配的收货任务统计数据
     */
    public void loadCarrierSummary() {
        //请求参数
        HttpSetting httpSetting = new HttpSetting();

        //请求URL
        httpSetting.setUrl(ApiConstants.SERVER_URL);
        // Serializes the shared request as it stands, so after a search or a receipt the summary
        // call also carries the last waybill code, paging values and order list.
        httpSetting.setPostParams(JsonUtil.toJson(request));
        //请求ID
        httpSetting.setFunctionId("getCarrierReceiveSummary");
        //结果通过onSuccess回调返回
        AfinalManager.httpRequestTask(httpSetting, this, this);
    }

    /**
     * 提交收货信息
     */
    public void submitCarrierReceive() {
        //收货订单列表
        List<OrderDto> orders = new ArrayList<OrderDto>();
        // routeDetail must be non-null here; the only caller in this class, the confirm branch of
        // onClick, checks that first. The list holds exactly that one order and replaces any order
        // list from an earlier submit.
        orders.add(routeDetail.getOrder());
        request.setOrders(orders);

        //请求参数
        HttpSetting httpSetting = new HttpSetting();

        //请求URL
        httpSetting.setUrl(ApiConstants.SERVER_URL);
        httpSetting.setPostParams(JsonUtil.toJson(request));
        //请求ID
        httpSetting.setFunctionId("carrierReceive");
        //结果通过onSuccess回调返回
        AfinalManager.httpRequestTask(httpSetting, this, this);
    }

    /**
     * 显示运送信息
     */
    public void showRouteInfo() {
        //上级运营商是否已发出
        if (routeDetail.getPreviousCarrier() != null && routeDetail.getPreviousCarrier().getRouteStatus() == 2) {
            // A previous carrier counts as sent only at status 2, and a missing previous carrier
            // shows 否; the current carrier counts as received only at status 1, the same test
            // onClick uses to refuse a second receipt.
            supCarrierSendView.setText("是");
        } else {
            supCarrierSendView.setText("否");
        }
        //当前运营商是否已收货
        if (routeDetail.getCurrentCarrier().getRouteStatus() == 1) {
            // getCurrentCarrier and getSummary are read with no null check, so this method needs
            // both in every route it shows; only the previous and next carriers may be absent.
            locCarrierSendView.setText("是");
        } else {
            locCarrierSendView.setText("否");
        }
        //显示上级运营商及下级运营商
        if (routeDetail.getPreviousCarrier() != null) {
            supCarrierView.setText(routeDetail.getPreviousCarrier().getCarrierName());
        } else {
            supCarrierView.setText("");
        }
        // The next carrier, like the previous one, is shown only when present; otherwise the view
        // is cleared. The summary line below reads, for 10 orders of 25 items with 4
        // orders of 9 items received, "【总数：10单25件 已收：4单9件】".
        if (routeDetail.getNextCarrier() != null) {
            nextCarrierView.setText(routeDetail.getNextCarrier().getCarrierName());
        } else {
            nextCarrierView.setText("");
        }

        //显示统计信息
        supCarrierTotalView.setText("【总数：" + routeDetail.getSummary().getTotalOrderCount() + "单" + routeDetail.getSummary().getTotalQuantity()
                + "件 已收：" + routeDetail.getSummary().getReceivedOrderCount() + "单" + routeDetail.getSummary().getReceivedQuantity() + "件】");
    }

    /**
     * 查找界面控件
     */
    public void getFocusedEditText() {
        //按钮
        commitButton = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
        cancelButton = (RelativeLayout) findViewById(R.id.lv_foot_buttom_cancel);
        commitText = (TextView) findViewById(R.id.tv_foot_buttom_commit);
        cancelText = (TextView) findViewById(R.id.tv_foot_buttom_cancel);
        scanButton = (ImageView) findViewById(R.id.img_scan);

        //任务统计
        totalOrderView = (TextView) findViewById(R.id.tv_task_total_order);
        totalSkuView = (TextView) findViewById(R.id.tv_task_total_sku);
        totalCarrierView = (TextView) findViewById(R.id.tv_task_total_carrier);
        receivedOrderView = (TextView) findViewById(R.id.tv_receipted_total_order);
        receivedSkuView = (TextView) findViewById(R.id.tv_receipted_total_sku);

        searchEdit = (EditText) findViewById(R.id.et_search);

        supCarrierSendView = (TextView) findViewById(R.id.tv_receipt_sup_carrier_issend);
        locCarrierSendView = (TextView) findViewById(R.id.tv_receipt_loc_carrier_issend);
        supCarrierView = (TextView) findViewById(R.id.tv_sup_carrier);
        supCarrierTotalView = (TextView) findViewById(R.id.tv_sup_carrier_total);
        nextCarrierView = (TextView) findViewById(R.id.tv_next_carrier);

        initBackButton();
        initSettingButton();
    }

    /**
     * 重置界面
     */
    public void resetPage() {
        //清空之前的数据
        supCarrierSendView.setText("");
        // Clearing routeDetail makes the next confirm click search again before any submit; this
        // method leaves the shared request as it is, so the summary call made here still carries
        // the last waybill code and order list.
        locCarrierSendView.setText("");
        supCarrierTotalView.setText("");
        supCarrierView.setText("");
        nextCarrierView.setText("");
        searchEdit.setText("");
        searchEdit.setFocusable(true);
        //重置运送信息
        routeDetail = null;
        //重新获取统计数据
        loadCarrierSummary();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(tag, "frag requestCode =" + requestCode);
        //扫描返回
        if (resultCode == 1 && requestCode == RequestCodes.SCAN_REQUEST_CODE) {
            // The scanned text is written into the search box before the query so that a later
            // confirm click, which re-reads the box through onEditorAction, searches the same
            // number.
            String scanResult = data.getStringExtra("scanResult");
            searchEdit.setText(scanResult);
            //检索操作
            queryRouteDetail(searchEdit.getText().toString());
            LogUtil.d(tag, "--scan data--" + scanResult);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Without a loaded routeDetail, the click sets pendingCommit and re-runs the search,
            // and onSuccess clicks this button again once the route arrives. If the search box is
            // empty, no query goes out and the flag is cleared, so a later route that loads
            // does not commit on its own.
            case R.id.lv_foot_buttom_commit:
                //确认收货
                if (null != routeDetail) {
                    // Status 1 on the current carrier is the already-received case that
                    // showRouteInfo also marks, so a second receipt for the same route is refused
                    // here without a request.
                    if (routeDetail.getCurrentCarrier().getRouteStatus() == 1) {
                        //当前订单已经收过货
                        Toast.makeText(this, "当前订单已经收过货", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, Object> keyValueMap = new HashMap<String, Object>();
                        keyValueMap.put("userName", DeviceUtil.getUserName());

                        /*事件统计*/
                        StatService.trackCustomKVEvent(this, "multistage_delivery_receipt_task", null);

                        //收货
                        submitCarrierReceive();

                    }
                } else {
                    //设置提交标识
                    pendingCommit = true;
                    //重新查询一次
                    onEditorAction(searchEdit, EditorInfo.IME_ACTION_DONE, null);
                }
                break;
            case R.id.lv_foot_buttom_cancel:
                //事件统计
                StatService.trackCustomKVEvent(this, "multistage_delivery_ready_send", null);

                //待收货任务
                Intent intent = new Intent(this, ReceiptTaskActivity.class);
                // Opened with startActivity rather than for a result, so nothing comes back to
                // onActivityResult from the task list.
                startActivity(intent);
                break;
            case R.id.img_scan:
                Intent scanIntent = new Intent(this, CaptureActivity.class);
                startActivityForResult(scanIntent, RequestCodes.SCAN_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        getFocusedEditText();
        initData();
        bindListeners();
    }

    /**
     * 编辑框回车事件
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // onClick calls this directly with IME_ACTION_DONE and a null event, which passes the
        // first test; the null check keeps such calls from reaching event.getKeyCode().
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
            //隐藏软键盘
            DeviceUtil.hideSoftKeyboard(v, ReceiptActivity.this);

            //检索操作
            waybillCode = searchEdit.getText().toString().trim();
            if (waybillCode == null || "".equals(waybillCode)) {
                pendingCommit = false;
                Toast.makeText(ReceiptActivity.this, "请输入订单号", Toast.LENGTH_LONG).show();
                return false;
            }
            //查询运单信息及状态
            queryRouteDetail(waybillCode);
        }
        // Returning false leaves the action unconsumed in every case, so the default IME handling
        // still runs.
        return false;
    }

    /**
     * 异常回调
     *
     * @param s 错误信息
     */
    @Override
    public void onError(String s) {
        // A failed request shows its message and clears pendingCommit. routeDetail stays as it
        // was.
        pendingCommit = false;
        LogUtil.d(tag, "请求失败--->onError--" + s);
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * 成功的回调
     *
     * @param receivedJson 请求结果
     * @param requestUrl 请求标识
     */
    @Override
    public void onSuccess(final Object receivedJson, final String requestUrl) {
        // Each branch matches one function id; a null payload for the summary or route call is
        // ignored and leaves the screen unchanged.
        if (requestUrl.equals("getCarrierReceiveSummary") && receivedJson != null) {

            LogUtil.d(tag, "onSuccess-->getCarrierReceiveSummary:" + receivedJson.toString());

            //返回值解析
            summary = JsonUtil.fromJson(receivedJson.toString(), CarrierReceiveSummaryDto.class);

            //更新统计数据
            if (summary != null) {
                // Each count is concatenated to "" so setText receives a String, because an int
                // passed to TextView.setText is read as a string resource id; a total of 12 orders
                // shows as "12".
                totalOrderView.setText("" + summary.getTotalOrderCount());
                totalSkuView.setText("" + summary.getTotalQuantity());
                totalCarrierView.setText("" + summary.getParentCarrierCount());
                receivedOrderView.setText("" + summary.getReceivedOrderCount());
                receivedSkuView.setText("" + summary.getReceivedQuantity());
                LogUtil.d(tag, "total:" + summary.getTotalOrderCount());
            }
        } else if (requestUrl.equals("getRouteDetail") && receivedJson != null) {
            LogUtil.d(tag, "onSuccess-->getRouteDetail:" + receivedJson.toString());

            //获取返回值
            routeDetail = JsonUtil.fromJson(receivedJson.toString(), RouteDetailDto.class);

            // A null parse result still replaces the old routeDetail, so the confirm button then
            // searches again instead of submitting the previous order.
            if (routeDetail != null) {
                showRouteInfo();
            }

            if (null != routeDetail) {
                if (pendingCommit) {
                    // The flag is cleared before performClick because that click runs onClick at
                    // once; with routeDetail now set the click submits, and the cleared flag keeps
                    // a later route lookup from submitting again.
                    pendingCommit = false;
                    commitButton.performClick();
                }
            } else {
                pendingCommit = false;
                Toast.makeText(this, "订单数据异常，请联系工作人员", Toast.LENGTH_LONG).show();
            }

        } else if (requestUrl.equals("carrierReceive")) {
            // The carrierReceive answer is neither parsed nor null-checked; any success for that
            // id posts a CarrierReceivedRunnable. The handler field is initialized when the
            // activity is constructed, before any request can finish, so it is set by the time
            // this runs.
            LogUtil.d(tag, "onSuccess-->carrierReceive");
            //提交收货成功，在主线程中处理后续界面更新
            handler.post(new CarrierReceivedRunnable(ReceiptActivity.this));
        }
    }

    //handler用于保证后续界面操作在主线程中执行
    private Handler handler = new Handler();
}
