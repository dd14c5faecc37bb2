/*
 * Shows a single transport bill and lets the driver sign for only part of its goods, then print
 * the handover sheet or register an exception. The bill is loaded from the server by transbill and
 * carriage plan code. refreshBillView then sets the status badge, both buttons and the three
 * counters according to the bill state. Before signing, calculateAmounts totals the SKU list from
 * the intent together with per-SKU receipts cached in HalfReceiveSpfs, and writes the result into
 * deliveryReceipt. Confirming either submits that receipt or passes it to
 * OrderSignReturnAndUploadActivity. Every server reply comes back through onSuccessCallBack and is
 * routed by the suffix of its tag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.B2BHalfReceiveTransBillPrintEntity;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryGoodsDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.SkuDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.request.B2BJobHalfReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.spfs.HalfReceiveSpfs;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.OrderInCarriagePlanResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view.CarriagePlanDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.view.AbnormalRegistrationActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.print.B2BHalfReceiveTransBillPrintLabel;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.printlib.printer.PrintHelper;
import com.jd.mrd.printlib.printer.SimplePrintCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity passes itself as both context and callback listener to the request controls, so
 * their results come back through onSuccessCallBack below.
 */
public class OrderDetailPartSignActivity extends BaseActivity {

    private String carriagePlanCode;

    private String transbillCode;

    private String scheduleBillCode;

    /**
     * Only the character at index 32 is read, to decide whether confirming opens the
     * return-and-upload screen.
     */
    private String waybillSign; // 运单标位

    /**
     * Holds comma-separated codes that hasSpecialNeed matches as exact tokens.
     */
    private String specialNeeds; // 特殊要求标识

    private LinearLayout backButtonLayout;

    private TextView transbillStateView;

    private Button firstOperateButton;

    private Button secondOperateButton;

    private TextView transbillInfoView;

    private TextView goodsAmountView;

    private TextView deliveryGoodsAmountView;

    private TextView rejectGoodsAmountView;

    /**
     * Stays null until the first detail response arrives; goBack checks for that, and
     * refreshBillView is only called once it is set.
     */
    private BillInCarriagePlanDto billInCarriagePlan;

    private HalfReceiveSpfs halfReceiveSpfs;

    /**
     * Read from the intent; calculateAmounts iterates it on every refresh in state 0 or 35.
     */
    private List<SkuDto> skuDtoList;

    private int totalGoodsCount;

    private int totalDeliveryGoodsAmount;

    private int totalRejectGoodsAmount;

    /**
     * One receipt object per screen. initData sets its codes and time, and each calculateAmounts
     * replaces its goods details and totals; commitReceipt submits it, or it is sent as an extra.
     */
    DeliveryReceiptDto deliveryReceipt = new DeliveryReceiptDto();

