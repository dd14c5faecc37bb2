/*
 * Lets a user collect booking numbers, check each one against the server and against the device's
 * distance from the returned warehouse, and then sign in with all of them in one request. On start
 * it asks the server whether the user already has a queue; if the response holds entries, it opens
 * SignQueueListActivity and finishes. Location updates from the location SDK keep the latitude and
 * longitude fields current. Numbers that are typed, confirmed or scanned all pass through
 * checkOrderNo. Its success callback appends to two parallel lists: warehousePositions, which the
 * adapter shows, and bookNos, which is sent on sign-in. Swipe-delete removes the same index from
 * both lists.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.common.device.DPIUtil;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.SwipeMenu;
import com.jd.mrd.jdhelp.base.view.SwipeMenuCreator;
import com.jd.mrd.jdhelp.base.view.SwipeMenuItem;
import com.jd.mrd.jdhelp.base.view.SwipeMenuListView;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.OrderNoListAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.CheckQueueResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OrderNoVerfyResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignParam;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SmcWsBooleanResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.WareHousePosition;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends BaseActivity implements
		OnEditorActionListener, TencentLocationListener {

	private EditText orderNoEditText;
	private TextView confirmOrderNoView;
	private ImageView sweepOrderNoView;
	private SwipeMenuListView orderNoListView;
	private Button signInButton;
	private ImageView searchDeleteView;
	private OrderNoListAdapter orderNoListAdapter;
	private int selectedPosition = 0;
	/**
	 * Tags the scanner launch so onActivityResult can recognise its result; the callback's
	 * parameter of the same name hides this field, hence this.requestCode there.
	 */
	private final int requestCode = 100;

	/**
	 * Text coordinates of the most recently verified warehouse, as returned by the server and
	 * parsed for the distance check.
	 */
	private String longitudeText = "";
	private String latitudeText = "";
	/**
	 * Device position; it stays 0 until onLocationChanged reports a successful fix and keeps its
	 * last value after a failed one.
	 */
	private double latitude = 0;
	private double longitude = 0;
	/**
	 * Kept index-aligned with bookNos: entry i in each describes the same booking, and deletion
	 * relies on that.
	 */
	private List<WareHousePosition> warehousePositions = new ArrayList<WareHousePosition>();
	private List<String> bookNos = new ArrayList<String>();
	// 腾讯地图sdk的定位服务
	private boolean locationRequested;
	private TencentLocationManager locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in);
		this.initView(savedInstanceState);
		this.initData(savedInstanceState);
		this.setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("签到");
		orderNoEditText = (EditText) findViewById(R.id.et_order_no);
		confirmOrderNoView = (TextView) findViewById(R.id.tv_confirm_order_no);
		sweepOrderNoView = (ImageView) findViewById(R.id.iv_sweep_order_no);
		orderNoListView = (SwipeMenuListView) findViewById(R.id.lv_order_no);
		signInButton = (Button) findViewById(R.id.btn_sign_in);
		searchDeleteView = (ImageView) findViewById(R.id.iv_search_delete);
		initSwipeMenu();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Shows the placeholder view while the adapter's list is empty; both lists are then
		// cleared so the screen starts with no bookings.
		orderNoListView.setEmptyView(findViewById(R.id.lv_empty_view));
		orderNoListAdapter = new OrderNoListAdapter(this, warehousePositions);
		orderNoListView.setAdapter(orderNoListAdapter);
		bookNos.clear();
		warehousePositions.clear();
		SignParam param = new SignParam();
		param.setUserPin(CommonBase.getAppUsername());
		// The answer arrives in onSuccessCallBack under a code ending in "checkQueueExists" and
		// may leave this screen.
		GardenEntrySignInSendRequestControl.checkQueueExists(this, this, param);
		locationManager = TencentLocationManager.getInstance(this);
		requestLocation();
	}

	@Override
	public void setListener() {
		orderNoEditText.setOnEditorActionListener(this);
		confirmOrderNoView.setOnClickListener(this);
		searchDeleteView.setOnClickListener(this);
		sweepOrderNoView.setOnClickListener(this);
		signInButton.setOnClickListener(this);
		// Sign-in stays disabled until a verified booking is added; the success callback enables
		// it, and deleting the last booking disables it again.
		signInButton.setClickable(false);
		orderNoEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon appears only while the trimmed text is non-empty, so input made
				// only of spaces keeps it hidden.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					searchDeleteView.setVisibility(View.VISIBLE);
				} else {
					searchDeleteView.setVisibility(View.GONE);
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_sweep_order_no) {
			// Opens the barcode scanner; the scanned text comes back through onActivityResult with
			// code 100.
			startActivityForResult(
					new Intent(this, CaptureActivity.class), requestCode);
		} else if (v.getId() == R.id.tv_confirm_order_no) {
			// Empty or blank input is ignored without any message.
			if (isOrderNoValid(orderNoEditText.getText().toString().trim())) {
				checkOrderNo();
			}
		} else if (v.getId() == R.id.btn_sign_in) {
			SignParam param = new SignParam();
			param.setUserPin(CommonBase.getAppUsername());
			// Sends every collected booking number in one request; the result is handled under the
			// "doSign" branch.
			param.setBookNos(bookNos);
			GardenEntrySignInSendRequestControl.doSign(this, this, param);
		} else if (v.getId() == R.id.iv_search_delete) {
			orderNoEditText.setText("");
		}
	}

	private void initSwipeMenu() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color
						.parseColor("#cccccc")));
				// Converts the 80 dp width to pixels for the current screen density.
				deleteItem.setWidth(DPIUtil.dip2px(SignInActivity.this, 80.0F));
				deleteItem.setIcon(R.drawable.delete_order_no_btn_background_selector);
				menu.addMenuItem(deleteItem);
			}
		};

		orderNoListView.setMenuCreator(creator);
		orderNoListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(final int position,
							SwipeMenu menu, int index) {
						selectedPosition = position;
						new AlertDialog.Builder(SignInActivity.this).setTitle("确认")
								.setMessage("确定删除此单么？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Removes the same index from both lists so they stay
										// aligned with each other and with the rows on screen.
										warehousePositions.remove(position);
										bookNos.remove(position);
										orderNoListAdapter
												.notifyDataSetChanged();
										// After the last booking is removed, the button returns to
										// its disabled grey state.
										if (bookNos.isEmpty()) {
											signInButton.setClickable(false);
											signInButton.setBackgroundColor(Color
													.parseColor("#CFCFCF"));
										}
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).show();

						return false;
					}
				});
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Because && binds tighter than ||, this fires on IME_ACTION_DONE or on any non-null
		// key-down event, such as Enter.
		if (actionId == EditorInfo.IME_ACTION_DONE || event != null
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isOrderNoValid(orderNoEditText.getText().toString().trim())) {
				checkOrderNo();
			}
		}
		// Returning false leaves the editor's default handling of the action in place.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == this.requestCode) {
			if (resultCode == RESULT_OK) {
				// checkOrderNo reads the number from the edit text, so the scanned value must be
				// written there first.
				Bundle bundle = data.getExtras();
				String text = bundle.getString("result");
				orderNoEditText.setText(text);
				checkOrderNo();
			}
		}
	}

	@Override
	public <T> void onSuccessCallBack(T requestData, String requestCode) {
		super.onSuccessCallBack(requestData, requestCode);
		// Responses are told apart by the suffix of their request code.
		if (requestCode.endsWith("checkQueueExists")) {
			CheckQueueResponse checkQueueResponse = (CheckQueueResponse) requestData;
			// A non-empty queue means the user has already signed in, so the user is sent to the
			// queue list instead.
			if (checkQueueResponse.getData() != null
					&& checkQueueResponse.getData().size() > 0) {
				Intent intent = new Intent();
				intent.setClass(this, SignQueueListActivity.class);
				startActivity(intent);
				finish();
			}
		} else if (requestCode.endsWith("checkBookingNoExists")) {
			OrderNoVerfyResponse orderNoVerfyResponse = (OrderNoVerfyResponse) requestData;
			if (orderNoVerfyResponse.getData() != null) {

				WareHousePosition warehousePosition = orderNoVerfyResponse
						.getData();
				this.latitudeText = warehousePosition.getLatitude();
				this.longitudeText = warehousePosition.getLongitude();
				// 判断当前经纬度距离是否小于1.5公里
				double distance = TencentLocationUtils.distanceBetween(Double.valueOf(latitudeText),
						Double.valueOf(longitudeText), latitude, longitude);
				if (distance > 1500) {
					toast(" 此预约单号超出距离！" ,
							Toast.LENGTH_SHORT);
					// Keeps the rejected number selected for retyping; return skips the refresh
					// and clear at the end.
					orderNoEditText.requestFocus();
					orderNoEditText.selectAll();
					return;
				} else {

					// The booking number comes from the edit text, not from the response, which is
					// why the text is cleared only after this branch.
					warehousePosition
							.setBookNo(orderNoEditText.getText().toString().trim());

					// Duplicates are caught by exact string match on the trimmed number; the input
					// is cleared and nothing is added.
					if (bookNos.contains(orderNoEditText.getText().toString().trim())) {
						toast(" 此预约单号已添加，请勿重复添加！" ,
								Toast.LENGTH_SHORT);
						orderNoEditText.setText("");
						return;
					} else {
						warehousePositions.add(warehousePosition);
						bookNos.add(warehousePosition.getBookNo());
						signInButton.setClickable(true);
						signInButton.setBackgroundColor(Color
								.parseColor("#ff983b"));
					}

				}
			}
			// Also reached when the response has no data: the list is refreshed and the input is
			// cleared without adding anything.
			this.orderNoListAdapter.notifyDataSetChanged();
			orderNoEditText.setText("");
		} else if (requestCode.endsWith("doSign")) {
			SmcWsBooleanResponse assignSourceCodeResponse = (SmcWsBooleanResponse) requestData;
			// On success the user moves to the queue list and this screen closes; on failure the
			// user stays with the bookings still listed.
			if (assignSourceCodeResponse.getData()) {
				toast("签到成功！",
						Toast.LENGTH_SHORT);
				Intent intent = new Intent();
				intent.setClass(this, SignQueueListActivity.class);
				startActivity(intent);
				finish();
			} else {
				toast("签到失败！",
						Toast.LENGTH_SHORT);

			}
		}
	}

	@Override
	public void onFailureCallBack(String errorMsg, String requestCode) {
		super.onFailureCallBack(errorMsg, requestCode);
		// Only a failed booking check selects the input for correction; other failures are left to
		// the base class.
		if (requestCode.endsWith("checkBookingNoExists")) {
			orderNoEditText.requestFocus();
			orderNoEditText.setSelection(orderNoEditText.getText().length());
			orderNoEditText.selectAll();
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	@Override
	protected void onDestroy() {
		// Unregisters this listener so location callbacks stop once the activity is gone.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		locationRequested = false;
		super.onDestroy();
	}

	private void requestLocation() {
		if (!locationRequested) {
			locationRequested = true;
			// Asks for updates every 30000 ms (30 s); the location SDK on the class path (7.x) has
			// no setAllowCache, so its default is used. A failed
			// registration is ignored, which leaves the coordinates at 0.
			TencentLocationRequest request = TencentLocationRequest
					.create()
					.setRequestLevel(0)
					.setInterval(30000L);
			// The request is sent only if initData has set the manager.
			if (locationManager != null) {
				try {
					locationManager.requestLocationUpdates(request, this);
				} catch (Exception e) {

				}
			}
		}
	}

	private boolean isOrderNoValid(String orderNo) {
		// Rejects only empty strings; callers trim first, so text made only of spaces counts as
		// empty.
		return !TextUtils.isEmpty(orderNo);
	}

	private void checkOrderNo() {
		SignParam param = new SignParam();
		param.setUserPin(CommonBase.getAppUsername());
		// Uses the current edit text, so scan and manual entry both go through the same check.
		param.setBookNo(orderNoEditText.getText().toString().trim());
		GardenEntrySignInSendRequestControl.checkBookingNoExists(this, this, param);
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error,
			String reason) {
		// On failure the previous coordinates stay as they were, so a later distance check uses
		// the last good fix or 0,0.
		if (error == TencentLocation.ERROR_OK) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			JDLog.debug(TAG, "=====获取经纬度===" + " Longitude："
					+ longitude + "   Latitude:" + latitude);
		} else {
			String desc = " 定位失败: " + reason;
			JDLog.debug(TAG, "=====获取经纬度===" + desc);
		}
	}
}
