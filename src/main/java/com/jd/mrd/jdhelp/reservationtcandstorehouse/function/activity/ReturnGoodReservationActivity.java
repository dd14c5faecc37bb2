/*
 * Runs the return-reservation flow as three steps in one fragment container, with a progress
 * indicator coloured per step. initData adds the first-step fragment. selectStateFragment moves
 * forward: ids 101 and 104 build the warehouse or TC pair of protect-order and submit fragments
 * and show step two, and 102 shows the submit step. showStateFragment moves back: 102 returns to
 * step one and 103 returns to step two. At the submit step the title refresh area is shown, and
 * clicking it calls submitReservation. ReservationDateCenter holds state shared across the steps
 * and is reset in onDestroy.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.ReturnGoodSetReservationFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.SubmitReservationBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.storehouse.ReturnGoodWarehouseProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.storehouse.ReturnGoodWarehouseSubmitReservationFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.tc.ReturnGoodTCProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.tc.ReturnGoodTCSubmitReservationFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;

public class ReturnGoodReservationActivity extends BaseActivity {

	private TextView oneLineText;
	private TextView twoLineText;
	private TextView twoImage;
	private TextView twoText;
	private TextView threeImage;
	private TextView threeText;

	private LinearLayout titleRefreshLayout;

	/**
	 * Each step change begins a new transaction stored here; it is committed before the method
	 * returns or, in showStateFragment, only inside the show branch.
	 */
	private FragmentTransaction transaction;
	private ReturnGoodSetReservationFragment setReservationFragment;
	/**
	 * This and submitReservationFragment stay null until selectStateFragment gets 101 or 104, so
	 * that call must come before 102, before showStateFragment and before any click on the refresh
	 * area.
	 */
	private ProtectPurchaseOrderBaseFragment protectOrderFragment;
	private SubmitReservationBaseFragment submitReservationFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_returngood_reservation);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		oneLineText = (TextView) findViewById(R.id.one_line_tv);
		twoLineText = (TextView) findViewById(R.id.two_line_tv);
		twoImage = (TextView) findViewById(R.id.two_image);
		twoText = (TextView) findViewById(R.id.two_tv);
		threeImage = (TextView) findViewById(R.id.three_image);
		threeText = (TextView) findViewById(R.id.three_tv);
		titleRefreshLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_refresh_layout);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBarTitel("预约退货");
		setBackBtn();
		// The shared date center is obtained when the flow starts; onDestroy resets it, so its
		// data lasts for one run of this screen.
		ReservationDateCenter.getInstance();
		setReservationFragment = new ReturnGoodSetReservationFragment();
		transaction = getSupportFragmentManager().beginTransaction();
		// The first-step fragment is added once and from then on is only hidden or shown, never
		// removed.
		transaction.add(R.id.fragment_layout, setReservationFragment).commit();
	}

	@Override
	public void setListener() {
		// The activity itself is the click listener; onClick tells the refresh area apart by its
		// id.
		titleRefreshLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base handling runs first, then the refresh area triggers submission of the current
		// submit fragment.
		super.onClick(v);
		if (v.getId() == R.id.lv_bar_titel_refresh_layout) {
			submitReservationFragment.submitReservation();
		}
	}

	/**
	 * Steps the flow back. Case 102 greys the step-two marks and removes both later fragments, so
	 * the next forward step starts from new instances. Case 103 greys step three, hides the
	 * refresh area and shows the protect fragment again. Other ids do nothing.
	 */
	public void showStateFragment(int id) {
		switch (id) {
		case 102:
			oneLineText
					.setBackgroundColor(getResources()
							.getColor(
									R.color.message_item_info_notice_deputy_color));
			twoImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.greypoint_icon));
			twoText.setTextColor(getResources()
					.getColor(
							R.color.message_item_info_notice_deputy_color));
			transaction = getSupportFragmentManager().beginTransaction();
			if (protectOrderFragment.isAdded()) {
				transaction.remove(protectOrderFragment);
			}
			if (submitReservationFragment.isAdded()) {
				transaction.remove(submitReservationFragment);
			}
			if (setReservationFragment.isAdded()) {
				// The transaction is committed only inside this branch; if the first-step fragment
				// is not added, the removals above are never committed.
				transaction.show(setReservationFragment).commit();
			}
			break;
		case 103:
			titleRefreshLayout.setVisibility(View.GONE);
			twoLineText
					.setBackgroundColor(getResources()
							.getColor(
									R.color.message_item_info_notice_deputy_color));
			threeImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.greypoint_icon));
			threeText.setTextColor(getResources()
					.getColor(
							R.color.message_item_info_notice_deputy_color));
			transaction = getSupportFragmentManager().beginTransaction();
			if (setReservationFragment.isAdded()) {
				transaction.hide(setReservationFragment);
			}
			if (submitReservationFragment.isAdded()) {
				transaction.hide(submitReservationFragment);
			}
			if (protectOrderFragment.isAdded()) {
				transaction.show(protectOrderFragment).commit();
			}
			
			// This runs even when the protect fragment was not shown, and passes it the id saved
			// in the shared date center.
			protectOrderFragment.applyProtectTime(ReservationDateCenter.getInstance().getSaveId());
			break;
		default:
			break;
		}
	}

	/**
	 * Steps the flow forward. 101 chooses the warehouse pair and 104 the TC pair, then shows step
	 * two. 102 lights all three marks, shows the submit fragment and reveals the refresh area used
	 * as its submit button. Other ids do nothing.
	 */
	public void selectStateFragment(int id) {
		switch (id) {
		case 101:
		case 104:
			oneLineText.setBackgroundColor(getResources().getColor(
					R.color.tc_state_rbgroup_select_color));
			twoImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.orangepoint_icon));
			twoText.setTextColor(getResources().getColor(
					R.color.tc_state_rbgroup_select_color));
			transaction = getSupportFragmentManager().beginTransaction();
			// 101: warehouse, 104: TC
			if (id == 101) {
				protectOrderFragment = new ReturnGoodWarehouseProtectPurchaseOrderFragment();
				submitReservationFragment = new ReturnGoodWarehouseSubmitReservationFragment();
			} else if (id == 104) {
				protectOrderFragment = new ReturnGoodTCProtectPurchaseOrderFragment();
				submitReservationFragment = new ReturnGoodTCSubmitReservationFragment();
			}
			// Both fragments were created just above, so a new protect fragment is not yet added
			// and is added here. The submit fragment is added later, in case 102.
			if (!protectOrderFragment.isAdded()) {
				transaction.add(R.id.fragment_layout, protectOrderFragment);
			}
			transaction.hide(setReservationFragment);
			transaction.show(protectOrderFragment).commit();
			break;
		case 102:
			oneLineText.setBackgroundColor(getResources().getColor(
					R.color.tc_state_rbgroup_select_color));
			twoLineText.setBackgroundColor(getResources().getColor(
					R.color.tc_state_rbgroup_select_color));
			twoImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.orangepoint_icon));
			twoText.setTextColor(getResources().getColor(
					R.color.tc_state_rbgroup_select_color));
			threeImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.orangepoint_icon));
			threeText.setTextColor(getResources().getColor(
					R.color.tc_state_rbgroup_select_color));
			transaction = getSupportFragmentManager().beginTransaction();
			// Adding only when absent lets a repeated 102 reuse the same fragment instead of
			// adding it twice.
			if (!submitReservationFragment.isAdded()) {
				transaction.add(R.id.fragment_layout, submitReservationFragment);
			}
			transaction.hide(setReservationFragment);
			transaction.hide(protectOrderFragment);
			transaction.show(submitReservationFragment).commit();
			// Show and hide do not drive a fragment's lifecycle, so onResume is called directly to
			// let a reused submit fragment refresh when it is shown again.
			submitReservationFragment.onResume();
			titleRefreshLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resetting the shared date center here keeps data from this run out of the next
		// reservation.
		ReservationDateCenter.getInstance().reset();
	}

}
