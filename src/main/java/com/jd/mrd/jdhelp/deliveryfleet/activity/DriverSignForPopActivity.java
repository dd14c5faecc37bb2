/*
 * Collects a third-party driver's sign-in form, checks it, and submits it through
 * DeliveryFleetSendRequestControl.doDriverSign. The screen closes when a success callback whose
 * tag ends in doDriverSign arrives. onCreate runs initView, initData and setListener in that
 * order, because initData and setListener use the views that initView finds. Location callbacks
 * overwrite latitude and longitude, and only the confirm handler reads them, so they stay 0.0
 * until a successful fix arrives. Scanner results for the station and plate fields come back
 * through onActivityResult under request codes 0 and 1. The chosen prefix and plate are also
 * written to static state in DeliveryFleetConstants and DeliveryFleetBase.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DriverSignDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.Des3;
import com.jd.mrd.scan.CaptureActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.stat.StatService;

/**
 * 三方司机签到
 *
 */
public class DriverSignForPopActivity extends DeliveryBaseActivity implements TencentLocationListener {
	private TextView usernameText;
	private TextView carNumberTitleText;
	private TextView wordsCountText;
	private EditText driverNameEdit;
	private EditText driverLicenceEdit;
	private EditText stationNameEdit;
	private EditText mobileEdit;
	private EditText plateNumberEdit;
	private EditText remarksEdit;
	private ImageView stationScanIcon;
	private ImageView carNumberScanIcon;
	private Button cancelButton;
	private Button confirmButton;


	/**
	 * The two arrays are used index for index: indexOfCarNo finds a code's position in carNosIndex
	 * and that position indexes carNos, so carNos needs at least as many entries as carNosIndex.
	 */
	private String[] carNos;// 车牌类型编号
	private String[] carNosIndex;// 车牌类型编号索引
	/**
	 * Both the limit that the remarks TextWatcher enforces and the base of the remaining-count
	 * display, e.g. 198 typed characters shows "2".
	 */
	private int maxRemarkLength = 200;// 备注最大输入长度
	/**
	 * Kept between picker openings so the dialog preselects it. A tap followed by Cancel still
	 * changes it, because the item listener writes it before any button is pressed.
	 */
	private int selectedCarIndex = 0;
	
