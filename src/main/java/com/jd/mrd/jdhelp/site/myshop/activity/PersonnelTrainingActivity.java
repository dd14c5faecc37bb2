/*
 * Records a personnel training for a shop: the user picks trainees (roles) and contents in two
 * grids, attaches photos and submits. getTraining supplies the options; when the state extra is
 * the finished value, the saved record is also loaded, and its IDs and image paths are shown. The
 * adapters report ticks through itemHandler into selectedRoleIds and selectedContentIds. On send,
 * each image in the static Bimp.selectedImages list is compressed and uploaded. When the number of
 * returned URLs equals the number of queued files, submitTrain sends the merged IDs. onDestroy
 * empties the static image list and PublicWay state and deletes the temporary directories.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.KeyValResponse;
import com.jd.mrd.jdhelp.site.bean.MessageServiceResponse;
import com.jd.mrd.jdhelp.site.bean.SubmitTrainInfo;
import com.jd.mrd.jdhelp.site.bean.TrainInfo;
import com.jd.mrd.jdhelp.site.bean.TranResponse;
import com.jd.mrd.jdhelp.site.bean.UploadImageBean;
import com.jd.mrd.jdhelp.site.myshop.adapter.ImageGridAdapter;
import com.jd.mrd.jdhelp.site.myshop.adapter.PersonnelTrainingcontentAdapter;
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
 * 人员能力培训
 */
public class PersonnelTrainingActivity extends BaseActivity implements IHttpUploadAndDownloadCallBack{
	private GridView trainingObjectsGrid;
	private GridView trainingContentsGrid;
	/**
	 * Both grids use this adapter class: roles are built with 0 and contents with 1, the same
	 * values itemHandler tells apart in msg.arg1.
	 */
	private PersonnelTrainingcontentAdapter contentsAdapter;
	private PersonnelTrainingcontentAdapter rolesAdapter;
	private String className = getClass().getSimpleName();
	private GridView imagesGrid;
	private ImageGridAdapter imageAdapter;

	private PopupWindow popupWindow = null;
	private LinearLayout titleBackLayout;
	
	/**
	 * Set by takePhoto and read back in onActivityResult after the camera returns.
	 */
	private String cameraImagePath = "";//相机存储路径
	/**
	 * Image paths from the saved record.
	 */
	private List<String> trainImagePaths = new ArrayList<String>();
	/**
	 * Compressed files queued for upload; its size is the target count for uploadedUrls.
	 */
	private List<String> uploadPaths = new ArrayList<String>();
	/**
	 * URLs returned by successful uploads, in reply order.
	 */
	private List<String> uploadedUrls = new ArrayList<String>();
	
	/**
	 * IDs already saved in a finished record; passed to the adapters and merged into the
	 * submission.
	 */
	private List<String> trainRoles = new ArrayList<String>();
	private List<String> trainContents = new ArrayList<String>();
	
	private List<KeyValResponse> roles = new ArrayList<KeyValResponse>();
	private List<KeyValResponse> contents = new ArrayList<KeyValResponse>();
	/**
	 * Ticked IDs; the handler keeps each ID at most once.
	 */
	private List<String> selectedRoleIds = new ArrayList<String>();
	private List<String> selectedContentIds = new ArrayList<String>();
	private String state;//是否为已完成
	private Button sendButton;
	private View rootView;
	private String shopNo;
	private String signedId;
	private String planStatus;
	
	/**
	 * msg.what 100 adds and 101 removes an ID; msg.obj is the index into roles or contents, and
	 * msg.arg1 picks the list (0 for roles, anything else for contents).
	 */
	private Handler itemHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj 下标
			int index = (Integer) msg.obj;
			int key = Integer.valueOf(msg.arg1); 

