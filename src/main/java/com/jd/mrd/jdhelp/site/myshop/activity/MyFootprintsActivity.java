/*
 * Shows a user's track statistics and track list, reloads them on pull-to-refresh, and shares a
 * screenshot through WeChat or QQ. Each load or refresh issues getTracksByManagerNo. The answer
 * arrives in onSuccessCallBack, which fills four counters and refills trackList in place for the
 * adapter. The share icon opens a popup. Its buttons capture the window to a PNG on external
 * storage and pass that path to an image share, sent either to a chat or not. Share outcomes come
 * back through the IShareCallBack methods as toasts.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.TracksResponse;
import com.jd.mrd.jdhelp.site.bean.TracksResponseInfo;
import com.jd.mrd.jdhelp.site.bean.shopByManagerNoResponse;
import com.jd.mrd.jdhelp.site.myshop.adapter.MyFootprintsListAdapter;
import com.jd.mrd.jdhelp.site.myshop.util.SharePopupWindows;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.share.Impl.factory.QQShareFactory;
import com.jd.mrd.share.Impl.factory.WechatShareFactory;
import com.jd.mrd.share.Interface.IShare;
import com.jd.mrd.share.Interface.IShareCallBack;
import com.jd.mrd.share.bean.ImageShareBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Explanation:我的足迹Activity
 */
public class MyFootprintsActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener,IShareCallBack{
	private String tag=getClass().getSimpleName();
	private View parentView;
	private RelativeLayout pullupRefreshView;
	private PullToRefreshView pullToRefreshView; 
	private ImageView iv_share;
	private TextView tv_checkshop_times;
	private TextView tv_checkshop_rank;
	private TextView tv_checkshop_distance;
	private TextView tv_rank_percent;
	private LinearLayout lv_bar_titel_back;
	private IShare shareTask;
	private ListView listView;
	private MyFootprintsListAdapter adapter;
	private View pulldownRefreshView;
	private SharePopupWindows pop=null;
	/**
	 * The list the adapter was built on. It is only cleared and refilled, never replaced, so the
	 * adapter keeps seeing the current rows.
	 */
	private List<shopByManagerNoResponse> trackList=new ArrayList<>();
	
