/*
 * Shows the scanned and not-yet-scanned cargo codes of one work item, taken from the launching
 * intent, in a single list switched by a two-button tab. onCreate builds the views first, then
 * fills the two lists and the tab labels, then attaches the tab listener. initData needs the views
 * from initView, and the scanned list is shown first.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;

import java.util.ArrayList;

/**
 * 装车扫描情况：按"已扫描"/"待扫描"切换显示货物单号列表（"scannedCargos"、"waitingForScanCargos"）
 */
public class LoadingScanActivity extends BaseActivity {

	/**
	 * Both lists start empty and are only filled in initData, so a missing extra leaves an empty
	 * list rather than null for showList and the tab counts.
	 */
	private ArrayList<String> scannedCargos = new ArrayList<String>();
	private ArrayList<String> waitingCargos = new ArrayList<String>();
	private RadioGroup tabGroup;
	private ListView cargoListView;
	private TextView titleCodeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deliveryfleet_activity_loading_scan);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("装车扫描");
		titleCodeView = (TextView) findViewById(R.id.tv_loading_scan_item_code);
		tabGroup = (RadioGroup) findViewById(R.id.rg_loading_scan_tab);
		cargoListView = (ListView) findViewById(R.id.lv_loading_scan_cargos);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleCodeView.setText(getIntent().getStringExtra("transWorkItemCode"));
		ArrayList<String> scanned = getIntent().getStringArrayListExtra("scannedCargos");
		ArrayList<String> waiting = getIntent().getStringArrayListExtra("waitingForScanCargos");
		if (scanned != null) {
			scannedCargos.addAll(scanned);
		}
		if (waiting != null) {
			waitingCargos.addAll(waiting);
		}
		((TextView) findViewById(R.id.rb_loading_scan_scanned)).setText("已扫描(" + scannedCargos.size() + ")");
		((TextView) findViewById(R.id.rb_loading_scan_waiting)).setText("待扫描(" + waitingCargos.size() + ")");
		showList(true);
	}

	@Override
	public void setListener() {
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the scanned button shows the waiting list.
				showList(checkedId == R.id.rb_loading_scan_scanned);
			}
		});
	}

	private void showList(boolean scanned) {
		// A new adapter over the chosen list is built on every switch. The lists themselves are
		// never changed after initData.
		cargoListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				scanned ? scannedCargos : waitingCargos));
	}

}