	/**
	 * Stays 0.0 until the first successful fix, and that value is sent if confirm is pressed
	 * before one arrives.
	 */
	private double latitude = 0.0; // 纬度
	private double longitude = 0.0; // 经度
	 private TencentLocationManager locationManager;
	 /**
	  * Stops startLocationUpdates from registering the listener twice. onDestroy resets it.
	  */
	 private boolean locationRequested;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driversignforpop);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
		// Sends the custom statistics event with no extra properties.
		StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_menu_signatdriver", null);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("三方司机签到");

		usernameText = (TextView) findViewById(R.id.tv_username);
		driverNameEdit = (EditText) findViewById(R.id.et_drivername);
		driverLicenceEdit = (EditText) findViewById(R.id.et_driverlicenceid);
		stationNameEdit = (EditText) findViewById(R.id.et_stationname);
		mobileEdit = (EditText) findViewById(R.id.et_mobile);
		carNumberTitleText = (TextView) findViewById(R.id.tv_car_title_number);
		plateNumberEdit = (EditText) findViewById(R.id.et_platenumber);
		wordsCountText = (TextView) findViewById(R.id.tv_words_count);
		remarksEdit = (EditText) findViewById(R.id.et_remarks);
		cancelButton = (Button) findViewById(R.id.driversign_cancel_btn);
		confirmButton = (Button) findViewById(R.id.driversign_confirm_btn);

		stationScanIcon = (ImageView) findViewById(R.id.iv_sweep_stationname);
		carNumberScanIcon = (ImageView) findViewById(R.id.iv_sweep_car_number);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		carNos = getResources().getStringArray(R.array.carNos);
		carNosIndex = getResources().getStringArray(R.array.carNosIndex);

		// Shows the first prefix by default, so the carNos array must not be empty.
		carNumberTitleText.setText(carNos[0]);
		usernameText.setText(CommonBase.getCarrierName());
		// 获取经纬度
		locationManager = TencentLocationManager.getInstance(this);
		// locationManager is assigned on the line above because startLocationUpdates skips
		// registration when it is null.
		startLocationUpdates();
	}

	/**
	 * 设置监听器
	 */
	@Override
	public void setListener() {
		carNumberTitleText.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		stationScanIcon.setOnClickListener(this);
		carNumberScanIcon.setOnClickListener(this);
		remarksEdit.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the full new text so afterTextChanged can measure it after the edit.
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				int number = maxRemarkLength - arg0.length();
				wordsCountText.setText(number + "");
				selectionStart = remarksEdit.getSelectionStart();
				selectionEnd = remarksEdit.getSelectionEnd();
				// Only an edit that goes past 200 characters reaches this branch.
				if (temp.length() > maxRemarkLength) {
	                // Removes the character just before the cursor. For example, typing a 201st
	                // character at the end leaves the cursor at 201, so delete(200, 201) drops
	                // that character.
	                arg0.delete(selectionStart - 1, selectionEnd);
	                int tempSelection = selectionStart - 1;
	                // setText fires this watcher again. After a single-character trim the length
	                // is 200, so the branch is not entered a second time.
	                remarksEdit.setText(arg0);
	                remarksEdit.setSelection(tempSelection);
	            }
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each validation below stops at the first failure: it shows one toast, focuses the field
		// and returns, so nothing is sent until every check passes. Only minimum trimmed lengths
		// are checked.
		if (v.getId() == R.id.driversign_cancel_btn) {
			finish();
		} else if (v.getId() == R.id.driversign_confirm_btn) {
			if (!isFilled(driverNameEdit.getText().toString())) {
				toast("请输入司机姓名!", Toast.LENGTH_SHORT);
				driverNameEdit.requestFocus();
				return;
			}
			// A trimmed name needs at least 2 characters, e.g. " A " fails with a length of 1.
			if(driverNameEdit.getText().toString().trim().length()<2){
				toast("司机姓名为2-4个字符！", Toast.LENGTH_SHORT);
				driverNameEdit.requestFocus();
				driverNameEdit.selectAll();
				return;
			}
			// The licence is optional. An empty field skips this check, but a non-empty one needs
			// at least 12 trimmed characters.
			if (isFilled(driverLicenceEdit.getText().toString())&&driverLicenceEdit.getText().toString().trim().length()<12) {
				toast("驾驶证号为12位!", Toast.LENGTH_SHORT);
				driverLicenceEdit.requestFocus();
				driverLicenceEdit.selectAll();
				return;
			}
			if (!isFilled(stationNameEdit.getText().toString())) {
				toast("请输入场站!", Toast.LENGTH_SHORT);
				stationNameEdit.requestFocus();
				return;
			}
			if (!isFilled(mobileEdit.getText().toString())) {
				toast("请输入手机号!", Toast.LENGTH_SHORT);
				mobileEdit.requestFocus();
				return;
			}
			if(mobileEdit.getText().toString().trim().length()<11){
				toast("手机号码为11位!", Toast.LENGTH_SHORT);
				mobileEdit.requestFocus();
				mobileEdit.selectAll();
				return;
			}
			if (!isFilled(plateNumberEdit.getText().toString())) {
				toast("请输入车牌号!", Toast.LENGTH_SHORT);
				plateNumberEdit.requestFocus();
				return;
			}
			if(plateNumberEdit.getText().toString().trim().length()<5){
				toast("车牌号为5位!", Toast.LENGTH_SHORT);
				plateNumberEdit.requestFocus();
				plateNumberEdit.selectAll();
				return;
			}
			// The DTO is built from trimmed field values plus carrier and login data from
			// CommonBase.
			DriverSignDto driverSignDto = new DriverSignDto();
			// 设置承运商编号
			driverSignDto.setCarrierCode(CommonBase.getCarrierCode());
			// 设置承运商名称
			driverSignDto.setCarrierName(CommonBase.getCarrierName());
			// 设置场站编号
			driverSignDto.setSiteCode(stationNameEdit.getText().toString().trim());
			// If Des3.encode throws, the trace is printed and the fields after it in this block
			// stay unset, but the request is still sent.
			try {
				// 设置司机姓名
				driverSignDto.setDriverName(Des3.encode(driverNameEdit.getText().toString().trim()));
				// 设置司机手机号
				driverSignDto.setDriverMobile(
						Des3.encode(mobileEdit.getText().toString().trim()));
				// 设置司机驾驶证号
				driverSignDto
						.setDriverIdCard(Des3.encode(driverLicenceEdit.getText().toString().trim()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 设置挂牌全称
			driverSignDto.setVehicleNumber(
					carNumberTitleText.getText().toString() + plateNumberEdit.getText().toString().trim());
			// vehicleNumber above joins the displayed prefix and the plate, e.g. prefix "P" and
			// plate "12345" give "P12345". The static carNo keeps only the plate part.
			DeliveryFleetConstants.carNo = plateNumberEdit.getText().toString().trim();
			// 设置纬度
			driverSignDto.setLat(latitude);

			// 设置经度
			driverSignDto.setLng(longitude);

			// 设置创建者Code
			driverSignDto.setCreateUserCode(CommonBase.getLoginName());

			// 设置创建人姓名
			driverSignDto.setCreateUserName(CommonBase.getLoginName());
			driverSignDto.setDesFlag(1);
			// 设置备注信息
			if(!TextUtils.isEmpty(remarksEdit.getText().toString().trim())){
				// A blank remark leaves the DTO's remark field unset.
				driverSignDto.setRemark(remarksEdit.getText().toString().trim());
			}
			// Runs before the request is sent, so the prefix index and plate are stored even if
			// the sign-in later fails.
			saveSignCarInfo();
			// The activity is passed as both context and callback, so the reply comes back in
			// onSuccessCallBack.
			DeliveryFleetSendRequestControl.doDriverSign(this, this, driverSignDto);
		} else if (v.getId() == R.id.tv_car_title_number) {
			showCarNoPicker();
		} else if (v.getId() == R.id.iv_sweep_stationname) {
			// Request codes 0 (station) and 1 (plate) choose the branch in onActivityResult.
			startActivityForResult(new Intent(this, CaptureActivity.class), 0);
		} else if (v.getId() == R.id.iv_sweep_car_number) {
			startActivityForResult(new Intent(this, CaptureActivity.class), 1);
		}
	}

	private void startLocationUpdates() {
        // 创建定位请求
        if (!locationRequested) { // 未处于定位状态时
            // Set before registering, so a failed registration is not tried again by later calls.
            locationRequested = true; // 标注已经处于定位状态
            // 设置定位周期为30s
            TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(0)
            		.setInterval(30000);
            // 注册定位监听器
            if (locationManager != null) {

                try {
                	// Asks for updates every 30000 ms. Any exception here is ignored, and the
                	// coordinates then stay 0.0.
                	locationManager.requestLocationUpdates(request, this);
                } catch (IllegalArgumentException e) {

                } catch (SecurityException e) {

                } catch (Exception e) {

                }

            }

        }
    }
	/**
	 * 选择车牌号类型对话框
	 */
	private void showCarNoPicker() {
		// Tapping an item only records its index. The chosen prefix reaches the label and
		// DeliveryFleetConstants.carNoTitleIndex only through the OK button.
		new AlertDialog.Builder(this).setTitle("请选择").setSingleChoiceItems(carNos, selectedCarIndex,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedCarIndex = which;
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (selectedCarIndex > -1) {
							carNumberTitleText.setText(carNos[selectedCarIndex]);
							DeliveryFleetConstants.carNoTitleIndex = selectedCarIndex;
							dialog.dismiss();
						}
					}
				}).show();
	}

	/**
	 * 判断字符串是否填写
	 */
	private boolean isFilled(String str) {
		// Whitespace-only input counts as not filled. str must not be null, which holds for the
		// getText().toString() values passed in.
		return !TextUtils.isEmpty(str.trim());
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		JDLog.debug(TAG, "========onSuccessCallBack==========tag:" + tag + "===data:" + t.toString());
		// Callbacks are matched by the suffix of the tag, so replies to other requests are ignored
		// here.
		if (tag.endsWith("doDriverSign")) {
			toast("签到成功！", Toast.LENGTH_SHORT);
			finish();
		}
	}

	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int error, String arg2) {
		// Only successful fixes replace the coordinates. A failure keeps the last good values, or
		// 0.0 if there were none.
		if (error == TencentLocation.ERROR_OK) {
			latitude = tencentLocation.getLatitude();
			longitude = tencentLocation.getLongitude();
			JDLog.debug(TAG, "=====获取经纬度===" + " Longitude：" + longitude + "   Latitude:" + latitude);

		} else {
			String desc = " 定位失败: " + arg2;
			JDLog.debug(TAG, "=====获取经纬度===" + desc);
		}
	}

	@Override
	public void onStatusUpdate(String arg0, int arg1, String arg2) {
	}

	@Override
	protected void onDestroy() {
		if (locationManager != null) {
			// Stops updates to this listener. Resetting the flag lets a later start register
			// again.
			locationManager.removeUpdates(this);
		}
		locationRequested = false;
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled scan, or any other result code, changes nothing.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			// 场站二维码扫描返回结果
			String result = data.getExtras().getString("result");
			stationNameEdit.setText(result);
			// Moves the cursor to the end of the scanned station text.
			stationNameEdit.setSelection(stationNameEdit.getText().toString().length());
			stationNameEdit.clearFocus();
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// 司机车牌号二维码扫描返回结果
			String result = data.getExtras().getString("result");
			// The first three characters are the type code and the rest is the number. For
			// example, "ABC12345" gives code "ABC" and number "12345". A result shorter than 3
			// characters is rejected with a toast.
			if (result.length() < 3) {
				toast("车牌号格式错误!", Toast.LENGTH_SHORT);
				return;
			}
			String indexString = result.substring(0, 3);// 车牌类型
			String numberString = result.substring(3);// 车牌号
			// An unknown prefix code falls back to index 0 and shows the first prefix. This path
			// does not change selectedCarIndex or carNoTitleIndex.
			carNumberTitleText.setText(carNos[indexOfCarNo(indexString)]);
			plateNumberEdit.setText(numberString);
			plateNumberEdit.setSelection(plateNumberEdit.getText().toString().length());
		}
	}

	/**
	 * 校验车牌号类型，返回对应索引号
	 */
	private int indexOfCarNo(String carNoTitle) {
		// A linear search that returns the first match, or 0 when nothing matches. A miss
		// therefore looks the same as a match on the first entry.
		for (int i = 0; i < carNosIndex.length; i++) {
			if (carNoTitle.equals(carNosIndex[i])) {
				return i;
			}
		}
		return 0;
	}
	
	private void saveSignCarInfo(){
		// Stores the position of the displayed label in carNos. The label is only ever set from
		// carNos, so the lookup finds it.
		DeliveryFleetBase.setSignCarTitleIndex(Arrays.asList(carNos).indexOf(carNumberTitleText.getText().toString()));
		DeliveryFleetBase.setSignCarNo(plateNumberEdit.getText().toString().trim());
	}
}
