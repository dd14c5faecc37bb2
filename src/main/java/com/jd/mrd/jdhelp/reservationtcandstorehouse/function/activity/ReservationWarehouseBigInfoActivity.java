/*
 * Shows one large-item reservation, received in the launching intent under "data", and lists its
 * goods grouped by purchase order in an expandable list. onCreate runs initView, initData and
 * setListener in that order, so the views exist before initData fills the header from the record.
 * initData then binds the adapter to bigRecords and sends queryBookDetailByBookID for the record's
 * id. onSuccessCallBack rebuilds the groups and expands them. The adapter and the callback share
 * the bigRecords list, so the list is changed in place and the adapter is notified rather than
 * replaced.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BigRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessBigRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GoodBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.BigRecordAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReservationedAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

/**
 * 预约明细（大件）
 */
public class ReservationWarehouseBigInfoActivity extends BaseActivity {
	private TextView orderNoText;
	private LinearLayout orderNoLayout;
	private TextView destinationText;
	private TextView orderStateText;
	private TextView reservationTimeText;
	private LinearLayout reservationTimeLayout;
	private TextView reservationPhoneText;
	private TextView reservationAddressText;

	private ExpandableListView purchaseOrderList;
	private BigRecordAdapter adapter;
	private ReservationRecordBean reservationRecord;
	/**
	 * Handed to the adapter in initData and never reassigned, so every refresh must mutate this
	 * same list instance.
	 */
	private ArrayList<BigRecordBean> bigRecords = new ArrayList<BigRecordBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc_reservation_big_info_activity_layout);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		orderNoText = (TextView) findViewById(R.id.order_no_tv);
		destinationText = (TextView) findViewById(R.id.destination_tv);
		orderStateText = (TextView) findViewById(R.id.order_state_tv);
		orderNoLayout = (LinearLayout) findViewById(R.id.order_no_layout);
		reservationTimeLayout = (LinearLayout) findViewById(R.id.reservation_time_layout);
		reservationTimeText = (TextView) findViewById(R.id.reservation_time_tv);
		reservationPhoneText = (TextView) findViewById(R.id.reservation_phone_tv);
		reservationAddressText = (TextView) findViewById(R.id.reservation_address_tv);
		purchaseOrderList = (ExpandableListView) findViewById(R.id.purchase_order_list);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("预约明细（大件）");
		// If the intent has no "data" extra, reservationRecord stays null: the header keeps its
		// layout defaults and no detail request is sent.
		if (getIntent().getParcelableExtra("data") != null) {
			reservationRecord = getIntent().getParcelableExtra("data");
		}
		if (reservationRecord != null) {
			// The order-number row is shown only when the booking number is neither null nor
			// empty; otherwise the whole row is hidden.
			if (reservationRecord.getBookNo() != null
					&& !"".equals(reservationRecord.getBookNo())) {
				orderNoText.setText(reservationRecord.getBookNo());
				orderNoLayout.setVisibility(View.VISIBLE);
			} else {
				orderNoLayout.setVisibility(View.GONE);
			}
			destinationText.setText(reservationRecord.getWhName());
			// The status is converted to an Integer key for the shared status map; a status with
			// no entry yields null text.
			orderStateText.setText(ReservationedAdapter.statusMap
					.get(Integer.valueOf(reservationRecord.getStatus())));
			if (reservationRecord.getBookDate() != null
					&& !"".equals(reservationRecord.getBookDate())) {
				// Date and period are joined by one space, so date "D" with period "P" shows as "D
				// P".
				reservationTimeText.setText(reservationRecord.getBookDate()
						+ " " + reservationRecord.getBookTimePeriod());
				reservationTimeLayout.setVisibility(View.VISIBLE);
			} else {
				reservationTimeLayout.setVisibility(View.GONE);
			}
			reservationPhoneText.setText(reservationRecord.getPhone());
			reservationAddressText.setText(reservationRecord.getAddress());
		}
		// The adapter is bound even when there is no record, so the list is empty but ready for a
		// later notify.
		adapter = new BigRecordAdapter(this, bigRecords);
		purchaseOrderList.setAdapter(adapter);
		if (reservationRecord != null) {
			// Here the second argument is 1, while the other detail screen passes 0 for the same
			// query. The result comes back through onSuccessCallBack.
			ReservationSendRequestControl.queryBookDetailByBookID(false, 1,
					reservationRecord.getId(), this, this);
		}

	}

	@Override
	public void setListener() {

	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		super.onSuccessCallBack(data, tag);
		// Matching on the tag suffix means responses to other requests routed through this
		// callback are ignored here.
		if (tag.endsWith("queryBookDetailByBookID_tag")) {
			// Clearing first keeps a repeated response from appending its goods a second time.
			bigRecords.clear();
			// group the goods by purchase order number
			for (GoodBean g : ((BusinessBigRecordBean) data).getData()) {
				// This is a probe bean carrying only the purchase order number. contains and
				// indexOf use equals, so the grouping depends on BigRecordBean equality matching
				// on that number. Example: goods with numbers A, B, A give two groups in order of
				// first appearance, A holding two goods and B one.
				BigRecordBean b = new BigRecordBean();
				b.setPoNo(g.getPoNo());
				if (bigRecords.contains(b)) {
					// indexOf scans the list again, so grouping cost grows with goods times
					// groups.
					int i = bigRecords.indexOf(b);
					bigRecords.get(i).getgList().add(g);
				} else {
					ArrayList<GoodBean> list = new ArrayList<GoodBean>();
					list.add(g);
					b.setgList(list);
					bigRecords.add(b);
				}
			}
			// The adapter is notified before expanding so the list knows the new group count.
			adapter.notifyDataSetChanged();
			int count = bigRecords.size();
			// Every group is expanded so all goods are visible without tapping each purchase
			// order.
			for (int i = 0; i < count; i++) {
				purchaseOrderList.expandGroup(i);
			}
		}
	}
}
