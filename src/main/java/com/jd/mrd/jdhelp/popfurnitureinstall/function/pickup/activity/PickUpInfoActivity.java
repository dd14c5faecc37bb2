/*
 * Detail screen for one pickup order, opened from PickUpActivity with the bill number in the
 * "serviceOrderNo" extra. It requests the order detail on start and copies the returned fields
 * into text views. A pickup request can go out only after that detail has arrived and is not
 * flagged as an exception. A successful pickup sets result 100 and closes the screen.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.base.PopfurnitureInstallBaseActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean.PickGoodsOrderDetail;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean.PickGoodsOrderDetailBusiness;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;

public class PickUpInfoActivity extends PopfurnitureInstallBaseActivity {

    private TextView serviceOrderNoTv, orderNoTv, transportOrderNoTv, carrierTv, carrierAddressTv, carrierPhoneNoTv,
                    goodNameTv, goodTypeTv, brandTv, phoneNoTv, customerNameTv, customerAddressTv, appointmentTransportTimeTv,
                    appointmentInstallTimeTv;

    private Button pickUpBtn;

    private String serviceOrderNo;

    /**
     * Null until the detail reply arrives, and used as the gate for the pickup button.
     */
    PickGoodsOrderDetail orderDetail;

    @Override
    public int getLayoutId() {
        return R.layout.popfurniturninstall_pick_up_info_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        serviceOrderNoTv = (TextView) findViewById(R.id.service_order_no_tv);
        orderNoTv = (TextView) findViewById(R.id.order_no_tv);
        transportOrderNoTv = (TextView) findViewById(R.id.transport_order_no_tv);
        carrierTv = (TextView) findViewById(R.id.pick_up_carrier_tv);
        carrierAddressTv = (TextView) findViewById(R.id.pick_up_carrier_address_tv);
        carrierPhoneNoTv = (TextView) findViewById(R.id.pick_up_carrier_phone_no_tv);
        goodNameTv = (TextView) findViewById(R.id.pick_up_good_name_tv);
        goodTypeTv = (TextView) findViewById(R.id.pick_up_good_type_tv);
        brandTv = (TextView) findViewById(R.id.pick_up_brand_tv);
        phoneNoTv = (TextView) findViewById(R.id.pick_up_phone_no_tv);
        customerNameTv = (TextView) findViewById(R.id.pick_up_name_tv);
        customerAddressTv = (TextView) findViewById(R.id.pick_up_address_tv);
        appointmentTransportTimeTv = (TextView) findViewById(R.id.appointment_transport_time_tv);
        appointmentInstallTimeTv = (TextView) findViewById(R.id.appointment_install_time_tv);
        pickUpBtn = (Button) findViewById(R.id.pick_up_btn);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBackBtn();
        setBarTitel("提货详情单");
        serviceOrderNo = getIntent().getStringExtra("serviceOrderNo");
        // If the extra is missing, serviceOrderNo is null and is passed to the request as is.
        PopfurnitureInstallSendRequest.fetchPickGoodsOrderDetail(serviceOrderNo, this, this);
    }

    @Override
    public void setListener() {
        super.setListener();
        pickUpBtn.setOnClickListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T returnT, String method) {
        super.onSuccessCallBack(returnT, method);
        if (method.endsWith("getPuckGoodsOrderDetail")) {
            // Each text view gets the detail field of the matching name.
            orderDetail = ((PickGoodsOrderDetailBusiness) returnT).getPuckGoodsOrderDetail();
            serviceOrderNoTv.setText(orderDetail.getBillNo());
            orderNoTv.setText(orderDetail.getOrderId());
            transportOrderNoTv.setText(orderDetail.getLogisticsNo());
            carrierTv.setText(orderDetail.getLogisticsName());
            carrierAddressTv.setText(orderDetail.getLadeAddr());
            carrierPhoneNoTv.setText(orderDetail.getLogisticsTel());
            goodNameTv.setText(orderDetail.getProductName());
            goodTypeTv.setText(orderDetail.getProductCategoryName());
            brandTv.setText(orderDetail.getProductBrandName());
            phoneNoTv.setText(orderDetail.getCustomerPhone());
            customerNameTv.setText(orderDetail.getCustomerName());
            customerAddressTv.setText(orderDetail.getCustomerAddress());
        }else if(method.endsWith("pickUpGoods")){
            toast("提货成功",1);
            setResult(100);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == pickUpBtn){
            // A tap before the detail has loaded is ignored, because the exception flag can't be
            // checked yet.
            if(orderDetail == null){
                return;
            }
            // An exception flag of "1" blocks the pickup, using the same rule the list screen
            // applies to batch pickups.
            if("1".equals(orderDetail.getIsException())){
                toast("服务单号："+serviceOrderNo+"为异常单，不能进行提货操作",1);
                return;
            }
            PopfurnitureInstallSendRequest.pickUpGoods(serviceOrderNo,this,this);
        }
    }

    @Override
    public void fillIntent(Intent intent) {
        super.fillIntent(intent);
        // Passes this screen's bill number on as "billNo", the key the list screen uses for its
        // comma-joined selection.
        intent.putExtra("billNo", serviceOrderNo);
    }
}
