/*
 * Groups the device's JPEG and PNG images by folder and shows one grid cell per folder. A worker
 * thread queries MediaStore and fills folderImages, then sends message 1. The handler on the main
 * thread turns the map into StoreItemBean rows and binds the adapter. Tapping a folder opens
 * ShowLocalImageActivity with that folder's paths, and a result code of 0 from it closes this
 * screen too.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.LocalAlbumAdapter;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述: 本地相册目录
 */
public class LocalAlbumActivity extends BaseActivity {

    private ProgressDialog progressDialog;
    private GridView gridView;
    private LocalAlbumAdapter adapter;
    //    存储每一个文件夹目录以及它里面的图片路径
    private HashMap<String, List<String>> folderImages = new HashMap<String, List<String>>();
    //    存储每一个文件夹目录的实体类的集合，以及它里面的图片数量和第一张图片封面路径
    private List<StoreItemBean> storeItems = new ArrayList<StoreItemBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localalbum);
        initViews();
        initAlbums();
        setListener();
    }

    @Override
    public void initData(Bundle paramBundle) {

    }

    @Override
    public void initView(Bundle paramBundle) {

    }

    public void initViews() {
        setBackBtn();
        setBarTitel("本地相册");
        gridView = (GridView) findViewById(R.id.gd_localalbum);
    }

    public void initAlbums() {
        //加载本地图片，封装好了本地相册的封面，图片数量等
        loadLocalImages();
    }

    @Override
    public void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the paths by folder name. The ArrayList cast works because every list
                // in the map is created as an ArrayList in loadLocalImages.
                List<String> fileList = folderImages.get(storeItems.get(position).getFolderName());
                Intent intent = new Intent(LocalAlbumActivity.this, ShowLocalImageActivity.class);
                //跳转相册内图片展示页
                intent.putStringArrayListExtra("data", (ArrayList<String>) fileList);
                intent.putExtra("fileTitle", storeItems.get(position).getFolderName());
                // Request code 0 is the one onActivityResult reacts to.
                startActivityForResult(intent, 0);
            }
        });

    }

    private void loadLocalImages() {

        // Without mounted external storage, a toast is shown, and neither the dialog nor the scan
        // starts.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(LocalAlbumActivity.this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        // 开启一个子线程去执行扫描数据操作，因为扫描数据可能消耗的时间较长
        progressDialog = ProgressDialog.show(LocalAlbumActivity.this, null, "正在加载...");

        // The query runs off the main thread, and the dialog stays up until the handler dismisses
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 建立查询Images 表
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();

                //该条件是查找JPEG和PNG图片
                Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " +
                        MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"
                }, MediaStore.Images.Media.DATE_MODIFIED);
                //按最后修改时间排序
                while (mCursor.moveToNext()) {
                    //获取图片的路径
                    String path = mCursor.getString(mCursor.getColumnIndex("_data"));
                    // 获取该图片的父路径名
                    String parentName = new File(path).getParentFile().getName();

                    //根据父路径名将图片放入到folderImages中
                    if (!folderImages.containsKey(parentName)) {
                        // Folders are keyed only by the parent directory's name, so same-named
                        // folders in different paths share one entry. Each new list starts with
                        // one path, so no list in the map is ever empty.
                        List<String> chileList = new ArrayList<String>();
                        chileList.add(path);
                        folderImages.put(parentName, chileList);
                    } else {
                        folderImages.get(parentName).add(path);
                    }
                }
                // The cursor is closed before the handler is told the scan is done.
                mCursor.close();

// 通知Handler扫描图片完成
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * 扫描完成后为GridView绑定数据
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only message 1, sent when the scan ends, dismisses the dialog and binds the grid.
            if (msg.what == 1) {
                progressDialog.dismiss();
                //为View绑定数据
                adapter = new LocalAlbumAdapter(LocalAlbumActivity.this, storeItems = buildStoreItems(folderImages), gridView);
                gridView.setAdapter(adapter);
            }

        }
    };

    /**
     * 组装分组界面GridView的数据源，因为我们扫描手机的时候将图片信息放在HashMap中
     * 所以需要遍历HashMap将数据组装成List
     */
    private List<StoreItemBean> buildStoreItems(HashMap<String, List<String>> folderImages) {
        // An empty map returns null, not an empty list.
        if (folderImages.size() == 0) {
            return null;
        } else {
            List<StoreItemBean> list = new ArrayList<StoreItemBean>();
            Iterator<Map.Entry<String, List<String>>> it = folderImages.entrySet().iterator();

            // Cell order follows HashMap iteration order, not the date order of the query.
            while (it.hasNext()) {
                StoreItemBean genureItem = new StoreItemBean();
                Map.Entry<String, List<String>> entry = it.next();
                String key = entry.getKey();
                List<String> value = entry.getValue();
                //封装文件夹的名字
                genureItem.setFolderName(key);
                //该文件夹的图片数量
                genureItem.setImageCounts(value.size());
                //封装该文件夹的所有图片路径的第一张图片作为封面图
                genureItem.setTopImagePath(value.get(0));

                list.add(genureItem);
            }
            return list;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                //从图片浏览页返回
                if (resultCode == 0) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
