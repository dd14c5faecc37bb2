/*
 * Reports one exception type for a batch of service bills, with optional photos and a remark.
 * Photos from the camera or the album are compressed, added to the shared BitmapTemp grid list and
 * uploaded one at a time through pendingPaths. Each successful URL is appended to uploadedUrls,
 * and a failed upload removes its grid image through delHandler. On submit the chosen type, the
 * remark and the URLs already uploaded go to batchReportException; a success response with the
 * matching tag finishes the screen. One callback object handles both requests, told apart by the
 * suffix of the response tag.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.adapter.AbnomalAdapter;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.adapter.ImageGridAdapter;
import com.jd.mrd.jdhelp.tc.function.feedback.adapter.ImageItem;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.UploadImageBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.BitmapTemp;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.ImageUtil;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;
import com.jd.mrd.jdhelp.popfurnitureinstall.view.ChoosePicPopup;
import com.jd.mrd.jdhelp.popfurnitureinstall.view.FeedbackGridView;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 异常提报：对取货列表里选中的服务单（intent 的 "billNo"，逗号分隔）选一个异常类型，
 * 可拍照或从相册选最多三张图片、填写备注，然后批量提报
 */
public class AbnormalActivity extends BaseActivity implements ChoosePicPopup.OnItemClickListener, IHttpUploadAndDownloadCallBack {

    /**
     * Request codes that tell camera and album results apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 5001;
    private static final int REQUEST_ALBUM = 5002;

    private TextView billNoText;
    private ListView typeListView;
    private FeedbackGridView photoGridView;
    private EditText remarkEdit;
    private Button submitButton;

    private List<String> abnormalTypes;
    /**
     * -1 means no type chosen; submit refuses until a row is tapped, and the row position plus one
     * is sent as the type code.
     */
    private int selectedType = -1;
    private List<String> billNos = new ArrayList<String>();

    private ImageGridAdapter imageGridAdapter;
    private ChoosePicPopup choosePicPopup;
    /**
     * Camera photos go here; launchCamera creates the folder if it is missing.
     */
    private String photoDir = Environment.getExternalStorageDirectory().getPath() + "/PhotoAdvise";
    /**
     * File the camera is asked to write; cleared once it has been added, so a later result cannot
     * add it twice.
     */
    private String imagePath;

    /**
     * 上传成功的图片地址，顺序与格子里的图片一致
     */
    private List<String> uploadedUrls = new ArrayList<String>();

    /**
     * 待上传的图片路径，按顺序逐张上传，第一张为正在上传的图片
     */
    private List<String> pendingPaths = new ArrayList<String>();