    /**
     * Filled from the print-data response and read by printTransbill.
     */
    DeliveryReceiptDto fetchedReceipt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_activity_order_detail_part_sign);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("明细部分签收");

        transbillStateView = (TextView) findViewById(R.id.tv_transbill_state);
        transbillInfoView = (TextView) findViewById(R.id.tv_transbill_info);
        goodsAmountView = (TextView) findViewById(R.id.tv_goods_amount);
        deliveryGoodsAmountView = (TextView) findViewById(R.id.tv_delivery_goods_amount);
        rejectGoodsAmountView = (TextView) findViewById(R.id.tv_reject_goods_amount);

        firstOperateButton = (Button) findViewById(R.id.btn_ope1);
        secondOperateButton = (Button) findViewById(R.id.btn_ope2);

        backButtonLayout = (LinearLayout) findViewById(com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        halfReceiveSpfs = HalfReceiveSpfs.getInstance(this);

        Intent intent = getIntent();
        carriagePlanCode = intent.getStringExtra("carriagePlanCode");
        transbillCode = intent.getStringExtra("transbillCode");
        scheduleBillCode = intent.getStringExtra("mScheduleBillCode");
        waybillSign = intent.getStringExtra("mWayBillSign");
        specialNeeds = intent.getStringExtra("mSpecialNeeds");

        deliveryReceipt.setTransbillCode(transbillCode);
        deliveryReceipt.setScheduleBillCode(scheduleBillCode);
        // The operate time is taken when the screen opens, so a later submit carries that time
        // rather than the moment of confirmation.
        deliveryReceipt.setOperateTime(new Date());

        skuDtoList = (List<SkuDto>) intent.getSerializableExtra("skuDtoList");

        // The view is filled only when the asynchronous response reaches onSuccessCallBack.
        requestBillDetail();
    }

    /**
     * 重新统计商品数，拒收数，实签数
     */
    private void calculateAmounts() {
        // Totals are reset first because this runs again after each reload; without the reset the
        // counts would add up across refreshes.
        totalGoodsCount = 0;
        totalRejectGoodsAmount = 0;
        totalDeliveryGoodsAmount = 0;
        List<DeliveryGoodsDetailDto> deliveryGoodsDetailDtos = new ArrayList<>();
        // Example: two SKUs with goodCount 3 and 2, where only the first has a cached receipt (2
        // delivered, 1 rejected), give 5 goods, 2 delivered and 1 rejected. An uncached SKU adds
        // only to the goods count.
        for (SkuDto skuDto : skuDtoList) {
            totalGoodsCount += skuDto.getGoodCount();
            String receiptJson = "";
            // Code type 1 looks up the cache by SN code and type 2 by SKU code; any other type
            // keeps the empty string and is skipped below.
            if (skuDto.getCodeType() == 1) {
                receiptJson = halfReceiveSpfs.get(skuDto.getSnCode());
            } else if (skuDto.getCodeType() == 2) {
                receiptJson = halfReceiveSpfs.get(skuDto.getSkuCode());
            }
            if (StringUtil.isBlank(receiptJson)) {
                continue;
            }
            // Each cached value is a DeliveryReceiptDto in JSON form; the goods details of all of
            // them are joined into one list.
            DeliveryReceiptDto receipt = JSON.parseObject(receiptJson, DeliveryReceiptDto.class);
            totalRejectGoodsAmount += receipt.getRejectGoodsAmount();
            totalDeliveryGoodsAmount += receipt.getDeliveryGoodsAmount();
            deliveryGoodsDetailDtos.addAll(receipt.getGoodsDetails());
        }
        deliveryReceipt.setGoodsDetails(deliveryGoodsDetailDtos);
        deliveryReceipt.setDeliveryGoodsAmount(totalDeliveryGoodsAmount);
        deliveryReceipt.setRejectGoodsAmount(totalRejectGoodsAmount);
        goodsAmountView.setText(String.valueOf(totalGoodsCount));
        deliveryGoodsAmountView.setText(String.valueOf(totalDeliveryGoodsAmount));
        rejectGoodsAmountView.setText(String.valueOf(totalRejectGoodsAmount));
    }


    @Override
    public void setListener() {
        firstOperateButton.setOnClickListener(this);
        secondOperateButton.setOnClickListener(this);
        backButtonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The buttons carry no tag until refreshBillView runs, so taps made before the detail
        // response arrives are ignored.
        if ((v.getId() == R.id.btn_ope1 || v.getId() == R.id.btn_ope2) && v.getTag() == null) {
            return;
        }
        if (v.getId() == R.id.btn_ope1) {
            // Tag 1 is set for states 0 and 35, and tag 2 for state 40.
            if ((Integer) v.getTag() == 1) {
                // 返回上一步
                finish();
            } else {
                // 获取交接单数据并打印
                rollbackReceipt();
            }

        } else if (v.getId() == R.id.btn_ope2) {
            if ((Integer) v.getTag() == 1) {
                // Because && binds tighter than ||, this is true either when the sign is longer
                // than 32 characters and has "6" at index 32, or when "10" is one of the special
                // needs.
                if (waybillSign != null && waybillSign.length() > 32 &&
                        waybillSign.substring(32, 33).equals("6") || hasSpecialNeed("10")) {

                    Intent intent = new Intent(this, OrderSignReturnAndUploadActivity.class);
                    intent.putExtra("doCommitTag", 1);
                    intent.putExtra("mWayBillSign", waybillSign);
                    intent.putExtra("mSpecialNeeds", specialNeeds);
                    intent.putExtra("transBillCode", transbillCode);
                    intent.putExtra("mDeliveryReceiptDto", deliveryReceipt);
                    // The receipt travels as an extra. onActivityResult reloads the bill on
                    // RESULT_OK without checking request code 7.
                    startActivityForResult(intent, 7);
                } else {
                    // Only the positive button submits; cancelling just closes the dialog and
                    // leaves the receipt unsent.
                    CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(OrderDetailPartSignActivity.this).setMessage("是否确认签收？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            commitReceipt();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }


            } else {
                // 异常登记
                Intent intent = new Intent(this, AbnormalRegistrationActivity.class);
                intent.putExtra("transbillCode", transbillCode);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.lv_bar_titel_back) {

            goBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from any started activity triggers a fresh detail request, which
        // then refreshes the view.
        if (resultCode == RESULT_OK) {
            requestBillDetail();
        }
    }
    /**
     * Tokens must match exactly and are not trimmed: "3,10" matches "10", while "3, 10" and "100"
     * do not.
     */
    private boolean hasSpecialNeed(String need){
        if(StringUtil.isBlank(specialNeeds)){
            return false;
        }
        String[] needs = specialNeeds.split(",");
        for(String n:needs){
            if(n.equals(need))
                return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same path as the title-bar back button and is reported
        // as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回：已半收时跳转到运输计划详情
     */
    private void goBack() {
        // In state 40 the carriage plan detail screen is opened with the plan code before this one
        // closes; if the bill has not loaded yet, the screen simply closes.
        if (billInCarriagePlan != null && billInCarriagePlan.getTransbillState() == 40) {
            Intent i = new Intent();
            i.setClass(this, CarriagePlanDetailActivity.class);
            i.putExtra("carriagePlanCode", carriagePlanCode);
            startActivity(i);
            finish();

        } else {
            finish();
        }
    }

    /**
     * 提交半收操作
     */
    private void commitReceipt() {
        B2BJobHalfReceiveSendRequestControl.doDeliveryReceipt(this, this, deliveryReceipt);
    }


    @Override
    public <T> void onSuccessCallBack(T t, String tag) {

        super.onSuccessCallBack(t, tag);
        JDLog.log(TAG, "========onSuccessCallBack==========" + "tag:" + tag + "===data:" + t);
        // Request tags are compared by suffix, so a prefix added by the request layer does not
        // matter.
        if (tag.endsWith("getOneOrderBillDetails")) {
            OrderInCarriagePlanResponseDto dataTmp = (OrderInCarriagePlanResponseDto) t;
            if (dataTmp != null && dataTmp.getData() != null) {
                billInCarriagePlan = dataTmp.getData();

                refreshBillView();
            }
        } else if (tag.endsWith("doDeliveryReceipt")) {
            CommonDto dto = (CommonDto) t;
            // Only code 1 is treated as success; any other code leaves the screen as it is and
            // shows nothing from here.
            if (dto.getCode() == 1) {
                halfReceiveSpfs.clear2();
                toast("签收成功", Toast.LENGTH_SHORT);
                // The bill is updated locally instead of being fetched again, so refreshBillView
                // switches to the state-40 layout using the totals just submitted.
                updateBillAfterReceipt();
                refreshBillView();
            }
        } else if (tag.endsWith("getDeliveryReceiptByTransbillCodeObj")) {
            CommonDto dto = (CommonDto) t;
            try {
                // The data string is parsed as a receipt. A parse exception is caught and shown as
                // a toast instead of ending the activity.
                fetchedReceipt = JSON.parseObject(dto.getData(), DeliveryReceiptDto.class);
                if (fetchedReceipt != null) {
                    printTransbill();
                } else {
                    toast("获取打印数据未空", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                toast("数据转换异常,请重试", Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }
    }

    private void updateBillAfterReceipt() {
        // The stored state name comes from a string resource, but refreshBillView shows fixed text
        // for state 40.
        billInCarriagePlan.setTransbillState(40);
        billInCarriagePlan.setTransbillStateName(getResources().getString(R.string.fleet_half_receive));
        billInCarriagePlan.setDeliveryGoodsAmount(deliveryReceipt.getDeliveryGoodsAmount());
        billInCarriagePlan.setRejectGoodsAmount(deliveryReceipt.getRejectGoodsAmount());
    }

    /**
     * 根据运单号获取签收记录，用于打印交接单
     */
    private void rollbackReceipt() {
        // This is reached only through tag 2, which is set after the bill has loaded, so
        // billInCarriagePlan is non-null here.
        B2BJobHalfReceiveSendRequestControl.getDeliveryReceiptByTransbillCode(this, this, billInCarriagePlan.getTransbillCode());
    }

    /**
     * 刷新界面显示
     */
    private void refreshBillView() {
        // States other than 0, 35 and 40 leave the badge, buttons and counters untouched; only the
        // info text below is updated.
        if (billInCarriagePlan.getTransbillState() == 0 || billInCarriagePlan.getTransbillState() == 35) {
            transbillStateView.setText(billInCarriagePlan.getTransbillStateName());
            transbillStateView.setBackgroundResource(R.drawable.fleet_order_undelivery_shape);
            transbillStateView.setTextColor(getResources().getColor(R.color.color_red));
            firstOperateButton.setText("上一步");
            firstOperateButton.setTag(1);
            secondOperateButton.setText("确认签收");
            secondOperateButton.setTag(1);
            // Counters in the unsigned states come from the local cache, not from the server bill.
            calculateAmounts();
        } else if (billInCarriagePlan.getTransbillState() == 40) {
            transbillStateView.setText("明细半收");
            transbillStateView.setBackgroundResource(R.drawable.fleet_4dp_radius_green_shape);
            transbillStateView.setTextColor(getResources().getColor(R.color.delivery_green_bg_color));
            firstOperateButton.setText("打印交接单");
            firstOperateButton.setTag(2);
            secondOperateButton.setText("异常登记");
            secondOperateButton.setTag(2);
            // The goods total is rebuilt from the server figures: 4 delivered and 1 rejected show
            // 5.
            goodsAmountView.setText(String.valueOf(billInCarriagePlan.getDeliveryGoodsAmount() + billInCarriagePlan.getRejectGoodsAmount()));
            deliveryGoodsAmountView.setText(String.valueOf(billInCarriagePlan.getDeliveryGoodsAmount()));
            rejectGoodsAmountView.setText(String.valueOf(billInCarriagePlan.getRejectGoodsAmount()));
        }
        // Blank receiver fields become empty lines, so the text always has four lines.
        transbillInfoView.setText(billInCarriagePlan.getTransbillCode()
                + "\n" + (StringUtil.isBlank(billInCarriagePlan.getReceiverName()) ? "" : billInCarriagePlan.getReceiverName())
                + "\n" + (StringUtil.isBlank(billInCarriagePlan.getReceiverMobile()) ? "" : billInCarriagePlan.getReceiverMobile())
                + "\n" + (StringUtil.isBlank(billInCarriagePlan.getDestAddress()) ? "" : billInCarriagePlan.getDestAddress()));
    }

    /**
     * 根据运单号获取详情
     */
    public void requestBillDetail() {
        // The request is keyed by both transbill code and carriage plan code taken from the
        // intent.
        BillInCarriagePlanDto billInCarriagePlanDto = new BillInCarriagePlanDto();
        billInCarriagePlanDto.setTransbillCode(transbillCode);

        billInCarriagePlanDto.setCarriagePlanCode(carriagePlanCode);
        DeliveryFleetSendRequestControl.getBillInCarriagePlanDetailByDriver(this, this, billInCarriagePlanDto);
    }

    private void printTransbill() {
        // If the printer check fails, nothing is printed and this method shows no message of its
        // own.
        if (!PrintHelper.checkPrinter(this)) {
            return;
        }
        // The fetched receipt is wrapped as a single-entry list, which is the form
        // PrintHelper.print takes.
        B2BHalfReceiveTransBillPrintEntity transBillPrintEntity = new B2BHalfReceiveTransBillPrintEntity(fetchedReceipt);
        List<B2BHalfReceiveTransBillPrintEntity> data = new ArrayList<B2BHalfReceiveTransBillPrintEntity>();
        data.add(transBillPrintEntity);

        PrintHelper.print(this, new B2BHalfReceiveTransBillPrintLabel(), data, new SimplePrintCallback() {
            @Override
            public void onPrintSuccess() {
                // 打印成功
                toast("打印成功", Toast.LENGTH_SHORT);
            }

            @Override
            public void onPrintFailure(String message, int th) {
                // The printer's message is added to the toast so the driver can see why printing
                // failed.
                toast("打印失败 - " + message, Toast.LENGTH_SHORT);
            }
        });
    }
}
