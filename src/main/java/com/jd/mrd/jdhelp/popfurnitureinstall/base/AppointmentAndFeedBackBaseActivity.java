/*
 * Shared base for screens that show a service order's details before the user acts on it. On
 * create, initView binds the detail TextViews and initData reads the order id from the intent
 * extra "imOrderId". initData then builds the status-name table and requests the order detail. The
 * success callback stores the result in orderDetail and fills the views. fillIntent passes the
 * order id on as "billNo" to the abnormal-report screen that opens from the title bar.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.PickOrderDetailInfo;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.PickOrderDetailInfoBusiness;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;

import java.util.ArrayList;

public abstract class AppointmentAndFeedBackBaseActivity extends PopfurnitureInstallBaseActivity {

    /**
     * Null until the detail request succeeds; it is set only in onSuccessCallBack.
     */
    public PickOrderDetailInfo orderDetail;
    public String orderId;
    public TextView installTimeView;
    private TextView serviceOrderNoView;// 单子号
    private TextView orderNoView;// 订单号
    private TextView stateView;// 状态
    private TextView transportOrderNoView;// 运单号
    private TextView pickUpCarrierView;// 提货商家
    private TextView pickUpCarrierAddressView;// 提货地址
    private TextView pickUpCarrierPhoneNoView;// 提货地址电话
    private TextView pickUpGoodNameView;// 产品名
    private TextView pickUpGoodTypeView;// 产品分类
    private TextView pickUpBrandView;// 品牌
    private TextView pickUpPhoneNoView;// 客户电话
    private TextView pickUpNameView;// 客户姓名
    private TextView pickUpAddressView;// 客户地址
    private TextView appointmentTransportTimeView;// 预约送货日期
    /**
     * The index is the numeric logistics status: position 0 is the new-order label and position 5
     * the picked-up label. The list is filled in initData, before the request whose response reads
     * it.
     */
    private ArrayList<String> statusNames = new ArrayList<String>();

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        serviceOrderNoView = (TextView) findViewById(R.id.service_order_no_tv);
        stateView = (TextView) findViewById(R.id.state_tv);
        orderNoView = (TextView) findViewById(R.id.order_no_tv);
        transportOrderNoView = (TextView) findViewById(R.id.transport_order_no_tv);
        pickUpCarrierView = (TextView) findViewById(R.id.pick_up_carrier_tv);
        pickUpCarrierAddressView = (TextView) findViewById(R.id.pick_up_carrier_address_tv);
        pickUpCarrierPhoneNoView = (TextView) findViewById(R.id.pick_up_carrier_phone_no_tv);
        pickUpGoodNameView = (TextView) findViewById(R.id.pick_up_good_name_tv);
        pickUpGoodTypeView = (TextView) findViewById(R.id.pick_up_good_type_tv);
        pickUpBrandView = (TextView) findViewById(R.id.pick_up_brand_tv);
        pickUpPhoneNoView = (TextView) findViewById(R.id.pick_up_phone_no_tv);
        pickUpNameView = (TextView) findViewById(R.id.pick_up_name_tv);
        pickUpAddressView = (TextView) findViewById(R.id.pick_up_address_tv);
        appointmentTransportTimeView = (TextView) findViewById(R.id.appointment_transport_time_tv);
        installTimeView = (TextView) findViewById(R.id.appointment_install_time_tv);
    }

    @Override
    public void initData(Bundle state) {
        // Called first so that the base class sets up the title bar before this screen loads its
        // data.
        super.initData(state);
        orderId = getIntent().getStringExtra("imOrderId");
        statusNames.add("新订单");
        statusNames.add("已发货");
        statusNames.add("干线出");
        statusNames.add("已到货");
        statusNames.add("妥投");
        statusNames.add("已提货");
        // The statuses must be added before this call, because the response handler indexes into
        // them.
        PopfurnitureInstallSendRequest.fetchServerOrderDetail(orderId, this, this);
    }

    @Override
    public <T> void onSuccessCallBack(T requestBean, String methodName) {
        super.onSuccessCallBack(requestBean, methodName);
        // Only a method name ending in getServerOrderDetial is treated as the detail response; any
        // other name leaves the views untouched.
        if (methodName.endsWith("getServerOrderDetial")) {
            orderDetail = ((PickOrderDetailInfoBusiness) requestBean).getPuckOrderDetailInfo();
            serviceOrderNoView.setText(orderDetail.getBillNo());
            orderNoView.setText(orderDetail.getOrderId());
            transportOrderNoView.setText(orderDetail.getLogisticsId());
            pickUpCarrierView.setText(orderDetail.getLogisticsName());
            pickUpCarrierAddressView.setText(orderDetail.getLogisticsAddr());
            pickUpCarrierPhoneNoView.setText(orderDetail.getLogisticsTel());
            pickUpGoodNameView.setText(orderDetail.getProductName());
            pickUpGoodTypeView.setText(orderDetail.getProductCategoryName());
            pickUpBrandView.setText(orderDetail.getProductBrandName());
            pickUpPhoneNoView.setText(orderDetail.getCustomerPhone());
            pickUpNameView.setText(orderDetail.getCustomerName());
            pickUpAddressView.setText(orderDetail.getCustomerAddress());
            appointmentTransportTimeView.setText(orderDetail.getAppointmentDistributionTime());
            try {
                // An empty status maps to index 0; otherwise the string is parsed, so "3" gives
                // index 3, the arrived label. A non-numeric value, or one outside 0–5, throws and
                // is caught. The state view then keeps its old text, and the install time below is
                // still set.
                stateView.setText(statusNames.get(TextUtils.isEmpty(orderDetail.getLogisticsStatus()) ? 0 : Integer.valueOf(orderDetail.getLogisticsStatus())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            installTimeView.setText(orderDetail.getReservationTime());
        }
    }

    @Override
    public void fillIntent(Intent intent) {
        super.fillIntent(intent);
        // The base class opens the abnormal-report screen only when this extra is present, so this
        // is what lets the title-bar click go through.
        intent.putExtra("billNo", orderId);
    }
}