    /**
     * msg.what is an index into both uploadedUrls and the grid list. The upload error paths send
     * uploadedUrls.size(); for example, with two images uploaded and the third failing, index 2 is
     * that third image, because earlier failures were already removed from the grid. The handler
     * is also given to ImageGridAdapter.
     */
    private Handler delHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The two lists are trimmed separately: an index past uploadedUrls, such as an image
            // still waiting to upload, only removes the grid item.
            if (msg.what < uploadedUrls.size()) {
                uploadedUrls.remove(msg.what);
            }
            if (msg.what < BitmapTemp.imageItems.size()) {
                BitmapTemp.imageItems.remove(msg.what);
                imageGridAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popfurnitureinstall_abnormal_activity);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        billNoText = (TextView) findViewById(R.id.abnormal_bill_no_tv);
        typeListView = (ListView) findViewById(R.id.abnormal_type_lv);
        photoGridView = (FeedbackGridView) findViewById(R.id.feedback_gv);
        remarkEdit = (EditText) findViewById(R.id.remark_et);
        submitButton = (Button) findViewById(R.id.submit_btn);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("异常提报");
        // Comma-separated bill numbers are trimmed and blanks dropped; for example "A, ,B" becomes
        // [A, B].
        String billNo = getIntent().getStringExtra("billNo");
        if (!TextUtils.isEmpty(billNo)) {
            for (String no : billNo.split(",")) {
                if (!TextUtils.isEmpty(no.trim())) {
                    billNos.add(no.trim());
                }
            }
        }
        billNoText.setText("服务单号：" + TextUtils.join("，", billNos));
        // Row positions in this string-array resource define the exception type codes sent on
        // submit.
        abnormalTypes = Arrays.asList(getResources().getStringArray(R.array.popfurnitureinstall_abnormal_types));
        typeListView.setAdapter(new AbnomalAdapter(abnormalTypes, this, selectedType));
        // BitmapTemp.imageItems is a static list read by the grid adapter; it is cleared here and
        // in onDestroy so images from an earlier visit never show.
        BitmapTemp.imageItems.clear();
        imageGridAdapter = new ImageGridAdapter(this, delHandler);
        photoGridView.setAdapter(imageGridAdapter);
    }

    @Override
    public void setListener() {
        submitButton.setOnClickListener(this);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedType = position;
                // The adapter is rebuilt with the new selection so the checked row is redrawn;
                // setSelection keeps the tapped row in view.
                typeListView.setAdapter(new AbnomalAdapter(abnormalTypes, AbnormalActivity.this, selectedType));
                typeListView.setSelection(position);
            }
        });
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一格是加号，点击选图
                if (position == BitmapTemp.imageItems.size()) {
                    // Tapping the add cell toggles the picker: an open popup closes, otherwise a
                    // new ChoosePicPopup is built with this activity as its listener.
                    if (choosePicPopup != null && choosePicPopup.isShowing()) {
                        choosePicPopup.dismiss();
                    } else {
                        choosePicPopup = new ChoosePicPopup(AbnormalActivity.this, photoGridView, true);
                        choosePicPopup.setOnItemClickListener(AbnormalActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == submitButton) {
            submit();
        }
    }

    private void submit() {
        // Checks run in order: bills first, then type, each showing a toast and returning without
        // sending anything.
        if (billNos.isEmpty()) {
            toast("请选择单子", 1);
            return;
        }
        if (selectedType < 0) {
            toast("请选择异常类型", 1);
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("billNos", billNos);
        // Example: the third row, position 2, is sent as "3" along with its display name.
        params.put("exceptionType", String.valueOf(selectedType + 1));
        params.put("exceptionName", abnormalTypes.get(selectedType));
        String remark = remarkEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        // Keys run pic1, pic2 and so on in upload order, and only URLs whose upload already
        // succeeded are included.
        Map<String, Object> pics = new HashMap<String, Object>();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            pics.put("pic" + (i + 1), uploadedUrls.get(i));
        }
        params.put("pics", pics);
        // This activity is both context and callback; the response tag ending in
        // batchExceptionReport is what finishes the screen.
        PopfurnitureInstallSendRequest.batchReportException(params, this, this);
    }

    @Override
    public void setOnItemClick(View view) {
        if (view.getId() == R.id.tc_feedback_btn_popup_camera) {
            // Camera and album each start their activity and then close the popup; cancel only
            // closes it.
            launchCamera();
            choosePicPopup.dismiss();
        } else if (view.getId() == R.id.tc_feedback_btn_popup_photo) {
            // ACTION_PICK on external image media; the chosen URI comes back under REQUEST_ALBUM.
            Intent chooseImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(chooseImageIntent, "Choose Image"), REQUEST_ALBUM);
            choosePicPopup.dismiss();
        } else if (view.getId() == R.id.tc_feedback_btn_popups_cancel) {
            choosePicPopup.dismiss();
        }
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File directory = new File(photoDir);
        if (!directory.exists()) {
            // mkdir creates only the last folder, so the external storage root must already exist.
            directory.mkdir();
        }
        // A millisecond timestamp gives each shot its own file. The path is kept because the
        // result is read back from this file, not from the returned intent.
        Uri uri = Uri.fromFile(new File(photoDir, "abnormal" + System.currentTimeMillis() + ".jpg"));
        imagePath = uri.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Compresses the file in place, shows it in the grid, then queues it. Only an empty queue
     * starts an upload; otherwise uploadNext starts it later. Example: two quick photos, the first
     * uploads and the second waits at index 1.
     */
    private void addAndUpload(String path) {
        ImageUtil.compressImageFile(path);
        ImageItem item = new ImageItem();
        item.setImagePath(path);
        BitmapTemp.imageItems.add(item);
        imageGridAdapter.notifyDataSetChanged();
        pendingPaths.add(path);
        if (pendingPaths.size() == 1) {
            PopfurnitureInstallSendRequest.uploadImage(this, this, path);
        }
    }

    /**
     * Drops the head, which is the upload that just ended, and starts the next one if any; the
     * empty check keeps a stray call from throwing.
     */
    private void uploadNext() {
        if (!pendingPaths.isEmpty()) {
            pendingPaths.remove(0);
        }
        if (!pendingPaths.isEmpty()) {
            PopfurnitureInstallSendRequest.uploadImage(this, this, pendingPaths.get(0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // resultCode is not checked; whether the file exists decides, so a cancelled capture
            // that wrote nothing adds no image.
            if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                addAndUpload(imagePath);
                imagePath = "";
            }
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            Cursor cursor = null;
            try {
                // Maps the picked content URI to a file path through the DATA column; a row with
                // no path is skipped.
                cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (path != null) {
                        addAndUpload(path);
                    }
                }
            } catch (Exception e) {
                // Any query failure is printed and the pick is dropped; finally closes the cursor
                // on every path.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        if (tag.endsWith("upload_image")) {
            UploadImageBean imageBean = (UploadImageBean) response;
            Map<String, Object> map = imageBean.getData();
            // result arrives as the text "true"; a missing map or any other value counts as a
            // failure.
            boolean result = map != null && Boolean.parseBoolean((String) map.get("result"));
            if (result) {
                uploadedUrls.add((String) map.get("imageUrl"));
            } else {
                toast("图片上传失败,请重新上传!", 1);
                // Removes the image that failed, at index uploadedUrls.size(), the slot right
                // after the images already uploaded.
                delHandler.sendEmptyMessage(uploadedUrls.size());
            }
            // The queue moves on after success or failure alike, so one bad image does not stop
            // the rest.
            uploadNext();
        } else if (tag.endsWith("batchExceptionReport")) {
            toast("提报成功！", 1);
            finish();
        }
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        super.onFailureCallBack(msg, tag);
        if (tag.endsWith("upload_image")) {
            // A failed or errored upload removes its grid image and moves the queue on, as for a
            // false result, but shows no toast.
            delHandler.sendEmptyMessage(uploadedUrls.size());
            uploadNext();
        }
    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        super.onError(error, msg, tag);
        if (tag.endsWith("upload_image")) {
            delHandler.sendEmptyMessage(uploadedUrls.size());
            uploadNext();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static grid list when the screen is destroyed, so the next screen that uses
        // it starts empty.
        BitmapTemp.imageItems.clear();
    }
}
