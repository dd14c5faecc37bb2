/*
 * Shows the transport menu as a list of five rows, built from parallel icon and title arrays.
 * Tapping a row logs an analytics event and opens that row's screen. On a user's first start it
 * logs a new-user event and marks the first start as done. onCreate calls initView, initData and
 * setListener in order, because the adapter and listener need the ListView that initView finds.
 */
package com.jd.mrd.jdhelp.tc.function.menu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.freight.activity.FreightActivity;
import com.jd.mrd.jdhelp.tc.function.menu.adapter.ReservationMenuAdapter;
import com.jd.mrd.jdhelp.tc.function.myorder.activity.BusinessInfoListActivity;
import com.jd.mrd.jdhelp.tc.function.myorder.activity.MyOrderActivity;
import com.jd.mrd.jdhelp.tc.function.returngoodselftake.activity.ReturnGoodSelfTakeActivity;
import com.jd.mrd.jdhelp.tc.function.servicecenter.activity.ServiceCenterActivity;
import com.tencent.stat.StatService;

public class MenuTCNewActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private ListView menuList;
	
	/**
	 * Icons and titles are matched by index, so entry i of each array forms row i. That index must
	 * also match the case numbers in onItemClick.
	 */
	private int[] menuIcons = {R.drawable.ordertracking_icon, R.drawable.costcalculation_icon, R.drawable.returnfrommentioning_icon, R.drawable.networksearch_icon, R.drawable.surviceintroduce_icon};
	
	private String [] menuTitles = {"订单跟踪", "运费时效估算（中小件）", "退货待自提", "网点查询", "服务介绍"};
	
	private ReservationMenuAdapter reservationAdapter;
	
	/**
	 * This field initializer runs when the instance is constructed, before onCreate, so the flag
	 * is read once per activity instance.
	 */
	private boolean isNewUser = CommonBase.isFirstStartFlag();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_menu_layout);
		
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		menuList = (ListView) findViewById(R.id.meun_list);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("运输");
		reservationAdapter = new ReservationMenuAdapter(this, menuIcons, menuTitles);
		menuList.setAdapter(reservationAdapter);		
		// Marking the first start done after logging does not change this instance's isNewUser,
		// because the flag was already captured at construction.
		if(isNewUser){
			StatService.trackCustomKVEvent(this, "tc_new_user", null);
			CommonBase.markFirstStartDone();
		}
	}

	@Override
	public void setListener() {
		menuList.setOnItemClickListener(this);
	}

	/**
	 * This override only delegates to the base class and adds no handling of its own.
	 */
	@Override
	public <T> void onSuccessCallBack(T responseParam, String methodNameStr) {
		super.onSuccessCallBack(responseParam, methodNameStr);

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = null;
		// The position maps to a screen. For example, tapping the third row (position 2) logs the
		// return-goods event and opens ReturnGoodSelfTakeActivity.
		switch(position){
		case 0:
			StatService.trackCustomKVEvent(this, "tc_show_message", null);
			//订单跟踪
			intent = new Intent(
					MenuTCNewActivity.this, MyOrderActivity.class);
			break;
		case 1:
			StatService.trackCustomKVEvent(this, "tc_shipment", null);
			//中小件运费
			intent = new Intent(
					MenuTCNewActivity.this, FreightActivity.class);
			break;
		case 2:
			StatService.trackCustomKVEvent(this, "tc_back_result_good", null);
			//退货待自提
			intent = new Intent(
					MenuTCNewActivity.this, ReturnGoodSelfTakeActivity.class);
			break;
		case 3:
			StatService.trackCustomKVEvent(this, "tc_branch_search", null);
			//网点查询
			intent = new Intent(
					MenuTCNewActivity.this, ServiceCenterActivity.class);
			break;
		case 4:
			StatService.trackCustomKVEvent(this, "tc_server_info", null);
			//服务介绍
			intent = new Intent(
					MenuTCNewActivity.this, BusinessInfoListActivity.class);
			break;
		}
		
		// A position outside 0 to 4 leaves the intent null, so nothing is started.
		if(intent != null){
			startActivity(intent);
		}
	}
}
