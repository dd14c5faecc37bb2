/*
 * Registers an abnormality against a rail waybill: the user types or scans a waybill number,
 * queries it to fill the goods name, receive time and train number, then picks a type, reason and
 * result from three dictionary lists fetched in a chain. They also enter a count, an optional
 * weight, a description and photos. Confirming validates the form and asks for confirmation.
 * Photos, if any, are uploaded first, and submission happens when the handler gets message 9999;
 * otherwise it submits at once. Click handlers, the shared success callback and the choice dialog
 * coordinate through dictType and dictList, so each dictionary request must set them before its
 * response arrives.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.ScrollGridView;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.EcpTransbillAbnormalDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.GetDictDtoResponse;
import com.jd.mrd.jdhelp.railwayexpress.bean.GetRailBillByTransbillCodeRes;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.dialog.RailwayexpressDialogUtil;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;
import com.jd.mrd.jdhelp.railwayexpress.utils.LabourStringUtils;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressCommonBase;
import com.jd.mrd.mrdAndroidlogin.util.CommonUtil;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.photopick.bean.PassportParams;
import com.jd.mrd.photopick.utils.ImageLoadUtil;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;
import com.jd.mrd.photopick.utils.PhotoSystemIntentUtil;
import com.jd.mrd.scan.CaptureActivity;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 异常登记
 */
public class AbnormalRegisterActivity extends BaseActivity {
	private TextView companyNameView;
	private EditText waybillNoEdit;
	private TextView goodsNameView;
	private TextView receiveTimeView;
	private TextView trainNumberView;

	private TextView abnormalTypeView;
	private TextView abnormalReasonView;
	private TextView abnormalResultView;

	private EditText goodsCountEdit;
	private EditText goodsWeightEdit;
	private TextView descNumView;
	private EditText descEdit;
	private TextView imgNumView;
	private ScrollGridView imgGridView;

	private Button queryBtn;
	private Button confirmBtn;
	private View scanView;

	/**
	 * Held so the single-choice click listener can dismiss the dialog it belongs to.
	 */
	private AlertDialog dialog;
	private PhotoSelectUploadUtils photoUploader;
	/**
	 * Dictionary codes of the chosen type, reason and result; set only in the choice dialog and
	 * parsed as integers on submit.
	 */
	private String abnormalTypeCode;
	private String abnormalReasonCode;
	private String abnormalResultCode;

