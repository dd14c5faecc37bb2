/*
 * Shows a menu of nine tappable layouts that lead to receipt, send and pickup screens. It reports
 * each tap, and the app start, as custom stats events. onCreate looks up the layouts, registers
 * this activity as their click listener, then loads the click animation; binding needs the
 * looked-up views, so lookup comes first. A click plays the animation on the tapped view and
 * records the destination class on the shared intent field, but it does not start an activity
 * itself. onSuccess turns a fetched time-interval reply into app-wide static values, and the back
 * key offers an exit dialog.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.login.model.TimeIntervalBean;
import com.jd.mrd.jdhelp.function.pickup.activity.PickUpTaskActivity;
import com.jd.mrd.jdhelp.function.pickup.activity.PickUpTaskDetailInfo;
import com.jd.mrd.jdhelp.function.pickup.activity.PickupOperateActivity;
import com.jd.mrd.jdhelp.function.receipt.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.function.receipt.activity.ReceiptActivity;
import com.jd.mrd.jdhelp.function.receipt.activity.ReceiptCancelApplyActivity;
import com.jd.mrd.jdhelp.function.receipt.activity.ReceiptCancelCheckActivity;
import com.jd.mrd.jdhelp.function.receipt.activity.ReceiptTaskActivity;
import com.jd.mrd.jdhelp.function.send.activity.SendActivity;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.util.JsonUtil;
import com.tencent.stat.StatService;

public class MenuActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout receiptLayout, sendLayout, receiptTaskLayout, orderDetailLayout,
			receiptCancelApplyLayout, receiptCancelCheckLayout, pickupTaskLayout,
			pickupSearchLayout, pickupOperateLayout;
	private Animation menuAnimation;
	private String logTag = "MenuActivity";
	/**
	 * Reused for every click, so the destination class and any extras set by earlier clicks stay
	 * on it until they are overwritten.
	 */
	Intent intent = new Intent();
	private boolean firstStart = PreferenceHelper.getPreferences().getBoolean("isFirstStart", true);
	/**
	 * Read once, when the activity object is built. initAnimation clears the stored preference but
	 * not this field, and MenuBaseActivity reads and clears the same key, so the new-user event is
	 * sent only while the stored value is still true.
	 */
	private boolean firstStartFlag = PreferenceHelper.getPreferences().getBoolean(
			"isFirstStart_flag", true);

	/**
	 * Sends the new-user event on a first start, then loads the menu animation and hands its
	 * listener this activity.
	 */
	public void initAnimation() {
		if (firstStartFlag) {
			Logger.debug(logTag, "=====isFirstStart==tc_new_user==");
			StatService.trackCustomKVEvent(MenuActivity.this,
					"multistage_delivery_new_user", null);
			// commit writes the change synchronously, so the cleared flag is stored before this
			// method goes on.
			PreferenceHelper.getPreferences().edit()
					.putBoolean("isFirstStart_flag", false).commit();
		}
		menuAnimation = AnimationUtils.loadAnimation(MenuActivity.this,
				R.anim.menu_funtion);
		menuAnimation.setAnimationListener(new MenuAnimationListener(this));

	}

	public void bindClickListeners() {
		receiptLayout.setOnClickListener(this);
		sendLayout.setOnClickListener(this);
		receiptTaskLayout.setOnClickListener(this);
		orderDetailLayout.setOnClickListener(this);
		receiptCancelApplyLayout.setOnClickListener(this);
		receiptCancelCheckLayout.setOnClickListener(this);
		pickupTaskLayout.setOnClickListener(this);
		pickupSearchLayout.setOnClickListener(this);
		pickupOperateLayout.setOnClickListener(this);
	}

	/**
	 * Despite its name, this looks up the nine menu layouts. It must run before
	 * bindClickListeners, which would otherwise call methods on null fields.
	 */
	public void getFocusedEditText() {
		receiptLayout = (RelativeLayout) findViewById(R.id.rv_receipt);
		sendLayout = (RelativeLayout) findViewById(R.id.rv_send);
		receiptTaskLayout = (RelativeLayout) findViewById(R.id.rv_menu_receipt_task);
		orderDetailLayout = (RelativeLayout) findViewById(R.id.rv_menu_order_detail);
		receiptCancelApplyLayout = (RelativeLayout) findViewById(R.id.rv_menu_receipt_cancle_apply);
		receiptCancelCheckLayout = (RelativeLayout) findViewById(R.id.rv_menu_receipt_cancle_check);
		pickupTaskLayout = (RelativeLayout) findViewById(R.id.rv_menu_pickup_task);
		pickupSearchLayout = (RelativeLayout) findViewById(R.id.rv_menu_pickup_search);
		pickupOperateLayout = (RelativeLayout) findViewById(R.id.rv_menu_pickup_operate);
	}

	@Override
	public void onClick(View v) {
		v.startAnimation(menuAnimation);

		// Each case only sends its stats event and sets the target class. A view id with no case
		// leaves the intent as it was.
		switch (v.getId()) {
		case R.id.rv_receipt:
			StatService.trackCustomKVEvent(MenuActivity.this,
					"multistage_delivery_menu_receipt", null);
			intent.setClass(this, ReceiptActivity.class);
			break;
		case R.id.rv_send:
			StatService.trackCustomKVEvent(MenuActivity.this,
					"multistage_delivery_menu_send", null);
			intent.setClass(this, SendActivity.class);
			break;
		case R.id.rv_menu_receipt_task:
			StatService.trackCustomKVEvent(MenuActivity.this,
					"multistage_delivery_menu_receipt_task", null);
			intent.setClass(
					MenuActivity.this,
					ReceiptTaskActivity.class);
			break;
		case R.id.rv_menu_pickup_task:
			StatService.trackCustomKVEvent(MenuActivity.this,
					"multistage_delivery_menu_pickup_task", null);
			intent.setClass(MenuActivity.this, PickUpTaskActivity.class);
			break;
		case R.id.rv_menu_receipt_cancle_apply:
			StatService.trackCustomKVEvent(
					MenuActivity.this,
					"multistage_delivery_menu_receipt_cancle_apply",
					null);
			intent.setClass(MenuActivity.this,
					ReceiptCancelApplyActivity.class);
			break;
		case R.id.rv_menu_receipt_cancle_check:
			StatService.trackCustomKVEvent(
					MenuActivity.this,
					"multistage_delivery_menu_receipt_cancle_check",
					null);
			intent.setClass(MenuActivity.this,
					ReceiptCancelCheckActivity.class);
			break;
		case R.id.rv_menu_order_detail:
			StatService.trackCustomKVEvent(MenuActivity.this,
					"multistage_delivery_menu_order_detail", null);
			intent.setClass(MenuActivity.this, OrderDetailActivity.class);
			// The empty order id stays on the shared intent afterwards, so destinations picked
			// later also carry an orderid extra.
			intent.putExtra("orderid", "");
			break;
		case R.id.rv_menu_pickup_operate:
			StatService.trackCustomKVEvent(MenuActivity.this,
					"multistage_delivery_menu_pickup_operate",
					null);
			intent.setClass(MenuActivity.this, PickupOperateActivity.class);
			break;
		case R.id.rv_menu_pickup_search:
			StatService.trackCustomKVEvent(MenuActivity.this,
					"multistage_delivery_menu_pickup_search", null);
			intent.setClass(MenuActivity.this, PickUpTaskDetailInfo.class);
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		StatService.trackCustomKVEvent(this,
				"multistage_delivery_start", null);
		getFocusedEditText();
		bindClickListeners();
		initAnimation();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onError(String tag) {
		super.onError(tag);
		Logger.error(logTag, "onError====" + tag);
	}

	@Override
	public void onSuccess(Object t, String tag) {
		super.onSuccess(t, tag);
		// Only the interval fetch reply is handled here; other tags get only the base class
		// handling above.
		if ("AppFetchTimeInterval".equals(tag)) {
			TimeIntervalBean appFetchTimeInterval = JsonUtil.fromJson(t.toString(),TimeIntervalBean.class);
			JdHelpApp.requestCode = appFetchTimeInterval.getCollectionInterval();
			JdHelpApp.resultCode = appFetchTimeInterval.getReturnInterval();
			// Values are derived only when both intervals are non-zero. The collection interval is
			// then raised to at least 30 before dividing, so the divisor is never zero. Example:
			// collection 10 and return 120 give requestCode 30 and statusCode 120 / 30 = 4.
			if (JdHelpApp.requestCode != 0 && JdHelpApp.resultCode != 0) {
				if (JdHelpApp.requestCode <= 30) {
					JdHelpApp.requestCode = 30;
				}
				JdHelpApp.statusCode = JdHelpApp.resultCode
						/ JdHelpApp.requestCode;
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Both dialog buttons get this activity. For back the key is still passed on to the
			// default handling below after the dialog is shown.
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("是否要退出应用？")
					.setPositiveButton("确定", new MenuExitPositiveListener(this))
					.setNegativeButton("取消", new MenuExitNegativeListener(this)).show();

		}
		return super.onKeyDown(keyCode, event);
	}
}
