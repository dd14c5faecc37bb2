/*
 * Shows one pickup order's customer, original order number and goods, and lets the user assign
 * that order to a courier when its routing state allows it. The order number comes either from the
 * "orderid" intent extra, which hides the search bar and loads the order at once, or from text
 * typed or scanned into the search bar. Each request goes out through
 * MultistageSendRequestControl, and its reply comes back in onSuccessCallBack, which picks a
 * branch by the end of the method name. The detail reply refills the shared skus and orders lists
 * and, if the order is assignable, requests the courier list. The courier dialog sets courierNo
 * and courierName, and the commit button sends them together with orders.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCourierRsp;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessRevokeDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CourierRsp;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.RevokeDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.SkuDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.adapter.SkusListAdapter;
import com.jd.mrd.jdhelp.multistage.util.MultistageConstants;
import com.jd.mrd.jdhelp.multistage.util.MultistageSendRequestControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 取件任务详细信息页
 */

public class PickUpTaskDetailInfo extends BaseActivity
        implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * 商品列表
     */
    private ListView             goodsListView;


    /**
     * 商品列表的头布局
     */
    private View       headerView;

    /**
     * 原订单号
     */
    private TextView   orderIdText;

    /**
     * 取件单号
     */
    private TextView   pickupOrderIdText;

    /**
     * 用户名
     */
    private TextView   userNameText;

    /**
     * 用户电话
     */
    private TextView   userPhoneText;

    /**
     * 用户地址
     */
    private TextView   userAddressText;

    /**
     * 商品数
     */
    private TextView   goodsCountText;

    /**
     * 配送员信息布局
     */
    private LinearLayout carrierLayout;

    /**
     * 配送员姓名
     */
    private TextView   carrierText;

    /**
     * 订单搜索输入栏
     */
    private EditText   searchInput;

    /**
     * 搜索栏布局
     */
    private LinearLayout searchLayout;

    /**
     * 确认按钮
     */
    private TextView   commitButton;

    /**
     * 确认按钮的布局
     */
    private RelativeLayout commitLayout;

    /**
     * 页脚布局
     */
    private LinearLayout footLayout;

    /**
     * 扫码按钮
     */
    private ImageView     scanButton;

    /**
     * 商品列表的适配器
     */
    private SkusListAdapter skusAdapter;

    /*
     * 被选择的配送员的序列号
     */
    private int         selectedCourier      = -1;

    /**
     * 订单的商品列表
     */
    private List<SkuDto>        skus                 = new ArrayList<SkuDto>();

    /*
     * 订单号
     */
    private String      orderId              = "";

    /**
     * 配送员的列表
     */
    private List<CourierRsp>    couriers             = new ArrayList<CourierRsp>();

    /**
     * 待指派的订单的列表
     */
    private List<OrderDto>      orders               = new ArrayList<OrderDto>();

    /**
     * 配送员编号
     */
    private String      courierNo;

    /*
     * 配送员姓名
     */
    private String      courierName;

    /**
     * Runs the three setup steps in this order because initData uses the views and header found by
     * initView, and setListener attaches to those same views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multistage_activity_pick_up_order_detail);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The header layout is inflated on its own, so its text views must be looked up through
        // headerView rather than through the activity's content view.
        headerView = LayoutInflater.from(this).inflate(
                R.layout.multistage_pickup_detail_head, null);
        orderIdText = (TextView) headerView
                .findViewById(R.id.tv_order_detail_orderid);
        pickupOrderIdText = (TextView) headerView.findViewById(R.id.tv_pickup_detail_orderid);
        userNameText = (TextView) headerView
                .findViewById(R.id.tv_order_detail_orderid_username);
        userPhoneText = (TextView) headerView
                .findViewById(R.id.tv_order_detail_orderid_userphone);
        userAddressText = (TextView) headerView
                .findViewById(R.id.tv_order_detail_orderid_useraddress);
        goodsCountText = (TextView) headerView
                .findViewById(R.id.tv_order_detail_goodss);
        // The remaining views belong to the activity layout set in onCreate.
        carrierText = (TextView) findViewById(R.id.tv_carrier);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchLayout = (LinearLayout) findViewById(R.id.lv_edit_search);
        commitButton = (TextView) findViewById(R.id.tv_foot_buttom_commit);
        commitLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
        footLayout = (LinearLayout) findViewById(R.id.foot_layout);
        carrierLayout = (LinearLayout) findViewById(R.id.lv_carrier);
        goodsListView = (ListView) findViewById(R.id.lview_order_detail_goods);
        scanButton = (ImageView) findViewById(R.id.img_scan);

        setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel(getResources().getString(R.string.multistage_pick_up_detail));
        // A non-empty "orderid" extra means the order is already known; the search bar is then
        // hidden, and the save callback later checks that visibility to decide whether to return a
        // result.
        orderId = this.getIntent().getStringExtra("orderid");
        carrierText.setText(getResources().getString(R.string.multistage_distribution_name));
        commitButton.setText(getResources().getString(R.string.multistage_appoint_commit));
        searchInput.setHint(getResources().getString(R.string.multistage_pick_up_no));
        // The adapter keeps the skus list itself, so later replies refill that same list in place
        // and then notify the adapter.
        skusAdapter = new SkusListAdapter(this, skus);
        // The header is added before the adapter is set, which is the order older ListView
        // versions require.
        goodsListView.addHeaderView(headerView);
        goodsListView.setAdapter(skusAdapter);

        // With a known order, the carrier row and footer are shown before the detail reply
        // arrives; that reply hides them again if the order is not assignable.
        if (!TextUtils.isEmpty(orderId)) {
            searchLayout.setVisibility(View.GONE);
            carrierLayout.setVisibility(View.VISIBLE);
            footLayout.setVisibility(View.VISIBLE);
            MultistageSendRequestControl.queryRevokeDetail(orderId, this, this);
        } else {
            // Without an order number the user has to enter one, so the search field gets focus.
            searchLayout.setVisibility(View.VISIBLE);
            searchInput.requestFocus();
        }
    }

    @Override
    public void setListener() {
        carrierLayout.setOnClickListener(this);
        commitLayout.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_bar_titel_back) {
            this.finish();
        } else if (v.getId() == R.id.lv_carrier) {
            // Builds the names in the same order as the couriers field, so a dialog index maps
            // straight back to a courier; the list stays empty until the queryReceive reply has
            // arrived.
            ArrayList<String> couriers = new ArrayList<String>();
            for (CourierRsp courier : this.couriers) {
               couriers.add(courier.getUserName());
            }
            // selectedCourier starts at -1, which opens the dialog with no item checked.
            showCourierDialog(selectedCourier, couriers);
        } else if (v.getId() == R.id.lv_foot_buttom_commit) {
            // The checks run in order: a courier must be chosen, an order number must be set, and
            // orders must hold the order that the detail reply found assignable.
            if (courierNo == null || "".equals(courierNo)) {
                toast("请选择配送员", 1);
                return;
            }
            if (orders == null || "".equals(orderId)) {
                toast("请填写订单号", 1);
                return;
            }
            if (orders.isEmpty()) {
                toast("订单为空，不允许指派", 1);
                return;
            }
            MultistageSendRequestControl.saveManualAssignment(courierNo, courierName, orders, this, this);
        } else if (v.getId() == R.id.img_scan) {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, MultistageConstants.REQUEST_CODE_FIRST);
        }
    }

    /**
     * Shows the courier names as a single-choice list with checkedItem pre-checked; the chosen
     * index is used both for the names list and for the couriers field.
     */
    private void showCourierDialog(int checkedItem, final ArrayList<String> couriers) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                PickUpTaskDetailInfo.this, AlertDialog.THEME_HOLO_LIGHT);
        alertDialogBuilder.setSingleChoiceItems(
                couriers.toArray(new String[0]),
                checkedItem,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking the courier that is already chosen only closes the dialog; a new
                        // pick stores that courier's number and name for the commit and clears the
                        // search text.
                        if (selectedCourier != which) {
                            selectedCourier = which;
                            carrierText.setText(couriers.get(which));
                            courierNo = PickUpTaskDetailInfo.this.couriers.get(which).getUserNo();
                            courierName = PickUpTaskDetailInfo.this.couriers.get(which).getUserName();
                            searchInput.setText("");
                        }
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.create().show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts only on Next, Done or an Enter key-down; any other action returns false at once.
        if ((actionId != EditorInfo.IME_ACTION_NEXT) && (actionId != EditorInfo.IME_ACTION_DONE)
                && ((event == null) || (KeyEvent.KEYCODE_ENTER != event.getKeyCode())
                || (event.getAction() != KeyEvent.ACTION_DOWN))) {
            return false;
        }
        CommonUtil.hideSoftInput(v, this);
        // The trimmed text replaces orderId, so the commit check and the save callback use the
        // number that was searched.
        orderId = searchInput.getText().toString().trim();
        if (orderId == null || "".equals(orderId)) {
            toast("请输入订单号", 1);
        } else {
            MultistageSendRequestControl.queryRevokeDetail(orderId, this, this);
        }
        // Returns false in both cases, so the action is not reported as consumed.
        return false;
    }

    @Override
    public <T> void onSuccessCallBack(T t, String method) {
        super.onSuccessCallBack(t, method);
        if (method.endsWith("revokeDetail")) {
            // The cast assumes that the revokeDetail reply carries a BusinessRevokeDetailDto.
            RevokeDetailDto detail = ((BusinessRevokeDetailDto) t).getItems();
            userNameText.setText(detail.getOrderDetail().getCustomerName());
            userPhoneText.setText(detail.getOrderDetail().getCustomerTel());
            userAddressText.setText(detail.getOrderDetail().getCustomerAddress());
            pickupOrderIdText.setText(orderId);
            orderIdText.setText(detail.getOrderDetail().getOldOrderNo());
            skus.clear();
            skus.addAll(detail.getOrderDetail().getSkus());
            skusAdapter.notifyDataSetChanged();
            // Drops any order from an earlier lookup, so only an assignable order from this reply
            // can be committed.
            orders.clear();
            int count = 0;
            // Sums quantities, not lines: two SKUs with quantities 2 and 3 show 商品数：5.
            for (SkuDto skw : skus) {
                count += skw.getQuantity().intValue();
            }
            goodsCountText.setText("商品数：" + count);

            //如果可以指派，则显示出来指派产品的信息
            if (detail.getOrder() != null
                    && detail.getOrder().getTotalRouteNum() == detail.getOrder().getRouteIndex()
                    && detail.getOrder().getRouteStatus().intValue() == 1) {
                // The order counts as assignable only when its route index equals its total route
                // count and its route status is 1; it then becomes the only entry of orders, and
                // the courier list is requested.
                orders.add(detail.getOrder());
                //发送请求查询取件单可指派快递员信息
                MultistageSendRequestControl.queryCourier(this, this);
                carrierLayout.setVisibility(View.VISIBLE);
                footLayout.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the courier row and commit footer are hidden, including when initData
                // showed them early.
                carrierLayout.setVisibility(View.GONE);
                footLayout.setVisibility(View.GONE);
            }
        } else if (method.endsWith("queryReceive")) {
            //可指派的配送员列表
            couriers.clear();
            // Replaces the list that the courier dialog reads names and numbers from.
            couriers.addAll(((BusinessCourierRsp) t).getItems());

        } else if (method.endsWith("saveWayBillPdaAssigmentMant")) {
            toast("确认指派成功", 1);
            // A hidden search bar means the screen was opened with an "orderid" extra. It then
            // returns that number under "orderId", the key PickupOperateActivity reads for a
            // request code 100 result, and closes; otherwise the form is cleared for the next
            // search.
            if (searchLayout.getVisibility() == View.GONE) {
                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                clearForm();
            }
            // Emptying orders and orderId makes a second commit fail its checks until a new order
            // has been looked up.
            orders.clear();
            orderId = "";
        }
    }

    /**
     * Clears the order fields and the goods list but keeps the chosen courier for the next order;
     * the count then reads 商品数：0 because skus has just been emptied.
     */
    private void clearForm() {
        searchInput.setText("");
        pickupOrderIdText.setText("");
        orderIdText.setText("");
        userNameText.setText("");
        userPhoneText.setText("");
        userAddressText.setText("");
        skus.clear();
        skusAdapter.notifyDataSetChanged();
        goodsCountText.setText("商品数："+skus.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MultistageConstants.REQUEST_CODE_FIRST:
                if (RESULT_OK == resultCode) {
                    // The scanner returns its text under "result"; the text is put in the search
                    // box and looked up at once, as if it had been typed and confirmed.
                    String result = data.getStringExtra("result");
                    searchInput.setText(result);
                    orderId = searchInput.getText().toString().trim();
                    MultistageSendRequestControl.queryRevokeDetail(orderId, this, this);
                }
                break;
        }
    }
}
