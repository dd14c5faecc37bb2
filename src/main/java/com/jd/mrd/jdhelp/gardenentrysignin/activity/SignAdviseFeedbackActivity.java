/*
 * Form screen that collects a region, an issue type, an optional order number, required text and
 * up to four images, then files them as a work order. The chosen images live in the static list
 * BitmapTemp.selectedImages, which this screen clears on create, on successful submit and on
 * destroy. The grid adapter and the delete handler both read that list. On submit,
 * uploadNextOrSubmit and uploadCallBack upload the images one at a time, with each success moving
 * uploadIndex on and calling back in. Only after the last upload is the IssueWorkOrderDto built
 * and sent. The final reply is picked out in onSuccessCallBack by a tag ending in
 * receiverBizWorkOrder.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.BitmapTemp;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.ImageGridAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.ImageItem;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.TcPopAdapter;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.AdviseMapping;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.IssueWorkOrderDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.WorkOrderFileDto;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.AdviseConstants;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;
import com.jd.mrd.jdhelp.gardenentrysignin.view.FeedbackGridView;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 建议与投诉：选大区和问题类型，填预约单号、内容，可附最多 4 张图片，提交为工单（receiverBizWorkOrder）。
 * 有图片时先逐张上传，全部上传完再提交；“历史反馈”进入 FeedbackListActivity。
 */
