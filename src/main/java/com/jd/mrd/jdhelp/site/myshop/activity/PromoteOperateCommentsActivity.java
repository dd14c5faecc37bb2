/*
 * Lets the user attach photos to a shop's promotion record and submit them, or view the photos
 * already stored once the record is complete. initData reads the shop number, status, plan status
 * and signed id from the launching intent, requests the shop owner's details and, when status is
 * "已完成", also requests the stored image URLs, which replace the shared Bimp.selectedImages list.
 * The grid's click handler treats the position just past the last image as the add slot; photos
 * then come from the camera (onActivityResult) or the album screen. Sending compresses each
 * selected image and uploads each one. onSuccessCallBack collects the returned URLs and submits
 * the promotion once their count equals the count of compressed paths. onDestroy clears the shared
 * state in Bimp and PublicWay.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MasterInformation;
import com.jd.mrd.jdhelp.site.bean.MasterResponse;
import com.jd.mrd.jdhelp.site.bean.MessageServiceResponse;
import com.jd.mrd.jdhelp.site.bean.PromotionEvaluationInfo;
import com.jd.mrd.jdhelp.site.bean.PromotionInfo;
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

/**
 * @ClassName: PromoteOperateCommentsActivity
 * @Description: 推广运营评价
 */
public class PromoteOperateCommentsActivity extends BaseActivity implements IHttpUploadAndDownloadCallBack {
	private String logTag = this.getClass().getSimpleName();
	private GridView promoteImagesGrid;
	private LinearLayout titleBackLayout;
	private TextView shopNameView;
	private TextView ownerNameView;
	private TextView ownerPhoneView;
	private ImageView userPicView;
	private Button sendButton;

	/**
	 * Assigned only when the grid's add slot is tapped; the popup button branches in onClick
	 * dismiss it.
	 */
	private PopupWindow popupWindow = null;
	/**
	 * Set by PublicWay.takePhoto when the camera button is pressed, and read under request code 1
	 * in onActivityResult to add the new photo.
	 */
	private String cameraImagePath = "";// 相机拍照地址
	private ImageGridAdapter imageGridAdapter;// 自定义的adapter

	/**
	 * Filled from the getPromotionByShopNoAndMonth response, then copied into Bimp.selectedImages
	 * as ImageItem entries.
	 */
	private List<String> promotionImagePaths = new ArrayList<String>();// 推广运营图片的地址
	/**
	 * Non-empty compressed paths for the current send; its size is the number of upload results
	 * needed before submitting.
	 */
	private List<String> selectedImagePaths = new ArrayList<String>();
	/**
	 * One URL is appended per successful upload callback.
	 */
	private List<String> uploadedImageUrls = new ArrayList<String>(); // 上传图片的url集合

	private String shopNo;// 店铺编号
	/**
	 * Compared with "已完成" in initData to decide whether stored images are fetched, so the intent
	 * must supply "state".
	 */
	private String status;// 全部状态
	/**
	 * Must be supplied by the intent: setListener and onKeyDown call equals on it, and it is also
	 * passed to the grid adapter.
	 */
	private String planStatus;// 计划状态
	/**
	 * Sent as the dbid of the submitted PromotionEvaluationInfo.
	 */
	private String signedId;// 签到序号
	/**
	 * Kept so the add-image popup can be anchored to this screen's root view.
	 */
	private View contentView;// 每个Activity的layout布局

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Res.init(this);
        // Resets PublicWay.activities so it holds only this activity, wrapped in a SoftReference
        // so the list does not keep it alive.
        PublicWay.activities.clear();
        PublicWay.activities.add(new SoftReference(this));

        contentView = getLayoutInflater().inflate(
                R.layout.activity_promote_operate_comments, null);
        setContentView(contentView);
		// Order matters: initData uses promoteImagesGrid from initView, and setListener uses the
		// views and planStatus set by the first two calls.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initView(Bundle savedInstanceState) {
		setBarTitel("推广运营评价");
        promoteImagesGrid = (GridView) findViewById(R.id.gv_promoteimgs);// 推广运营上传图片
        // A transparent selector removes the default highlight drawn on a tapped grid cell.
        promoteImagesGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		titleBackLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
		shopNameView = (TextView) findViewById(R.id.shop_name);// 店铺名称
		ownerNameView = (TextView) findViewById(R.id.tv_owner_name);// 店主姓名
		ownerPhoneView = (TextView) findViewById(R.id.tv_owner_phonenumber);// 店主电话
		sendButton = (Button) findViewById(R.id.btn_send);// 发送
		userPicView = (ImageView) findViewById(R.id.iv_me_user_pic);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Cleared again in onDestroy, so it is set only while this screen exists.
		PublicWay.activityClass = PromoteOperateCommentsActivity.class;
		Intent intent = getIntent();
		status = intent.getStringExtra("state");
		shopNo = intent.getStringExtra("shopNo");
		signedId = intent.getStringExtra("signedId");
		planStatus = intent.getStringExtra("planStatus");

