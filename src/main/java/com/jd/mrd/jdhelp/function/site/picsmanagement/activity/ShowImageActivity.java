/*
 * Runs a photo gallery screen for one folder: it lists the images named in FileBean.picPaths in a
 * grid, lets the user select and delete them in an edit mode, and captures new photos with the
 * camera. Each captured photo is compressed and uploaded together with folder data read from an
 * info.txt file. The grid and the selection handlers share imageItems and selectedItems, and the
 * capture, upload and reply steps share the static photoPath. onCreate must bind the views and
 * build the adapter before any handler runs, and onResume rebuilds imageItems from
 * FileBean.picPaths each time the screen returns. Alongside this, a Tencent location listener
 * keeps the latest latitude and longitude, and saveLocation sends them to a server action.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.las.jdams.phone.info.common.LocationRequest;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.bean.SiteNewHttpRequestBean;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.ShowImageGridAdapter;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileReadWriteBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileUploadResponseBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ImageItemBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.LocationSaveResponseBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.UploadFileRequest;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.RequestCallBack;
import com.jd.mrd.network_common.request.RequestExecutor;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.stat.StatService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 网点图库
 */
public class ShowImageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener, ShowImageGridAdapter.IImageChooseOperation, RequestCallBack, TencentLocationListener {

    private String logTag = "ShowImageActivity";
    /**
     * Set by takePhoto just before the camera starts; read back when the camera returns and by the
     * upload reply handler. Being static, it is one value shared by every instance of this screen.
     */
    private static String photoPath = "";
    private RelativeLayout selectBar, setLayout;
    private TextView setButton, cancelButton, deleteButton;
    private CheckBox selectAllBox;
    private GridView imageGrid;
    ShowImageGridAdapter adapter;
    /**
     * Reads the folder's info.txt; onItemClick and uploadImages both refuse to go on when that
     * read gives an empty string.
     */
    private FileReadWriteBean fileReadWriter = new FileReadWriteBean(this);
    private List<String> pathList = new ArrayList<String>();

    // 存储选中的设置状态为编辑的项
    Set<ImageItemBean> selectedItems = new HashSet<ImageItemBean>();
    /**
     * Backing list handed to the adapter, so every change to it must be followed by
     * adapter.notifyDataSetChanged(). onResume rebuilds it from FileBean.picPaths, and the delete
     * dialog keeps the two in step.
     */
    List<ImageItemBean> imageItems = new ArrayList<ImageItemBean>();

    private TencentLocationManager locationManager;
    private double latitude = 0;// 纬度
    private double longitude = 0;// 经度
    /**
     * Guards startLocation so that onCreate and every onResume register the listener at most once.
     * It is reset only when the request call throws.
     */
    private boolean locationRequested;