public class SignAdviseFeedbackActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera shot.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * Checked both when the add cell is tapped and when a picked image comes back.
     */
    private static final int MAX_IMAGES = 4;

    private TextView regionText;
    private TextView reasonText;
    private EditText orderNoEdit;
    private EditText contentEdit;
    private FeedbackGridView imageGrid;
    private View submitButton;
    private View historyButton;

    private ImageGridAdapter imageAdapter;
    private List<AdviseMapping> regionMappings;
    private List<AdviseMapping> reasonMappings;
    /**
     * -1 means nothing has been chosen yet, and submit stops until both are 0 or more. They index
     * regionMappings and reasonMappings.
     */
    private int regionIndex = -1;
    private int reasonIndex = -1;

    /** 已上传成功的附件，按上传顺序 */
    private List<WorkOrderFileDto> uploadedFiles = new ArrayList<WorkOrderFileDto>();
    /**
     * Index into BitmapTemp.selectedImages of the image being uploaded. While the chain runs it
     * equals uploadedFiles.size().
     */
    private int uploadIndex;
    /**
     * The file path handed to the camera as EXTRA_OUTPUT. onActivityResult reads it back for
     * REQUEST_CAMERA instead of using the result intent.
     */
    private String cameraPath;

    /** ImageGridAdapter 点删除时把格子位置作为消息码发来 */
    private Handler deleteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The bounds check ignores stale positions, such as a message for cell 3 when only 3
            // images remain.
            if (msg.what >= 0 && msg.what < BitmapTemp.selectedImages.size()) {
                BitmapTemp.selectedImages.remove(msg.what);
                imageAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_activity_advise_feedback);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        regionText = (TextView) findViewById(R.id.tv_feedback_region);
        reasonText = (TextView) findViewById(R.id.tv_feedback_reason);
        orderNoEdit = (EditText) findViewById(R.id.et_feedback_order_no);
        contentEdit = (EditText) findViewById(R.id.et_feedback_content);
        imageGrid = (FeedbackGridView) findViewById(R.id.gv_feedback_images);
        submitButton = findViewById(R.id.btn_feedback_submit);
        historyButton = findViewById(R.id.tv_feedback_history);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("建议与投诉");
        setBackBtn();
        regionMappings = AdviseConstants.getRegionMappings();
        reasonMappings = AdviseConstants.getRejectReasonMappings();
        // Empties the static list so the grid starts without images left from an earlier use.
        BitmapTemp.selectedImages.clear();
        imageAdapter = new ImageGridAdapter(this, deleteHandler);
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    public void setListener() {
        regionText.setOnClickListener(this);
        reasonText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一格（拍照格）才弹选图
                if (position == BitmapTemp.selectedImages.size() && position < MAX_IMAGES) {
                    // Example: with 2 images the add cell is position 2. With 4 images, position 4
                    // fails the MAX_IMAGES test and no picker opens.
                    choosePicture();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == regionText) {
            chooseMapping(regionMappings, regionIndex, true);
        } else if (v == reasonText) {
            chooseMapping(reasonMappings, reasonIndex, false);
        } else if (v == historyButton) {
            startActivity(new Intent(this, FeedbackListActivity.class));
        } else if (v == submitButton) {
            submit();
        }
    }

    /**
     * One dialog serves both pickers. isRegion decides which index and label the tapped row
     * updates, and the stored position later indexes the same mappings list in uploadNextOrSubmit.
     */
    private void chooseMapping(final List<AdviseMapping> mappings, int selected, final boolean isRegion) {
        final TcPopAdapter adapter = new TcPopAdapter(this, mappings, selected);
        new AlertDialog.Builder(this).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isRegion) {
                    regionIndex = which;
                    regionText.setText(adapter.getMappingAt(which).getName());
                } else {
                    reasonIndex = which;
                    reasonText.setText(adapter.getMappingAt(which).getName());
                }
            }
        }).show();
    }

    private void choosePicture() {
        new AlertDialog.Builder(this).setItems(new String[]{"从相册选择", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_PHOTO);
                } else {
                    // Each shot gets its own timestamped file name under the app's external cache
                    // directory.
                    cameraPath = getExternalCacheDir() + "/sign_feedback_" + System.currentTimeMillis() + ".jpg";
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a failed shot adds nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        // A gallery result gives a content Uri, which getImagePath turns into a file path. A
        // camera result uses the path chosen before launch.
        if (requestCode == REQUEST_PHOTO && data != null && data.getData() != null) {
            path = getImagePath(data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            path = cameraPath;
        }
        // A fifth image is dropped without notice, and an empty path is ignored.
        if (!TextUtils.isEmpty(path) && BitmapTemp.selectedImages.size() < MAX_IMAGES) {
            ImageItem item = new ImageItem();
            item.setImagePath(path);
            BitmapTemp.selectedImages.add(item);
            imageAdapter.notifyDataSetChanged();
        }
    }

    private String getImagePath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Asks the media provider for the DATA column, which holds the file path.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            // With no cursor, the method falls back to the Uri's own path.
            return uri.getPath();
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            // An empty result gives null, which onActivityResult ignores.
            return null;
        } finally {
            cursor.close();
        }
    }

    private void submit() {
        if (regionIndex < 0) {
            toast("请选择大区");
            return;
        }
        if (reasonIndex < 0) {
            toast("请选择问题类型");
            return;
        }
        // Content is checked after trimming, so text of only whitespace counts as empty.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            toast("请输入反馈内容");
            return;
        }
        // Each submit restarts the chain from the first image and clears any files gathered by an
        // earlier attempt.
        uploadedFiles.clear();
        uploadIndex = 0;
        uploadNextOrSubmit();
    }

    /**
     * 依次上传每张图片，全部完成后提交工单
     */
    private void uploadNextOrSubmit() {
        if (uploadIndex < BitmapTemp.selectedImages.size()) {
            ImageItem item = BitmapTemp.selectedImages.get(uploadIndex);
            String path = item.getImagePath();
            // Uses the item's upload path when it names an existing file, and otherwise the
            // original image path.
            if (!TextUtils.isEmpty(item.getUploadImagePath()) && new File(item.getUploadImagePath()).exists()) {
                path = item.getUploadImagePath();
            }
            // Returns at once. The chain continues in uploadCallBack.onSuccessCallBack, which
            // calls back into this method.
            GardenEntrySignInSendRequestControl.uploadImage(this, uploadCallBack, path);
            return;
        }
        IssueWorkOrderDto dto = new IssueWorkOrderDto();
        // Level 1 and level 2 take the first entry of fixed mapping lists, and an empty list
        // leaves that level unset. Level 3 and the biz type come from the user's picks.
        List<AdviseMapping> level1 = AdviseConstants.getSupplierFeedbackMappings();
        List<AdviseMapping> level2 = AdviseConstants.getWarehouseInboundMappings();
        if (!level1.isEmpty()) {
            dto.setProcessDeptIdLevel1(level1.get(0).getId());
        }
        if (!level2.isEmpty()) {
            dto.setProcessDeptIdLevel2(level2.get(0).getId());
        }
        dto.setProcessDeptIdLevel3(regionMappings.get(regionIndex).getId());
        dto.setBizType(reasonMappings.get(reasonIndex).getId());
        dto.setOriginateClueValue(orderNoEdit.getText().toString().trim());
        dto.setContent(contentEdit.getText().toString().trim());
        // Files are attached only when at least one upload succeeded. A new list is passed, so
        // later clears of uploadedFiles leave the dto unchanged.
        if (!uploadedFiles.isEmpty()) {
            dto.setWorkOrderFileDTOList(new ArrayList<WorkOrderFileDto>(uploadedFiles));
        }
        // The tag check in onSuccessCallBack below picks out the reply to this request.
        GardenEntrySignInSendRequestControl.sendIssueWorkOrder(dto, this, this);
    }

    private IHttpUploadAndDownloadCallBack uploadCallBack = new IHttpUploadAndDownloadCallBack() {
        @Override
        public void onStartCallBack(String tag) {
        }

        @Override
        public <T> void onSuccessCallBack(T t, String tag) {
            // Read before uploadIndex is incremented, so it names the image whose upload just
            // finished. The file name is the text after the last slash and comes from the original
            // path even when the upload used the upload path. For example, /cache/a.jpg gives
            // a.jpg.
            String path = BitmapTemp.selectedImages.get(uploadIndex).getImagePath();
            WorkOrderFileDto fileDto = new WorkOrderFileDto();
            fileDto.setFileName(path.substring(path.lastIndexOf('/') + 1));
            if (t instanceof UploadImageBean) {
                Map<String, Object> data = ((UploadImageBean) t).getData();
                // The URL is taken from the imageUrl key, or else from url. If neither is present,
                // the file is still added with no URL.
                if (data != null && data.get("imageUrl") != null) {
                    fileDto.setFileUrl(String.valueOf(data.get("imageUrl")));
                } else if (data != null && data.get("url") != null) {
                    fileDto.setFileUrl(String.valueOf(data.get("url")));
                }
            } else if (t != null) {
                // Any other non-null result becomes the URL through toString.
                fileDto.setFileUrl(t.toString());
            }
            uploadedFiles.add(fileDto);
            uploadIndex++;
            uploadNextOrSubmit();
        }

        @Override
        public void onFailureCallBack(String msg, String tag) {
            // Only a toast is shown, so the chain stops at the failed image. Tapping submit again
            // starts over from the first image.
            toast("图片上传失败：" + msg);
        }

        @Override
        public void onError(NetworkError error, String msg, String tag) {
            toast("图片上传失败：" + msg);
        }

        @Override
        public void onCancelCallBack(String tag) {
        }

        @Override
        public void onLoading(long currentSize, long totalSize, boolean isDownloadOrUpload) {
        }
    };

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        super.onSuccessCallBack(t, tag);
        // Matches the work order request by the end of its tag. Other tags only reach the base
        // class.
        if (tag.endsWith("receiverBizWorkOrder")) {
            toast("提交成功");
            BitmapTemp.selectedImages.clear();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing on every exit, back included, keeps images from carrying over to the next
        // visit.
        BitmapTemp.selectedImages.clear();
    }
}
