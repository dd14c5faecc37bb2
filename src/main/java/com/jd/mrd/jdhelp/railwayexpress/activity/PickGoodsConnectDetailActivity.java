/*
 * Shows the pickup handover detail for one transport bill and lets the user submit the handover.
 * initData reads the bill code from the launching intent and asks RailwayexpressRequest for the
 * bill, with this activity as the callback. onSuccessCallBack stores the returned RailBillMixedDto
 * in bill, and fillViews copies it onto the screen. The confirm button runs validateInput against
 * the user's entries and bill's arrived cargo amount. After a confirmation dialog, the dialog's
 * listener builds a RailDeliveryInfoDto and submits it. Both replies come back through
 * onSuccessCallBack, which tells them apart by request URL and starts another app module after a
 * successful submit.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.GetRailBillByTransbillCodeRes;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailDeliveryInfoDto;
import com.jd.mrd.jdhelp.railwayexpress.dialog.RailwayexpressDialogUtil;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;
import com.jd.mrd.jdhelp.railwayexpress.utils.LabourStringUtils;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressCommonBase;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PickGoodsConnectDetailActivity extends BaseActivity{

    private TextView transportOrderNumTv;//运单号
    private TextView eclpOrderNumTv;//订单号
    private TextView carNumTv;//车次号
    private TextView beginNodeTv;//始发站
    private TextView endNodeTv;//到站
    private TextView tplBillCodeTv;//运单号
    private TextView departTimeTv;//发货时间
    private TextView pickGoodsNumTv;//提货件数
    private TextView pickGoodsTimeTv;//提货时间
    private EditText connectNumEt;//交接件数
    private EditText connectPersonNameEt;//交接人姓名
    private EditText connectPersonCardIdEt;//交接人证件号
    private TextView companyNameTv;
    private Button confirmBtn;//确认按钮
    /**
     * Bill code from the TRANS_BILL_CODE intent extra; it is used only for the load request, since
     * the submit takes the code from bill instead.
     */
    private String transBillCode;//运单code
    /**
     * Starts as an empty DTO and is replaced by the server's data in onSuccessCallBack;
     * validateInput and the submit read the arrived amount and bill code from it, so they depend
     * on that reply having been handled.
     */
    private RailBillMixedDto bill=new RailBillMixedDto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.railwayexpress_activity_pickgoodsconncet_detail);
        // initData sends the load request before initView looks up the views, so fillViews relies
        // on the reply being handled only after onCreate has found them.
        initData(savedInstanceState);
        initView(savedInstanceState);
        setListener();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without an intent nothing is requested and the fields stay unfilled; a missing extra
        // makes getStringExtra return null, which is passed on as the code.
        if (getIntent() != null) {
            transBillCode = getIntent().getStringExtra("TRANS_BILL_CODE");
            //请求网络获取提货信息
            RailwayexpressRequest.requestRailBillByTransbillCode(this, transBillCode, this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("提货交接详情");
        companyNameTv= (TextView) findViewById(R.id.rwe_company_name_tv);
        companyNameTv.setText(CommonBase.getCarrierName());
        transportOrderNumTv= (TextView) findViewById(R.id.epd_transport_order_num_tv);
        eclpOrderNumTv= (TextView) findViewById(R.id.epd_transport_no_tv);
        carNumTv= (TextView) findViewById(R.id.phd_car_batch_number_tv);
        beginNodeTv= (TextView) findViewById(R.id.epd_site_from_tv);
        endNodeTv= (TextView) findViewById(R.id.epd_site_to_tv);
        tplBillCodeTv= (TextView) findViewById(R.id.tv_transport_no);
        departTimeTv= (TextView) findViewById(R.id.tv_sendgoods_time);
        pickGoodsNumTv= (TextView) findViewById(R.id.tv_pickgoods_num);
        pickGoodsTimeTv= (TextView) findViewById(R.id.tv_pickgoods_time);
        connectNumEt= (EditText) findViewById(R.id.et_pickgoodsconnect_num);
        connectPersonNameEt= (EditText) findViewById(R.id.et_pickgoodsconnect_person_name);
        connectPersonCardIdEt= (EditText) findViewById(R.id.et_pickgoodsconnect_person_card_id);
        confirmBtn= (Button) findViewById(R.id.btn_pickgoods_confirm);
    }

    /**
     * 格式化日期
     *
     * @param date
     *            　日期
     * @return
     */
    public String formatDate(Date date) {
        // Minute precision: seconds are dropped, and a null date yields an empty string so unset
        // times show blank.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (date == null) {
            return "";
        }
        return sdf.format(date);
    }

    /**
     * 填充界面
     */
    private void fillViews() {
        // The first three values are inserted into formatted string resources; the rest are set as
        // plain text.
        transportOrderNumTv.setText(getString(R.string.transport_order_num,bill.getTransBillCode()));
        eclpOrderNumTv.setText(getString(R.string.order_num,bill.getEclpOrderCode()));
        carNumTv.setText(getString(R.string.car_num,bill.getVehicleNumber()));
        beginNodeTv.setText(bill.getBeginNodeName());
        endNodeTv.setText(bill.getEndNodeName());
        tplBillCodeTv.setText(bill.getTplBillCode());
        departTimeTv.setText(formatDate(bill.getDepartOperateTime()));
        pickGoodsNumTv.setText(bill.getArriveCargoAmount()+"件");
        // Pre-fills the handover count with the arrived count, so the default is the full amount;
        // a null amount leaves the field empty, which validateInput then rejects.
        connectNumEt.setText(bill.getArriveCargoAmount()==null?"":bill.getArriveCargoAmount()+"");
        pickGoodsTimeTv.setText(formatDate(bill.getArriveOperateTime()));
    }

    @Override
    public void setListener() {
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the confirm button is handled here; other clicks get only the super.onClick call
        // above.
        switch (v.getId()){
        case R.id.btn_pickgoods_confirm:
            if (validateInput()) {
                //信息完善，弹对话框确认提货交接
                RailwayexpressDialogUtil.showAlertDialog(PickGoodsConnectDetailActivity.this,"确认","是否确认提货交接？","确定","取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The usage event is recorded before the handover request is built and
                        // sent.
                        StatService.trackCustomKVEvent(PickGoodsConnectDetailActivity.this,"railwaytrans_Signing",null);
                        RailDeliveryInfoDto info=new RailDeliveryInfoDto();
                        info.setCarrierType(CommonBase.getCarrierType());
                        // The bill code comes from the loaded bill, not from transBillCode.
                        info.setTransbillCode(bill.getTransBillCode());
                        // validateInput has already ensured this text is non-empty and between 1
                        // and the arrived amount before the parse runs.
                        info.setDeliveryCargoAmount(Integer.valueOf(connectNumEt.getText().toString().trim()));
                        info.setDeliverySenderName(connectPersonNameEt.getText().toString().trim());
                        info.setDeliverySenderIdCard(connectPersonCardIdEt.getText().toString().trim());
                        info.setDeliveryUserCode(RailwayExpressCommonBase.getUserCode());
                        //提交网络请求
                        RailwayexpressRequest.submitRailDeliveryInfo(PickGoodsConnectDetailActivity.this,info,PickGoodsConnectDetailActivity.this);
                    }
                },null);
            }
            break;
        }
    }

    /**
     * 验证输入
     * @return
     */
    private boolean validateInput() {
        String connectNum=connectNumEt.getText().toString().trim();
        // Checks run in screen order and stop at the first failure, so only one toast is shown per
        // tap.
        if (TextUtils.isEmpty(connectNum)){
            toast("请输入交接件数!", Toast.LENGTH_SHORT);
            return false;
        }else if (bill.getArriveCargoAmount()==null||Integer.valueOf(connectNum)<=0||Integer.valueOf(connectNum)>bill.getArriveCargoAmount()){
            toast("交接件数必须大于0且小于提货件数!", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(connectPersonNameEt.getText().toString().trim())){
            toast("请输入交接人姓名!", Toast.LENGTH_SHORT);
            return false;
        }
        String personIdCard = connectPersonCardIdEt.getText().toString().trim();
        if (TextUtils.isEmpty(personIdCard)) {
            toast("请输入交接人身份证号!", Toast.LENGTH_SHORT);
            return false;
        }
        // The format check follows the emptiness check, so an empty ID gets the enter-your-ID
        // prompt rather than the invalid-format one.
        if (!LabourStringUtils.isValidIdCard(personIdCard)) {
            toast("身份证号输入错误!", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public <T> void onSuccessCallBack(T data, String requestUrl) {
        super.onSuccessCallBack(data, requestUrl);
        // Replies are routed by a substring of the request URL, so the load and the submit share
        // this one callback.
        if (requestUrl.contains("getRailBillByTransbillCode")) {
            GetRailBillByTransbillCodeRes res = (GetRailBillByTransbillCodeRes) data;
            // Replacing bill here is what makes the arrived amount and bill code available to
            // validateInput and the submit.
            bill=res.getData();
            fillViews();
        }else if (requestUrl.contains("submitRailDeliveryInfo")){
            toast("提交成功", Toast.LENGTH_SHORT);
            try {
				// Starts another app module by these IDs after the success toast; any exception it
				// throws is printed and caught, so it never escapes the callback.
				MrdApplication.getInstance().getAppManager().startApp("jdhelp_000022","jdhelp_00001",null,0);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
}
