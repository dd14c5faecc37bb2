/*
 * Screen for asking that the receipt of one order be cancelled. An order number arrives either
 * from the search box (on next, done or Enter) or from a barcode scan, and in both cases
 * routeDetail is cleared and a cancelOrder lookup is sent. The cancelOrder success callback stores
 * the returned route and shows the previous carrier, the quantity and the status, marking route
 * status 1 as cancellable. The confirm button sends carrierCancel only when a route is loaded and
 * its status is 1. A carrierCancel success shows a toast and resets the form, so routeDetail is
 * the state shared between lookup and confirm.
 */
package com.jd.mrd.jdhelp.multistage.function.receipt.activity;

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

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessRouteDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.RouteDetailDto;
import com.jd.mrd.jdhelp.multistage.util.CarrierRouteStatusEnum;
import com.jd.mrd.jdhelp.multistage.util.MultistageConstants;
import com.jd.mrd.jdhelp.multistage.util.MultistageSendRequestControl;

/**
 * @ClassName: ReceiptCancelApplyActivity.java
 * @Description: 收货取消申请
 **/
public class ReceiptCancelApplyActivity extends BaseActivity implements TextView.OnEditorActionListener
{
    private RelativeLayout commitLayout; // 确定layout

    /** 確定 */
    private TextView commitText;

    /** 掃描 */
    private ImageView scanImage;

    /** 搜索栏 */
    private EditText searchEdit;

    /** 上游承运商 */
    private TextView previousCarrierText;

    /** sku */
    private TextView skuText;

    /** 收货状态 */
    private TextView stateText;

    /** 状态标记 */
    private TextView stateFlagText;

    /** 订单号 */
    private String orderNo = "";

    /**
     * Last route returned by a lookup; null means nothing is loaded, and the confirm button then
     * refuses with "请输入有效的单号".
     */
    private RouteDetailDto routeDetail;

    /**
     * Created with the activity on its main thread, so work posted here touches views on that
     * thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multistage_activity_receipt_cancel_apply);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        commitLayout = findViewById(R.id.lv_foot_buttom_commit);
        commitText = findViewById(R.id.tv_foot_buttom_commit);
        scanImage = findViewById(R.id.img_scan);
        searchEdit = findViewById(R.id.et_search);

        previousCarrierText = findViewById(R.id.tv_receipt_order_cancel_sup_carrier);
        skuText = findViewById(R.id.tv_receipt_order_cancel_sku);
        stateText = findViewById(R.id.tv_receipt_order_cancel_state);
        stateFlagText = findViewById(R.id.tv_receipt_order_cancel_state_flag);

        setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("收货取消申请");
        commitText.setText("确认");
    }

    @Override
    public void setListener() {
        commitLayout.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if(v.getId() == R.id.lv_foot_buttom_commit)
        {
            /**
             * 当前订单进行收货取消操作
             */
            if (routeDetail != null)
            {
              // Status 1 is the only value that allows a cancel; the lookup callback labels that
              // same value "(可以取消)".
              if (routeDetail.getCurrentCarrier().getRouteStatus() != 1)
              {
                toast("当前订单不能进行取消", Toast.LENGTH_SHORT);
              }
              else
              {
                // The reply is handled in onSuccessCallBack under a method name ending in
                // carrierCancel.
                MultistageSendRequestControl.carrierCancel(routeDetail, ReceiptCancelApplyActivity.this, ReceiptCancelApplyActivity.this);
              }
            }
            else
            {
              toast("请输入有效的单号", Toast.LENGTH_SHORT);
            }
        }
        else if(v.getId() == R.id.img_scan)
        {
            Intent intent = new Intent(ReceiptCancelApplyActivity.this, CaptureActivity.class);
            // The scanned text comes back in onActivityResult under this same request code.
            startActivityForResult(intent, MultistageConstants.REQUEST_CODE_FIRST);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter counts only on key-down, so one hardware key press sends one lookup and not two.
        if ((actionId == EditorInfo.IME_ACTION_NEXT)
                || (actionId == EditorInfo.IME_ACTION_DONE)
                || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction())))
        {
            CommonUtil.hideSoftInput(v, ReceiptCancelApplyActivity.this);

            orderNo = searchEdit.getText().toString().trim();
            if (orderNo != null && !"".equals(orderNo))
            {
              // Dropping the old route first means a confirm tap made while this lookup is pending
              // cannot cancel the previously shown order.
              routeDetail = null;
              MultistageSendRequestControl.cancelOrder(orderNo, this, this);
            }
            else
            {
              toast("请输入订单号", Toast.LENGTH_LONG);
              return false;
            }
        }
        // Returns false in every case, so the editor's default handling of the action still runs.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == MultistageConstants.REQUEST_CODE_FIRST) {
            // The scanned text is not trimmed before the lookup, unlike typed input.
            String result = data.getStringExtra("result");
            searchEdit.setText(result);
            /* 发送查询订单信息请求 */
            routeDetail = null;
            MultistageSendRequestControl.cancelOrder(searchEdit.getText().toString(), this, this);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String method) {
        super.onSuccessCallBack(t, method);
        // Replies are routed by the suffix of the request method name.
        if (method.endsWith("cancelOrder"))
        {
          BusinessRouteDetailDto routeListDto = (BusinessRouteDetailDto)t;
          routeDetail = (RouteDetailDto)routeListDto.getItems();
          // If the reply has no route, the labels keep their old text, but routeDetail is null, so
          // confirm will not act on them.
          if (routeDetail != null)
          {
            previousCarrierText.setText(routeDetail.getPreviousCarrier().getCarrierName());
            // Concatenating with an empty string turns the quantity into text rather than passing
            // a number to setText.
            skuText.setText("" + routeDetail.getOrder().getQuantity());

            if (routeDetail.getCurrentCarrier().getRouteStatus() == 1)
            {
              stateText.setText("已收货");
              stateFlagText.setText("(可以取消)");
            }
            else
            {
              // Any status other than 1 is shown by its enum label and marked as not cancellable.
              stateText.setText(CarrierRouteStatusEnum.getCarrierRouteStatusEnum(routeDetail.getCurrentCarrier().getRouteStatus()).getValue());
              stateFlagText.setText("(不可以取消)");
            }
          }
        }
        else if (method.endsWith("carrierCancel"))
        {
          // The toast and the reset are posted to the main-thread handler, so they run there
          // rather than directly inside the callback.
          handler.post(new Runnable()
            {
              public void run() {
                toast("取消收货成功", Toast.LENGTH_SHORT);
                resetView();
              }
            });
        }
    }

    /**
     * Clears every label and the loaded route, so the next confirm needs a fresh lookup; orderNo
     * keeps its last value.
     */
    public void resetView()
    {
      previousCarrierText.setText("");
      skuText.setText("");
      stateText.setText("");
      stateFlagText.setText("");

      routeDetail = null;

      searchEdit.setText("");
      searchEdit.setFocusable(true);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
