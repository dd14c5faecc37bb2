/*
 * Runs a three-step return-goods reservation flow inside one container by swapping fragments in
 * fragment_layout and recoloring the step indicator lines, dots and labels. onCreate binds the
 * views, adds the reservation-setting fragment and wires the title-bar refresh button. switchTab
 * moves forward: codes 101 and 104 build the warehouse or TC variants of the protect and submit
 * fragments and show the protect step, and 102 shows the submit step. updateTabState moves back
 * (102 to the first step, 103 to the protect step). Because protectFragment and submitFragment are
 * created only in switchTab 101/104, that call must come before switchTab 102, updateTabState or a
 * refresh click. Reservation data lives in the ReservationManager singleton, which onDestroy
 * clears.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.ReturnGoodSetReservationFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.SubmitReservationBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc.ReturnGoodTCProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc.ReturnGoodTCSubmitReservationFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse.ReturnGoodWarehouseProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse.ReturnGoodWarehouseSubmitReservationFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.session.ReservationManager;

/**
 * 预约退货设置
 * @filename:ReturnGoodReservationActivity.java
 */
public class ReturnGoodReservationActivity extends BaseActivity{
	
	/**
	 * Added once in redirectToLogin and never replaced, so the back steps can hide or show this
	 * same instance.
	 */
	private ReturnGoodSetReservationFragment setReservationFragment;
	/**
	 * Created as the warehouse or TC subtype by switchTab, depending on whether the code is 101 or
	 * 104.
	 */
	private ProtectPurchaseOrderBaseFragment protectFragment;
	private SubmitReservationBaseFragment submitFragment;
	/**
	 * Reassigned to a new transaction on every switch, because a committed transaction cannot be
	 * reused.
	 */
	private FragmentTransaction fragmentTransaction;
	private TextView oneLineText;
	private TextView twoLineText;
	private TextView twoImage;
	private TextView twoText;
	private TextView threeImage;
	private TextView threeText;
	/**
	 * Shown only while the submit step is visible; a click asks the submit fragment for its
	 * account error dialog.
	 */
	private LinearLayout titleRefreshLayout;//刷新按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_returngood_reservation);
		getFocusedEditText();
		redirectToLogin();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the shared singleton here keeps reservation state from one visit out of the
		// next.
		ReservationManager.getInstance().clear();
	}

	public void redirectToLogin() {
		setBarTitle("预约退货");
		initTitleBar();
		ReservationManager.getInstance();
		setReservationFragment = new ReturnGoodSetReservationFragment();
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// The first step goes in with add rather than replace, so the later steps can stack on top
		// with hide and show.
		fragmentTransaction.add(R.id.fragment_layout, setReservationFragment).commit();
	}

	public void setListeners() {
		titleRefreshLayout.setOnClickListener(this);
	}

	public void getFocusedEditText() {
		oneLineText = (TextView)findViewById(R.id.one_line_tv);
		twoLineText = (TextView)findViewById(R.id.two_line_tv);
		twoImage = (TextView)findViewById(R.id.two_image);
		twoText = (TextView)findViewById(R.id.two_tv);
		threeImage = (TextView)findViewById(R.id.three_image);
		threeText = (TextView)findViewById(R.id.three_tv);
		titleRefreshLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_refresh_layout);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lv_bar_titel_refresh_layout:
			submitFragment.showAccountErrorDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Code 102 returns from the protect step to the first step, removing both later fragments;
	 * code 103 returns from the submit step to the protect step. Any other code does nothing.
	 */
	public void updateTabState(int state) {
		switch (state) {
		case 102:
			// Greys the step-two line, dot and label, undoing the orange that switchTab 101/104
			// set.
			oneLineText.setBackgroundColor(getResources().getColor(R.color.message_item_info_notice_deputy_color));
			twoImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.greypoint_icon));
			twoText.setTextColor(getResources().getColor(R.color.message_item_info_notice_deputy_color));
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			if (protectFragment.isAdded()) {
				fragmentTransaction.remove(protectFragment);
			}
			if (submitFragment.isAdded()) {
				fragmentTransaction.remove(submitFragment);
			}
			// commit is called only in this branch, so the removals queued above take effect only
			// when the first fragment is attached.
			if (setReservationFragment.isAdded()) {
				fragmentTransaction.show(setReservationFragment).commit();
			}
			
			break;
		case 103:
			// Hidden because the refresh button belongs only to the submit step.
			titleRefreshLayout.setVisibility(View.GONE);
			twoLineText.setBackgroundColor(getResources().getColor(R.color.message_item_info_notice_deputy_color));
			threeImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.greypoint_icon));
			threeText.setTextColor(getResources().getColor(R.color.message_item_info_notice_deputy_color));
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			if (setReservationFragment.isAdded()) {
				fragmentTransaction.hide(setReservationFragment);
			}
			if (submitFragment.isAdded()) {
				fragmentTransaction.hide(submitFragment);
			}
			if (protectFragment.isAdded()) {
				fragmentTransaction.show(protectFragment).commit();
			}
			// Reloads the protect time saved in ReservationManager, so the protect step shows the
			// value kept in the shared session.
			protectFragment.setProtectTime(ReservationManager.getInstance().getProtectTime());
			break;
		default:
			break;
		}
	}
	
	/**
	 * 跳转至预约/退货界面
	 * @param state
	 */
	public void switchTab(int state) {
		switch (state) {
		case 101:
		case 104:
			// Codes 101 and 104 light step two orange; only the fragment classes chosen below
			// differ between them.
			oneLineText.setBackgroundColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
			twoImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangepoint_icon));
			twoText.setTextColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// New instances are made on every call, so the isAdded check below always sees a fresh
			// fragment and the add runs.
			if (state == 101) {
				protectFragment = new ReturnGoodWarehouseProtectPurchaseOrderFragment();
				submitFragment = new ReturnGoodWarehouseSubmitReservationFragment();
			} else if (state == 104) {
				protectFragment = new ReturnGoodTCProtectPurchaseOrderFragment();
				submitFragment = new ReturnGoodTCSubmitReservationFragment();
			}
			if (!protectFragment.isAdded()) {
				fragmentTransaction.add(R.id.fragment_layout, protectFragment);
			}
			fragmentTransaction.hide(setReservationFragment);
			fragmentTransaction.show(protectFragment).commit();
			break;
		case 102:
			oneLineText.setBackgroundColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));//下面的线
			twoLineText.setBackgroundColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
			twoImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangepoint_icon));//点
			twoText.setTextColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
			threeImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangepoint_icon));//点
			threeText.setTextColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// Adds the submit fragment on first entry; on later entries it is already attached and
			// is only shown.
			if (!submitFragment.isAdded()) {
				fragmentTransaction.add(R.id.fragment_layout, submitFragment);
			}
			fragmentTransaction.hide(setReservationFragment);
			fragmentTransaction.hide(protectFragment);
			fragmentTransaction.show(submitFragment).commit();
			// hide/show does not run fragment lifecycle callbacks, so onResume is called by hand
			// to refresh the submit step each time it appears.
			submitFragment.onResume();
			titleRefreshLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
