/*
 * Lets the user review and edit a waybill's value-added services before returning the waybill to
 * the calling screen. These services are declared value, delivery into a warehouse, carrying
 * upstairs, receipt and invoice type, packing service and cash on delivery. The waybill arrives as
 * a parcelable extra and `refreshData` copies its fields into the widgets. When packing is on, a
 * network query asks whether packing is supported, and its callbacks can untick the packing box.
 * On submit, the inputs are checked and written back into that same object, which is sent back
 * with RESULT_OK. Packing details come from a separate packing screen through `onActivityResult`.
 */
package com.jd.mrd.bbusinesshalllib.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.activity.packing.PackingListEnteringActivity;
import com.jd.mrd.bbusinesshalllib.bean.PackingMessDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.dialog.CommitOperationDialog;
import com.jd.mrd.bbusinesshalllib.request.BBusinessHallNetworkError;
import com.jd.mrd.bbusinesshalllib.request.NetInter;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;
import com.jd.mrd.bbusinesshalllib.utils.ObjectItemTranslateUtils;

/**
 * 描述 增值信息录入界面
 */
public class ValueAddedInfoActivity extends BaseActivity {

    /**
     * The waybill being edited. It is read from and returned under the same extra key
     * "intent_parcel_receive", so the caller gets back the object with every submitted change
     * written into it.
     */
    private ReceiveOrderDto mReceiveOrderDto;
    private EditText et_guarantee_value;//保价金额
    private EditText et_in_storage_no;//入库编号
    private EditText et_in_storage_remark;//入库备注
    private CheckBox cb_into_warehouse;//入库
    private CheckBox cb_go_updatairs_on;//上楼
    private CheckBox cb_receipt_flag;//凭证
    private CheckBox cb_pack;//包装
    private CheckBox cb_paper_invoice;//纸质发票
    private CheckBox cb_e_invoice;//电子发票
    private Button btn_submit;
    /**
     * Parsed from the packing-support query response; only its supportPacking value is used.
     */
    private PackingMessDto packingMessDto;//包装详情对象
    /**
     * Packing details returned by the packing entry screen, turned into box items in
     * onActivityResult.
     */
    private PackingMessDto resultPackingMessDto;
    /**
     * Created anew by reflection on each packing-support query.
     */
    private NetInter mNetInter;
    private TextView tv_pay_detail;
    private CommitOperationDialog commitOperationDialog;//提示
    private TextView tv_collecting_money_tips;//收款账号是否维护提示
    private EditText et_collecting_money;//代收货款


