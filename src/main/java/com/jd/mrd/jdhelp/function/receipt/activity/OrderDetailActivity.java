/*
 * Shows the customer details and item lines of one order, taking the order number either from the
 * launching intent or from a search box that accepts typed or scanned input. onCreate binds the
 * views, then initData reads the intent and either requests the order at once or reveals the
 * search box, and bindListeners wires the scan icon and the box. Every search path sets orderId
 * and calls requestOrderDetail, whose getOrderDetail answer arrives in onSuccess. onSuccess fills
 * the text views and refills skuList, the list the adapter wraps.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.pickup.model.OrderDetailDto;
import com.jd.mrd.jdhelp.function.pickup.model.ParamRequest;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.SkuDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.adapter.SkusListAdapter;
import com.jd.mrd.jdhelp.http.AfinalManager;
import com.jd.mrd.jdhelp.http.HttpSetting;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.util.RequestCodes;
import com.weltetia.lib.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * 显示客户信息
     */
    private TextView orderIdView;
    private TextView customerNameView;
    private TextView customerTelView;
    private TextView customerAddressView;
    private TextView goodsCountView;
    private EditText searchEdit;
    private LinearLayout searchLayout;
    private ImageView scanButton;


    /**
     * 商品明细列表
     */
    private ListView goodsListView;
    private SkusListAdapter skuAdapter;
    /**
     * The adapter is given this list once and it is never replaced, so onSuccess must clear and
     * refill this same list for the ListView to show new rows.
     */
    private List<SkuDto> skuList = new ArrayList<SkuDto>();

    private ParamRequest request;

    private String orderId = "";
    /**
     * Starts at 0, but initData overwrites it from the intent, using 1 when the extra is missing;
     * every request sends it unchanged, including searches typed on this screen.
     */
    private int waybillType = 0;

    private String tag = "OrderDetailActivity";

    /**
     * Builds a fresh ParamRequest on every call, so nothing from an earlier search carries over;
     * the waybill code sent is whatever orderId holds at call time, which each caller sets first.
     */
    private void requestOrderDetail() {

        //初始化request
        request = new ParamRequest();
        request.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
        request.setCarrierNo(PreferenceHelper.getCarrierNo());
        request.setWaybillCode(orderId);
        request.setWaybillType(waybillType);

        HttpSetting httpSetting = new HttpSetting();

        //请求URL
        httpSetting.setUrl(ApiConstants.SERVER_URL);
        httpSetting.setPostParams(JsonUtil.toJson(request));
        //请求ID
        httpSetting.setFunctionId("getOrderDetail");
        //结果通过onSuccess回调返回
        AfinalManager.httpRequestTask(httpSetting, this, this);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        //标题
        setTitleText("订单详情查询");

        orderId = getIntent().getStringExtra("orderid");
        waybillType = getIntent().getIntExtra("waybillType", 1);

        // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both
        // leave the search box visible and send no request.
        if (!TextUtils.isEmpty(orderId)) {
            orderIdView.setText(orderId);
            searchLayout.setVisibility(View.GONE);
            //请求订单详情
            requestOrderDetail();
        } else {
            //显示检索框
            searchLayout.setVisibility(View.VISIBLE);
        }

        skuAdapter = new SkusListAdapter(this, skuList);
        goodsListView.setAdapter(skuAdapter);
    }

    /**
     * 绑定监听器
     */
    public void bindListeners() {
        scanButton.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
    }

    /**
     * 查找界面控件
     */
    public void getFocusedEditText() {
        // Despite its name, this method only binds the view fields and the back and settings
        // buttons; onCreate runs it before initData because initData writes to orderIdView and
        // searchLayout.
        orderIdView = (TextView) findViewById(R.id.tv_order_detail_orderid);
        customerNameView = (TextView) findViewById(R.id.tv_order_detail_orderid_username);
        customerTelView = (TextView) findViewById(R.id.tv_order_detail_orderid_userphone);
        customerAddressView = (TextView) findViewById(R.id.tv_order_detail_orderid_useraddress);
        goodsCountView = (TextView) findViewById(R.id.tv_order_detail_goodss);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchLayout = (LinearLayout) findViewById(R.id.lv_edit_search);
        goodsListView = (ListView) findViewById(R.id.lview_order_detail_goods);

        scanButton = (ImageView) findViewById(R.id.img_scan);
        initBackButton();
        initSettingButton();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //扫描返回
        if (resultCode == 1 && requestCode == RequestCodes.SCAN_REQUEST_CODE) {
            // Only a result code of 1 with the scan request code is handled; any other result
            // leaves the screen unchanged. The scanned text passes through the search box and is
            // trimmed before it becomes orderId.
            String scanResult = data.getStringExtra("scanResult");
            searchEdit.setText(scanResult);
            //检索操作
            orderId = searchEdit.getText().toString().trim();
            requestOrderDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; here only the scan icon is handled, opening the
        // scanner, whose result returns through onActivityResult.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, RequestCodes.SCAN_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        getFocusedEditText();
        initData();
        bindListeners();
    }

    /**
     * 回车事件
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions can arrive with a null event, so the key-event test is guarded; a hardware
        // Enter counts only on key-down, so one press sends one request rather than two.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
            //隐藏软键盘
            DeviceUtil.hideSoftKeyboard(v, OrderDetailActivity.this);

            //检索操作
            orderId = searchEdit.getText().toString().trim();
            if (orderId == null || "".equals(orderId)) {
                Toast.makeText(OrderDetailActivity.this, "请输入订单号", Toast.LENGTH_LONG).show();
                return false;
            }
            requestOrderDetail();
        }
        // Returning false leaves the action unconsumed in every case, so the default IME handling
        // still runs.
        return false;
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
     * 成功的回调
     *
     * @param orderDetailJson 订单详情
     * @param requestUrl 请求标识
     */
    @Override
    public void onSuccess(Object orderDetailJson, String requestUrl) {
        super.onSuccess(orderDetailJson, requestUrl);
        LogUtil.i(tag, "orderDetail=====url====" + requestUrl);
        // Answers for other function ids, null payloads and payloads whose text is empty are
        // ignored, leaving the previous details on screen.
        if (requestUrl.equals("getOrderDetail") && orderDetailJson != null && !"".equals(orderDetailJson.toString())) {
            OrderDetailDto orderDetail = JsonUtil.fromJson(orderDetailJson.toString(), OrderDetailDto.class);

            //显示订单信息
            customerNameView.setText(orderDetail.getCustomerName());
            customerTelView.setText(orderDetail.getCustomerTel());
            customerAddressView.setText(orderDetail.getCustomerAddress());
            orderIdView.setText(orderId);

            //显示SKU明细
            skuList.clear();
            skuList.addAll(orderDetail.getSkus());
            skuAdapter.notifyDataSetChanged();

            //显示商品总数
            int total = 0;
            // Sums quantity over the item lines rather than counting lines, e.g. two lines with
            // quantities 2 and 3 show "商品数：5".
            for (SkuDto dto : skuList) {
                total += dto.getQuantity();
            }
            goodsCountView.setText("商品数：" + total);
        }
    }
}
