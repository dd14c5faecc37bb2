/*
 * Collects a feedback ticket and sends it as a work order. The ticket holds a region and a reason
 * picked from fixed mapping lists, an order number that may be left empty, required content text
 * and up to four pictures. The pictures live in the static list BitmapTemp.selectedImages, which
 * this screen, its grid adapter and the delete handler all read and change; the list is cleared on
 * open, on a successful submit and on destroy. Submitting uploads the pictures one at a time
 * through uploadCallBack, and each success starts the next. Only after the last picture is the
 * work-order request built, and a reply whose tag ends with receiverBizWorkOrder closes the
 * screen.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.activity;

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
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;
import com.jd.mrd.jdhelp.tc.function.feedback.adapter.BitmapTemp;
import com.jd.mrd.jdhelp.tc.function.feedback.adapter.ImageGridAdapter;
import com.jd.mrd.jdhelp.tc.function.feedback.adapter.ImageItem;
import com.jd.mrd.jdhelp.tc.function.feedback.adapter.TcPopAdapter;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.AdviseMapping;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.IssueWorkOrderDto;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.WorkOrderFileDto;
import com.jd.mrd.jdhelp.tc.function.feedback.utils.AdviseConstants;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.jdhelp.tc.view.ChoosePicPopup;
import com.jd.mrd.jdhelp.tc.view.FeedbackGridView;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 仓储入库意见反馈：选大区和原因，填单号、内容，可附最多 4 张图片，提交为工单（receiverBizWorkOrder）。
 * 有图片时先逐张上传，全部上传完再提交工单；右上角“历史反馈”进入 FeedbackListActivity。
 */
public class TcAdviseFeedbackActivity extends BaseActivity {

    /**
     * Request codes for onActivityResult: 1 marks a gallery pick, and 2 marks a camera shot whose
     * file path was stored in cameraPath before the camera was launched.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CAMERA = 2;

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
     * Positions in regionMappings and reasonMappings chosen in the dialogs; -1 means nothing is
     * picked yet, and submit refuses to go on while either is negative.
     */
    private int regionIndex = -1;
    private int reasonIndex = -1;

    /** 已上传成功的附件，按上传顺序 */
    private List<WorkOrderFileDto> uploadedFiles = new ArrayList<>();
    /**
     * Position in BitmapTemp.selectedImages of the picture being uploaded; submit resets it to 0
     * and it advances only after an upload succeeds, so the success callback can look up which
     * picture the reply belongs to.
     */
    private int uploadIndex;
    /**
     * File the camera app is asked to write to; it is kept as a field because the camera result
     * comes back later in onActivityResult, where this becomes the picture path.
     */
    private String cameraPath;

