/*
 * Collects fees for a stop-over or for arrival confirmation, chosen by the "stopoverpagestate"
 * extra (0 for stop-over, 1 for arrival). Yes/no radio groups write fixed amounts into their fee
 * fields. The confirm button checks three fields and then asks whether to refuel: refuel opens
 * RefuelActivity, skip calls goNextPage. goNextPage sends stop-over mode on to HandOverActivity's
 * departure step and arrival mode to the main menu. A successful getVehicleTaskFee response
 * records the fee state and shows the same refuel dialog.
 */
package com.jd.mrd.jdhelp.function.car.function.currtask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.function.main.MainMeunActivity;
import com.jd.mrd.jdhelp.function.car.view.ConfirmDialog;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;

/**
 * 费用填写_经停或到车
 */
public class FeeActivity extends BaseActivity {
	private LinearLayout titleSetLl;

	// 获取前一页面start
	String startCity;
	String destination;
	/**
	 * 0 means stop-over and 1 means arrival. With any other value initData leaves the label
	 * unchanged and goNextPage only finishes.
	 */
	int pageState;

	// 获取前一页面end

	String stopoverCity;

	private ImageView titleSetIv;

	private TextView startCityTv, destinationTv, stopoverCityTv, labelTv;

	private EditText ureaFeeEdit;

	private RadioGroup ureaRadioGroup;

	private EditText roadFeeEdit;

	private RadioGroup roadRadioGroup;

	private EditText repairFeeEdit;

	private RadioGroup repairRadioGroup;

	private EditText mileageFeeEdit;

	private Button confirmBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Listeners are attached before initData reads the intent. Neither depends on the other,
		// but both need the views from initView.
		setContentView(R.layout.activity_step_over);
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

		labelTv = (TextView) findViewById(R.id.lable_fee_tv);
		startCityTv = (TextView) findViewById(R.id.start_stepover_tv);
		destinationTv = (TextView) findViewById(R.id.destination_stepover_tv);
		stopoverCityTv = (TextView) findViewById(R.id.stepover_stepover_tv);

