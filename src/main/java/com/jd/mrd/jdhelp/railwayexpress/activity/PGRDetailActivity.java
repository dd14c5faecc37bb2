/*
 * Shows one bill for pickup registration and submits the entered piece count and remark as an
 * arrival record. initData requests the bill by the TRANS_BILL_CODE extra, and the lookup response
 * sets bill and calls fillData. The submit button runs validateInput and then a confirmation
 * dialog, whose confirm handler builds a RailArriveInfoDto from the form and bill. The submit
 * response shows a toast and starts another app module through the app launcher. Both responses
 * arrive in onSuccessCallBack and are told apart by the request URL.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.GetRailBillByTransbillCodeRes;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailArriveInfoDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.dialog.RailwayexpressDialogUtil;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailWayExpressStringUtil;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressCommonBase;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.tencent.stat.StatService;

/**
 * 提货登记详情界面
 */
public class PGRDetailActivity extends BaseActivity {

    /**
     * 输入备注控件
     */
    private EditText remarkEt;

    private Button submitButton;

    /**
     * 输入备注控件长度显示控件
     */
    private TextView remarkCountHintTv;

    /**
     * 提货件数输入控件
     */
    private EditText pieceCountEt;

    /**
     * Set only by the getRailBillByTransbillCode response, so it stays null until that response
     * arrives. While it is null, confirming the dialog submits nothing.
     */
    private RailBillMixedDto bill;

    private TextView transportOrderNumTv;

    private TextView transportPersonTv;

    private TextView carBatchNumberTv;

    private TextView siteFromTv;

    private TextView siteToTv;

    private TextView mainOrderNumTv;

    private TextView startTimeTv;

    /**
     * The code is stored under TRANS_BILL_CODE, which initData reads back to request the bill. Any
     * caller that builds its own Intent must use the same key.
     */
    public static Intent createIntent(Context context, String transBillCode) {
        Intent intent = new Intent(context, PGRDetailActivity.class);
        intent.putExtra("TRANS_BILL_CODE", transBillCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.railway_express_pgr_detail);
        // initView has to run before initData, because the request started in initData ends in
        // fillData, which writes to the views bound in initView.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.setBarTitel("提货登记详情");
        setBackBtn();
        remarkCountHintTv = (TextView) findViewById(R.id.rsd_remark_count_hint_tv);
        submitButton = (Button) findViewById(R.id.epd_submit_btn);
        pieceCountEt = (EditText) findViewById(R.id.epd_piece_et);
        remarkEt = (EditText) findViewById(R.id.rsd_input_remark_et);
        transportOrderNumTv = (TextView) findViewById(R.id.epd_transport_order_num_tv);
        transportPersonTv = (TextView) findViewById(R.id.epd_transport_person_tv);
        carBatchNumberTv = (TextView) findViewById(R.id.epd_car_batch_number_tv);
        siteFromTv = (TextView) findViewById(R.id.epd_site_from_tv);
        siteToTv = (TextView) findViewById(R.id.epd_site_to_tv);
        mainOrderNumTv = (TextView) findViewById(R.id.epd_main_order_num_tv);
        startTimeTv = (TextView) findViewById(R.id.epd_start_time_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // With no launching intent the request is never sent, so bill stays null and the form
            // stays empty.
            RailwayexpressRequest.requestRailBillByTransbillCode(
                this, getIntent().getStringExtra("TRANS_BILL_CODE"), this);
        }
        ((TextView) findViewById(R.id.rwe_company_name_tv)).setText(CommonBase.getCarrierName());
    }