    /**
     * Views must be looked up before initData fills them. The cb_pack change listener is attached
     * last, so the setChecked in refreshData does not fire it; refreshData starts the packing
     * query itself instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbusinesshalllib_value_added_info_activity_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("增值信息");
        // The in-storage number and its row are hidden here by hiding the parent view; they only
        // reappear when the warehouse option is on.
        et_guarantee_value = (EditText) findViewById(R.id.et_guarantee_value);
        et_in_storage_no = (EditText) findViewById(R.id.et_in_storage_no);
        ((View) et_in_storage_no.getParent()).setVisibility(View.GONE);
        et_in_storage_remark = (EditText) findViewById(R.id.et_in_storage_remark);
        cb_into_warehouse = (CheckBox) findViewById(R.id.cb_into_warehouse);
        cb_go_updatairs_on = (CheckBox) findViewById(R.id.cb_go_updatairs_on);
        cb_receipt_flag = (CheckBox) findViewById(R.id.cb_receipt_flag);
        cb_pack = (CheckBox) findViewById(R.id.cb_pack);
        cb_paper_invoice = (CheckBox) findViewById(R.id.cb_paper_invoice);
        cb_e_invoice = (CheckBox) findViewById(R.id.cb_e_invoice);
        // Both invoice boxes stay hidden until the receipt option is checked.
        cb_paper_invoice.setVisibility(View.GONE);
        cb_e_invoice.setVisibility(View.GONE);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_pay_detail = findViewById(R.id.tv_pay_detail);
        tv_collecting_money_tips = findViewById(R.id.tv_collecting_money_tips);
        et_collecting_money = findViewById(R.id.et_collecting_money);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //运单对象
        mReceiveOrderDto = getIntent().getParcelableExtra("intent_parcel_receive");
        // A missing extra falls back to an empty waybill so the getters below have an object to
        // read.
        if (mReceiveOrderDto == null) {
            mReceiveOrderDto = new ReceiveOrderDto();
        }
        refreshData();
    }

    private void refreshData() {
        // Casting to int drops the fraction, so a stored 1500.75 is shown as "1500"; submitting
        // without editing then saves 1500.0.
        et_guarantee_value.setText(String.valueOf((int) mReceiveOrderDto.getGuaranteeValue()));
        if (mReceiveOrderDto.getDeliveryIntoWarehouse() == 1) {
            cb_into_warehouse.setChecked(true);
            ((View) et_in_storage_no.getParent()).setVisibility(View.VISIBLE);
            et_in_storage_no.setText(mReceiveOrderDto.getInStorageNo());
            et_in_storage_remark.setText(mReceiveOrderDto.getInStorageRemark());
        }
        if (mReceiveOrderDto.getGoUpstairsOn() == 1)
            cb_go_updatairs_on.setChecked(true);
        // Receipt flag encoding, shared with submit: 1 is paper, 3 is electronic, 4 is both. Any
        // other non-zero value ticks the receipt box and shows the invoice boxes with neither
        // ticked.
        if (mReceiveOrderDto.getReceiptFlag() != 0) {
            cb_receipt_flag.setChecked(true);
            cb_paper_invoice.setVisibility(View.VISIBLE);
            cb_e_invoice.setVisibility(View.VISIBLE);
            if (mReceiveOrderDto.getReceiptFlag() == 1) {
                cb_paper_invoice.setChecked(true);
            } else if (mReceiveOrderDto.getReceiptFlag() == 3) {
                cb_e_invoice.setChecked(true);
            } else if (mReceiveOrderDto.getReceiptFlag() == 4) {
                cb_paper_invoice.setChecked(true);
                cb_e_invoice.setChecked(true);
            }
        }
        // Packing already on: tick the box, show the details link and re-check support with the
        // server, which may untick it again.
        if (mReceiveOrderDto.getPackageServiceOn() == 1) {
            //选中
            cb_pack.setChecked(true);
            //明细
            tv_pay_detail.setVisibility(View.VISIBLE);
            getPackingConsumableInfoByTransbillCode();
        } else {
            cb_pack.setChecked(false);
            tv_pay_detail.setVisibility(View.GONE);
        }
        // When collecting money is supported, the field stays editable and any saved amount is
        // shown as its integer part.
        if (mReceiveOrderDto.getSupportCollectingMoney() == 1) {
            if (mReceiveOrderDto.getCollectingMoney() != null) {//之前存有代收货款值
                et_collecting_money.setText(String.valueOf(mReceiveOrderDto.getCollectingMoney().intValue()));
            }
            et_collecting_money.setEnabled(true);
            tv_collecting_money_tips.setText("货款上限100万元");
        } else {
            //aldb_handover_info 中无收款账号信息的，并且默认状态不支持收货款
            //isEditSender aldb_handover_info info是否有寄件人信息
            if (mReceiveOrderDto.isEditSender()) {
                // If the sender is being edited, the field is disabled and emptied whatever the
                // support value is. Otherwise only a support value of 0 disables it; other values
                // leave the field as the layout defines it.
                et_collecting_money.setBackgroundResource(R.drawable.bbusinesshalllib_4dp_radius_dark_bg);
                et_collecting_money.setText("");
                et_collecting_money.setEnabled(false);
                tv_collecting_money_tips.setText("寄件人暂未维护退款账号");
            } else if (!mReceiveOrderDto.isEditSender() && mReceiveOrderDto.getSupportCollectingMoney() == 0) {
                et_collecting_money.setBackgroundResource(R.drawable.bbusinesshalllib_4dp_radius_dark_bg);
                et_collecting_money.setText("");
                et_collecting_money.setEnabled(false);
                tv_collecting_money_tips.setText("开单时未录入，不允许修改");
            }
        }
    }

    @Override
    public void setListener() {
        // Plain click listeners for the warehouse and receipt boxes, the details link and submit.
        // cb_pack uses a checked-change listener instead, so it also runs when the callbacks, the
        // dialog or the query code call setChecked.
        bindClick(cb_into_warehouse, cb_receipt_flag, tv_pay_detail, btn_submit);
        cb_pack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking starts the support query. Unticking clears box items, gross volume and
                // the packing flag, so a later submit carries no packing data.
                if (isChecked) {
                    getPackingConsumableInfoByTransbillCode();
                } else {
                    //包装信息，以及大小护都不存在
                    if (mReceiveOrderDto != null) {
                        if (mReceiveOrderDto.getLwbB2bBoxItems() != null)
                            mReceiveOrderDto.getLwbB2bBoxItems().clear();
                        mReceiveOrderDto.setGrossVolume(0);
                        //包装服务
                        mReceiveOrderDto.setPackageServiceOn(0);
                    }

                    tv_pay_detail.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Null views are skipped; the activity itself is the click listener and dispatches by view id
     * in onClick.
     */
    private void bindClick(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.cb_into_warehouse) { //入库编号 和 入库备注
            // Only visibility changes here; the number and remark are cleared in the waybill only
            // at submit when the box is unticked.
            if (cb_into_warehouse.isChecked()) {
                ((View) et_in_storage_no.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) et_in_storage_no.getParent()).setVisibility(View.GONE);
            }

        } else if (id == R.id.cb_receipt_flag) {
            if (cb_receipt_flag.isChecked()) {
                cb_paper_invoice.setVisibility(View.VISIBLE);
                cb_e_invoice.setVisibility(View.VISIBLE);
            } else {
                cb_paper_invoice.setVisibility(View.GONE);
                // Unticking the receipt also unticks both invoice boxes, so hidden boxes cannot
                // leak into the submitted flag.
                cb_paper_invoice.setChecked(false);
                cb_e_invoice.setVisibility(View.GONE);
                cb_e_invoice.setChecked(false);
            }
        } else if (id == R.id.tv_pay_detail) {//包装耗材明细查询
            // Opens the packing entry screen.
            jumpToPackingActivity();
        } else if (id == R.id.btn_submit) {
            //点击提交按钮后的操作
            if (cb_pack.isChecked()) {//选中默认状态下 都是没有获取包装详情的内容的，做提交拦截操作，去包装列表录入界面
                if (mReceiveOrderDto.getLwbB2bBoxItems() == null || mReceiveOrderDto.getLwbB2bBoxItems().size() == 0) {
                    showPackDetailDialog();
                    return;
                }
            }
            if (TextUtils.isEmpty(et_guarantee_value.getText().toString().trim())) {
                toast("请输入保价金额", 0);
                return;
            }
            double baojiaMoney = Double.parseDouble(et_guarantee_value.getText().toString().trim());
            // Accepted range is above 0 up to 1,000,000 inclusive. For example, "0" is rejected,
            // "1000000" passes and "1000000.5" is rejected.
            if (baojiaMoney <= 0 || baojiaMoney > 1000000.0) {
                toast("保价金额须为1到100万正整数", 0);
                return;
            }
            mReceiveOrderDto.setGuaranteeValue(Double.parseDouble(et_guarantee_value.getText().toString().trim()));
            //配置项 收货款项
            if (!TextUtils.isEmpty(et_collecting_money.getText().toString().trim())) {
                double money = Double.parseDouble(et_collecting_money.getText().toString().trim());
                if (!mReceiveOrderDto.isEditSender()) {//isEditSender 有寄件人信息，也就是用户提供了退款账户的信息
                    // Only when the sender is not being edited is the exact text "0" stored as
                    // 0.0. Text like "0.0" goes on to the range check and is rejected, as any zero
                    // is when editing the sender.
                    if (et_collecting_money.getText().toString().trim().equals("0")) {
                        mReceiveOrderDto.setCollectingMoney(0.0);
                    } else {
                        if (money <= 0 || money > 1000000.0) {
                            toast("代收货款金额须为1到100万正整数", 0);
                            return;
                        }
                        mReceiveOrderDto.setCollectingMoney(money);
                    }
                } else {//isEditSender == true
                    if (money <= 0 || money > 1000000.0) {
                        toast("代收货款金额须为1到100万正整数", 0);
                        return;
                    }
                    mReceiveOrderDto.setCollectingMoney(money);
                }
            } else {
                //根据是否有收款账号
                if (mReceiveOrderDto.getSupportCollectingMoney() == 1) {
                    //有收款账号（退款也是走收款账号），默认展示0
                    if (!mReceiveOrderDto.isEditSender() && TextUtils.isEmpty(et_collecting_money.getText().toString().trim())) {
                        //在非修改状态下，没有填，提交 代收货款为 0
                        mReceiveOrderDto.setCollectingMoney(0.0);
                    } else if (mReceiveOrderDto.isEditSender() && TextUtils.isEmpty(et_collecting_money.getText().toString().trim())) {
                        //编辑状态下，没有填，不走以前的，提交 代收货款为 null
                        mReceiveOrderDto.setCollectingMoney(null);
                    }
                }// aldb_handover_info 表中 和默认都是不点 什么都不用改变，默认空
            }
            // An unticked warehouse option clears the stored number and remark to empty strings
            // instead of keeping earlier values.
            if (cb_into_warehouse.isChecked()) {
                mReceiveOrderDto.setDeliveryIntoWarehouse(1);
                mReceiveOrderDto.setInStorageNo(et_in_storage_no.getText().toString().trim());
                mReceiveOrderDto.setInStorageRemark(et_in_storage_remark.getText().toString().trim());
            } else {
                mReceiveOrderDto.setDeliveryIntoWarehouse(0);
                mReceiveOrderDto.setInStorageNo("");
                mReceiveOrderDto.setInStorageRemark("");
            }
            // Stored as 1 or 0 from the checkbox state.
            if (cb_go_updatairs_on.isChecked()) {
                mReceiveOrderDto.setGoUpstairsOn(1);
            } else {
                mReceiveOrderDto.setGoUpstairsOn(0);
            }
            // The flag is rebuilt from the boxes, checked in this order: both ticked gives 4, only
            // electronic gives 3, only paper gives 1. A receipt with no invoice type gives 0, the
            // same as no receipt.
            if (cb_receipt_flag.isChecked()) {
                //联为有凭证
                if (cb_paper_invoice.isChecked() && cb_e_invoice.isChecked()) {
                    mReceiveOrderDto.setReceiptFlag(4);
                } else if (cb_e_invoice.isChecked()) {
                    mReceiveOrderDto.setReceiptFlag(3);
                } else if (cb_paper_invoice.isChecked()) {
                    mReceiveOrderDto.setReceiptFlag(1);
                } else {
                    mReceiveOrderDto.setReceiptFlag(0);
                }
            } else {
                mReceiveOrderDto.setReceiptFlag(0);
            }
            // Only reached after every check above passes; any early return keeps the screen open.
            returnData();
        }
    }

    /**
     * 跳转到 包装详情录入界面
     */
    private void jumpToPackingActivity() {
        // The waybill goes along so the packing screen can start from its current data. Request
        // code 8198 must match the check in onActivityResult.
        Intent intent = new Intent(this, PackingListEnteringActivity.class);
        intent.putExtra("intent_parcel_receive", mReceiveOrderDto);
        startActivityForResult(intent, 8198);
    }

    private void returnData() {
        // The caller gets the edited waybill under the key it was sent with, then this screen
        // closes.
        Intent intent = new Intent();
        intent.putExtra("intent_parcel_receive", mReceiveOrderDto);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 包装服务明细查询
     */
    private void getPackingConsumableInfoByTransbillCode() {
        try {
            // The NetInter implementation class name comes from stored preferences and is built by
            // reflection. Any failure is printed and the pack box is unchecked.
            mNetInter = (NetInter) Class.forName(BBusinesshalllibSpfsUtils.getNetReflexPath())
                    .newInstance();
            if (mNetInter == null)
                finish();
            // The query is keyed by the waybill code. The method name string passed here is
            // matched with endsWith in all three callbacks to tell this response from others.
            ReceiveTransbillDto mTransbillDto = new ReceiveTransbillDto();
            mTransbillDto.setTransbillCode(mReceiveOrderDto.getWaybillCode());
            mNetInter.getPackingConsumableInfoByTransbillCode(this, this, mTransbillDto,
                    "getPackingConsumableInfoByTransbillCode");
        } catch (Exception e) {
            e.printStackTrace();
            cb_pack.setChecked(false);
            toast("当前转运中心暂不支持包装服务", 0);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T o, String method) {
        // Only non-empty string results for the packing query are handled; results for other
        // methods are ignored here.
        if (!TextUtils.isEmpty((String) o) && method.endsWith("getPackingConsumableInfoByTransbillCode")) {
            try {
                packingMessDto = JSON.parseObject((String) o, PackingMessDto.class);
                if (packingMessDto != null) {
                    // setChecked triggers the cb_pack listener whenever the state actually
                    // changes, so an unsupported result also clears the packing data. Any
                    // exception while parsing or reading supportPacking unchecks the box.
                    cb_pack.setChecked(packingMessDto.supportPacking==1);
                    // The details link is shown only when packing is supported.
                    tv_pay_detail.setVisibility(packingMessDto.supportPacking==1?View.VISIBLE:View.GONE);
                    // Unsupported packing also shows a message; the unticking itself happens
                    // through setChecked above.
                    if(packingMessDto.supportPacking.intValue()!=1){
                        toast("当前转运中心暂不支持包装服务",0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                cb_pack.setChecked(false);
                toast("当前转运中心暂不支持包装服务", 0);
            }
        }
    }

    @Override
    public void onFailureCallBack(String withOutTaskLineItems, String method) {
        // A failed packing query unticks the box, which clears packing data through the listener.
        // Failures of other requests go to the base class.
        if (method.endsWith("getPackingConsumableInfoByTransbillCode")) {
            cb_pack.setChecked(false);
            toast("当前转运中心暂不支持包装服务", 0);
        } else {
            super.onFailureCallBack(withOutTaskLineItems, method);
        }
    }

    @Override
    public void onError(BBusinessHallNetworkError error, String sErrorMessage, String method) {
        // The base class handles the error first; for the packing query the box is then unticked
        // as in the failure case.
        super.onError(error, sErrorMessage, method);
        //点击开关后，无可用明细
        if (method.endsWith("getPackingConsumableInfoByTransbillCode")) {
            cb_pack.setChecked(false);
        }
    }

    /**
     * 显示填写包装详情的 对话框
     */
    private void showPackDetailDialog() {
        // isDestroyed exists only from API 17, so older devices check only isFinishing. Either way
        // no dialog is shown for a closing activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this == null || isFinishing() || isDestroyed()) {
                return;
            }
        } else {
            if (this == null || isFinishing()) {
                return;
            }
        }
        commitOperationDialog = new CommitOperationDialog.Builder(this)
                .setMsg("该运单需要录入包装耗材明细")
                .setPositiveButton("录入明细", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Choosing to enter details opens the packing screen; its result arrives
                        // in onActivityResult.
                        jumpToPackingActivity();
                        dialog.dismiss();
                    }
                }).setNegativeButton("放弃", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Giving up unticks packing, and the listener then clears box items,
                        // volume and the packing flag. The user must press submit again.
                        cb_pack.setChecked(false);
                    }
                }).create();
        commitOperationDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the packing screen with data is applied; a cancel leaves
        // the waybill unchanged.
        if (data != null && resultCode == RESULT_OK && requestCode == 8198) {
            resultPackingMessDto = data.getParcelableExtra("intent_parcel_packingmess");
            // Packing entries are converted to box items. Gross volume comes from the total
            // volume, and other volume defaults to 0.00 when absent. The packing flag is set to 1
            // without changing the checkbox.
            mReceiveOrderDto.setLwbB2bBoxItems(ObjectItemTranslateUtils.PackingInfoDtoToLwbB2bBoxItemDto(resultPackingMessDto.packingInfoList));
            mReceiveOrderDto.setGrossVolume(resultPackingMessDto.allVolume.doubleValue());
            mReceiveOrderDto.setOtherVolume(data.getDoubleExtra("intent_receive_other_volume", 0.00));
            //包装服务
            mReceiveOrderDto.setPackageServiceOn(1);
        }
    }
}