            switch (msg.what) {
			case 100:// 选中
				if (key == 0) {//角色
					if (!selectedRoleIds.contains(roles.get(index).getId())) {
						selectedRoleIds.add(roles.get(index).getId());
					}

				} else {//内容
					if (!selectedContentIds.contains(contents.get(index).getId())) {
						selectedContentIds.add(contents.get(index).getId());
					}
				}
				break;
			case 101:// 取消选中
				if (key == 0) {//角色
					if (selectedRoleIds.contains(roles.get(index).getId())) {
						selectedRoleIds.remove(roles.get(index).getId());
					}

				} else {//内容
					if (selectedContentIds.contains(contents.get(index).getId())) {
						selectedContentIds.remove(contents.get(index).getId());
					}
				}
				break;

			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Res.init(this);
		// Resets the static activity list so it holds only this screen, by soft reference.
		PublicWay.activities.clear();
		PublicWay.activities.add(new SoftReference<Activity>(this));
		// Inflated by hand and kept because the photo popup is anchored to this root view.
		rootView = getLayoutInflater().inflate(R.layout.activity_personnel_training, null);
		setContentView(rootView);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		this.setBarTitel("人员能力培训");
		trainingObjectsGrid = (GridView) this.findViewById(R.id.gv_trainingobjects);
		trainingContentsGrid = (GridView) this.findViewById(R.id.gv_trainingcontents);
		imagesGrid = (GridView) this.findViewById(R.id.gv_personnel_trainning_imgs);
		//设置触摸不选择任何GridView的子item
		imagesGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
		titleBackLayout = (LinearLayout) this.findViewById(R.id.lv_bar_titel_back);
		sendButton = (Button) this.findViewById(R.id.btn_send);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Static marker cleared again in onDestroy.
		PublicWay.activityClass = PersonnelTrainingActivity.class;
		trainContents.clear();
		trainRoles.clear();
		// The caller must supply the state and planStatus extras, since both are dereferenced with
		// equals: state decides whether saved data is loaded, and planStatus decides whether the
		// screen can be edited.
		state = this.getIntent().getStringExtra("state");
		shopNo = this.getIntent().getStringExtra("shopNo");
		signedId = this.getIntent().getStringExtra("signedId");
		planStatus = this.getIntent().getStringExtra("planStatus");
		SiteSendRequestControl.getTraining(this, this);
		if(state.equals("已完成"))
			SiteSendRequestControl.getTrainByShopNoAndMonth(this, this, shopNo, null);
		contentsAdapter = new PersonnelTrainingcontentAdapter(PersonnelTrainingActivity.this, contents, itemHandler, 1, trainContents);
		rolesAdapter = new PersonnelTrainingcontentAdapter(PersonnelTrainingActivity.this, roles, itemHandler, 0, trainRoles);
		imageAdapter = new ImageGridAdapter(PersonnelTrainingActivity.this,planStatus);
		imageAdapter.notifyDataSetChanged();
		imagesGrid.setAdapter(imageAdapter);
		trainingContentsGrid.setAdapter(contentsAdapter);
		trainingObjectsGrid.setAdapter(rolesAdapter);
	}

