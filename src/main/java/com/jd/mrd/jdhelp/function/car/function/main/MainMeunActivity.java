/*
 * Acts as the vehicle module's home menu. Five image buttons are looked up and registered with the
 * activity as their click listener, and each click opens one screen, chosen by view id. The two
 * inspection entries open different activities but pass the same extra key, checkstatekey, each
 * with a different text value.
 */
package com.jd.mrd.jdhelp.function.car.function.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.function.carcheckout.activity.CheckActivity;
import com.jd.mrd.jdhelp.function.car.function.carcheckout.activity.NumberActivity;
import com.jd.mrd.jdhelp.function.car.function.me.activity.MeCarActivity;
import com.jd.mrd.jdhelp.function.car.function.missionlist.activity.MissionListActivity;
import com.jd.mrd.jdhelp.function.car.function.report.upreport.activity.UpReportActivity;

public class MainMeunActivity extends BaseActivity {
	private String className = this.getClass().getSimpleName();

	private ImageView checkImage;
	private ImageView numberImage;
	private ImageView upReportImage;
	private ImageView missionListImage;
	private ImageView meImage;

	/**
	 * Must run after setContentView; an id missing from the menu layout leaves a null field, and
	 * bindListeners then fails.
	 */
	public void getFocusedEditText() {
		checkImage = (ImageView) findViewById(R.id.iv_car_menu_check);
		numberImage = (ImageView) findViewById(R.id.iv_car_menu_number);
		upReportImage = (ImageView) findViewById(R.id.iv_car_menu_upreport);
		missionListImage = (ImageView) findViewById(R.id.iv_car_menu_missionlist);
		meImage = (ImageView) findViewById(R.id.iv_iv_car_menu_me);
	}

	/**
	 * Nothing is read from the intent; the empty step keeps onCreate's three-step sequence the
	 * same as on the other screens.
	 */
	public void navigateToLogin() {
		
	}

	public void bindListeners() {
		checkImage.setOnClickListener(this);
		numberImage.setOnClickListener(this);
		upReportImage.setOnClickListener(this);
		missionListImage.setOnClickListener(this);
		meImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each case builds a fresh intent inside its own braces, so the name intent can be reused.
		// An id that is not listed gets only the super call.
		switch (v.getId()) {
			case R.id.iv_car_menu_check: {
				Intent intent = new Intent(MainMeunActivity.this, CheckActivity.class);
				intent.putExtra("checkstatekey", "出车检查");
				startActivity(intent);
				break;
			}
			case R.id.iv_car_menu_number: {
				Intent intent = new Intent(MainMeunActivity.this, NumberActivity.class);
				intent.putExtra("checkstatekey", "回场检查");
				startActivity(intent);
				break;
			}
			case R.id.iv_car_menu_upreport: {
				Intent intent = new Intent(MainMeunActivity.this, UpReportActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.iv_car_menu_missionlist: {
				Intent intent = new Intent(MainMeunActivity.this, MissionListActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.iv_iv_car_menu_me: {
				Intent intent = new Intent(MainMeunActivity.this, MeCarActivity.class);
				startActivity(intent);
				break;
			}
		}
	}

	/********************
	 * 接口调用回掉、onCreate 生命周期
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setup order: layout, then lookups, then the empty data step, then listeners, which use
		// the looked-up fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_main_meun_activity_layout);
		getFocusedEditText();
		navigateToLogin();
		bindListeners();
	}


}
