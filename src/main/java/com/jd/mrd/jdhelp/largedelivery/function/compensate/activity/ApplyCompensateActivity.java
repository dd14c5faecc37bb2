/*
 * Lets the user request compensation for one product of an order and records it once the server
 * accepts it. The order and product come in as a parcelable extra, and the screen closes
 * immediately when that extra is missing. Submitting checks the amount, then the reason chosen on
 * a separate reason-picker screen, and only then builds one CompensateInfo and uploads it, with
 * this activity as the callback. On success it stores a local compensation record, lowers the
 * order detail's pay quantity by one, and returns RESULT_OK to the caller.
 */
package com.jd.mrd.jdhelp.largedelivery.function.compensate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.CompensateInfo;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.OrderCompensateBean;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.PS_Compensate;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.util.CompensateDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.IntegerUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 申请赔付界面
 */
public class ApplyCompensateActivity extends LDBaseActivity {
    private TextView orderIdView;
    private TextView productIdView;
    private TextView priceView;
    private LinearLayout reasonLayout;
    private EditText priceEdit;
    private EditText remarkEdit;
    private Button cancelButton;
    private Button confirmButton;
    private TextView reasonView;
    /**
     * Source of the order id, product id, price, name and quantity that are copied into the
     * upload.
     */
    private OrderCompensateBean orderBean;
    /**
     * Reason code and text come back from the reason picker in onActivityResult and are sent
     * unchanged with the upload.
     */
    private String reasonCode;
    private String reasonText;
    private String compenPrice;
    private String remark;
    /**
     * Random id wrapped in braces, for example "{<uuid>}". It is used both as the upload's request
     * id and as the stored record's uuid.
     */
    private String requestId;
    /**
     * -1 means no reason has been picked yet; submit refuses to proceed until the picker returns a
     * position.
     */
    private int selectedPosition = -1;
    /**
     * Kept as a field because the success callback builds the local record from the same object
     * that was uploaded.
     */
    private CompensateInfo compensateInfo;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_apply_compensate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        orderIdView = (TextView) this.findViewById(R.id.tv_order_id);
        productIdView = (TextView) this.findViewById(R.id.tv_product_id);
        priceView = (TextView) this.findViewById(R.id.tv_product_price);
        reasonLayout = (LinearLayout) this.findViewById(R.id.ll_compensate_reason);
        priceEdit = (EditText) this.findViewById(R.id.et_compensate_price);
        remarkEdit = (EditText) this.findViewById(R.id.et_order_remark);
        cancelButton = (Button) this.findViewById(R.id.cancel_btn);
        confirmButton = (Button) this.findViewById(R.id.confirm_btn);
        reasonView = (TextView) this.findViewById(R.id.tv_compensate_reason);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("申请赔付");
        orderBean = (OrderCompensateBean) this.getIntent().getParcelableExtra("OrderCompensateBean");

        // Nothing can be shown or uploaded without the order bean, so the screen closes.
        if (orderBean == null) {
            finish();
            return;
        }

