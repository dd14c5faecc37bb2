/*
 * Shows the user's first-level albums and mirrors each album as a folder under the app directory.
 * initData works out that directory and requests the album list with the stored account name and a
 * MAC constant. onSuccessCallBack appends the albums to albumList, makes missing folders and
 * refreshes the adapter. onResume refreshes the adapter again.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.las.jdams.phone.info.album.AlbumRequest;
import com.jd.las.jdams.phone.info.album.AlbumResponseInfo;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.bean.SiteNewHttpRequestBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.adapter.AlbumListAdapter;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.AlbumResponseBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 照片管理主界面（显示相册列表）
 */
public class PicsManagementMainActivity extends BaseActivity implements HttpCallback {

	static String logTag = "PicsManagementMainActivity";
	String albumDirPath = "";
	

	private ListView albumListView;
	private AlbumListAdapter albumAdapter;

	/**
	 * The adapter is built on this list. Each successful reply is appended to it and never
	 * replaces it.
	 */
	List<AlbumResponseInfo> albumList = new ArrayList<AlbumResponseInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picmanagement_main);

		getFocusedEditText();
		initData();
		bindListeners();
	}

	/**
	 * albumList is filled only in onSuccessCallBack, which notifies the adapter after appending.
	 */
	public void initData() {
		albumDirPath = getAppDirectory();
		requestFirstLevelAlbums();
		
		Logger.info(logTag,"相册个数为："+albumList.size());
		albumAdapter = new AlbumListAdapter(this, albumList);
		albumListView.setAdapter(albumAdapter);
	}

	public void bindListeners() {
		albumListView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	public void getFocusedEditText() {
		setTitleText("照片管理");
		initBackButton();
		albumListView = (ListView) findViewById(R.id.lv_files_list);
	}

	// 返回程序目录
	public static String getAppDirectory() {
		// With storage mounted this is the external storage root plus "/JDbang". Otherwise it is
		// the system root directory plus "/JDbang".
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				? Environment.getExternalStorageDirectory().getPath() + "/JDbang"
				: Environment.getRootDirectory().getPath() + "/JDbang";
	}
	
	/**
	 * 请求一级相册列表
	 */
	private void requestFirstLevelAlbums() {
		// The param is a JSON array holding one serialized AlbumRequest. The account is read from
		// preference "app_username" and defaults to "".
		final JSONArray jsonArray = new JSONArray();
		AlbumRequest albumRequest = new AlbumRequest();
		albumRequest.setJdAccount(PreferenceHelper.getPreferences().getString(
				"app_username", ""));
		albumRequest.setMac(SiteConstants.PHONE_MACC);
		jsonArray.add(JsonUtil.toJson(albumRequest));

		SiteNewHttpRequestBean<String> photoHttpRequestBean = new SiteNewHttpRequestBean<String>();
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.las.jdams.phone.action.album.AlbumPhoneAction");
		bodyMap.put("method", "getFirstLevelAlbum");
		Logger.info(logTag,
				"====getFirstLevelAlbum===请求参数 param:" + jsonArray.toString());
		bodyMap.put("param", jsonArray.toString());
		photoHttpRequestBean.setTag("getFirstLevelAlbum");
		photoHttpRequestBean.setBodyMap(bodyMap);
		photoHttpRequestBean.setCallBack(this);
		photoHttpRequestBean.setType(101);
		RequestExecutor.execute(photoHttpRequestBean, this);
	}

	/**
	 * 创建相册根目录中的相册
	 */
	public void createAlbumDirs(List<AlbumResponseInfo> albumList){
		int len = albumList.size();
		if((albumList!=null)&&(albumList.size()>0)){
			for(int i = 0; i<len;i++){
				// Each album name becomes one subfolder. mkdirs also creates albumDirPath when it
				// is missing. The boolean it returns is ignored.
				File dir = new File(albumDirPath+"/"+albumList.get(i).getAlbumName()); 
				
				// Rejects names that resolve outside the album root. For example, root
				// "/sdcard/JDbang" with the name "../x" resolves to "/sdcard/x" and is only
				// logged.
				if (!isWithinDir(new File(albumDirPath), dir)) {
					Logger.info(logTag,"相册名称无效："+albumList.get(i).getAlbumName());
				} else if (!dir.exists()) { // 判断文件夹是否存在
					dir.mkdirs();// 否则就创建文件夹
					Logger.info(logTag,"文件创建成功!路径为："+albumDirPath+"/"+albumList.get(i).getAlbumName());
				}else{
					Logger.info(logTag,"文件已存在！");
				}
			}
		}else{
			Logger.info(logTag,"无相册数据！");
		}

	}

	/**
	 * Compares canonical paths, so "." and ".." segments are resolved first. The added separator
	 * stops a sibling like "/sdcard/JDbangX" from matching "/sdcard/JDbang". Any IOException
	 * counts as outside.
	 */
	private boolean isWithinDir(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			return targetPath.equals(basePath)
					|| targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Needs wrapper code 0 and inner code 200. Only a non-empty album list changes state. Other
	 * outcomes log and show a toast.
	 */
	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		Logger.info(logTag, "======onSuccessCallBack======tag:" + tag + "===t:"
				+ t.toString());
		WGResponse wgResponse = JsonUtil.fromJson(t.toString(),
				WGResponse.class);
		if (wgResponse.getCode() == 0) {
			String data = wgResponse.getData();
			Logger.info(logTag, "===data:" + data);
			AlbumResponseBean messageRespone = JsonUtil.fromJson(data,
					AlbumResponseBean.class);
			if ((messageRespone != null)
					&& (messageRespone.getCode() == 200)) {
				if ((null!=albumList)&&!TextUtils.isEmpty(data)) {
					List<AlbumResponseInfo> messageRM = messageRespone.getData();
					if ((null!=messageRM) && (messageRM.size() > 0)) {
						albumList.addAll(messageRM);
						Logger.info(logTag,"myAlbumResponseInfoList相册个数为："+albumList.size());
						//根据相册获取到的数据，创建本地文件夹
						createAlbumDirs(albumList);
						albumAdapter.notifyDataSetChanged();
					}
				}
			} else {
				Logger.info(logTag,"===messageRespone.getMessage:"+(messageRespone != null ? messageRespone.getMessage() : null));
				Toast.makeText(PicsManagementMainActivity.this, "请求数据失败！",Toast.LENGTH_SHORT).show();
			}
		} else {
			Logger.info(logTag, "=====wgResponse.getMsg()==="+ wgResponse.getMsg());
			Toast.makeText(PicsManagementMainActivity.this,"wgResponse请求返回值错误：" + wgResponse.getMsg(),Toast.LENGTH_SHORT).show();
		}
	
	}

	
	@Override
	public void onFailureCallBack(String message, String tag) {
		Logger.info(logTag,"======onFailureCallBack======tag:"+tag+"===failureMsg:"+message.toString());
		Toast.makeText(PicsManagementMainActivity.this, "请求数据失败！",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancelCallBack(String arg0) {
	}

	@Override
	public void onStartCallBack(String arg0) {
	}

	/**
	 * items重新显示
	 */
	@Override
	public void onResume(){
		// onResume runs after onCreate, so albumAdapter is already set when this refresh runs.
		super.onResume();
		albumAdapter.notifyDataSetChanged();	
	}
}
