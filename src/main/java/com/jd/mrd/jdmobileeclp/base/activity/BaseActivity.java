/*
 * Serves as a base for activities: on create it pans the window for the soft keyboard, registers a
 * receiver for the "relogin" broadcast, builds a LoadingDialog and reads the shared AppConfig, and
 * on destroy it unregisters that receiver. It filters touches before any view sees them, and gives
 * subclasses helpers that find and show parts of a title bar by id. As an HttpCallback it shows a
 * toast on errors and a "no data" dialog when a success result is null.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdmobileeclp.AppConfig;
import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.StyleRes;
import com.jd.mrd.jdmobileeclp.http.HttpCallback;
import com.jd.mrd.jdmobileeclp.util.LogUtils;
import com.jd.mrd.jdmobileeclp.view.LoadingDialog;

/**
 * ActivityBase
 */
public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener, HttpCallback {
	public LinearLayout screenLayout;
	public LinearLayout searchLayout;

	private long lastClickTime = 0;// 上一次点击时间
	/**
	 * A DOWN that comes less than this many milliseconds after the last accepted DOWN is
	 * swallowed.
	 */
	private long clickInterval = 700;
	private LinearLayout backLayout;
	private TextView titleView;
	public IntentFilter reloginFilter;
	public BroadcastReceiver reloginReceiver = new ReloginReceiver(this);
	String logTag = "BaseActivity";
	public AppConfig appConfig;
	private LoadingDialog loadingDialog;
	
	private Handler handler = new ActivityHandler(this);
	
	/**
	 * 点击事件返回按钮
	 */
	protected void initBackButton() {
		// Needs a content view that contains the back bar; clicks on it reach onClick, which
		// finishes the activity.
		backLayout = (LinearLayout) findViewById(IdRes.lv_bar_titel_back);
		backLayout.setOnClickListener(this);
	}

	/**
	 * 获取焦点
	 * 
	 * @return 当前获得焦点的EditText，没有则为null
	 */
	private EditText getFocusedEditText() {
		View focusView = getCurrentFocus();
		if (focusView != null && focusView instanceof EditText) {
			return (EditText) focusView;
		}
		return null;
	}

	public void setSearchVisibility(int type) {
		searchLayout = (LinearLayout) findViewById(IdRes.lv_bar_titel_search);
		searchLayout.setVisibility(type);
	}

	public void registerReloginReceiver() {
		reloginFilter = new IntentFilter();
		reloginFilter.addAction("relogin");
		registerReceiver(reloginReceiver, reloginFilter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Masking strips the pointer index, so multi-touch actions compare equal to the ACTION_
		// constants.
		final int action = (ev.getAction() & MotionEvent.ACTION_MASK);
		switch (action) {
			default:
				break;
	
			// Returning true consumes second and later finger-downs without dispatching them, so
			// views only see single-touch gestures.
			case MotionEvent.ACTION_POINTER_DOWN:
				return true;
			
			case MotionEvent.ACTION_DOWN:
			// With downs at 0, 500 and 900 ms, the one at 500 is swallowed and the reference time
			// stays at 0, so the one at 900 passes and becomes the new reference.
			long currentTime = System.currentTimeMillis();
			if ((currentTime - lastClickTime) < clickInterval) {
				return true;
			} else {
				lastClickTime = currentTime;
			}
			break;
		}
	
		return super.dispatchTouchEvent(ev);
	}

	public void setScreenVisibility(int type) {
		screenLayout = (LinearLayout) findViewById(IdRes.lv_bar_titel_screen);
		screenLayout.setVisibility(type);
		// This activity becomes the screen bar's click listener, but onClick only acts on the back
		// bar id.
		screenLayout.setOnClickListener(this);
	}

	public void setTitle2(String s) {
		titleView = (TextView) findViewById(IdRes.tv_bar_titel_titel);
		titleView.setText(s);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onClick(View v) {
		getFocusedEditText();
		Log.d("tag", v.getId()+"");
		if (v.getId() == IdRes.lv_bar_titel_back) {
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pan keeps the focused field visible when the keyboard opens, instead of resizing the
		// layout.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Registered here and unregistered in onDestroy, so the receiver lasts for the whole life
		// of the activity.
		registerReloginReceiver();
		loadingDialog = new LoadingDialog(this, StyleRes.eclp_dialog_style, handler,1000);
		appConfig = AppConfig.instance;
	}

	@Override
	protected void onDestroy() {
		LogUtils.log(logTag, "---onDestroy---");
		if (reloginReceiver != null) {
			unregisterReceiver(reloginReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onError(String error) {
		Toast.makeText(this, error, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onSuccess(Object obj, String key) {
		// Only a null result is handled here, with a centred dialog saying there is no data that
		// closes on a touch outside; non-null results do nothing in this class.
		if (null == obj) {
			Handler handler = new Handler();
			LoadingDialog emptyDialog = new LoadingDialog(this, StyleRes.eclp_dialog_style, handler, "当前无数据");
		    Window win = emptyDialog.getWindow();
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.gravity = Gravity.CENTER;
			win.setAttributes(layoutParams);
			emptyDialog.setCanceledOnTouchOutside(true);
			emptyDialog.show();
		}
	}

}