        orderIdView.setText(orderBean.getOrderId());
        productIdView.setText(orderBean.getProductId());
        priceView.setText(orderBean.getPrice());
    }

    @Override
    public void setListener() {
        super.setListener();
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.reasonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.ll_compensate_reason == v.getId()) {
            openReasonSelector();
        } else if (R.id.confirm_btn == v.getId()) {
            submit();
        } else if (R.id.cancel_btn == v.getId()) {
            finish();
        }
    }

    /**
     * Checks run in this order: empty amount, amount format, then whether a reason was chosen.
     * Each failure shows a toast and stops before any request is sent.
     */
    private void submit() {
        compenPrice = priceEdit.getText().toString();

        if (TextUtils.isEmpty(compenPrice)) {
            this.toast("商品赔偿金额不能为空", 0);
            return;
        }

        // Status 1 is rejected as an abnormal amount and status 2 as not kept to two decimal
        // places; any other status lets submission continue.
        int amountStatus = AmountUtil.validateAmount(compenPrice);

        if (amountStatus == 1) {
            this.toast("输入赔付金额不正常", 0);
            return;
        }

        if (amountStatus == 2) {
            this.toast("输入赔付金额保留两位小数", 0);
            return;
        }

        if (selectedPosition < 0) {
            this.toast("请选择赔付原因", 0);
            return;
        }

        remark = remarkEdit.getText().toString();
        this.submitRequest();
    }

    private void submitRequest() {
        // A new id is generated on every submit, so each confirm tap sends a separately identified
        // request.
        requestId = new StringBuilder().append("{").append(UUID.randomUUID().toString()).append("}").toString();
        List<CompensateInfo> embedLists = new ArrayList<CompensateInfo>();
        compensateInfo = new CompensateInfo();
        compensateInfo.setCompenPrice(compenPrice);
        compensateInfo.setCompenReason(reasonCode);
        compensateInfo.setCompenReasonDetail(reasonText);
        compensateInfo.setPrice(orderBean.getPrice());
        compensateInfo.setOrderID(orderBean.getOrderId());
        compensateInfo.setProductId(orderBean.getProductId());
        compensateInfo.setProductName(orderBean.getName());
        compensateInfo.setQuantity(orderBean.getQuantity());
        compensateInfo.setRemark(remark);
        compensateInfo.setID(requestId);
        compensateInfo.setClientID(UserInfoUtil.getAndroidUserKey());
        compensateInfo.setOperatorID(CommonBase.getOperatorId());
        compensateInfo.setOperatorName(CommonBase.getOperatorName());
        embedLists.add(this.compensateInfo);
        // The upload is sent as a one-element list, with this activity given as the callback
        // target; onSuccessCallBack below is where the result is handled.
        LargedeLiverySentRequestControl.uploadCompensateInfo(embedLists, this.requestId, this, this);
    }

    private void openReasonSelector() {
        Intent intent = new Intent(this, SelectReasonActivity.class);
        // Type 9 selects the compensation reason list in the picker, and the current position is
        // passed so the picker can show the previous choice.
        intent.putExtra("type", 9);
        intent.putExtra("position", selectedPosition);
        // Request code 9 is the value onActivityResult matches to read the chosen reason.
        startActivityForResult(intent, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 9) {
            // Once a result arrives, the position defaults to 0 if missing, which is enough to
            // pass the reason check in submit.
            selectedPosition = data.getIntExtra("position", 0);
            reasonText = data.getStringExtra("reason");
            reasonCode = data.getStringExtra("code");
            reasonView.setText(reasonText);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T result, String txt) {
        super.onSuccessCallBack(result, txt);
        // The local record is saved before finishing, so the caller that receives RESULT_OK can
        // reload lists that already include the change.
        saveCompensateRecord();
        setResult(RESULT_OK);
        finish();
    }

    private void saveCompensateRecord() {
        PS_Compensate compensate = new PS_Compensate();
        compensate.setOrderId(compensateInfo.getOrderID());
        // Quantity and status are fixed at "1" because each request compensates exactly one unit.
        compensate.setQuantity("1");
        compensate.setCompensateStatus("1");
        compensate.setUuid(compensateInfo.getID());
        compensate.setCompensateAmount(compensateInfo.getCompenPrice());
        compensate.setPrice(compensateInfo.getPrice());
        compensate.setProductId(compensateInfo.getProductId());
        compensate.setCompensateReason(compensateInfo.getCompenReason());
        compensate.setCompenReasonDetail(compensateInfo.getCompenReasonDetail());
        compensate.setOperatorid(CommonBase.getOperatorId());
        compensate.setProductName(compensateInfo.getProductName());
        CompensateDBHelper.getInstance().saveCompensate(compensate);

        //更新OrderDetail
        PS_OrderDetail detail = OrderDetailDBHelper.getInstance()
                .findOrderDetail(Selector.from(PS_OrderDetail.class).where(WhereBuilder.b("orderId", "=", compensateInfo.getOrderID()). and("productId", "=", compensateInfo.getProductId())));
        // One unit is taken off the pay quantity and the result is floored at zero. For example,
        // "2" becomes 1, and a parsed value of 0 gives -1, which is stored as 0.
        int count = IntegerUtil.parseIntSafe(detail.getPayQuantity()) - 1;
        detail.setPayQuantity(count < 0 ? 0: count);
        OrderDetailDBHelper.getInstance().updateEntity(detail);
    }
}
