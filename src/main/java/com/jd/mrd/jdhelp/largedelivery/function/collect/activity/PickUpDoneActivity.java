/*
 * Screen shown after a pickup is finished. loadOrderInfo reads the remaining order count and a
 * PickUpOrderBean from the intent. It closes the screen when the bean or its company code is
 * missing; otherwise it shows an id built from "QJHD", today's month and day, and the company
 * code. The print button parses the bean's JSON print data and sends it through PrintHelper, with
 * this activity as the print callback. The back button, the title-bar back and the system back key
 * all go through goBack.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;
import com.jd.mrd.jdhelp.largedelivery.function.print.bean.OrderPkgPrintInfo;
import com.jd.mrd.jdhelp.largedelivery.function.print.util.PrintPickUpOrderLabel;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DateUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.printlib.printer.PrintCallback;
import com.jd.mrd.printlib.printer.PrintHelper;

import java.util.Date;

/**
 * 揽件完成界面
 */
public class PickUpDoneActivity extends LDBaseActivity implements PrintCallback{

	private TextView orderIdView;
	private Button printButton;
	private Button backButton;

	private OrderPkgPrintInfo printInfo;
	/**
	 * Order count passed in by the caller; it is 0 when the extra is missing.
	 */
	private int orderSize;
	private PickUpOrderBean pickUpOrder;
	private String companyCode;
	private String companyName;

	@Override
	public int getLayoutId() {
		return R.layout.largedelivery_activity_pick_up_done;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		loadOrderInfo();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBarTitel("揽件完成");
		orderIdView = findViewById(R.id.tv_pickup_orderid);
		printButton = findViewById(R.id.bt_done_print);
		backButton = findViewById(R.id.bt_done_back);
	}

	@Override
	public void setListener() {
		super.setListener();
		printButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * orderIdView must already be assigned when this runs, because it sets the id text.
	 */
	public void loadOrderInfo(){
		orderSize = getIntent().getIntExtra("orderSize", 0);
		pickUpOrder = getIntent().getParcelableExtra("PickUpOrderBean");
		if(pickUpOrder == null) {
			finish();
		} else {
			companyCode = pickUpOrder.getCompanyCode();
			companyName = pickUpOrder.getCompanyName();
			if(TextUtils.isEmpty(companyCode)) {
				finish();
			} else {
				// On 5 March with company code "C01", the id shows "QJHD0305C01".
				String time = "QJHD" + DateUtil.formatDate(new Date(),"MMdd");
				orderIdView.setText(time + companyCode);
			}
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onClick(View v) {
		if (com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back == v.getId() ||
				v.getId() == R.id.bt_done_back) {
			goBack();
		} else if (v.getId() == R.id.bt_done_print){
			printLabel();
		}
	}

	/**
	 * With orderSize 0 or 1, this opens CollectOrderDoneActivity for the same company. The
	 * clear-top flag removes any activities above an existing instance of it. With a larger count,
	 * for example 3, it only closes this screen and goes back to the previous one.
	 */
	private void goBack() {
		if(orderSize <= 1){
			Intent intent = new Intent(this, CollectOrderDoneActivity.class);
			intent.putExtra("CompanyCode", companyCode);
			intent.putExtra("CompanyName", companyName);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
		}else {
			finish();
		}
	}

	/**
	 * printInfo is kept in a field so that onActivityResult can print the same label again.
	 */
	private void printLabel(){
		String orderPkgPrintInfo = pickUpOrder.getOrderPkgPrintInfo();
		// An empty print string means the order has no label data, so only a toast is shown.
		if(TextUtils.isEmpty(orderPkgPrintInfo)) {
			toast("订单不支持打印",Toast.LENGTH_SHORT);
		} else {
			printInfo = JSON.parseObject(orderPkgPrintInfo,OrderPkgPrintInfo.class);
			// If fastjson returns null, nothing is printed and no message is shown.
			if(printInfo != null)	{
				// Puts the signed-in user's mobile number into the label data before printing.
				printInfo.setUserTelNo(UserInfoUtil.getMobilePhone());
				PrintHelper.print(this, new PrintPickUpOrderLabel(), printInfo,this);
			}
		}

	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// When this request code returns, the last parsed label is printed again; if nothing
			// was parsed yet, this step is skipped.
			case 65521:
				if(printInfo != null)
					PrintHelper.print(this, new PrintPickUpOrderLabel(), printInfo, this);
				break;
		}
	}

	@Override
	public void onPrintFailure(String str, int code) {

	}

	@Override
	public void onPrintSuccess() {

	}

	@Override
	public void onPrintStart() {

	}
}
