/*
 * Shows one charging bill that awaits the carrier's confirmation and lets the user either confirm
 * the fee or report it as wrong. initData asks the base class to load the bill by the transFeeCode
 * extra. The getTransChargingDetail reply is parsed with fastjson into chargingDetail, and
 * bindDetail fills the shared detail views from it. Both actions go through submitFeeConfirm,
 * which sends confirmFeeWithFinance. A reply whose data is the string "true" sets RESULT_OK and
 * closes the screen, which makes SettlementMainActivity reload its current tab.
 */
package com.jd.mrd.jdhelp.tripartite.function.settlement.activity;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.ConfirmedFeaInfoDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransChargingDetailDto;
import com.jd.mrd.jdhelp.tripartite.dialog.ApplyFreightDialog;
import com.jd.mrd.jdhelp.tripartite.dialog.CommitOperationDialog;
import com.jd.mrd.jdhelp.tripartite.function.settlement.request.TripartiteSettlementRequestControl;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;

public class ToBeConfirmedDetailActivity extends DetailBaseActivity {

    /**
     * 报错金额视图对象.
     */
    private TextView wrongPriceView;

    /**
     * 提交确认按钮对象.
     */
    private Button submitPriceButton;

    /**
     * 下拉CheckBox对象.
     */
    private CheckBox pulldownCheckBox;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triple_activity_to_be_confirm_detail_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        wrongPriceView = (TextView) findViewById(R.id.tv_wrong_price);
        // setFlags replaces the paint's whole flag set with the underline flag instead of adding
        // it to the flags already set.
        wrongPriceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        submitPriceButton = (Button) findViewById(R.id.btn_submit_price);
        pulldownCheckBox = (CheckBox) findViewById(R.id.iv_pulldown);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        reloadBillDetail(getIntent().getStringExtra("transFeeCode"), CommonBase.getInterfaceParam());
        setBarTitel("任务详情");
        setBackBtn();
    }

    /**
     * 设置监听接口.
     */
    @Override
    public void setListener() {
        pulldownCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox only shows or hides the cost breakdown; bindDetail applies its
                // current state again once data arrives.
                setDetailCostVisible(isChecked);
            }
        });
        // Both views are routed to this activity's onClick, which tells them apart by view id.
        submitPriceButton.setOnClickListener(this);
        wrongPriceView.setOnClickListener(this);

    }

    @Override
    public <T> void onSuccessCallBack(T response, String method) {
        super.onSuccessCallBack(response, method);
        if (method.endsWith("getTransChargingDetail")) {
            //设置回单数据源.
            chargingDetail = JSON.parseObject(((ResponseCommonDto) response).getData(), TransChargingDetailDto.class);
            bindDetail();
        } else if (method.endsWith("confirmFeeWithFinance")) {
            ResponseCommonDto responseCommonDto = (ResponseCommonDto) response;
            // Success is the literal data string "true"; any other value, including null, keeps
            // the screen open and shows the server's message.
            if ("true".equals(responseCommonDto.getData())) {
                toast("提交成功", Toast.LENGTH_SHORT);
                setResult(RESULT_OK);
                finish();
            } else {
                toast(responseCommonDto.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 绑定数据
     */
    private void bindDetail() {
        //流水号.
        setSerialNumber(chargingDetail.getTransFeeBillDetailDto().getBillCode());

        //行程信息
        showTripInfo(chargingDetail.getTransFeeBillDetailDto());

        //运力装载数据
        showLoadData(chargingDetail.getTransFeeBillDetailDto().getCarLoadType(),
                chargingDetail.getTransFeeBillDetailDto().getWeight(), chargingDetail.getTransFeeBillDetailDto().getVolume());
        //审核状态
        if(chargingDetail.getTransFeeBillDetailDto().getApproveStatus() != null){
            // Only status 1 (to be confirmed), status 4 (rejected), a null status or an unlisted
            // code leave the confirm button and the price-error link visible; statuses 2, 3, 5 and
            // 6 hide both, so those bills cannot be submitted through these views.
            if (chargingDetail.getTransFeeBillDetailDto().getApproveStatus() == 1){
                //待确认
                setStatusWithColor(true,"待确认",R.color.FFF0250F_color);

            }else if (chargingDetail.getTransFeeBillDetailDto().getApproveStatus() == 2){
                //已确认
                setStatusWithColor(true,"已确认",R.color.FF6DD425_color);
                // These are the same views held in wrongPriceView and submitPriceButton, looked up
                // again by id.
                findViewById(R.id.tv_wrong_price).setVisibility(View.GONE);
                findViewById(R.id.btn_submit_price).setVisibility(View.GONE);
            }else if (chargingDetail.getTransFeeBillDetailDto().getApproveStatus() == 3){
                //待付款
                setStatusWithColor(true,"待付款",R.color.FFF0250F_color);
                findViewById(R.id.tv_wrong_price).setVisibility(View.GONE);
                findViewById(R.id.btn_submit_price).setVisibility(View.GONE);
            }else if (chargingDetail.getTransFeeBillDetailDto().getApproveStatus() == 4){
                //已驳回
                setStatusWithColor(true,"已驳回",R.color.FFF0250F_color);

            }else if (chargingDetail.getTransFeeBillDetailDto().getApproveStatus() == 5){
                //已结算
                setStatusWithColor(true,"已结算",R.color.FF6DD425_color);
                findViewById(R.id.tv_wrong_price).setVisibility(View.GONE);
                findViewById(R.id.btn_submit_price).setVisibility(View.GONE);
            }else if (chargingDetail.getTransFeeBillDetailDto().getApproveStatus() == 6){
                //司机驳回
                setStatusWithColor(true,"司机驳回",R.color.FFF0250F_color);
                findViewById(R.id.tv_wrong_price).setVisibility(View.GONE);
                findViewById(R.id.btn_submit_price).setVisibility(View.GONE);
            }
        }

        //运输类型
        setTransType(chargingDetail.getTransFeeBillDetailDto().getTransTypeName());

        //运费详情项
        showChargingItems(chargingDetail.getChargingItems());

        //结算运费(金额).
        setMoney(chargingDetail.getTotalCarriage());

        //详情按勾选状态显示.
        setDetailCostVisible(pulldownCheckBox.isChecked());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.btn_submit_price) {
                //确认提交
                new CommitOperationDialog.Builder(this)
                        .setMessage("是否确认提交?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming sends an empty text, which submitFeeConfirm treats as
                                // having no fee error.
                                submitFeeConfirm("");
                                // The dialog closes right after the request starts, before its
                                // reply; the reply then decides whether the screen finishes.
                                dialog.dismiss();

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
        } else if (viewId == R.id.tv_wrong_price) {
                //报错金额
                new ApplyFreightDialog.Builder(this)
                        .setPositiveButton("提交", new ApplyFreightDialog.PositiveClickListener() {
                            @Override
                            public void onSubmit(DialogInterface dialog, String text) {
                                // An empty report is refused with a toast and the dialog stays
                                // open, so an error report always carries text; only non-empty
                                // text is submitted and closes the dialog.
                                if (TextUtils.isEmpty(text)) {
                                    toast("申请内容不能为空!", Toast.LENGTH_SHORT);
                                } else {
                                    submitFeeConfirm(text);
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
        }

    }

    /**
     * 提交
     */
    private void submitFeeConfirm(String text) {
        // Builds the request from the loaded bill's transFeeCode, with the interface parameter as
        // pin. Empty text gives hasFeeError false with no apply info, and any other text gives
        // true plus that text. So "" from the confirm dialog becomes a plain confirmation, while a
        // typed reason becomes an error report.
        ConfirmedFeaInfoDto confirmedFeaInfoDto = new ConfirmedFeaInfoDto();
        confirmedFeaInfoDto.setTransFeeCode(chargingDetail.getTransFeeBillDetailDto().getTransFeeCode());
        confirmedFeaInfoDto.setPin(CommonBase.getInterfaceParam());
        if (TextUtils.isEmpty(text)) {
            confirmedFeaInfoDto.setHasFeeError(false);
        } else {
            confirmedFeaInfoDto.setHasFeeError(true);
            confirmedFeaInfoDto.setErrorFeeApplyInfo(text);
        }
        TripartiteSettlementRequestControl.confirmFeeWithFinance(this, this, confirmedFeaInfoDto);
    }
}
