/*
 * Shows the list of top-level photo albums returned by the album request and opens the chosen
 * album's folder screen. initAdapter sets the local root path, then sends the request with this
 * activity as the callback. The success callback appends the albums to albumList, the list the
 * adapter was built on, creates a local folder for each album under the root path, and refreshes
 * the list. Tapping a row puts the album's folder path, type and name into the intent. It also
 * stores the album id through a static setter on FileBean before starting
 * ShopVisitPicsNewActivity.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.las.jdams.phone.info.album.AlbumResponseInfo;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.PicsManagementListAdapter;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.AlbumResponseBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：<p></p>
 * 图片管理相册列表页面
 * 点击相册跳转到相册内的文件夹页面
 */

public class PicsManagementMainActivity extends BaseActivity implements IHttpCallBack {


    private static String TAG = "PicsManagementMainActivity";
    /**
     * Set in initAdapter before the request is sent, so createAlbumDirs and the click handler both
     * build folder paths under the same root.
     */
    private String rootPath = "";
    private ListView listView;
    private PicsManagementListAdapter adapter;

    /**
     * The same list instance is handed to the adapter. It is only filled by the success callback,
     * and each success appends without clearing.
     */
    private List<AlbumResponseInfo> albumList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picmanagement_main);
        initViews();
        initAdapter();
        setListener();
    }

    public void initViews(){
        setBarTitel("照片管理");
        setBackBtn();
        listView = (ListView)findViewById(R.id.lv_files_list);
    }

    public void initAdapter(){
        // The root must be known before the request goes out, because the success callback uses it
        // to create the album folders.
        rootPath = getAlbumRootPath();
        // 获取相册数据
        SiteSendRequestControl.getFirstLevelAlbum(this,this);
        JDLog.debug(TAG, "相册个数为：" + albumList.size());
        // The adapter wraps albumList itself, so albums added later appear once
        // notifyDataSetChanged is called.
        adapter = new PicsManagementListAdapter(this,albumList);
        listView.setAdapter(adapter);
    }

    @Override
    public void setListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {

                Intent intent = new Intent();
                intent.setClass(PicsManagementMainActivity.this, ShopVisitPicsNewActivity.class);
                // The path is the root plus the album name; for example, a root of "<root>" and an
                // album named "Shops" give "<root>/Shops".
                intent.putExtra("firstLevelPath", rootPath + "/" + albumList.get(arg2).getAlbumName());
                intent.putExtra("fileType", albumList.get(arg2).getAlbumType());
                intent.putExtra("fileName", albumList.get(arg2).getAlbumName());
                // The album id goes into static state on FileBean instead of an intent extra.
                FileBean.setalbumId(albumList.get(arg2).getAlbumId());
                JDLog.debug(TAG,"一级文件路径为：" + rootPath + "/" + albumList.get(arg2).getAlbumName());
                startActivity(intent);
            }
        });

    }


    /**
     * 初始化相录目录
     */
    public void createAlbumDirs(List<AlbumResponseInfo> results){
        // For each album, the folder rootPath/albumName is created if it is absent, and folders
        // that already exist are left as they are.
        int length = results.size();
        if(results != null && results.size() > 0){
            for(int i = 0; i < length; i++){
                File f2 = new File(rootPath + "/" + results.get(i).getAlbumName());
                if (!f2.exists()){
                    // mkdirs also creates the root folder if it does not exist yet; its return
                    // value is not checked.
                    f2.mkdirs();
                    JDLog.debug(TAG, "文件创建成功!路径为：" + rootPath + "/" + results.get(i).getAlbumName());
                }else{
                    JDLog.debug(TAG, "文件已存在！");
                }
            }

        }else{
            JDLog.debug(TAG, "无相册数据！");
        }

    }

    /**
     * 获取文件根目录
     */
    public static String getAlbumRootPath(){

        // External storage is used when it is mounted; otherwise the system root directory is
        // used. The same fixed subfolder name is appended in both cases.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            String path=Environment.getRootDirectory().getPath()+"/JDbang";
            return path;
        }else{
            String path=Environment.getExternalStorageDirectory().getPath()+"/JDbang";
            return path;
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created in onCreate, which runs before the first onResume.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {

        JDLog.debug(TAG, "======onSuccessCallBack======" + "tag:" + tag + "===" + "t:" + t.toString());
        // The response is matched by the suffix of its tag; a success carrying any other tag shows
        // the failure toast.
        if(tag.endsWith("getFirstLevelAlbum")){
            AlbumResponseBean albumResponseBean = (AlbumResponseBean)t;
            if(albumResponseBean != null){
                List<AlbumResponseInfo> myAlbumResponseInfoList = albumResponseBean.getData();
                // A null or empty album list leaves the screen unchanged and shows no message.
                if(myAlbumResponseInfoList != null && myAlbumResponseInfoList.size() > 0){
                    albumList.addAll(myAlbumResponseInfoList);
                    JDLog.debug(TAG, "myAlbumResponseInfoList" + "相册个数为：" + albumList.size());
                    // 创建相册目录
                    createAlbumDirs(albumList);
                    // 数据更新
                    adapter.notifyDataSetChanged();
                }
            }
        }
        else{
            toast("请求数据失败！", 1);
        }

    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        // Every failure is logged with its tag and reported to the user by the same toast.
        JDLog.debug(TAG, "======onFailureCallBack======" + "tag:" + tag + "===" + "failureMsg:" + failureMsg.toString());
        toast("请求数据失败！", 1);

    }

    @Override
    public void onCancelCallBack(String tag) {

    }

}
