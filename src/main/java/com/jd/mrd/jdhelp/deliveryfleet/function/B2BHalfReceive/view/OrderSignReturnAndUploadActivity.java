/*
 * Lets a user sign for a waybill, optionally after attaching up to five signature photos and
 * entering a receipt code sent by SMS, then submits one of three sign requests chosen by the
 * "doCommitTag" intent extra. Photos come from the camera or the gallery through a popup and are
 * stored as paths in five picture slots. The slots are revealed one at a time and kept packed from
 * the first slot by onPictureDeleted. On confirmation, when special needs contain tag "10", the
 * pictures are compressed off the UI thread and each is sent as its own upload. commitByMode runs
 * only after the count of successful uploads reaches the number of pictures. All network results
 * return to onSuccessCallBack, which tells requests apart by the suffix of their tag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.FileUtils;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.request.B2BJobHalfReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.spfs.HalfReceiveSpfs;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.NetEngineDelivery;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderSignRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtil;
import com.jd.mrd.jdhelp.deliveryfleet.view.AddingPictureView;
import com.jd.mrd.jdhelp.deliveryfleet.view.PopupWindows;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own handler for adding and deleting pictures and as the callback for uploads and
 * requests; onClick also handles the ids of the photo popup's buttons.
 */
public class OrderSignReturnAndUploadActivity extends BaseActivity implements AddingPictureView.AddPictureHandler,
		AddingPictureView.DeletePictureHandler, IHttpUploadAndDownloadCallBack {
	// 签单返还和上传
	private View rootView;

	/**
	 * Local store that is cleared after a successful "doDeliveryReceipt" response.
	 */
	private HalfReceiveSpfs halfReceiveSpfs;
	// 签单图片1-5
	private AddingPictureView pictureView1, pictureView2,
			pictureView3, pictureView4, pictureView5;
	// 当前正在添加图片的控件
	private AddingPictureView currentPictureView;
	private Button uploadSignButton;

	private Button sendSmsButton;

	private LinearLayout imageLayout;

	private LinearLayout smsLayout;

	private EditText codeEditText;

	private TextView waybillCodeText;

	/**
	 * Path of the last captured or chosen image; openCamera sets it before the camera starts, so a
	 * camera result without data still has a file to show.
	 */
	private String picturePath;
	/**
	 * 待上传图片的总数量
	 */
	private int pictureCount;
	/**
	 * 上传成功的图片数量
	 */
	private int uploadedCount;
	/**
	 * Waybill shown in the header and sent with verification-code requests; where it is read from
	 * depends on commitMode.
	 */
	private String transbillCode;
    /**
     * DeliveryUtils checks it to decide whether the SMS row shows, and onClick reads its character
     * at index 32 to decide whether a receipt code is required.
     */
    private String waybillSign;
    /**
     * When it contains tag "10", the photo row shows, at least one photo is required and photos
     * are uploaded before committing; otherwise the row is hidden and the commit happens directly.
     */
    private	String specialNeeds;

	/**
	 * Replaced on each add-picture request; the popup branches in onClick dismiss it, so they rely
	 * on onAddPicture having run first.
	 */
	private PopupWindow popupWindow = null;

	// OrderSignRequestDto 签单以后操作判断
	private final int modeOrderSign = 0;
	// 使用 mDeliveryReceiptDto 提交回执
	private final int modeDeliveryReceipt = 1;
	/**
	 * Given to each image upload; onSuccessCallBack matches responses whose tag ends with it.
	 */
	private String uploadTag = "tag_upload_pic";

	/**
	 * Server URLs of images uploaded in the current attempt; cleared before each upload run and
	 * then put into the request's photo list.
	 */
	private List<String> uploadedImageUrls = new ArrayList<String>();
	/**
	 * 0, 1 or 2 from the "doCommitTag" extra. It picks both where initData reads transbillCode and
	 * which request commitByMode sends. Any other value leaves transbillCode null and makes
	 * commitByMode send nothing.
	 */
	private int commitMode = 0;
	/**
	 * 签单请求回调标识
	 */
	private final String signCallbackKey = "doDeliverySign1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(
				R.layout.fleet_activity_order_sign_return_and_upload, null);
		setContentView(rootView);
		// Views must be bound before initData hides rows and reads extras, and before setListener
		// attaches handlers.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("签单返还上传");
		pictureView1 = (AddingPictureView) findViewById(R.id.id_card_pic_1);
		pictureView2 = (AddingPictureView) findViewById(R.id.id_card_pic_2);
		pictureView3 = (AddingPictureView) findViewById(R.id.id_card_pic_3);
		pictureView4 = (AddingPictureView) findViewById(R.id.id_card_pic_4);
		pictureView5 = (AddingPictureView) findViewById(R.id.id_card_pic_5);
		uploadSignButton = (Button) findViewById(R.id.btn_upload_and_sign);
		codeEditText = (EditText) findViewById(R.id.et_code);
		waybillCodeText = (TextView) findViewById(R.id.tv_transbill_code);
		sendSmsButton = (Button) findViewById(R.id.btn_sendsms);
		imageLayout=(LinearLayout) findViewById(R.id.layout_img);
		smsLayout=(LinearLayout) findViewById(R.id.layout_sms);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		halfReceiveSpfs=halfReceiveSpfs.getInstance(this);
		waybillSign=getIntent().getStringExtra("mWayBillSign");
		specialNeeds =getIntent().getStringExtra("mSpecialNeeds");
        // Photo row is hidden unless special needs carry tag "10"; the same check later gates the
        // photo requirement and the upload.
        if(!DeliveryUtils.isContainsSpecialTag(specialNeeds, "10")){
        	imageLayout.setVisibility(View.GONE);
        }
        if(!DeliveryUtils.isNeedVerifySms(waybillSign)){
        	smsLayout.setVisibility(View.GONE);
        }
		// All five slots start empty with only the first one shown; onActivityResult reveals the
		// next slot as each one is filled.
		pictureView1.setPicturePath(null);
		pictureView2.setPicturePath(null);
		pictureView3.setPicturePath(null);
		pictureView4.setPicturePath(null);
		pictureView5.setPicturePath(null);
		pictureView1.setVisibility(View.VISIBLE);
		pictureView2.setVisibility(View.INVISIBLE);
		pictureView3.setVisibility(View.INVISIBLE);
		pictureView4.setVisibility(View.INVISIBLE);
		pictureView5.setVisibility(View.INVISIBLE);

		// Defaults to mode 0 when the extra is absent. Mode 0 takes the waybill from the
		// serialized OrderSignRequestDto, and modes 1 and 2 take it from the "transBillCode"
		// extra.
		commitMode = this.getIntent().getIntExtra("doCommitTag", modeOrderSign);
		switch (commitMode) {
		case modeOrderSign:
			OrderSignRequestDto orderSignRequestDto = (OrderSignRequestDto) this
					.getIntent().getSerializableExtra("OrderSignRequestDto");
			transbillCode = orderSignRequestDto.transbillCode;
			break;
		case modeDeliveryReceipt:
			transbillCode = this.getIntent().getStringExtra("transBillCode");
			break;
		case 2:
			transbillCode = this.getIntent().getStringExtra("transBillCode");
			break;
		}
		waybillCodeText.setText("运单号：" + transbillCode);
	}

	@Override
	public void setListener() {
		// Every slot reports add and delete back to this activity, which tracks the slot being
		// filled in currentPictureView.
		pictureView1.setAddPictureHandler(this);
		pictureView2.setAddPictureHandler(this);
		pictureView3.setAddPictureHandler(this);
		pictureView4.setAddPictureHandler(this);
		pictureView5.setAddPictureHandler(this);

		pictureView1.setDeletePictureHandler(this);
		pictureView2.setDeletePictureHandler(this);
		pictureView3.setDeletePictureHandler(this);
		pictureView4.setDeletePictureHandler(this);
		pictureView5.setDeletePictureHandler(this);

		uploadSignButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 0 is the camera launched by openCamera, and 1 is the gallery opened by
		// openGallery.
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				// With EXTRA_OUTPUT the camera may return no data; in that case picturePath keeps
				// the file path openCamera set.
				if (data != null) {
					if (data.getData() != null) {
						picturePath = ImageUtil.getImageAbsolutePath(this, data.getData());
					}
				}
				if (currentPictureView != null) {
					currentPictureView.setPicturePath(picturePath);
				}
			}
			break;
		case 1:
			// Only a successful gallery pick with data replaces picturePath; if resolving the URI
			// throws, the error is printed and the slot keeps its old path.
			try {
				if (resultCode == RESULT_OK && data != null
						&& currentPictureView != null) {
					Uri uri = data.getData();
					picturePath = ImageUtil.getImageAbsolutePath(this, uri);
					currentPictureView.setPicturePath(picturePath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// 当前图片创建完成后放开下一个图片
		if (currentPictureView != null && currentPictureView.getPicturePath() != null) {
			if (currentPictureView == pictureView1) {
				pictureView2.setVisibility(View.VISIBLE);
			} else if (currentPictureView == pictureView2) {
				pictureView3.setVisibility(View.VISIBLE);
			} else if (currentPictureView == pictureView3) {
				pictureView4.setVisibility(View.VISIBLE);
			} else if (currentPictureView == pictureView4) {
				pictureView5.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onAddPicture(AddingPictureView addPictureView) {
		// Remembers which slot is being filled so onActivityResult knows where the image goes; the
		// popup then offers camera, gallery or cancel through onClick.
		currentPictureView = addPictureView;
		popupWindow = new PopupWindows(this, rootView);
	}

	@Override
	public void onPictureDeleted(AddingPictureView deletePictureview) {
		if (null == deletePictureview) {
			return;
		}
		if (deletePictureview == pictureView1) {
			if (!TextUtils.isEmpty(pictureView1.getPicturePath())) {
				// 如果当前删除的为第一个
				pictureView1.setPicturePath(null);
			}
			String path2 = pictureView2.getPicturePath();
			if (!TextUtils.isEmpty(path2)) { // 删除第一个后，第二个路径不为空，依次往第一个位置移动，
												// 终点为第二个为空的地方
				pictureView1.setPicturePath(path2);
				pictureView2.setPicturePath(null);
			} else {
				pictureView2.setVisibility(View.INVISIBLE);
			}

			String path3 = pictureView3.getPicturePath();
			if (!TextUtils.isEmpty(path3)) {
				pictureView2.setPicturePath(path3);
				pictureView3.setPicturePath(null);
			} else {
				pictureView3.setVisibility(View.INVISIBLE);
			}

			String path4 = pictureView4.getPicturePath();
			if (!TextUtils.isEmpty(path4)) {
				pictureView3.setPicturePath(path4);
				pictureView4.setPicturePath(null);
			} else {
				pictureView4.setVisibility(View.INVISIBLE);
			}

			String path5 = pictureView5.getPicturePath();
			if (!TextUtils.isEmpty(path5)) {
				pictureView4.setPicturePath(path5);
				pictureView5.setPicturePath(null);
			} else {
				pictureView4.setPicturePath(null);
				pictureView5.setVisibility(View.INVISIBLE);
			}

		} else if (deletePictureview == pictureView2) {// 如果当前删除的为第二个
			if (!TextUtils.isEmpty(pictureView2.getPicturePath())) {
				pictureView2.setPicturePath(null);
			}
			String path3 = pictureView3.getPicturePath();
			if (!TextUtils.isEmpty(path3)) {
				pictureView2.setPicturePath(path3);
				pictureView3.setPicturePath(null);
			} else {
				pictureView3.setVisibility(View.INVISIBLE);
			}

			String path4 = pictureView4.getPicturePath();
			if (!TextUtils.isEmpty(path4)) {
				pictureView3.setPicturePath(path4);
				pictureView4.setPicturePath(null);
			} else {
				pictureView4.setVisibility(View.INVISIBLE);
			}

			String path5 = pictureView5.getPicturePath();
			if (!TextUtils.isEmpty(path5)) {
				pictureView4.setPicturePath(path5);
				pictureView5.setPicturePath(null);
			} else {
				pictureView4.setPicturePath(null);
				pictureView5.setVisibility(View.INVISIBLE);
			}

		} else if (deletePictureview == pictureView3) {// 如果当前删除的为第三个
			if (!TextUtils.isEmpty(pictureView3.getPicturePath())) {
				pictureView3.setPicturePath(null);
			}
			String path4 = pictureView4.getPicturePath();
			if (!TextUtils.isEmpty(path4)) {
				pictureView3.setPicturePath(path4);
				pictureView4.setPicturePath(null);
			} else {
				pictureView4.setVisibility(View.INVISIBLE);
			}

			String path5 = pictureView5.getPicturePath();
			if (!TextUtils.isEmpty(path5)) {
				pictureView4.setPicturePath(path5);
				pictureView5.setPicturePath(null);
			} else {
				pictureView4.setPicturePath(null);
				pictureView5.setVisibility(View.INVISIBLE);
			}

		} else if (deletePictureview == pictureView4) {// 如果当前删除的为第四个
			// Slot 4 is not cleared first: it either takes slot 5's path, or it is emptied and
			// slot 5 is hidden.
			String path5 = pictureView5.getPicturePath();
			if (!TextUtils.isEmpty(path5)) {
				pictureView4.setPicturePath(path5);
				pictureView5.setPicturePath(null);
			} else {
				pictureView4.setPicturePath(null);
				pictureView5.setVisibility(View.INVISIBLE);
			}

		} else if (deletePictureview == pictureView5) {// 如果当前删除的为第五个
			// The last slot has nothing to shift; it is just emptied and stays visible for a new
			// picture.
			if (!TextUtils.isEmpty(pictureView5.getPicturePath())) {
				pictureView5.setPicturePath(null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.btn_upload_and_sign) {// 上传并签单
			// 特殊需求含10时必须上传签单照片
			if(DeliveryUtils.isContainsSpecialTag(specialNeeds, "10")&&!hasAnyPicture()){
				toast("请上传签单照片", Toast.LENGTH_LONG);
				return;
			}
			// 运单标识第33位为6时，收货码必填
			if(waybillSign!=null&&waybillSign.length() > 32&&(waybillSign.substring(32, 33)).equals("6")){
				if (StringUtil.isEmpty(codeEditText.getText().toString()
					.trim())) {
					toast("收货码不能为空", Toast.LENGTH_LONG);
					return;
				}
			}
			CommitOperationDialog.Builder builer = new CommitOperationDialog.Builder(
					this).setMessage("是否确认签收？");
			builer.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					//需要上传照片时,先上传照片再调用签单接口
					if(DeliveryUtils.isContainsSpecialTag(specialNeeds, "10")){//是否需要上传照片
						uploadedImageUrls.clear();
						uploadedCount = 0;
						uploadPictures();//执行上传操作
					}else{
						commitByMode();
					}
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

				}
			});
			builer.create().show();
		} else if (id == R.id.btn_popupwindows_camera) {// 第一个弹窗开启照相
			openCamera();
			popupWindow.dismiss();
		} else if (id == R.id.btn_popupwindows_Photo) { // 第二个弹窗开启相册
			openGallery();
			popupWindow.dismiss();
		} else if (id == R.id.btn_popupwindows_cancel) { // 第三个弹窗取消
			popupWindow.dismiss();
		} else if (id == R.id.ll_abnormal_registration) {
			popupWindow.dismiss();
		}else if (id == R.id.btn_sendsms) {//发送验证码
			// canResendSms stays false until the 60-second countdown ends, so repeated taps send
			// only one request.
			if(canResendSms){
				requestVerificationCode();
				canResendSms = false;
				startSmsCountdown();
			}
		}

	}

	// 倒计时
		private Timer smsTimer;
		boolean canResendSms = true;
		/**
		 * Seconds left on the resend countdown; set back to 60 when it reaches zero.
		 */
		int smsCountdown = 60;

		// 开启计时更新
		private void startSmsCountdown() {
			// Ticks at once and then every second, updating the button on the UI thread. The first
			// tick shows 59S. After 60 ticks the count hits 0, which re-enables sending, restores
			// 60 and cancels the timer.
			smsTimer = new Timer();
			smsTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							smsCountdown--;
							sendSmsButton.setText(smsCountdown + "S");
							if (smsCountdown == 0) {
								canResendSms = true;
								smsCountdown = 60;
								sendSmsButton.setText("再次发送");
								smsTimer.cancel();
							}
						}
					});
				}
			}, 0, 1000);
		}
	/**
	 * 压缩并上传图片
	 */
	private void uploadPictures() {
		// The progress dialog shown here stays up until all uploads succeed, an upload response
		// fails, or compression yields nothing.
		new AsyncTask<String, Void, List<String>>() {

			@Override
			protected void onPreExecute() {
				NetworkConstant.getDialog().showDialog(
						OrderSignReturnAndUploadActivity.this);
			}

			@Override
			protected List<String> doInBackground(String... params) {
				return compressImages(params);
			}

			@Override
			protected void onPostExecute(List<String> result) {
				uploadImages(result);
			}

			/**
			 * 上传图片
			 */
			protected void uploadImages(List<String> result) {
				// All uploads start at once with the same tag, so results are counted rather than
				// matched to files, and URLs land in uploadedImageUrls in the order responses
				// arrive.
				if (result != null && result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						DeliveryFleetSendRequestControl.mUploadImage(
								OrderSignReturnAndUploadActivity.this,
								OrderSignReturnAndUploadActivity.this,
								result.get(i), uploadTag);
					}
				} else {// 压缩失败，提示并关闭对话框
					toast("图片上传失败", Toast.LENGTH_LONG);
					NetworkConstant.getDialog().dismissDialog(
							OrderSignReturnAndUploadActivity.this);
				}
			}

			/**
			 * 压缩图片，并返回所有图片地址
			 */
			protected List<String> compressImages(String... params) {
				// params is always the five slot paths passed to execute, so indexes 0 to 4 exist;
				// empty paths are skipped.
				if (params == null) {
					return null;
				}
				List<String> strings = new ArrayList<String>();
				if (!TextUtils.isEmpty(params[0])) {
					strings.add(params[0]);
				}
				if (!TextUtils.isEmpty(params[1])) {
					strings.add(params[1]);
				}
				if (!TextUtils.isEmpty(params[2])) {
					strings.add(params[2]);
				}
				if (!TextUtils.isEmpty(params[3])) {
					strings.add(params[3]);
				}
				if (!TextUtils.isEmpty(params[4])) {
					strings.add(params[4]);
				}
				// Set here on the background thread and later compared with uploadedCount in
				// onSuccessCallBack. Example: with slots 1 and 2 filled this gives 2, and the
				// commit happens on the second successful upload.
				pictureCount = strings.size();
				List<String> result = new ArrayList<String>();
				for (int i = 0; i < pictureCount; i++) {
					// The compressed file's path, not the original, is what gets uploaded.
					String path = FileUtils.compressImage(strings.get(i));
					result.add(path);
				}
				return result;
			}

		}
				.execute(pictureView1.getPicturePath(),
						pictureView2.getPicturePath(),
						pictureView3.getPicturePath(),
						pictureView4.getPicturePath(),
						pictureView5.getPicturePath());
	}

	/**
	 * 启动相机
	 */
	private void openCamera() {
		// Uses picCache under external storage when an SD card is present, otherwise under the
		// data directory, and names the file after the current time in milliseconds.
		StringBuffer path = new StringBuffer();
		if (ImageUtil.hasSDcard()) {
			path.append(Environment.getExternalStorageDirectory()
					+ File.separator + "picCache" + File.separator);
		} else {
			path.append(Environment.getDataDirectory().getPath() + "/picCache"
					+ File.separator);
		}
		File newFile = new File(path.toString());
		if (!newFile.isDirectory()) {
			newFile.mkdirs();
		}
		newFile = new File(newFile, String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		// Stored before launch because the camera result may carry no path.
		picturePath = newFile.getPath();
		Uri imageUri = Uri.fromFile(newFile);
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.setAction(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// 拍照结果保存至指定文件
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// Code 0 routes the result to the camera case in onActivityResult.
		startActivityForResult(cameraIntent, 0);
	}

	private boolean hasAnyPicture() {
		return !TextUtils.isEmpty(pictureView1.getPicturePath())||!TextUtils.isEmpty(pictureView2.getPicturePath())||!TextUtils.isEmpty(pictureView3.getPicturePath())||!TextUtils.isEmpty(pictureView4.getPicturePath())||!TextUtils.isEmpty(pictureView5.getPicturePath());
	}

	/**
	 * 选择相册图片
	 */
	private void openGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// Code 1 routes the result to the gallery case in onActivityResult.
		startActivityForResult(intent, 1);
	}
	

	@Override
	public void onLoading(long count, long current, boolean isDone) {

	}

	@Override
	public <T> void onSuccessCallBack(T requestData, String tag) {
		super.onSuccessCallBack(requestData, tag);
		// Responses are routed by the suffix of their tag.
		if(tag.endsWith(uploadTag)){
			boolean isUploadSuccess = false;
			UploadImageBean uploadImageBean = (UploadImageBean) requestData;
			if (uploadImageBean != null) {
				if (uploadImageBean.getData() != null) {
					Map<String, Object> mResultInfo = uploadImageBean.getData();
					// An upload counts only when the data map's "result" string parses as true;
					// its "imageUrl" is then kept for the commit.
					isUploadSuccess = Boolean.parseBoolean((String) mResultInfo.get("result"));
					if (isUploadSuccess) {
						uploadedCount++;
						uploadedImageUrls.add((String) mResultInfo.get("imageUrl"));
						// 是否已全部上传完毕
						if (uploadedCount == pictureCount) {
							NetworkConstant.getDialog().dismissDialog(this);
							commitByMode();
						}
					}
				}
			}
			// A false result or a missing body shows the error and drops the dialog without
			// committing.
			if (!isUploadSuccess) {
				toast("图片上传失败", Toast.LENGTH_LONG);
				NetworkConstant.getDialog().dismissDialog(this);
			}
		}else if(tag.endsWith(signCallbackKey)){//执行签单回调
			MsgResponseInfo signResult=(MsgResponseInfo)requestData;
			// Code 1 means success: the caller gets RESULT_OK and the screen closes. Otherwise the
			// server message is shown and the screen stays open for another try.
			if(signResult!=null&&signResult.getCode()==1){
				toast("签收成功", Toast.LENGTH_LONG);
				setResult(RESULT_OK);
				finish();
			}else{
				if (signResult != null) {
					toast(signResult.getMessage(), Toast.LENGTH_LONG);
				}
				
			}
		}
		else if (tag.endsWith("doDeliveryReceipt")) {
			CommonDto commonDto = (CommonDto)requestData;
			// On success the HalfReceiveSpfs store is cleared before returning RESULT_OK.
			if(commonDto.getCode() == 1){
				// 操作成功，清除本地缓存数据
				halfReceiveSpfs.clear2();
				toast("签收成功", Toast.LENGTH_SHORT);
				setResult(RESULT_OK);
				finish();
			}
		}else if (tag.endsWith("sendVerificationCode")) {//获取验证码
			CommonDto commonDto = (CommonDto)requestData;
			// Only a response with code 1 shows its message; any other code is silent while the
			// countdown keeps running.
			if(commonDto.getCode() == 1){
				toast(commonDto.getMessage(), Toast.LENGTH_SHORT);
			}
		}		
	}
	
	 /**
     * 请求发送验证码
     */
    private void requestVerificationCode() {
    	B2BJobHalfReceiveSendRequestControl.sendVerificationCode(this, this, transbillCode);
    }
	
	/**
	 * Runs either straight after confirmation or after the last upload succeeds. Mode 0 signs with
	 * OrderSignRequestDto, mode 1 sends a delivery receipt, and mode 2 sends a package receipt;
	 * both receipt modes use mDeliveryReceiptDto.
	 */
	private void commitByMode(){
		switch (commitMode) {
		case modeOrderSign:// 签单以后操作
			commitOrderSign();
			break;
		case modeDeliveryReceipt:
			commitDeliveryReceipt();
			break;
		case 2:
			commitHalfReceiveReceipt();
			break;
		}
	}
	private void commitOrderSign(){
		// The DTO is read from the intent on each call and then given the trimmed receipt code.
		OrderSignRequestDto orderSignRequestDto = (OrderSignRequestDto) OrderSignReturnAndUploadActivity.this
				.getIntent().getSerializableExtra("OrderSignRequestDto");
		orderSignRequestDto.verifyCode=codeEditText.getText().toString().trim();
		// 签单照片
		if (uploadedImageUrls != null && uploadedImageUrls.size() > 0) {
			if (orderSignRequestDto.photoList == null) {
				orderSignRequestDto.photoList = new ArrayList<String>();
			}
			orderSignRequestDto.photoList.clear();
			orderSignRequestDto.photoList.addAll(uploadedImageUrls);
		}
		// The last tag string matches signCallbackKey, which is how the result reaches the sign
		// branch of onSuccessCallBack.
		NetEngineDelivery.getInstance()
				.doWithDeliverySign(
						OrderSignReturnAndUploadActivity.this,
						orderSignRequestDto, "doDeliverySign",
						"doDeliverySign1",
						OrderSignReturnAndUploadActivity.this);
	}
	//半收
	private void commitHalfReceiveReceipt() {
		// Same steps as commitDeliveryReceipt, but sent through doPackageReceipt.
		DeliveryReceiptDto mDeliveryReceiptDto = (DeliveryReceiptDto) getIntent()
				.getSerializableExtra("mDeliveryReceiptDto");
		mDeliveryReceiptDto.setVerifyCode(codeEditText.getText().toString().trim());
		// 签单照片
		if (uploadedImageUrls != null && uploadedImageUrls.size() > 0) {
			mDeliveryReceiptDto.setPhotoList(uploadedImageUrls);
		}
		B2BJobHalfReceiveSendRequestControl.doPackageReceipt(this, this, mDeliveryReceiptDto);
	}
	
	//回执
	private void commitDeliveryReceipt() {
		// Sends the receipt DTO from the intent with the trimmed code and, when photos were
		// uploaded, their URLs.
		DeliveryReceiptDto mDeliveryReceiptDto = (DeliveryReceiptDto) getIntent()
				.getSerializableExtra("mDeliveryReceiptDto");
		mDeliveryReceiptDto.setVerifyCode(codeEditText.getText().toString().trim());
		// 签单照片
		if (uploadedImageUrls != null && uploadedImageUrls.size() > 0) {
			mDeliveryReceiptDto.setPhotoList(uploadedImageUrls);
		}
		B2BJobHalfReceiveSendRequestControl.doDeliveryReceipt(this, this, mDeliveryReceiptDto);
		
	}
}
