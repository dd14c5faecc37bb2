/*
 * Shows a long-term bid bill's details and routes the user to a quote screen. onCreate binds the
 * views, fills them from the FastBidBillDto passed in the launching Intent, and then attaches
 * click handlers, in that order. The submit button forwards the same bill to one of two quote
 * activities, chosen by its price type. When a quote activity returns RESULT_OK, this screen
 * passes RESULT_OK back to its caller and closes.
 */
package com.jd.mrd.jdhelp.tripartite.function.bidding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidBillDto;

/**
 * 明细（报价详情）
 * */
public class BiddingLongDetailActivity extends BaseActivity {
	//是否已报名
	private ImageView enrolmentImage;
	//客户名称
	private TextView clientName;
	//车型
	private TextView carType;
	//车长
	private TextView carLength;
	//发货地址
	private TextView startAddress;
	//收货地址
	private TextView endAddress;
	//首单时间
	private TextView carTime;
	//拟派车数
	private TextView carCount;
	//配送方式
	private TextView deliveryType;
	//是否需要回单
	private TextView receipt;
	//计价方式
	private TextView valuation;
	//配送形式
	private TextView transportType;
	//点数
	private TextView points;
	//发车时间
	private TextView departureTime;
	//日趟数
	private TextView turnsCount;
	//公里数
	private TextView kilometers;
	//在途耗时
	private TextView onthewayTime;
	//货品类型
	private TextView goodsType;
	//货物
	private TextView goods;
	//货物重量
	private TextView goodsWeight;
	//货物体积
	private TextView goodsVolume;
	//增值服务
	private TextView valueAddedServices;
	//其他说明
	private TextView remark;
	//提交报价
	private Button submitButton;
	//返回
	private View backView;
	/**
	 * Bill read from the "FastBidBillDto" Intent extra and shared by initData and the submit
	 * handler. It stays null when the extra is missing, so every field keeps its layout default
	 * and submit does nothing.
	 */
	private FastBidBillDto bidBill;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.triple_activity_bidding_long_task_detail);
		// initView must run before initData, because initData writes into the views it looks up.
		// setListener runs last, so the handlers can use the bound buttons and the loaded bill.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		clientName = (TextView) findViewById(R.id.tv_client_name);
		carType = (TextView) findViewById(R.id.tv_car_type);
		carLength = (TextView) findViewById(R.id.tv_car_length);
		startAddress = (TextView) findViewById(R.id.tv_start_address);
		endAddress = (TextView) findViewById(R.id.tv_end_address);
		carTime = (TextView) findViewById(R.id.tv_car_time);
		carCount = (TextView) findViewById(R.id.tv_car_count);
		deliveryType = (TextView) findViewById(R.id.tv_delivery_type);
		receipt = (TextView) findViewById(R.id.tv_receipt);
		valuation = (TextView) findViewById(R.id.tv_valuation);
		transportType = (TextView) findViewById(R.id.tv_transport_type);
		points = (TextView) findViewById(R.id.tv_points);
		departureTime = (TextView) findViewById(R.id.tv_departure_time);
		turnsCount = (TextView) findViewById(R.id.tv_turns_count);
		kilometers = (TextView) findViewById(R.id.tv_kilometers);
		onthewayTime = (TextView) findViewById(R.id.tv_ontheway_time);
		goodsType = (TextView) findViewById(R.id.tv_goods_type);
		goods = (TextView) findViewById(R.id.tv_goods);
		goodsWeight = (TextView) findViewById(R.id.tv_goods_weight);
		goodsVolume = (TextView) findViewById(R.id.tv_goods_volume);
		valueAddedServices = (TextView) findViewById(R.id.tv_value_added_services);
		remark = (TextView) findViewById(R.id.tv_remark);
		submitButton = (Button) findViewById(R.id.btn_submit);
		enrolmentImage = (ImageView) findViewById(R.id.iv_enrolment);
		// The back control is looked up as a LinearLayout but stored as a plain View, because only
		// its click listener is needed.
		backView = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
		tv_bar_titel_titel=(TextView)findViewById(R.id.tv_bar_titel_titel);
		tv_bar_titel_titel.setText("\u957f\u671f\u62a5\u4ef7\u660e\u7ec6");
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		getIntent();
		bidBill = (FastBidBillDto) getIntent().getSerializableExtra("FastBidBillDto");
		// 状态 20 表示已报名
		if(bidBill!=null && bidBill.getQuoteStatus()!=null){
			if(bidBill.getQuoteStatus().intValue() == 20){
				enrolmentImage.setVisibility(View.VISIBLE);
			}else{
				enrolmentImage.setVisibility(View.GONE);
			}
		}

		if(bidBill!=null){
			// The client-name row shows the carrier name from CommonBase, not a value from the
			// bill.
			clientName.setText( CommonBase.getCarrierName());
			carType.setText(bidBill.getRequireVehicleTypeName());
			carLength.setText(bidBill.getRequireVehicleLength()+"\u7c73");
			startAddress.setText(bidBill.getBeginAddress());
			endAddress.setText(bidBill.getEndAddress());
			carTime.setText(bidBill.getFirstTripTime());
			carCount.setText(String.valueOf(bidBill.getRequireVehicleAmount()));
			deliveryType.setText(bidBill.getDestTypeName());
			// Only the value 1 selects the first label. Any other value, such as 0 or 2, selects
			// the second.
			if(bidBill.getNeedReceipt().intValue()==1){
				receipt.setText("\u662f");
			}else{
				receipt.setText("\u5426");
			}
			if(bidBill.getPriceType().intValue()==1){ 
				valuation.setText("\u6574\u8f66");
			}else{
				valuation.setText("\u96f6\u62c5");
			}
			transportType.setText(bidBill.getTransTypeName());
			// Prints the range as from-to, so from 3 and to 5 show "3-5".
			points.setText(bidBill.getPathwayAmountFrom()+"-"+bidBill.getPathwayAmountTo());
			// Departure time uses the same first-trip time as the row above.
			departureTime.setText(bidBill.getFirstTripTime());
			// Null, zero or negative counts show an empty string instead of a number. For example,
			// 0 gives "", and 2 gives "2".
			if(bidBill.getDayTripTimes()!=null && bidBill.getDayTripTimes()>0){
				turnsCount.setText(String.valueOf(bidBill.getDayTripTimes()));
			}else{
				turnsCount.setText("");
			}
			// The same rule applies to mileage: 0 gives an empty string, and 35 gives 35 followed
			// by the unit suffix.
			if(bidBill.getTripMilage()!=null && bidBill.getTripMilage()>0){
				kilometers.setText(bidBill.getTripMilage()+"\u516c\u91cc");
			}else {
				kilometers.setText("");
			}
			if(bidBill.getTripTravelTime() != null && bidBill.getTripTravelTime() >0){
				onthewayTime.setText(bidBill.getTripTravelTime()+"\u5c0f\u65f6");
			}else {
				onthewayTime.setText("");
			}
			goodsType.setText(bidBill.getCargoTypeName());
			//记得调货品名
			goods.setText(bidBill.getCargoTypeName());
			// Each bound carries its own unit, so weights 10 and 20 render as "10KG-20KG".
			goodsWeight.setText(bidBill.getTripCargoWeightFrom()+"KG"+"-"+bidBill.getTripCargoWeightTo()+"KG");
			goodsVolume.setText(bidBill.getTripCargoVolumeFrom()+"\u7acb\u65b9\u7c73"+"-"+bidBill.getTripCargoVolumeTo()+"\u7acb\u65b9\u7c73");
			valueAddedServices.setText(bidBill.getValueAddedServiceName());
			remark.setText(bidBill.getRemark());
		}
	}

	@Override
	public void setListener() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != bidBill) {
					Intent in = new Intent();
					// 如果计价方式为整车，跳去整车报价界面
					if (bidBill.getPriceType().intValue() == 1) {
						in.setClass(BiddingLongDetailActivity.this,
								BiddingVehicleQuoteActivity.class);
						in.putExtra(
								"FastBidBillDto",
								bidBill);
						startActivityForResult(in,
								1001);
					} else {
						// 否则跳去零担报价界面
						in.setClass(BiddingLongDetailActivity.this,
								BiddinglentQuoteActivity.class);
						in.putExtra(
								"FastBidBillDto",
								bidBill);
						startActivityForResult(in,
								1001);
					}
				}
			}
		});
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	@Override
	public <T> void onSuccessCallBack(T t, String callFunctionName) {
		super.onSuccessCallBack(t, callFunctionName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code. Any child that returns RESULT_OK
		// therefore closes this screen and hands RESULT_OK to the caller, which returns the user
		// past this detail page.
		if (RESULT_OK == resultCode) {
			//如果提交报价成功，回到前一个页面
			setResult(RESULT_OK);
			finish();
		}
	}
}
