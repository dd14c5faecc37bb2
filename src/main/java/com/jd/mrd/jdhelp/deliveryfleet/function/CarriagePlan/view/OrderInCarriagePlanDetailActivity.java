/*
 * Shows one waybill inside a carriage plan and drives its inspection, unload and phone actions
 * through OrderInCarriagePlanDetailPresenter. onCreate binds the views and reads carriagePlanCode
 * and status from the intent, then creates the presenter. Each onResume asks the presenter for the
 * detail. The presenter answers through showDetail, which stores billDto and fills every row.
 * Single inspection opens DriverInspectOrderActivity with request code 17. Whole-order inspection
 * goes through a confirm dialog and, when boxes exist, a box-count dialog before
 * submitInspectWithoutCodes. Both paths go through checkCanInspect first. Success callbacks either
 * reload the detail or close the page after an unload.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.interf.OrderInCarriagePlanDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.presenter.OrderInCarriagePlanDetailPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.view.DriverInspectOrderActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DriverInspectSpfs;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;

import java.text.SimpleDateFormat;

/**
 * 运输计划中运单详情页面
 */
public class OrderInCarriagePlanDetailActivity extends BaseActivity implements OrderInCarriagePlanDetailIContract.IUView {
    private View rootView;
    private OrderInCarriagePlanDetailPresenter presenter;

    private ViewPager viewPager;

    private TextView transbillCodeView;
    private TextView parkingSpaceView;
    private TextView receiverNameView;
    private TextView receiverMobileView;

    private TextView startSiteNameView;
    private TextView destAddressView;
    private TextView temperatureLayerView;
    private TextView shipperNameView;
    private TextView requireTimeView;

    private TextView partnerNameView;
    private TextView special6View;

    private TextView special134View;
    private TextView special7View;
    private TextView packageAmountView;
    private TextView examineStateView;
    private TextView deliveryStatusView;

    private TextView abnormalRegView;
    private Button returnButton;
    private Button examineButton;
    private Button wholeExamineButton;
    private String carriagePlanCode;

    private TextView reservationCodeView;
    private TextView reservationTimeView;
    private RelativeLayout deliveryRequireLayout;

    private TextView ctobStatusView;
    private TextView siteAddressView;
    private TextView siteContacterNameView;
    private TextView siteContacterMobileView;

    private TextView amountReceivableView;

    /**
     * These codes are matched exactly against the comma-separated entries of the bill's
     * specialNeeds by hasSpecialNeed. special134Code is used differently, as a set of characters
     * tested against one character of waybillSign.
     */
    private final String special6Code = "6";
    private final String special7Code = "7";
    private final String special134Code = "134";
    /**
     * Read from the intent, defaulting to 20. The value 30 (already departed) hides the operation
     * bar and blocks inspection in checkCanInspect.
     */
    private int status;

    /**
     * Stays null until the first showDetail callback. Click handlers that use it check for null or
     * rely on the detail having loaded.
     */
    BillInCarriagePlanDto billDto;

    private FragmentPagerAdapter pagerAdapter;

    /**
     * The only page of the ViewPager. The same instance is returned for position 0 and receives
     * each loaded bill in showDetail.
     */
    OrderInCarriagePlanDetailFragment detailFragment = new OrderInCarriagePlanDetailFragment();

