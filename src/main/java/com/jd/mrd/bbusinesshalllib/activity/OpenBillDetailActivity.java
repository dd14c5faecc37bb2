/*
 * Shows an existing waybill order for review, editing, pickup ("collect") and cancellation, on top
 * of the OpenBillActivity form. After start-up it fetches the full order, merges it into
 * mReceiveOrderDto, refreshes the form and checks the client's contract. Every network answer
 * comes back through onSuccessCallBack, which picks a branch by the ending of the method name.
 * Pickup runs as a chain through those branches: fetch the transbill, then either hand off on a
 * PDA or get the freight price, take cash or QR payment, and complete the receive. Cancelling and
 * a PDA hand-off return their data to the caller as an activity result, so those paths need the
 * screen to be started for a result.
 */
package com.jd.mrd.bbusinesshalllib.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.activity.packing.PackingListEnteringActivity;
import com.jd.mrd.bbusinesshalllib.bean.BWValidDto;
import com.jd.mrd.bbusinesshalllib.bean.BWValidParamDto;
import com.jd.mrd.bbusinesshalllib.bean.BasicDictDto;
import com.jd.mrd.bbusinesshalllib.bean.CancelReceiveBill;
import com.jd.mrd.bbusinesshalllib.bean.CashConfirmedDto;
import com.jd.mrd.bbusinesshalllib.bean.CashPayInfoDto;
import com.jd.mrd.bbusinesshalllib.bean.ChoiceEntity;
import com.jd.mrd.bbusinesshalllib.bean.FreightDetailDto;
import com.jd.mrd.bbusinesshalllib.bean.LwbB2bBoxItemDto;
import com.jd.mrd.bbusinesshalllib.bean.PackingMessDto;
import com.jd.mrd.bbusinesshalllib.bean.PayDto;
import com.jd.mrd.bbusinesshalllib.bean.PriceQueryDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillOperateDto;
import com.jd.mrd.bbusinesshalllib.dialog.ChoiceDialog;
import com.jd.mrd.bbusinesshalllib.dialog.CommitOperationDialog;
import com.jd.mrd.bbusinesshalllib.dialog.JDDialogInferface;
import com.jd.mrd.bbusinesshalllib.dialog.PayDetailChoiceDialog;
import com.jd.mrd.bbusinesshalllib.utils.Arith;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;
import com.jd.mrd.bbusinesshalllib.utils.ObjectItemTranslateUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class OpenBillDetailActivity extends OpenBillActivity {

    private Button btnModification;
    private Button btnCollect;
    private Button btnCancel;
    private LinearLayout llModification;

    /**
     * Confirmation text for cash collection; the %.2f placeholder is filled in doCashPay with the
     * amount rounded to two decimals.
     */
    private String cashContent = "是否确认现金收款？\n待收金额：%.2f  元";

    /**
     * Copied from the order in saveIntent; onBackPressed uses it to pick between a plain finish
     * and a return to the history screen.
     */
    private boolean isJump;

    private ChoiceDialog choiceDialog;

    private boolean isCancle;

    /**
     * Receive job code of the order; when non-empty, the PDA branch returns a result instead of
     * opening the reflected activity, and receiveRequest sends it with the source cleared.
     */
    private String receiveJobCode;

    /**
     * Cancel reasons from the getDictCancelTypeTag callback; cancleRequest refuses to open the
     * reason dialog while this list is empty.
     */
    protected List<BasicDictDto> mCancelDictDtos = new ArrayList<>();

    /**
     * Selectable entries built from mCancelDictDtos, one for each reason whose dict code is
     * non-empty; the callback only appends to it.
     */
    private List<ChoiceEntity> cancelList = new ArrayList<>();

    private PayDetailChoiceDialog payDetailChoiceDialog;

    /**
     * Built in the getFreightDetailByParam callback; the cash and QR payment paths read it, so
     * they only work after a price query has succeeded.
     */
    private PayDto payDto;

    /**
     * Hyphen-joined packing type names; getAllVolume counts an item only when its type name occurs
     * as a substring of this text.
     */
    private String allVolumeTypeNameStr = "纸箱-木架-木箱-其他体积";

    /**
     * Parsed in the getReceiveTransbillByTransbillCode callback; doQRCodePay takes its receive job
     * code from here.
     */
    private ReceiveTransbillDto receiveTransbillDto;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setBarTitel("开单详情");

        // The detail screen hides the history link, the inherited submit row and the reserve order
        // number field, and uses the three buttons bound below instead.
        findViewById(R.id.tv_bill_history).setVisibility(View.GONE);

        btnModification = findViewById(R.id.btn_modification);
        btnCollect = findViewById(R.id.btn_collect);
        btnCancel = findViewById(R.id.btn_cancel);

        llModification = findViewById(R.id.ll_modification);

        rlSubmit.setVisibility(View.GONE);

        findViewById(R.id.et_reserve_ordernum).setVisibility(View.GONE);
    }

    /**
     * Opens the detail screen without expecting a result. The order is marked as coming from a
     * list, on the caller's own object, before it is parcelled, so back navigation simply
     * finishes. The three strings and the flag travel as plain extras next to the parcelled order.
     */
    public static void startActivity(Activity activity, ReceiveOrderDto dto, String requestControlInter, String reflectActivity, boolean isPDA) {
        Intent intent = new Intent(activity, OpenBillDetailActivity.class);
        Bundle bl = new Bundle();
        dto.setJumpList(true);
        bl.putString("requestControlInter", requestControlInter);
        bl.putString("reflectActivity", reflectActivity);
        bl.putBoolean("isPDA", isPDA);
        intent.putExtras(bl);
        intent.putExtra("intent_parcel_receive", dto);
        activity.startActivity(intent);
    }

    /**
     * Same as startActivity, but started for a result, so the cancel and PDA paths can send their
     * data back to the caller under requestCode.
     */
    public static void startActivityForResult(Activity activity, ReceiveOrderDto dto, String requestControlInter, String reflectActivity, boolean isPDA, int requestCode) {
        Intent intent = new Intent(activity, OpenBillDetailActivity.class);
        Bundle bl = new Bundle();
        dto.setJumpList(true);
        bl.putString("requestControlInter", requestControlInter);
        bl.putString("reflectActivity", reflectActivity);
        bl.putBoolean("isPDA", isPDA);
        intent.putExtras(bl);
        intent.putExtra("intent_parcel_receive", dto);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order is requested after a 500 ms delay; the response is merged in the
        // getEclpOrderByWaybillParam branch of onSuccessCallBack.
        super.initData(savedInstanceState);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mNetInter.getEclpOrderByWaybillParam(OpenBillDetailActivity.this, OpenBillDetailActivity.this, mReceiveOrderDto);
            }
        }, 500);

        StatService.trackCustomKVEvent(this, "order detail", null);

    }

    @Override
    public void saveIntent() {
        super.saveIntent();

        mReceiveOrderDto = getIntent().getParcelableExtra("intent_parcel_receive");

        // Without a parcelled order nothing on this screen can work, so the activity closes at
        // once and the later fields stay unset.
        if (mReceiveOrderDto == null) {
            finish();
            return;
        }

        isJump = mReceiveOrderDto.isJumpList();

        isCancle = mReceiveOrderDto.isCancle();

        receiveJobCode = mReceiveOrderDto.getReceiveJobCode();

        // The sender block stays read-only on the detail screen; the getEclpOrderByWaybillParam
        // callback sets this again after replacing the order.
        mReceiveOrderDto.setEditSender(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbusinesshalllib_open_bill_detail_activity_layout;
    }

    @Override
    public void setListener() {
        super.setListener();

        btnModification.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The title-bar back button returns early and skips super.onClick; every other click also
        // reaches the parent handler after the branch below.
        if (v.getId() == R.id.lv_bar_title_back) {
            onBackPressed();
            return;

        } else if (v.getId() == R.id.btn_modification) {
            // Editing sends the current order to updateReceiveOrder; its callback then loads the
            // order again so the form shows the saved state.
            if (validReceived()) {
                dialogUtil.alert("是否确认修改信息", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatService.trackCustomKVEvent(OpenBillDetailActivity.this, "verify modifie", null);
                        mNetInter.updateReceiveOrder(OpenBillDetailActivity.this, OpenBillDetailActivity.this, mReceiveOrderDto);
                    }
                }, null);
            }

        } else if (v.getId() == R.id.btn_collect) {
            // Pickup needs both a valid form and, where needed, packing details; after
            // confirmation the chain starts with getOnderInfo.
            if (validReceived() && isPackingReady()) {
                dialogUtil.alert("是否确认揽收", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getOnderInfo();
                    }
                }, null);
            }

        } else if (v.getId() == R.id.bt_cash_pay) {
            StatService.trackCustomKVEvent(this, "cash pay", null);
            // Cash and QR clicks come from the payment choice dialog; the dialog is closed after
            // the request or the new screen has been started.
            requestCashPay();
            if (payDetailChoiceDialog != null) payDetailChoiceDialog.closeDialog();

        } else if (v.getId() == R.id.bt_qrcode_pay) {
            StatService.trackCustomKVEvent(this, "two-dimension code pay", null);
            doQRCodePay();
            if (payDetailChoiceDialog != null) payDetailChoiceDialog.closeDialog();

        } else if (v.getId() == R.id.btn_cancel) {
            cancleRequest();
        }
        super.onClick(v);
    }

    /**
     * Decides whether pickup may go on as far as packing goes. Package service 0 passes. Package
     * service 1 with fcFlag 2 and no box items shows a dialog (enter details or go back to edit)
     * and blocks. Every other combination passes, including other service values.
     */
    private boolean isPackingReady(){
        if (mReceiveOrderDto.getPackageServiceOn() == 0)
            return true;

        if (mReceiveOrderDto.getPackageServiceOn() == 1 && mReceiveOrderDto.getFcFlag() == 2 &&
                (mReceiveOrderDto.getLwbB2bBoxItems() == null || mReceiveOrderDto.getLwbB2bBoxItems().size() == 0)){
            Dialog dialog = new CommitOperationDialog.Builder(this)
                    .setMsg("该运单需要录入包装耗材明细")
                    .setPositiveButton("录入明细", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jumpToPackingActivity();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("修改运单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
            return false;
        }
        return true;
    }

    private void jumpToPackingActivity() {
        Intent intent = new Intent(this, PackingListEnteringActivity.class);
        intent.putExtra("intent_parcel_receive", mReceiveOrderDto);
        // Request code 8198 is matched in onActivityResult, which takes the entered packing list
        // and volumes back into the order.
        startActivityForResult(intent, 8198);
    }

    private void doQRCodePay() {
        Intent intent = new Intent(this, QRCodePayActivity.class);
        // Needs receiveTransbillDto and payDto from earlier callbacks; request code 8196 closes
        // this screen when the payment screen returns RESULT_OK.
        payDto.setReceiveJobCode(receiveTransbillDto.getReceiveJobCode());
        intent.putExtra("intent_parcel_pay", payDto);
        startActivityForResult(intent, 8196);
    }

    private void doCashPay(double totalMoney) {
        // For example, a totalMoney of 12.5 is shown as 12.50 in the prompt. The amount is stored
        // in payDto before confirming, so paymentConfirm sends it.
        String content = String.format(cashContent, totalMoney);
        payDto.setTotalMoney(totalMoney);
        dialogUtil.alert(content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mNetInter.paymentConfirm(OpenBillDetailActivity.this, OpenBillDetailActivity.this, payDto);
            }
        }, null);

    }

    private void requestCashPay() {
        // The answer is handled in the queryCashPayInfo branch: code "1" completes the receive
        // directly, "0" asks for cash confirmation, "-1" shows an error.
        mNetInter.queryCashPayInfo(this, this, payDto);
    }

    /**
     * fcFlag 2 orders go through pricing and payment first; all others complete the receive at
     * once.
     */
    public void doAppReceive() {
        if (mReceiveOrderDto.getFcFlag() == 2) {
            getPrice();

        } else {
            receiveRequest();
        }
    }

    private void receiveRequest() {
        ReceiveTransbillOperateDto receiveTransbillOperateDto =
                new ReceiveTransbillOperateDto(mReceiveOrderDto);

        // With a job code, the operation DTO carries it and its source is set to null; without one
        // it keeps what its constructor copied from the order.
        if (!TextUtils.isEmpty(receiveJobCode)){
            receiveTransbillOperateDto.setReceiveJobCode(receiveJobCode);
            receiveTransbillOperateDto.setSource(null);
        }

        mNetInter.doCompleteReceiveTransbill(this, this, receiveTransbillOperateDto);
    }

    private void cancleRequest() {
        // The reasons come from an earlier getDictCancelTypeTag answer; until it has arrived, only
        // a toast is shown.
        if (mCancelDictDtos.isEmpty()) {
            toast("获取取消原因失败", Toast.LENGTH_SHORT);
            return;
        }

        choiceDialog = new ChoiceDialog.Builder<ChoiceEntity>(this)
                .setData(cancelList)
                .setTitle("取消原因")
                .setSingleListener(new JDDialogInferface.ISingleBtnListener<ChoiceEntity>() {
                    @Override
                    public void positiveButtonClickListener(Dialog dialog, ChoiceEntity choiceEntity) {
                        // The chosen reason's code and description go back to the caller as a
                        // CancelReceiveBill under RESULT_OK, and the screen closes; the cancel
                        // itself is not sent from here.
                        CancelReceiveBill cancelReceiveBill = new CancelReceiveBill();
                        cancelReceiveBill.transbillCode = mReceiveOrderDto.getWaybillCode();
                        cancelReceiveBill.cancelType = choiceEntity.code;
                        cancelReceiveBill.cancelReason = choiceEntity.description;
                        Intent intent = new Intent();
                        intent.putExtra("CancelReceiveBill", cancelReceiveBill);
                        setResult(RESULT_OK, intent);
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void negativeButtonClickListener(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create();

        choiceDialog.show();
    }

    public void getOnderInfo() {
        StatService.trackCustomKVEvent(this, "monopolize", null);
        // The answer drives the pickup chain in the getReceiveTransbillByTransbillCode branch.
        mNetInter.getReceiveTransbillByTransbillCode(this, this, mReceiveOrderDto.getWaybillCode());
    }

    public void getPrice() {
        // The price query DTO is built from the current order; the answer builds the payment
        // dialog and payDto.
        PriceQueryDto para = new PriceQueryDto(mReceiveOrderDto);
        mNetInter.getFreightDetailByParam(this, this, para);
    }

    @Override
    public <T> void onSuccessCallBack(T model, String methodName) {
        super.onSuccessCallBack(model, methodName);
        // Each branch casts model to String, so every callback that reaches it is expected to
        // deliver a JSON string.
        if (methodName.endsWith("getReceiveTransbillByTransbillCode")) {
            if (!TextUtils.isEmpty((String) model)) {
                try {
                    receiveTransbillDto = JSON.parseObject((String) model, ReceiveTransbillDto.class);
                    // On a PDA the pickup is finished by another screen: with a job code the data
                    // goes back to the caller as a result, otherwise the activity named in the
                    // stored reflect setting is opened with the order and transbill.
                    if (BBusinesshalllibSpfsUtils.isPDA()) {
                        if (!TextUtils.isEmpty(receiveJobCode)){
                            Intent intent = new Intent();
                            intent.putExtra("intent_parcel_receive",mReceiveOrderDto);
                            intent.putExtra("intent_parcel_receive_transbill_dto",receiveTransbillDto);
                            intent.putExtra("intent_receive_transbill_code",receiveTransbillDto.getTransbillCode());
                            intent.putExtra("intent_receive_transbill_job_code",receiveJobCode);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            Intent intent = null;

                            try {

                                intent = new Intent(OpenBillDetailActivity.this, Class.forName(BBusinesshalllibSpfsUtils.getReflectActivity()));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("intent_parcel_receive", mReceiveOrderDto);
                            intent.putExtra("intent_parcel_receive_transbill_dto", receiveTransbillDto);
                            intent.putExtra("intent_receive_transbill_code", receiveTransbillDto.getTransbillCode());

                            startActivity(intent);
                            finish();
                        }
                    }else {
                        // Outside PDA mode pickup goes on in this app: price and payment for
                        // fcFlag 2, otherwise completion at once.
                        doAppReceive();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // An empty answer means the transbill is not available yet; only a toast is shown
                // and the chain stops.
                toast("该运单系统处理中，请稍候。", Toast.LENGTH_SHORT);
            }

        } else if (methodName.endsWith("getEclpOrderByWaybillParam")) {
            if (!TextUtils.isEmpty((String) model)) {
                // The other volume is read before the order may be replaced below, so a value
                // already on the order survives the reload.
                double d = 0;
                try {
                    if (mReceiveOrderDto != null) {
                        d = mReceiveOrderDto.getOtherVolume();
                    }
                    // An order without a waybill code keeps its own identity and gets only the
                    // listed fields from the response; an order with a code is replaced completely
                    // by the parsed response.
                    if (mReceiveOrderDto != null && TextUtils.isEmpty(mReceiveOrderDto.getWaybillCode())) {
                        ReceiveOrderDto dto = JSON.parseObject((String) model, ReceiveOrderDto.class);

                        mReceiveOrderDto.setClientNo(dto.getClientNo());

                        mReceiveOrderDto.setDeliveryIntoWarehouse(dto.getDeliveryIntoWarehouse());

                        mReceiveOrderDto.setDeliveryType(dto.getDeliveryType());

                        mReceiveOrderDto.setExpressItemName(dto.getExpressItemName());

                        mReceiveOrderDto.setExpressItemQty(dto.getExpressItemQty());

                        mReceiveOrderDto.setFcFlag(dto.getFcFlag());

                        mReceiveOrderDto.setGoUpstairsOn(dto.getGoUpstairsOn());

                        mReceiveOrderDto.setGrossVolume(dto.getGrossVolume());

                        mReceiveOrderDto.setGrossWeight(dto.getGrossWeight());

                        mReceiveOrderDto.setGuaranteeValue(dto.getGuaranteeValue());

                        mReceiveOrderDto.setInStorageNo(dto.getInStorageNo());

                        mReceiveOrderDto.setInStorageRemark(dto.getInStorageRemark());

                        mReceiveOrderDto.setReceiptFlag(dto.getReceiptFlag());

                        mReceiveOrderDto.setReceiverProvince(dto.getReceiverProvince());

                        mReceiveOrderDto.setReceiverProvinceName(dto.getReceiverProvinceName());

                        mReceiveOrderDto.setReceiverCity(dto.getReceiverCity());

                        mReceiveOrderDto.setReceiverCityName(dto.getReceiverCityName());

                        mReceiveOrderDto.setReceiverCounty(dto.getReceiverCounty());

                        mReceiveOrderDto.setReceiverCountyName(dto.getReceiverCountyName());

                        mReceiveOrderDto.setReceiverTown(dto.getReceiverTown());

                        mReceiveOrderDto.setReceiverTownName(dto.getReceiverTownName());

                        // The receiver address is rebuilt from the four region names only, e.g.
                        // province + city + county + town with no separator; the street part of
                        // the response is not used.
                        mReceiveOrderDto.setReceiverAddress(dto.getReceiverProvinceName() + dto.getReceiverCityName() +
                                dto.getReceiverCountyName() + dto.getReceiverTownName());

                        mReceiveOrderDto.setReceiverName(dto.getReceiverName());

                        // A non-empty mobile number is copied; otherwise the landline is copied
                        // instead, and the other field keeps its old value.
                        if (!TextUtils.isEmpty(dto.getReceiverMobile())) {
                            mReceiveOrderDto.setReceiverMobile(dto.getReceiverMobile());

                        } else {
                            mReceiveOrderDto.setReceiverPhone(dto.getReceiverPhone());
                        }

                        mReceiveOrderDto.setSettleMode(dto.getSettleMode());

                        mReceiveOrderDto.setPackageServiceOn(dto.getPackageServiceOn());

                        // Box items are taken over only when package service is 1; otherwise the
                        // order keeps its current list.
                        if (dto.getPackageServiceOn() == 1){
                            mReceiveOrderDto.setLwbB2bBoxItems(dto.getLwbB2bBoxItems());
                        }

                        mReceiveOrderDto.setStatus(dto.getStatus());
                    } else {
                        mReceiveOrderDto = JSON.parseObject((String) model, ReceiveOrderDto.class);
                    }

                    // An other volume of about zero (below 1e-7) is worked out again as gross
                    // volume minus packing volume, see getOtherVolume.
                    if (d < 0.0000001) {
                        d = getOtherVolume(mReceiveOrderDto);
                    }

                    mReceiveOrderDto.setOtherVolume(d);

                    mReceiveOrderDto.setEditSender(false);

                    updateView();

                    // The contract check answers in the getValidContract branch and may reset the
                    // settle mode there.
                    getWayBillMode();
                    // Collecting money is supported only when the amount is present and above
                    // zero; null or zero give 0.
                    if(mReceiveOrderDto.getCollectingMoney() != null && mReceiveOrderDto.getCollectingMoney() > 0){
                        mReceiveOrderDto.setSupportCollectingMoney(1);
                    }else{
                        mReceiveOrderDto.setSupportCollectingMoney(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toast("该运单系统处理中，请稍候。", Toast.LENGTH_SHORT);
            }
        } else if (methodName.endsWith("updateReceiveOrder")) {
            if (!TextUtils.isEmpty((String) model)) {
                try {
                    // A non-empty answer to the update loads the order again, which refreshes the
                    // form and resets the edit state through updateView.
                    mNetInter.getEclpOrderByWaybillParam(this, this, mReceiveOrderDto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (methodName.endsWith("getFreightDetailByParam")) {
            if (!TextUtils.isEmpty((String) model)) {
                try {
                    FreightDetailDto dto = JSON.parseObject((String) model, FreightDetailDto.class);
                    if (dto == null) {
                        toast("获取金额明细失败", Toast.LENGTH_SHORT);
                        return;
                    }

                    // Result code 1 is shown as a toast and completes the receive without opening
                    // the payment dialog or building payDto.
                    if (dto.getResultCode() == 1) {
                        toast(dto.getResultMessage(), Toast.LENGTH_SHORT);
                        receiveRequest();
                        return;
                    }

                    payDetailChoiceDialog = new PayDetailChoiceDialog(this, this, dto);
                    payDetailChoiceDialog.createDialog();

                    // payDto takes the freight data plus the order's packing list, gross volume,
                    // gross weight and item quantity (as amount), for the cash or QR path picked
                    // in the dialog.
                    payDto = new PayDto(dto);
                    payDto.setDeliveryPackingInfoList(ObjectItemTranslateUtils.lwbB2bBoxItemDtoToDeliveryPackingInfoDto(mReceiveOrderDto));
                    payDto.setTotalVolume(mReceiveOrderDto.getGrossVolume());
                    payDto.setTotalWeight(mReceiveOrderDto.getGrossWeight());
                    payDto.setAmount(mReceiveOrderDto.getExpressItemQty());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (methodName.endsWith("doCompleteReceiveTransbill")) {
            if (!TextUtils.isEmpty((String) model)) {

                try {
                    // After a successful completion the screen named in the stored reflect setting
                    // is opened with the order marked as from a list. If anything here throws,
                    // such as an unknown class name, the error is only printed and this screen
                    // stays open.
                    Intent intent = new Intent(this, Class.forName(BBusinesshalllibSpfsUtils.getReflectActivity()));
                    mReceiveOrderDto.setJumpList(true);
                    intent.putExtra("intent_parcel_receive", mReceiveOrderDto);
                    startActivity(intent);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (methodName.endsWith("queryCashPayInfo")) {
            // This branch has no empty check: an unparseable answer throws out of the callback,
            // and a null DTO does nothing. Codes other than "1", "0" and "-1" are ignored.
            CashPayInfoDto dto = JSON.parseObject((String) model, CashPayInfoDto.class);

            if (dto != null) {
                if (dto.getResultCode().equals("1")) {
                    receiveRequest();

                } else if (dto.getResultCode().equals("0")) {
                    doCashPay(dto.getTrxAmount());
                } else if (dto.getResultCode().equals("-1")){
                    toast("现金支付获取金额失败",Toast.LENGTH_SHORT);
                }
            }
        } else if (methodName.endsWith("paymentConfirm")) {
            CashConfirmedDto dto = JSON.parseObject((String) model, CashConfirmedDto.class);

            // Any answer other than a non-null DTO with code "1" counts as a failed cash payment
            // and only shows a toast.
            if (dto != null && dto.getResultCode().equals("1")) {
                receiveRequest();
            }else {
                toast("现金支付收款失败",Toast.LENGTH_SHORT);
            }

        } else if (methodName.endsWith("getValidContract")){
            if (model == null)
                return;

            // A null model or an empty list leaves the settle mode unchanged; at least one valid
            // contract forces settle mode 0 and refreshes the payment view.
            List<BWValidParamDto> list = JSON.parseArray((String) model, BWValidParamDto.class);
            if (list == null || list.isEmpty())
                return;

            mReceiveOrderDto.setSettleMode(0);
            updatePay();
        } else if (methodName.endsWith("getDictCancelTypeTag")) {
            if (!TextUtils.isEmpty((String) model)) {
                try {
                    mCancelDictDtos.clear();

                    mCancelDictDtos.addAll(JSON.parseArray((String) model, BasicDictDto.class));
                    if (mCancelDictDtos != null && !mCancelDictDtos.isEmpty()) {
                        for (BasicDictDto dto : mCancelDictDtos) {
                            if (!TextUtils.isEmpty(dto.getDictCode())) {
                                ChoiceEntity entity = new ChoiceEntity();
                                entity.description = dto.getDictName();
                                // A dict code that is not a number throws inside the loop; the
                                // catch below keeps the entries added so far and drops the rest.
                                entity.code = Integer.valueOf(dto.getDictCode());

                                cancelList.add(entity);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 计算其他体积
     */
    private double getOtherVolume(ReceiveOrderDto order){
        // Result is gross volume minus packing volume, clamped at zero. Example: gross 1.0 and
        // packing 0.56 give 0.44; gross 0.5 and packing 0.56 give -0.06, which becomes 0.
        if (order == null)
            return 0;

        double d = order.getGrossVolume() - getAllVolume();

        return d < 0.0000001 ? 0 : d;
    }

    /**
     * 根据列表获取总包装材料体积
     */
    private double getAllVolume(){
        // Sums the packing volume of the current order, not of any order passed to getOtherVolume.
        if (mReceiveOrderDto == null || mReceiveOrderDto.getLwbB2bBoxItems() == null || mReceiveOrderDto.getLwbB2bBoxItems().isEmpty())
            return 0;

        Double mAllVolume = 0.0;

        for (LwbB2bBoxItemDto item : mReceiveOrderDto.getLwbB2bBoxItems()){

            // Carton items add count times unit volume; the other listed types add their packing
            // number as a volume. Example: 3 cartons of 0.02 plus a crate entry with number 0.5
            // give 0.06 + 0.5 = 0.56. Sums use Arith to limit floating-point drift.
            if (allVolumeTypeNameStr.indexOf(item.packingTypeName) != -1){
                if (item.packingTypeName.indexOf("纸箱") != -1)
                    mAllVolume = Arith.add(mAllVolume,Arith.mul(item.getPackingNumber(),item.getPackingVolume()));
                else
                    mAllVolume = Arith.add(mAllVolume,item.getPackingNumber());
            }
        }
        // Rounds to three decimals, e.g. 0.12345 becomes 123.45, then 123, then 0.123.
        return Math.round(mAllVolume *1000) / 1000.0;
    }

    @Override
    public void setBackBtn() {
        super.setBackBtn();
    }

    private void updateView() {
        updateReciveInfo();
        updateVolume();
        updateWeight();

        // Delivery type 5 sets isEconomic, which checkEconomic then applies to the form.
        isEconomic = mReceiveOrderDto.getDeliveryType() == 5; //是否经济件
        checkEconomic();

        tvChoiceGoodsType.setText(mReceiveOrderDto.getExpressItemName());
        tvSendPayChoice.setText(mReceiveOrderDto.getFcFlagString());
        etSendGoodsNum.setText("" + mReceiveOrderDto.getExpressItemQty());

        updateAddPay();
        // Price is refreshed after 300 ms and time after 600 ms, so the two run in that order
        // after the fields above are set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updatePrice();
            }
        },300);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTime();
            }
        },600);


        // A freshly loaded order counts as unedited: pickup is enabled and saving changes is
        // disabled.
        changeEdited(false);
    }

    /**
     * 更新详情体积
     */
    private void updateDetailVolume(){
        // With package service 1, fcFlag 2 always locks the volume input; other fcFlags lock it
        // only while box items exist. With any other service value the input is left as it is.
        if (mReceiveOrderDto.getPackageServiceOn() == 1 && mReceiveOrderDto.getFcFlag() != 2) {
            if (mReceiveOrderDto.getLwbB2bBoxItems() != null && mReceiveOrderDto.getLwbB2bBoxItems().size() > 0)
                enableVolumeInput(false);
            else
                enableVolumeInput(true);
        }else if (mReceiveOrderDto.getPackageServiceOn() == 1 && mReceiveOrderDto.getFcFlag() == 2){
            enableVolumeInput(false);
        }

    }

    private void testAddress() {
        // Overwrites the receiver and sender regions, addresses and order identifiers of the
        // current order with fixed sample values.
        mReceiveOrderDto.setReceiverProvince("110000");
        mReceiveOrderDto.setReceiverProvinceName("北京");
        mReceiveOrderDto.setReceiverCity("110100");
        mReceiveOrderDto.setReceiverCityName("北京市");
        mReceiveOrderDto.setReceiverCounty("110115");
        mReceiveOrderDto.setReceiverCountyName("大兴区");
        mReceiveOrderDto.setReceiverTown("110115900");
        mReceiveOrderDto.setReceiverTownName("北京经济技术开发区");
        mReceiveOrderDto.setReceiverAddress("示例路1号示例大厦1层");

        mReceiveOrderDto.setSenderProvince("110000");
        mReceiveOrderDto.setSenderProvinceName("北京");
        mReceiveOrderDto.setSenderCity("110100");
        mReceiveOrderDto.setSenderCityName("北京市");
        mReceiveOrderDto.setSenderCounty("110115");
        mReceiveOrderDto.setSenderCountyName("大兴区");
        mReceiveOrderDto.setSenderTown("110115900");
        mReceiveOrderDto.setSenderTownName("北京经济技术开发区");
        mReceiveOrderDto.setSenderAddress("示例路1号示例大厦1层");

        mReceiveOrderDto.setOrderNo("TEM201809281038316400");
        mReceiveOrderDto.setWaybillCode("VA00041991272");
        mReceiveOrderDto.setEclpOrderCode("ECO114349209343337");
        mReceiveOrderDto.setClientNo("BW201809260006");

    }

    @Override
    public void changeEdited(boolean isEdited) {

        // Modify and collect are never enabled together: once the form is edited it must be saved
        // before pickup.
        btnModification.setEnabled(isEdited);
        btnCollect.setEnabled(!isEdited);

    }

    @Override
    public void onBackPressed() {
        // Screens started through the static helpers always set the jump flag, so they just
        // finish. Otherwise the history screen is brought back with CLEAR_TOP and SINGLE_TOP,
        // dropping the screens above it.
        if (isJump) {
            finish();

        } else {
            Intent intent = new Intent(this, OpenBillHistoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void getWayBillMode() {

        BWValidDto bwValidDto = new BWValidDto();
        // The contract check is keyed by business hall and client number; the client number may
        // have just been merged from the order response.
        bwValidDto.setBusinessHallCode(mReceiveOrderDto.getBusinessHallNo());
        bwValidDto.setClientCode(mReceiveOrderDto.getClientNo());
        mNetInter.getValidContract(this, this, bwValidDto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8196 is the QR payment screen; a successful payment ends this screen too.
        if (resultCode == RESULT_OK && requestCode == 8196) {
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 8198){
            // 8198 is the packing entry screen; its parcelled packing list replaces the order's
            // box items, other volume falls back to 0 if missing, and the total volume becomes the
            // new gross volume.
            PackingMessDto p = data.getParcelableExtra("intent_parcel_packingmess");

            mReceiveOrderDto.setLwbB2bBoxItems(ObjectItemTranslateUtils.PackingInfoDtoToLwbB2bBoxItemDto(p.packingInfoList));

            mReceiveOrderDto.setOtherVolume(data.getDoubleExtra("intent_receive_other_volume",0));

            mReceiveOrderDto.setGrossVolume(p.allVolume.doubleValue());

            // Volume, surcharge and price are refreshed in that order, because the price can
            // depend on the new volume.
            updateVolume();
            updateAddPay();
            updatePrice();
        }
    }
}
