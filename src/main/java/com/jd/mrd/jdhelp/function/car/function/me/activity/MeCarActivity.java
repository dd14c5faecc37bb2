/*
 * Serves as the vehicle module's personal page. It shows the stored user name and turns taps on
 * six rows into actions. Four rows open other screens, one starts an update check through
 * LoginTask, and one asks for confirmation in a dialog. The activity implements UpdateCallback and
 * is passed to LoginTask twice, together with handler6.
 */
package com.jd.mrd.jdhelp.function.car.function.me.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.AboutActivity;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.login.activity.LoginTask;
import com.jd.mrd.jdhelp.function.login.activity.UpdateCallback;
import com.jd.mrd.jdhelp.util.PreferenceHelper;

public class MeCarActivity extends BaseActivity implements UpdateCallback{
	private String className = this.getClass().getSimpleName();

	private RelativeLayout newFunctionLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout meInfoLayout;
	private RelativeLayout logoutLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout aboutLayout;

	private TextView userNameText;
	private TextView downloadProgressText;

	private SeekBar downloadSeekBar;


	/**
	 * Created during construction on the main thread, so anything posted to it runs on the UI
	 * thread's looper.
	 */
	private Handler handler6 = new Handler();


	public void getFocusedEditText() {
		newFunctionLayout = (RelativeLayout) findViewById(R.id.lv_car_newfunction);
		feedbackLayout = (RelativeLayout) findViewById(R.id.lv_car_feedback);
		meInfoLayout = (RelativeLayout) findViewById(R.id.rv_car_me);
		logoutLayout = (RelativeLayout) findViewById(R.id.lv_car_logout);
		updateLayout = (RelativeLayout) findViewById(R.id.lv_car_set_update);
		aboutLayout = (RelativeLayout) findViewById(R.id.lv_car_about);

		userNameText = (TextView) findViewById(R.id.tv_car_me_user_name);

		downloadSeekBar = (SeekBar) findViewById(R.id.car_download_seekbar);
		downloadProgressText = (TextView) findViewById(R.id.car_download_progress_tip_tv);


	}

	public void navigateToLogin() {
		initTitleBar();
		setTitleText("我");

		// With no stored app_username the label shows an empty string.
		userNameText.setText(PreferenceHelper.getInstance().getString("app_username", ""));


	}

	public void bindListeners() {
		newFunctionLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		meInfoLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// One Intent is built per click; each navigation case sets its target with setClass before
		// starting it.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.rv_car_me:
				intent.setClass(this, MeInfoCarActivity.class);
				startActivity(intent);
				break;
			case R.id.lv_car_newfunction:
				intent.setClass(this, CarNewFunctionActivity.class);
				startActivity(intent);
				break;
			case R.id.lv_car_feedback:
				intent.setClass(this, CarFeedBackActivity.class);
				startActivity(intent);
				break;
			case R.id.lv_car_about:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
				break;
			case R.id.lv_car_set_update:
				// Each tap creates a new LoginTask, so repeated taps start separate update checks.
				new LoginTask(this, this, handler6, false).checkUpdate();
				break;
			case R.id.lv_car_logout:
				// Confirming shows a toast. Both buttons close the dialog, since AlertDialog
				// buttons dismiss it by default.
				new AlertDialog.Builder(MeCarActivity.this).setTitle("提示").setMessage("是否要退出应用？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Toast.makeText(MeCarActivity.this, "退出应用！", Toast.LENGTH_SHORT).show();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();

				break;
		}
	}

	/********************
	 * 接口调用回掉、onCreate 生命周期
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout comes before the lookups, and the lookups come before the name label and the
		// listener binding, which both use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_me_activity_layout);
		getFocusedEditText();
		navigateToLogin();
		bindListeners();
	}


	@Override
	public void updateComplete() {

	}
}
