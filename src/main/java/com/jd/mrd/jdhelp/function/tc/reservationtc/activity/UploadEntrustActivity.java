/*
 * Builds and submits a letter of entrust for a return: carrier name, carrier phone, return order
 * number and an uploaded image of the letter. Touching either carrier field fetches the TC list
 * and opens a single-choice dialog that fills both fields from parallel name and phone arrays. The
 * upload button opens ImagePicker; onActivityResult shows a scaled copy of the picked image and
 * uploads it, and the upload callback stores the returned image URL in letterUrl. Save runs
 * validateForm, which also copies the inputs into fields, and then submitEntrust; on a successful
 * save the activity returns needRefresh=true and finishes. The three server replies share
 * onSuccessCallBack and are told apart by their tags.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.reservationtc.helper.ImagePicker;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnSupTrust;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.SaveEntrustReturnBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.TcListBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.UploadImageBean;
import com.jd.mrd.jdhelp.util.DisplayUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.network_common.callback.UploadAndDownloadCallBack;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.mrd.network_common.upload.UploadRequestBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 上传委托函
 * @filename:UploadEntrustActivity.java
 */
public class UploadEntrustActivity extends BaseActivity implements View.OnTouchListener, UploadAndDownloadCallBack {
	
	private Button uploadButton;//上传按钮
	private RadioGroup returnTypeGroup;//退货方式
	private ImageView entrustImage;//委托函图片
	EditText carrierNameInput;//承运商名称输入框
	EditText carrierPhoneInput;//承运商电话输入框
	private EditText returnOrderInput;//退货单号输入框
	private TextView cancelButton;//取消委托函
	private TextView saveButton;//保存委托函
	/**
	 * Created once in redirectToLogin with the image path and the request codes that
	 * onActivityResult checks.
	 */
	private ImagePicker imagePicker;// 图片帮助类的代理
	/**
	 * Built once when the picker is set up, then read for display, upload and the full-size
	 * viewer; it is null if the image directory could not be created.
	 */
	private String imagePath;// 保存图片的文件路径
	private final String testUploadUrl = "http://192.168.157.146:8014/mrd/uploadImage";// 测试图片上传地址
	private final String uploadUrl = "http://delivery.example/mrd/uploadImage";        // 正式图片上传地址
	/**
	 * The address that uploadImage sends the picked image to.
	 */
	private String activeUploadUrl = "https://delivery.example/mrd/uploadImage";// 当前的使用的图片上传地址
	/**
	 * Also the suffix onSuccessCallBack checks to recognise the upload reply.
	 */
	private String uploadTag = "upload_image";// 上传图片的默认Tag
	/**
	 * Nothing in this class changes it, so touching a carrier field always requests the TC list.
	 */
	int tcLookupMode = 1; // 为1时点击承运商输入框从TC列表中选择
	/**
	 * Rebuilt on every TC list reply; the index of each name matches the same index in tcPhones.
	 */
	CharSequence[] tcNames; // 保存从接口中获得的TC名字，供TC列表选择对话框使用
	String[] tcPhones; // 保存从接口中获得的TC电话，供TC列表选择对话框使用
	/**
	 * Kept between dialog openings, so the dialog preselects the last choice even after the list
	 * is reloaded.
	 */
	int selectedTcIndex = 0; // 当前选中的TC，供TC列表选择对话框使用
	String carrierName = ""; // 当前填写的承运商名称，供表单验证之用
	String carrierPhone = "";// 当前填写的承运商电话，供表单验证之用
	private String returnNo = "";// 当前填写的退货单号，供表单验证之用
	/**
	 * Stays empty until an upload reply reports success, which makes validateForm refuse to save.
	 */
	private String letterUrl = "";// 上传图片后得到的委托函图片路径，供表单提交之用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_entrust);
		getFocusedEditText();
		redirectToLogin();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the drawable's callback and clears the view, so the view no longer holds the
		// decoded bitmap after destroy.
		Drawable drawable = entrustImage.getDrawable();
		if (drawable != null) {
			drawable.setCallback(null);
		}
		entrustImage.setImageDrawable(null);
	}

	/**
	 * String.isEmpty below was added in API 9 (GINGERBREAD), which this annotation marks.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private boolean validateForm() {
		boolean isLegal = false;

		carrierName = carrierNameInput.getText().toString();//获取输入框中的内容
		if (carrierName.isEmpty()) {
			Toast.makeText(this, "亲，还没填承运商名称喔~", Toast.LENGTH_SHORT).show();
		} else {
			carrierPhone = carrierPhoneInput.getText().toString(); 
			if (carrierPhone.isEmpty()) {
				Toast.makeText(this, "亲，还没填承运商电话喔~", Toast.LENGTH_SHORT).show();
			} else {
				returnNo = returnOrderInput.getText().toString();
				if (returnNo.isEmpty()) {
					Toast.makeText(this, "亲，还没填退货单号喔~", Toast.LENGTH_SHORT).show();
				} else {
					if (letterUrl.isEmpty()) {
						Toast.makeText(this, "亲，还没上传委托函喔~", Toast.LENGTH_SHORT).show();
					} else {
						isLegal = true;
					}
				}
			}
		}

		return isLegal;
	}

	/**
	 * 提交委托函
	 */
	private void submitEntrust() {
		// Sends one ReturnSupTrust built from the fields validateForm just filled; the tag "save"
		// routes the reply to the save branch of onSuccessCallBack.
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService");
		bodyMap.put("method", "save");

		ArrayList<Object> entrusts = new ArrayList<Object>();
		ReturnSupTrust entrust = new ReturnSupTrust();
		entrust.setReturnNo(returnNo);
		entrust.setCarrier(carrierName);
		entrust.setCarrierTel(carrierPhone);
		// The return type is always the warehouse constant, whatever the radio group shows.
		entrust.setReturnType(Integer.parseInt(TcConstants.RETURNGOOD_WAREHOUSE_TYPE));
		entrust.setLetterUrl(letterUrl);
		entrusts.add(entrust);

		ReservationRequestBean saveEntrustRequest = new ReservationRequestBean(
				SaveEntrustReturnBean.class);
		// This overload also passes the one-element list as the call's argument, alongside the
		// service and method.
		saveEntrustRequest.setBodyMap(bodyMap, entrusts);
		saveEntrustRequest.setTag("save");
		saveEntrustRequest.setCallBack(this);

		RequestSender.send(saveEntrustRequest, this);
	}

	/**
	 * 生成上传图片文件的存放路径
	 * @param context
	 * @return 图片文件的绝对路径，目录创建失败时为null
	 */
	private String buildImagePath(Context context) {
		// Uses external storage when mounted and the app cache directory otherwise, with a
		// JDHelp/image subfolder in both cases. It returns null only when that folder is missing
		// and cannot be created. The file name has second precision, for example
		// IMG_<date>_<time>.jpg.
		File dir;
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			dir = new File(Environment.getExternalStorageDirectory(), "JDHelp" + File.separator+ "image");
		} else {
			dir = new File(context.getCacheDir(), "JDHelp" + File.separator + "image");
		}
		File mediaFile = null;
		if (!dir.exists() && !dir.mkdirs()) {
			LogUtil.d("JDHelp", "failed to create meida file directory");
		} else {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			mediaFile = new File(dir.getPath() + File.separator + "IMG_"
					+ timeStamp + ".jpg");
		}
		if (mediaFile != null) {
			return mediaFile.getAbsolutePath();
		}
		return null;
	}

	/**
	 * 展示压缩后的图片
	 * @param imageView
	 * @param imagePath
	 * @throws IOException
	 */
	private void showScaledImage(ImageView imageView, String imagePath)
			throws IOException {
		// Decodes in two passes: the first reads only the size (inJustDecodeBounds), the second
		// decodes pixels at a power-of-two sample size. Example: a 4000 px longest side with
		// maxSize 1000 gives log(0.25)/log(0.5) = 2, so scale 2^2 = 4; a 3000 px side gives about
		// 1.58, which rounds to 2, also scale 4.
		int rawHieght = 0, rawWidth = 0;
		int maxSize = DisplayUtil.getMaxImageSize();
		FileInputStream is = new FileInputStream(imagePath);
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, o);
		// The stream is spent after the bounds pass, so it is closed here and a new one is opened
		// for the real decode.
		is.close();
		rawHieght = o.outHeight;
		rawWidth = o.outWidth;
		int scale = 1;
		// Images within maxSize on both sides keep scale 1 and are decoded at full size.
		if (rawHieght > maxSize || rawWidth > maxSize) {
			scale = (int) Math.pow(
					2,
					(int) Math.round(Math.log(maxSize
							/ (double) Math.max(rawHieght, rawWidth))
							/ Math.log(0.5)));
		}
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		is = new FileInputStream(imagePath);
		Bitmap b = BitmapFactory.decodeStream(is, null, o2);
		imageView.setImageBitmap(b);
		is.close();
	}

	/**
	 * 展示TC列表选择对话框
	 * @param items
	 */
	private void showTcListDialog(final CharSequence[] items) {

		AlertDialog tcSelectDialog = new AlertDialog.Builder(this)
				.setTitle("TC列表：")
				.setSingleChoiceItems(
						items,  //TC名字列表
						selectedTcIndex,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Tapping an item only records the index; the fields change only
								// when the positive button is pressed.
								selectedTcIndex = which;
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Guards against an index kept from a longer earlier list being past the
						// end of the current one.
						if (selectedTcIndex < items.length) {
							carrierNameInput.setText(items[selectedTcIndex]);
							carrierPhoneInput.setText(tcPhones[selectedTcIndex]);
						}
					}
				}).create();

		tcSelectDialog.show();

	}

	private void createImagePicker() {
		imagePicker = new ImagePicker(this);
		setupImagePicker();
	}

	/**
	 * 初始化图片帮助类
	 */
	private void setupImagePicker() {
		imagePath = buildImagePath(this);
		imagePicker.setImagePath(imagePath);
		// 3 is the gallery request and 4 the camera request, the same codes onActivityResult
		// checks.
		imagePicker.setRequestCodes(3, 4);
	}

	/**
	 * 获取TC列表
	 */
	private void requestTcList() {
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service",  "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService");
		bodyMap.put("method",  "querySupTcList");

		ReservationRequestBean tcListRequest = new ReservationRequestBean(
				TcListBean.class);
		tcListRequest.setBodyMap(bodyMap);
		tcListRequest.setTag("querySupTcList");
		tcListRequest.setCallBack(this);

		RequestSender.send(tcListRequest, this);
	}

	public void redirectToLogin() {
		createImagePicker();
	}

	public void setListeners() {
		carrierNameInput.setOnTouchListener(this);
		carrierPhoneInput.setOnTouchListener(this);
		uploadButton.setOnClickListener(this);
		entrustImage.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		returnTypeGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
	}

	/**
	 * 上传图片到服务器
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void uploadImage() {
		// Uploads the single file at imagePath with the login parameters plus "tgt" as headers,
		// and the account pin and package name as the body. The reply comes back to
		// onSuccessCallBack under uploadTag.
		UploadRequestBean uploadRequest = new UploadRequestBean<UploadImageBean>();
		uploadRequest.setUploadAndDownloadCallBack(this);

		Set<String> filePath = new HashSet<String>();
		filePath.add(imagePath);
		uploadRequest.setBatchUrl(filePath);

		uploadRequest.setTag(uploadTag);
		HashMap<String, String> headerMap = JdHelpApp.getInstance().getLoginParams();
		headerMap.put("tgt", JdHelpApp.wsKey);
		uploadRequest.setHeaderMap(headerMap);

		uploadRequest.setUrl(activeUploadUrl);

		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("jdAccount", JdHelpApp.pin);
		bodyMap.put("packageName", getPackageName());
		uploadRequest.setBodyMap(bodyMap);

		uploadRequest.setType(101);

		uploadRequest.setTypeReference(new UploadTypeCallback(this));

		RequestSender.send(uploadRequest, this);
	}

	public void getFocusedEditText() {
		// The title bar is set up here, before the form views are looked up.
		setBarTitle("委托函管理");
		initTitleBar();
		carrierNameInput = (EditText) findViewById(R.id.carrier_name_input);
		carrierPhoneInput = (EditText) findViewById(R.id.carrier_phone_input);
		returnOrderInput = (EditText) findViewById(R.id.return_goods_order);
		returnTypeGroup = (RadioGroup) findViewById(R.id.return_goods_type_choose);
		uploadButton = (Button) findViewById(R.id.upload_entrust_image);
		entrustImage = (ImageView) findViewById(R.id.entrust_image);
		cancelButton = (TextView) findViewById(R.id.cancel_entrust);
		saveButton = (TextView) findViewById(R.id.save_entrust);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Becomes true only for a successful result that the picker's gallery or camera handler
		// accepts.
		boolean imagePathIsOK = false;
		if (resultCode == RESULT_OK) {
			if (requestCode == 3) {
				if (data.getData() != null) {
					imagePathIsOK = imagePicker.handleGalleryResult(data.getData());
				}
			} else if (requestCode == 4) {
				imagePathIsOK = imagePicker.handleCameraResult();
			}
		}
		if (imagePathIsOK) {
			try {
				// The preview is shown before uploading; an exception from either step shows the
				// failure toast and skips the upload.
				showScaledImage(entrustImage, imagePath);
				uploadImage();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "上传委托函失败", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onClick(View viewClicked) {
		super.onClick(viewClicked);
		switch (viewClicked.getId()) {
		case R.id.upload_entrust_image://上传委托函
			imagePicker.showPicker();
			break;
		case R.id.entrust_image:
			// Opens the image at imagePath full-size in ImageViewActivity.
			Intent imageIntent = new Intent(this, ImageViewActivity.class);
			imageIntent.putExtra(ImageViewActivity.EXTRA_IMAGE_PATH, imagePath);
			startActivity(imageIntent);
			break;
		case R.id.cancel_entrust://取消委托函
			finish();
			break;
		case R.id.save_entrust:
			if (validateForm()) {
				submitEntrust();
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts on finger lift, so each lift on a carrier field sends a new TC list request.
		// Returning false leaves normal EditText touch handling (focus, cursor) in place.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			case R.id.carrier_name_input://承运商名称
				if (tcLookupMode == 1) {
					requestTcList();
				}
				break;
			case R.id.carrier_phone_input://承运商电话
				if (tcLookupMode == 1) {
					requestTcList();
				}
				break;
			default:
				break;
			}
		}
		return false;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	/**
	 * 当获取TC列表后，将列表展示出来，当上传委托函成功后，返回上传图片的地址
	 */
	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);

		// Nothing happens here when isSuccess is false; otherwise the launching intent goes back
		// with result code 0 and needRefresh=true.
		if (tag.endsWith("save")) {
			SaveEntrustReturnBean returnBean = (SaveEntrustReturnBean) result;
			if (returnBean.isSuccess()) {
				Toast.makeText(this, "委托函提交成功", Toast.LENGTH_LONG).show();
				Intent intent = getIntent();
				intent.putExtra("needRefresh", true);
				setResult(0, intent);
				finish();
			}
		} else if (tag.endsWith(uploadTag)) {
			UploadImageBean b = (UploadImageBean) result;
			Map<String, Object> resultMap = b.getData();
			// The "result" entry is a string, and parseBoolean gives true only for "true" (any
			// case); a missing entry counts as failure.
			Boolean isSuccess = Boolean.parseBoolean((String)resultMap.get("result"));
			if (isSuccess) {
				letterUrl= (String)resultMap.get("imageUrl");
			} else {
				Toast.makeText(this, "上传委托函失败", Toast.LENGTH_LONG).show();
			}
		} else if (tag.endsWith("querySupTcList")) {
			TcListBean returnBean = (TcListBean) result;
			List<TcBean> tcs = returnBean.getData();
			// Both arrays are rebuilt from each reply, so the dialog always shows the latest list,
			// with names and phones at matching indexes.
			tcNames = new CharSequence[tcs.size()];
			tcPhones = new String[tcs.size()];
			for (int i = 0; i < tcs.size(); i++) {
				tcNames[i] = tcs.get(i).getTcName();
				tcPhones[i] = tcs.get(i).getPhone();
			}
			showTcListDialog(tcNames);
		}
	}

}
