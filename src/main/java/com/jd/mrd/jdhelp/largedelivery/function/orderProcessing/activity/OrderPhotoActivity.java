/*
 * Lets the user take up to five photos for one order, preview or delete them, and upload them as
 * one batch. Each camera shot is written to currentPhotoPath. onActivityResult then compresses it
 * to a new file, builds a thumbnail and a filled-in PS_RevokePhoto, and appends it to photoList.
 * That list is shared by the thumbnail adapter, deletion and upload, and selectedPhotoIndex marks
 * the photo shown in the large view. PhotoTask uploads the list and reports back through
 * onUploadComplete. onBackPressed decides where to go from the intent extras, and callers that
 * pass another title just get RESULT_OK.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.device.DPIUtil;
import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.adapter.OrderThumbnailAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_RevokePhoto;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http.BackDistributionPersonUtil;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http.IContinueUploadCallback;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http.PhotoTask;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.DistributionPersonListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.OpenAppUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.PhotoUtil;
import com.jd.mrd.network_common.xutils.BitmapUtils;
import com.jd.mrd.network_common.xutils.bitmap.BitmapCommonUtils;
import com.jd.mrd.network_common.xutils.bitmap.BitmapDisplayConfig;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.tencent.stat.StatService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class OrderPhotoActivity extends LDBaseActivity implements IContinueUploadCallback {
    
    private String orderId;
    
    private String productId;
    
    private String photoDirectory;
    
    private Button takePhotoButton;
    
    private Button deletePhotoButton;
    
    private Button uploadPhotoButton;
    
    private ImageView centerImageView;
    
    private RecyclerView thumbnailRecyclerView;
    
    private TextView orderIdView;
    
    private OrderThumbnailAdapter thumbnailAdapter;
    
    private List<PS_RevokePhoto> photoList;
    
    /**
     * -1 means no photo is selected; deletePhoto refuses to act until a thumbnail tap or a new
     * shot sets a valid index.
     */
    private int selectedPhotoIndex = -1;
    
    /**
     * Path handed to the camera through EXTRA_OUTPUT; it is kept in a field because
     * onActivityResult reads the shot from this file rather than from the result intent.
     */
    private String currentPhotoPath;
    
    private final int CAPTURE_PHOTO_REQUST_CODE = 0x01;
    
    /**
     * Overwritten in initData by the "title" extra, so it becomes null when the caller omits it;
     * onBackPressed compares it with this default string to detect the delivery flow.
     */
    private String title = "订单妥投拍照";// 判断是从哪儿进入到拍照页面
    
    private int forcePhoto;// 是否强制要求拍照:1是，0,null否
    
    private String isDeliverInstall;// 是否入户安装标识(是入户安装：1,不是：0,null)
    
    private int thumbnailSize;// 缩略图大小
    
    /**
     * Passed as both the width and the height limit to PhotoUtil.compressImageToFile.
     */
    private int MAX_IMAGE_SIZE = 500;// 最多一次性压缩图片的大小
    
    /**
     * Set by onUploadComplete and required by onBackPressed before a forced-photo delivery can be
     * left.
     */
    private boolean uploadSuccess;// 上传成功标识，true，成功
    
    /**
     * One value per activity instance, written as rsn on every photo so all shots from this screen
     * share one batch.
     */
    private String batchId;// 批次标识
    
    private int networkType;
    
    /**
     * Set when the user launches or downloads the other app from showDistributionDialog; onResume
     * then opens the person list once and clears it.
     */
    private boolean showDistributionDialog = false;// 从安装应用返回时需回到配送人员列表
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_order_photo_recycler;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on return from the app opened by showDistributionDialog; clearing the flag stops
        // later resumes from navigating again.
        if(showDistributionDialog){
            BackDistributionPersonUtil.openActivityClearTop(this, DistributionPersonListActivity.class);
            showDistributionDialog = false;
        }
    }
    
    public OrderPhotoActivity() {
        // Created once per instance, so a recreated activity starts a new batch.
        this.batchId = "{" + UUID.randomUUID().toString() + "}";
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        takePhotoButton = (Button)findViewById(R.id.bt_take_order_photo);
        deletePhotoButton = (Button)findViewById(R.id.bt_delete_order_photo);
        uploadPhotoButton = (Button)findViewById(R.id.bt_upload_order_photo);
        centerImageView = (ImageView)findViewById(R.id.iv_order_photo_center);
        thumbnailRecyclerView = (RecyclerView)findViewById(R.id.rv_order_photo_thumbnail);
        orderIdView = (TextView)findViewById(R.id.tv_order_id);
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        title = getIntent().getStringExtra("title");
        isDeliverInstall = getIntent().getStringExtra("isDeliverInstall");
        forcePhoto = getIntent().getIntExtra("forcePhoto", 0);
        networkType = getIntent().getIntExtra("networkType", 0);
        // Without an order id no photo can be named or tagged, so the screen closes; finish() does
        // not end this method, hence the return.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        // productId stays null when no detail row matches, and string concatenation then puts
        // "null" into photo names.
        PS_OrderDetail detail = OrderDetailDBHelper.getInstance().findOrderDetail(
                Selector.from(PS_OrderDetail.class).where(WhereBuilder.b("orderId", "=", orderId)));
        if (detail != null) {
            productId = detail.getProductId();
        }
        setBarTitel(title);
        orderIdView.setText(orderId);
        // A one-span grid laid out horizontally gives a single scrolling row of thumbnails.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailRecyclerView.setLayoutManager(layoutManager);
        photoList = new ArrayList<PS_RevokePhoto>();
        // onClick expects thumbnail taps with id iv_order_thumbnail and an Integer position tag.
        thumbnailAdapter = new OrderThumbnailAdapter(this, photoList, this);
        thumbnailRecyclerView.setAdapter(thumbnailAdapter);
        photoDirectory = PhotoUtil.getUploadDir();
        // Thumbnails are cropped to a square of 150 dp converted to pixels for this screen.
        thumbnailSize = DPIUtil.dip2px(this, 150.0f);
    }
    
    @Override
    public void setListener() {
        setBackBtn();
        takePhotoButton.setOnClickListener(this);
        deletePhotoButton.setOnClickListener(this);
        uploadPhotoButton.setOnClickListener(this);
        StatService.trackCustomKVEvent(this, "multistage-POS-menu-pictures", properties);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_take_order_photo) {
            takePhoto();
        } else if (v.getId() == R.id.iv_order_thumbnail) {
            // The tag is the thumbnail's position in photoList; tapping the already selected
            // thumbnail does not reload the large image.
            int clickPhotoIndex = (Integer)v.getTag();
            if (selectedPhotoIndex != clickPhotoIndex) {
                selectedPhotoIndex = clickPhotoIndex;
                showPhoto(photoList.get(selectedPhotoIndex).getFilePath());
            }
        } else if (v.getId() == R.id.bt_delete_order_photo) {
            deletePhoto();
        } else if (v.getId() == R.id.bt_upload_order_photo) {
            uploadPhotos();
        } else if (v.getId() == R.id.lv_bar_titel_back) {
            onBackPressed();
        }
    }
    
    private void takePhoto() {
        // Caps a batch at five photos; a sixth tap only shows a toast.
        if (photoList.size() >= 5) {
            toast("总共只能拍五张", Toast.LENGTH_SHORT);
            return;
        }
        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Names follow <orderId>_<productId>_yyyyMMddHHmmss.jpg.
        String photoName = orderId + "_" + productId + "_" + DateUtil.format(new Date(), "yyyyMMddHHmmss") + ".jpg";
        File photoFile = new File(photoDirectory, photoName);
        currentPhotoPath = photoFile.getAbsolutePath();
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        // If no activity can handle the capture intent, the tap does nothing.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(captureIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() != 0) {
            startActivityForResult(captureIntent, CAPTURE_PHOTO_REQUST_CODE);
        }
    }
    
    private void deletePhoto() {
        // Rejects an empty list and any index outside 0..size-1, including the initial -1.
        if (photoList == null || photoList.isEmpty() || (selectedPhotoIndex < 0 || selectedPhotoIndex >= photoList.size())) {
            toast("请选择要删除的照片", Toast.LENGTH_SHORT);
            return;
        }
        String photoPath = photoList.get(selectedPhotoIndex).getFilePath();
        File photoFile = new File(photoPath);
        if (photoFile.exists()) {
            // The compressed file on disk is removed along with the list entry.
            photoFile.delete();
        }
        photoList.remove(selectedPhotoIndex);
        thumbnailAdapter.notifyDataSetChanged();
        if (!photoList.isEmpty()) {
            // Keeps the selection at the same position, or steps back when the last item was
            // removed: deleting index 2 of 3 leaves size 2, so the index moves to 1.
            if (selectedPhotoIndex == photoList.size()) {
                selectedPhotoIndex -= 1;
            }
            showPhoto(photoList.get(selectedPhotoIndex).getFilePath());
        } else {
            // Resource 0 clears the large view once no photos remain.
            centerImageView.setImageResource(0);
        }
    }
    
    public void uploadPhotos() {
        if (photoList == null || photoList.isEmpty()) {
            toast("请添加要上传的照片", Toast.LENGTH_SHORT);
            return;
        }
        StatService.trackCustomKVEvent(this, "multistage-POS-pictures-upload", properties);
        // The whole shared photoList goes to PhotoTask, with this activity as the
        // IContinueUploadCallback that receives onUploadComplete.
        PhotoTask photoTask = new PhotoTask(photoList, this, this);
        photoTask.execute();
    }
    
    private int getFileSize(String path) {
        int size = 0;
        File file = new File(path);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // For a local file, available() gives the bytes left to read, which is the file size;
            // 0 is returned if the file cannot be opened.
            size = inputStream.available();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }
    
    private void showPhoto(String path) {
        BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
        // RGB_565 uses two bytes per pixel instead of four, and the decoded image is limited to
        // the screen size.
        displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
        displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(this));
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.configDiskCacheEnabled(true);
        // A new BitmapUtils is built on each call with only the disk cache enabled, so full-size
        // previews are not held in memory.
        bitmapUtils.configMemoryCacheEnabled(false);
        bitmapUtils.display(centerImageView, path, displayConfig);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled camera, leaves the list unchanged.
        if (requestCode == CAPTURE_PHOTO_REQUST_CODE && resultCode == RESULT_OK) {
            if (photoDirectory == null) {
                photoDirectory = PhotoUtil.getUploadDir();
            }
            // Taken before the add, so the index points at the photo about to be appended.
            selectedPhotoIndex = photoList.size();
            
            String photoName = orderId + "_" + productId + "_" + DateUtil.format(new Date(), "yyyyMMddHHmmss");
            String photoPath = photoDirectory + File.separator + photoName + ".jpg";
            // The shot at currentPhotoPath is compressed into photoPath under a freshly
            // timestamped name; the returned bitmap feeds both the thumbnail and the large view.
            Bitmap bitmapCompressed = PhotoUtil.compressImageToFile(currentPhotoPath, photoPath, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE);
            Bitmap photoThumbNail = ThumbnailUtils.extractThumbnail(bitmapCompressed, thumbnailSize, thumbnailSize);
            
            PS_RevokePhoto photo = new PS_RevokePhoto();
            photo.setBitmap(photoThumbNail);
            photo.setFilePath(photoPath);
            photo.setFileName(photoName);
            
            // Must run after compression, because fillPhotoInfo records the size of the file at
            // photoPath.
            fillPhotoInfo(photo);
            photoList.add(photo);
            thumbnailAdapter.notifyItemInserted(photoList.size() - 1);
            centerImageView.setImageBitmap(bitmapCompressed);
        }
    }
    
    /**
     * 需要上传的图片，补充信息
     * 
     * @param photo
     */
    private void fillPhotoInfo(PS_RevokePhoto photo) {
        // A null photo is skipped.
        if (photo != null) {
            photo.setOrderId(orderId);
            photo.setProductId(productId);
            photo.setShootTime(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            photo.setShootOperatorId(CommonBase.getOperatorId());
            // Both reference parts repeat the order and product ids; the upload state starts at
            // "0", and rsn ties the photo to this screen's batch.
            photo.setRefPartA(orderId);
            photo.setRefPartB(productId);
            photo.setRefType("1");
            photo.setRsn(batchId);
            photo.setUploadOperatorId(CommonBase.getOperatorId());
            photo.setImgUploadState("0");
            photo.setSiteName(CommonBase.getZdName());
            photo.setSiteId(CommonBase.getStationId());
            // Byte length is the size of the compressed file, stored as text.
            photo.setByteLength(String.valueOf(getFileSize(photo.getFilePath())));
        }
    }
    
    @Override
    public void onUploadComplete(List<PS_RevokePhoto> uploadSuccessList) {
        // uploadSuccess is set for any non-null result list, even one that reports zero successes.
        if (photoList != null && uploadSuccessList != null) {
            uploadSuccess = true;
            String message = "上传完成,有" + uploadSuccessList.size() + "张上传成功";
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Confirming leaves through onBackPressed's routing; cancelling only
                            // closes the dialog and keeps the photos on screen.
                            onBackPressed();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
                    .show();
        }
    }
    
    @Override
    public void onBackPressed() {
        // Only the delivery flow, detected by the default title, uses the routing below; a null or
        // different title, such as the one OrderRefundActivity sends, returns RESULT_OK to the
        // caller.
        if ("订单妥投拍照".equals(title)) {
            if (forcePhoto == 1) {// 是强制拍照的
                // With forcePhoto 1 the user cannot leave until an upload has completed.
                if (!uploadSuccess) {
                    toast("请至少上传一张图片", Toast.LENGTH_SHORT);
                } else {
                    // Orders with isDeliverInstall "1" on networkType 1 get the hand-off dialog;
                    // "0" returns to the person list; any other value, including null or "1" on
                    // another network type, opens the unserviced list for this order.
                    if (networkType == 1 && TextUtils.equals(isDeliverInstall, "1")) {
                        showDistributionDialog();
                    } else if ("0".equals(isDeliverInstall)) {
                            BackDistributionPersonUtil.openActivityClearTop(OrderPhotoActivity.this, DistributionPersonListActivity.class);
                        } else if ("1".equals(isDeliverInstall)) {
                            BackDistributionPersonUtil.openUnServiceList(OrderPhotoActivity.this,
                                    orderId);
                        } else {
                            BackDistributionPersonUtil.openUnServiceList(OrderPhotoActivity.this,
                                    orderId);
                        }
                }
            } else {
                if (networkType == 1 && TextUtils.equals(isDeliverInstall, "1")) {
                    showDistributionDialog();
                } else if ("0".equals(isDeliverInstall)) {
                        BackDistributionPersonUtil.openActivityClearTop(OrderPhotoActivity.this, DistributionPersonListActivity.class);
                } else if ("1".equals(isDeliverInstall)) {
                            BackDistributionPersonUtil.openUnServiceList(OrderPhotoActivity.this,
                                    orderId);
                        } else {
                            BackDistributionPersonUtil.openUnServiceList(OrderPhotoActivity.this,
                                    orderId);
                        }
            }
        } else {
            // OrderRefundActivity sets hasTakenPhoto from this RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }
    
    private void showDistributionDialog() {
        // Stored in a final local, so the button label and the click handler both use the state
        // seen when the dialog opened.
        final boolean isWangMasterInstalled = OpenAppUtil.isWangmasterInstalled(this);
        DialogUtil dialogUtil = new DialogUtil(OrderPhotoActivity.this);
        dialogUtil.showFullDialog("", "订单已妥投", isWangMasterInstalled ? "去安装" : "下载汪师傅",
                new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isWangMasterInstalled) {
                            OpenAppUtil.launchWangmaster(OrderPhotoActivity.this);
                        } else {
                            OpenAppUtil.downloadWangmaster(OrderPhotoActivity.this);
                        }
                        // The flag makes onResume open the person list when the user comes back.
                        showDistributionDialog = true;
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling goes straight back to the person list.
                        BackDistributionPersonUtil.openActivityClearTop(OrderPhotoActivity.this,
                                DistributionPersonListActivity.class);
                    }
                }, true);
    }
    
}
