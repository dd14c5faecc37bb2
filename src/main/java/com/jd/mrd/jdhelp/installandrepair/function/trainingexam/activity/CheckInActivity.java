/*
 * Screen for signing in and out of one on-site training plan, identified by the plan number taken
 * from the launching intent. On creation it asks the server for the plan's sign window; the reply
 * seeds a local clock from the server time and starts a timer that ticks it forward and shows it
 * each second. Tapping the button starts location updates, and the first fix or location failure
 * while a sign is pending sends a sign request with the coordinates, or "-1" for both, then clears
 * the pending flag. A successful sign writes the local clock time into the check-in field if it is
 * blank, otherwise into the check-out field.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.common.location.TencentLocationHelper;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanSign;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanSignDto;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainSignReponse;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.tencent.map.geolocation.TencentLocation;

import java.util.Timer;
import java.util.TimerTask;

/***
 * 现场培训签到
 */
public class CheckInActivity extends BaseActivity {
	/**
	 * Created lazily by startTimer and cancelled and cleared by stopTimer.
	 */
	private Timer timer;
	private TextView realTimeView, dateView, checkInTimeView, checkOutTimeView,
			courseNameView;
	private Button checkButton;
	/**
	 * Local clock seeded from the server's current time, advanced each timer tick and used to
	 * stamp sign results.
	 */
	private int hour = 0, minute = 0, second = 0;
	private String trainPlanNo;
	private TencentLocationHelper locationHelper;
	private String longitude, latitude, currentDate;
	/**
	 * Gate that lets only one sign request go out per pending state; location updates keep
	 * arriving every 30 seconds, and any reply to a sign request sets it back to true.
	 */
	private boolean signPending = true;

	/**
	 * The extra key must match the one read back in initData.
	 */
	public static Intent createIntent(Context context, String trainPlanNo) {
		Intent i = new Intent(context, CheckInActivity.class);
		i.putExtra("trainPlanNo", trainPlanNo);
		return i;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.installandrepair_activity_check_in);
		initLocation();
		// Must run before the request below, since it sets the plan number that the request sends.
		initData(savedInstanceState);
		initView(savedInstanceState);
		setListener();
		// The reply arrives in onSuccessCallBack under a tag ending in "getTrainSign".
		InstallAndRepairSendRequsetControl.commitTrainSign(trainPlanNo, this,
				this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so its thread no longer posts updates to a destroyed activity, and the
		// location updates so no fix sends a sign after the screen is gone.
		stopTimer();
		locationHelper.stopLocationUpdates();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		courseNameView = (TextView) this.findViewById(R.id.course_name_tv);
		dateView = (TextView) this.findViewById(R.id.current_date_tv);
		realTimeView = (TextView) this.findViewById(R.id.real_time_tv);
		checkButton = (Button) this.findViewById(R.id.check_btn);
		checkInTimeView = (TextView) this.findViewById(R.id.check_in_time_tv);
		checkOutTimeView = (TextView) this.findViewById(R.id.check_out_time_tv);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel(getString(R.string.live_train_check_in));
		if (this.getIntent() != null) {
			trainPlanNo = this.getIntent().getStringExtra("trainPlanNo");
		}
	}

