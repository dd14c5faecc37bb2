/*
 * Lets the user type a recycling box number and returns it to the calling screen as the
 * "inputPackageNumber" extra with result code 1. The examine button returns the number only when
 * VerificationBoxUtils accepts it; otherwise a toast is shown and the screen stays open. The scan
 * icon returns a null number, so the caller must handle null. Views and listeners are set up
 * before the presenter is created with this activity and its starting intent.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.interf.InputPackageNumberIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.presenter.InputPackageNumberPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.utils.VerificationBoxUtils;

public class InputRecyclingBoxActivity extends BaseActivity
		implements InputPackageNumberIContract.IUView {
	private View rootView;
	private ImageView sweepButton;
	private EditText packageNumberEdit;
	private Button examineButton;

	InputPackageNumberPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.fleet_activity_input_recyclingbox, null);
		setContentView(rootView);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
		// Created after setListener, so the presenter sees views that are already bound.
		presenter = new InputPackageNumberPresenter(this, this, getIntent());

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("请输入清流箱号");
		sweepButton = (ImageView) findViewById(R.id.iv_sweep_package_number);
		packageNumberEdit = (EditText) findViewById(R.id.ed_package_number);
		examineButton = (Button) findViewById(R.id.bt_package_number_examine);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void setListener() {
		sweepButton.setOnClickListener(this);
		examineButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_sweep_package_number) {
			returnPackageNumber(null);
			finish();
		}
		else if (v.getId() == R.id.bt_package_number_examine) {
			// A rejected number sets no result and does not close the screen.
			if(VerificationBoxUtils.isRecyLingBoxNumber(packageNumberEdit.getText().toString())) {
				Intent intent = new Intent();
				intent.putExtra("inputPackageNumber", packageNumberEdit.getText().toString());
				// Uses result code 1 rather than RESULT_OK, so the caller must compare against 1.
				setResult(1, intent);
				finish();
			}
			else {
				showMessage("请输入正确的清流箱号!");
			}
		}
	}
	
	/**
	 * 显示提示信息
	 */
	@Override
	public void showMessage(String error) {
		toast(error, 1);
	}

	/**
	 * 把箱号作为结果返回并关闭页面
	 */
	@Override
	public void returnPackageNumber(String packageNumber) {
		Intent intent = new Intent();
		// May be null on the scan path, and the extra is then present but holds null.
		intent.putExtra("inputPackageNumber", packageNumber);
		setResult(1, intent);
		finish();
	}
}
