/*
 * Shows a transport fee bill that failed audit and lets the driver correct weight, volume and
 * three photo groups, then resubmit. onCreate requests the bill detail, and the reply in
 * onSuccessCallBack fills billDetail. bindBillDetail then creates the three photo uploaders, set
 * up according to the bill's reject type. Touching a photo grid records photoTarget, so
 * onActivityResult can pass picker results to the matching uploader. Submitting checks the inputs
 * for the reject type and re-uploads every photo group; each upload handler then calls
 * submitAdjustment, which sends one SubmitedTransDataDto only after all three URL lists are
 * complete.
 */
package com.jd.mrd.jdhelp.tripartite.function.settlement.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.AdjustedTransDataDto;
import com.jd.mrd.jdhelp.tripartite.bean.SubmitedTransDataDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransFeeBillDetailDto;
import com.jd.mrd.jdhelp.tripartite.dialog.CommitOperationDialog;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;
import com.jd.mrd.jdhelp.tripartite.utils.ParamUtils;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;
import com.jd.mrd.photopick.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc：该类负责审核不通过运单详情页面的功能
 */
public class AuditFailureDetailActivity extends DetailBaseActivity {
    private CheckBox agreeCheckBox;                   //同意并修改复选框
    private Button submitButton;                      //提交按钮
    private EditText volumeInput;                     //体积输入框
    private EditText weightInput;                     //重量输入框
    private MyGridView pickPhotoView1;                //装载照片控件
    private MyGridView pickPhotoView2;                //车牌和回执单合照控件
    private MyGridView pickPhotoView3;                //签收回执单照片控件
    /**
     * These three lists are filled only by the upload handlers, after reuploadAll has finished for
     * their group; submitAdjustment compares their sizes with each uploader's image count to
     * decide whether every group is done.
     */
    private List<String> loadPhotoPaths = new ArrayList<String>();        //装载照片的URL地址
    private List<String> vehiclePhotoPaths = new ArrayList<String>();     //车牌和回执单合照的URL地址
    private List<String> signPhotoPaths = new ArrayList<String>();        //签收回执单照片的URL地址
    /**
     * Set to 1, 2 or 3 by the touch listeners on the three grids just before a picker opens; stays
     * 0 until a grid is touched, in which case onActivityResult forwards nothing.
     */
    private int photoTarget = 0;                      //图片选取目标，遵循约定的值

