package com.jd.mrd.jdhelp.largedelivery.function.collect.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.DBPickOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.PS_Order_Barcode;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.PickUpInfoRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.util.OrderBarCodeDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;

import java.util.ArrayList;
import java.util.List;

public class PickUpInfoDetailActivity extends LDBaseActivity {
    private TextView orderIdText;
    private TextView productNameText;
    private TextView partsText;
    private TextView companyNameText;
    private TextView companyAddressText;
    private TextView customerText;
    private TextView bulkText;
    private TextView weightText;
    private TextView remarkText;

    private PickUpOrderBean orderBean;
    private String orderId;
    private DBPickOrderInfo dbOrderInfo;


    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_pickup_detail_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("详细信息");

        orderIdText = (TextView) findViewById(R.id.tv_pickup_info_order_id);
        productNameText = (TextView) findViewById(R.id.tv_pickup_info_product_name);
        partsText = (TextView) findViewById(R.id.tv_pickup_info_parts);
        companyNameText = (TextView) findViewById(R.id.tv_pickup_info_company_name);
        companyAddressText = (TextView) findViewById(R.id.tv_pickup_info_company_address);
        customerText = (TextView) findViewById(R.id.tv_pickup_info_customer);
        bulkText = (TextView) findViewById(R.id.tv_pickup_info_bulk);
        weightText = (TextView) findViewById(R.id.tv_pickup_info_weight);
        remarkText = (TextView) findViewById(R.id.tv_pickup_info_remark);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        orderBean = getIntent().getParcelableExtra("PickUpInfoDetail");
        if (orderBean == null) {
            finish();
            return;
        }
        orderId = orderBean.getOrderId();
        if(TextUtils.isEmpty(orderId)){
            finish();
            return;
        }
        companyNameText.setText(orderBean.getCompanyName());
        companyAddressText.setText(orderBean.getAddress());
        customerText.setText(orderBean.getCustomerName());
        bulkText.setText(orderBean.getBulk());
        weightText.setText(orderBean.getWeight());

        dbOrderInfo = OrderBarCodeDBHelper.getInstance().findByOrderId(orderId);
        if (dbOrderInfo == null) {
            requestBarcodeUpload();
        } else {
            showOrderDetails();
        }

    }
    /**
     * 获取条形码上传
     */
    private void requestBarcodeUpload() {
        List<PS_Order_Barcode> list = new ArrayList<>();
        PS_Order_Barcode bean = new PS_Order_Barcode();
        bean.setOrderId(orderId);
        list.add(bean);
        LargedeLiverySentRequestControl.uploadOrderBarcodes(list, this, this);
    }

    private void showOrderDetails() {
        orderIdText.setText(dbOrderInfo.getOrderId());
        String productName = dbOrderInfo.getProductName();
        if (!TextUtils.isEmpty(productName)) {
            String replacePro = productName.replace(":", "：\n");
            productNameText.setText(replacePro);
        }
        partsText.setText(dbOrderInfo.getAttaches());
        remarkText.setText(dbOrderInfo.getRemark());
    }

    @Override
    public <T> void onSuccessCallBack(T responseObject, String requestAction) {
        super.onSuccessCallBack(responseObject, requestAction);

        boolean isBarCodeUpload = requestAction.endsWith("OrderBarcodeUpload");
        if (isBarCodeUpload) {
            PickUpInfoRequestBean barcodeResultBean = (PickUpInfoRequestBean) responseObject;
            if (barcodeResultBean.getPS_Order_Barcode_List() == null
                    || barcodeResultBean.getPS_Order_Barcode_List().isEmpty()) {
                return;
            }
            PS_Order_Barcode resultBean = (PS_Order_Barcode) barcodeResultBean.getPS_Order_Barcode_List().get(0);
            if (resultBean != null) {
                dbOrderInfo = new DBPickOrderInfo(resultBean);
                if (dbOrderInfo != null) {
                    showOrderDetails();
                }
                OrderBarCodeDBHelper.getInstance().saveOrderInfo(dbOrderInfo);
            }
        }
    }
}
