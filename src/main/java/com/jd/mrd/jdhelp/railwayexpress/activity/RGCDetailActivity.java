/*
 * Shows the receive handover detail for one transport bill and submits what was actually received.
 * createIntent packs the bill code into the TRANS_BILL_CODE extra. onCreate finds the views, then
 * initData reads that code and requests the bill with this activity as the callback.
 * onSuccessCallBack unpacks the returned RailBillMixedDto into fillViews, which fills the display
 * fields and pre-fills the actual count. On submit, validateInput checks the count, weight, name
 * and ID card, and a confirmation dialog follows. The dialog's listener builds a
 * RailReceiveInfoDto from the entries and sends it; that reply comes back through
 * onSuccessCallBack and starts another app module.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailReceiveInfoDto;
import com.jd.mrd.jdhelp.railwayexpress.dialog.RailwayexpressDialogUtil;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;
import com.jd.mrd.jdhelp.railwayexpress.utils.LabourStringUtils;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailWayExpressStringUtil;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressCommonBase;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.tencent.stat.StatService;

import java.util.Date;

public class RGCDetailActivity extends BaseActivity {

    //运单编号
    private TextView transportOrderNumTv;
    //订单编号
    private TextView orderNumTv;
    //发货人，送货电话
    private TextView transportPersonTv;
    //车次号
    private TextView carNumTv;
    //发车地
    private TextView siteFromTv;
    //目的地
    private TextView siteToTv;
    //发车时间
    private TextView startCarTimeTv;
    //货物体积
    private TextView goodVolumeTv;
    //实际件数
    private EditText actualNumberEt;
    //实际重量
    private EditText actualWeightEt;
    //经办人姓名
    private EditText handlePersonNameEt;
    //经办人身份证号
    private EditText personIdCardEt;
    //提交
    private Button submitBtn;
    /**
     * Filled with the carrier name in initData rather than in initView.
     */
    private TextView companyNameTv;
    //运单code
    private String transBillCode;

    /**
     * 传递运单编号
     *
     * @param context
     * @param transBillCode
     * @return
     */
    public static Intent createIntent(Context context, String transBillCode) {
        // The extra key written here must match the one initData reads back.
        Intent it = new Intent(context, RGCDetailActivity.class);
        it.putExtra("TRANS_BILL_CODE", transBillCode);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.railwayexpress_rgc_detail);
        // initView has to run before initData here, because initData writes the carrier name into
        // companyNameTv, which is null until initView looks it up.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            transBillCode = getIntent().getStringExtra("TRANS_BILL_CODE");
            // A missing extra makes getStringExtra return null, and that null is both requested
            // here and later submitted as the bill code.
            RailwayexpressRequest.requestRailBillByTransbillCode(this, transBillCode, this);//请求网络加载数据
        }
        companyNameTv.setText(CommonBase.getCarrierName());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("收货交接详情");
        setBackBtn();
        transportOrderNumTv = (TextView) findViewById(R.id.rrd_transport_order_num_tv);
        orderNumTv = (TextView) findViewById(R.id.rrd_order_num_tv);
        transportPersonTv = (TextView) findViewById(R.id.rrd_transport_person_tv);
        carNumTv = (TextView) findViewById(R.id.rrd_car_num_tv);
        siteFromTv = (TextView) findViewById(R.id.rrd_site_from_tv);
        siteToTv = (TextView) findViewById(R.id.rrd_site_to_tv);
        goodVolumeTv = (TextView) findViewById(R.id.rrd_good_volume_tv);
        startCarTimeTv = (TextView) findViewById(R.id.rrd_start_car_time_tv);
        actualNumberEt = (EditText) findViewById(R.id.rrd_actual_number_et);
        actualWeightEt = (EditText) findViewById(R.id.rrd_actual_weight_et);
        handlePersonNameEt = (EditText) findViewById(R.id.rrd_handle_person_name_et);
        personIdCardEt = (EditText) findViewById(R.id.rrd_person_idcard_et);
        submitBtn = (Button) findViewById(R.id.rrd_submit_btn);
        companyNameTv= (TextView) findViewById(R.id.rwe_company_name_tv);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String requestUrl) {
        super.onSuccessCallBack(data, requestUrl);
        if (requestUrl.contains("getRailBillByTransbillCode")) {
            GetRailBillByTransbillCodeRes res = (GetRailBillByTransbillCodeRes) data;
            // Each field is pulled out and passed separately, and the DTO itself is passed too so
            // fillViews can read the sender phone.
            RailBillMixedDto railBillMixedDto = res.getData();
            // The eighth argument is the cargo volume, which lands in the parameter goodsAmount
            // and is formatted into the volume text; the ninth is the cargo count used to pre-fill
            // the actual count.
            fillViews(
                    railBillMixedDto.getTransBillCode(),
                    railBillMixedDto.getEclpOrderCode(),
                    railBillMixedDto.getSenderName(),
                    railBillMixedDto.getVehicleNumber(),
                    railBillMixedDto.getBeginNodeName(),
                    railBillMixedDto.getEndNodeName(),
                    railBillMixedDto.getPlanDepartTime(),
                    railBillMixedDto.getCargoVolume(),
                    railBillMixedDto.getCargoAmount(),
                    railBillMixedDto);
        } else if (requestUrl.contains("submitRailReceiveInfo")) {
            toast("提交成功！", Toast.LENGTH_SHORT);
            try {
				// Starts another app module by these IDs after the success toast; any exception it
				// throws is printed and caught, so it never escapes the callback.
				MrdApplication.getInstance().getAppManager().startApp("jdhelp_000022","jdhelp_00001",null,0);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    /**
     * 填充界面数据
     * @param transOrderNum
     * @param orderNum
     * @param transportPerson
     * @param carNum
     * @param siteFrom
     * @param siteTo
     * @param sendTime
     * @param goodsAmount
     */
    private void fillViews(final String transOrderNum, final String orderNum, final String transportPerson, final String carNum,
                           final String siteFrom, final String siteTo, final Date sendTime, final Double goodsAmount, final Integer cargoAmount, RailBillMixedDto railBillMixedDto) {
        //运单编号
        transportOrderNumTv.setText(getString(R.string.transport_order_num,transOrderNum));
        //订单编号
        orderNumTv.setText(getString(R.string.order_num, orderNum));
        //发货人/送货电话
        transportPersonTv.setText(getString(R.string.railwayexpress_transport_person,transportPerson, RailWayExpressStringUtil.formatText(railBillMixedDto.getSenderPhone())));
        //车次号
        carNumTv.setText(getString(R.string.car_num,carNum));
        //发车地
        siteFromTv.setText(siteFrom);
        //目的地
        siteToTv.setText(siteTo);
        //发车时间
        startCarTimeTv.setText(getString(R.string.start_car_time, DateUtil.formatDate(sendTime, "yyyy-MM-dd HH:mm")));
        //货物体积
        goodVolumeTv.setText(getString(R.string.railwayexpress_goods_volume,RailWayExpressStringUtil.formatNumber(goodsAmount)));
        //实际件数
        if (cargoAmount!=null){
            // Pre-fills the actual count with the bill's cargo count; if that is null the field
            // stays empty and validateInput asks for it.
            actualNumberEt.setText(cargoAmount.toString());
            // Moves the cursor to the end of the pre-filled text so typing appends to it.
            actualNumberEt.setSelection(actualNumberEt.getText().toString().length());
        }

    }

    @Override
    public void setListener() {
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rrd_submit_btn:
                if (validateInput()) {
                    //弹出提示框
                    RailwayexpressDialogUtil.showAlertDialogByResId(this, R.string.railwayexpress_confirm, R.string.railwayexpress_sysprompt_rgc_commit, R.string.railwayexpress_confirm, R.string.railwayexpress_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is dismissed and the usage event recorded before the DTO
                            // is built from the trimmed entries.
                            dialog.dismiss();
                            StatService.trackCustomKVEvent(RGCDetailActivity.this,"railwaytrans_Receipt",null);
                            RailReceiveInfoDto info = new RailReceiveInfoDto();
                            info.setCarrierType(CommonBase.getCarrierType());
                            // These parses rely on validateInput: the count is non-empty and not
                            // above Integer.MAX_VALUE, and the weight is non-empty and not a lone
                            // dot.
                            info.setReceiveCargoAmount(Integer.valueOf(actualNumberEt.getText().toString().trim()));
                            info.setReceiveCargoWeight(Double.valueOf(actualWeightEt.getText().toString().trim()));
                            info.setReceiveSenderIdCard(personIdCardEt.getText().toString().trim());
                            info.setReceiveSenderName(handlePersonNameEt.getText().toString().trim());
                            info.setReceiveUserCode(RailwayExpressCommonBase.getUserCode());
                            // Uses the code from the intent rather than the loaded bill, so the
                            // submit does not depend on the load reply.
                            info.setTransbillCode(transBillCode);
                            RailwayexpressRequest.submitRailReceiveInfo(RGCDetailActivity.this, info, RGCDetailActivity.this);
                        }
                    }, null);
                }
                break;
        }

    }

    /**
     * 验证输入
     *
     * @return
     */
    private boolean validateInput() {
        String c = actualNumberEt.getText().toString().trim();
        String w = actualWeightEt.getText().toString().trim();
        String n = handlePersonNameEt.getText().toString().trim();
        String i = personIdCardEt.getText().toString().trim();
        // All four fields must be non-empty before any parsing, so the numeric checks below never
        // see an empty string.
        if (TextUtils.isEmpty(c) || TextUtils.isEmpty(w) || TextUtils.isEmpty(n) || TextUtils.isEmpty(i)) {
            toast("请将信息填写完整", Toast.LENGTH_SHORT);
            return false;
        } else if (Long.parseLong(c) == 0) {
            toast("实收件数不能为0", Toast.LENGTH_SHORT);
            return false;
        } else if (Long.parseLong(c) > Integer.MAX_VALUE) {
            toast("实收件数过大", Toast.LENGTH_SHORT);
            return false;
        } else if (".".equals(w) || Double.parseDouble(w) == 0) {
            toast("实收重量不能为0", Toast.LENGTH_SHORT);
            return false;
        } else if (!LabourStringUtils.isValidDecimal(w, 2)) {
            toast("重量最多只能填两位小数", Toast.LENGTH_SHORT);
            return false;
        } else if (!LabourStringUtils.isValidIdCard(i)) {
            toast("身份证号无效，请输入正确的身份证号", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }
}