	@Override
	public void setListener() {
		checkButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.check_btn) {
			startLocating();
		}
	}

	@Override
	public void onFailureCallBack(String errMessage, String tag) {
		super.onFailureCallBack(errMessage, tag);
		// endsWith is case-sensitive, so a tag ending in "getTrainSign" does not match here.
		if (tag.endsWith("sign")) {
			signPending = true;
		}
	}

	@Override
	public <T> void onSuccessCallBack(T successData, String tag) {
		super.onSuccessCallBack(successData, tag);
		// Checked before the sign branch so the initial load reply is handled here.
		if (tag.endsWith("getTrainSign")) {
			TrainSignReponse trainSignReponse = (TrainSignReponse) successData;
			TrainPlanSignDto signDto = trainSignReponse.getResult();
			String now = signDto.getCurrentTime();// 当前时间
			String activity = signDto.getSignStartTime();// 起始时间
			String end = signDto.getSignEndTime();// 结束时间
			String trainPlanNo = signDto.getTrainPlanCode();// 课程编码
			String trainPlanName = signDto.getTrainPlanName();// 课程名称
			try {
				// Expects a ten-character date, a space, then HH:mm:ss; a time part of 09:05:30
				// gives hour 9, minute 5, second 30. Any parse error is printed and skips the
				// views and the timer.
				currentDate = now.split(" ")[0];
				String[] times = now.substring(11).split(":");
				hour = Integer.valueOf(times[0]);
				minute = Integer.valueOf(times[1]);
				second = Integer.valueOf(times[2]);
				courseNameView.setText(trainPlanName);
				dateView.setText(now);
				// A blank sign start time leaves both time fields as they are.
				if (TextUtils.isEmpty(activity) == false) {
					checkInTimeView.setText(activity);
					checkOutTimeView.setText(end);
				}
				startTimer();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.endsWith("sign")) {
			signPending = true;
			BusinessBean signResult = (BusinessBean) successData;
			toast(signResult.getMsg(), 0);
			// Pads to two digits, so 7 becomes "07".
			String hourStr = hour >= 10 ? String.valueOf(hour) : "0" + hour;
			String minuteStr = minute >= 10 ? String.valueOf(minute) : "0"
					+ minute;
			String secondStr = second >= 10 ? String.valueOf(second) : "0"
					+ second;
			// The first successful sign fills check-in; every later one overwrites check-out.
			if (TextUtils.isEmpty(checkInTimeView.getText().toString().trim())) {
				checkInTimeView.setText(getString(R.string.now_time,
						currentDate, hourStr, minuteStr, secondStr));
			} else {
				checkOutTimeView.setText(getString(R.string.now_time,
						currentDate, hourStr, minuteStr, secondStr));
			}
		}
	}

	/***
	 * 签到
	 */
	private void sendSign() {
		Log.d("CheckInActivity", longitude + " " + latitude);
		TrainPlanSign sign = new TrainPlanSign();
		sign.setX(longitude);
		sign.setY(latitude);
		sign.setTrainPlanNo(trainPlanNo);
		InstallAndRepairSendRequsetControl.commitSign(sign, this, this);
	}

	private void initLocation() {
		locationHelper = new TencentLocationHelper(this) {
			@Override
			protected void onStatusChanged(String provider, int status,
					String des) {
			}

			@Override
			protected void onLocationReceived(TencentLocation location,
					int error, String reason) {
				if (error == TencentLocation.ERROR_OK) {
					longitude = String.valueOf(location.getLongitude());
					latitude = String.valueOf(location.getLatitude());
				} else {
					// "-1" marks a failed fix in both coordinates.
					longitude = latitude = "-1";
				}
				if (signPending) {
					sendSign();
					signPending = false;
				}
			}

			@Override
			protected void onRequestFailed() {
				longitude = latitude = "-1";
				if (signPending) {
					sendSign();
					signPending = false;
				}
			}
		};
	}

	private void startLocating() {
		// Updates continue every 30 000 ms until onDestroy stops them.
		locationHelper.startLocationUpdates(30 * 1000, true);
	}

	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		// Zero delay and a 1000 ms period, so the first tick runs at once and moves the clock
		// forward by one second right away.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, so the view update is posted to the UI
				// thread.
				CheckInActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						updateTimeDisplay();
					}
				});
			}
		}, 0, 1000);
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	private void updateTimeDisplay() {
		advanceTime();
		String hourStr = hour >= 10 ? String.valueOf(hour) : "0" + hour;
		String minuteStr = minute >= 10 ? String.valueOf(minute) : "0" + minute;
		String secondStr = second >= 10 ? String.valueOf(second) : "0" + second;
		realTimeView
				.setText(getString(R.string.time, hourStr, minuteStr, secondStr));
	}

	/**
	 * Carries overflow upward and wraps at midnight: 23:59:59 becomes 00:00:00, since 60 seconds
	 * adds a minute, 60 minutes adds an hour, and hour 24 wraps to 0.
	 */
	private void advanceTime() {
		second++;
		int minutePlus = second / 60;
		second %= 60;
		minute += minutePlus;
		int hourPlus = minute / 60;
		minute %= 60;
		hour += hourPlus;
		hour %= 24;
	}

}