    /**
     * Refreshes the grid only when the file actually existed; a missing file leaves the grid as it
     * was.
     */
    private void deletePhotoFile(String filePath) {
        File tempFile = new File(filePath);
        if (tempFile.exists()) {
            tempFile.delete();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes the files on disk but leaves imageItems and FileBean.picPaths alone; the caller must
     * remove those entries itself. An empty or null list shows a toast and deletes nothing.
     */
    private void deleteImages(List<ImageItemBean> selectedItems) {
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {

                File tempFile = new File(selectedItems.get(i).getImagePath());

                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
            Toast.makeText(ShowImageActivity.this, "\u56fe\u7247\u5220\u9664\u6210\u529f\uff01", Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(ShowImageActivity.this, "\u8bf7\u9009\u62e9\u8981\u5220\u9664\u7684\u56fe\u7247\uff01", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when the external storage state is exactly MEDIA_MOUNTED; a read-only mount counts
     * as not mounted.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Asks for level-0 fixes every 30 000 ms, with this activity as the listener. If
     * locationManager is null the flag stays set, so later calls do nothing.
     */
    private void startLocation() {
        if (!locationRequested) {
            locationRequested = true;
            TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(0)
                    .setInterval(30 * 1000L);
            if (locationManager != null) {
                try {
                    // A thrown request clears the flag so the next resume tries again; until a fix
                    // arrives, latitude and longitude stay at 0.
                    locationManager.requestLocationUpdates(request, this);
                } catch (Exception e) {
                    locationRequested = false;
                    Logger.log(logTag, "=====\u5b9a\u4f4d\u8bf7\u6c42\u5931\u8d25===" + e.getMessage());
                }
            }
        }
    }

    /**
     * Clears the selection and restores the normal bar, but does not reset the editing or checked
     * flags on the items; onClick for tv_cancel does that separately.
     */
    final void exitEditMode() {
        selectedItems.clear();
        setLayout.setVisibility(View.VISIBLE);
        selectBar.setVisibility(View.GONE);
        selectAllBox.setBackgroundResource(R.drawable.choose_up_button);
    }

    /**
     * Needs imageGrid bound first, so getFocusedEditText must run before it. It makes the adapter
     * that onResume and all the handlers later refresh, and it starts location updates.
     */
    public void initData() {
        Logger.log(logTag, "\u56fe\u7247\u6570\u91cf" + imageItems.size());
        setTitleText(FileBean.folderName);
        adapter = new ShowImageGridAdapter(ShowImageActivity.this, imageItems, imageGrid, this);
        imageGrid.setAdapter(adapter);
        locationManager = TencentLocationManager.getInstance(this);
        startLocation();// GPS定位
    }

    /**
     * Wires the handlers only after initData has made the adapter, because the handlers call
     * adapter.notifyDataSetChanged().
     */
    public void bindListeners() {
        setButton.setOnClickListener(this);
        selectAllBox.setOnCheckedChangeListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        imageGrid.setOnItemClickListener(this);
    }

    /**
     * 获取当前时间
     */
    public String getCurrentTime() {
        // Formats with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone, building
        // a new formatter on every call.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 保存当前位置信息
     */
    public void saveLocation() {
        // The request carries a one-element JSON array holding the serialized LocationRequest. If
        // no fix has arrived yet, latitude and longitude are still 0.
        JSONArray jR = new JSONArray();
        LocationRequest prepare = new LocationRequest();
        prepare.setJdAccount(PreferenceHelper.getPreferences().getString("app_username", ""));
        prepare.setMac(SiteConstants.PHONE_MACC);
        String currentTime = getCurrentTime();
        prepare.setActionTime(currentTime);
        prepare.setActionType(0);
        prepare.setLatitude(latitude);
        prepare.setLongitude(longitude);
        jR.add(JsonUtil.toJson(prepare));
        SiteNewHttpRequestBean request = new SiteNewHttpRequestBean();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.las.jdams.phone.action.common.AreaCascadeAction");
        map.put("method", "saveLocationInfo");
        Logger.log(logTag, "====saveLocationInfo===\u8bf7\u6c42\u53c2\u6570 param:" + jR.toString());
        map.put("param", jR.toString());
        request.setTag("saveLocationInfo");
        request.setBodyMap(map);
        request.setCallBack(this);
        // Request type 101 and the service and method keys choose the server action; the tag
        // saveLocationInfo is what onSuccessCallBack matches with endsWith.
        request.setType(101);
        RequestExecutor.execute(request, this);
    }

    /**
     * 进行图片拍照
     */
    public void takePhoto() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        StringBuffer buffer = new StringBuffer();
        // With storage mounted the photo goes into the current folder FileBean.filePathString;
        // otherwise it goes to MyPicture under the system root directory.
        if (ShowImageActivity.isSdCardMounted()) {
            buffer.append(FileBean.filePathString + "/");
        } else {
            String filePath = Environment.getRootDirectory().getPath();
            buffer.append(filePath + "/MyPicture/");
        }
        File folderFile = new File(buffer.toString());
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        // Names the file after the current time in milliseconds, so a capture at 1700 ms would be
        // saved as 1700.jpg. The path is kept in photoPath because the camera result does not
        // return it.
        File photoFile = new File(folderFile, String.valueOf(System.currentTimeMillis()) + ".jpg");
        photoPath = photoFile.getPath();
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));// 用来指定照片的存放路径

        // Request code 0 is the only case onActivityResult handles.
        startActivityForResult(takePhotoIntent, 0);
    }

    /**
     * Looks up every view that initData, bindListeners and the handlers dereference, so it must
     * run first in onCreate.
     */
    public void getFocusedEditText() {
        initBackButton();
        imageGrid = (GridView) findViewById(R.id.gv_showimage);
        selectBar = (RelativeLayout) findViewById(R.id.rv_pics_select);
        setLayout = (RelativeLayout) findViewById(R.id.rv_setlayout);
        setButton = (TextView) findViewById(R.id.tv_set);
        selectAllBox = (CheckBox) findViewById(R.id.iv_selectall);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        deleteButton = (TextView) findViewById(R.id.tv_deletepics);
    }

    @Override
    public void onImageChosen(ImageItemBean imageItem) {
        // Keeps selectedItems in step with the item's own checked flag.
        if (imageItem.isChecked()) {
            selectedItems.add(imageItem);
        } else {
            selectedItems.remove(imageItem);
        }
        // The select-all box shows the pressed image only when the selection count equals the list
        // size; for example, 2 selected out of 3 shows the unpressed one.
        if (selectedItems.size() < imageItems.size()) {
            selectAllBox.setBackgroundResource(R.drawable.choose_up_button);
        } else if (selectedItems.size() == imageItems.size()) {
            selectAllBox.setBackgroundResource(R.drawable.choose_down_button);
        }
    }

    /**
     * 上传图片
     */
    public void uploadImages(Set<String> photoPathSet) {
        StatService.trackCustomKVEvent(this, "jdhelp_picsmanagement_upload", null);
        // info.txt is read from the current folder; an empty result stops the upload with a toast.
        String infoString = fileReadWriter.readFileSdcard(FileBean.filePathString + "/" + "info" + ".txt");
        if (TextUtils.isEmpty(infoString)) {
            Toast.makeText(ShowImageActivity.this, "\u6b64\u6587\u4ef6\u5939\u5df2\u5220\u9664\u6216\u8005\u914d\u7f6e\u6587\u4ef6\u5df2\u4e22\u5931\uff01\u65e0\u6cd5\u8fdb\u884c\u56fe\u7247\u4e0a\u4f20\uff01", Toast.LENGTH_LONG).show();
        } else {
            // The info text is split on underscores. For album type 1, parts 0 to 2 give the
            // region codes and part 6 gives the name, while parts 3 and 4 are sent only when they
            // are not "#". For example, 11_22_33_#_Road 5_x_Shop sends provinceNo 11, cityNo 22,
            // countryNo 33, address Road 5 and photoName Shop, with no townNo. Type 1 therefore
            // needs at least seven parts.
            String[] temp = infoString.split("_");
            Logger.log(logTag, "\u4ecetxt\u8bfb\u53d6\u5230\u7684\u6570\u636e\u4e3a\uff1a" + temp.toString());
            UploadFileRequest fileRequest = new UploadFileRequest();
            // bodyMap
            HashMap<String, String> bodyMap = new HashMap<String, String>();
            bodyMap.put("appCategery", "1");
            // The erp, jdErp and jdAccount fields all carry the same login erp value.
            bodyMap.put("erp", JdHelpApp.loginResponse.getErp());
            bodyMap.put("jdErp", JdHelpApp.loginResponse.getErp());
            bodyMap.put("jdAccount", JdHelpApp.loginResponse.getErp());
            bodyMap.put("mac", SiteConstants.PHONE_MACC);
            bodyMap.put("albumType", String.valueOf(FileBean.getAlbumType()));
            bodyMap.put("albumId", FileBean.getalbumId());
            if (FileBean.getAlbumType() == 1 && temp.length > 0) {
                bodyMap.put("provinceNo", temp[0]);// 省号
                bodyMap.put("cityNo", temp[1]);// 市
                bodyMap.put("countryNo", temp[2]);// 县/区
                bodyMap.put("photoName", temp[6]);// 商户名
                bodyMap.put("dirName", temp[6]);// 商户名
                if (!temp[3].equals("#")) {
                    bodyMap.put("townNo", temp[3]);// 乡镇
                }
                if (!temp[4].equals("#")) {
                    bodyMap.put("address", temp[4]);// 详细地址
                }
            } else {
                bodyMap.put("storeNo", temp[0]);// 门店号
                bodyMap.put("photoName", FileBean.getFolderName());// 门店时候，表示门店名称
                bodyMap.put("dirName", FileBean.getFolderName());
            }

            Logger.log(logTag, "bodyMap: " + bodyMap.toString());
            fileRequest.setBodyMap(bodyMap);// body参数
            // Every path in the set is sent in one batch upload; the reply arrives in
            // onSuccessCallBack under the tag uploadPhotoController.
            fileRequest.setBatchUrl(photoPathSet);// 批量文件路径
            fileRequest.setTag("uploadPhotoController");
            fileRequest.setUploadAndDownloadCallBack(this);
            RequestExecutor.executeUpload(fileRequest, this);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 0:
            if (resultCode == Activity.RESULT_OK) {
                Set<String> photoPathSet = new HashSet<String>();

                // The compressed copy is what gets uploaded, while photoPath still points at the
                // original capture. If compression returns null, nothing is uploaded.
                String compressPath = NativeImageLoader.getInstance().compressImage(photoPath);
                if (compressPath != null) {
                    photoPathSet.add(compressPath);
                    uploadImages(photoPathSet);
                }

                Logger.log(logTag, "\u62cd\u7167\u56fe\u7247\u8def\u5f84\u4e3a\uff1a" + photoPath);
                Logger.log(logTag, "\u538b\u7f29\u540e\u8def\u5f84\u4e3a==\uff1a" + compressPath);

            }
            break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores isChecked and decides from the counts alone. If fewer items are selected than
        // exist, every item is checked and added; otherwise every item is unchecked and removed.
        // For example, with 3 items and 1 selected, a tap selects all 3.
        if (selectedItems.size() < imageItems.size()) {
            selectAllBox.setBackgroundResource(R.drawable.choose_down_button);
            for (ImageItemBean item : imageItems) {
                item.setChecked(true);
                selectedItems.add(item);
            }
        } else {
            selectAllBox.setBackgroundResource(R.drawable.choose_up_button);
            for (ImageItemBean item : imageItems) {
                item.setChecked(false);
                selectedItems.remove(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // Cancelling resets both the editing and the checked flags on every item before clearing
        // the selection, so the grid leaves edit mode fully.
        case R.id.tv_cancel:
            for (ImageItemBean item : imageItems) {
                item.setEditing(false);
                item.setChecked(false);
            }
            adapter.notifyDataSetChanged();
            selectedItems.clear();
            setLayout.setVisibility(View.VISIBLE);
            selectBar.setVisibility(View.GONE);
            break;
        case R.id.tv_set:
            // Edit mode is entered only when there is at least one image to show.
            if (!imageItems.isEmpty()) {
                setLayout.setVisibility(View.GONE);
                selectBar.setVisibility(View.VISIBLE);
                for (ImageItemBean item : imageItems) {
                    item.setEditing(true);
                }
                adapter.notifyDataSetChanged();
            }
            break;
        case R.id.tv_deletepics:
            if (selectedItems.size() > 0) {
                new AlertDialog.Builder(ShowImageActivity.this).setTitle("\u63d0\u793a").setMessage("\u662f\u5426\u8981\u5220\u9664\u6240\u9009\u56fe\u7247\uff1f")
                        .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.log(logTag, "======选中的图片有几个：" + selectedItems.size());
                                Logger.log(logTag, "======选中的图片有：" + selectedItems.toString());
                                // The files are deleted first, from a copy of the selection; then
                                // the list entries are removed while selectedItems still holds
                                // them. exitEditMode clears the set last, so moving it earlier
                                // would leave nothing to match.
                                deleteImages(new ArrayList<ImageItemBean>(selectedItems));
                                // 倒序遍历，删除时下标不受影响
                                for (int i = imageItems.size() - 1; i >= 0; i--) {
                                    if (selectedItems.contains(imageItems.get(i))) {
                                        // Removing the path from FileBean.picPaths as well keeps
                                        // the next onResume rebuild from bringing the deleted
                                        // image back.
                                        FileBean.picPaths.remove(imageItems.get(i).getImagePath());
                                        imageItems.remove(i);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                exitEditMode();
                            }
                        }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            } else {
                Toast.makeText(ShowImageActivity.this, "\u8bf7\u9009\u62e9\u8981\u5220\u9664\u7684\u56fe\u7247\uff01", Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showimage);
        getFocusedEditText();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onCancelCallBack(String tag) {
    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        Logger.log(logTag, "onFailureCallBack===failureMsg: " + failureMsg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position inside the list opens the large view with that index, but only outside edit
        // mode. The position just past the last image is handled as the add-photo cell.
        if (position < imageItems.size() && !imageItems.get(position).isEditing()) {
            Intent intent = new Intent(ShowImageActivity.this, LargePhotoActivity.class);
            intent.putExtra("ID", position);
            startActivity(intent);
        } else if (position == imageItems.size()) {
            // Adding is refused once FileBean.picPaths holds 50 or more paths.
            if (FileBean.picPaths.size() == 50 || FileBean.picPaths.size() > 50) {
                Toast.makeText(ShowImageActivity.this, "\u7167\u7247\u6570\u91cf\u4e0d\u80fd\u8d85\u8fc750\u5f20!", Toast.LENGTH_LONG).show();
                return;
            }
            // Checks info.txt before offering the add menu, because uploadImages needs it for
            // every capture.
            String infoString = fileReadWriter.readFileSdcard(FileBean.filePathString + "/" + "info" + ".txt");
            if (TextUtils.isEmpty(infoString)) {
                Toast.makeText(ShowImageActivity.this, "\u6b64\u6587\u4ef6\u5939\u5df2\u5220\u9664\u6216\u8005\u914d\u7f6e\u6587\u4ef6\u5df2\u4e22\u5931\uff01\u65e0\u6cd5\u8fdb\u884c\u56fe\u7247\u4e0a\u4f20\uff01", Toast.LENGTH_LONG).show();
            } else {
                new AddPhotoMenu(this, this, imageGrid);
            }
        }

    }

    @Override
    public void onLoading(long count, long current, boolean isUploading) {
        Logger.log(logTag, "onLoading: " + current);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Only a successful fix updates the coordinates; on a failure the last good values, or the
        // initial zeros, stay in place.
        if (error == TencentLocation.ERROR_OK) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Logger.log(logTag, "=====\u83b7\u53d6\u7ecf\u7eac\u5ea6=== Longitude\uff1a" + longitude + "   Latitude:" + latitude);
        } else {
            String failMsg = " \u5b9a\u4f4d\u5931\u8d25: " + reason;
            Logger.log(logTag, "=====\u83b7\u53d6\u7ecf\u7eac\u5ea6===" + failMsg);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Leaves edit mode after returning to the screen; onResume, which runs after this,
        // rebuilds the list as well.
        this.exitEditMode();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selection is cleared before the items are rebuilt, because the new ImageItemBean
        // objects would not match the old entries in selectedItems.
        exitEditMode();
        imageItems.clear();
        for (String path : FileBean.picPaths) {
            ImageItemBean item = new ImageItemBean();
            item.setImagePath(path);
            item.setEditing(false);
            item.setChecked(false);
            imageItems.add(item);
        }
        adapter.notifyDataSetChanged();
        // Retries location registration in case the earlier request threw.
        startLocation();
    }

    @Override
    public void onStartCallBack(String tag) {
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        Logger.log(logTag, "======onSuccessCallBack======tag:" + tag + "===t:" + t.toString());
        // The outer gateway code must be 0 before the inner reply is looked at. The tag is then
        // matched by suffix to decide which request this reply belongs to.
        WGResponse wgResponse = JsonUtil.fromJson(t.toString(), WGResponse.class);
        if (wgResponse.getCode() == 0) {
            if (tag.endsWith("uploadPhotoController")) {
                String resultData = wgResponse.getData();
                Logger.log(logTag, "===data:" + resultData);
                FileUploadResponseBean messageRespone = JsonUtil.fromJson(resultData, FileUploadResponseBean.class);
                // The upload counts as successful only with inner code 200 and a true data flag.
                // The grid then gains the original capture path, and the tempFile folder under
                // external storage is deleted.
                if (messageRespone != null && messageRespone.getCode() == 200) {
                    if (messageRespone.getData()) {
                        Toast.makeText(ShowImageActivity.this, "\u56fe\u7247\u4e0a\u4f20\u6210\u529f\uff01", Toast.LENGTH_LONG).show();
                        ImageItemBean item = new ImageItemBean();
                        item.setImagePath(photoPath);
                        imageItems.add(item);
                        adapter.notifyDataSetChanged();
                        FileBean.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                                + "tempFile"));
                    } else {
                        // A rejected or failed upload deletes the local photo file, so the grid
                        // does not keep an image the server does not have.
                        deletePhotoFile(photoPath);
                        Toast.makeText(ShowImageActivity.this, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff01\u8bf7\u7a0d\u540e\u91cd\u65b0\u4e0a\u4f20\uff01", Toast.LENGTH_LONG).show();
                    }
                } else {
                    deletePhotoFile(photoPath);
                    Logger.log(logTag, "===messageRespone.getMessage:"
                            + (messageRespone != null ? messageRespone.getMessage() : null));
                    Toast.makeText(ShowImageActivity.this, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff01\u8bf7\u7a0d\u540e\u91cd\u65b0\u4e0a\u4f20\uff01", Toast.LENGTH_LONG).show();
                }
            } else if (tag.endsWith("saveLocationInfo")) {// 位置信息
                String resultData = wgResponse.getData();
                Logger.log(logTag, "===data:" + resultData);
                LocationSaveResponseBean messageRespone = JsonUtil.fromJson(resultData, LocationSaveResponseBean.class);
                if (messageRespone != null && messageRespone.getCode() == 200) {
                    // Only the result flag inside the data decides between the success and failure
                    // toasts for the saved location.
                    if (messageRespone.getData().getResult()) {
                        Toast.makeText(ShowImageActivity.this, "\u4f4d\u7f6e\u4fe1\u606f\u4fdd\u5b58\u6210\u529f\uff01", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ShowImageActivity.this, "\u4f4d\u7f6e\u4fe1\u606f\u4fdd\u5b58\u5931\u8d25\uff01", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Logger.log(logTag, "===messageRespone.getMessage:"
                            + (messageRespone != null ? messageRespone.getMessage() : null));
                    Toast.makeText(ShowImageActivity.this, "\u4f4d\u7f6e\u4fe1\u606f\u4fdd\u5b58\u5931\u8d25\uff01", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // A non-zero gateway code deletes the file at photoPath and shows the gateway message
            // in a toast.
            deletePhotoFile(photoPath);
            Logger.log(logTag, "=====wgResponse.getMsg()===" + wgResponse.getMsg());
            Toast.makeText(ShowImageActivity.this, "wgResponse\u8bf7\u6c42\u8fd4\u56de\u503c\u9519\u8bef\uff1a" + wgResponse.getMsg(), Toast.LENGTH_LONG).show();
        }
    }
}