	//微信分享
	private static int wxType=0;
	//qq分享
	private static int qqType=1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Kept as a field so the share popup can be anchored to it.
		parentView = getLayoutInflater().inflate(R.layout.activity_myfootprints, null);
		setContentView(parentView);
		
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		pullToRefreshView=(PullToRefreshView) findViewById(R.id.refresh_layout);
		pullupRefreshView = (RelativeLayout) findViewById(R.id.pullup_refresh);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		lv_bar_titel_back=(LinearLayout) findViewById(R.id.lv_bar_titel_back);
		tv_checkshop_times = (TextView) findViewById(R.id.tv_checkshop_times);
		tv_checkshop_rank = (TextView) findViewById(R.id.tv_checkshop_rank);
		tv_checkshop_distance = (TextView) findViewById(R.id.tv_checkshop_distance);
		tv_rank_percent = (TextView) findViewById(R.id.tv_rank_percent);
		pulldownRefreshView=findViewById(R.id.pulldown_refresh);
		listView=(ListView) findViewById(R.id.lv_myfootprints_contents);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The answer arrives later in onSuccessCallBack; until then the adapter shows the empty
		// trackList.
		SiteSendRequestControl.getTracksByManagerNo(this, this);
		adapter = new MyFootprintsListAdapter(this,trackList);
		listView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		iv_share.setOnClickListener(this);
		lv_bar_titel_back.setOnClickListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A footer pull hides the pull-up view and shows the pull-down view; a header pull does
		// the reverse.
		pullupRefreshView.setVisibility(View.GONE);
		pulldownRefreshView.setVisibility(View.VISIBLE);
		SiteSendRequestControl.getTracksByManagerNo(this, this);
		// Notifies with the list as it stands; new rows appear only when onSuccessCallBack refills
		// it.
		adapter.notifyDataSetChanged();
		// The refresh is ended right after the request is issued, not when its answer arrives.
		pullToRefreshView.onFooterRefreshComplete();  
        stopRefresh();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		SiteSendRequestControl.getTracksByManagerNo(this, this);
		pullupRefreshView.setVisibility(View.VISIBLE);
		pulldownRefreshView.setVisibility(View.GONE);
		pullToRefreshView.onHeaderRefreshComplete(); 
        stopRefresh();
	}

	/**
	 * Ends header or footer refreshing, whichever is still flagged, so neither indicator stays on.
	 */
	private void stopRefresh(){
		if(pullToRefreshView.isHeaderRefreshing()){
        	pullToRefreshView.onHeaderRefreshComplete(); 
        }
        if(pullToRefreshView.isFooterRefreshing()){
        	pullToRefreshView.onFooterRefreshComplete();
        }
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		 if(v.getId()==R.id.lv_bar_titel_back){
	        	finish();
        }else if(v.getId()==R.id.iv_share){
        	 // Each tap on the share icon creates a new popup, and pop points at the newest one
        	 // for the dismiss calls below.
        	 pop = new SharePopupWindows(this, parentView);
        }else if(v.getId()==R.id.iv_share_weixin_friend){
        	// The second argument chooses a chat: weixin and qq pass true, while weixin_friend and
        	// qq_zone pass false.
        	shareImage(captureScreen(), false, this,wxType);
        	pop.dismiss();
        }else if(v.getId()==R.id.iv_share_weixin){
        	shareImage(captureScreen(), true, this,wxType);
        	pop.dismiss();
        }else if(v.getId()==R.id.iv_share_qq_zone){
			shareImage(captureScreen(), false, this,qqType);
			pop.dismiss();
		}else if(v.getId()==R.id.iv_share_qq){
			shareImage(captureScreen(), true, this,qqType);
			pop.dismiss();
		}else if(v.getId()==R.id.share_cancel_but){
			pop.dismiss();
		} else if(v.getId() == R.id.pop_parent){
			pop.dismiss();
		}
	}
	
	/** 
	 * 分享
	 * @param type  0微信   1 qq
	 */
	public void shareImage(String path, boolean flage, Context context, int type) {
		// A null path, which happens when no external storage is mounted or the capture cannot be
		// written, skips sharing without a message. The context must be an Activity that implements IShareCallBack.
		if (!TextUtils.isEmpty(path)) {
			ImageShareBean share = new ImageShareBean((Activity) context);
			share.setTitle("我的足迹");
			share.setDescription("我的足迹分享");
			share.setImagePath(path);
			share.setShareToChat(flage);
			share.setShareCallBack((IShareCallBack) context);
			// wxType picks the WeChat factory; any other value, qqType included, picks QQ.
			if(type==wxType){
				shareTask = new WechatShareFactory(share).createImageShare();
			}else{
				shareTask = new QQShareFactory(share).createImageShare();
			}
			shareTask.share();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onSuccessCallBack(T data, String url) {
		super.onSuccessCallBack(data, url);
		JDLog.log(tag, "========onSuccessCallBack==========tag:"+url+"===data:"+data.toString());
		// Any answer whose URL does not end in getTracksByManagerNo is shown as a request failure.
		if(url.endsWith("getTracksByManagerNo")){
			TracksResponseInfo info=(TracksResponseInfo) data;
			if(info!=null){
				TracksResponse result=info.getInfo();
				// The (int) casts drop any fraction; for example, a rate of 87.6 is shown as
				// "超过了87%的管家".
				tv_checkshop_times.setText(""+(int)result.getCount());
				tv_checkshop_rank.setText(""+(int)result.getRanking());
				tv_checkshop_distance.setText(""+(int)result.getDistances());
				tv_rank_percent.setText("超过了"+(int)result.getRates()+"%的管家");
				trackList.clear();
				trackList.addAll(result.getCheckList());
				adapter.notifyDataSetChanged();
			}
		}else{
			toast("请求失败！", 1);
		}
	}
	
	/**
	 * 截取屏幕
	 */
	public String captureScreen() {
	     // The decor view's drawing cache holds the whole window. The status bar strip is then cut
	     // off using the top edge of the visible frame.
	     View cv = this.getWindow().getDecorView();
		 cv.setDrawingCacheEnabled(true);
		 cv.buildDrawingCache();
		 Bitmap bmp = cv.getDrawingCache();
		 Rect frame = new Rect();
		 this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		 int statusBarHeight = frame.top;
		 int width = this.getWindowManager().getDefaultDisplay().getWidth();
		 int height = this.getWindowManager().getDefaultDisplay().getHeight();
		 // Example: a 1080×1920 display with frame.top 72 gives a 1080×1848 bitmap that starts at
		 // y = 72.
		 bmp = Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height - statusBarHeight);
		 cv.destroyDrawingCache();
		 cv.setDrawingCacheEnabled(false);
		 // The capture is done before the storage check, so with no storage mounted the bitmap is
		 // built and then dropped.
		 String sdCardPath = getSdCardPath();
		 if (sdCardPath == null) {
			 // 没有外部存储时不保存截图
			 return null;
		 }
		 String dirPath = sdCardPath + "/Jdd/currentImage/";
        String path=null;
        FileOutputStream fos = null;
            try{
            	File newPath = new File(dirPath);
            	// The file name is the current time to the second. Two captures in the same second
            	// share a name, and the second overwrites the first because FileOutputStream
            	// truncates an existing file.
            	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.US);
            	path = dirPath + simpleDateFormat.format(new Date()) + ".png";
            	File file = new File(path);
            	if (!newPath.exists()) {
            		newPath.mkdirs();
            	}
            	if(!file.exists()){
            		file.createNewFile(); 
            	}
            	fos = new FileOutputStream(file);
            	if (null != fos) {
            		// PNG is lossless, so compress ignores the quality value 90. A false result is
            		// turned into an IOException so that the catch below clears path.
            		if (!bmp.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
            			throw new IOException("compress failed");
            		}
            		fos.flush();
            		fos.close();
            		 Toast.makeText(this, "截屏文件已保存至SDCard/Jdd/currentImage/下",Toast.LENGTH_LONG).show();
            		 // The bitmap is recycled once the file is written; only the path is used
            		 // after this.
            		 if(bmp!=null){  
 		                bmp.recycle();  
 		                System.gc();  
 		            } 
            	}
            }catch(Exception e){
            	// Any failure with the folder, file, stream or compression gives a null path, and
            	// the stream is closed if it was opened.
            	e.printStackTrace();
            	path = null;
            	if (fos != null) {
            		try {
            			fos.close();
            		} catch (IOException ignored) {
            		}
            	}
            }
            // Returns null when no external storage is mounted or when writing fails.
            return path;
	}
	
	/**
	 * 获取SD Path
	 */
	public String getSdCardPath(){
		// Storage counts only when its state is exactly MEDIA_MOUNTED; read-only or absent storage
		// returns null.
		boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(exist){
			File file = Environment.getExternalStorageDirectory();
			return file.toString();
		}
		return null;
	}

	/**
	 * Share results from the factories arrive here, passed in as this activity through
	 * setShareCallBack.
	 */
	@Override
	public void success(Object data) {
		toast("分享成功！",0);
	}

	@Override
	public void error(Object data) {
		toast("分享失败！",0);
	}

	@Override
	public void cancel() {
		toast("分享取消！",0);
	}
}
