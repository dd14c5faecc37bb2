/*
 * Shows a live clock for three confirmation steps chosen by the "handoverpagestate" extra: 101
 * shift handover, 102 stop-over arrival, 103 departure. initData sets the labels and starts a
 * runnable that redraws hours, minutes and seconds about once a second; onDestroy removes it. The
 * confirm button maps the step to a request name, and goNextPage picks the next screen by that
 * name's suffix. The wait button just closes the screen. onSuccessCallBack repeats the same
 * routing after checking a gateway response.
 */
package com.jd.mrd.jdhelp.function.car.function.currtask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.function.main.MainMeunActivity;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;

import java.util.Calendar;

/***
 * 交接班计时页面
 */
public class HandOverActivity extends BaseActivity {
	private LinearLayout titleSetLl;

	// 获取前一页面start
	int pageState;

	private String stopoverCity;

	// 获取前一页面end

	private ImageView titleSetIv;

	private TextView startCityTv, destinationTv, labelTv, stopoverCityTv, stateLabelTv, hourTv, minuteTv, secondTv, waitTimeTv;

	private Button confirmBtn, waitBtn;

	/**
	 * Reschedules itself 1000 ms after the current uptime, so it ticks about once a second until
	 * its callbacks are removed. showCurrentTime reads the wall clock itself; the uptime argument
	 * only sets the next tick.
	 */
	private Runnable timeRunnable = new Runnable() {
		public void run() {
			showCurrentTime(SystemClock.uptimeMillis());
			handler.postAtTime(this, SystemClock.uptimeMillis() + 1000L);
		}
	};
	/**
	 * Created with the activity, so it posts to the main thread's looper and the runnable may
	 * update views directly.
	 */
	Handler handler = new Handler();

	long startTime;

	private String startCity;

	private String destination;

