/*
 * Lets a user record a stock-check result as text plus photos and submit it, or view a finished
 * one read-only. Intent extras choose the mode: a completed state loads the saved text and images,
 * and a completed plan status turns sending off. Photos live in the shared static list
 * Bimp.selectedImages, which the grid, the camera result and the album screen all feed. On send,
 * each photo is compressed and uploaded in its own request. onSuccessCallBack collects the
 * returned URLs and submits the record once every upload has answered with success.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.InventoryInfo;
import com.jd.mrd.jdhelp.site.bean.MessageServiceResponse;
import com.jd.mrd.jdhelp.site.bean.SubmitInventoryInfo;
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
 * Explanation:移动仓库盘点Activity
 */
public class MobileWarehouseCheckActivity extends BaseActivity implements IHttpUploadAndDownloadCallBack {
	private String tag=getClass().getSimpleName();
	private GridView imgs;
	private Button btn_send;
	private LinearLayout lv_bar_titel_titel_back;
	private ImageGridAdapter adapter;
	private View parentView;
	private PopupWindow pop=null;
	private EditText et_content;
	private String shopno;
	private String signedId;
	private String state;
	private String planStatus;
	/**
	 * Path the camera writes to. It is set in onClick before the camera starts and read in
	 * onActivityResult, so it must keep its value between the two calls.
	 */
	private String imgPath="";
	/**
	 * Image addresses returned for a finished check; each becomes an ImageItem in the shared
	 * selection.
	 */
	private List<String> imgList=new ArrayList<>();
	/**
	 * Paths of the compressed copies to upload; its size is the number of successful upload
	 * answers needed before submitting.
	 */
	private List<String> uploadImages=new ArrayList<>();
	/**
	 * URLs from successful uploads, added in the order the answers arrive.
	 */
	private List<String> imageUrls=new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resets the shared activity list so it holds only this screen. The entry is a soft
		// reference, so the list alone does not keep the activity alive.
		PublicWay.activities.clear();
		Res.init(this);
		PublicWay.activities.add(new SoftReference<Activity>(this));
		
		// Kept as a field because the chooser popup is anchored to it when the add cell is tapped.
		parentView = getLayoutInflater().inflate(R.layout.activity_mobile_warehouse_check, null);
		setContentView(parentView);
		
		// Order matters: initData writes into et_content, which initView finds, and setListener
		// branches on planStatus, which initData reads.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBarTitel("移动仓库盘点");
		imgs = (GridView) findViewById(R.id.gv_mobilewarehousecheck_imgs);
		imgs.setSelector(new ColorDrawable(Color.TRANSPARENT));
		lv_bar_titel_titel_back = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
		btn_send = (Button) findViewById(R.id.btn_send);
		et_content = (EditText) findViewById(R.id.et_check_result);
		
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		// Records this class in shared PublicWay state; onDestroy sets it back to null.
		PublicWay.activityClass=MobileWarehouseCheckActivity.class;
		Intent intent= getIntent();
		state=intent.getStringExtra("state");
		shopno= intent.getStringExtra("shopNo");
		signedId= intent.getStringExtra("signedId");
		planStatus= intent.getStringExtra("planStatus");
		// A finished check is shown by fetching its saved record. The answer arrives in
		// onSuccessCallBack, which fills the text field and the grid.
		if(state.equals("已完成")){
			SiteSendRequestControl.getInventoryByShopNoAndMonth(this, this, shopno, null);
			et_content.clearFocus();
		}
		adapter = new ImageGridAdapter(MobileWarehouseCheckActivity.this,planStatus);
		
