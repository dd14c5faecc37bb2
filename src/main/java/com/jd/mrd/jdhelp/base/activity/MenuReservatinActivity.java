/*
 * Lists seven reservation entries and opens the matching screen when one is tapped. menuIcons and
 * menuTitles are parallel arrays handed to the adapter, and onItemClick maps each list position to
 * its destination by hand. onCreate looks up the list, fills it, then binds the click listener.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.adapter.ReservationMenuAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationEntrustActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationTCRecordActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationWarehouseRecordActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReturnGoodReservationActivity;

/**
 * 预约菜单
 */
public class MenuReservatinActivity extends com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView menuListView;
	private ReservationMenuAdapter menuAdapter;

	/**
	 * Must keep the same length and order as menuTitles and as the positions handled in
	 * onItemClick.
	 */
	private int[] menuIcons = { R.drawable.reservationdelivery_icon,
			R.drawable.reservationreturn_icon, R.drawable.myreservation_icon,
			R.drawable.myreservation_icon, R.drawable.myreservation_icon,
			R.drawable.myreservation_icon, R.drawable.myreservation_icon };
	private String[] menuTitles = { "预约送货", "预约退货", "库房预约记录（中小件）",
			"库房预约记录（大件）", "TC预约记录（中小件）", "TC预约记录（大件）", "委托函管理" };

	/**
	 * Despite its name, this sets up the back button, the title and the list adapter. menuListView
	 * must already be looked up.
	 */
	public void redirectToLogin() {
		initBackButton();
		setTitleText("预约");

		menuAdapter = new ReservationMenuAdapter(this, menuIcons, menuTitles);
		menuListView.setAdapter(menuAdapter);
	}

	public void bindListeners() {
		menuListView.setOnItemClickListener(this);
	}

	public void getFocusedEditText() {
		menuListView = (ListView) findViewById(R.id.meun_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_menu_layout);
		getFocusedEditText();
		redirectToLogin();
		bindListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = null;
		// Positions 2 and 4 pass type 2 and positions 3 and 5 pass type 1, matching the
		// mid/small-item and large-item titles at those positions.
		switch (position) {
		case 0:
			intent = new Intent(this,ReservationTCActivity.class);
			break;
		case 1:
			intent = new Intent(this, ReturnGoodReservationActivity.class);
			break;
		case 2:
			intent = new Intent(this, ReservationWarehouseRecordActivity.class);
			intent.putExtra("type", 2);
			break;
		case 3:
			intent = new Intent(this, ReservationWarehouseRecordActivity.class);
			intent.putExtra("type", 1);
			break;
		case 4:
			intent = new Intent(this, ReservationTCRecordActivity.class);
			intent.putExtra("type", 2);
			break;
		case 5:
			intent = new Intent(this, ReservationTCRecordActivity.class);
			intent.putExtra("type", 1);
			break;
		case 6:
			intent = new Intent(this, ReservationEntrustActivity.class);
			break;

		default:
			break;
		}
		// A position with no case leaves intent null, so nothing is started.
		if (intent != null) {
			startActivity(intent);
		}
	}

}