	/**
	 * One Calendar reused on every tick. It is created in initData before the runnable is first
	 * posted, so showCurrentTime never sees it null.
	 */
	private Calendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hand_over);
		initView();
		setListener();
		initData();
	}

	/**
	 * 资源找到
	 */
	public void initView() {
		initTitleBar();
		setBarTitle("当前任务");
		titleSetLl = (LinearLayout) findViewById(R.id.lv_bar_titel_set);
		titleSetLl.setVisibility(View.VISIBLE);
		titleSetIv = (ImageView) findViewById(R.id.iv_bar_titel_set);
		titleSetIv.setBackgroundResource(R.drawable.curr_task_task_detail_selector);
		startCityTv = (TextView) findViewById(R.id.start_handover_tv);
		destinationTv = (TextView) findViewById(R.id.destination_handover_tv);
		labelTv = (TextView) findViewById(R.id.lable_handover_tv);
		stateLabelTv = (TextView) findViewById(R.id.handover_state_lable_tv);
		stopoverCityTv = (TextView) findViewById(R.id.stepover_handover_tv);
		hourTv = (TextView) findViewById(R.id.hour_handover_txt);
		minuteTv = (TextView) findViewById(R.id.minute_handover_txt);
		secondTv = (TextView) findViewById(R.id.second_handover_txt);
		waitTimeTv = (TextView) findViewById(R.id.wait_time_handover_txt);

		confirmBtn = (Button) findViewById(R.id.confirm_handover_btn);
		waitBtn = (Button) findViewById(R.id.wait_handover_btn);
	}

	public void initData() {
		calendar = Calendar.getInstance();

		Intent intent = getIntent();
		startCity = intent.getStringExtra("startCity");
		startCityTv.setText(startCity);
		destination = intent.getStringExtra("destination");
		destinationTv.setText(destination);
		// A missing extra defaults to 101, the shift handover layout. Values outside 101–103 keep
		// the layout's text and leave the confirm button without any action.
		pageState = intent.getIntExtra("handoverpagestate", 101);
		switch (pageState) {
		// 任务交接班
		case 101:
			// lable标签
			labelTv.setText("交接");
			stopoverCityTv.setVisibility(View.GONE);
			stateLabelTv.setText("当前时间");
			confirmBtn.setText("确认交班");
			waitBtn.setText("继续驾驶");
			break;
		// 当前任务_经停
		case 102:
			stopoverCity = intent.getStringExtra("stopoverCity");
			// lable标签
			labelTv.setText("经停：");
			stopoverCityTv.setVisibility(View.VISIBLE);
			stopoverCityTv.setText(stopoverCity);
			waitTimeTv.setText("是否到达经停地点：" + stopoverCity);
			stateLabelTv.setText("当前时间");
			confirmBtn.setText("到车确认");
			waitBtn.setText("继续驾驶");
			break;
		// 发车确认
		case 103:
			// lable标签
			labelTv.setText("经停：");
			stopoverCityTv.setVisibility(View.VISIBLE);
			stateLabelTv.setText("当前时间");
			confirmBtn.setText("发车确认");
			waitBtn.setText("继续等待");
			break;

		default:
			break;
		}
		// The first tick runs as soon as the main thread is free, so the clock shows real time at
		// once instead of after a second.
		handler.post(timeRunnable);
	}

	/***
	 * 监听器新增
	 */
	public void setListener() {
		titleSetIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(HandOverActivity.this, TaskDetailActivty.class));
			}
		});

		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The step number becomes a request-type name. Because goNextPage matches by
				// suffix, these names must stay the endings that it and onSuccessCallBack compare
				// against.
				switch (pageState) {
				case 101:
					goNextPage("shiftDepartVehicle"); // 确认接班接口
					break;
				case 102:
					goNextPage("getStopArriveVehicleInfo"); // 到车确认
					break;
				case 103:
					goNextPage("getStopDepartVehicleInfo"); // 发车确认
					break;
				default:
					break;
				}
			}
		});

		waitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only closes this screen, returning to whatever opened it.
				finish();

			}
		});
	}

	/***
	 * 一位数前补0
	 * 
	 * @param value
	 * @return
	 */
	private CharSequence padZero(String value) {
		if (!TextUtils.isEmpty(value)) {
			if (value.length() == 1) {
				value = "0" + value;
			}
		}
		return value;
	}

	/***
	 * 根据类型跳转页面
	 * 
	 * @param type
	 */
	final void goNextPage(String type) {
		if (type.endsWith("shiftDepartVehicle")) {
			Intent stopOverIntent = new Intent(this, CurrentTaskStopOverActivity.class);
			startActivity(stopOverIntent);
		} else if (type.endsWith("getStopArriveVehicleInfo")) {
			Intent intent = new Intent(this, FeeActivity.class);
			intent.putExtra("stopoverpagestate", 0);
			intent.putExtra("startCity", startCity);
			intent.putExtra("destination", destination);
			intent.putExtra("stopoverCity", stopoverCity);
			PreferenceHelper.saveFeeState(false);
			startActivity(intent);
		} else if (type.endsWith("getStopDepartVehicleInfo")) {
			Intent menuIntent = new Intent(this, MainMeunActivity.class);
			startActivity(menuIntent);
		}
		finish();
	}

	/**
	 * HOUR_OF_DAY is 0–23, so both branches give the same hour. For 9:05:03 the three fields show
	 * "09", "05", "03".
	 */
	private void showCurrentTime(long param) {
		calendar.setTimeInMillis(System.currentTimeMillis());
		// 显示当前时间
		int hour = 0;
		if (calendar.get(Calendar.HOUR_OF_DAY) > 0) {
			hour = calendar.get(Calendar.HOUR_OF_DAY);
		} else {
			hour = 0;
		}
		hourTv.setText(padZero(String.valueOf(hour)));
		minuteTv.setText(padZero(String.valueOf(calendar.get(Calendar.MINUTE))));
		secondTv.setText(padZero(String.valueOf(calendar.get(Calendar.SECOND))));
	}

	/**
	 * 生命周期
	 */
	@Override
	protected void onDestroy() {
		// Removes the pending tick so the runnable stops rescheduling itself and stops touching
		// this screen's views after destroy.
		handler.removeCallbacks(timeRunnable);
		super.onDestroy();
	}

	@Override
	public void onCancelCallBack(String errorMsg) {
		Toast.makeText(this, "请求取消", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailureCallBack(String url, String errorMsg) {
		super.onFailureCallBack(url, errorMsg);
	}

	@Override
	public void onStartCallBack(String url) {
		super.onStartCallBack(url);
	}

	/**
	 * Routes like goNextPage, but only when the gateway code is 0 and the parsed data's "code" is
	 * 200. Otherwise it logs the failure and shows a toast, with the server's message when the
	 * inner code fails.
	 */
	@Override
	public <T> void onSuccessCallBack(T result, String type) {
		WGResponse wgResponse = JsonUtil.parseObject(result.toString(), WGResponse.class);

		if (wgResponse.getCode() == 0) {
			String rs_data = wgResponse.getData();
			Logger.log("HandOverActivity", "====data:" + rs_data);
			JSONObject jsonObject = (JSONObject) JSONObject.parse(rs_data);
			if (jsonObject.getInteger("code") == 200) {
				if (type.endsWith("shiftDepartVehicle")) {
					Intent stopOverIntent = new Intent(this, CurrentTaskStopOverActivity.class);
					startActivity(stopOverIntent);
				} else if (type.endsWith("getStopArriveVehicleInfo")) {
					Intent intent = new Intent(this, FeeActivity.class);
					intent.putExtra("stopoverpagestate", 0);
					intent.putExtra("startCity", startCity);
					intent.putExtra("destination", destination);
					intent.putExtra("stopoverCity", stopoverCity);
					PreferenceHelper.saveFeeState(false);
					startActivity(intent);
				} else if (type.endsWith("getStopDepartVehicleInfo")) {
					Intent menuIntent = new Intent(this, MainMeunActivity.class);
					startActivity(menuIntent);
				}
				finish();
			} else {
				Logger.log("HandOverActivity", "===获取失败:===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
				Toast.makeText(getApplicationContext(), "请求问卷调研数据失败，" + jsonObject.getString("message"), Toast.LENGTH_LONG)
						.show();
			}
		} else {
			Logger.log("HandOverActivity", "=====wgResponse.getMsg()===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
			Toast.makeText(getApplicationContext(), "请求数据失败！", Toast.LENGTH_LONG).show();
		}
	}
}
