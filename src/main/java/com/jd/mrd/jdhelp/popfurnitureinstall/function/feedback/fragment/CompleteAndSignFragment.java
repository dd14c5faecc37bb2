/*
 * Collects feedback for an order (an optional check code, a remark and photos) and submits it in
 * one request. Photos taken with the camera (request 5001) or picked from the gallery (5002) are
 * added to the grid through the static BitmapTemp.imageItems list and queued in pendingPaths. The
 * queue uploads them one at a time, and each successful upload appends a WorkOrderFileDto holding
 * the returned URL. A failed upload posts its grid index to DelHandler, which removes that image,
 * and then the next queued path is sent. On commit, the URLs in workOrderFiles go into the request
 * as pic1, pic2, and so on.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.adapter.ImageGridAdapter;
import com.jd.mrd.jdhelp.tc.function.feedback.adapter.ImageItem;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.UploadImageBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.WorkOrderFileDto;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.BitmapTemp;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.ImageUtil;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;
import com.jd.mrd.jdhelp.popfurnitureinstall.view.ChoosePicPopup;
import com.jd.mrd.jdhelp.popfurnitureinstall.view.FeedbackGridView;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户稍后安装、未安装的反馈
 */
public class CompleteAndSignFragment extends BaseFragment implements ChoosePicPopup.OnItemClickListener, IHttpUploadAndDownloadCallBack {

    private View contentView;

    private EditText codeEditText;

    private FeedbackGridView feedbackGridView;

    private EditText remarkEditText;

    private Button commitButton;

    /**
     * Read from the "type" argument; it only chooses the feedbackId sent on commit, 81 for 100 and
     * 82 for any other value.
     */
    private int type;   //100:客户未安装反馈，其他为客户稍后安装反馈

    /**
     * Compared only with "0" in initData; any other value, null included, leaves the code field
     * visible.
     */
    private String verificationFlag = ""; // 验证码标志，为0时不填写验证码

    private Bundle arguments;

    private String orderId;

    private String billNo;

    private TextView lengthTextView;

    private ImageGridAdapter imageGridAdapter;

    /**
     * Folder on external storage for camera shots; launchCamera creates it if it is missing.
     */
    String photoDir = Environment.getExternalStorageDirectory().getPath() + "/PhotoAdvise";

    private ChoosePicPopup choosePicPopup;

    private String imageFileName;

    /**
     * Path the camera was told to write to; the 5001 result reads it and then sets it to "", so a
     * later 5001 result without a new launch adds nothing.
     */
    private String imagePath;

    /**
     * One entry per successful upload, in upload order; because uploads run one after another, its
     * size is also the grid index of the upload in flight.
     */
    private List<WorkOrderFileDto> workOrderFiles = new ArrayList<>();

    /**
     * 待上传的图片路径，按顺序逐张上传，第一张为正在上传的图片
     */
    private List<String> pendingPaths = new ArrayList<>();

    /**
     * Receives a grid index in Message.what and removes the image at that index from both lists.
     */
    DelHandler delHandler = new DelHandler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.popfurnitureinstall_feedback_complete_or_sign_not_install_layout, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData uses views found in initView, and setListener needs the adapter
        // that initData creates.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        codeEditText = (EditText) contentView.findViewById(R.id.code_et);
        feedbackGridView = (FeedbackGridView) contentView.findViewById(R.id.feedback_gv);
        remarkEditText = (EditText) contentView.findViewById(R.id.remark_et);
        commitButton = (Button) contentView.findViewById(R.id.commit_btn);

        lengthTextView = (TextView) contentView.findViewById(R.id.length_tv);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments are read without a null check, so the fragment must be created with a
        // Bundle holding orderId, billNo, type and verificationFlag.
        arguments = getArguments();
        orderId = arguments.getString("orderId");
        billNo = arguments.getString("billNo");
        type = arguments.getInt("type");
        verificationFlag = arguments.getString("verificationFlag");
        imageGridAdapter = new ImageGridAdapter(mActivity, delHandler);
        feedbackGridView.setAdapter(imageGridAdapter);