	@Override
	public void setListener() {
		// A finished plan greys out send and removes its listener, and back keeps the default
		// handler from setBackBtn.
		if(planStatus.equals("已完成")){
			sendButton.setBackgroundColor(Color.parseColor("#aeaeae"));
			sendButton.setOnClickListener((View.OnClickListener)null);
			this.setBackBtn();
		}else{
			sendButton.setOnClickListener(this);
			titleBackLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PublicWay.showExitDialog(PersonnelTrainingActivity.this);
				}
			});
		}
		imagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// A tap at the index equal to the image count, one past the last image, opens the
				// picker popup; any other index opens the gallery at that image.
				if (position == Bimp.selectedImages.size()) {
					popupWindow = new PopupWindows(PersonnelTrainingActivity.this, rootView);

				} else {
					Intent intent = new Intent(PersonnelTrainingActivity.this, ImageGalleryActivity.class);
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
		 // These IDs are the popup's buttons, so popupWindow is set whenever they fire.
		 if(R.id.pop_parent == v.getId()){
             popupWindow.dismiss();
		}else if(R.id.btn_popupwindows_camera == v.getId()){//拍照
			// The camera result comes back under request code 1 in onActivityResult.
			cameraImagePath = PublicWay.takePhoto(PersonnelTrainingActivity.this);
            popupWindow.dismiss();
		}else if(R.id.btn_popupwindows_Photo == v.getId()){//相册
			 Intent intent = new Intent(PersonnelTrainingActivity.this, AlbumActivity.class);
			 startActivity(intent);
			 overridePendingTransition(R.anim.activity_translate_in,R.anim. activity_translate_out);
             popupWindow.dismiss();
		}else if(R.id.btn_popupwindows_cancel == v.getId()){//取消
			 popupWindow.dismiss();
		}else if(R.id.lv_bar_titel_back == v.getId()){
			 
		}else if (R.id.btn_send == v.getId()) {//发送
			// Passes when either new ticks or saved IDs exist for each group.
			if(selectedRoleIds.size()==0 && this.trainRoles.size()==0){
				toast("请选择培训对象！", 0);
				return;
			}
			if(selectedContentIds.size()==0 && trainContents.size()==0){
				toast("请选择培训内容！", 0);
				return;
			}
             // Images whose compression gives an empty path are skipped; for example, 3 images
             // with one failure queue 2, and submission then waits for 2 URLs.
             uploadPaths.clear();
             if(Bimp.selectedImages.size() > 0){
 				for (int i = 0; i < Bimp.selectedImages.size(); i++) {
 					String compressImagePath = FileUtils.compressImage(Bimp.selectedImages.get(i).getUploadImagePath());
 					if(!TextUtils.isEmpty(compressImagePath)){
 						uploadPaths.add(compressImagePath);
 					}
 				}
 				if (uploadPaths.isEmpty()) {
 					Toast.makeText(PersonnelTrainingActivity.this, "图片上传失败！", Toast.LENGTH_LONG).show();
 					return;
 				}
 				// The loading dialog is shown before the uploads start and is not dismissed in
 				// this class.
 				NetworkConstant.getDialog().showDialog(PersonnelTrainingActivity.this);
 				uploadImages(uploadPaths);
             }else {
				// At least one image is needed to submit.
				Toast.makeText(PersonnelTrainingActivity.this, "请先添加图片", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 上传图片
	 */
	public void uploadImages(List<String> imagePaths) {
		// Sends one request per path without waiting; the replies are counted in
		// onSuccessCallBack.
		uploadedUrls.clear();
		for (int i = 0; i < imagePaths.size(); i++) {
		 	SiteSendRequestControl.uploadImage(this, PersonnelTrainingActivity.this, imagePaths.get(i));
		}

	}

	@Override
	protected void onRestart() {
		// Refreshes the grid so that changes made to Bimp.selectedImages while this screen was
		// stopped appear.
		imageAdapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		JDLog.debug(className, "========onSuccessCallBack==========tag:" + tag
				+ "===data:" + t.toString());
		if (tag.endsWith("getTraining")) {
			TranResponse response = (TranResponse) t;
			if (response != null) {
				roles.clear();
				contents.clear();
				roles.addAll(response.getRoles());
				contents.addAll(response.getContents());
				contentsAdapter.notifyDataSetChanged();
				rolesAdapter.notifyDataSetChanged();
			}
		}else if(tag.endsWith("getTrainByShopNoAndMonth")){
			TrainInfo trainInfo = (TrainInfo) t;
			if(trainInfo != null){
				trainContents.clear();
				trainRoles.clear();
				// Saved IDs arrive as single strings and are split into the lists the adapters
				// already hold.
				trainContents.addAll(PublicWay.splitToList(trainInfo.getTrainContents()));
				trainRoles.addAll(PublicWay.splitToList(trainInfo.getTrainRoles()));
				contentsAdapter.notifyDataSetChanged();
				rolesAdapter.notifyDataSetChanged();
				
				trainImagePaths.clear();
				trainImagePaths.addAll(trainInfo.getTrainImages());
				// Saved images are appended to the static list, so they count toward the limit of
				// 9 and are uploaded again on send.
				for (int i = 0; i < trainImagePaths.size(); i++) {
			 		ImageItem item = new ImageItem();
					item.setImagePath(trainImagePaths.get(i));
					Bimp.selectedImages.add(item);
			 	}
				imageAdapter.notifyDataSetChanged();
			}
		}else if(tag.endsWith("train")){
			MessageServiceResponse train = (MessageServiceResponse) t;
			// Only status 0 closes the screen.
			if(train != null && train.getStatusCode() == 0){
				toast("提交成功！", 0);
				finish();
			}
		}else if(tag.endsWith("upload_image")){//图片上传
			 UploadImageBean imageBean = (UploadImageBean) t;
			 Map<String, Object> data = imageBean.getData();
			 // The result string goes through Boolean.parseBoolean, so anything other than "true"
			 // counts as a failure; after one failure, uploadedUrls can no longer reach the queued
			 // count, so nothing is submitted.
			 if(Boolean.parseBoolean(((String) data.get("result")))){
				 uploadedUrls.add((String) data.get("imageUrl"));
			 }else {
				//如果有一张失败了，结束，图片上传失败
				Toast.makeText(PersonnelTrainingActivity.this, "图片上传失败！", Toast.LENGTH_LONG).show();
				return;
			}
			 // With 2 queued files, the first reply gives 1 of 2 and waits, and the second gives 2
			 // of 2 and submits.
			 if(uploadedUrls.size() == uploadPaths.size()){//图片成功上传完毕
				 	SubmitTrainInfo trainInfo = new SubmitTrainInfo();
					trainInfo.setDbid(signedId);
					// addAll changes the selection lists themselves, so saved IDs join the ticked
					// ones in the comma-joined fields.
					selectedContentIds.addAll(trainContents);
					selectedRoleIds.addAll(trainRoles);
					trainInfo.setTrainContents(PublicWay.joinWithComma(selectedContentIds));
					trainInfo.setTrainRoles(PublicWay.joinWithComma(selectedRoleIds));
					trainInfo.setTrainImages(uploadedUrls);
					SiteSendRequestControl.submitTrain(this, this, trainInfo);
			 }
			 
		} else {
			toast("请求失败！", 1);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1://相机拍照
			// A camera photo is added only if fewer than 9 images are held, the result is OK and a
			// path was recorded.
			if (Bimp.selectedImages.size() < 9 && resultCode == RESULT_OK) {
				ImageItem item = new ImageItem();
				if(!TextUtils.isEmpty(cameraImagePath)){
					item.setImagePath(cameraImagePath);
					Bimp.selectedImages.add(item);
					imageAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on an unfinished plan asks before leaving. On a finished plan it just closes. Only
		// back returns true.
		if(keyCode == KeyEvent.KEYCODE_BACK && !planStatus.equals("已完成") ) {
			PublicWay.showExitDialog(PersonnelTrainingActivity.this);
		} else if(keyCode == KeyEvent.KEYCODE_BACK && planStatus.equals("已完成")){
			finish();
		}
		// Consumes back after handling it above; other keys go to the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	/*进度回调 */
	@Override
	public void onLoading(long count, long current, boolean isUploading) {
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The image list and PublicWay fields are static, so they are cleared here to keep the
		// next screen from starting with this screen's images and state.
		Bimp.selectedImages.clear();
		FileUtils.clearPhotoDir();
		FileUtils.clearSdCache();
		FileUtils.clearDir(FileUtils.compressDir);
		PublicWay.activityClass = null;
		PublicWay.activities.clear();
		trainContents.clear();
		trainRoles.clear();
	}

}