    /**
     * Formats every reservation and requirement time to minute precision.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.fleet_activity_order_in_carriage_plan_detail,null);
        setContentView(rootView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        // The presenter receives the intent so it can read the bill's identifiers itself. It is
        // created here, before onResume, which calls requestBillDetail.
        presenter=new OrderInCarriagePlanDetailPresenter(this,this,getIntent());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("运单详情");
        viewPager = (ViewPager)findViewById(R.id.id_viewpager);
        transbillCodeView = (TextView)findViewById(R.id.tv_transbill_code);
        parkingSpaceView = (TextView)findViewById(R.id.tv_parkingspace_num);
        receiverNameView = (TextView)findViewById(R.id.tv_receiver_name);
        receiverMobileView = (TextView)findViewById(R.id.tv_receiver_mobile);
        startSiteNameView = (TextView)findViewById(R.id.tv_start_site_name);
        destAddressView = (TextView) findViewById(R.id.tv_dest_address);
        temperatureLayerView = (TextView) findViewById(R.id.tv_temperature_layout_name);
        shipperNameView = (TextView) findViewById(R.id.tv_shipper_name);
        requireTimeView = (TextView)findViewById(R.id.tv_require_time);

        partnerNameView = (TextView)findViewById(R.id.tv_partner_name);
        special6View = (TextView)findViewById(R.id.tv_special_need_6);
        // The special-need labels, delivery-requirement row and ctob status start hidden.
        // bindBillInfo decides their visibility once the bill has loaded.
        special6View.setVisibility(View.GONE);

        special134View = (TextView)findViewById(R.id.tv_special_need_134);
        special134View.setVisibility(View.GONE);

        special7View = (TextView)findViewById(R.id.tv_special_need_7);
        special7View.setVisibility(View.GONE);

        packageAmountView = (TextView)findViewById(R.id.tv_package_amount);
        examineStateView = (TextView)findViewById(R.id.tv_bill_examine_state);
        deliveryStatusView = (TextView)findViewById(R.id.tv_bill_delivery_status);

        abnormalRegView = (TextView) findViewById(R.id.tv_abnormal_reg);
        returnButton = (Button)findViewById(R.id.bt_order_return);
        examineButton = (Button) findViewById(R.id.bt_order_examine);
        wholeExamineButton = (Button)findViewById(R.id.bt_whole_order_examine);

        reservationCodeView = (TextView)findViewById(R.id.tv_reservation_code);
        reservationTimeView = (TextView)findViewById(R.id.tv_reservation_time);

        deliveryRequireLayout = (RelativeLayout)findViewById(R.id.layout_delivery_require);
        deliveryRequireLayout.setVisibility(View.GONE);

        ctobStatusView = (TextView)findViewById(R.id.tv_ctob_status);
        ctobStatusView.setVisibility(View.GONE);
        siteAddressView = (TextView)findViewById(R.id.tv_siteAddress);
        siteContacterNameView = (TextView)findViewById(R.id.tv_siteContacterName);
        siteContacterMobileView = (TextView)findViewById(R.id.tv_siteContacterMobile);

        amountReceivableView = (TextView)findViewById(R.id.tv_amountReceivable);
        initViewPager();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        carriagePlanCode = getIntent().getStringExtra("carriagePlanCode");
        status = getIntent().getIntExtra("status",20);
        // A departed plan hides the whole operation bar (return, inspect, whole-order inspect).
        if (status==30){ //已发车
            findViewById(R.id.layout_operation).setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        abnormalRegView.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        examineButton.setOnClickListener(this);
        deliveryRequireLayout.setOnClickListener(this);
        wholeExamineButton.setOnClickListener(this);
        siteContacterMobileView.setOnClickListener(this);
        receiverMobileView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.tv_abnormal_reg){ //标记异常
            presenter.openAbnormalRegistration();
        }else if (v.getId() == R.id.bt_order_return){ //回退
            presenter.showUnloadDialog();
        }else if (v.getId()==R.id.bt_order_examine){ //验货
            startInspect();
        }else if (v.getId()==R.id.layout_delivery_require){ //送货要求
            FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
            // The row is made visible only when reserveRemark is non-empty, so the dialog shows
            // that remark.
            builder.setMessage(billDto.getReserveRemark());
            builder.setTitle("送货要求");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else if (v.getId() == R.id.bt_whole_order_examine){//验货完成
            confirmWholeOrder();
        }else if (v.getId()==R.id.tv_siteContacterMobile){//拨打站点联系人电话
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // Nothing happens until the bill has loaded with a non-empty number.
            if (billDto!=null&&!TextUtils.isEmpty(billDto.getSiteContacterMobile())){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + billDto.getSiteContacterMobile());
                intent.setData(data);
                startActivity(intent);
            }
        }else if (v.getId() == R.id.tv_receiver_mobile){//拨打收件人电话
            if (billDto!=null&&!TextUtils.isEmpty(billDto.getReceiverMobile())){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + billDto.getReceiverMobile());
                intent.setData(data);
                startActivity(intent);
            }
        }
    }

    /**
     * 响应验货
     */
    public void startInspect(){
        // checkCanInspect runs first so the blocking dialog appears even when billDto is still
        // null. The empty-data toast covers the case where inspection is allowed but nothing has
        // loaded.
        if (checkCanInspect()){
            if (billDto!=null){
                Intent intent = new Intent(this,DriverInspectOrderActivity.class);
                intent.putExtra("billInCarriagePlanDto",billDto);
                // Request code 17 is the value onActivityResult checks to refresh and submit the
                // cached inspection.
                startActivityForResult(intent,17);
            }else {
                toast("获取到数据为空,请重新获取",Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 整单验货确认框
     */
    public void confirmWholeOrder(){
        // Returns silently before the checks, so no blocking dialog appears until the bill has
        // loaded.
        if (billDto==null){
            return;
        }
        if (checkCanInspect()){
            FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
            builder.setMessage("本订单共包含"+billDto.getPackageInfoDtos().size()+"个包裹\n是否确认整单验货完成?");
            builder.setTitle("系统提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // A positive boxAmount, for example 2, first asks for the box count, which
                    // then submits. A null or 0 amount submits right away.
                    if (billDto.getBoxAmount() != null && billDto.getBoxAmount() > 0) {
                        showBoxCountDialog();
                    }else {
                        presenter.submitInspectWithoutCodes();
                    }

                }
            });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
            builder.create().show();
        }
    }

    /**
     * 根据运单信息来检查是否能够验货,不能则提示对应信息
     * @return 返回是否能够验货
     */
    private boolean checkCanInspect(){
        // The departed check comes before the bill check. It can therefore block even when billDto
        // is null, and it shows its own dialog before returning false.
        if (status==30){
            ///当前状态为已发车,不能进行验货
            FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
            builder.setMessage("无法进行验货 ");
            builder.setTitle("已发车");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return false;
        }else if (billDto!=null&&billDto.getExamineState().intValue()==1){//运单已验货,不需要重复验货
            FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
            builder.setMessage("该运单已验货,不能重复验货!");
            builder.setTitle("已验货");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return false;
        }else {
            return true;
        }
    }

    /**
     * 验货结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request 17 whatever the resultCode, so the pager is redrawn and the cached
        // inspection is submitted even when the user backed out. onResume then reloads the detail.
        if (requestCode==17){
            pagerAdapter.notifyDataSetChanged();
            presenter.submitCachedInspect();
        }
    }

    /**
     * 运单详情加载回调
     */
    @Override
    public void showDetail(BillInCarriagePlanDto billDto) {
        // The cached inspection is submitted before the new bill is stored. The fragment gets the
        // bill before the text rows are bound.
        presenter.submitCachedInspect();
        this.billDto = billDto;
        detailFragment.showPackages(billDto);
        bindBillInfo();
    }

    public void initViewPager(){
        // One page only. getItem always returns the same detailFragment, so the detail shown is
        // the one fed by showDetail.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return detailFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }


    /**
     * 回退成功回调
     */
    @Override
    public void showRollBackSuccess() {
        // The dialog's confirm button closes the page, because the waybill is no longer in this
        // plan.
        FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
        builder.setMessage("该运单已成功卸载!");
        builder.setTitle("卸载成功");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * 发车成功回调
     */
    @Override
    public void showSendCarSuccess() {
        // A successful departure reloads the detail, so the page shows the bill's new state
        // through showDetail.
        presenter.requestBillDetail();
    }

    @Override
    public void showError(String msg) {
        toast(msg,Toast.LENGTH_LONG);
    }

    /**
     * 绑定运单信息
     */
    private void bindBillInfo() {
        // Each optional text field below shows its parent RelativeLayout row when the value is
        // non-empty and hides the row otherwise. A reload therefore resets rows left over from an
        // earlier bill.
        transbillCodeView.setText(billDto.getTransbillCode());
        // 车位号
        if (!TextUtils.isEmpty(billDto.getParkingSpaceNum())) {
            parkingSpaceView.setText(billDto.getParkingSpaceNum());
            ((RelativeLayout) parkingSpaceView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) parkingSpaceView.getParent()).setVisibility(View.GONE);
        }
        // 合作商
        if (!TextUtils.isEmpty(billDto.getVicePartnerName())) {
            partnerNameView.setText(billDto.getVicePartnerName());
            ((RelativeLayout) partnerNameView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) partnerNameView.getParent()).setVisibility(View.GONE);
        }
        //收件人姓名
        if (!TextUtils.isEmpty(billDto.getReceiverName())) {
            receiverNameView.setText(billDto.getReceiverName());
            ((RelativeLayout) receiverNameView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) receiverNameView.getParent()).setVisibility(View.GONE);
        }
        //收件人电话
        if (!TextUtils.isEmpty(billDto.getReceiverMobile())) {
            receiverMobileView.setText(billDto.getReceiverMobile());
            ((RelativeLayout) receiverMobileView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) receiverMobileView.getParent()).setVisibility(View.GONE);
        }
        //始发现场
        if (!TextUtils.isEmpty(billDto.getStartSiteName())) {
            startSiteNameView.setText(billDto.getStartSiteName());
            ((RelativeLayout) startSiteNameView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) startSiteNameView.getParent()).setVisibility(View.GONE);
        }
        //目的地址
        if (!TextUtils.isEmpty(billDto.getDestAddress())) {
            destAddressView.setText(billDto.getDestAddress());
            ((RelativeLayout) destAddressView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) destAddressView.getParent()).setVisibility(View.GONE);
        }

        //现场地址
        if (!TextUtils.isEmpty(billDto.getSiteAddress())){
            siteAddressView.setText(billDto.getSiteAddress());
            ((RelativeLayout)siteAddressView.getParent()).setVisibility(View.VISIBLE);
        }else {
            ((RelativeLayout)siteAddressView.getParent()).setVisibility(View.GONE);
        }
        //站点联系人
        if (!TextUtils.isEmpty(billDto.getSiteContacterName())){
            siteContacterNameView.setText(billDto.getSiteContacterName());
            ((RelativeLayout)siteContacterNameView.getParent()).setVisibility(View.VISIBLE);
        }else {
            ((RelativeLayout)siteContacterNameView.getParent()).setVisibility(View.GONE);
        }
        //站点联系电话
        if (!TextUtils.isEmpty(billDto.getSiteContacterMobile())){
            siteContacterMobileView.setText(billDto.getSiteContacterMobile());
            ((RelativeLayout)siteContacterMobileView.getParent()).setVisibility(View.VISIBLE);
        }else {
            ((RelativeLayout)siteContacterMobileView.getParent()).setVisibility(View.GONE);
        }

        //包裹数量
        packageAmountView.setText(billDto.getPackageAmount()+"个");
        //代收款
        if (billDto.getAmountReceivable()!=null){
            amountReceivableView.setText(""+ billDto.getAmountReceivable());
            ((RelativeLayout) amountReceivableView.getParent()).setVisibility(View.VISIBLE);
        }else {
            ((RelativeLayout) amountReceivableView.getParent()).setVisibility(View.GONE);
        }
        //其他非空字段
        bindOptionalFields();
        //验货状态
        if (billDto.getExamineState().intValue()==1){
            examineStateView.setText("已验货");
        }else if (billDto.getExamineState().intValue()==2){
            examineStateView.setText("未验货");
        }

        //送货状态
        if (billDto.getTransbillState().intValue() == 0) { //未妥投
            deliveryStatusView.setText(R.string.undelivery);

        } else if (billDto.getTransbillState().intValue() == 10) { //已妥投
            deliveryStatusView.setText(R.string.delivery);

        } else if (billDto.getTransbillState().intValue() == 20) { //驳回
            deliveryStatusView.setText(R.string.reject);
        } else if (billDto.getTransbillState().intValue() == 30) { //二次配送
            deliveryStatusView.setText(R.string.retry);
        }

        //送货要求
        if (!TextUtils.isEmpty(billDto.getReserveRemark())){
            deliveryRequireLayout.setVisibility(View.VISIBLE);
        }else {
            deliveryRequireLayout.setVisibility(View.GONE);
        }

        //ctob订单状态
        if (billDto.getRealOperateFlag()!=null&&billDto.getRealOperateFlag()==3){
            ctobStatusView.setVisibility(View.VISIBLE);
        }else {
            ((RelativeLayout)siteContacterNameView.getParent()).setVisibility(View.GONE);
            ((RelativeLayout)siteContacterMobileView.getParent()).setVisibility(View.GONE);
            ((RelativeLayout)siteAddressView.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * 绑定非空字段
     */
    private void bindOptionalFields(){
        //温层
        if (StringUtil.isBlank(billDto.getTemperatureLayerName())) {
            ((RelativeLayout) temperatureLayerView.getParent()).setVisibility(View.GONE);
        } else {
            temperatureLayerView.setText(billDto.getTemperatureLayerName());
            ((RelativeLayout) temperatureLayerView.getParent()).setVisibility(View.VISIBLE);
        }
        // 发货方
        if (StringUtil.isBlank(billDto.getShipperName())) {
            ((RelativeLayout) shipperNameView.getParent()).setVisibility(View.GONE);
        } else {
            shipperNameView.setText(billDto.getShipperName());
            ((RelativeLayout) shipperNameView.getParent()).setVisibility(View.VISIBLE);
        }
        //期望上门时间/期望送货时间
        if (billDto.getReserveBeginTime()!=null&&billDto.getReserveEndTime()!=null){
            requireTimeView.setText(dateFormat.format(billDto.getReserveBeginTime())+"\n至 "+
                    dateFormat.format(billDto.getReserveEndTime()));
        }else {
            if (billDto.getRequireArriveTime()==null){
                requireTimeView.setText("—\n至 ");
            }else {
                requireTimeView.setText(dateFormat.format(billDto.getRequireArriveTime())+"\n至 ");
            }
            if (billDto.getRequireDeliveryTime()==null){
                requireTimeView.append("—");
            }else {
                requireTimeView.append(dateFormat.format(billDto.getRequireDeliveryTime()));
            }
        }

        // Special need 6 also shows the warehouse reservation code and time rows, with "—" for a
        // blank code or a null time. Without it, both rows are hidden.
        if (hasSpecialNeed(special6Code)) {
            special6View.setVisibility(View.VISIBLE);
            ((View) reservationCodeView.getParent()).setVisibility(View.VISIBLE);
            ((View) reservationTimeView.getParent()).setVisibility(View.VISIBLE);
            if (StringUtil.isBlank(billDto.getWarehouseReservationCode())) {
                reservationCodeView.setText("—");
            } else {
                reservationCodeView.setText(billDto.getWarehouseReservationCode());
            }
            if (billDto.getWarehouseReservationTime() == null) {
                reservationTimeView.setText("—");
            } else {
                reservationTimeView.setText(dateFormat.format(billDto.getWarehouseReservationTime()));
            }
        } else {
            special6View.setVisibility(View.GONE);
            ((View) reservationCodeView.getParent()).setVisibility(View.GONE);
            ((View) reservationTimeView.getParent()).setVisibility(View.GONE);
        }

        if (hasSpecialNeed(special7Code)) {
            special7View.setVisibility(View.VISIBLE);
        } else {
            special7View.setVisibility(View.GONE);
        }

        // Index 3 is the 4th character, e.g. "ab3x" gives '3', which is in "134", so the label is
        // shown. A character outside the set hides it.
        if (TextUtils.isEmpty(billDto.getWaybillSign()) || billDto.getWaybillSign().length() < 4) {
            special134View.setVisibility(View.GONE);
        } else if (special134Code.indexOf(billDto.getWaybillSign().substring(3, 4)) != -1) {
            special134View.setVisibility(View.VISIBLE);
        } else {
            special134View.setVisibility(View.GONE);
        }
    }

    /**
     * Splits specialNeeds on commas and compares whole entries without trimming. For example,
     * "6,134" matches "134" but not "13", and "6, 7" does not match "7" because the entry is " 7".
     * A blank value matches nothing.
     */
    private boolean hasSpecialNeed(String code) {
        if (StringUtil.isBlank(billDto.getSpecialNeeds())){
            return false;
        }
        String [] needArray = billDto.getSpecialNeeds().split(",");
        for (String need:needArray){
            if (need.equals(code)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate and each return from the
        // inspect or abnormal-registration screens. The page is therefore always redrawn from
        // fresh data.
        presenter.requestBillDetail(); //重新加载详情
    }

    /**
     * 录入包裹箱数量dialog
     */
    private void showBoxCountDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.recyclingbox_dialog_layout, null, false);
        // A custom dialog layout holds the count field and its own confirm and cancel views. Those
        // views handle dismissing the dialog instead of the builder's buttons.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        final TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        final TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        final EditText countView = (EditText) view.findViewById(R.id.et_count);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty text, non-integer text and values beyond int range are rejected here,
                // before Integer.valueOf parses the count.
                if (TextUtils.isEmpty(countView.getText()) || !isValidCount(countView.getText().toString())) {
                    Toast.makeText(OrderInCarriagePlanDetailActivity.this, "请输入正确的清流箱数量！", Toast.LENGTH_SHORT).show();
                    // Returning here keeps the dialog open so the count can be corrected.
                    return;
                } else {
                    alertDialog.dismiss();
                }



                Integer number = Integer.valueOf(countView.getText().toString());

                // The count is stored under carriagePlanCode + "_" + transbillCode. For plan code
                // A and bill code B, the key is "A_B" with value 12 when "12" is entered. The
                // count is stored before the inspection is submitted.
                DriverInspectSpfs.getInstance(OrderInCarriagePlanDetailActivity.this).addBoxNumber(billDto.getCarriagePlanCode()+"_"+billDto.getTransbillCode(),number);



                //验货提交
                presenter.submitInspectWithoutCodes();

            }
        });

        alertDialog.show();
    }

    /**
     * Accepts exactly what Integer.valueOf accepts. For example, "12" and "-3" are accepted, and
     * "abc" is rejected.
     */
    private boolean isValidCount(String text) {
        try {
            Integer.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