		adapter.notifyDataSetChanged();
		imgs.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		// A completed plan makes the screen read-only: the send button is greyed and has no
		// listener, the text cannot take focus, and back simply closes. Otherwise the title back
		// button asks first through an exit dialog.
		if(planStatus.equals("已完成")){
			btn_send.setBackgroundColor(Color.parseColor("#aeaeae"));
			btn_send.setOnClickListener(null);
			et_content.setFocusable(false);
			setBackBtn();
		}else{
			btn_send.setOnClickListener(this);
			lv_bar_titel_titel_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PublicWay.showExitDialog(MobileWarehouseCheckActivity.this);
				}
			});
		}
		
		//选择相册还是照相机
		imgs.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// A position equal to the image count is the cell after the last image, and it
				// opens the camera/album chooser; any lower position opens the gallery at that
				// index. Example: with 3 images, position 3 opens the chooser and position 1 opens
				// the second image.
				if (position == Bimp.selectedImages.size()) {
					pop = new PopupWindows(MobileWarehouseCheckActivity.this, parentView);
				}
				else {
					Intent intent = new Intent(MobileWarehouseCheckActivity.this,ImageGalleryActivity.class);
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
		// The popup branches dismiss pop, which the grid click assigned when it opened the
		// chooser.
		if (R.id.pop_parent == v.getId()){  //pop窗口
			pop.dismiss();
		} else if (R.id.btn_popupwindows_camera == v.getId()){ //拍照获取图片
			// takePhoto returns the target path now. The photo is added later, in
			// onActivityResult, once the camera reports success.
			imgPath=PublicWay.takePhoto(MobileWarehouseCheckActivity.this);
			pop.dismiss();
		} else if (R.id.btn_popupwindows_Photo == v.getId()) { //相册选择图片
			Intent intent = new Intent(MobileWarehouseCheckActivity.this,AlbumActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_translate_in,R.anim.activity_translate_out);
			pop.dismiss();
		} else if (R.id.btn_popupwindows_cancel == v.getId()) { //取消
			pop.dismiss();
		}else if(R.id.lv_bar_titel_back == v.getId()){ //返回，由标题栏自身的监听处理
		} else if (R.id.btn_send == v.getId()) {//发送
			// The text is required before any photo work starts.
			if(TextUtils.isEmpty(et_content.getText().toString())){
				toast("请输入盘点结果！！", 0);
				return;
			}
			// Rebuilt on every send, so a second tap does not upload the earlier copies again.
			uploadImages.clear();
			if(Bimp.selectedImages.size()>0){
				for(int i=0;i<Bimp.selectedImages.size();i++){
					// A photo whose compression gives an empty path is left out; the send stops
					// only when none compressed. Example: 4 selected and 1 fails, so 3 are
					// uploaded.
					String photo = FileUtils.compressImage(Bimp.selectedImages.get(i).getUploadImagePath());
					if(!TextUtils.isEmpty(photo)){
						uploadImages.add(photo);
					}
				}
				if(uploadImages.isEmpty()){
					Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
					return;
				}
				NetworkConstant.getDialog().showDialog(this);
				uploadImages(uploadImages);
			}else{
				Toast.makeText(this, "请先添加图片", Toast.LENGTH_SHORT).show();
				return;
			}
		}
	}
	
	/** 
	 * 上传图片
	 */
	public void uploadImages(List<String> images){
		// Cleared before any request is issued, so URLs from an earlier send do not count toward
		// this one.
		imageUrls.clear();
		for(int i=0;i<images.size();i++){
			// One request per path, all issued without waiting; each answer comes back through
			// onSuccessCallBack.
			SiteSendRequestControl.uploadImage(this, this, images.get(i));
		}
	}
	
	@Override  
	protected void onRestart() {  
	  // Refreshes the grid on return from another screen, such as the album or gallery, that may
	  // have changed the shared Bimp.selectedImages.
	  adapter.notifyDataSetChanged();  
	  super.onRestart();  
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onSuccessCallBack(T data, String url) {
		super.onSuccessCallBack(data, url);
		JDLog.log(tag, "========onSuccessCallBack==========tag:"+url+"===data:"+data.toString());
		// Answers are told apart by the end of the request URL.
		if(url.endsWith("getInventoryByShopNoAndMonth")){//盘点信息
			// The saved images replace any current selection.
			Bimp.selectedImages.clear();
			InventoryInfo info=(InventoryInfo) data;
			if(info!=null){
				et_content.setText(info.getInventoryResults());
				imgList.clear();
				imgList.addAll(info.getInventoryImages());
				for(int i=0;i<imgList.size();i++){
					ImageItem item=new ImageItem();
					item.setImagePath(imgList.get(i));
					Bimp.selectedImages.add(item);
				}
				adapter.notifyDataSetChanged();
			}
		}else if(url.endsWith("inventory")){
			MessageServiceResponse result = (MessageServiceResponse)data;
			if(result!=null){
				// Only status code 0 shows the success toast and closes the screen; any other code
				// leaves it open without a message.
				if(result.getStatusCode()==0){//成功
					toast("提交成功！", 0);
					finish();
				}
			}
		}else if(url.endsWith("upload_image")){//上传图片
			Map<String, Object> map=((UploadImageBean)data).getData();
			// The result comes back as a string and is parsed with Boolean.parseBoolean, so only
			// "true" in any letter case counts. A failed upload returns without adding a URL.
			if(!Boolean.parseBoolean((String) map.get("result"))){
				Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
				return;
			}
			imageUrls.add((String) map.get("imageUrl"));
			// Submits when the URL count reaches the upload count. Example: 3 compressed photos
			// give 3 answers, and the third success makes both sizes 3, which calls
			// submitInventory.
			if(imageUrls.size()==uploadImages.size()){//图片全部上传成功
				SubmitInventoryInfo bean=new SubmitInventoryInfo();
				bean.setDbid(signedId);
				bean.setInventoryResults(et_content.getText().toString());
				bean.setInventoryImages(imageUrls);
				SiteSendRequestControl.submitInventory(this, this, bean);
			}
		}else{//失败
			toast("请求失败！",1);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles request code 1, whose image is the file at imgPath. A photo is added only while
		// fewer than 9 are selected and only when imgPath is set.
		if (requestCode == 1 && Bimp.selectedImages.size() < 9) {
			if (resultCode == Activity.RESULT_OK) {
				ImageItem item = new ImageItem();
				if(!TextUtils.isEmpty(imgPath)){
					item.setImagePath(imgPath);
					Bimp.selectedImages.add(item);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is consumed; other keys get the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK&&!planStatus.equals("已完成")){
			PublicWay.showExitDialog(this);
		}else if(keyCode==KeyEvent.KEYCODE_BACK&&planStatus.equals("已完成")){
			finish();
		}
		
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared selection and the photo, cache and compressed-copy folders so the next
		// visit starts empty, then resets the PublicWay state set in onCreate and initData.
		Bimp.selectedImages.clear();
		FileUtils.clearPhotoDir();
		FileUtils.clearSdCache();
		FileUtils.clearDir(FileUtils.compressDir);
		
		PublicWay.activityClass=null;
		PublicWay.activities.clear();
	}
}
