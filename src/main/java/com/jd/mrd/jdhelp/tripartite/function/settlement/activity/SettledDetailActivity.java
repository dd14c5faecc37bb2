/*
 * Shows a settled transport fee bill. initData requests its charging detail, and onSuccessCallBack
 * parses the response into chargingDetail and binds the trip, load, charge items and total to the
 * inherited detail views. A checkbox shows or hides the cost breakdown when tapped and once more
 * right after binding.
 */
package com.jd.mrd.jdhelp.tripartite.function.settlement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.TransChargingDetailDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;

public class SettledDetailActivity extends DetailBaseActivity {

    private CheckBox pulldownToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.triple_activity_settled_detail_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pulldownToggle = (CheckBox) this.findViewById(R.id.iv_pulldown);
        setBarTitel("任务详情");
        setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The response arrives in onSuccessCallBack under a method name ending in
        // getTransChargingDetail.
        reloadBillDetail(getIntent().getStringExtra("transFeeCode"), CommonBase.getInterfaceParam());
    }

    @Override
    public void setListener() {
        // Each change of the checkbox shows the breakdown when it is checked and hides it when it
        // is not.
        pulldownToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setDetailCostVisible(isChecked);
            }
        });
    }

    @Override
    public <T> void onSuccessCallBack(T t, String methodName) {
        super.onSuccessCallBack(t, methodName);
        // Only the charging detail response is handled here, and any other method name gets only
        // the parent's handling.
        if(methodName.endsWith("getTransChargingDetail")){
            chargingDetail = JSON.parseObject(((ResponseCommonDto)t).getData(), TransChargingDetailDto.class);
            bindChargingDetail();
        }
    }

    private void bindChargingDetail(){
        // Every trip and load field comes from the nested bill detail, so the response must
        // contain that nested object.
        setSerialNumber(chargingDetail.getTransFeeBillDetailDto().getBillCode());
        showTripInfo(chargingDetail.getTransFeeBillDetailDto());
        showLoadData(chargingDetail.getTransFeeBillDetailDto().getCarLoadType(), chargingDetail.getTransFeeBillDetailDto().getWeight(), chargingDetail.getTransFeeBillDetailDto().getVolume());
        // The status always shows the paid text with a fixed color resource, whatever the response
        // holds.
        setStatusWithColor(true, "已支付", R.color.FFF0250F_color);
        setTransType(chargingDetail.getTransFeeBillDetailDto().getTransTypeName());
        showChargingItems(chargingDetail.getChargingItems());
        setMoney(chargingDetail.getTotalCarriage());
        // The two price-action views are hidden after binding, so this screen only displays the
        // paid bill.
        findViewById(R.id.tv_wrong_price).setVisibility(View.GONE);
        findViewById(R.id.btn_submit_price).setVisibility(View.GONE);
        // After binding, the breakdown follows the current state of the checkbox.
        setDetailCostVisible(pulldownToggle.isChecked());
    }
}
