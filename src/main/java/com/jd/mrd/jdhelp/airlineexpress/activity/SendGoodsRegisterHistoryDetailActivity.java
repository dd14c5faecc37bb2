/*
 * Shows one dispatched consignment's record and lets the user add waybills to it or edit it.
 * initData reads the bill code from the launching intent and sends two requests: a detail fetch
 * and an updatable check. Each reply comes back through onSuccessCallBack, which picks its branch
 * by the suffix of the method name. The detail reply replaces tplBill, sets the add button, and
 * redraws every field and waybill row; the check reply sets the edit button. Both branches then
 * recompute the bottom bar from the two button states, and a successful edit triggers a fresh
 * detail fetch.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTplBillDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;

/**
 * 功能 ：发货历史详情
 *
 */
public class SendGoodsRegisterHistoryDetailActivity extends AirlineBaseActivity{
	/**
	 * Holds one inflated row per waybill in tplBill; fillDetails empties and refills it on each
	 * call.
	 */
	private LinearLayout transbillListLayout;
	private TextView transbillCode;//运单号(主运单号)
	private TextView companyBillCode;//客户单号
	private TextView airlineNo;//航班号
	private TextView beginTime;//起飞时间
	private TextView beginAirportName;//起飞站点
	private TextView arriveTime;//到达时间
	private TextView endAirportName;//到达站点
	private TextView goodsType;//发货类型
	private TextView goodsNum;//发货件数
	private TextView weight;//实际重量
	private TextView chargingWeight;//计费重量
	
	private TextView remarks;//备注
	private TextView operator;//操作者
	private TextView operatorTime;//操作时间
	private TextView sendGoodsTransbillNum;//配货明细运单数量
	private LinearLayout bottomLayout;//按钮布局
	private TextView planTakeOffTime;//航班计划起飞日期
	
	/**
	 * Read from the "billCode" extra set by the history list; it keys both requests sent from
	 * initData.
	 */
	private String  billCode;// 运单号
	/**
	 * Starts as an empty object and is replaced by each detail reply; it feeds fillDetails, the
	 * extras for the add screen and the object handed to the edit screen.
	 */
	private AirTplBillDto tplBill=new AirTplBillDto();