	/**
	 * Replaced by each successful waybill query; its fields feed fillBillInfo.
	 */
	private RailBillMixedDto bill = new RailBillMixedDto();
	private PassportParams passportParams = new PassportParams();
	/**
	 * Filled from the uploader when uploading finishes, then read by submitAbnormal.
	 */
	private ArrayList<String> photoUrls = new ArrayList<String>();
	/**
	 * Upper bound on description length, enforced by the description watcher.
	 */
	private int maxDescLength = 100;
	/**
	 * Lets onActivityResult tell the scanner's result apart from photo-picker results.
	 */
	private final int captureRequestCode = 101;
	/**
	 * Which dictionary the next response and dialog click belong to: 0 type, 1 reason, anything
	 * else result.
	 */
	private int dictType = 0;
	/**
	 * Shares index order with the names shown in the choice dialog, so a clicked position maps
	 * straight to its code.
	 */
	private List<DictDto> dictList = new ArrayList<DictDto>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.railwayexpress_activity_abnormal_register);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("异常登记");

		companyNameView = (TextView) findViewById(R.id.tv_company_name);
		companyNameView.setText(CommonBase.getCarrierName());
		waybillNoEdit = (EditText) findViewById(R.id.et_waybill_no);
		goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
		receiveTimeView = (TextView) findViewById(R.id.tv_receivegoods_connect_time);
		trainNumberView = (TextView) findViewById(R.id.tv_train_number);
		abnormalTypeView = (TextView) findViewById(R.id.tv_abnormal_type);
		abnormalReasonView = (TextView) findViewById(R.id.tv_abnormal_reason);
		abnormalResultView = (TextView) findViewById(R.id.tv_abnormal_result);
		goodsCountEdit = (EditText) findViewById(R.id.et_abnormal_goods_number);
		goodsWeightEdit = (EditText) findViewById(R.id.et_abnormal_goods_weight);
		descNumView = (TextView) findViewById(R.id.tv_abnormal_desc_num);
		descEdit = (EditText) findViewById(R.id.et_abnormal_desc);
		imgNumView = (TextView) findViewById(R.id.tv_abnormal_img_num);
		imgGridView = (ScrollGridView) findViewById(R.id.gv_abnormal_imgs_upload);
		confirmBtn = (Button) findViewById(R.id.btn_confirm_abnormal_info);
		queryBtn = (Button) findViewById(R.id.btn_waybill_no_query);
		scanView = findViewById(R.id.iv_scanbill);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		passportParams.setPackageName(getPackageName());
		passportParams.setPlatform("Android");
		passportParams.setVersionName(CommonUtil.getVersionName(this));
		passportParams.setInterfaceParam(CommonBase.getInterfaceParam());
		passportParams.setA2(LoginUtils.getUserInfo(getApplication()).getA2());
		passportParams.setVersionCode(CommonUtil.getVersionCode(this) + "");
		// The handler passed here is a field initialised when the activity is constructed, so it
		// already exists when onCreate runs.
		photoUploader = new PhotoSelectUploadUtils(this, handler, 4, R.id.gv_abnormal_imgs_upload, R.drawable.railwayexpress_add_image, !CommonBase.isDevelopMode(), true, passportParams);
		IntentFilter iFilter = new IntentFilter(PhotoSystemIntentUtil.photoNumChangeAction);
		// Keeps the image count label current whenever the photo picker broadcasts a change;
		// unregistered in onDestroy.
		registerReceiver(photoReceiver, iFilter);
	}

	@Override
	public void setListener() {
		queryBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		abnormalTypeView.setOnClickListener(this);
		abnormalReasonView.setOnClickListener(this);
		abnormalResultView.setOnClickListener(this);
		scanView.setOnClickListener(this);

		// Editing the waybill number drops the shown bill details, so it has to be queried again.
		waybillNoEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				goodsNameView.setText("");
				receiveTimeView.setText("");
				trainNumberView.setText("");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		descEdit.addTextChangedListener(new TextWatcher() {
			private CharSequence previousText;
			private int selectionStart, selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				previousText = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The counter is updated before any trimming, so an over-long entry briefly shows
				// 101 until the re-entrant call below sets 100.
				descNumView.setText(s.length() + "");
				this.selectionStart = descEdit.getSelectionStart();
				this.selectionEnd = descEdit.getSelectionEnd();
				// When text grows past maxDescLength, the character just before the cursor is
				// removed. For example, typing a 101st character at the end puts the cursor at
				// 101, so range 100 to 101 is deleted and the cursor is set back to 100. The
				// setText call fires this watcher again with 100 characters, which stops the
				// trimming.
				if (previousText.length() > maxDescLength) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart - 1;
					descEdit.setText(s);
					descEdit.setSelection(tempSelection);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each dictionary click clears dictList and records dictType before the request, so the
		// shared success callback knows which field the response fills.
		if (v.getId() == R.id.tv_abnormal_type) {// 异常类型
			dictList.clear();
			dictType = 0;
			RailwayexpressRequest.getDictList(this, "1197", 2, "1197", AbnormalRegisterActivity.this);
		} else if (v.getId() == R.id.tv_abnormal_reason) {// 异常原因
			dictList.clear();
			dictType = 1;
			if (TextUtils.isEmpty(abnormalTypeView.getText().toString().trim())) {
				toast("请先选择异常类型!", Toast.LENGTH_SHORT);
				return;
			}
			// Reasons are requested with the chosen type code and 3, so a reason can only be
			// picked after a type.
			RailwayexpressRequest.getDictList(this, abnormalTypeCode, 3, "1197", this);
		} else if (v.getId() == R.id.tv_abnormal_result) {// 异常结果
			dictList.clear();
			dictType = 2;
			if (TextUtils.isEmpty(abnormalReasonView.getText().toString().trim())) {
				toast("请先选择异常原因!", Toast.LENGTH_SHORT);
				return;
			}
			// Results are requested with the chosen reason code and 4, completing the type,
			// reason, result chain.
			RailwayexpressRequest.getDictList(this, abnormalReasonCode, 4, "1197", this);
		} else if (v.getId() == R.id.btn_waybill_no_query) {// 运单号查询
			queryWaybill();
		} else if (v.getId() == R.id.btn_confirm_abnormal_info) {// 提交异常
			if (checkInput()) {
				RailwayexpressDialogUtil.showAlertDialog(this, "确认", "是否提交异常？", "确定", "取消", new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With photos, submission is deferred until the uploader reports
						// completion through the handler (message 9999); without photos it is
						// tracked and submitted immediately.
						if (photoUploader.hasImages()) {
							photoUploader.reuploadAll();
						} else {
							StatService.trackCustomKVEvent(AbnormalRegisterActivity.this, "railwaytrans_Abnormality", null);
							submitAbnormal();
						}
					}
				}, null);
			}
		} else if (v.getId() == R.id.iv_scanbill) {// 运单号扫描
			startActivityForResult(new Intent(this, CaptureActivity.class), captureRequestCode);
		}
	}

	/**
	 * Shared by the query button and the scan result; the response arrives in onSuccessCallBack
	 * and fills the bill fields.
	 */
	private void queryWaybill() {
		String waybillNo = waybillNoEdit.getText().toString().trim();
		if (TextUtils.isEmpty(waybillNo)) {
			toast("请输入运单号!", Toast.LENGTH_SHORT);
			return;
		}
		RailwayexpressRequest.requestRailBillByBillCode(this, waybillNo, this);
	}

	private List<String> toNameList(List<DictDto> list) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			result.add(list.get(i).getDictName());
		}
		return result;
	}

	/**
	 * 显示单选异常项数据
	 */
	public void showAbnormalChoices(List<String> list) {
		// An empty dictionary response only shows a toast, so no dialog opens and no code changes.
		if (list.size() == 0) {
			toast("无数据!", Toast.LENGTH_SHORT);
			return;
		}
		final String[] items = list.toArray(new String[list.size()]);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("异常项选择");
		builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Picking a higher level clears the levels below it, so a reason or result never
				// outlives the type it was fetched under.
				if (dictType == 0) {
					abnormalTypeView.setText(items[which]);
					abnormalReasonView.setText("");
					abnormalResultView.setText("");
					abnormalTypeCode = dictList.get(which).getDictCode();
				} else if (dictType == 1) {
					abnormalReasonView.setText(items[which]);
					abnormalResultView.setText("");
					abnormalReasonCode = dictList.get(which).getDictCode();
				} else {
					abnormalResultView.setText(items[which]);
					abnormalResultCode = dictList.get(which).getDictCode();
				}
				AbnormalRegisterActivity.this.dialog.dismiss();
			}
		});
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Null yields an empty string; otherwise the output has minute precision.
	 */
	public String formatDate(Date time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		if (time == null) {
			return "";
		}
		return sdf.format(time);
	}

	/**
	 * The goods name set here is what checkInput later tests to confirm the waybill was queried.
	 */
	private void fillBillInfo() {
		goodsNameView.setText(bill.getCargoName());
		receiveTimeView.setText(formatDate(bill.getReceiveOperateTime()));
		trainNumberView.setText(bill.getVehicleNumber());
	}

	private void submitAbnormal() {
		EcpTransbillAbnormalDto abnormal = new EcpTransbillAbnormalDto();
		abnormal.setTransbillCode(waybillNoEdit.getText().toString().trim());
		abnormal.setTransportWay(2);
		// Relies on checkInput having required all three choices, so each code has been set from
		// the dialog.
		abnormal.setAbnormalType(Integer.valueOf(abnormalTypeCode));
		abnormal.setAbnormalReason(Integer.valueOf(abnormalReasonCode));
		abnormal.setAbnormalResult(Integer.valueOf(abnormalResultCode));
		abnormal.setAbnormalDesc(descEdit.getText().toString().trim());
		abnormal.setAbnormalAmount(Integer.valueOf(goodsCountEdit.getText().toString().trim()));

		String weight = goodsWeightEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(weight)) {
			abnormal.setAbnormalWeight(Double.valueOf(weight));
		}

		// Lists of one to four URLs fill the photo slots in order; any other size leaves every
		// slot unset.
		if (photoUrls.size() == 1) {
			abnormal.setPhoto1Url(photoUrls.get(0));
		} else if (photoUrls.size() == 2) {
			abnormal.setPhoto1Url(photoUrls.get(0));
			abnormal.setPhoto2Url(photoUrls.get(1));
		} else if (photoUrls.size() == 3) {
			abnormal.setPhoto1Url(photoUrls.get(0));
			abnormal.setPhoto2Url(photoUrls.get(1));
			abnormal.setPhoto3Url(photoUrls.get(2));
		} else if (photoUrls.size() == 4) {
			abnormal.setPhoto1Url(photoUrls.get(0));
			abnormal.setPhoto2Url(photoUrls.get(1));
			abnormal.setPhoto3Url(photoUrls.get(2));
			abnormal.setPhoto4Url(photoUrls.get(3));
		}

		abnormal.setCarrierType(CommonBase.getCarrierType());
		abnormal.setCarrierDriverCode(RailwayExpressCommonBase.getDriverCode());
		abnormal.setCarrierCode(CommonBase.getCarrierCode());

		RailwayexpressRequest.receiveEcpTransbillAbnormal(this, abnormal, this);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String convertId) {
		super.onSuccessCallBack(t, convertId);
		// Responses are told apart by the suffix of convertId, matching the three request types
		// this screen sends.
		if (convertId.endsWith("getRailBillByBillCode")) {
			GetRailBillByTransbillCodeRes billRes = (GetRailBillByTransbillCodeRes) t;
			bill = billRes.getData();
			fillBillInfo();
		} else if (convertId.endsWith("getDictList")) {
			GetDictDtoResponse dictRes = (GetDictDtoResponse) t;
			dictList.clear();
			// The whole list is replaced by the response before showing names, keeping dialog
			// positions aligned with dictList.
			dictList.addAll(dictRes.getData());
			showAbnormalChoices(toNameList(dictList));
		} else if (convertId.endsWith("receiveEcpTransbillAbnormal")) {
			toast("异常登记成功", Toast.LENGTH_SHORT);
			// A successful submission closes the screen.
			finish();
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each with its own toast. The
	 * goods name check works because editing the waybill number clears that field, so a changed
	 * number must be queried again. Weight is optional but, when present, must pass isValidDecimal
	 * with 2. Count must be non-empty and above zero, so "0" is rejected.
	 */
	private boolean checkInput() {
		if (TextUtils.isEmpty(waybillNoEdit.getText().toString().trim())) {
			toast("请先输入运单信息！", Toast.LENGTH_SHORT);
			return false;
		}
		String weightStr = goodsWeightEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(weightStr) && !LabourStringUtils.isValidDecimal(weightStr, 2)) {
			toast("重量不能超过2位小数！", Toast.LENGTH_SHORT);
			return false;
		}
		if (TextUtils.isEmpty(goodsNameView.getText().toString().trim())) {
			toast("请先查询运单信息！", Toast.LENGTH_SHORT);
			return false;
		}
		if (TextUtils.isEmpty(abnormalTypeView.getText().toString().trim())) {
			toast("请选择异常类型！", Toast.LENGTH_SHORT);
			return false;
		}
		if (TextUtils.isEmpty(abnormalReasonView.getText().toString().trim())) {
			toast("请选择异常原因！", Toast.LENGTH_SHORT);
			return false;
		}
		if (TextUtils.isEmpty(abnormalResultView.getText().toString().trim())) {
			toast("请选择异常结果！", Toast.LENGTH_SHORT);
			return false;
		}
		if (TextUtils.isEmpty(goodsCountEdit.getText().toString().trim())) {
			toast("请输入异常件数！", Toast.LENGTH_SHORT);
			return false;
		}
		if (Integer.valueOf(goodsCountEdit.getText().toString().trim()) <= 0) {
			toast("异常件数必须大于0！", Toast.LENGTH_SHORT);
			return false;
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every request code other than the scanner's goes to the photo uploader, and the image
		// count label is refreshed afterwards.
		if (requestCode != captureRequestCode) {
			super.onActivityResult(requestCode, resultCode, data);
			photoUploader.onActivityResult(requestCode, resultCode, data);
			imgNumView.setText(photoUploader.getImageCount() + "");
		} else {
			if (data != null) {
				Bundle bundle = data.getExtras();
				String scanResult = bundle.getString("result");
				if (!TextUtils.isEmpty(scanResult)) {
					// Setting the text fires the waybill watcher, which clears the old bill fields
					// before the new query refills them.
					waybillNoEdit.setText(scanResult);
					queryWaybill();
				}
			}
		}
	}

	/**
	 * Receives progress from the photo uploader; message 0 discards uploaded URLs, and 9999 copies
	 * them into photoUrls and submits.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0 :
					photoUploader.clearUploadedUrls();
					break;
				case 9999 :// 图片上传完成
					photoUrls = new ArrayList<String>(photoUploader.getUploadedUrls());
					StatService.trackCustomKVEvent(AbnormalRegisterActivity.this, "railwaytrans_Abnormality", null);
					submitAbnormal();
					break;
			}
		}
	};

	/**
	 * Registered in initData against the photo picker's count-change action.
	 */
	BroadcastReceiver photoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			imgNumView.setText(photoUploader.getImageCount() + "");
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoadUtil.clearCache();
		photoUrls.clear();
		// Matches the registration in initData.
		unregisterReceiver(photoReceiver);
	}
}