    @Override
    public void setListener() {
        submitButton.setOnClickListener(this);
        remarkEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length, so spaces at either end are not counted.
                // For example, "  ab " shows 2.
                remarkCountHintTv.setText(String.valueOf(s.toString().trim().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.epd_submit_btn) {
                // The dialog opens only after validation passes. The request is sent only from its
                // confirm button; cancelling it does nothing.
                if (validateInput()) {
                    RailwayexpressDialogUtil.showAlertDialogByResId(this,
                        R.string.railwayexpress_confirm,
                        R.string.railwayexpress_sysprompt_pgr_commit,
                        R.string.railwayexpress_confirm,
                        R.string.railwayexpress_cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               // The stat event is recorded before the null check, so it counts
                               // every confirm, even one that submits nothing.
                               StatService.trackCustomKVEvent(PGRDetailActivity.this,"railwaytrans_Pickup",null);// 点击提交登记
                                if (bill == null) {
                                    return;
                                }
                                RailArriveInfoDto arriveInfo = new RailArriveInfoDto();
                                // The count was validated before the dialog opened, so the trimmed
                                // text is expected to parse. The record combines the count and
                                // remark with the user code, the carrier type and the loaded
                                // bill's code.
                                arriveInfo.setArriveCargoAmount(Integer.valueOf(pieceCountEt.getText()
                                    .toString()
                                    .trim()));
                                arriveInfo.setArriveRemark(remarkEt.getText().toString().trim());
                                arriveInfo.setArriveUserCode(RailwayExpressCommonBase.getUserCode());
                                arriveInfo.setCarrierType(CommonBase.getCarrierType());
                                arriveInfo.setTransbillCode(bill.getTransBillCode());
                                RailwayexpressRequest.submitRailArriveInfo(PGRDetailActivity.this, arriveInfo, PGRDetailActivity.this);
                            }
                        }, null);
                }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T tmethodResult, String url) {
        super.onSuccessCallBack(tmethodResult, url);
        // Responses are matched by a substring of the request URL. The bill lookup fills the form,
        // and the arrival submit shows a toast and then launches another module.
        if (url.contains("getRailBillByTransbillCode")) {
            bill = ((GetRailBillByTransbillCodeRes) tmethodResult).getData();
            fillData();
        } else if (url.contains("submitRailArriveInfo")) {
            toast("提交成功", Toast.LENGTH_SHORT);

            try {
                // Any exception from the launcher is caught and only its stack trace printed, so a
                // launch failure still leaves the success toast shown.
                MrdApplication.getInstance().getAppLauncher().
                startApp("jdhelp_000022",
                         "jdhelp_00001",
                         null,
                          0);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Returns without touching the views if the response carried no data.
        if (bill == null) {
            return;
        }
        transportOrderNumTv
            .setText(getString(R.string.transport_order_num, bill.getTransBillCode()));
        transportPersonTv.setText(getString(R.string.order_num, bill.getEclpOrderCode()));
        carBatchNumberTv.setText(getString(R.string.car_num, bill.getVehicleNumber()));
        siteFromTv.setText(bill.getBeginNodeName());
        siteToTv.setText(bill.getEndNodeName());
        mainOrderNumTv.setText(bill.getTplBillCode());
        startTimeTv.setText(DateUtil.format(bill.getDepartOperateTime(), "yyyy-MM-dd HH:mm"));
        // The count field starts with the bill's received cargo amount. The cursor moves to its
        // end and it takes focus, so the user can adjust it directly.
        pieceCountEt.setText(RailWayExpressStringUtil.valueOf(bill.getReceiveCargoAmount()));
        pieceCountEt.setSelection(pieceCountEt.getText().toString().length());
        pieceCountEt.requestFocus();
    }

    /**
     * Rejects an empty count, a count of zero and a count that is not a valid int. Any other
     * number passes.
     */
    private boolean validateInput() {
        // Trace: "" and "   " give the incomplete-input toast, and "0" gives the zero toast. "abc"
        // or "99999999999", which is beyond int range, gives the incorrect-count toast, and "12"
        // returns true.
        String pieceCount = pieceCountEt.getText().toString().trim();
        if (TextUtils.isEmpty(pieceCount)) {
            toast("请将信息填写完整", Toast.LENGTH_SHORT);
            return false;
        }
        try {
            if (Integer.parseInt(pieceCount) == 0) {
                toast("提货件数不能为0", Toast.LENGTH_SHORT);
                return false;
            }
        } catch (NumberFormatException e) {
            toast("提货件数不正确", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }
}