        if ("0".equals(verificationFlag)) {  // 为0时不需要填写验证码
            codeEditText.setVisibility(View.GONE);
        } else {
            codeEditText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        commitButton.setOnClickListener(this);

        feedbackGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击最后一格时打开选择图片的弹窗
                if (position == BitmapTemp.imageItems.size()) {
                    // A tap while the popup is showing closes it; otherwise a new popup is built,
                    // with this fragment as its click listener.
                    if (choosePicPopup != null && choosePicPopup.isShowing()) {
                        choosePicPopup.dismiss();
                    } else {
                        choosePicPopup = new ChoosePicPopup(mActivity, feedbackGridView, true);
                        choosePicPopup.setOnItemClickListener(CompleteAndSignFragment.this);
                    }
                }
            }
        });

        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark's current length in characters after every edit.
                lengthTextView.setText(String.valueOf(s.length()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (commitButton == v) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("orderId", orderId);
            params.put("billNo", billNo);

            // 客户未安装
            if (type == 100) {
                params.put("feedbackId", "81");

            } else { // 客户稍后安装
                params.put("feedbackId", "82");
            }

            String code = codeEditText.getText().toString().trim();
            // An empty code or remark (after trimming) is left out of the request rather than sent
            // as an empty string.
            if (!TextUtils.isEmpty(code)) {
                params.put("checkCode", code);
            }

            String content = remarkEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                params.put("feedbackContent", content);
            }

            // Keys are 1-based in upload order, so two uploaded images give {pic1: first URL,
            // pic2: second URL}; paths still waiting in pendingPaths are not included.
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < workOrderFiles.size(); i++) {
                WorkOrderFileDto dto = workOrderFiles.get(i);
                map.put("pic" + (i + 1), dto.getFileUrl());
            }
            params.put("pics", map);

            // 提交反馈信息
            PopfurnitureInstallSendRequest.commitFeedBackInfo(params, mActivity, this);

        }
    }

    @Override
    public void setOnItemClick(View view) {
        // The camera and gallery branches start an activity whose result comes back to
        // onActivityResult under 5001 or 5002.
        if (view.getId() == R.id.tc_feedback_btn_popup_camera) {    //拍照
            launchCamera();
            choosePicPopup.dismiss();
        } else if (view.getId() == R.id.tc_feedback_btn_popup_photo) {  //从相册提取
            Intent chooseImageIntent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(chooseImageIntent, "Choose Image"), 5002);
            choosePicPopup.dismiss();
        } else if (view.getId() == R.id.tc_feedback_btn_popups_cancel) {    //取消
            choosePicPopup.dismiss();
        }
    }

    public void launchCamera() {
        // The file name includes the current time in milliseconds, so each shot gets its own file;
        // its path is kept in imagePath for onActivityResult.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File directory = new File(photoDir);
        if (!directory.exists()) {
            directory.mkdir();
        }
        imageFileName = "advise" + System.currentTimeMillis() + ".jpg";
        Uri takePictureUriaction = Uri.fromFile(new File(photoDir, imageFileName));
        imagePath = takePictureUriaction.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUriaction);
        startActivityForResult(intent, 5001);
    }

    /**
     * Appends to the static list that the item-click check and DelHandler also use, then refreshes
     * the grid.
     */
    private void addImage(String imagePath) {
        ImageItem imageItem = new ImageItem();
        imageItem.setImagePath(imagePath);
        BitmapTemp.imageItems.add(imageItem);
        imageGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // BitmapTemp.imageItems is static, so without this the images added here would remain in
        // it after this view is gone.
        BitmapTemp.imageItems.clear();
    }

    @Override
    public <T> void onSuccessCallBack(T response, String url) {
        super.onSuccessCallBack(response, url);

        // 上传图片返回值
        if (url.endsWith("upload_image")) {
            UploadImageBean imageBean = (UploadImageBean) response;
            Map<String, Object> map = imageBean.getData();
            boolean result = Boolean.parseBoolean((String) map.get("result"));
            if (result) {
                WorkOrderFileDto workOrderFileDto = new WorkOrderFileDto();
                workOrderFileDto.setFileUrl((String) map.get("imageUrl"));
                workOrderFileDto.setFileType(1);
                // Names count from 0, so the first successful upload is feedbackImage0.
                workOrderFileDto.setFileName("feedbackImage" + workOrderFiles.size());
                workOrderFiles.add(workOrderFileDto);
            } else {
                toast("图片上传失败,请重新上传!",1);
                // The count of successful uploads is used as the grid index of the image that just
                // failed. This matches because uploads run one at a time, in the order started.
                delHandler.sendEmptyMessage(workOrderFiles.size());
            }
            // Called on both outcomes, so the queue moves on whether this upload succeeded or not.
            uploadNext();

        } else if (url.endsWith("reConfirmAppointment")) {    //反馈成功，返回上一页
            toast("反馈成功！",1);
            // Result code 102 is returned to the activity that started this one before it closes.
            mActivity.setResult(102);
            mActivity.finish();
        }

    }

    /**
     * A request is sent only when the queue was empty before this path was added, meaning nothing
     * is in flight. For example, if A is picked and then B while A uploads, the queue is [A, B]
     * and only A is sent; A's callback removes A and then sends B.
     */
    private void upload(String path) {
        pendingPaths.add(path);
        if (pendingPaths.size() == 1) {
            PopfurnitureInstallSendRequest.uploadImage(mActivity, this, path);
        }
    }

    /**
     * Drops the finished head of the queue and starts the next path, if any; each upload callback
     * must call it exactly once, or the queue stalls or skips a path.
     */
    private void uploadNext() {
        if (!pendingPaths.isEmpty()) {
            pendingPaths.remove(0);
        }
        if (!pendingPaths.isEmpty()) {
            PopfurnitureInstallSendRequest.uploadImage(mActivity, this, pendingPaths.get(0));
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5001: {
                // Whether a shot was taken is judged only by a file existing at the saved path;
                // neither resultCode nor data is read here.
                if (imagePath != null && imagePath.length() > 0) {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        ImageUtil.compressImageFile(imagePath);
                        addImage(imagePath);
                        upload(imagePath);
                        imagePath = "";
                    }
                }
                break;
            }
            case 5002: {
                if (data != null) {
                    try {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // The content URI is resolved to a file path through the media store
                            // DATA column of the first row; any exception, such as a missing
                            // column, is caught and logged, and no image is added.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = mActivity.managedQuery(uri, proj, null, null, null);
                            int row = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            // This is a local variable, so the camera path held in the field is
                            // left unchanged.
                            String imagePath = cursor.getString(row);
                            if (imagePath != null) {
                                ImageUtil.compressImageFile(imagePath);
                                addImage(imagePath);
                                upload(imagePath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailureCallBack(String response, String url) {
        super.onFailureCallBack(response, url);
        // Handled the same way as an unsuccessful result in onSuccessCallBack: the in-flight image
        // is dropped from the grid and the queue moves on.
        if (url.endsWith("upload_image")) {
            toast("图片上传失败,请重新上传!",1);
            delHandler.sendEmptyMessage(workOrderFiles.size());
            uploadNext();
        }
    }

    @Override
    public void onError(NetworkError error, String response, String url) {
        super.onError(error, response, url);
        // Network errors on an upload are handled the same way as a failed upload.
        if (url.endsWith("upload_image")) {
            toast("图片上传失败,请重新上传!",1);
            delHandler.sendEmptyMessage(workOrderFiles.size());
            uploadNext();
        }
    }

    class DelHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The two lists are checked separately because they can differ in length:
            // workOrderFiles holds only successes, while imageItems holds every image. For
            // example, with images [A, B, C], A uploaded and B failing, what is 1; workOrderFiles
            // has size 1 so nothing is removed there, and B is removed from the grid.
            if (msg.what < workOrderFiles.size()) {
                workOrderFiles.remove(msg.what);
            }
            if (msg.what < BitmapTemp.imageItems.size()) {
                BitmapTemp.imageItems.remove(msg.what);
                imageGridAdapter.notifyDataSetChanged();
            }
        }
    }
}
