/*
 * Shows a grid of local pictures passed in through the intent, uploads a chosen set with album
 * details read from the current album folder, and on success copies the pictures into that folder
 * and returns. onCreate must look up the views first, then build the grid items, then set the
 * title and footer listeners, because each step uses fields the one before it set. The upload
 * reads the album's info.txt and the static FileBean fields: folder path, album type, album id and
 * folder name. The result comes back through onSuccessCallBack, which is matched on the request
 * tag.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileReadWriteBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileUploadResponseBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ImageItemBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.UploadFileRequest;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.ShowLocalImageGridAdapter;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.network_common.manager.RequestSender;
import com.jd.mrd.network_common.callback.UploadAndDownloadCallBack;
import com.tencent.stat.StatService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ShowLocalImageActivity extends BaseActivity implements UploadAndDownloadCallBack{

	private GridView pictureGrid;

	/** 列表数据 */
	private List<String> imagePaths;// 图片
	private String fileTitle;

	String logTag="ShowLocalImageActivity";

	/**
	 * Created with this activity as its context; uploadImages uses it to read the album's
	 * info.txt.
	 */
	private FileReadWriteBean fileStorage=new FileReadWriteBean(this);

	/** 列表数据 */
	private List<ImageItemBean> imageItems = new ArrayList<>();
	/** 列表适配器 */
	ShowLocalImageGridAdapter imageAdapter;
	/**
	 * Paths that a successful upload appends to FileBean.picPaths and copies into the album
	 * folder.
	 */
	List<String> selectedPaths=new ArrayList<>();

	/*底部按钮*/
	private RelativeLayout commitLayout;
	private RelativeLayout cancelLayout;

	/**
	 * Handed to the grid adapter together with the grid itself.
	 */
	private Handler handler = new ImageHandler(this);
	/**
	 * Expects a string list under the intent extra data and the grid already looked up; every
	 * picture starts in editing mode and unchecked, in the same order as the list.
	 */
	public void initData() {
		imagePaths=getIntent().getStringArrayListExtra("data");
		fileTitle=getIntent().getStringExtra("fileTitle");

		for(String path:imagePaths){
			ImageItemBean itemBean=new ImageItemBean();
			itemBean.setImagePath(path);
			itemBean.setEditing(true);
			itemBean.setChecked(false);
			imageItems.add(itemBean);
		}

		imageAdapter = new ShowLocalImageGridAdapter(this, imageItems, handler, pictureGrid);
		// 绑定数据到页面
		pictureGrid.setAdapter(imageAdapter);
	}

	/**
	 * Uses fileTitle, so it must run after initData.
	 */
	public void setListeners() {
		initBackButton();
		setTitleText(fileTitle);

		commitLayout.setOnClickListener(new CommitClickListener(this));

		cancelLayout.setOnClickListener(new CancelClickListener(this));

	}

	/**
	 * Looks up the grid and the two footer button layouts; initData and setListeners use these
	 * fields, so it must run first.
	 */
	public void getFocusedEditText() {
		pictureGrid = (GridView) findViewById(R.id.gd_albumpics);

		commitLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
		cancelLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_cancel);


	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_localimage);

		getFocusedEditText();
		initData();
		setListeners();

	}

	/**
	 * Copies each existing source into FileBean.filePathString under a name made of the current
	 * time in milliseconds followed by the index, e.g. time 5000 and index 2 give 50002.jpg.
	 * Sources that do not exist are skipped. Any exception stops the loop, so later files are not
	 * copied, and the exception is only printed.
	 */
	public void copyImages(List<String> picPaths1){
		try {
			int bytesum=0;
			int byteread=0;

			for (int i = 0; i < picPaths1.size(); i++) {
				String imgName=FileBean.filePathString+"/"+System.currentTimeMillis()+i+".jpg";
				Logger.log(logTag,"图片名称为："+imgName);

                File oldfile = new File(picPaths1.get(i));
                if (oldfile.exists()) { //文件存在时
                    InputStream inStream = new FileInputStream(picPaths1.get(i)); //读入原文件
                    try {
                    // The nested finally blocks close the output and then the input even when
                    // reading or writing throws.
                    FileOutputStream fs = new FileOutputStream(imgName);
                    try {
                    byte[] buffer = new byte[1024];
                    while ( (byteread = inStream.read(buffer)) != -1) {
                        // Counts bytes across all files copied in this call, not per file.
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                    } finally {
                    fs.close(); //关闭输出流
                    }
                    } finally {
                    inStream.close(); //关闭输入流
                    }
                }

			}

		} catch (Exception e) {
			System.out.println("复制文件操作出错");
			e.printStackTrace();

		}
	}
	/**
	 * 异步请求结果回调接口
	 * @param t
	 * @param tag
	 */
	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		// Parses t as a gateway response where code 0 means the call went through; for the upload
		// tag its data string is parsed again, and the upload counts as a success only when that
		// inner code is 200 and its data flag is true. A null inner response or another inner code
		// is logged and shown as a failed request.
		Logger.log(logTag,"======onSuccessCallBack======tag:"+tag+"===t:"+t.toString());
		WGResponse wgResponse= JsonUtil.parseObject(t.toString(),WGResponse.class);
		if(wgResponse.getCode()==0){//服务器请求是否成功
			if(tag.endsWith("uploadPhotoController")){//上传图片到服务器
				String data=wgResponse.getData();
				Logger.log(logTag,"===data:"+data);
				FileUploadResponseBean messageRespone=JsonUtil.parseObject(data,FileUploadResponseBean.class);
				if(messageRespone!= null&&messageRespone.getCode()== 200){
					if(messageRespone.getData()){
						Toast.makeText(this,"图片上传成功！",Toast.LENGTH_LONG).show();
						// On success the paths are recorded and copied into the album, the
						// adapter's paths are cleared, and the external tempFile folder, where
						// FileBean.compressImage writes, is deleted before the activity returns.
						FileBean.picPaths.addAll(selectedPaths);
						copyImages(selectedPaths);
						Logger.log(logTag,"选择的照片数量为："+selectedPaths.size());
                        imageAdapter.clearPaths();
                        imageAdapter.notifyDataSetChanged();
                        //自动删除sdcard中的临时文件
                        FileBean.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));

						// Result code 0 is returned to the caller before the activity closes.
						Intent intent=new Intent();
						intent.setClass(ShowLocalImageActivity.this,LocalAlbumActivity.class);
						setResult(0,intent);
						finish();
					}else {
						Toast.makeText(this,"图片上传失败！请稍后重新上传！",Toast.LENGTH_LONG).show();
					}
				}else {
					Logger.log(logTag,"===messageRespone.getMessage:"+(messageRespone!=null?messageRespone.getMessage():null));
					Toast.makeText(this,"请求数据失败！",Toast.LENGTH_LONG).show();
				}
			}
		}else {
			Logger.log(logTag,"=====wgResponse.getMsg()==="+wgResponse.getMsg());
			Toast.makeText(this,"wgResponse请求返回值错误："+wgResponse.getMsg(),Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 上传图片请求
	 */
	public void uploadImages(Set<String> mFiles){
		// Needs FileBean.filePathString pointing at the album folder; an empty or missing info.txt
		// there stops the upload with a message and nothing is sent.
		StatService.trackCustomKVEvent(this, "jdhelp_picsmanagement_upload", null );
		String data=fileStorage.readFileSdcard(FileBean.filePathString+"/info"+".txt");
		if(TextUtils.isEmpty(data)){
			Toast.makeText(this,"此文件夹已删除或者配置文件已丢失！无法进行图片上传！",Toast.LENGTH_LONG).show();
		}else {
			// For album type 1 the parts are read as province, city, country, town and address in
			// positions 0 to 4, and the photo and folder name in position 6, so at least seven
			// parts are needed; any other type uses only position 0, as the store number.
			String []strings=data.split("_");
			Logger.log(logTag,"从txt读取到的数据为："+Arrays.toString(strings));
			UploadFileRequest uploadFileRequest=new UploadFileRequest();
			HashMap<String, String> bodyMap=new HashMap<>();
			bodyMap.put("appCategery",  "1");
			// Needs JdHelpApp.loginResponse set; its erp value goes under three keys.
			bodyMap.put("erp", JdHelpApp.loginResponse.getErp());
			bodyMap.put("jdErp", JdHelpApp.loginResponse.getErp());
			bodyMap.put("jdAccount", JdHelpApp.loginResponse.getErp());
			bodyMap.put("mac",SiteConstants.PHONE_MACC);//手机MAC地址

			bodyMap.put("albumType", String.valueOf(FileBean.getAlbumType()));

			bodyMap.put("albumId", FileBean.getalbumId());
			if(FileBean.getAlbumType()==1&&strings.length>0){

				bodyMap.put("provinceNo",strings[0]);
				bodyMap.put("cityNo",strings[1]);
				bodyMap.put("countryNo",strings[2]);
				bodyMap.put("photoName",strings[6]);
				bodyMap.put("dirName",strings[6]);
				// A # in the file means the town or address was not set, matching the AddressBean
				// defaults, and the key is left out.
				if(!strings[3].equals("#")){
					bodyMap.put("townNo",strings[3]);
				}
				if(!strings[4].equals("#")){
					bodyMap.put("address",strings[4]);
				}

			}else {

				bodyMap.put("storeNo", strings[0]);
				bodyMap.put("photoName", FileBean.getFolderName());
				bodyMap.put("dirName", FileBean.getFolderName());
			}
			Logger.log(logTag,"bodyMap: "+bodyMap.toString());
			uploadFileRequest.setBodyMap(bodyMap);
			uploadFileRequest.setBatchUrl(mFiles);
			// onSuccessCallBack acts only on tags ending with this name.
			uploadFileRequest.setTag("uploadPhotoController");
			uploadFileRequest.setUploadAndDownloadCallBack(this);

			RequestSender.send(uploadFileRequest,this);
		}



	}
	/**
	 * The remaining callbacks are empty; only onSuccessCallBack reacts to the request.
	 */
	@Override
	public void onCancelCallBack(String tag) {

	}

	@Override
	public void onFailureCallBack(String tag, String msg) {

	}

	@Override
	public void onStartCallBack(String tag) {

	}

	@Override
	public void onLoading(long total, long current, boolean isUpLoading) {

	}
}
