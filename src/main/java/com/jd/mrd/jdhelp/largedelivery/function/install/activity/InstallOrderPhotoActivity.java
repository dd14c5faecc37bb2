/*
 * Lets the user photograph an installed item for one order, upload the photos, then report the
 * installation as finished and mark it installed in the local database. photoList holds the
 * captured photos plus a placeholder entry with state -1, which the thumbnail adapter shows as the
 * capture cell; new photos are inserted before it. takePhoto stores the target file in
 * currentPhotoPath, and onActivityResult reads it back, shrinks the image and adds a thumbnail.
 * Upload goes through PhotoTask, whose onUploadComplete callback calls submitFinishedOrder. Its
 * server reply reaches onSuccessCallBack, which updates the order rows and returns to the install
 * order list.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jd.mrd.common.device.DPIUtil;
import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.install.adapter.InstallOrderThumbnailAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.InstallGoodsModel;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosFinishedItemDto;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosFinishedOrderDto;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_RevokePhoto;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http.IContinueUploadCallback;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http.PhotoTask;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryControlUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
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

public class InstallOrderPhotoActivity extends LDBaseActivity implements IContinueUploadCallback {

    private String orderId;
    private String productId;
    private TextView orderIdView;
    private TextView orderNameView;
    private ImageView centerImage;
    private RecyclerView thumbnailList;     //缩略图列表
    /**
     * Captured photos followed by the placeholder entry, so a size of 1 means no photo has been
     * taken yet.
     */
    private List<PS_RevokePhoto> photoList;
    private InstallOrderThumbnailAdapter thumbnailAdapter;
    private String photoDir;                     //拍照照片存放路径
    /**
     * Set by takePhoto before the camera starts and read in onActivityResult, because the camera
     * writes to the EXTRA_OUTPUT file and the result intent does not carry this path.
     */
    private String currentPhotoPath;
    private int maxImageSize;                    //拍摄的照片的允许的最大长边像素
    private int thumbnailSize;                   //缩略图的长和宽的像素
    /**
     * One braces-wrapped random UUID per activity instance, stored as rsn on every photo, so all
     * photos from one session share the value.
     */
    private String batchId;
    private InstallGoodsModel goodsModel;
    private final int requestCode = 1;

    private Button uploadButton;
    private String title = "确认安装拍照";

    public InstallOrderPhotoActivity() {
        super();
        // Passed as both the width and height limits to compressImageToFile, so the saved copy's
        // long side is bounded by 400 pixels.
        maxImageSize = 400;
        batchId = "{" + UUID.randomUUID().toString() + "}";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_install_order_photo_recycler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        uploadButton = (Button) findViewById(R.id.bt_upload_order_photo);
        centerImage = (ImageView) findViewById(R.id.iv_order_photo_center);
        thumbnailList = (RecyclerView) findViewById(R.id.rv_order_photo_thumbnail);
        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        orderNameView = (TextView) findViewById(R.id.tv_order_name);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Finishing here matters because submitFinishedOrder and onSuccessCallBack dereference
        // goodsModel; the return skips the rest of setup.
        goodsModel = getIntent().getParcelableExtra("InstallGoodsModel");
        if(goodsModel == null) {
            finish();
            return;
        }
        orderId = goodsModel.getOrderId();
        PS_OrderDetail orderDetail = OrderDetailDBHelper.getInstance().findOrderDetail(
                Selector.from(PS_OrderDetail.class).where(WhereBuilder.b("orderId", "=", orderId)));
        // If no detail row matches, productId stays null, so the label below shows nothing and
        // photo names contain the text "null".
        if(orderDetail != null) {
            productId = orderDetail.getProductId();
        }

        setBarTitel(title);
        // The view named orderIdView is filled with productId, not orderId.
        orderIdView.setText(productId);
        orderNameView.setText(goodsModel.getGoodsName());
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(gridLayoutManager);
        photoList = new ArrayList<>();
        // 把最后一张填充为“拍照”
        PS_RevokePhoto lastPhoto = new PS_RevokePhoto();
        lastPhoto.setState(-1);
        photoList.add(lastPhoto);
        // The activity is passed as the click listener, so thumbnail and delete clicks in the
        // adapter arrive in onClick with the position in the view tag.
        thumbnailAdapter = new InstallOrderThumbnailAdapter(this, photoList, this);
        thumbnailList.setAdapter(thumbnailAdapter);
        photoDir = PhotoUtil.getUploadDir();
        // Thumbnail edge length is 150dp, converted to pixels for this screen density.
        thumbnailSize = DPIUtil.dip2px(this, 150f);
    }

    @Override
    public void setListener() {
        uploadButton.setOnClickListener(this);
        setBackBtn();
        StatService.trackCustomKVEvent(this, "multistage-POS-menu-pictures", this.properties);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_take_order_photo) {
            takePhoto();
        } else if (v.getId() == R.id.iv_order_thumbnail) {
            int index = (Integer) v.getTag();
            if (index >= photoList.size())
                return;
            // The last index is the placeholder and starts the camera. Example: two photos plus
            // the placeholder give size 3, so index 2 takes a photo and index 0 or 1 shows that
            // photo large.
            if (index == photoList.size() - 1 || photoList.isEmpty() || photoList.size() == 1) {
                // 拍照
                takePhoto();
            } else {
                // 显示大图
                showImage(photoList.get(index).getFilePath());
            }
        } else if (v.getId() == R.id.iv_order_del) {
            // 删除照片
            int index = (Integer) v.getTag();
            deletePhoto(index);
        } else if (v.getId() == R.id.bt_upload_order_photo) {
            uploadPhotos();
        } else if (v.getId() == com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back) {
            exitActivity();
        }
    }

    private void takePhoto() {
        // The size includes the placeholder, so six entries means five real photos, which matches
        // the toast's limit of five.
        if(photoList.size() >= 6) {
            toast("总共只能拍五张", Toast.LENGTH_SHORT);
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is made of orderId, productId and a timestamp to the second, so two captures
        // within the same second get the same file name.
        String photoName = orderId + "_" + productId + "_" + DateUtil.formatDate(new Date(),"yyyyMMddHHmmss") + ".jpg";
        File photo = new File(photoDir, photoName);
        currentPhotoPath = photo.getAbsolutePath();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));

        startActivityForResult(intent, requestCode);
    }

    /**
     * 删除照片
     * @param index 要删除的照片在列表中的位置
     */
    private void deletePhoto(int index) {
        // Rejects an empty list or an index out of range before touching the file or the adapter.
        if(photoList == null || photoList.isEmpty() || index < 0 || index >= photoList.size()) {
            toast("请选择要删除的照片", Toast.LENGTH_SHORT);
            return;
        } else {
            // 删除照片文件
            String path = photoList.get(index).getFilePath();
            File photoFile = new File(path);
            if(photoFile.exists())
                photoFile.delete();

            // 从列表中移除
            photoList.remove(index);
            thumbnailAdapter.notifyDataSetChanged();
            // A size above 1 after removal means at least one photo remains. Example: [A, B, P]
            // with B deleted at index 1 becomes [A, P]; index 1 now equals size - 1, the
            // placeholder, so position steps back to 0 and A is shown. Deleting A at index 0
            // instead leaves [B, P] and shows B at index 0.
            if (photoList.size() > 1) {
                // 更新中间图片
                int position = index;
                if(index == photoList.size() - 1)
                    position = index - 1;

                showImage(photoList.get(position).getFilePath());
            } else {
                // Resource id 0 clears the large image when only the placeholder remains.
                centerImage.setImageResource(0);
            }
        }
    }

    public void uploadPhotos() {
        // A size of 1 or less means only the placeholder is present, so there is nothing to
        // upload.
        if(photoList == null || photoList.size() <= 1) {
            toast("请添加要上传的照片", Toast.LENGTH_SHORT);
            return;
        }

        StatService.trackCustomKVEvent(this, "multistage-POS-pictures-upload", properties);
        // The activity is passed as both context and upload callback, so PhotoTask reports back
        // through onUploadComplete.
        PhotoTask uploadTask = new PhotoTask(photoList, this, this);
        uploadTask.execute();
    }

    /**
     * Uses available() on a freshly opened stream as the byte count; returns 0 if the file cannot
     * be opened or read.
     */
    private int getFileLength(String path) {
        File file = new File(path);
        int size = 0;
        try { 
            FileInputStream fis = new FileInputStream(file);
            try {
                size = fis.available();
                fis.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return size;
    }

    /**
     * Decodes as RGB_565 capped to the screen size, with disk cache on and memory cache off; a new
     * BitmapUtils is built on every call.
     */
    private void showImage(String path) {
        BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
        displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
        displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(this));
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.configDiskCacheEnabled(true);
        bitmapUtils.configMemoryCacheEnabled(false);
        bitmapUtils.display(centerImage, path, displayConfig);
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes and captures the user cancelled, so nothing is added in
		// those cases.
		if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
			if (photoDir == null)
				photoDir = PhotoUtil.getUploadDir();
			
			// 把拍摄的照片缩小保存，再转换为缩略图
            String photoName = orderId + "_" + productId + "_" + DateUtil.formatDate(new Date(),"yyyyMMddHHmmss");
            String savePhotoPath = photoDir + File.separator + photoName + ".jpg";
            // Reads the full-size camera file and writes a copy scaled to maxImageSize; the
            // returned bitmap is shown as the large image and is the source of the centre-cropped
            // thumbnail.
            Bitmap uploadPhoto = PhotoUtil.compressImageToFile(currentPhotoPath, savePhotoPath,
                    maxImageSize, maxImageSize);
            // 缩略图，中心裁剪
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(uploadPhoto, thumbnailSize, thumbnailSize);
            
            // 添加到缩略图列表
            PS_RevokePhoto photo = new PS_RevokePhoto();
            photo.setBitmap(thumbnail);
            photo.setFilePath(savePhotoPath);
            photo.setFileName(photoName);

            // Must run after setFilePath, because fillPhotoInfo measures the byte length of the
            // saved file.
            fillPhotoInfo(photo);
            // If the list was emptied, the placeholder entry is recreated before the photo is
            // added.
            if(photoList.isEmpty()) {
                PS_RevokePhoto lastPhoto = new PS_RevokePhoto();
                lastPhoto.setState(-1);
                photoList.add(lastPhoto);
                photoList.add(photo);
            } else {
                // Inserting at size - 1 keeps the placeholder last: [A, P] becomes [A, new, P].
                photoList.add(photoList.size() - 1, photo);
            }
            
            thumbnailAdapter.notifyDataSetChanged();
            centerImage.setImageBitmap(uploadPhoto);
	    }
	}

    /**
     * Stamps upload metadata: reference type "5" with orderId and productId as the two reference
     * parts, upload state "0", the session batchId as rsn, and the current operator as both
     * shooter and uploader.
     */
    private void fillPhotoInfo(PS_RevokePhoto photo) {
        if(photo != null) {
            photo.setOrderId(orderId);
            photo.setProductId(productId);
            photo.setShootTime(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            photo.setShootOperatorId(CommonBase.getOperatorId());
            photo.setRefPartA(orderId);
            photo.setRefPartB(productId);
            photo.setRefType("5");
            photo.setRsn(batchId);
            photo.setUploadOperatorId(CommonBase.getOperatorId());
            photo.setImgUploadState("0");
            photo.setSiteName(CommonBase.getZdName());
            photo.setSiteId(CommonBase.getStationId());
            photo.setByteLength(String.valueOf(getFileLength(photo.getFilePath())));
        }
    }

    @Override
    public void onUploadComplete(List<PS_RevokePhoto> uploadedPhotoList) {
        // If either list is null, the install-finished request is not sent.
        if(photoList == null || uploadedPhotoList == null)
            return;
        // 照片上传完成后提交安装完成
        submitFinishedOrder();
    }

    /**
     * Builds a single-item finished-order request from goodsModel with the code, serial and
     * feedback fields set to empty strings; the engineer number is taken from getIsDeliverInstall.
     * The reply comes back through onSuccessCallBack because the activity is passed as the
     * callback.
     */
    public void submitFinishedOrder() {
        PosFinishedOrderDto finishedOrderDto = new PosFinishedOrderDto();
        PosFinishedItemDto itemDto = new PosFinishedItemDto();

        itemDto.setInsideCode("");
        itemDto.setOutsideCode("");
        itemDto.setSerialNum("");
        itemDto.setProductName(goodsModel.getGoodsName());
        itemDto.setProductSku(goodsModel.getGoodsId());
        itemDto.setFeedbackId("");
        itemDto.setFeedbackName("");
        finishedOrderDto.setPosFinishedItemDto(itemDto);

        finishedOrderDto.setOrderId(goodsModel.getOrderId());
        finishedOrderDto.setEngineerNo(goodsModel.getIsDeliverInstall());

        LargedeLiverySentRequestControl.uploadInstallFinished(finishedOrderDto, this, this);
    }

    @Override
    public <T> void onSuccessCallBack(T paramE, String header) {
        // Only replies whose header ends with ASSEMB_FINISH are handled; any other success reply
        // is ignored here.
        if(header.endsWith("ASSEMB_FINISH")) {
            // 更改订单、商品状态已安装
            // 更改商品状态
            PS_OrderDetail orderDetail = OrderDetailDBHelper.getInstance().findOrderDetail(
                    Selector.from(PS_OrderDetail.class).where(WhereBuilder.b("orderId", "=", goodsModel.getOrderId())
                            .and("productId", "=", goodsModel.getGoodsId())
                            .and("quantityId", "=", goodsModel.getQuantityId()))
            );
            // The detail row is matched on orderId, productId equal to the goods id, and
            // quantityId; if none matches, no detail row is updated.
            if(orderDetail != null) {
                orderDetail.setContentInstall("已确认安装");
                orderDetail.setInstallDone(1);
                orderDetail.setTypeInstall(1);
                OrderDetailDBHelper.getInstance().updateEntity(orderDetail);
            }
            // The order row is marked installed only when goodsModel reports the whole order as
            // done.
            if(goodsModel.isOrderDone()) {
                // 更改订单状态
                PS_Orders orders = OrdersDBHelper.getInstance().findFirstOrder(
                        Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", goodsModel.getOrderId())));
                orders.setInstallDone(1);
                OrdersDBHelper.getInstance().updateOrder(orders);
            }

            Intent intent = new Intent(this, InstallOrderListActivity.class);
            // 清除其上的activity
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TOP reuses an existing list activity in the task and closes the activities
            // above it; finish() then closes this screen as well.
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The base implementation handles the back press first, and then the install order list is
        // opened.
        super.onBackPressed();
        exitActivity();
    }

    private void exitActivity() {
        LargedeLiveryControlUtil.openInstallOrderList(this);
    }
}
