/*
 * Shows the abnormal-order details for one business bill. onCreate inflates the layout and binds
 * six TextViews in getFocusedEditText. redirectToLogin then reads the "businessBill" intent extra
 * and, when it is non-empty, calls queryAbnormal, which sends a request tagged with the method
 * constant and names this activity as the callback. onSuccessCallBack recognises that tag and
 * copies the fields of the returned BusinessBillOrderAbnormal into the text views, so the views
 * must be bound before the request is sent.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.RequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.myorder.model.BusinessBillAbnormalResponse;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillAbnormalQuery;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillOrderAbnormal;
import com.tencent.stat.StatService;

import java.util.HashMap;

/**
 * 异常信息界面
 */
public class AllOrderAbnormalActivity extends BaseActivity {

	/**
	 * 发生时间
	 */
	private TextView happenTimeTv;

	/**
	 * 异常次数
	 */
	private TextView exCountTv;

	/**
	 * 异常原因
	 */
	private TextView abnormalReasonTv;

	/**
	 * 处理结果
	 */
	private TextView handleResultTv;

	/**
	 * 新订单号
	 */
	private TextView newOrderNoTv;

	/**
	 * 备注
	 */
	private TextView remarksTv;

	/**
	 * 业务单号
	 */
	private String businessBill;

	public void redirectToLogin() {

		// A null or empty extra means no request is sent, and the six fields keep whatever the
		// layout gives them.
		businessBill = getIntent().getStringExtra("businessBill");

		if (null != businessBill && !"".equals(businessBill)) {
			queryAbnormal(businessBill);
		}

		setBarTitle("整单异常");
		initBackButton();

		// Records an analytics event each time the screen is set up; the null argument passes no
		// key-value properties.
		StatService.trackCustomKVEvent(
				this, "tc_abnormal",
				null);
	}

	public void initListeners() {

	}

	public void getFocusedEditText() {
		happenTimeTv = (TextView) findViewById(R.id.happen_time_tv);
		exCountTv = (TextView) findViewById(R.id.ex_count_tv);
		abnormalReasonTv = (TextView) findViewById(R.id.abnormal_reson_tv);
		handleResultTv = (TextView) findViewById(R.id.handle_result_tv);
		newOrderNoTv = (TextView) findViewById(R.id.new_order_no_tv);
		remarksTv = (TextView) findViewById(R.id.remarks_tv);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_all_abnormal_layout);
		// Binding runs before redirectToLogin because the request started there delivers its
		// result into these views.
		getFocusedEditText();
		redirectToLogin();
		initListeners();
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		// endsWith matches the tag set in queryAbnormal, and also any longer tag that ends with
		// the same method constant.
		if (tag.endsWith(TcConstants.GET_ABNORMAL_BY_BIZ_BILL_METHOD)) {
			BusinessBillAbnormalResponse respone = (BusinessBillAbnormalResponse) result;
			
			BusinessBillOrderAbnormal abnorBean = respone.getOrderAbnormal();
			// Appending "" turns each value into text, so a null getter result shows as "null" and
			// a count such as 3 shows as "3".
			happenTimeTv.setText(abnorBean.getAbnormalDateStr() + "");
			exCountTv.setText(abnorBean.getAbnormalNum() + "");
			abnormalReasonTv.setText(abnorBean.getAbnormalReasonDesc() + "");
			handleResultTv.setText(abnorBean.getAbnormalResultDesc() + "");
			newOrderNoTv.setText(abnorBean.getRePurchaseBillCode() + "");
			remarksTv.setText(abnorBean.getNote() + "");
		}
	}

	/**
	 * 查询订单异常
	 * 
	 */
	private void queryAbnormal(String businessBill) {

		HashMap<String, Object> body = new HashMap<String, Object>();
		// The body map holds the service and method names, plus the query object under "param",
		// and is handed to the request through putBody.
		body.put("service", TcConstants.GET_ABNORMAL_BY_BIZ_BILL_SERVICE);
		body.put("method", TcConstants.GET_ABNORMAL_BY_BIZ_BILL_METHOD);

		BusinessBillAbnormalQuery businessBillAbnormalQuery = new BusinessBillAbnormalQuery();
		// The source ID, source name and abnormal status are the same fixed values for every
		// query; only the pin and the bill vary.
		businessBillAbnormalQuery.setSourceID("1");
		businessBillAbnormalQuery.setSourceName("app");
		// The pin comes from the "interface_param" preference, with JdHelpApp.pin given as the
		// default value.
		businessBillAbnormalQuery.setPin(PreferenceHelper.getPreferences().getString(
				"interface_param", JdHelpApp.pin));
		businessBillAbnormalQuery.setBusinessBill(businessBill);
		businessBillAbnormalQuery.setAbnormalStatus(1);

		body.put("param", businessBillAbnormalQuery);

		RequestBean requestBean = new RequestBean(
				BusinessBillAbnormalResponse.class);
		requestBean.putBody(body);
		// This tag has to stay equal to the method constant, or onSuccessCallBack's endsWith check
		// will not recognise the reply.
		requestBean.setTag(TcConstants.GET_ABNORMAL_BY_BIZ_BILL_METHOD);
		requestBean.setCallBack(this);
		RequestSender.send(requestBean, this);
	}

}
