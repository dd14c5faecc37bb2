/*
 * Provides the shared base for the app's activities: title-bar button wiring, a touch throttle,
 * handling of received text input, cancelling requests on back, and empty defaults for the network
 * callback interfaces so that subclasses override only what they need. onCreate registers the
 * relogin broadcast receiver, builds the loading dialog and caches the application object, and
 * onDestroy unregisters that receiver. The activity's soft reference is added to the application's
 * listeners in onResume and removed in onStop. Subclasses must call setContentView before any
 * init*Button or setTitleText call, because those methods look views up by id.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.boradcastreceiver.ActionReceiver;
import com.jd.mrd.jdhelp.http.AfinalManager.IAfinalHttpRequestListener;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.ConfirmDialog;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.sender.RequestSender;
import com.jd.mrd.security.sdk.ExceptionKit;
import com.tencent.stat.StatService;

import java.lang.ref.SoftReference;

/**
 * Activity基类
 */
@SuppressLint("NewApi")
public abstract class BaseActivity extends FragmentActivity
		implements View.OnClickListener, ActionReceiver,
		IAfinalHttpRequestListener, HttpCallback {

	String tag = "BaseActivity";

	private LinearLayout backButton;
	public LinearLayout feedbackSendButton;
	public LinearLayout settingButton;
	public LinearLayout searchButton;
	public LinearLayout signOnShopButton;
	public LinearLayout increaseButton;

	public TextView titleView;
	public IntentFilter reloginFilter;

	ConfirmDialog loadingDialog;

	public JdHelpApp app;

	/**
	 * Minimum gap in milliseconds between two accepted ACTION_DOWN events, used by
	 * dispatchTouchEvent.
	 */
	private long clickIntervalMs = 700; // 按钮点击间隔的时间差
	/**
	 * Time of the last accepted ACTION_DOWN; starting at 0 lets the first touch through.
	 */
	private long lastClickTime = 0;

	/**
	 * The same reference object is added in onResume and removed in onStop, so the removal matches
	 * the entry that was added.
	 */
	SoftReference<ActionReceiver> activityRef = new SoftReference<ActionReceiver>(this);
	/**
	 * Shared by the loading dialog built in onCreate and by onReLogin, which posts its work here
	 * rather than running it on the caller's thread.
	 */
	private Handler handler = new ReloginHandler(this);

	/**
	 * Registered for the "relogin" action in onCreate and unregistered in onDestroy.
	 */
	public BroadcastReceiver reloginReceiver = new ReloginReceiver(this);

	/**
	 * @Description 返回当前焦点EditText
	 */
	private EditText getFocusedEditText() {
		// Returns null when nothing has focus or when the focused view is not an EditText.
		View view = getCurrentFocus();
		if (view != null && view instanceof EditText) {
			return (EditText) view;
		}
		return null;
	}

	private boolean isActivityAlive(Activity activity) {
		return activity != null && !activity.isFinishing();
	}

	@Override
	public void onInputReceived(final String ansic) {
		LogUtil.log(tag, getClass().getSimpleName() + "======接收到的数据==" + ansic);
		// With no focused EditText the input is only logged and then dropped.
		EditText focusedEditText = getFocusedEditText();
		if (focusedEditText != null) {
			// 将接收到的数据写入页面
			focusedEditText.setText(ansic);
			// The cursor goes to the end, then select-all and select-all-on-focus highlight the
			// whole value, so the next input replaces it rather than appending.
			focusedEditText.setSelection(ansic.length());
			focusedEditText.setSelectAllOnFocus(true);
			focusedEditText.selectAll();
			// 隐藏键盘
			DeviceUtil.hideSoftInput(focusedEditText, BaseActivity.this);
			// Re-reads the field after setText and trims it, so input such as "  " becomes empty
			// and shows the prompt instead of reaching onOrderNumberSubmit.
			String order = focusedEditText.getText().toString().trim();
			if (order == null || "".equals(order)) {
				Toast.makeText(BaseActivity.this, "请输入订单号", Toast.LENGTH_LONG).show();
				return;
			}
			onOrderNumberSubmit(order);
		}
	}

	/**
	 * 订单号码录入完毕后回调此方法，子类重写
	 *
	 * @param orderNumber 订单号码
	 */
	public void onOrderNumberSubmit(String orderNumber) {
	}

	/**
	 * The settings button is wired to onClick but left invisible; a caller has to make it visible
	 * for it to show.
	 */
	public void initSettingButton() {
		settingButton = (LinearLayout) findViewById(R.id.lv_bar_titel_set);
		settingButton.setVisibility(View.INVISIBLE);
		settingButton.setOnClickListener(this);
	}

	public void initBackButton() {
		backButton = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
		backButton.setOnClickListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Masking removes the pointer index bits so that multi-touch actions match the constants
		// below.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				long lastClickTime2 = System.currentTimeMillis();
				// With the 700 ms gap, a tap at t=1000 is dispatched and recorded; a tap at t=1500
				// is swallowed and not recorded, so a tap at t=1700 is dispatched again.
				if (lastClickTime2 - this.lastClickTime >= this.clickIntervalMs) {
					this.lastClickTime = lastClickTime2;
					return super.dispatchTouchEvent(ev);
				}
				// Consumed without dispatch; the UP and MOVE events of the same gesture still
				// reach the views.
				return true;
			case MotionEvent.ACTION_UP:
				return super.dispatchTouchEvent(ev);
			case MotionEvent.ACTION_MOVE:
				return super.dispatchTouchEvent(ev);
			case MotionEvent.ACTION_CANCEL:
				return super.dispatchTouchEvent(ev);
			// A second finger going down is always swallowed, which blocks multi-finger gestures.
			case MotionEvent.ACTION_POINTER_DOWN:
				return true;
			case MotionEvent.ACTION_POINTER_UP:
				return super.dispatchTouchEvent(ev);
			default:
				return super.dispatchTouchEvent(ev);
		}
	}

	public void initFeedbackButton() {
		feedbackSendButton = (LinearLayout) findViewById(R.id.lv_bar_titel_feedback_send);
		feedbackSendButton.setVisibility(View.VISIBLE);
		feedbackSendButton.setOnClickListener(this);
	}

	public void initSearchButton() {
		searchButton = (LinearLayout) findViewById(R.id.lv_bar_titel_search);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(this);
	}

	public void initSignOnShopButton() {
		signOnShopButton = (LinearLayout) findViewById(R.id.lv_bar_titel_signonshop);
		signOnShopButton.setVisibility(View.VISIBLE);
		signOnShopButton.setOnClickListener(this);
	}

	public void initIncreaseButton() {
		increaseButton = (LinearLayout) findViewById(R.id.lv_bar_titel_increase);
		increaseButton.setVisibility(View.VISIBLE);
		increaseButton.setOnClickListener(this);
	}

	/**
	 * @Description 注册广播
	 */
	public void registerReloginReceiver() {
		// Called from onCreate; the unregisterReceiver call in onDestroy pairs with it.
		reloginFilter = new IntentFilter();
		reloginFilter.addAction("relogin");
		registerReceiver(reloginReceiver, reloginFilter);
	}

	/**
	 * @param content 设置标题
	 * void
	 */
	public void setTitleText(String content) {
		// The view is looked up again on every call, so the layout must already be set.
		titleView = (TextView) findViewById(R.id.tv_bar_titel_titel);
		titleView.setText(content);
	}

	/**
	 * 同 setTitleText
	 */
	public void setBarTitle(String content) {
		setTitleText(content);
	}

	/**
	 * 同 initBackButton
	 */
	public void initTitleBar() {
		initBackButton();
	}

	public void setupTitleBar() {
		initBackButton();
	}

	@Override
	public void onBackPressed() {
		// While requests are running, back only cancels them, so leaving during a request takes a
		// second press.
		if (RequestSender.isRequesting()) {
			RequestSender.cancelRequests();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onCancelCallBack(String tag) {
	}

	@Override
	public void onClick(View v) {
		getFocusedEditText();
		int clickedId = v.getId();

		// Subclasses call super.onClick first and then handle their own ids; only settings and
		// back are handled here.
		if (clickedId == R.id.lv_bar_titel_set) {
			startActivity(new Intent(this, SetActivity.class));
		}
		else if (clickedId == R.id.lv_bar_titel_back){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag passed is true whenever PreferenceHelper reports that debug mode is off.
		ExceptionKit.setActivity(this, !PreferenceHelper.isDebugMode());
		// Pan mode shifts the window instead of resizing it when the soft keyboard opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		registerReloginReceiver();
		loadingDialog = new ConfirmDialog(this, R.style.dialog_style, handler, 1000);

		// Cached for onResume and onStop, which add this activity's reference to the application's
		// listeners and remove it again.
		app = (JdHelpApp) getApplication();
	}

	@Override
	protected void onDestroy() {
		LogUtil.debug(tag, "---onDestroy---");
		if (reloginReceiver != null) {
			unregisterReceiver(reloginReceiver);// 注销Receiver广播消息
		}
		super.onDestroy();
	}

	@Override
	public void onError(NetworkError error, String tag, String originUrl) {
		// Shows one fixed network message whatever the error, tag or URL.
		Toast.makeText(JdHelpApp.getInstance(), "网络不给力~,请检查网络是否可用", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(String error) {
		Toast.makeText(this, error, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
	}

	@Override
	protected void onPause() {
		super.onPause();

		StatService.onPause(this);
	}

	@Override
	public void onReLogin(String tag) {
		// Hands this activity and the tag to a runnable that runs on the handler's looper.
		handler.post(new ReloginRunnable(BaseActivity.this, tag));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Listed only while resumed; onStop removes the same reference.
		app.listeners.add(activityRef);
		StatService.onResume(this);
	}

	@Override
	public void onStartCallBack(String url) {
	}

	@Override
	protected void onStop() {
		super.onStop();
		app.listeners.remove(activityRef);
		StatService.onStop(this);
	}

	@Override
	public void onSuccess(Object msg, String tag) {

	}

	@Override
	public <T> void onSuccessCallBack(T msg, String tag) {

	}
}
