/*
 * Collects up to five photos of a signed waybill, uploads them, and then sends one of three
 * sign-for requests, chosen by the doCommitTag intent extra. Each AddingPictureView slot is filled
 * from the camera or the gallery through a popup; onActivityResult writes the chosen path into
 * currentPictureView and reveals the next slot, while onPictureDeleted shifts later paths down one
 * slot. On confirm, uploadPictures compresses the non-empty paths off the main thread and starts
 * one upload per file. onSuccessCallBack counts successful uploads, and when uploadedCount reaches
 * pictureCount it calls dispatchSign, whose submit method adds the collected URLs to a request
 * object read from the intent.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.FileUtils;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.request.B2BJobHalfReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.spfs.HalfReceiveSpfs;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.NetEngineDelivery;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderSignRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtil;
import com.jd.mrd.jdhelp.deliveryfleet.view.AddingPictureView;
import com.jd.mrd.jdhelp.deliveryfleet.view.PopupWindows;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拍照上传
 */
public class OrderSignUploadImgActivity extends BaseActivity implements AddingPictureView.AddPictureHandler,
        AddingPictureView.DeletePictureHandler, IHttpUploadAndDownloadCallBack {

    private View rootView;
    private Button confirmButton;
    private AddingPictureView pictureView1;
    private AddingPictureView pictureView2;
    private AddingPictureView pictureView3;
    private AddingPictureView pictureView4;
    private AddingPictureView pictureView5;
    /**
     * Created anew in onAddPicture; the popup button branches of onClick dismiss it, so those
     * clicks assume a slot was tapped first.
     */
    private PopupWindow popupWindow = null;
    /**
     * Request codes given to startActivityForResult; onActivityResult matches them as the literals
     * 0 and 1, so these values cannot change on their own.
     */
    private final int requestCamera = 0;
    private final int requestPhoto = 1;
    /**
     * openCamera sets this to the file handed to the camera; a camera result that carries a data
     * Uri replaces it with the file path that Uri resolves to.
     */
    private String picturePath;
    /**
     * Slot the user last tapped to add a picture; onActivityResult writes the result path into it
     * and uses it to choose which slot to reveal.
     */
    private AddingPictureView currentPictureView;
    private TextView transbillCodeText;
    /**
     * Mark given to every upload request; onSuccessCallBack recognizes upload replies by a mark
     * ending with this text.
     */
    private String uploadTag = "tag_upload_pic";
    /**
     * Reply mark for the sign request sent in submitSign; its reply is matched with endsWith on
     * this name.
     */
    private final String signMethodName = "doDeliverySign1";
    /**
     * Number of non-empty slots at confirm time, set during the background compress step; the sign
     * request is sent when uploadedCount equals it.
     */
    private int pictureCount;
    /**
     * Successful uploads in the current attempt, reset together with uploadedUrls before each
     * confirmed upload.
     */
    private int uploadedCount;
    private BillInCarriagePlanDto billInCarriagePlan;
    /**
     * URLs returned by successful uploads, in the order the replies arrive rather than in slot
     * order.
     */
    private List<String> uploadedUrls = new ArrayList<String>();
    /**
     * Selects the flow for both the displayed waybill code and the final request: 0 calls
     * submitSign, 1 submitDeliveryReceipt, 2 submitPackageReceipt; any other value sends nothing
     * after the uploads.
     */
    private int commitTag = 0;
    private String transbillCode;
    private String waybillSign;
    private String specialNeeds;
    private LinearLayout imageLayout;
    private LinearLayout smsLayout;
    /**
     * Its clear2 is called only after a successful doDeliveryReceipt reply.
     */
    private HalfReceiveSpfs halfReceiveSpfs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.fleet_activity_order_sign_return_and_upload,
                null);
        setContentView(this.rootView);

        // initView must run first, because initData writes into the views it looks up and
        // setListener attaches handlers to them.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("签单返还上传");
        pictureView1 = (AddingPictureView) findViewById(R.id.id_card_pic_1);
        pictureView2 = (AddingPictureView) findViewById(R.id.id_card_pic_2);
        pictureView3 = (AddingPictureView) findViewById(R.id.id_card_pic_3);
        pictureView4 = (AddingPictureView) findViewById(R.id.id_card_pic_4);
        pictureView5 = (AddingPictureView) findViewById(R.id.id_card_pic_5);
        confirmButton = (Button) findViewById(R.id.btn_upload_and_sign);
        confirmButton.setText("确认");
        transbillCodeText = (TextView) findViewById(R.id.tv_transbill_code);
        imageLayout = (LinearLayout) findViewById(R.id.layout_img);
        smsLayout = (LinearLayout) findViewById(R.id.layout_sms);
        smsLayout.setVisibility(View.GONE);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        halfReceiveSpfs = HalfReceiveSpfs.getInstance(OrderSignUploadImgActivity.this);
        // The mBillInCarriagePlanDto extra must be present; it is dereferenced below with no null
        // check.
        billInCarriagePlan = (BillInCarriagePlanDto) getIntent().getSerializableExtra("mBillInCarriagePlanDto");
        commitTag = getIntent().getIntExtra("doCommitTag", 0);
        waybillSign = billInCarriagePlan.getWaybillSign();
        specialNeeds = billInCarriagePlan.getSpecialNeeds();
        transbillCodeText.setText("运单号："+billInCarriagePlan.getTransbillCode());
        waybillSign = getIntent().getStringExtra("mWayBillSign");
        specialNeeds = getIntent().getStringExtra("mSpecialNeeds");
        // All slots start empty and only the first is visible; later slots are revealed one at a
        // time in onActivityResult.
        pictureView1.setPicturePath(null);
        pictureView2.setPicturePath(null);
        pictureView3.setPicturePath(null);
        pictureView4.setPicturePath(null);
        pictureView5.setPicturePath(null);
        pictureView1.setVisibility(View.VISIBLE);
        pictureView2.setVisibility(View.INVISIBLE);
        pictureView3.setVisibility(View.INVISIBLE);
        pictureView4.setVisibility(View.INVISIBLE);
        pictureView5.setVisibility(View.INVISIBLE);

        commitTag = getIntent().getIntExtra("doCommitTag", 0);
        // Picks the source of the shown waybill code: the plan for tags 0 and 2, the transBillCode
        // extra for tag 1; for any other tag transbillCode stays null and the label shows "null"
        // after the prefix.
        switch (commitTag) {
            case 0:
                transbillCode = billInCarriagePlan.getTransbillCode();
                break;
            case 1:
                transbillCode = getIntent().getStringExtra("transBillCode");
                break;
            case 2:
                transbillCode = billInCarriagePlan.getTransbillCode();
                break;
            default:
                    break;
        }
        transbillCodeText.setText("运单号："+transbillCode);
    }

    @Override
    public void setListener() {
        // One handler serves all five slots; the add and delete callbacks compare the slot
        // reference to tell them apart.
        pictureView1.setAddPictureHandler(this);
        pictureView2.setAddPictureHandler(this);
        pictureView3.setAddPictureHandler(this);
        pictureView4.setAddPictureHandler(this);
        pictureView5.setAddPictureHandler(this);

        pictureView1.setDeletePictureHandler(this);
        pictureView2.setDeletePictureHandler(this);
        pictureView3.setDeletePictureHandler(this);
        pictureView4.setDeletePictureHandler(this);
        pictureView5.setDeletePictureHandler(this);

        // onClick dispatches on view id, covering both this button and the buttons of the picture
        // popup.
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Case 0 is requestCamera and case 1 is requestPhoto.
        switch (requestCode) {
            // 如果是调用相机拍照时
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (data.getData() != null) {
                            Uri uri = data.getData();
                            picturePath = ImageUtil.getImageAbsolutePath(this, uri);
                        }
                    }
                    // picturePath here comes either from openCamera or from the returned Uri; a
                    // cancelled capture leaves the slot unchanged.
                    if (currentPictureView != null) {
                        currentPictureView.setPicturePath(picturePath);
                    }
                }
                break;
            // 如果是直接从相册获取
            case 1:
                // The gallery returns a content Uri that ImageUtil resolves to a file path; if
                // resolving throws, the exception is printed and the slot keeps its previous path.
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data == null) {
                            // break leaves only the switch, so the reveal check below still runs
                            // for whatever path the slot already had.
                            break;
                        }
                        if (currentPictureView != null) {
                            Uri uri = data.getData();
                            picturePath = ImageUtil.getImageAbsolutePath(this, uri);
                            currentPictureView.setPicturePath(picturePath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
        // Runs for every request code and also on cancel; nothing is revealed when no slot was
        // chosen in onAddPicture. Slot 5 has no successor to reveal.
        if (currentPictureView != null && currentPictureView.getPicturePath() != null) {
            // Example: a path placed in slot 2 makes slot 3 visible; picking again into slot 1
            // while slot 2 is already visible changes nothing.
            if (currentPictureView == pictureView1) {
                pictureView2.setVisibility(View.VISIBLE);

            } else if (currentPictureView == pictureView2) {
                pictureView3.setVisibility(View.VISIBLE);

            } else if (currentPictureView == pictureView3) {
                pictureView4.setVisibility(View.VISIBLE);

            } else if (currentPictureView == pictureView4) {
                pictureView5.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAddPicture(AddingPictureView apv) {
        // Remembering the tapped slot before the popup opens is what lets the later activity
        // result land in it.
        currentPictureView = apv;
        // Kept in popupWindow so onClick can dismiss it after camera, gallery or cancel is
        // pressed.
        popupWindow = new PopupWindows(this, rootView);
    }

    @Override
    public void onPictureDeleted(AddingPictureView apv) {
        // A null view is ignored.
        if (apv == null) {
            return;
        }
        // Deleting a slot clears it, moves each later path down one slot, and hides a slot once
        // the slot feeding it is empty. Example: slots 1 to 3 filled and slot 4 showing empty;
        // deleting slot 1 moves paths 2 and 3 into slots 1 and 2, leaves slot 3 empty and visible
        // for the next add, and hides slot 4.
        if (apv == pictureView1) {
            if (!TextUtils.isEmpty(pictureView1.getPicturePath())) {
                pictureView1.setPicturePath(null);
            }

            String path = pictureView2.getPicturePath();
            if (!TextUtils.isEmpty(path)) {
                pictureView1.setPicturePath(path);
                pictureView2.setPicturePath(null);
            } else {
                pictureView2.setVisibility(View.INVISIBLE);
            }

            path = pictureView3.getPicturePath();
            if (!TextUtils.isEmpty(path)) {
                pictureView2.setPicturePath(path);
                pictureView3.setPicturePath(null);
            } else {
                pictureView3.setVisibility(View.INVISIBLE);
            }

            path = pictureView4.getPicturePath();
            if (!TextUtils.isEmpty(path)) {
                pictureView3.setPicturePath(path);
                pictureView4.setPicturePath(null);
            } else {
                pictureView4.setVisibility(View.INVISIBLE);
            }

            path = pictureView5.getPicturePath();
            if (!TextUtils.isEmpty(path)) {
                pictureView4.setPicturePath(path);
                pictureView5.setPicturePath(null);
            } else {
                pictureView4.setPicturePath(null);
                pictureView5.setVisibility(View.INVISIBLE);
            }

        } else if (apv == pictureView2) {
            // Same shifting as for slot 1, starting from slot 3.
            if (!TextUtils.isEmpty(pictureView2.getPicturePath())) {
                pictureView2.setPicturePath(null);
            }

            String path = pictureView3.getPicturePath();
            if (!TextUtils.isEmpty(path)) {
                pictureView2.setPicturePath(path);
                pictureView3.setPicturePath(null);
            } else {
                pictureView3.setVisibility(View.INVISIBLE);
            }

            path = pictureView4.getPicturePath();
            if (!TextUtils.isEmpty(path)) {
                pictureView3.setPicturePath(path);
                pictureView4.setPicturePath(null);
            } else {
                pictureView4.setVisibility(View.INVISIBLE);
            }

            path = pictureView5.getPicturePath();
            if (!TextUtils.isEmpty(path)) {
                pictureView4.setPicturePath(path);
                pictureView5.setPicturePath(null);
            } else {
                pictureView4.setPicturePath(null);
                pictureView5.setVisibility(View.INVISIBLE);
            }

        } else if (apv == pictureView3) {
            // Same shifting, starting from slot 4.
            if (!TextUtils.isEmpty(pictureView3.getPicturePath())) {
                pictureView3.setPicturePath(null);
            }

            String path = pictureView4.getPicturePath();
            if (!TextUtils.isEmpty(path)) {
                pictureView3.setPicturePath(path);
                pictureView4.setPicturePath(null);
            } else {
                pictureView4.setVisibility(View.INVISIBLE);
            }

            path = pictureView5.getPicturePath();
            if (!TextUtils.isEmpty(path)) {
                pictureView4.setPicturePath(path);
                pictureView5.setPicturePath(null);
            } else {
                pictureView4.setPicturePath(null);
                pictureView5.setVisibility(View.INVISIBLE);
            }

        } else if (apv == pictureView4) {
            // Only slot 5 shifts into slot 4; an empty slot 5 is hidden.
            String path = pictureView5.getPicturePath();
            if (!TextUtils.isEmpty(path)) {
                pictureView4.setPicturePath(path);
                pictureView5.setPicturePath(null);
            } else {
                pictureView4.setPicturePath(null);
                pictureView5.setVisibility(View.INVISIBLE);
            }

        } else if (apv == pictureView5) {
            // The last slot has nothing after it, so it is only cleared and stays visible.
            if (!TextUtils.isEmpty(pictureView5.getPicturePath())) {
                pictureView5.setPicturePath(null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's own click handling runs first for every view.
        super.onClick(view);
        int id = view.getId();
        // 确认
        if (id == R.id.btn_upload_and_sign) {
            // Confirm needs at least one non-empty slot; otherwise a toast is shown and nothing is
            // uploaded.
            if (!hasPictures()) {
                toast("请上传签单照片", Toast.LENGTH_LONG);
                return;
            }

            CommitOperationDialog.Builder buider = new CommitOperationDialog.Builder(this)
                    .setMessage("是否确认签收？");

            buider.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Counters and URLs are reset on each confirmed attempt, so a retry after a
                    // failed upload starts from zero.
                    uploadedUrls.clear();
                    uploadedCount = 0;
                    uploadPictures();
                }
            });

            buider.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            buider.create().show();

        // 调用照相机
        } else if (id == R.id.btn_popupwindows_camera) {
            openCamera();
            // Assumes onAddPicture has already created popupWindow.
            popupWindow.dismiss();
        // 调用相册
        } else if (id == R.id.btn_popupwindows_Photo) {
            openGallery();
            popupWindow.dismiss();
        // 取消
        } else if (id == R.id.btn_popupwindows_cancel) {
            popupWindow.dismiss();
        // 异常登记
        } else if (id == R.id.ll_abnormal_registration) {
            popupWindow.dismiss();
        }
    }

    /**
     * onPreExecute shows the progress dialog, doInBackground compresses the five slot paths off
     * the main thread, and onPostExecute starts one upload per compressed file on the main thread.
     * The dialog is closed by onSuccessCallBack when all uploads succeed or one fails, or in
     * uploadImages when no files remain.
     */
    private void uploadPictures() {
        new AsyncTask<String, Void, List<String>>() {

            @Override
            protected List<String> doInBackground(String... files) {
                return compressImages(files);
            }

            @Override
            protected void onPostExecute(List<String> pathList) {
                uploadImages(pathList);
            }

            @Override
            protected void onPreExecute() {
                NetworkConstant.getDialog().showDialog(OrderSignUploadImgActivity.this);
            }

            // Expects five entries, one per slot in order; null or empty entries are skipped.
            // Example: paths only in slots 1 and 2 give pictureCount 2 and two compressed files.
            protected List<String> compressImages(String... files) {
                if (files == null) {
                    return null;
                }
                List<String> filePaths = new ArrayList<String>();
                if (!TextUtils.isEmpty(files[0])) {
                    filePaths.add(files[0]);
                }
                if (!TextUtils.isEmpty(files[1])) {
                    filePaths.add(files[1]);
                }

                if (!TextUtils.isEmpty(files[2])) {
                    filePaths.add(files[2]);
                }
                if (!TextUtils.isEmpty(files[3])) {
                    filePaths.add(files[3]);
                }
                if (!TextUtils.isEmpty(files[4])) {
                    filePaths.add(files[4]);
                }
                // Set before any upload starts, so onSuccessCallBack compares against the count
                // for this attempt.
                pictureCount = filePaths.size();

                List<String> compressedfiles = new ArrayList<String>();
                for (int i = 0; i < pictureCount; i++) {
                    // The path FileUtils.compressImage returns is what gets uploaded, not the
                    // original file.
                    compressedfiles.add(FileUtils.compressImage(filePaths.get(i)));
                }
                return compressedfiles;
            }

            protected void uploadImages(List<String> pathList) {
                // Each call passes the activity as both context and callback and marks the request
                // with uploadTag, so every reply is routed to onSuccessCallBack.
                if (pathList != null && pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        DeliveryFleetSendRequestControl.mUploadImage(OrderSignUploadImgActivity.this, OrderSignUploadImgActivity.this, pathList.get(i), uploadTag);
                    }
                } else {
                    toast("图片上传失败", Toast.LENGTH_LONG);
                    NetworkConstant.getDialog().dismissDialog(OrderSignUploadImgActivity.this);
                }
            }

        }.execute(new String[]{pictureView1.getPicturePath(), pictureView2.getPicturePath(),
                pictureView3.getPicturePath(), pictureView4.getPicturePath(),
                pictureView5.getPicturePath()});
    }

    /**
     * Builds a timestamp-named .jpg under a picCache folder on external storage when ImageUtil
     * reports an SD card, otherwise under the data directory, and asks the camera app to write
     * there through EXTRA_OUTPUT.
     */
    private void openCamera() {
        StringBuffer sb = new StringBuffer();
        if (ImageUtil.hasSDcard()) {
            sb.append(Environment.getExternalStorageDirectory() + "/" + "picCache" + "/");
        } else {
            sb.append(Environment.getDataDirectory().getPath() + "/" + "picCache" + "/");
        }
        File file = new File(sb.toString());
        if (!file.isDirectory()) {
            file.mkdirs();// 自动建立所需要的所有上级目录
        }
        File pictureFile = new File(file, String.valueOf(System.currentTimeMillis()) + ".jpg");
        picturePath = pictureFile.getPath();
        Uri uri = Uri.fromFile(pictureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCamera);
    }

    /**
     * True when any of the five slots has a path; null and empty both count as no picture.
     */
    private boolean hasPictures() {
        return !TextUtils.isEmpty(pictureView1.getPicturePath())
                || !TextUtils.isEmpty(pictureView2.getPicturePath())
                || !TextUtils.isEmpty(pictureView3.getPicturePath())
                || !TextUtils.isEmpty(pictureView4.getPicturePath())
                || !TextUtils.isEmpty(pictureView5.getPicturePath());
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, requestPhoto);
    }

    @Override
    public void onLoading(long total, long current, boolean isupload) {
    }

    /**
     * Routes each reply by the suffix of mark: image uploads, the sign request, doDeliveryReceipt
     * and doPackageReceipt.
     */
    @Override
    public <T> void onSuccessCallBack(T entity, String mark) {
        super.onSuccessCallBack(entity, mark);

        if (mark.endsWith(uploadTag)) {
            boolean isSuccess = false;
            // An upload counts only when its data map holds a result string that
            // Boolean.parseBoolean reads as true, meaning "true" in any letter case; its imageUrl
            // is then appended to uploadedUrls.
            UploadImageBean result = (UploadImageBean) entity;
            if (result != null && result.getData() != null) {
                Map<String, Object> dataMap = result.getData();
                String uploadResult = (String) dataMap.get("result");
                if (Boolean.parseBoolean(uploadResult)) {
                    isSuccess = true;
                    uploadedCount++;
                    uploadedUrls.add((String) dataMap.get("imageUrl"));
                    // Example: three pictures; the third successful reply brings uploadedCount to
                    // 3, equal to pictureCount, which closes the dialog and sends the sign
                    // request.
                    if (uploadedCount == pictureCount) {
                        NetworkConstant.getDialog().dismissDialog(this);
                        dispatchSign();
                    }
                }
            }
            // A failed upload never increments uploadedCount, so this attempt cannot reach
            // pictureCount and the user has to confirm again.
            if (!isSuccess) {
                toast("图片上传失败", Toast.LENGTH_LONG);
                NetworkConstant.getDialog().dismissDialog(this);
            }
        } else if (mark.endsWith(signMethodName)) {
            MsgResponseInfo result = (MsgResponseInfo) entity;
            // Code 1 returns RESULT_OK to the caller and closes the screen; any other code shows
            // the server's message and keeps it open.
            if (result != null && result.getCode() == 1) {
                toast("签收成功", Toast.LENGTH_LONG);
                setResult(Activity.RESULT_OK);
                this.finish();
            } else if (result != null) {
                toast(result.getMessage(), Toast.LENGTH_LONG);
            }
        } else if (mark.endsWith("doDeliveryReceipt")) {
            // Only code 1 is acted on; any other code shows nothing. The half-receive preferences
            // are cleared only on this path.
            CommonDto<DeliveryReceiptDto> mCommonDto = (CommonDto<DeliveryReceiptDto>) entity;
            if (mCommonDto.getCode() == 1) {
                halfReceiveSpfs.clear2();
                toast("签收成功", Toast.LENGTH_SHORT);
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (mark.endsWith("doPackageReceipt")) {
            // Handled like doDeliveryReceipt, but the preferences are left as they are.
            CommonDto<DeliveryReceiptDto> mCommonDto = (CommonDto<DeliveryReceiptDto>) entity;
            if (mCommonDto.getCode() == 1) {
                toast("签收成功", Toast.LENGTH_SHORT);
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Called once every upload of the attempt has succeeded; commitTag picks the request to send.
     */
    private void dispatchSign() {
        switch (commitTag) {
            case 0:
                submitSign();
                break;
            case 1:
                submitDeliveryReceipt();
                break;
            case 2:
                submitPackageReceipt();
                break;
            default:
                break;
        }
    }

    /**
     * Requires the OrderSignRequestDto extra; the uploaded URLs replace any photoList it arrived
     * with.
     */
    private void submitSign() {
        OrderSignRequestDto mOrderSignRequestDto = (OrderSignRequestDto) getIntent()
                .getSerializableExtra("OrderSignRequestDto");
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            if (mOrderSignRequestDto.photoList == null)
                mOrderSignRequestDto.photoList = new ArrayList<String>();
            mOrderSignRequestDto.photoList.clear();
            mOrderSignRequestDto.photoList.addAll(uploadedUrls);
        }

        // Box numbers are attached only when the plan has a positive box count.
        if (billInCarriagePlan.getBoxAmount() != null && billInCarriagePlan.getBoxAmount() > 0) {
            mOrderSignRequestDto.setBoxNumList(billInCarriagePlan.getBoxNumList());
        }
        // The verifyCode extra is sent only when DeliveryUtils reports that the plan's waybill
        // sign needs SMS verification.
        if (DeliveryUtils.isNeedVerifySms(billInCarriagePlan.getWaybillSign())) {
            mOrderSignRequestDto.verifyCode = getIntent().getStringExtra("verifyCode");
        }
        // signMethodName becomes the reply mark, which routes the answer back to
        // onSuccessCallBack.
        NetEngineDelivery.getInstance().doWithDeliverySign(this, mOrderSignRequestDto, "doDeliverySign", signMethodName, this);
    }

    /**
     * Builds the request from the mDeliveryReceiptDto extra with the uploaded URLs and, when
     * needed, the SMS code; its reply is matched by the doDeliveryReceipt suffix.
     */
    private void submitDeliveryReceipt() {
        DeliveryReceiptDto mDeliveryReceiptDto = (DeliveryReceiptDto) getIntent().getSerializableExtra("mDeliveryReceiptDto");
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            mDeliveryReceiptDto.setPhotoList(uploadedUrls);
        }
        if (DeliveryUtils.isNeedVerifySms(billInCarriagePlan.getWaybillSign())) {
            mDeliveryReceiptDto.setVerifyCode(getIntent().getStringExtra("verifyCode"));
        }
        B2BJobHalfReceiveSendRequestControl.doDeliveryReceipt(this, this, mDeliveryReceiptDto);
    }

    /**
     * Sends the same data as submitDeliveryReceipt as a package receipt; its reply is matched by
     * the doPackageReceipt suffix.
     */
    private void submitPackageReceipt() {
        DeliveryReceiptDto mDeliveryReceiptDto = (DeliveryReceiptDto) getIntent().getSerializableExtra("mDeliveryReceiptDto");
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            mDeliveryReceiptDto.setPhotoList(uploadedUrls);
        }
        if (DeliveryUtils.isNeedVerifySms(billInCarriagePlan.getWaybillSign())) {
            mDeliveryReceiptDto.setVerifyCode(getIntent().getStringExtra("verifyCode"));
        }
        B2BJobHalfReceiveSendRequestControl.doPackageReceipt(this, this, mDeliveryReceiptDto);
    }
}
