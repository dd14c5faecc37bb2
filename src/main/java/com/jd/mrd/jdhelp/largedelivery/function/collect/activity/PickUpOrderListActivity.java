/*
 * Lists the pickup orders stored locally for one company, taken from the CompanyCode and
 * CompanyName extras. loadOrders queries OrdersDBHelper for PickUpOrderBean rows with that
 * company, OrderType "5" and state "1", and PickUpOrderListAdapter displays them. The title bar's
 * extra area is labelled "扫描" and opens CollectCaptureActivity. Tapping a row opens
 * PickUpInfoActivity. Both screens are started with request code 1001 and the current order count.
 * An OK result from either reloads the orders, and the screen closes as soon as none remain.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.adapter.PickUpOrderListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 揽件运单列表
 */
public class PickUpOrderListActivity extends LDBaseActivity implements AdapterView.OnItemClickListener {

	private LinearLayout scanLayout;
	private TextView scanTitleView;
	private ListView listView;
	private PickUpOrderListAdapter adapter;

	private String companyCode;
	private String companyName;
	/**
	 * Updated only when the query returns rows; on an empty result the screen closes instead.
	 */
	private int orderCount;
	/**
	 * Never null after loadOrders, because an empty list replaces a null result.
	 */
	private List<PickUpOrderBean> orders;

	private DialogUtil dialogUtil;

	@Override
	public int getLayoutId() {
		return R.layout.largedelivery_activity_pickup_order;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Needs the views from initView already assigned, because it changes the title bar's extra
		// area right away.
		super.initData(savedInstanceState);
		scanTitleView.setText("扫描");
		scanTitleView.setVisibility(View.VISIBLE);
		scanLayout.setVisibility(View.VISIBLE);
		companyCode = getIntent().getStringExtra("CompanyCode");
		companyName = getIntent().getStringExtra("CompanyName");
		if(TextUtils.isEmpty(companyCode)){
			finish();
		}else {
			dialogUtil = new DialogUtil(this);
			// Runs before the adapter is created, so the first load only fills orders, and the
			// adapter is then built from that list.
			loadOrders();
			adapter = new PickUpOrderListAdapter(orders,this);
			listView.setAdapter(adapter);
		}
	}

	private void loadOrders(){
		orders = OrdersDBHelper.getInstance().findAllOf(Selector.from(PickUpOrderBean.class)
				.where(WhereBuilder.b("CompanyCode", "=", companyCode)
						.and("OrderType", "=", "5")
						.and("state", "=", "1")), true);
		// For example, once the last order is picked up, a reload finds no rows, so orders becomes
		// an empty list and the screen closes.
		if(orders == null || orders.isEmpty()){
			orders = new ArrayList<PickUpOrderBean>();
			finish();
		}else{
			// The adapter is null on the first load and set on later reloads from
			// onActivityResult, which pass it the new list.
			if(adapter != null){
				adapter.setItems(orders);
			}
			orderCount = orders.size();
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBarTitel("揽件运单列表");
		listView = findViewById(R.id.lv_pickup);
		listView.setOnItemClickListener(this);
		scanTitleView = findViewById(R.id.tv_bar_titel_ex_info_layout);
		scanLayout = findViewById(R.id.lv_bar_titel_ex_info_layout);
	}

	@Override
	public void setListener() {
		super.setListener();
		scanLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (R.id.lv_bar_titel_ex_info_layout == v.getId()) {
			// Blocks scanning when the last successful load found no orders.
			if(orderCount <= 0){
				toast("没有可以扫描的订单!", Toast.LENGTH_SHORT);
			}else{
				Intent intent = new Intent(this, CollectCaptureActivity.class);
				intent.putExtra("CompanyCode", companyCode);
				intent.putExtra("CompanyName", companyName);
				intent.putExtra("orderSize", orderCount);
				// Item clicks use the same request code 1001, so an OK return from either screen
				// reloads the list.
				startActivityForResult(intent, 1001);
			}
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and results that are not OK leave the list as it is.
		if(resultCode ==RESULT_OK && requestCode == 1001){
			loadOrders();
		}
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Ignores positions outside the current list of orders.
		if(arg2 >= 0 && arg2 < orders.size()){
			Intent intent = new Intent(this, PickUpInfoActivity.class);
			intent.putExtra("orderId",orders.get(arg2).getOrderId());
			// Passes the current count so the next screen knows how many orders remain.
			intent.putExtra("orderSize", orderCount);
			startActivityForResult(intent, 1001);
		}
	}
}
