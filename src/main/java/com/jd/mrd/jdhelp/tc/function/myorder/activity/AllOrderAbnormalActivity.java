/*
 * Shows the exception details of a whole order. The order code comes from the "businessBill"
 * intent extra and is used to request the order's abnormal record. When that request succeeds, the
 * callback fills six text views: time, count, reason, handling result, new order number and
 * remarks. The request is sent only if the order code is present.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.BusinessBillAbnormalResponse;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillOrderAbnormal;
import com.tencent.stat.StatService;

/**
 * 全单异常页面
 */
public class AllOrderAbnormalActivity extends BaseActivity{

	private TextView happenTimeView;
	
	private TextView exCountView;
	
	private TextView abnormalReasonView;
	
	private TextView handleResultView;
	
	private TextView newOrderNoView;
	
	private TextView remarksView;
	
	private String businessBill;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_all_abnormal_layout);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		happenTimeView = (TextView) findViewById(R.id.happen_time_tv);
		exCountView = (TextView) findViewById(R.id.ex_count_tv);
		abnormalReasonView = (TextView) findViewById(R.id.abnormal_reson_tv);
		handleResultView = (TextView) findViewById(R.id.handle_result_tv);
		newOrderNoView = (TextView) findViewById(R.id.new_order_no_tv);
		remarksView = (TextView) findViewById(R.id.remarks_tv);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		businessBill = getIntent().getStringExtra("businessBill");
		// A missing or empty order code skips the request, so the views keep whatever text the
		// layout defines.
		if(businessBill != null && !"".equals(businessBill)){
			TCSendRequestControl.requestAbnormalBills("1", businessBill, this, this);
		}
		setBarTitel("整单异常");
		setBackBtn();
		StatService.trackCustomKVEvent(this, "tc_abnormal", null);
	}

	@Override
	public void setListener() {

	}

	@Override
	public <T> void onSuccessCallBack(T responseParam, String methodNameStr) {
		super.onSuccessCallBack(responseParam, methodNameStr);
		// Only a callback whose method name ends with this suffix is handled. Responses to any
		// other request are ignored here.
		if(methodNameStr.endsWith("getBusinessBillAbnormal"))
		{
			BusinessBillAbnormalResponse  abnOrmalResponse = (BusinessBillAbnormalResponse) responseParam;
			BusinessBillOrderAbnormal abnormal = abnOrmalResponse.getOrderAbnormal();
			// Each value is concatenated with an empty string. This turns numbers into text and
			// turns null fields into the text "null".
			happenTimeView.setText("" + abnormal.getAbnormalDateStr());
			exCountView.setText("" + abnormal.getAbnormalNum());
			abnormalReasonView.setText("" + abnormal.getAbnormalReasonDesc());
			handleResultView.setText("" + abnormal.getAbnormalResultDesc());
			newOrderNoView.setText("" + abnormal.getRePurchaseBillCode());
			remarksView.setText("" + abnormal.getNote());
		}
	}

}