		// 发送获取店主信息请求
		SiteSendRequestControl.getShopMaster(this, this, shopNo);
		// 如果是已完成的则请求图片地址，否则直接显示上次添加的图片
		if (status.equals("已完成")) {
			// 发送请求
			SiteSendRequestControl.getPromotionByShopNoAndMonth(this, this, shopNo, null);
		}

		// Built after the requests are sent; the stored images arrive later and trigger
		// notifyDataSetChanged in the callback.
		imageGridAdapter = new ImageGridAdapter(this, planStatus);
		imageGridAdapter.notifyDataSetChanged();
		promoteImagesGrid.setAdapter(imageGridAdapter);
	}

	@Override
	public void setListener() {
		// 根据计划的状态来判断 发送 与 返回 按钮是否可响应事件
		if (planStatus.equals("已完成")) {
			// For a completed plan, the send button is greyed out with no click listener.
			// Otherwise the title back area asks for confirmation through the exit dialog.
			sendButton.setBackgroundColor(Color.parseColor("#aeaeae"));
			sendButton.setOnClickListener(null);
			setBackBtn();
		} else {
			sendButton.setOnClickListener(this);
			titleBackLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PublicWay.showExitDialog(PromoteOperateCommentsActivity.this);
				}
			});
		}

		promoteImagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// With 3 images at positions 0–2, tapping position 3 opens the add popup. Tapping
				// positions 0–2 opens the gallery at that index.
				if (position == Bimp.selectedImages.size()) {
					popupWindow = new PopupWindows(PromoteOperateCommentsActivity.this, contentView);
				} else {
					Intent intent = new Intent(PromoteOperateCommentsActivity.this, ImageGalleryActivity.class);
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
		// Each popup branch dereferences popupWindow, which is set only after the add slot has
		// been tapped.
		if (R.id.pop_parent == v.getId()) {
			// 窗口PopWindow消失
			popupWindow.dismiss();
		} else if (R.id.btn_popupwindows_camera == v.getId()) {
			// 拍照
			cameraImagePath = PublicWay.takePhoto(PromoteOperateCommentsActivity.this);
			// 窗口PopWindow消失
			popupWindow.dismiss();
		} else if (R.id.btn_popupwindows_Photo == v.getId()) {
			// 图库
			Intent intent = new Intent(PromoteOperateCommentsActivity.this, AlbumActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			// 窗口PopWindow消失
			popupWindow.dismiss();
		} else if (R.id.btn_popupwindows_cancel == v.getId()) {
			// 窗口PopWindow消失
			popupWindow.dismiss();
		} else if (R.id.lv_bar_titel_back == v.getId()) {
            // 返回
        } else if (R.id.btn_send == v.getId()) {
            // 提交
            selectedImagePaths.clear();
            // With nothing selected, no network request or dialog is started.
            if (Bimp.selectedImages.size() <= 0) {
                Toast.makeText(this, "请先添加图片", Toast.LENGTH_SHORT).show();
            } else {
                // 循环对每个图片进行压缩处理
                for (int i = 0; i < Bimp.selectedImages.size(); i++) {
                    // Images whose compression returns an empty path are skipped. For example, 3
                    // selected images with one failing give 2 paths, and so 2 uploads.
                    String path = FileUtils.compressImage(Bimp.selectedImages.get(i).getUploadImagePath());
                    if (!TextUtils.isEmpty(path)) {
                        selectedImagePaths.add(path);
                    }
                }
                // When every compression fails, no loading dialog is shown and nothing is
                // uploaded.
                if (selectedImagePaths.isEmpty()) {
                    Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
                    return;
                }
                // 加载Loading对话框.
                NetworkConstant.getDialog().showDialog(this);
                // 循环上传图片
                uploadImages(selectedImagePaths);
            }
        }
    }

	/**
	 * 上传图片
	 *
	 * @param data
	 */
	public void uploadImages(List<String> data) {
		// Cleared first so that the count checked in onSuccessCallBack starts at zero for this
		// batch. All uploads are issued at once, and each result comes back with a tag ending in
		// "upload_image".
		uploadedImageUrls.clear();
		for (int i = 0; i < data.size(); i++) {
			SiteSendRequestControl.uploadImage(this, this, data.get(i));
		}
	}

	@Override
	protected void onRestart() {
		// Refreshes the grid so it reflects Bimp.selectedImages when this screen comes back from
		// another one.
		imageGridAdapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Request code 1 is the camera. With 9 images already selected, the new photo is not
			// added, and an empty cameraImagePath adds nothing.
			if (Bimp.selectedImages.size() < 9 && resultCode == RESULT_OK) {
				ImageItem takePhoto = new ImageItem();
				if (!TextUtils.isEmpty(cameraImagePath)) {
					takePhoto.setImagePath(cameraImagePath);
					Bimp.selectedImages.add(takePhoto);
					imageGridAdapter.notifyDataSetChanged();
				}
			}
			break;
        default:
            break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key shows the exit dialog for an unfinished plan and closes the screen directly
		// for a finished one.
		if (keyCode == KeyEvent.KEYCODE_BACK && !planStatus.equals("已完成")) {
            PublicWay.showExitDialog(PromoteOperateCommentsActivity.this);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && planStatus.equals("已完成")) {
            finish();
        }
        // Only back is consumed; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 清除图片
		Bimp.selectedImages.clear();
		// 清除指定文件夹下的所有文件
		FileUtils.clearPhotoDir();
		FileUtils.clearSdCache();
		FileUtils.clearDir(FileUtils.compressDir);

		PublicWay.activityClass = null;
		PublicWay.activities.clear();
	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		super.onSuccessCallBack(data, tag);
		JDLog.debug(logTag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());

		// Responses are routed by the suffix of the request tag.
		if (tag.endsWith("getPromotionByShopNoAndMonth")) {// 推广运营图片地址
			// The list is cleared before the null check, so even a null response empties the
			// grid's image list.
			Bimp.selectedImages.clear();
			PromotionInfo mPromotionInfo = (PromotionInfo) data;
			if (mPromotionInfo != null) {
				promotionImagePaths.clear();
				promotionImagePaths.addAll(mPromotionInfo.getPromotionImages());
				for (int index = 0; index < promotionImagePaths.size(); index++) {
					ImageItem takePhoto = new ImageItem();
					takePhoto.setImagePath(promotionImagePaths.get(index));
					Bimp.selectedImages.add(takePhoto);
				}
				imageGridAdapter.notifyDataSetChanged();
			}
		} else if (tag.endsWith("promotion")) {// 推广运营提交
			MessageServiceResponse mScreenshotInfo = (MessageServiceResponse) data;
			// Only status code 0 counts as success; any other response shows nothing and keeps the
			// screen open.
			if (mScreenshotInfo != null && mScreenshotInfo.getStatusCode() == 0) {// 评价信息提交成功
				toast("提交成功！", Toast.LENGTH_SHORT);
				finish();// 结束Activity
			}
		} else if (tag.endsWith("upload_image")) {
			UploadImageBean b = (UploadImageBean) data;

			Map<String, Object> map = b.getData();
			// Boolean.parseBoolean yields true only for "true" in any letter case; anything else
			// is treated as a failed upload.
			boolean result = Boolean.parseBoolean((String) map.get("result"));
			if (!result) {
				Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
				return;
			}

			// URLs are appended in the order the responses arrive. A failed upload returns before
			// this line, so that batch's count stays below the target.
			uploadedImageUrls.add((String) map.get("imageUrl"));
			// 当所有图片上传成功后提交服务器
			if (uploadedImageUrls.size() == selectedImagePaths.size()) {
				// With 2 compressed paths, the second successful upload makes the sizes equal and
				// triggers the submission.
				PromotionEvaluationInfo info = new PromotionEvaluationInfo();
				info.setDbid(signedId);
				info.setPromotionImages(uploadedImageUrls);

				// 发送推广运营信息请求
				SiteSendRequestControl.submitPromotion(this, this, info);
			}
		} else if (tag.endsWith("getShopMaster")) {// 店主信息
			MasterResponse mInfo = (MasterResponse) data;
			if (mInfo != null) {
				MasterInformation info = mInfo.getInfo();
				// Name and phone get fixed label prefixes; the shop name is shown as is.
				ownerNameView.setText("帮主: " + info.getMasterName());// 店主姓名
				ownerPhoneView.setText("电话: " + info.getMasterTel());// 店主电话
				shopNameView.setText(info.getShopName());// 店铺名称
				// A non-empty photo URL is loaded with a placeholder and without SD-card caching;
				// otherwise the default owner icon is set.
				if (!TextUtils.isEmpty(info.getPhoto())) {
					new ConfigurationLoader(PromoteOperateCommentsActivity.this, userPicView).setUrl(info.getPhoto()).setPlaceholderId(R.drawable.def_pic)
							.setCacheSDCard(false).build();
				} else {
					userPicView.setBackgroundResource(R.drawable.masteruser_icon);
				}
			}
		} else {
			// Any tag not matched above shows a failure toast.
			toast("请求失败！", Toast.LENGTH_LONG);
		}
	}

	/**
	 * Upload progress is not shown.
	 */
	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

}
