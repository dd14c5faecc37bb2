/*
 * Shows the reservation menu as a list of icon and title rows and opens the matching screen when a
 * row is tapped. The icons and titles arrays are paired by index in the adapter. onItemClick maps
 * each row position to an activity and passes a type extra to the two record screens.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.adapter.ReservationMenuAdapter;

public class MenuReservatinActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private ReservationMenuAdapter adapter;
	/**
	 * Must keep the same length and order as titles, because the adapter pairs them by index.
	 */
	private int[] icons = { R.drawable.reservationdelivery_icon, R.drawable.reservationreturn_icon,
			R.drawable.myreservation_icon, R.drawable.myreservation_icon,
			R.drawable.myreservation_icon, R.drawable.myreservation_icon, R.drawable.myreservation_icon };
	private String[] titles = { "预约送货", "预约退货", "库房预约记录（中小件）", "库房预约记录（大件）",
			"TC预约记录（中小件）", "TC预约记录（大件）", "委托函管理" };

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
		listView = (ListView) findViewById(R.id.meun_list);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("预约");
		adapter = new ReservationMenuAdapter(this, icons, titles);
		listView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int positon, long arg3) {
		Intent it = null;
		// Positions follow the titles array. 0 is delivery booking, 1 is return booking, 2 and 3
		// are warehouse records, 4 and 5 are TC records, and 6 is entrust letter management.
		switch (positon) {
		case 0:
			it = new Intent(this, ReservationTCActivity.class);
			break;
		case 1:
			it = new Intent(this, ReturnGoodReservationActivity.class);
			break;
		case 2:
			it = new Intent(this, ReservationWarehouseRecordActivity.class);
			// Type 2 goes with the medium and small item title and type 1 with the large item
			// title. The TC record cases below use the same pairing.
			it.putExtra("type", 2);
			break;
		case 3:
			it = new Intent(this, ReservationWarehouseRecordActivity.class);
			it.putExtra("type", 1);
			break;
		case 4:
			it = new Intent(this, ReservationTCRecordActivity.class);
			it.putExtra("type", 2);
			break;
		case 5:
			it = new Intent(this, ReservationTCRecordActivity.class);
			it.putExtra("type", 1);
			break;
		case 6:
			it = new Intent(this, ReservationEntrustActivity.class);
			break;
		}
		// A position outside 0 to 6 leaves the intent null, so nothing starts.
		if (it != null)
			startActivity(it);
	}

}
