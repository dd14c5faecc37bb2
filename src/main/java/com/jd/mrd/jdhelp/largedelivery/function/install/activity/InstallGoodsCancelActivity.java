/*
 * Cancels installation of one item handed over as an InstallGoodsModel. The user picks a reason
 * through SelectReasonActivity (request code 8209), may enter a service code, and confirms in a
 * dialog; submitCancel then uploads a PosCancelledOrderDto. When the callback key ends with
 * "ASSEMB_CANCEL", the matching detail row is marked cancelled, and the order row too if the
 * model's orderDone flag is set. The screen then clears back to InstallOrderListActivity.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.InstallGoodsModel;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosCancelledItemDto;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosCancelledOrderDto;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

public class InstallGoodsCancelActivity extends LDBaseActivity {

    private LinearLayout reasonLayout;
    private TextView reasonText;
    private EditText serviceNumInput;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Replaced by the picker's reason text; it becomes "请选择" when the picker returns an empty one.
     */
    private String reasonName = "";
    /**
     * Set only from a picker result, so it stays null until a reason is chosen.
     */
    private String reasonCode;
    private String serviceCode;
    private InstallGoodsModel model;
    /**
     * Index of the chosen reason, passed to the picker and read back from its result, where a
     * missing value becomes -1.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_install_cancel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        serviceNumInput = (EditText) findViewById(R.id.tv_cancel_service_num);
        reasonLayout = (LinearLayout) findViewById(R.id.ll_cancel_reason);
        reasonText = (TextView) findViewById(R.id.tv_cancel_reason);
        cancelButton = (Button) findViewById(R.id.bt_cancel_goods_cancle);
        confirmButton = (Button) findViewById(R.id.bt_cancel_goods_confirm);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("取消安装");
        model = getIntent().getParcelableExtra("InstallGoodsModel");
        if (model == null) {
            finish();
            return;
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        reasonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.bt_cancel_goods_confirm == id) {
            confirmCancel();
        } else if (R.id.bt_cancel_goods_cancle == id) {
            finish();
        } else if (R.id.ll_cancel_reason == id) {
            openReasonPicker();
        }
    }

    private void openReasonPicker() {
        Intent intent = new Intent(this, SelectReasonActivity.class);
        // Type 17 is sent for items from the deliver-and-install list (isDeliverInstall "2"), and
        // 7 for everything else.
        if ("2".equals(model.getIsDeliverInstall())){
            intent.putExtra("type", 17);
        }else {
            intent.putExtra("type", 7);
        }
        intent.putExtra("position", position);
        startActivityForResult(intent, 8209);
    }

    private void confirmCancel() {
        // Kept in a field because both submitCancel and the success callback read it; an empty
        // code changes the stored install text.
        serviceCode = serviceNumInput.getText().toString().trim();
        // Blocks submitting until the picker has returned a reason code.
        if (position == -1 || TextUtils.isEmpty(reasonCode)) {
            toast("请选择取消原因!", Toast.LENGTH_LONG);
            return;
        }
        new DialogUtil(InstallGoodsCancelActivity.this).showConfirmDialog(
                "确定要提交吗?", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitCancel();
                    }
                }, null);
    }

    private void submitCancel() {
        String orderId = model.getOrderId();
        PosCancelledOrderDto dto = new PosCancelledOrderDto();
        PosCancelledItemDto dto1 = new PosCancelledItemDto();
        dto1.setCancelledReasonId(reasonCode);
        dto1.setCancelledReasonName(reasonName);
        dto1.setProductName(model.getGoodsName());
        dto1.setProductSku(model.getGoodsId());
        dto1.setServerCode(serviceCode);
        dto.setOrderId(orderId);
        dto.setPosCancelledItemDto(dto1);
        // engineerNo is filled with the model's isDeliverInstall value.
        dto.setEngineerNo(model.getIsDeliverInstall());
        // The reply arrives in onSuccessCallBack or onFailureCallBack below, told apart by the
        // interface key.
        LargedeLiverySentRequestControl.uploadInstallCancelled(dto, this, this);
    }


    @Override
    public <T> void onSuccessCallBack(T response, String interfaceKey) {
        super.onSuccessCallBack(response, interfaceKey);
        // Only the cancel request's key is handled here; other keys go no further than the base
        // class.
        if (interfaceKey.endsWith("ASSEMB_CANCEL")) {
            boolean orderDone = model.isOrderDone();
            // orderId, productId and quantityId together pick out the single-quantity row created
            // by the split on the goods list screen.
            PS_OrderDetail orderDetail = OrderDetailDBHelper.getInstance().findOrderDetail(Selector.from(PS_OrderDetail.class).where(WhereBuilder.b("orderId", "=", model.getOrderId()).and("productId", "=", model.getGoodsId()).and("quantityId", "=", model.getQuantityId())));
            if (TextUtils.isEmpty(serviceCode)) {
                orderDetail.setContentInstall("已取消安装");
            } else {
                orderDetail.setContentInstall("已取消安装,服务码： " + serviceCode);
            }
            // installDone 1 takes this row out of the pending count the goods list uses for
            // orderDone; typeInstall 3 marks a cancel, where finishing writes 1.
            orderDetail.setInstallDone(1);
            orderDetail.setTypeInstall(3);
            OrderDetailDBHelper.getInstance().updateEntity(orderDetail);
            // orderDone was worked out when the model was built, counting this item as still
            // pending.
            if (orderDone) {
                PS_Orders psOrder = OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", model.getOrderId())));
                psOrder.setInstallDone(1);
                OrdersDBHelper.getInstance().updateOrder(psOrder);
            }
            Intent intent = new Intent(InstallGoodsCancelActivity.this, InstallOrderListActivity.class);
            // CLEAR_TOP removes the screens above an existing InstallOrderListActivity, so back
            // does not return to this form.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailureCallBack(String errorMsg, String interfaceKey) {
        super.onFailureCallBack(errorMsg, interfaceKey);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result leaves the previous reason in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 8209) {
                reasonName = data.getStringExtra("reason");
                reasonCode = data.getStringExtra("code");
                position = data.getIntExtra("position", -1);
                if (TextUtils.isEmpty(reasonName)) {
                    reasonName = "请选择";
                }
                reasonText.setText(reasonName);
            }

        }
    }


}
