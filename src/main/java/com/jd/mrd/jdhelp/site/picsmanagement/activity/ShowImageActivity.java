/*
 * Shows the photos of one folder, taken from FileBean.picPaths, in a grid and lets the user select
 * and delete them or add new ones by camera or album. Each onResume rebuilds imageItems from
 * FileBean.picPaths. selectedImages is shared by the adapter callback onImageChosen, the
 * select-all box and the delete dialog. A camera shot is written to photoUrl, compressed in
 * onActivityResult and uploaded through SiteSendRequestControl. The upload and location-save
 * replies arrive in onSuccessCallBack or onFailureCallBack, which add the photo to the grid or
 * delete it, while location updates keep latitude and longitude for the camera launch.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.ShowImageGridAdapter;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileReadWriteBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileUploadResponseBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ImageItemBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.LocationSaveResponseBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @ClassName: ShowImageActivity
 * @Description: 图片展示与上传界面
 */
public class ShowImageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener, ShowImageGridAdapter.IImageChooseOperation,
        IHttpUploadAndDownloadCallBack, TencentLocationListener {

    /**
     * Tag for every JDLog call in this class; the fields below are the grid, the two bottom bars,
     * the selection state and the last known coordinates.
     */
    private String logTag = ShowImageActivity.class.getSimpleName();
    // 拼图显示GridView
    private GridView gridView;
    // 底部完成布局
    private RelativeLayout picsSelectLayout;
    // 底部设置布局
    private RelativeLayout setLayout;
    // 设置按钮
    private TextView setButton;
    // 全选按钮
    private CheckBox selectAllBox;
    // 取消按钮
    private TextView cancelButton;
    // 删除按钮
    private TextView deleteButton;
    // 图片适配器
    private ShowImageGridAdapter adapter;
    // 操作文件读写类
    private FileReadWriteBean fileReadWriter = new FileReadWriteBean(this);
    // 选中图片集合
    private Set<ImageItemBean> selectedImages = new HashSet<ImageItemBean>();
    // 图片集合
    private List<ImageItemBean> imageItems = new ArrayList<ImageItemBean>();
    // 拍照地址
    private static String photoUrl = "";
    // 纬度
    private double latitude = 0.0;
    // 经度
    private double longitude = 0.0;
    // 腾讯定位
    private TencentLocationManager locationManager = null;
    // 是否已请求定位
    private boolean locationRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showimage);
        // Must run first, because initAdapterAndLocation passes gridView to the adapter and
        // setListener attaches to the views found here.
        initViews();
        initAdapterAndLocation();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Stays null if onCreate did not reach initAdapterAndLocation; unregistering stops the
        // location manager from calling back into this activity after it is destroyed.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * @Title: initViews
     * @Description: 初始化ui控件
     */
    public void initViews() {
        setBackBtn();
        gridView = (GridView) findViewById(R.id.gv_showimage);
        picsSelectLayout = (RelativeLayout) findViewById(R.id.rv_pics_select);
        setLayout = (RelativeLayout) findViewById(R.id.rv_setlayout);
        setButton = (TextView) findViewById(R.id.tv_set);
        // The select-all state is shown by swapping this box's background between choose_up_button
        // and choose_down_button, not by its checked value.
        selectAllBox = (CheckBox) findViewById(R.id.iv_selectall);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        deleteButton = (TextView) findViewById(R.id.tv_deletepics);
    }

    /**
     * Left empty; onCreate builds the views through initViews instead.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重置底部页面和数据
        resetEditState();
        // 重新插入新的集合
        imageItems.clear();
        // Every resume mirrors the shared path list, and each item starts out of edit mode and
        // unchecked, matching the cleared selection. An item added only to imageItems is dropped
        // here unless its path is also in FileBean.picPaths.
        for(String filePath : FileBean.picPaths){
            ImageItemBean item = new ImageItemBean();
            item.setImagePath(filePath);
            item.setEditing(false);
            item.setChecked(false);
            imageItems.add(item);
        }
        // 刷新图片
        adapter.notifyDataSetChanged();
        // onCreate has already requested updates, so on the first resume this is a no-op; it only
        // does work again if an earlier request threw and cleared the flag.
        requestLocation();
    }

    /**
     * @Title: initAdapterAndLocation
     * @Description:初始化相关数据
     */
    public void initAdapterAndLocation() {
        // Always logs 0 here, because onCreate runs before onResume fills imageItems.
        JDLog.debug(logTag, "图片数量" + imageItems.size());
        setBarTitel(FileBean.folderName);
        // The adapter receives this same imageItems list, and every later change mutates the list
        // and then calls notifyDataSetChanged. The last argument makes this activity the
        // IImageChooseOperation that receives onImageChosen.
        adapter = new ShowImageGridAdapter(this, imageItems, gridView, this);
        gridView.setAdapter(adapter);
        // 定位
        locationManager = TencentLocationManager.getInstance(this);
        requestLocation();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * @Title: setListener
     * @Description: 事件监听处理
     */
    @Override
    public void setListener() {
        // All three buttons share onClick, which branches on the view id.
        setButton.setOnClickListener(this);
        selectAllBox.setOnCheckedChangeListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    /**
     * @param selectedImages
     *          要删除的图片
     * @Title: deleteImages
     * @Description:删除文件
     */
    private void deleteImages(List<ImageItemBean> selectedImages) {
        // Null or empty input only shows the prompt. Paths whose file no longer exists are
        // skipped, and one toast is shown per call, not per file.
        if (selectedImages != null && selectedImages.size() > 0) {
            for (int count = 0; count < selectedImages.size(); count++) {
                String filePath = selectedImages.get(count).getImagePath();
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            Toast.makeText(this, "图片删除成功！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "请选择要删除的图片！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * @param filePath
     * @Title: deleteLocalFile
     * @Description:删除文件
     */
    private void deleteLocalFile(String filePath) {
        // Only the file is removed; no item is taken out of imageItems, and the grid is refreshed
        // only when a file was actually present.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 1.清空选中集合 2.恢复底部布局 3.修改全选按钮状态为未选择
     */
    private void resetEditState() {
        // Only the selection set and bottom bars are reset. The items' editing and checked flags
        // are left to the caller: onResume rebuilds them, and the delete dialog clears editing
        // first.
        selectedImages.clear();
        setLayout.setVisibility(View.VISIBLE);
        picsSelectLayout.setVisibility(View.GONE);
        selectAllBox.setBackgroundResource(R.drawable.choose_up_button);
    }

    /**
     * @Title: onClick
     * @Description: 点击事件
     */
    @Override
    public void onClick(View view) {
        // BaseActivity handles the click first; then the view id picks editing, cancelling or
        // deleting.
        super.onClick(view);
        if (R.id.tv_set == view.getId()) { // 开始编辑
            // With an empty grid the tap does nothing, so edit mode is never shown without photos.
            if (!imageItems.isEmpty()) {
                // 初始化ui，数据
                setLayout.setVisibility(View.GONE);
                picsSelectLayout.setVisibility(View.VISIBLE);
                for (ImageItemBean item : imageItems) {
                    item.setEditing(true);
                }
                // 通知改变
                adapter.notifyDataSetChanged();
            }
        } else if (R.id.tv_cancel == view.getId()) { // 取消编辑 1.重置底部布局和数据
            // 2.清空集合
            for (ImageItemBean item : imageItems) {
                item.setEditing(false);
                item.setChecked(false);
            }
            // 通知改变
            adapter.notifyDataSetChanged();
            selectedImages.clear();
            // 重置界面
            setLayout.setVisibility(View.VISIBLE);
            picsSelectLayout.setVisibility(View.GONE);
        } else if (R.id.tv_deletepics == view.getId()) {
            // 开启dialog 确认取消
            if (selectedImages.size() > 0) {
                // The dialog is only offered when at least one image is selected.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否要删除所选图片？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 删除传递参数
                                deleteImages(new ArrayList<ImageItemBean>(selectedImages));
                                // 清理数据，删除图片
                                for (ImageItemBean item : selectedImages) {
                                    // Removing the path from FileBean.picPaths too keeps the next
                                    // onResume from bringing the deleted photo back; deleteImages
                                    // was handed a copy, and selectedImages is cleared only
                                    // afterwards by resetEditState.
                                    imageItems.remove(item);
                                    FileBean.picPaths.remove(item.getImagePath());
                                }
                                // 还原编辑
                                for (ImageItemBean item : imageItems) {
                                    item.setEditing(false);
                                }
                                // 通知改变
                                adapter.notifyDataSetChanged();
                                // 清空
                                resetEditState();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            } else {
                // Empty selection: nothing is deleted, only this hint is shown.
                Toast.makeText(this, "请选择要删除的图片！", Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The decision rests on counts, not on isChecked. With 2 of 5 selected, all 5 become
        // checked and selected; with all 5 selected, all are cleared. With no photos, 0 < 0 fails
        // and the clearing branch runs on nothing. Adding an already selected item to the HashSet
        // changes nothing.
        if (selectedImages.size() < imageItems.size()) {
            selectAllBox.setBackgroundResource(R.drawable.choose_down_button);
            for (ImageItemBean item : imageItems) {
                item.setChecked(true);
                selectedImages.add(item);
            }
        } else {
            selectAllBox.setBackgroundResource(R.drawable.choose_up_button);
            // 循环数据，修改数据
            for (ImageItemBean item : imageItems) {
                item.setChecked(false);
                selectedImages.remove(item);
            }
        }
        // 刷新界面
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume follows and rebuilds imageItems anyway; here only the bars and selection are
        // reset before the refresh.
        resetEditState();
        adapter.notifyDataSetChanged();
    }

    public void openCamera() {
        // 打开相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        StringBuffer sBuffer = new StringBuffer();
        // With external storage mounted, the photo goes into the current folder
        // FileBean.filePathString; otherwise it goes to a MyPicture folder under the system root
        // directory.
        if (isSdCardMounted()) {
            sBuffer.append(FileBean.filePathString + "/");
        } else {
            sBuffer.append(Environment.getRootDirectory().getPath() + "/MyPicture/");
        }
        File dir = new File(sBuffer.toString());
        if (!dir.exists()) {
            dir.mkdirs();// 创建文件夹
        }
        // The name is the current time in milliseconds plus ".jpg".
        File file = new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        // 将保存图片的路径作为全局变量，
        photoUrl = file.getPath();
        // 文件转Uri
        Uri uri = Uri.fromFile(file);
        // 指定相机拍摄存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 0 is what onActivityResult checks. The camera writes to EXTRA_OUTPUT, and
        // the returned Intent is never read, so the static photoUrl is the only record of the
        // file.
        startActivityForResult(intent, 0);
    }

    /**
     * 检查是否存在sd卡
     *
     * @return
     */
    public static boolean isSdCardMounted() {
        // Only the exact MEDIA_MOUNTED state counts; a read-only mount has a different state
        // string and returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled shot or any other request code does nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Set<String> images = new HashSet<String>();
            // The compressed copy is what gets uploaded. A null result skips the upload, so no
            // callback arrives and the photo at photoUrl is neither added to the grid nor deleted.
            String picPath = NativeImageLoader.getInstance().compressImage(photoUrl);
            if (picPath != null) {
                images.add(picPath);
                // 上传图片
                SiteSendRequestControl.uploadPhotos(this, this, images, fileReadWriter);
            }
            JDLog.debug(logTag, "拍照图片路径为：" + photoUrl);
            JDLog.debug(logTag, "压缩后路径为==：" + picPath);
        }
    }

    @Override
    public void onStatusUpdate(String tag, int msg, String desc) {

    }

    @Override
    public <T> void onSuccessCallBack(T t, String qequestTag) {
        JDLog.debug(logTag, "======onSuccessCallBack======tag:" + qequestTag + "===t:" + t.toString());
        // Replies are told apart by the suffix of the request tag.
        if (qequestTag.endsWith("uploadPhotoController")) {
            FileUploadResponseBean fileUploadResponseBean = (FileUploadResponseBean) t;
            // A true data flag means the server accepted the upload.
            if (fileUploadResponseBean != null && fileUploadResponseBean.getData()) {
                Toast.makeText(this, "图片上传成功！", Toast.LENGTH_LONG).show();
                // 刷新，刷新
                ImageItemBean newItem = new ImageItemBean();
                // The grid shows the original photo at photoUrl, not the compressed copy that was
                // uploaded.
                newItem.setImagePath(photoUrl);
                imageItems.add(newItem);
                adapter.notifyDataSetChanged();
                // The tempFile folder under the external storage root is removed after both a
                // successful and a rejected upload.
                FileBean.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));
            } else {
                // A rejected upload discards the captured photo from disk.
                deleteLocalFile(photoUrl);
                FileBean.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));
                Toast.makeText(this, "图片上传失败！请稍后重新上传！", Toast.LENGTH_LONG).show();
            }
        } else if (qequestTag.endsWith("saveLocationInfo")) {
            LocationSaveResponseBean locSaveResponseBean = (LocationSaveResponseBean) t;
            // A successful location save only produces a toast; the coordinates are not kept
            // anywhere else.
            if (locSaveResponseBean != null && locSaveResponseBean.getData().getResult()) {
                Toast.makeText(this, "位置信息保存成功！", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "位置信息保存失败！", Toast.LENGTH_LONG).show();
            }
        } else {
            // A reply with any other tag is handled like a failed upload.
            deleteLocalFile(photoUrl);
            FileBean.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));
            toast("请求数据失败!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailureCallBack(String message, String qequestTag) {
        // BaseActivity handles the failure first; this method then only cleans up files.
        super.onFailureCallBack(message, qequestTag);
        JDLog.debug(logTag, "onFailureCallBack===failureMsg: " + message);
        // A failed upload discards the last captured photo and the tempFile folder; a failed
        // location save has nothing to do with them.
        if (!qequestTag.endsWith("saveLocationInfo")) {
            deleteLocalFile(photoUrl);
            FileBean.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));
        }
    }

    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Upload progress is only logged, not shown.
        JDLog.debug(logTag, "onLoading: " + current);
    }

    /**
     * 定位请求
     */
    private void requestLocation() {
        // The flag is set before the request is made, so updates are registered at most once per
        // activity. A thrown request clears the flag so the next resume tries again; until a fix
        // arrives, latitude and longitude stay at 0.0.
        if (!locationRequested) {
            locationRequested = true;
            // Asks for coordinates at geo level with an interval of 30000 ms, which is about one
            // update every 30 seconds.
            TencentLocationRequest request = TencentLocationRequest.create()
                    .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO).setInterval(30000); // 7.x SDK 无 setAllowCache，用其默认值
            // With a null manager nothing is registered, yet the flag stays true, so later calls
            // will not retry.
            if (locationManager != null) {
                try {
                    locationManager.requestLocationUpdates(request, this);
                } catch (Exception e) {
                    locationRequested = false;
                    JDLog.debug(logTag, "=====定位请求失败===" + e.getMessage());
                }
            }
        }
    }

    /*
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Only a successful fix replaces the coordinates; a failure keeps the last ones, or 0.0
        // and 0.0 if no fix has come yet.
        if (error == TencentLocation.ERROR_OK) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            JDLog.debug(logTag, "=====获取经纬度===" + " Longitude：" + longitude + "   Latitude:" + latitude);
        } else {
            String str = " 定位失败: " + reason;
            JDLog.debug(logTag, "=====获取经纬度===" + str);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below imageItems.size() are photos, and the position equal to the size is the
        // add cell. With 3 photos, taps at 0 to 2 open the large view with "ID", and a tap at 3
        // opens the chooser. In edit mode, photo taps fall through and do nothing here.
        if (position < imageItems.size() && !imageItems.get(position).isEditing()) {
            // 启动大图，传递position
            Intent intent = new Intent(this, LargePhotoActivity.class);
            intent.putExtra("ID", position);
            startActivity(intent);
        } else if (position == imageItems.size()) {
            // 照片数量不能大于50张
            if (FileBean.picPaths.size() == 50 || FileBean.picPaths.size() > 50) {
                Toast.makeText(this, "照片数量不能超过50张!", Toast.LENGTH_LONG).show();
                return;
            }
            // 配置文件不存在时不允许上传
            String fileStr = fileReadWriter.readFileSdcard(FileBean.filePathString + "/info.txt");
            if (TextUtils.isEmpty(fileStr)) {
                Toast.makeText(this, "此文件夹已删除或者配置文件已丢失！无法进行图片上传！", Toast.LENGTH_LONG).show();
            } else {
                // The popup shows itself in its constructor, so the instance does not need to be
                // kept.
                new PopupWindows(this, gridView);
            }
        }
    }

    @Override
    public void onImageChosen(ImageItemBean item) {
        // 注意，有可能图片已经是选中的，传递回来的是取消选中
        if (item.isChecked()) {
            // The adapter has already set the item's new checked state. The HashSet keeps a
            // repeated add from counting twice: with 4 photos and all 4 selected, unchecking one
            // leaves 3 and restores choose_up_button.
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
        if (selectedImages.size() < imageItems.size()) {
            selectAllBox.setBackgroundResource(R.drawable.choose_up_button);
        } else if (selectedImages.size() == imageItems.size()) {
            selectAllBox.setBackgroundResource(R.drawable.choose_down_button);
        }
    }

    // PopupWindow
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context context, View parent) {

            // A full-screen popup anchored at the bottom of the grid, with animations on the root
            // view and on the button panel.
            View view = View.inflate(context, R.layout.showimage_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-null background together with focusable and outside-touchable lets a touch
            // outside or the back key close the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            // The buttons are wired after showAtLocation but within the same call, so it finishes
            // before any tap can reach them.
            Button btn_popupwindows_camera = (Button) view.findViewById(R.id.btn_popupwindows_camera);
            Button btn_popupwindows_Photo = (Button) view.findViewById(R.id.btn_popupwindows_Photo);
            Button btn_popupwindows_cancel = (Button) view.findViewById(R.id.btn_popupwindows_cancel);
            // 拍照
            btn_popupwindows_camera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openCamera();
                    // The location is sent at camera launch with whatever coordinates are held
                    // now, 0.0 if no fix has arrived, and whether or not a photo is finally taken.
                    SiteSendRequestControl.saveLocationInfo(ShowImageActivity.this, ShowImageActivity.this, latitude,
                            longitude);
                    dismiss();
                }
            });
            // 从相册选择
            btn_popupwindows_Photo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // No result is requested; when the user returns, onResume rebuilds the grid
                    // from FileBean.picPaths.
                    Intent intent = new Intent(ShowImageActivity.this, LocalAlbumActivity.class);
                    startActivity(intent);
                    dismiss();
                }
            });
            btn_popupwindows_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cancel only closes the popup.
                    dismiss();
                }
            });
        }
    }
}