		ureaFeeEdit = (EditText) findViewById(R.id.urea_fee_edit);
		ureaRadioGroup = (RadioGroup) findViewById(R.id.urea_radio_group);
		roadFeeEdit = (EditText) findViewById(R.id.road_fee_edit);
		roadRadioGroup = (RadioGroup) findViewById(R.id.road_radio_group);
		repairFeeEdit = (EditText) findViewById(R.id.reapir_fee_edit);
		repairRadioGroup = (RadioGroup) findViewById(R.id.repair_radio_group);
		mileageFeeEdit = (EditText) findViewById(R.id.mileage_fee_edit);
		confirmBtn = (Button) findViewById(R.id.confirm_curr_task_btn);
	}

	public void initData() {
		Intent intent = getIntent();
		startCity = intent.getStringExtra("startCity");
		startCityTv.setText(startCity);
		destination = intent.getStringExtra("destination");
		destinationTv.setText(destination);
		// A missing extra reads as 0, so the screen falls back to stop-over mode and shows the
		// stop-over city row.
		pageState = intent.getIntExtra("stopoverpagestate", 0);
		if (pageState == 0) {
			stopoverCityTv.setVisibility(View.VISIBLE);
			String stepoverCity = intent.getStringExtra("stopoverCity");
			stopoverCityTv.setText(stepoverCity);
			labelTv.setText("经停");// 设置标签
		} else if (pageState == 1) {
			stopoverCityTv.setVisibility(View.GONE);
			labelTv.setText("到车确认");// 设置标签
		}
	}

	/**
	 * 监听器设置
	 */
	public void setListener() {
		// The title icon skips fee entry and validation and goes straight to the next page for the
		// current mode.
		titleSetIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				goNextPage();
			}
		});

		// Choosing yes writes "50" and no writes "0" into the urea field. The field stays
		// editable, so the user can overwrite the amount. Ids outside this group fall to default
		// and change nothing.
		ureaRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.urea_radio_add_yes:
					ureaFeeEdit.setText("50");
					break;
				case R.id.urea_radio_add_no:
					ureaFeeEdit.setText("0");
					break;

				default:
					break;
				}

			}

		});

		// Same rule for the road fee: yes gives "50", no gives "0".
		roadRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.road_radio_add_yes:
					roadFeeEdit.setText("50");
					break;
				case R.id.road_radio_add_no:
					roadFeeEdit.setText("0");
					break;

				default:
					break;
				}

			}

		});

		// Same rule for the repair fee. The repair field is not among those checkInput requires.
		repairRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.repair_radio_add_yes:
					repairFeeEdit.setText("50");
					break;
				case R.id.repair_radio_add_no:
					repairFeeEdit.setText("0");
					break;

				default:
					break;
				}

			}

		});
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkInput()) {
					showRefuelDialog();
				}

			}
		});
	}

	/**
	 * 校验是否正确
	 */
	final boolean checkInput() {
		boolean isSure = false;
		if (TextUtils.isEmpty(ureaFeeEdit.getText())) {
			Toast.makeText(this, "请输入尿素费", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(roadFeeEdit.getText())) {
			Toast.makeText(this, "请输入尿素费", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mileageFeeEdit.getText())) {
			Toast.makeText(this, "请输入尿素费", Toast.LENGTH_SHORT).show();
		} else {
			isSure = true;
		}
		return isSure;
	}

	/**
	 * 弹框
	 */
	final void showRefuelDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage("是否需要加油?");
		dialog.setPositiveButton("加油", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FeeActivity.this, RefuelActivity.class);
				intent.putExtra(RefuelActivity.REFUEL_STATE, RefuelActivity.REFUEL_STATE_THREE);
				intent.putExtra("startCity", startCity);
				intent.putExtra("destination", destination);
				startActivity(intent);
				dialog.dismiss();
				finish();

			}
		});
		dialog.setNegativeButton("跳过", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goNextPage();
				dialog.dismiss();
			}
		});

	}

	/**
	 * Stop-over mode reuses this screen's own intent, so every incoming extra (cities, stop-over
	 * city, page state) travels on to HandOverActivity, and handoverpagestate 103 selects its
	 * departure-confirmation layout. Arrival mode opens the main menu. This screen finishes in
	 * every case.
	 */
	final void goNextPage() {
		if (pageState == 0) {
			Intent intent = getIntent();
			intent.setClass(this, HandOverActivity.class);
			intent.putExtra("handoverpagestate", 103);
			startActivity(intent);
		} else if (pageState == 1) {
			Intent intent = new Intent(FeeActivity.this, MainMeunActivity.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onCancelCallBack(String errorMsg) {
		Toast.makeText(this, "请求取消", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Checks two levels: the gateway code must be 0, then the data string is parsed as JSON and
	 * its "code" must be 200. Only request types ending in getVehicleTaskFee act on success, by
	 * saving fee state true and showing the refuel dialog. Any other inner code shows the server's
	 * "message".
	 */
	@Override
	public <T> void onSuccessCallBack(T result, String type) {
		WGResponse wgResponse = JsonUtil.parseObject(result.toString(), WGResponse.class);
		
		if (wgResponse.getCode() == 0) {
            String rs_data = wgResponse.getData();
            Logger.log("StepOverActivity","====data:" + rs_data);
            JSONObject jsonObject = (JSONObject)JSONObject.parse(rs_data);
            if (jsonObject.getInteger("code") == 200) {
                if (type.endsWith("getVehicleTaskFee")) {
                	PreferenceHelper.saveFeeState(true);
        			showRefuelDialog();
                }
            } else {
                Logger.log("StepOverActivity","===获取失败:===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
                Toast.makeText(getApplicationContext(), "请求数据失败," + jsonObject.getString("message"), Toast.LENGTH_LONG)
                    .show();
            }
        } else {
            Logger.log("StepOverActivity","=====wgResponse.getMsg()===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
            Toast.makeText(getApplicationContext(), "请求数据失败！", Toast.LENGTH_LONG).show();
        }
	}

	/**
	 * The failure and start callbacks add nothing to the base class.
	 */
	@Override
	public void onFailureCallBack(String type, String errorMsg) {
		super.onFailureCallBack(type, errorMsg);
	}

	@Override
	public void onStartCallBack(String type) {
		super.onStartCallBack(type);
	}
}
