/*
 * Collects an engineer's completion feedback for an after-sales order and submits it to the
 * server. onActivityCreated first binds the views, then loads the option arrays and the order
 * argument, then sets the listeners. The user picks service items, a result, a fault reason and a
 * repair measure from dialogs, fills barcodes by typing or by a scanner activity, and adds photos
 * to two photo rows from the camera or the gallery. On submit, checkAndSubmit validates the input
 * and builds a RepairFeedbackInfo held in a field. The check photos are uploaded first, then the
 * malfunction photos, and onSuccessCallBack, routed by request tag, starts each next step until
 * the feedback request succeeds and the activity finishes.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestUploadFile;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessUploadImageBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.RepairFeedbackInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.util.ImageUtil;
import com.jd.mrd.network_common.listener.UploadAndDownloadCallBack;
import com.jd.mrd.network_common.request.RequestSender;
import com.weltetia.lib.zxing.client.android.CaptureActivity;
import com.tencent.stat.StatService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ResultFeedbackAftermarketCompleteFragment extends BaseFragment implements
		UploadAndDownloadCallBack {

	/**
	 * Codes 101 to 103 tag the three scanner launches, so onActivityResult can write each scanned
	 * code into its own EditText.
	 */
	private static final int REQUEST_CODE_1 = 101;
	private static final int REQUEST_CODE_2 = 102;
	private static final int REQUEST_CODE_3 = 103;
	/**
	 * Codes 1 and 2 tag the camera and gallery requests; both add the picked image to
	 * currentPhotoLayout.
	 */
	private static final int REQUEST_CODE_4 = 1;
	private static final int REQUEST_CODE_5 = 2;
	/**
	 * Built by checkAndSubmit and read again by onSuccessCallBack once the photo uploads finish,
	 * so it must outlive a single click.
	 */
	private RepairFeedbackInfo feedbackInfo;
	private View rootView;
	LinearLayout choseServiceLayout;
	private TextView serviceProjectTv;
	TextView backBarterResultTv, malfunctionTv, maintainMeasureTv;
	private TextView firstScanTv, otherScanTv;
	TextView otherResultBackTv;
	private EditText firstScanEdit, otherScanEdit;
	private TextView secondScanTv;
	private EditText secondScanEdit;
	private EditText remarkEdit;
	private Button submitBtn;
	LinearLayout checkPhotoLayout;
	LinearLayout mPhotoLayout;
	/**
	 * Kept in step with selectedServiceIndexes: each index is stored as a decimal string and
	 * points into serviceProjectNames and serviceProjectCodes.
	 */
	ArrayList<String> selectedServiceNames = new ArrayList<String>();
	ArrayList<String> selectedServiceIndexes = new ArrayList<String>();
	String[] serviceProjectNames;
	private String[] serviceProjectCodes;
	/**
	 * Mirrors the check marks of the multi-choice dialog; it is sized from serviceProjectNames
	 * when the option arrays are loaded.
	 */
	boolean[] serviceProjectChecked;
	String[] backBarterResults;
	String[] backBarterResultCodes;
	String[] otherResults;
	String[] otherResultCodes;
	String[] malfunctionReasons;
	String[] malfunctionReasonCodes;
	String[] maintainMeasures;
	String[] maintainMeasureCodes;
	/**
	 * -1 means no item is preselected when the matching single-choice dialog opens.
	 */
	int backBarterResultIndex = -1;
	int malfunctionIndex = -1;
	int maintainMeasureIndex = -1;
	// 从前一个页面传过来的数据
	private OrderInfo orderInfo;
	private String imOrderId = "";
	private int productType;
	private LinearLayout airConditioningLayout;
	private LinearLayout otherLayout;
	private Map<String, Object> requestParams;
	/**
	 * Server codes for the chosen fault reason, repair measure and result; checkAndSubmit rejects
	 * a submit while any of them is null or empty.
	 */
	String reasonId;
	String repairMeasureId;
	String resultId;
	/**
	 * Target row for the next camera or gallery image, set by the add-photo buttons and saved
	 * across recreation.
	 */
	private LinearLayout currentPhotoLayout;
	ImageView addPhotoIv;
	ImageView checkAddPhotoIv;
	/**
	 * File the camera writes into; addPhotoView reads it back when the camera result carries no
	 * intent.
	 */
	File photoFile;
	/**
	 * Sets, so adding the same path twice stores it once; upload order is not kept.
	 */
	Set<String> checkPhotoPaths = new HashSet<String>();
	private HashMap<String, String> malfunctionPhotoUrls = new HashMap<String, String>();
	Set<String> mPhotoPaths = new HashSet<String>();
	private HashMap<String, String> checkPhotoUrls = new HashMap<String, String>();
	/**
	 * Tags returned to onSuccessCallBack, which compares them by suffix to tell the three requests
	 * apart.
	 */
	private String submitTag = "commitFeedback4Install";
	private String checkUploadTag = "check_upload_url";
	private String mUploadTag = "m_upload_url";

	private String uploadUrl = "http://203.0.113.10:8018/mvc/fileUpload";

	private void showServiceProjectDialog() {
		// Ticks and unticks update the lists at once, so the chip row is redrawn only by the
		// buttons below.
		new AlertDialog.Builder(activity)
				.setTitle("服务项目：")
				.setMultiChoiceItems(serviceProjectNames, serviceProjectChecked,
						new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								// Keeps the array in step so that reopening the dialog shows the
								// same ticks.
								serviceProjectChecked[which] = isChecked;
								if (isChecked) {
									selectedServiceIndexes.add(String
											.valueOf(which));
									selectedServiceNames
											.add(serviceProjectNames[which]);
								} else {
									// Only the first matching index string is removed, and its
									// name with it; the loop stops right after the removal.
									for (String s : selectedServiceIndexes) {
										if (s.equals(String.valueOf(which))) {
											selectedServiceIndexes.remove(s);
											selectedServiceNames
													.remove(serviceProjectNames[which]);
											break;
										}
									}
								}
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel clears the whole selection, not just the changes made since the
						// dialog opened.
						selectedServiceIndexes.clear();
						selectedServiceNames.clear();
						for (int i = 0; i < serviceProjectChecked.length; i++) {
							serviceProjectChecked[i] = false;
						}
						showSelectedServices();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						showSelectedServices();
					}
				}).show();
	}

	/**
	 * True when any selected service name starts with the return-or-exchange prefix; this picks
	 * the result list and the engineer state sent on submit.
	 */
	boolean isBarterService() {
		for (String s : selectedServiceNames) {
			if (s.startsWith("退换机")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 选择的服务项目最多4列
	 */
	void showSelectedServices() {
		// Rows hold four cells each, and the row count is rounded up: five names give ceil(1.25) =
		// 2 rows, and the last three cells of row two stay empty to keep the widths even.
		int serviceProjects = selectedServiceNames.size();
		choseServiceLayout.removeAllViews();
		for (int i = 0; i < Math.ceil((float) serviceProjects / 4); i++) {
			LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lllp.setMargins(0, (int) (getResources()
					.getDimension(R.dimen.line_margin_top)), 0, 0);
			LinearLayout registrationBunkerLayout = new LinearLayout(activity);
			registrationBunkerLayout.setOrientation(LinearLayout.HORIZONTAL);
			registrationBunkerLayout.setLayoutParams(lllp);
			for (int j = 0; j < 4; j++) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				// Every cell but the last in a row gets a right margin.
				if (j != 4 - 1) {
					lp.setMargins(0, 0,
							(int) (getResources()
									.getDimension(R.dimen.line_margin_top)), 0);
				}
				TextView textView = new TextView(activity);
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(getResources().getColor(
						R.color.appintment_item_btn_nomorl_color));
				textView.setLayoutParams(lp);
				textView.setSingleLine(true);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
						.getDimension(R.dimen.appintment_item_data_size));
				// Only cells that map to a selected name get the delete icon, the background and a
				// click handler.
				if (i * 4 + j < selectedServiceNames.size()) {
					Drawable deleteDrawable = getResources().getDrawable(
							R.drawable.delete_up_icon);
					deleteDrawable.setBounds(0, 0,
							deleteDrawable.getMinimumWidth(),
							deleteDrawable.getMinimumHeight());
					textView.setCompoundDrawables(null, null, deleteDrawable,
							null);
					textView.setPadding(0, 0,
							(int) (getResources()
									.getDimension(R.dimen.edit_padding_left)),
							0);
					// Names of six or more characters get weight 1.2 instead of 1, so they take a
					// little more of the row.
					if (selectedServiceNames.get(i * 4 + j).length() < 6) {
						textView.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.chosen_up_button));
						textView.setText(selectedServiceNames.get(i * 4 + j));
					} else {
						lp.weight = 1.2f;
						textView.setLayoutParams(lp);
						textView.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.chosen_up_button));
						textView.setText(selectedServiceNames.get(i * 4 + j));
					}
					// Tapping a chip removes it from its row and from both lists, and unticks it
					// so the dialog no longer shows it as chosen; the other chips stay where they
					// are until the next full redraw.
					textView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							LinearLayout tvLayout = (LinearLayout) v
									.getParent();
							String text = ((TextView) v).getText().toString();
							LinearLayout layout = (LinearLayout) tvLayout
									.getParent();
							tvLayout.removeView(v);
							selectedServiceNames.remove(text);
							for (int i = 0; i < serviceProjectNames.length; i++) {
								if (serviceProjectNames[i].equals(text)) {
									selectedServiceIndexes.remove(String
											.valueOf(i));
									serviceProjectChecked[i] = false;
									break;
								}
							}
						}
					});
				}
				registrationBunkerLayout.addView(textView);
			}
			choseServiceLayout.addView(registrationBunkerLayout);
		}
	}

	private void showBarterResultDialog() {
		// The list shown depends on isBarterService at the moment the dialog opens, while
		// backBarterResultIndex is shared by both lists as the preselected position.
		new AlertDialog.Builder(
				activity)
				.setTitle(isBarterService() ? "退换机结果："
						: "反馈结果")
				.setSingleChoiceItems(
						isBarterService() ? backBarterResults : otherResults,
						backBarterResultIndex,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								backBarterResultTv
										.setText(isBarterService() ? backBarterResults[which]
												: otherResults[which]);
								backBarterResultIndex = which;
								// The code comes from the array that matches the list shown, so
								// the label and resultId stay paired.
								resultId = isBarterService() ? backBarterResultCodes[which]
										: otherResultCodes[which];
								dialog.dismiss();
							}
						}).show();
	}

	private void showMalfunctionDialog() {
		new AlertDialog.Builder(activity).setTitle("故障原因：")
				.setSingleChoiceItems(malfunctionReasons, malfunctionIndex, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						malfunctionTv.setText(malfunctionReasons[which]);
						malfunctionIndex = which;
						// The label array and the code array are read at the same index, so both
						// must have the same order and length.
						reasonId = malfunctionReasonCodes[which];
						dialog.dismiss();
					}
				}).show();
	}

	private void showMaintainMeasureDialog() {
		new AlertDialog.Builder(activity).setTitle("维修措施：")
				.setSingleChoiceItems(maintainMeasures, maintainMeasureIndex, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						maintainMeasureTv.setText(maintainMeasures[which]);
						maintainMeasureIndex = which;
						repairMeasureId = maintainMeasureCodes[which];
						dialog.dismiss();
					}
				}).show();
	}

	private void showPhotoChoiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("请选择");
		builder.setMessage("请选择上传方式");
		builder.setPositiveButton("拍照", new DialogInterface.OnClickListener() {

			@SuppressLint("SdCardPath")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The capture app writes the full-size image to this file; its path is also kept
				// in saved state in case the fragment is recreated.
				photoFile = new File(
						Environment.getExternalStorageDirectory(),
						createImageFileName());
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				startActivityForResult(intent, REQUEST_CODE_4);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.setNeutralButton("选择本地图片", new DialogInterface.OnClickListener() {

			@SuppressLint("DefaultLocale")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The gallery result carries the picked content Uri in its intent, which
				// addPhotoView resolves to a file path.
				Intent galleryIntent = new Intent(
						Intent.ACTION_GET_CONTENT);
				galleryIntent.setType("image/*");
				galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
				Intent openAlbumIntent = Intent.createChooser(galleryIntent, "打开相册");
				startActivityForResult(openAlbumIntent,
						REQUEST_CODE_5);
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@SuppressLint("SimpleDateFormat")
	String createImageFileName() {
		Date time = new Date(System.currentTimeMillis());// 当前时间
		SimpleDateFormat formatter = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");// 设置日期格式
		String timeStr = formatter.format(time);
		return timeStr + ".jpg";
	}

	private void uploadCheckPhotos() {
		// Sends every check photo path in one batch request; the result arrives in
		// onSuccessCallBack under checkUploadTag.
		RequestUploadFile bean = new RequestUploadFile();
		bean.setBodyMap(new HashMap<String, Object>());
		bean.setBatchUrl(checkPhotoPaths);
		bean.setTag(checkUploadTag);
		TypeReference<BusinessUploadImageBean> typeReference = new TypeReference<BusinessUploadImageBean>() {
		};
		bean.setTypeReference(typeReference);
		bean.setUploadAndDownloadCallBack(this);
		RequestSender.send(bean, activity);
	}

	private void uploadMalfunctionPhotos() {
		// Same as the check upload but for mPhotoPaths, tagged with mUploadTag.
		RequestUploadFile bean = new RequestUploadFile();
		bean.setBodyMap(new HashMap<String, Object>());
		bean.setBatchUrl(mPhotoPaths);
		bean.setTag(mUploadTag);
		TypeReference<BusinessUploadImageBean> typeReference = new TypeReference<BusinessUploadImageBean>() {
		};
		bean.setTypeReference(typeReference);
		bean.setUploadAndDownloadCallBack(this);
		RequestSender.send(bean, activity);
	}

	/**
	 * 上传前压缩照片：按 1080x1920 采样后以 JPEG（质量 80）写回原文件，减小上传的数据量。
	 * 在后台线程里调用；读写失败时保留原文件。
	 */
	private void processBase64(String imagePath) {
		if (imagePath == null) {
			return;
		}
		// First pass reads only the image size so inSampleSize can be chosen before the full
		// decode.
		Options bounds = new Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, bounds);
		bounds.inSampleSize = ImageUtil.calculateInSampleSize(bounds, 1080, 1920);
		bounds.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bounds);
		if (bitmap == null) {
			return;
		}
		java.io.FileOutputStream out = null;
		try {
			out = new java.io.FileOutputStream(imagePath);
			// Overwrites the original file with the smaller JPEG at quality 80.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (java.io.IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (java.io.IOException e) {
					e.printStackTrace();
				}
			}
			// Frees the decoded bitmap whether or not the write succeeded.
			bitmap.recycle();
		}
	}

	@SuppressLint("SdCardPath")
	private void addPhotoView(Intent intent, LinearLayout photoLayout) {
		String imagePath;
		// Thumbnails are decoded down to the size of R.dimen.photo_size, so large photos are not
		// loaded in full into memory.
		int imageSize = (int) getResources().getDimension(R.dimen.photo_size);
		// A non-null intent means a gallery pick whose Uri must be resolved to a path; a null
		// intent means a camera shot saved to photoFile.
		if (intent != null) {
			activity.getContentResolver();
			Uri originalUri = intent.getData();
			imagePath = ImageUtil.getPath(activity, originalUri);
		} else {
			Uri uri = Uri.fromFile(photoFile);
			imagePath = uri.getPath();
		}
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		options.inSampleSize = ImageUtil.calculateInSampleSize(options, imageSize, imageSize);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		// For camera photos, processBase64 runs on its own thread, off the UI thread.
		if (intent == null) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					processBase64(imagePath);
				}
			}).start();
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				imageSize, imageSize, 1);
		lp.setMargins(0, 0,
				(int) (getResources().getDimension(R.dimen.edit_padding_left)),
				0);

		ImageView imageView = new ImageView(activity);
		// The path stored as the tag lets the click handler remove the matching entry from the
		// path set.
		imageView.setTag(imagePath);
		imageView.setLayoutParams(lp);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removing a thumbnail brings the add button back once the row holds fewer than
				// five children.
				photoLayout.removeView(v);
				if (photoLayout.getId() == R.id.check_photo_layout) {
					checkPhotoPaths.remove(v.getTag());
					if (photoLayout.getChildCount() < 5) {
						addPhotoIv.setVisibility(View.VISIBLE);
					}
				} else {
					mPhotoPaths.remove(v.getTag());
					if (photoLayout.getChildCount() < 5) {
						checkAddPhotoIv.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		imageView.setImageBitmap(bitmap);
		photoLayout.addView(imageView);
		// Which path set and which add button are updated is decided by the id of the target
		// layout: the check row goes with addPhotoIv and checkPhotoPaths, the other row with
		// checkAddPhotoIv and mPhotoPaths.
		if (photoLayout.getId() == R.id.check_photo_layout) {
			checkPhotoPaths.add(imagePath);
			// Once the row holds five or more children its add button is hidden.
			if (photoLayout.getChildCount() >= 5) {
				addPhotoIv.setVisibility(View.GONE);
			}
		} else {
			mPhotoPaths.add(imagePath);
			if (photoLayout.getChildCount() >= 5) {
				checkAddPhotoIv.setVisibility(View.GONE);
			}
		}
	}

	private void submitRepairFeedback(RepairFeedbackInfo feedbackInfo) {
		// Attaches whatever URL maps the upload callbacks have filled; they stay empty when no
		// photos were added.
		feedbackInfo.setMalfunctionPhoto(malfunctionPhotoUrls);
		feedbackInfo.setCheckPhoto(checkPhotoUrls);
		requestParams = new HashMap<String, Object>();
		requestParams.put("method", "commitFeedback4Repair");
		requestParams.put("service", "com.jd.las.im.appserver.service.app.FeedbackService");
		requestParams.put("t", feedbackInfo);
		// The reply is parsed as BusinessBean and returned to onSuccessCallBack under submitTag.
		RequestBean bean = new RequestBean(BusinessBean.class);
		bean.setBodyMap(requestParams);
		bean.setTag(submitTag);
		bean.setCallBack(this);
		TypeReference<BusinessBean> typeReference = new TypeReference<BusinessBean>() {
		};
		bean.setTypeReference(typeReference);
		RequestSender.send(bean, activity);
	}

	private void checkAndSubmit() {
		if (selectedServiceIndexes.isEmpty()) {
			Toast.makeText(activity, "请选择服务项目", Toast.LENGTH_LONG).show();
			return;
		}
		// Joins the codes in the order the services were picked: indexes "2" then "0" give
		// codes[2] + "," + codes[0] + ",", and the trailing comma is cut below.
		String selectedServiceCodes = "";
		for (String selectedServiceIndex : selectedServiceIndexes) {
			selectedServiceCodes += serviceProjectCodes[Integer
					.valueOf(selectedServiceIndex)]
					+ ",";
		}
		if (selectedServiceCodes != null && !selectedServiceCodes.equals("")) {
			selectedServiceCodes = selectedServiceCodes.substring(0,
					selectedServiceCodes.length() - 1);
		}
		// The object is stored in the field before the checks that follow, so it is replaced by
		// every submit attempt, including ones that fail validation.
		feedbackInfo = new RepairFeedbackInfo();
		
		// The engineer state is "25" when a return-or-exchange service is selected and "30"
		// otherwise.
		feedbackInfo.setEngineerState(isBarterService() ? "25" :"30");

		feedbackInfo.setImOrderId(imOrderId);
		feedbackInfo.setServiceFiledIds(selectedServiceCodes);
		// Checks run in a fixed order (service, reason, measure, result), and the first one that
		// fails shows a toast and stops the submit.
		if (reasonId == null || "".equals(reasonId)) {
			Toast.makeText(activity, "请选择故障原因", Toast.LENGTH_LONG).show();
			return;
		}
		feedbackInfo.setReasonId(reasonId);
		if (repairMeasureId == null || "".equals(repairMeasureId)) {
			Toast.makeText(activity, "请选择维修措施", Toast.LENGTH_LONG).show();
			return;
		}
		feedbackInfo.setRepairMeasureId(repairMeasureId);
		if (resultId == null || "".equals(resultId)) {
			Toast.makeText(activity, "请选择处理结果", Toast.LENGTH_LONG).show();
			return;
		}
		feedbackInfo.setResultId(resultId);
		String firstScan = firstScanEdit.getText().toString();
		// Barcodes and the remark are set only when not empty, so empty fields are never sent as
		// empty strings.
		if (firstScan != null && !"".equals(firstScan)) {
			feedbackInfo.setBarcode(firstScan);
		}
		String secondScan = secondScanEdit.getText().toString();
		if (secondScan != null && !"".equals(secondScan)) {
			feedbackInfo.setOutSideBarcode(secondScan);
		}
		// Two non-empty, equal indoor and outdoor barcodes are rejected before anything is
		// uploaded.
		if (!TextUtils.isEmpty(firstScan) && !TextUtils.isEmpty(secondScan) && firstScan.equals(secondScan)) {
			Toast.makeText(activity, "空调不允许内外机条码一致", Toast.LENGTH_LONG).show();
			return;
		}
		String otherScan = otherScanEdit.getText().toString();
		if (otherScan != null && !"".equals(otherScan)) {
			feedbackInfo.setOtherBarcode(otherScan);
		}
		String remark = remarkEdit.getText().toString();
		if (remark != null && !"".equals(remark)) {
			feedbackInfo.setRemark(remark);
		}
		// Starts the upload chain: check photos first, then malfunction photos, then the submit,
		// with each later step triggered from onSuccessCallBack; with no photos the feedback is
		// sent at once.
		if (!checkPhotoPaths.isEmpty()) {
			uploadCheckPhotos();
		}else if (!mPhotoPaths.isEmpty()) {
			uploadMalfunctionPhotos();
		}else {
			submitRepairFeedback(feedbackInfo);
		}
		
	}

	public void redirectToLogin() {
		// Loads each label array with its code array; both arrays of a pair are read at the same
		// index, so they must match in length and order.
		serviceProjectNames = getResources().getStringArray(
				R.array.service_project);
		serviceProjectCodes = getResources().getStringArray(
				R.array.service_project_code);
		backBarterResults = getResources().getStringArray(
				R.array.back_barter_result);
		backBarterResultCodes = getResources().getStringArray(
				R.array.back_barter_result_code);
		malfunctionReasons = getResources().getStringArray(
				R.array.malfunction_reson);
		malfunctionReasonCodes = getResources().getStringArray(
				R.array.malfunction_reson_code);
		maintainMeasures = getResources().getStringArray(
				R.array.maintain_measures);
		maintainMeasureCodes = getResources().getStringArray(
				R.array.maintain_measures_code);
		otherResults = getResources().getStringArray(
				R.array.other_results);
		otherResultCodes = getResources().getStringArray(
				R.array.other_results_code);
		// Must be sized after serviceProjectNames is loaded, since the service dialog indexes both
		// arrays with the same position.
		serviceProjectChecked = new boolean[serviceProjectNames.length];
		// Needs an "order" parcelable in the arguments and view fields already bound, because the
		// layouts below are shown or hidden here.
		orderInfo = getArguments().getParcelable("order");
		imOrderId = orderInfo.getImOrderId();
		// Product category "1" shows the air-conditioning barcode section; any other value shows
		// the other section.
		if ("1".equals(orderInfo.getProductcategory())) {
			productType = 1;
		} else {
			productType = 0;
		}
		switch (productType) {
		case 1:
			airConditioningLayout.setVisibility(View.VISIBLE);
			otherLayout.setVisibility(View.GONE);
			break;

		default:
			otherLayout.setVisibility(View.VISIBLE);
			airConditioningLayout.setVisibility(View.GONE);
			break;
		}
	}

	public void setListeners() {
		// All clicks go to this fragment's onClick, which dispatches on the view id.
		serviceProjectTv.setOnClickListener(this);
		backBarterResultTv.setOnClickListener(this);
		malfunctionTv.setOnClickListener(this);
		maintainMeasureTv.setOnClickListener(this);
		firstScanTv.setOnClickListener(this);
		secondScanTv.setOnClickListener(this);
		otherScanTv.setOnClickListener(this);
		addPhotoIv.setOnClickListener(this);
		checkAddPhotoIv.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}

	public void showAccountErrorDialog() {
		// Binds every view field from rootView, which onCreateView must already have inflated.
		serviceProjectTv = (TextView) rootView
				.findViewById(R.id.choose_service_project_tv);
		backBarterResultTv = (TextView) rootView
				.findViewById(R.id.choose_back_barter_result_tv);
		malfunctionTv = (TextView) rootView
				.findViewById(R.id.choose_malfunction_tv);
		maintainMeasureTv = (TextView) rootView
				.findViewById(R.id.choose_maintain_measure_tv);
		choseServiceLayout = (LinearLayout) rootView
				.findViewById(R.id.choose_service_layout);
		firstScanTv = (TextView) rootView.findViewById(R.id.first_scan_tv);
		otherScanTv= (TextView) rootView.findViewById(R.id.other_scan_tv);
		otherResultBackTv = (TextView) rootView
				.findViewById(R.id.other_result_back_tv);
		firstScanEdit = (EditText) rootView.findViewById(R.id.first_scan_edit);
		otherScanEdit = (EditText) rootView.findViewById(R.id.other_scan_edit);
		secondScanTv = (TextView) rootView.findViewById(R.id.second_scan_tv);
		addPhotoIv = (ImageView) rootView.findViewById(R.id.add_photo_iv);
		checkAddPhotoIv = (ImageView) rootView.findViewById(R.id.check_add_photo_iv);
		secondScanEdit = (EditText) rootView.findViewById(R.id.second_scan_edit);
		remarkEdit = (EditText) rootView.findViewById(R.id.remark_edit);
		checkPhotoLayout = (LinearLayout) rootView.findViewById(R.id.check_photo_layout);
		mPhotoLayout = (LinearLayout) rootView.findViewById(R.id.m_photo_layout);
		airConditioningLayout = (LinearLayout) rootView.findViewById(R.id.air_conditioning_layout);
		otherLayout = (LinearLayout) rootView.findViewById(R.id.other_layout);
		submitBtn = (Button) rootView.findViewById(R.id.submit_btn);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: views are bound before the method that toggles layouts runs, and both run
		// before the listeners are attached.
		showAccountErrorDialog();
		redirectToLogin();
		setListeners();
		// The camera may return to a recreated fragment: its file and target layout are saved.
		if (savedInstanceState != null) {
			String savedPhotoPath = savedInstanceState.getString("photoFile");
			if (savedPhotoPath != null) {
				photoFile = new File(savedPhotoPath);
			}
			// Restores the target row by comparing against the row fields bound just above;
			// without saved state, currentPhotoLayout stays unset until an add button is pressed.
			currentPhotoLayout = savedInstanceState.getBoolean("photoInMLayout") ? mPhotoLayout : checkPhotoLayout;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getAbsolutePath());
		}
		// Stores the target row as a boolean, since a view cannot go into a Bundle.
		outState.putBoolean("photoInMLayout", currentPhotoLayout == mPhotoLayout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case REQUEST_CODE_4:
			// The camera result is checked by result code, as its intent may be null when
			// EXTRA_OUTPUT is used.
			if (resultCode == Activity.RESULT_OK) {
				addPhotoView(intent, currentPhotoLayout);
			}
			break;
		case REQUEST_CODE_5:
			// The gallery case checks only that an intent came back, since the image Uri is read
			// from it.
			if (intent != null) {
				addPhotoView(intent, currentPhotoLayout);
			}
			break;
		case REQUEST_CODE_1:
			// The scanner signals success with result code 1 and returns the text in the
			// "scanResult" extra.
			if (resultCode == 1) {
				String content = intent.getStringExtra("scanResult");
				firstScanEdit.setText(content);
			}
			break;
		case REQUEST_CODE_2:
			if (resultCode == 1) {
				String content = intent.getStringExtra("scanResult");
				secondScanEdit.setText(content);
			}
			break;
		case REQUEST_CODE_3:
			if (resultCode == 1) {
				String content = intent.getStringExtra("scanResult");
				otherScanEdit.setText(content);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.submit_btn:
			// Tracks a custom stats event for every submit tap, even if validation then stops the
			// submit.
			if (activity != null) {
				StatService.trackCustomKVEvent(activity,
						"install_appintment_feedback", null);
			} 
			checkAndSubmit();
			break;
		case R.id.first_scan_tv:
			intent = new Intent(activity, CaptureActivity.class);
			startActivityForResult(intent, REQUEST_CODE_1);
			break;
		case R.id.second_scan_tv:
			intent = new Intent(activity, CaptureActivity.class);
			startActivityForResult(intent, REQUEST_CODE_2);
			break;
		case R.id.other_scan_tv:
			intent = new Intent(activity, CaptureActivity.class);
			startActivityForResult(intent, REQUEST_CODE_3);
			break;
		case R.id.choose_service_project_tv:
			showServiceProjectDialog();
			break;
		case R.id.choose_back_barter_result_tv:
			showBarterResultDialog();
			break;
		case R.id.choose_malfunction_tv:
			showMalfunctionDialog();
			break;
		case R.id.choose_maintain_measure_tv:
			showMaintainMeasureDialog();
			break;
		case R.id.add_photo_iv:
			// Picks the target row before the dialog opens, so the result lands in the row whose
			// button was tapped.
			currentPhotoLayout = checkPhotoLayout;
			showPhotoChoiceDialog();
			break;
		case R.id.check_add_photo_iv:
			currentPhotoLayout = mPhotoLayout;
			showPhotoChoiceDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without attaching it; view lookups wait until onActivityCreated.
		rootView = inflater
				.inflate(
						R.layout.install_repair_result_aftermarket_complete_layout,
						container, false);
		return rootView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		// Tags are matched by suffix; after the check upload the chain goes on to the malfunction
		// photos if any, otherwise it submits.
		if (tag.endsWith(checkUploadTag)) {
			// The check upload result is stored in malfunctionPhotoUrls here, and the malfunction
			// upload result in checkPhotoUrls below; submitRepairFeedback then sends each map
			// under its own field.
			malfunctionPhotoUrls = ((BusinessUploadImageBean) result)
					.getUriResult();
			if (!mPhotoPaths.isEmpty()) {
				uploadMalfunctionPhotos();
			}else if (feedbackInfo != null) {
				submitRepairFeedback(feedbackInfo);
			}
		}else if (tag.endsWith(mUploadTag)) {
			checkPhotoUrls = ((BusinessUploadImageBean) result).getUriResult();
			if (feedbackInfo != null) {
				submitRepairFeedback(feedbackInfo);
			}
		}else if (tag.endsWith(submitTag)) {
			Toast.makeText(activity, "反馈完成！", Toast.LENGTH_LONG).show();
			// Hands the refresh result code back to the calling activity before closing it.
			activity.setResult(FeedbackFragment.refreshResultCode);
			activity.finish();
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		
	}
}