	private Button addTransbillButton;
	private Button updateTransbillButton;
	private View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.airline_express_sendgoods_history_detail, null);
		setContentView(rootView);

		// Views are looked up first because the request callbacks and click listeners set up next
		// write to them.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBarTitel("发货历史详情");
		setBackBtn();
		transbillListLayout=(LinearLayout)findViewById(R.id.ll_transbillcode_list);
		transbillCode=(TextView)findViewById(R.id.tv_transbillCode);
		companyBillCode=(TextView)findViewById(R.id.tv_company_billcode);

		// The header hides the customer order code; each waybill row shows its own instead.
		companyBillCode.setVisibility(View.GONE);


		airlineNo=(TextView)findViewById(R.id.tv_airline_no);
		beginTime=(TextView)findViewById(R.id.tv_airline_begin_time);
		beginAirportName=(TextView)findViewById(R.id.tv_beginAirportName);
		arriveTime=(TextView)findViewById(R.id.tv_airline_arrive_time);
		endAirportName=(TextView)findViewById(R.id.tv_endAirportName);
		goodsType=(TextView)findViewById(R.id.tv_goods_type);
		goodsNum=(TextView)findViewById(R.id.tv_goods_num);
		weight=(TextView)findViewById(R.id.tv_weight);
		chargingWeight=(TextView)findViewById(R.id.tv_charging_weight);

		remarks=(TextView)findViewById(R.id.tv_remarks);
		operator=(TextView)findViewById(R.id.tv_operator);
		operatorTime=(TextView)findViewById(R.id.tv_operator_time);

		sendGoodsTransbillNum=(TextView)findViewById(R.id.tv_sendgoods_transbill_num);
		addTransbillButton=(Button)findViewById(R.id.btn_add_transbill);
		updateTransbillButton=(Button)findViewById(R.id.btn_update_transbill);
		bottomLayout=(LinearLayout) findViewById(R.id.lv_btn_bottom);

		planTakeOffTime=(TextView)findViewById(R.id.tv_plan_takeoff_time);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		billCode = getIntent().getStringExtra("billCode");
		// With a missing or empty code no request is sent, so the fields keep their layout
		// defaults and no button is changed.
		if(!TextUtils.isEmpty(billCode)){
			//查询配货单		
			AirBillCondtionDto  condition =new AirBillCondtionDto();

			condition.setBillCode(billCode);
			AirlineexpressRequest.getAirTplBillDetail(this, condition, this);
			// Both requests report to this activity. Each callback branch recomputes the bar from
			// both buttons, so the outcome does not depend on which reply lands first.
			AirlineexpressRequest.checkDepartInfoUpdatable(this, billCode, this);

		}
	}

	@Override
	public void setListener() {
		addTransbillButton.setOnClickListener(this);
		updateTransbillButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		Intent intent=new Intent();
		// Opens the register screen with source 1, the consignment code, and the begin and end
		// province and city ids from tplBill unboxed to int.
		if(v.getId()==R.id.btn_add_transbill){
			intent.setClass(SendGoodsRegisterHistoryDetailActivity.this,SendGoodsRegisterActivity.class);
			intent.putExtra("source",1);
			intent.putExtra("tplBillCode",tplBill.getTplBillCode());
			intent.putExtra("beginProvinceId",tplBill.beginProvinceId.intValue());
			intent.putExtra("beginCityId",tplBill.beginCityId.intValue());
			intent.putExtra("endProvinceId",tplBill.endProvinceId.intValue());
			intent.putExtra("endCityId",tplBill.endCityId.intValue());
			startActivity(intent);
		}else if (v.getId() == R.id.btn_update_transbill) {
			intent.setClass(SendGoodsRegisterHistoryDetailActivity.this, SendGoodsRegisterDetailEditActivity.class);
			intent.putExtra("detailInfo",tplBill);
			startActivityForResult(intent, 100);
		}
	}

	@Override
	public <T> void onSuccessCallBack(T result, String methodName) {
		super.onSuccessCallBack(result, methodName);
		if(methodName.endsWith("getAirTplBillDetailInfo")){
			tplBill=(AirTplBillDto)((JDBusinessCodeBean)result).getData();

			// The add button is only touched when the waybill list is non-empty, and only the
			// first waybill's shipper code is compared, ignoring case. For example, status 3300
			// with a matching code shows the button, while status 3400 or a different code hides
			// it.
			if(!tplBill.getTransbillList().isEmpty()){
				if(tplBill.getStatus()<3400&&tplBill.getTransbillList().get(0).getShipperCode().equalsIgnoreCase("EBU4418046566487")){
					//渠道商为EBU4418046566487且主单状态小于3400时可加单
					addTransbillButton.setVisibility(View.VISIBLE);
				}else{
					addTransbillButton.setVisibility(View.GONE);
				}
			}

			refreshBottomBar();
			fillDetails();
		}else if(methodName.endsWith("checkDepartInfoUpdatable")){
			// 0 hides the edit button, 1 shows it, and any other value leaves its visibility as it
			// was.
			Integer canUpdate=(Integer)((JDBusinessCodeBean)result).getData();
			if(canUpdate == 0){
				this.updateTransbillButton.setVisibility(View.GONE);
			}else if(canUpdate == 1){
				this.updateTransbillButton.setVisibility(View.VISIBLE);
			}
			refreshBottomBar();
		}
	}

	/**
	 * Hides the bar only when both buttons are GONE; one visible button is enough to show it.
	 */
	private void refreshBottomBar(){
		if (updateTransbillButton.getVisibility() == View.GONE && addTransbillButton.getVisibility() == View.GONE) {
			bottomLayout.setVisibility(View.GONE);
		}else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void fillDetails(){
		// Minute precision is used for the flight and operation times, and date only for the
		// planned take-off date shown separately.
		java.text.SimpleDateFormat formatAllDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
		transbillCode.setText(this.getString(R.string.transport_order_no,tplBill.getTplBillCode()));

		airlineNo.setText(this.getString(R.string.airline_no,tplBill.getFlightNumber()));

		// A null time skips the setText, so the view keeps whatever text it already had.
		if(tplBill.getPlanTakeOffTime()!=null){
			beginTime.setText(formatAllDate.format(tplBill.getPlanTakeOffTime()));
		}
		beginAirportName.setText(tplBill.getBeginNodeName());
		if(tplBill.getPlanTouchDownTime()!=null){
			arriveTime.setText(formatAllDate.format(tplBill.getPlanTouchDownTime()));
		}

		endAirportName.setText(tplBill.getEndNodeName());
		if(tplBill.getPlanTakeOffTime()!=null){
			planTakeOffTime.setText(format.format(tplBill.getPlanTakeOffTime()));
		}
		goodsType.setText(tplBill.getDepartCargoTypeName());
		// Amount and weights are shown as their string form with a unit suffix; for example, an
		// amount of 12 becomes 12件.
		goodsNum.setText(tplBill.getDepartCargoAmount()+"件");
		weight.setText(tplBill.getDepartCargoRealWeight()+"KG");
		chargingWeight.setText(tplBill.getDepartCargoChargedWeight()+"KG") ;

		remarks.setText(tplBill.getDepartRemark());
		operator.setText(tplBill.getDepartUserName());
		if(tplBill.getDepartOperateTime()!=null){
		    operatorTime.setText(formatAllDate.format(tplBill.getDepartOperateTime()));
		}
		sendGoodsTransbillNum.setText(tplBill.getTransbillList().size()+"");
		// Clearing first keeps a re-fetch after editing from stacking a second copy of the rows.
		transbillListLayout.removeAllViews();
		// 运单列表
		for (int i = 0; i < tplBill.getTransbillList().size(); i++) {
			// Each row is inflated with no parent; these locals shadow the header fields of the
			// same names.
			View view = LayoutInflater.from(SendGoodsRegisterHistoryDetailActivity.this).inflate(R.layout.airlineexpress_item_sendgoods_detail_translist, null);
			TextView  transbillCode=(TextView)view.findViewById(R.id.tv_transbillCode);
			TextView  companyBillCode=(TextView)view.findViewById(R.id.tv_company_billcode);
			TextView tvAmount = (TextView) view.findViewById(R.id.tv_amount);
			transbillCode.setText(this.getString(R.string.transport_order_no,tplBill.getTransbillList().get(i).getTransbillCode()));

			companyBillCode.setText(this.getString(R.string.company_order_no,tplBill.getTransbillList().get(i).getShipperOrderCode()));
			tvAmount.setText("实收"+ tplBill.getTransbillList().get(i).getReceiveCargoAmount() + "件");
			transbillListLayout.addView(view);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);

		// Only an OK result for request 100 with data re-fetches the detail, using the
		// "tplbillcode" extra; the updatable check is not sent again.
		if(resultCode==RESULT_OK){

			if(requestCode == 100 && data != null){
				String tplbillcode = data.getStringExtra("tplbillcode");
				//查询配货单
				if(! TextUtils.isEmpty(tplbillcode)){
					AirBillCondtionDto condition =new AirBillCondtionDto();
					condition.setBillCode(tplbillcode);
					AirlineexpressRequest.getAirTplBillDetail(this, condition, this);
				}
			}
		}


	}
}
