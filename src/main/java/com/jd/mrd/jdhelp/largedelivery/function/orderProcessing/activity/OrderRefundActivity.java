/*
 * Lets the user record a refusal for an order. It lists the order's products from the local
 * database, takes a reason from SelectReasonActivity and, for reason codes "2" and "7", offers a
 * photo step through OrderPhotoActivity. After a final confirmation, orders with networkType 1 are
 * passed to InstallGoodsInputActivity, while others are submitted here through
 * LargedeLiverySentRequestControl.returnGoods. A successful "TUIHUO" response marks the local
 * order state "3", uploads distance data and returns to the distribution person list.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.gps.service.LargeDeliveryGpsService;
import com.jd.mrd.jdhelp.largedelivery.function.install.activity.InstallGoodsInputActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.adapter.RefundProductAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DistanceRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http.BackDistributionPersonUtil;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.DistributionPersonListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.SequenceMatchingDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderRefundActivity extends LDBaseActivity {
    
    private Button submitButton;
    
    private ListView productListView;
    
    /**
     * Backs the list adapter, and is also attached to the submitted order and sent to
     * InstallGoodsInputActivity.
     */
    private ArrayList<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
    
    private String orderId;
    
    private String reasonText;// 拒收原因
    
    private String reasonCode;// 拒收原因代码
    
    private RefundProductAdapter productAdapter;
    
    private TextView reasonTextView;
    
    /**
     * Optional; when null, its upload is skipped, and getIsBeyondZone() == 1 changes the
     * confirmation text.
     */
    private DistanceRequestBean distanceRequest;// 距离判断条件需要上传的数据bean类
    
    private boolean isVerification;// 判断订单是否是验货件
    
    /**
     * -1 means no reason is chosen; the value is sent to SelectReasonActivity and replaced by the
     * position it returns.
     */
    private int selectedReasonPosition = -1;// 被选中拒收原因的位置
    
    /**
     * Set when OrderPhotoActivity returns RESULT_OK, after which the photo prompt is skipped.
     */
    private boolean hasTakenPhoto = false;// 默认未拍照
    
    private static final int SELECT_REFUND_REASON_REQUEST_CODE = 8209;// 选择退货原因请求码
    
    private static final int ORDER_REFUND_PHOTO_REQUEST_CODE = 1009;//订单拒收拍照请求码
    
    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_order_refund;
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("商品退货");
        productListView = (ListView)findViewById(R.id.lv_order_refund);
        reasonTextView = (TextView)findViewById(R.id.tv_refund_reason);
        submitButton = (Button)findViewById(R.id.bt_order_refund);
        
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter is bound before loading, so notifyDataSetChanged in loadOrderDetails
        // refreshes the rows shown.
        productAdapter = new RefundProductAdapter(orderDetails, this);
        productListView.setAdapter(productAdapter);
        orderId = getIntent().getStringExtra("orderId");
        isVerification = getIntent().getBooleanExtra("IsVerification", false);
        distanceRequest = getIntent().getParcelableExtra("DistanceRequestBean");
        // The order id is needed by every query and by submitRefund's prefix check, so the screen
        // closes without one.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        // Shows the placeholder until a reason is picked.
        refreshReasonView();
        loadOrderDetails();
    }
    
    private void loadOrderDetails() {
        List<PS_OrderDetail> detailList = OrderDetailDBHelper.getInstance().findOrderDetails(
                Selector.from(PS_OrderDetail.class).where(WhereBuilder.b("orderId", "=", orderId)));
        // With no matching rows, the current list is kept, which is empty at first.
        if (detailList != null && detailList.size() > 0) {
            orderDetails.clear();
            for (int i = 0; i < detailList.size(); i++) {
                OrderDetail detail = new OrderDetail();
                detail.setProductId(detailList.get(i).getProductId());
                detail.setName(detailList.get(i).getProductName());
                detail.setNum(detailList.get(i).getQuantity());
                // The stored price is reformatted through AmountUtil.formatYuan for display.
                detail.setPrice(AmountUtil.formatYuan(detailList.get(i).getPrice()));
                orderDetails.add(detail);
            }
        }
        productAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void setListener() {
        super.setListener();
        findViewById(R.id.ll_refund_reason).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        StatService.trackCustomKVEvent(this, " multistage-POS-distribution-details-rejection",
                properties);
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_refund_reason) {
            Intent intent = new Intent(OrderRefundActivity.this, SelectReasonActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("position", selectedReasonPosition);
            startActivityForResult(intent, SELECT_REFUND_REASON_REQUEST_CODE);
        } else if (v.getId() == R.id.bt_order_refund) {
            // Both checks are needed: refreshReasonView writes placeholder text into reasonText,
            // so only reasonCode and the position show that a real reason was chosen.
            if (selectedReasonPosition == -1 || TextUtils.isEmpty(reasonCode)) {
                toast("请选择退货原因！", Toast.LENGTH_LONG);
                return;
            }
            confirmRefundOrPhoto();
        }
    }
    
    private void submitRefund() {
        PS_Orders order = new PS_Orders();
        // State "3" and the remark mark the refusal, YYID carries the chosen reason code, and the
        // current time fills both time fields.
        order.setState("3");
        order.setOrderID(orderId);
        order.setRemark("拒收");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String occurDate = format.format(new Date());
        order.setTimeState(occurDate);
        order.setCreateTime(occurDate);
        order.setThType("0");
        order.setYYID(reasonCode);
        order.setOrderDetails_List(orderDetails);
        order.setOperatorID(CommonBase.getOperatorId());
        order.setOperatorName(CommonBase.getOperatorName());
        order.setZDID(CommonBase.getStationId());
        order.setZDName(CommonBase.getZdName());
        // orderId is non-empty here because initData closes the screen otherwise. Ids starting
        // with q or Q also get the goods sequence summary, and inspection orders get waybill flag
        // "2".
        if ("Q".equals(orderId.substring(0, 1).toUpperCase())) {
            String sequencePair = SequenceMatchingDBHelper.getInstance().buildSequenceSummary(
                    orderId);
            if (!TextUtils.isEmpty(sequencePair)) {
                order.setGoodSequencePair(sequencePair);
            }
            if (isVerification) {
                order.setWaybillFlag("2");
            }
        }
        ArrayList<PS_Orders> orders_List = new ArrayList<PS_Orders>();
        orders_List.add(order);
        // The response arrives in onSuccessCallBack, with this activity as the callback.
        LargedeLiverySentRequestControl.returnGoods(orders_List, this, this);
    }
    
    private void confirmRefundOrPhoto() {
        // Once photos have been taken, the prompt is not shown again.
        if (hasTakenPhoto) {
            confirmRefund();
            return;
        }
        // Only reasons "2" and "7" offer photos; declining still continues to the confirmation.
        if ("2".equals(reasonCode) || "7".equals(reasonCode)) {
            String photoTip = "有" + reasonText + ",确定拍照？";
            new DialogUtil(this).showConfirmDialog(photoTip, new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent photoIntent = new Intent(OrderRefundActivity.this,
                            OrderPhotoActivity.class);
                    photoIntent.putExtra("orderId", orderId);
                    // This is not the delivery title, so OrderPhotoActivity's back handling
                    // returns RESULT_OK here.
                    photoIntent.putExtra("title", "订单退货拍照");
                    startActivityForResult(photoIntent, ORDER_REFUND_PHOTO_REQUEST_CODE);
                }
            }, new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmRefund();
                }
            });
        } else {
            confirmRefund();
        }
        
    }
    
    private void confirmRefund() {
        // Only the message differs; both paths end in the same confirmation dialog.
        if (distanceRequest != null && distanceRequest.getIsBeyondZone() == 1) {
            showConfirmDialog("您的取件操作已超出客户地址范围，确定继续操作？");
        } else {
            showConfirmDialog("确定要退货吗?");
        }
    }
    
    private void showConfirmDialog(String tipMessage) {
        new DialogUtil(this).showAlertDialog(tipMessage, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StatService.trackCustomKVEvent(OrderRefundActivity.this,
                        "multistage-POS-distribution-details-rejection-confirm", properties);
                // The order's network type is read from the local orders table at confirmation
                // time.
                com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders mOrder = OrdersDBHelper.getInstance().findFirstOrder(
                        Selector.from(com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders.class).where(
                                WhereBuilder.b("orderId", "=", orderId)));
                int networkType = mOrder.getNetworkType();
                // networkType 1 orders continue in InstallGoodsInputActivity with page_type 1 and
                // everything collected here; other orders are submitted directly.
                if (networkType == 1) {
                    Intent intent = new Intent(OrderRefundActivity.this,
                            InstallGoodsInputActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("page_type", 1);
                    intent.putExtra("mReasonCode", reasonCode);// 拒收的原因代码
                    intent.putExtra("IsVerification", isVerification);
                    intent.putExtra("IsVerification", isVerification);
                    intent.putExtra("DistanceRequestBean", distanceRequest);
                    intent.putParcelableArrayListExtra("mProductBeanList", orderDetails);
                    startActivity(intent);
                } else {
                    submitRefund();
                }
            }
        });
    }
    
    private void refreshReasonView() {
        // An empty or missing reason falls back to the placeholder and clears the position, for
        // example when SelectReasonActivity returns no "reason".
        if (TextUtils.isEmpty(reasonText)) {
            reasonText = "请选择退货原因";
            selectedReasonPosition = -1;
        }
        reasonTextView.setText(reasonText);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, so a dismissed reason screen keeps the earlier choice.
        if (resultCode == RESULT_OK) {
            if (requestCode == ORDER_REFUND_PHOTO_REQUEST_CODE) {
                hasTakenPhoto = true;
            } else if(requestCode== SELECT_REFUND_REASON_REQUEST_CODE){
                reasonText = data.getStringExtra("reason");
                reasonCode = data.getStringExtra("code");
                selectedReasonPosition = data.getIntExtra("position", -1);
                refreshReasonView();
            }
            
        }
    }
    
    @Override
    public <T> void onSuccessCallBack(T result, String requestType) {
        super.onSuccessCallBack(result, requestType);
        // Only the return-goods response is handled here.
        if (requestType.endsWith("TUIHUO")) {
            com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders order = OrdersDBHelper.getInstance().findFirstOrder(
                    Selector.from(com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId)));
            if (distanceRequest != null) {
                // Distance data from the caller is uploaded first when present; a second upload
                // then sends the bean from LargeDeliveryGpsService.
                LargedeLiverySentRequestControl.uploadQuickInstall(distanceRequest, this, this);
            }
            // The local order mirrors the refused state "3", with the current time as its update
            // time.
            order.setState("3");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            order.setUpdateTime(format.format(new Date()));
            OrdersDBHelper.getInstance().updateOrder(order);
            LargedeLiverySentRequestControl.uploadQuickInstall(
                    LargeDeliveryGpsService.getDistanceBean(), this, this);
            // Clear-top navigation back to the person list ends this flow.
            BackDistributionPersonUtil.openActivityClearTop(OrderRefundActivity.this,
                    DistributionPersonListActivity.class);
        }
    }
}