    /** ImageGridAdapter 点删除时把格子位置作为消息码发来 */
    private Handler deleteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Out-of-range positions are ignored, so a stale message that arrives after the list
            // has shrunk removes nothing.
            if (msg.what >= 0 && msg.what < BitmapTemp.selectedImages.size()) {
                BitmapTemp.selectedImages.remove(msg.what);
                imageAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_activity_advise_feedback);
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
        setBarTitel("意见反馈");
        setBackBtn();
        regionMappings = AdviseConstants.getRegionMappings();
        reasonMappings = AdviseConstants.getReasonMappings();
        // Starts from an empty picture list, since the static list may still hold pictures from an
        // earlier visit.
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
                if (position == BitmapTemp.selectedImages.size()) {
                    showChoosePic(view);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both pickers share chooseMapping; the boolean tells it which index and which label to
        // update.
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
     * Shows the mappings in a list dialog, passing the current choice to TcPopAdapter; tapping row
     * which stores that position and shows that mapping's name, so the index and the label always
     * match.
     */
    private void chooseMapping(final List<AdviseMapping> mappings, int selected, final boolean isRegion) {
        final TcPopAdapter adapter = new TcPopAdapter(this, mappings, selected);
        new AlertDialog.Builder(this).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isRegion) {
                    regionIndex = which;
                    regionText.setText(mappings.get(which).getName());
                } else {
                    reasonIndex = which;
                    reasonText.setText(mappings.get(which).getName());
                }
            }
        }).show();
    }

    private void showChoosePic(View parent) {
        final ChoosePicPopup popup = new ChoosePicPopup(this, parent);
        popup.setOnItemClickListener(new ChoosePicPopup.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                popup.dismiss();
                if (view.getId() == R.id.tc_feedback_btn_popup_photo) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_PHOTO);
                } else if (view.getId() == R.id.tc_feedback_btn_popup_camera) {
                    // A timestamped name gives each shot its own file in the app's external cache
                    // directory.
                    cameraPath = getExternalCacheDir() + "/tc_feedback_" + System.currentTimeMillis() + ".jpg";
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new java.io.File(cameraPath)));
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot adds nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        // A gallery result gives a content Uri that getImagePath turns into a file path; a camera
        // result uses the path chosen before launch.
        if (requestCode == REQUEST_PHOTO && data != null && data.getData() != null) {
            path = getImagePath(data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            path = cameraPath;
        }
        // Caps the grid at four pictures: a fifth pick is dropped silently, as is a null or empty
        // path.
        if (!TextUtils.isEmpty(path) && BitmapTemp.selectedImages.size() < 4) {
            ImageItem item = new ImageItem();
            item.setImagePath(path);
            BitmapTemp.selectedImages.add(item);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the DATA column of the first matching row. If the resolver returns no cursor, the
     * Uri's own path is used; if the cursor is empty, null comes back and onActivityResult skips
     * the picture. The finally block closes the cursor on every path.
     */
    private String getImagePath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Checks region, reason and non-blank content in that order and shows a toast for the first
     * one missing. Each submit clears earlier results and restarts the upload chain at the first
     * picture, so a retry after a failed upload sends every picture again.
     */
    private void submit() {
        if (regionIndex < 0) {
            toast("请选择大区");
            return;
        }
        if (reasonIndex < 0) {
            toast("请选择反馈原因");
            return;
        }
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            toast("请输入反馈内容");
            return;
        }
        uploadedFiles.clear();
        uploadIndex = 0;
        uploadNextOrSubmit();
    }

    /**
     * 依次上传每张图片，全部完成后提交工单
     */
    private void uploadNextOrSubmit() {
        // While pictures remain, this uploads the current one and returns, and the success
        // callback calls back in here. With no pictures the branch is skipped and the work order
        // is sent at once.
        if (uploadIndex < BitmapTemp.selectedImages.size()) {
            ImageItem item = BitmapTemp.selectedImages.get(uploadIndex);
            // An item's uploadImagePath, when set, is sent in place of its imagePath.
            String path = TextUtils.isEmpty(item.getUploadImagePath()) ? item.getImagePath() : item.getUploadImagePath();
            TCSendRequestControl.uploadSignImage(this, uploadCallBack, path);
            return;
        }
        IssueWorkOrderDto dto = new IssueWorkOrderDto();
        // The region id goes to processDeptIdLevel3 and the reason id to bizType; the order number
        // may be an empty string.
        dto.setProcessDeptIdLevel3(regionMappings.get(regionIndex).getId());
        dto.setBizType(reasonMappings.get(reasonIndex).getId());
        dto.setOriginateClueValue(orderNoEdit.getText().toString().trim());
        dto.setContent(contentEdit.getText().toString().trim());
        // The file list is attached only when at least one picture was uploaded, and it is passed
        // as a new ArrayList built from uploadedFiles.
        if (!uploadedFiles.isEmpty()) {
            dto.setWorkOrderFileDTOList(new ArrayList<>(uploadedFiles));
        }
        // The activity is both the context and the callback, so the reply arrives in
        // onSuccessCallBack below.
        TCSendRequestControl.submitWorkOrder(dto, this, this);
    }

    private IHttpUploadAndDownloadCallBack uploadCallBack = new IHttpUploadAndDownloadCallBack() {
        @Override
        public void onStartCallBack(String tag) {
        }

        @Override
        public <T> void onSuccessCallBack(T t, String tag) {
            // Uses uploadIndex, not the reply, to find the picture. The file name is the part
            // after the last slash: /sdcard/DCIM/a.jpg gives a.jpg, and a path with no slash is
            // used whole.
            String path = BitmapTemp.selectedImages.get(uploadIndex).getImagePath();
            WorkOrderFileDto fileDto = new WorkOrderFileDto();
            fileDto.setFileName(path.substring(path.lastIndexOf('/') + 1));
            // An UploadImageBean reply is read as a map. A missing result becomes the string
            // "null", which parses as false, so it counts as a failure.
            if (t instanceof UploadImageBean) {
                Map<String, Object> data = ((UploadImageBean) t).getData();
                // 上传应答：result 为 "true" 时 imageUrl 是图片地址
                if (data == null || !Boolean.parseBoolean(String.valueOf(data.get("result")))) {
                    toast("图片上传失败！");
                    // Returning here without advancing stops the chain: no further picture is
                    // uploaded and no work order is sent.
                    return;
                }
                fileDto.setFileUrl(String.valueOf(data.get("imageUrl")));
            } else if (t != null) {
                fileDto.setFileUrl(t.toString());
            }
            uploadedFiles.add(fileDto);
            // Advancing before the recursive call moves the chain to the next picture or, after
            // the last one, to the work order.
            uploadIndex++;
            uploadNextOrSubmit();
        }

        @Override
        public void onFailureCallBack(String msg, String tag) {
            // Failures only show a toast; the chain stops, and the next submit restarts it from
            // the first picture.
            toast("图片上传失败：" + msg);
        }

        @Override
        public void onError(NetworkError error, String msg, String tag) {
            toast("图片上传失败：" + msg);
        }

        @Override
        public void onCancelCallBack(String tag) {
        }
    };

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        super.onSuccessCallBack(t, tag);
        // Only the work-order reply finishes the screen; picture uploads report to uploadCallBack,
        // not here.
        if (tag.endsWith("receiverBizWorkOrder")) {
            toast("提交成功");
            BitmapTemp.selectedImages.clear();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static list so its pictures do not outlive this screen.
        BitmapTemp.selectedImages.clear();
    }
}
