/*
 * Runs the screen for writing a shop-visit summary: two text fields plus a photo grid backed by
 * the shared static list Bimp.selectedImages. onCreate inflates the layout, reads the intent
 * extras, then wires listeners; for a completed visit it fetches the saved summary and fills the
 * fields and grid from it. Sending compresses every selected image, uploads each with its own
 * request, collects the returned URLs in onSuccessCallBack, and submits the summary once the URL
 * count equals the number of compressed paths. Every network reply arrives in onSuccessCallBack
 * and is routed by the suffix of its tag. onDestroy clears the shared image list, the temp folders
 * and the PublicWay registry.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MessageServiceResponse;
import com.jd.mrd.jdhelp.site.bean.SubmitSummaryInfo;
import com.jd.mrd.jdhelp.site.bean.SummaryInfo;
import com.jd.mrd.jdhelp.site.bean.UploadImageBean;
import com.jd.mrd.jdhelp.site.myshop.adapter.ImageGridAdapter;
import com.jd.mrd.jdhelp.site.myshop.util.Bimp;
import com.jd.mrd.jdhelp.site.myshop.util.FileUtils;
import com.jd.mrd.jdhelp.site.myshop.util.ImageItem;
import com.jd.mrd.jdhelp.site.myshop.util.PopupWindows;
import com.jd.mrd.jdhelp.site.myshop.util.PublicWay;
import com.jd.mrd.jdhelp.site.myshop.util.Res;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopSummaryActivity extends BaseActivity implements IHttpUploadAndDownloadCallBack {

	private GridView imageGridView;
	private ImageGridAdapter gridAdapter;
	private LinearLayout titleBackLayout;
	/**
	 * Decoded again on every onCreate, before the grid adapter is built in initIntentData.
	 */
	public static Bitmap addPhotoIcon;

	private EditText goodPointsEdit;
	private EditText shortcomingsEdit;
	private Button sendButton;
	private View rootView;
	private String signedId;
	private String shopNo;
	private String state;
	private String planStatus;

	private String tag = getClass().getSimpleName();

	private PopupWindows popupWindows = null;// 拍照
	private String cameraImagePath = "";
	/**
	 * Image paths returned by the saved-summary request, copied into Bimp.selectedImages as grid
	 * items.
	 */
	private List<String> summaryImagePaths = new ArrayList<String>();
	/**
	 * Compressed paths from the latest send; its size is the number of uploads that must succeed
	 * before the summary is submitted.
	 */
	private List<String> imagePathsToUpload = new ArrayList<String>();
	private List<String> uploadedUrls = new ArrayList<String>();// 上传成功的照片地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Res.init(this);
		addPhotoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.chosephoto_up_button);
		// Clearing first leaves this activity as the only entry in the registry.
		PublicWay.activities.clear();
		PublicWay.activities.add(new SoftReference(this));
		rootView = getLayoutInflater().inflate(R.layout.activity_shopsummary, null);
		setContentView(rootView);
		// Order matters: initIntentData uses the views found here, and setListener calls equals on
		// planStatus, which initIntentData sets.
		initViews();
		initIntentData();
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
	}

	@Override
	public void initData(Bundle bundle) {
	}

	public void initViews() {
		setBarTitel("巡店总结");
		imageGridView = (GridView) findViewById(R.id.gv_shopvisit_summary_imgs);
		imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		titleBackLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
		goodPointsEdit = (EditText) findViewById(R.id.et_goodpoints);
		shortcomingsEdit = (EditText) findViewById(R.id.et_shortcomings);
		sendButton = (Button) findViewById(R.id.btn_send);
	}

	/**
	 * 获取从页面传入的数据
	 */
	public void initIntentData() {

		PublicWay.activityClass = ShopSummaryActivity.class;
		state = getIntent().getStringExtra("state");
		shopNo = getIntent().getStringExtra("shopNo");
		// 接收signedId
		signedId = getIntent().getStringExtra("signedId");
		// 接收巡店状态
		planStatus = getIntent().getStringExtra("planStatus");

		// The saved summary is requested only for a completed state; the reply comes back under a
		// tag ending in getSummaryByShopNoAndMonth.
		if (state.equals("已完成")) {
			SiteSendRequestControl.getSummaryByShopNoAndMonth(this, this, shopNo, null);
			goodPointsEdit.clearFocus();
			shortcomingsEdit.clearFocus();
		}
		gridAdapter = new ImageGridAdapter(this, planStatus);
		imageGridView.setAdapter(gridAdapter);

	}

	@Override
	public void setListener() {
		// A completed plan is read-only: the button is grey with no listener, the fields can't
		// take focus, and back just closes. Otherwise send is active and the title back button
		// asks through an exit dialog.
		if (planStatus.equals("已完成")) {
			sendButton.setBackgroundColor(Color.parseColor("#aeaeae"));
			sendButton.setOnClickListener(null);
			goodPointsEdit.setFocusable(false);
			shortcomingsEdit.setFocusable(false);
			setBackBtn();
		} else {
			sendButton.setOnClickListener(this);
			titleBackLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					PublicWay.showExitDialog(ShopSummaryActivity.this);
				}
			});
		}

		imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点击“添加图片”弹出拍照窗口，点击图片查看图片
				if (position == Bimp.selectedImages.size()) {
					popupWindows = new PopupWindows(ShopSummaryActivity.this, rootView);
				} else {
					Intent intent = new Intent(ShopSummaryActivity.this, ImageGalleryActivity.class);
					intent.putExtra("position", "1");
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// These ids come from the popup, which exists only after the add cell was tapped.
		if (R.id.pop_parent == v.getId()) {
			popupWindows.dismiss();
		} else if (R.id.btn_popupwindows_camera == v.getId()) {
			// The path is kept so that onActivityResult with request code 1 can add the taken
			// photo to the grid.
			cameraImagePath = PublicWay.takePhoto(this);
			popupWindows.dismiss();
		} else if (R.id.btn_popupwindows_Photo == v.getId()) {
			startActivity(new Intent(this, AlbumActivity.class));
			overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			popupWindows.dismiss();
		} else if (R.id.btn_popupwindows_cancel == v.getId()) {
			popupWindows.dismiss();
		} else if (R.id.lv_bar_titel_back == v.getId()) {
		} else if (R.id.btn_send == v.getId()) {
			if (TextUtils.isEmpty(goodPointsEdit.getText().toString())) {
				toast("请输入亮点！", Toast.LENGTH_SHORT);
				return;
			}
			if (TextUtils.isEmpty(shortcomingsEdit.getText().toString())) {
				toast("请输入不足！", Toast.LENGTH_SHORT);
				return;
			}
			// Failed compressions are skipped without notice: if 1 of 3 fails, 2 files are
			// uploaded and submission waits for 2 URLs.
			imagePathsToUpload.clear();
			if (Bimp.selectedImages.size() > 0) {
				for (int i = 0; i < Bimp.selectedImages.size(); i++) {
					String imageCompressPath = FileUtils.compressImage(Bimp.selectedImages.get(i).getUploadImagePath());
					if (!TextUtils.isEmpty(imageCompressPath)) {
						imagePathsToUpload.add(imageCompressPath);
					}
				}
				if (imagePathsToUpload.isEmpty()) {
					Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
					return;
				}
				NetworkConstant.getDialog().showDialog(this);
				uploadImages(imagePathsToUpload);
			} else {
				// A summary with no images is never sent.
				Toast.makeText(ShopSummaryActivity.this, "请先添加图片", Toast.LENGTH_SHORT).show();
			}

		}
	}
	
	public void uploadImages(List<String> uploadImages){
		// Reset so the count in onSuccessCallBack starts at zero; the requests run independently,
		// so URLs are stored in the order the replies arrive.
		uploadedUrls.clear();
		for (int i = 0; i < uploadImages.size(); i++) {
			SiteSendRequestControl.uploadImage(this, this, uploadImages.get(i));
		}
	}

	@Override
	protected void onRestart() {
		// The album and gallery screens may change Bimp.selectedImages, so the grid is redrawn on
		// return.
		gridAdapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		super.onSuccessCallBack(data, tag);
		JDLog.debug(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
		if (tag.endsWith("getSummaryByShopNoAndMonth")) {
			// The shared list is emptied first so the grid shows only the images of the saved
			// summary.
			Bimp.selectedImages.clear();
			SummaryInfo sum = (SummaryInfo) data;
			if (sum != null) {
				goodPointsEdit.setText(sum.getHighlights());
				shortcomingsEdit.setText(sum.getInsufficient());
				summaryImagePaths.clear();
				summaryImagePaths.addAll(sum.getSummaryImages());
				ImageItem imageItem;
				for (int i = 0; i < summaryImagePaths.size(); i++) {
					imageItem = new ImageItem();
					imageItem.setImagePath(summaryImagePaths.get(i));
					Bimp.selectedImages.add(imageItem);
				}
				gridAdapter.notifyDataSetChanged();
			}
		} else if (tag.endsWith("summary")) {
			MessageServiceResponse messageService = (MessageServiceResponse) data;
			// Only status code 0 counts as success and closes the screen; any other code leaves it
			// open with no message.
			if (messageService != null && messageService.getStatusCode() == 0) {
				toast("提交成功！", Toast.LENGTH_SHORT);
				finish();
			}
		} else if(tag.endsWith("upload_image")){
			UploadImageBean imageBean = (UploadImageBean) data;
			Map<String, Object> m = imageBean.getData();
			// Boolean.parseBoolean is false for null or anything but "true" in any case. A failed
			// upload adds no URL, so for that send the count never reaches the target and the
			// summary is not submitted.
			boolean res = Boolean.parseBoolean((String) m.get("result"));
			if (res) {
				uploadedUrls.add((String) m.get("imageUrl"));
				// 所有图片上传完成后提交总结
				if(uploadedUrls.size() == imagePathsToUpload.size()){
					// signedId from the intent identifies the summary record as its dbid.
					SubmitSummaryInfo submitSummaryInfo = new SubmitSummaryInfo();
					 submitSummaryInfo.setDbid(signedId);
					 submitSummaryInfo.setHighlights(goodPointsEdit.getText().toString());
					 submitSummaryInfo.setInsufficient(shortcomingsEdit.getText().toString());
					 submitSummaryInfo.setSummaryImages(uploadedUrls);
					 SiteSendRequestControl.submitSummary(this, this, submitSummaryInfo);
				}
			} else {
				Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
			}
		} else {
			// Replies whose tag matches none of the known suffixes are reported as a failed
			// request.
			toast("请求失败！", Toast.LENGTH_LONG);
		}

	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		switch (arg0) {
		case 1:
			// Request code 1 carries the camera result; the photo is added only if capture
			// succeeded and fewer than 9 images are already selected.
			if (Bimp.selectedImages.size() < 9 && arg1 == RESULT_OK) {
				ImageItem imageItem = new ImageItem();
				imageItem.setImagePath(cameraImagePath);
				Bimp.selectedImages.add(imageItem);
				gridAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation through the exit dialog on an open plan, and closes at once
		// on a completed one.
		if (keyCode == KeyEvent.KEYCODE_BACK && !planStatus.equals("已完成")) {
			PublicWay.showExitDialog(this);

		} else if (keyCode == KeyEvent.KEYCODE_BACK && planStatus.equals("已完成")) {
			finish();
		}
		// Only back is consumed here; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoading(long bytesWritten, long totalSize, boolean isDownload) {
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the shared list and the photo, cache and compressed-image folders makes the
		// next visit start with an empty grid.
		Bimp.selectedImages.clear();	
		FileUtils.clearPhotoDir();
		FileUtils.clearSdCache();
		FileUtils.clearDir(FileUtils.compressDir);
		PublicWay.activityClass = null;
		PublicWay.activities.clear();
	}

}