    private final int typeOne = 1;                    //物流与结算单据数据和随车回执单都不一致
    private final int typeTwo = 2;                    //物流与结算单据数据重量体积不一致
    private final int typeThree = 3;                  //物流与结算单据随车回执单不一致

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triple_activity_audit_failure_detail_layout);
        // Views must be bound before setListener attaches listeners to them, so this call comes
        // first.
        initView(savedInstanceState);
        // Only starts an asynchronous request; billDetail is filled later in onSuccessCallBack, so
        // code that reads billDetail must not run before that reply arrives.
        initData(savedInstanceState);
        setListener();
    }

    //所有图片上传完成后向服务器提交数据
    private void submitAdjustment() {
        // Each of the three upload handlers calls this method when its own group finishes, so the
        // calls that arrive while any list is still short of its uploader's image count return
        // here. For example, with 1 of 1 load photo done but 0 of 1 vehicle photos, the call
        // returns and the later vehicle handler call goes on.
        if (loadPhotoPaths.size() != loadPhotoUploader.getImageCount()
                || vehiclePhotoPaths.size() != vehiclePhotoUploader.getImageCount()
                || signPhotoPaths.size() != signPhotoUploader.getImageCount()) {
            return;
        } else {
            // The progress dialog is hidden before validation and sending, so the number-parse
            // failure below also leaves no dialog open.
            showProgress(false);
        }

        SubmitedTransDataDto submitedTransDataDto = new SubmitedTransDataDto(loadPhotoPaths, vehiclePhotoPaths, signPhotoPaths);
        submitedTransDataDto.setTransFeeCode(getIntent().getStringExtra("transFeeCode"));
        submitedTransDataDto.setPin(CommonBase.getInterfaceParam());
        // Submit type 2 marks a submission with changed data; untouched data is sent as type 3
        // with adjust flag 4 in the else branch.
        if (hasDataChanged()) {
            submitedTransDataDto.setSubmitType(2);
            // Car load type 1 hides the weight and volume inputs (see setInputData), so only flag
            // 4 is set and no adjusted weight or volume is attached.
            if (billDetail.getCarLoadType() == 1) {
                submitedTransDataDto.setAdjustFlag(4);
            } else {
                // Example: stored weight 12.0 and volume 3.5, with inputs "15" and "3.5": the
                // first test fails because volume matches, the weight test succeeds, and the flag
                // becomes 3.
                if (!isSameValue(billDetail.getWeight(), weightInput.getText().toString()) &&
                        !isSameValue(billDetail.getVolume(), volumeInput.getText().toString())) {
                    submitedTransDataDto.setAdjustFlag(1); //重量体积都不一致
                } else if (!isSameValue(billDetail.getWeight(), weightInput.getText().toString())) {
                    submitedTransDataDto.setAdjustFlag(3); //重量不一致
                } else if (!isSameValue(billDetail.getVolume(), volumeInput.getText().toString())) {
                    submitedTransDataDto.setAdjustFlag(2); //体积不一致
                }

                Double weight;
                Double volume;
                // Parsing is repeated here because isSameValue hides parse errors. A blank or
                // non-numeric entry lands in the catch, shows a toast and sends nothing.
                try {
                    weight = Double.parseDouble(weightInput.getText().toString());
                    volume = Double.parseDouble(volumeInput.getText().toString());
                } catch (NumberFormatException e) {
                    toast("请输入正确的体积和重量",Toast.LENGTH_SHORT);
                    return;
                }
                AdjustedTransDataDto adjustedTransDataDto = new AdjustedTransDataDto();
                adjustedTransDataDto.setAdjustWeight(weight);
                adjustedTransDataDto.setAdjustVolume(volume);
                submitedTransDataDto.setAdjustedTransDataDto(adjustedTransDataDto);
            }
        } else {
            submitedTransDataDto.setSubmitType(3);
            submitedTransDataDto.setAdjustFlag(4);
        }
        // The bill's reject type is passed back unchanged as the abnormal type of the submission.
        submitedTransDataDto.setAbnormalType(billDetail.getRejectType());
        submitTransData(submitedTransDataDto);
    }

    /**
     * Compares numerically after trimming the input: a stored 12.0 against " 12 " gives true, and
     * any text that does not parse as a double, such as "" or "abc", gives false.
     */
    private boolean isSameValue(Double billValue, String input) {
        try {
            return billValue.doubleValue() == Double.parseDouble(input.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns true if the weight or volume value differs, the first load or vehicle photo URL
     * differs, or the set of sign photo URLs differs. Numbers are compared as numbers, so typing "12"
     * against a stored 12.0 (shown as "12.0") is no change.
     */
    private boolean hasDataChanged() {
        if (isSameValue(billDetail.getWeight(), weightInput.getText().toString()) && isSameValue(billDetail.getVolume(), volumeInput.getText().toString())) {
            // Only the first entry of the stored and uploaded load and vehicle lists is compared,
            // so both lists must hold at least one entry when this runs.
            if (!(billDetail.getLoadPhotos().get(0).equals(loadPhotoPaths.get(0)))) {
                return true;
            }
            if (!(billDetail.getVehicleReceiptBillPhotos().get(0).equals(vehiclePhotoPaths.get(0)))) {
                return true;
            }
            if (billDetail.getSignInReceiptBillPhotos().size() != signPhotoPaths.size()) {
                return true;
            } else {
                // Each stored sign URL found in the new list is counted. With equal sizes, a full
                // count means the same URLs in any order: stored [a, b] against new [b, a] gives
                // count 2 and no change.
                int count = 0;
                for (String val : billDetail.getSignInReceiptBillPhotos()) {
                    if (signPhotoPaths.contains(val)) {
                        count++;
                    }
                }
                if (count != billDetail.getSignInReceiptBillPhotos().size()) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        submitButton = (Button) findViewById(R.id.btn_submit);
        volumeInput = (EditText) findViewById(R.id.et_input_volume);
        weightInput = (EditText) findViewById(R.id.et_input_weight);
        pickPhotoView1 = (MyGridView) findViewById(R.id.pick_photo_view1);
        pickPhotoView2 = (MyGridView) findViewById(R.id.pick_photo_view2);
        pickPhotoView3 = (MyGridView) findViewById(R.id.pick_photo_view3);
        setBarTitel("任务详情");
        setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The transFeeCode extra chosen here is the same one read again in submitAdjustment, so
        // both the detail request and the submission refer to one bill.
        loadBillDetail(getIntent().getStringExtra("transFeeCode"), CommonBase.getInterfaceParam());
    }

    @Override
    public void setListener() {
        agreeCheckBox.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Each listener only records which grid was touched and returns false, leaving the touch
        // unconsumed so the grid still handles it, for example by opening the picker.
        pickPhotoView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                photoTarget = 1;
                return false;
            }
        });

        pickPhotoView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                photoTarget = 2;
                return false;
            }
        });

        pickPhotoView3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                photoTarget = 3;
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Once the driver adjust count reaches 3 (3, 4 and higher all match), ticking the box is
        // undone and refused, so the submit check below cannot pass either.
        if (id == R.id.cb_agree) {
            if (billDetail.getDriverAdjustNumber() >= 3) {
                toast("驳回次数已达上限,不允许修改!",Toast.LENGTH_SHORT);
                agreeCheckBox.setChecked(false);
                return;
            }
        } else if (id == R.id.btn_submit) {
            // The same limit is checked again here, so a bill at the limit cannot be submitted
            // even if the box is already ticked.
            if(billDetail.getDriverAdjustNumber() >= 3){
                toast("驳回次数已达上限,不允许提交!",Toast.LENGTH_SHORT);
                return;
            }
            // Submitting needs the agree box to be ticked; without it only a reminder toast
            // appears and no dialog opens.
            if (agreeCheckBox.isChecked()) {
                CommitOperationDialog commitOperationDialog = new CommitOperationDialog.Builder(this)
                        .setMessage("是否确认提交?")
                        .setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Required inputs depend on the reject type. Type 1 needs
                                        // weight and volume (unless car load type is 1) and all
                                        // three photo groups. Type 2 needs only weight and volume.
                                        // Type 3 needs only the photo groups. Any other reject
                                        // type starts nothing and only closes the dialog.
                                        if (billDetail.getRejectType() == typeOne) {
                                            if (!(billDetail.getCarLoadType() == 1)) {
                                                if (TextUtils.isEmpty(volumeInput.getText()) || TextUtils.isEmpty(weightInput.getText())) {
                                                    toast("请输入体积和重量",Toast.LENGTH_SHORT);
                                                    return;
                                                }
                                            }
                                            if (!loadPhotoUploader.hasImages()) {
                                                toast("请上传装载照片",Toast.LENGTH_SHORT);
                                                return;
                                            }
                                            if (!vehiclePhotoUploader.hasImages()) {
                                                toast("请上传车牌和回执单合照",Toast.LENGTH_SHORT);
                                                return;
                                            }
                                            if (!signPhotoUploader.hasImages()) {
                                                toast("请上传签收回执单",Toast.LENGTH_SHORT);
                                                return;
                                            }
                                            // Every photo group is uploaded again, even preloaded
                                            // photos. The handlers below collect the resulting
                                            // URLs and call submitAdjustment, which sends the data
                                            // once all three groups report back.
                                            showProgress(true);
                                            loadPhotoUploader.reuploadAll();
                                            vehiclePhotoUploader.reuploadAll();
                                            signPhotoUploader.reuploadAll();

                                        } else if (billDetail.getRejectType() == typeTwo) {
                                            if (!(billDetail.getCarLoadType() == 1)) {
                                                if (TextUtils.isEmpty(volumeInput.getText()) || TextUtils.isEmpty(weightInput.getText())) {
                                                    toast("请输入体积和重量",Toast.LENGTH_SHORT);
                                                    return;
                                                }
                                            }
                                            // For type 2 the photo checks are skipped, but all
                                            // three groups are still re-uploaded, because
                                            // submitAdjustment waits for all three URL lists
                                            // before sending.
                                            showProgress(true);
                                            loadPhotoUploader.reuploadAll();
                                            vehiclePhotoUploader.reuploadAll();
                                            signPhotoUploader.reuploadAll();
                                        } else if (billDetail.getRejectType() == typeThree) {
                                            if (!loadPhotoUploader.hasImages()) {
                                                toast("请上传装载照片",Toast.LENGTH_SHORT);
                                                return;
                                            }
                                            if (!vehiclePhotoUploader.hasImages()) {
                                                toast("请上传车牌和回执单合照",Toast.LENGTH_SHORT);
                                                return;
                                            }
                                            if (!signPhotoUploader.hasImages()) {
                                                toast("请上传签收回执单",Toast.LENGTH_SHORT);
                                                return;
                                            }
                                            showProgress(true);
                                            loadPhotoUploader.reuploadAll();
                                            vehiclePhotoUploader.reuploadAll();
                                            signPhotoUploader.reuploadAll();
                                        }
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                commitOperationDialog.show();

            } else {
                toast("请先同意并修改",Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T info, String url) {
        super.onSuccessCallBack(info, url);
        // Replies are told apart by the end of the request URL. One handles the first detail load
        // and the other handles the result of a submission.
        if(url.endsWith("getFeeBillDetail")){
            ResponseCommonDto responseCommonDto = (ResponseCommonDto) info;
            // The reply's data payload is parsed into the bill detail, and the page is filled from
            // it straight away.
            billDetail = JSON.parseObject(responseCommonDto.getData(), TransFeeBillDetailDto.class);
            bindBillDetail();
        }else if(url.endsWith("submitAdjustedTransData")){
            ResponseCommonDto responseCommonDto = (ResponseCommonDto)info;
            // The server signals success with the data text "true". The caller then gets RESULT_OK
            // and this page closes. Any other value keeps the page open and shows the server's
            // message.
            if("true".equals(responseCommonDto.getData())){
                toast("提交成功",Toast.LENGTH_SHORT);
                setResult(RESULT_OK);
                finish();
            }else{
                toast(responseCommonDto.getMessage(),Toast.LENGTH_SHORT);
            }

        }
    }

    private void bindBillDetail() {
        setSerialNumber(billDetail.getBillCode());
        showTripInfo(billDetail);
        setTransType(billDetail.getTransTypeName());
        setStatus(true, billDetail.getStatusNameByCode());
        setAuditFailedReason(billDetail.getRejectType(), billDetail.getRejectReason());
        showFalseMarks(billDetail.getRejectType());
        // Types 1 and 2 leave weight and volume editable and type 3 shows them read-only. Type 2
        // builds its sign photo uploader from the count of existing sign photos instead of 5, and
        // passes false as the last argument to all three uploaders, where types 1 and 3 pass true.
        if (billDetail.getRejectType() == typeOne) {
            setInputData(billDetail.getCarLoadType(), billDetail.getWeight(), billDetail.getVolume(), true);
            loadPhotoUploader = new PhotoSelectUploadUtils(this, loadPhotoHandler, 1, R.id.pick_photo_view1,
                    R.drawable.add_image, !(CommonBase.isDevelopMode()), true, ParamUtils.buildPassportParams(getApplication()), true);
            vehiclePhotoUploader = new PhotoSelectUploadUtils(this, vehiclePhotoHandler, 1, R.id.pick_photo_view2,
                    R.drawable.add_image, !(CommonBase.isDevelopMode()), true, ParamUtils.buildPassportParams(getApplication()), true);
            signPhotoUploader = new PhotoSelectUploadUtils(this, signPhotoHandler, 5, R.id.pick_photo_view3,
                    R.drawable.add_image, !(CommonBase.isDevelopMode()), true, ParamUtils.buildPassportParams(getApplication()), true);
        } else if (billDetail.getRejectType() == typeTwo) {
            setInputData(billDetail.getCarLoadType(), billDetail.getWeight(), billDetail.getVolume(), true);
            loadPhotoUploader = new PhotoSelectUploadUtils(this, loadPhotoHandler, 1, R.id.pick_photo_view1,
                    R.drawable.add_image, !(CommonBase.isDevelopMode()), true, ParamUtils.buildPassportParams(getApplication()), false);
            vehiclePhotoUploader = new PhotoSelectUploadUtils(this, vehiclePhotoHandler, 1, R.id.pick_photo_view2,
                    R.drawable.add_image, !(CommonBase.isDevelopMode()), true, ParamUtils.buildPassportParams(getApplication()), false);
            signPhotoUploader = new PhotoSelectUploadUtils(this, signPhotoHandler, billDetail.getSignInReceiptBillPhotos().size(), R.id.pick_photo_view3,
                    R.drawable.add_image, !(CommonBase.isDevelopMode()), true, ParamUtils.buildPassportParams(getApplication()), false);
        } else if (billDetail.getRejectType() == typeThree) {
            setInputData(billDetail.getCarLoadType(), billDetail.getWeight(), billDetail.getVolume(), false);
            loadPhotoUploader = new PhotoSelectUploadUtils(this, loadPhotoHandler, 1, R.id.pick_photo_view1,
                    R.drawable.add_image, !(CommonBase.isDevelopMode()), true, ParamUtils.buildPassportParams(getApplication()), true);
            vehiclePhotoUploader = new PhotoSelectUploadUtils(this, vehiclePhotoHandler, 1, R.id.pick_photo_view2,
                    R.drawable.add_image, !(CommonBase.isDevelopMode()), true, ParamUtils.buildPassportParams(getApplication()), true);
            signPhotoUploader = new PhotoSelectUploadUtils(this, signPhotoHandler, 5, R.id.pick_photo_view3,
                    R.drawable.add_image, !(CommonBase.isDevelopMode()), true, ParamUtils.buildPassportParams(getApplication()), true);
        }
        // Existing photos from the bill are loaded into each uploader, so an unchanged
        // resubmission still has images to upload. The casts require the parsed lists to be
        // ArrayList instances.
        loadPhotoUploader.addImagePaths((ArrayList<String>) billDetail.getLoadPhotos());
        loadPhotoUploader.setPickMode(4);
        vehiclePhotoUploader.addImagePaths((ArrayList<String>) billDetail.getVehicleReceiptBillPhotos());
        vehiclePhotoUploader.setPickMode(4);
        signPhotoUploader.addImagePaths((ArrayList<String>) billDetail.getSignInReceiptBillPhotos());
        signPhotoUploader.setPickMode(4);
    }

    /**
     * Runs on the main looper, so toasts and dialog changes are safe to make from here. Code 0
     * shows an upload-failure toast and hides progress. Code 9999 copies the uploader's URLs into
     * loadPhotoPaths and tries submitAdjustment. A null or empty URL list stops here without
     * trying to submit.
     */
    private Handler loadPhotoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    toast("图片上传失败",Toast.LENGTH_SHORT);
                    showProgress(false);
                    break;
                case 9999:
                    List<String> path = loadPhotoUploader.getUploadedUrls();
                    if (path == null || path.isEmpty()) {
                        return;
                    }
                    // The list is cleared before refilling, so a repeated upload replaces earlier
                    // URLs instead of appending to them, and the size check in submitAdjustment
                    // stays accurate.
                    loadPhotoPaths.clear();
                    loadPhotoPaths.addAll(path);
                    submitAdjustment();
                    break;
            }
        }
    };

    /**
     * Same handling as loadPhotoHandler, but for the vehicle and receipt photo group and its URL
     * list.
     */
    private Handler vehiclePhotoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    toast("图片上传失败",Toast.LENGTH_SHORT);
                    showProgress(false);
                    break;
                case 9999:
                    List<String> path = vehiclePhotoUploader.getUploadedUrls();
                    if (path == null || path.isEmpty()) {
                        return;
                    }
                    vehiclePhotoPaths.clear();
                    vehiclePhotoPaths.addAll(path);
                    submitAdjustment();
                    break;
            }
        }
    };

    /**
     * Same handling as loadPhotoHandler, but for the sign receipt photo group and its URL list.
     */
    private Handler signPhotoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    toast("图片上传失败",Toast.LENGTH_SHORT);
                    showProgress(false);
                    break;
                case 9999:
                    List<String> path = signPhotoUploader.getUploadedUrls();
                    if (path == null || path.isEmpty()) {
                        return;
                    }
                    signPhotoPaths.clear();
                    signPhotoPaths.addAll(path);
                    submitAdjustment();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101 and 102 are both passed on unchanged to the uploader chosen by the
        // last touched grid. Other request codes, or a photoTarget of 0, are ignored here.
        if (requestCode == 102) {
            switch (photoTarget) {
                case 1:
                    loadPhotoUploader.onActivityResult(102, resultCode, data);
                    break;
                case 2:
                    vehiclePhotoUploader.onActivityResult(102, resultCode, data);
                    break;
                case 3:
                    signPhotoUploader.onActivityResult(102, resultCode, data);
                    break;
            }
        } else if (requestCode == 101) {
            switch (photoTarget) {
                case 1:
                    loadPhotoUploader.onActivityResult(101, resultCode, data);
                    break;
                case 2:
                    vehiclePhotoUploader.onActivityResult(101, resultCode, data);
                    break;
                case 3:
                    signPhotoUploader.onActivityResult(101, resultCode, data);
                    break;
            }
        }
    }
}
