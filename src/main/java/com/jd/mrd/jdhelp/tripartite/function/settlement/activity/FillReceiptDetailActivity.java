/*
 * Lets a carrier fill in a receipt for a transport fee bill and submit it. onCreate builds the
 * views, requests the bill detail and creates three photo uploaders, each paired with its own
 * Handler. onSuccessCallBack stores the detail in billDetail and binds it. Pressing submit checks
 * the inputs and photos, asks for confirmation, then starts all three uploads. Each Handler
 * appends its uploaded URLs to its own list and calls submitIfComplete, and selectedPhotoIndex,
 * set by touching a grid, decides which uploader gets a picker result.
 */
package com.jd.mrd.jdhelp.tripartite.function.settlement.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.HomePageWebView;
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

import java.util.List;

public class FillReceiptDetailActivity extends DetailBaseActivity {
    /**实际体积输入框*/
    private EditText volumeInput;
    /**实际重量输入框*/
    private EditText weightInput;
    /**提交按钮*/
    private Button submitButton;
    /**装载照片图片选择控件*/
    private MyGridView loadPhotoGrid;
    /**车牌回执单合照控件*/
    private MyGridView plateReceiptPhotoGrid;
    /**签收回执单照片选择控件*/
    private MyGridView signedReceiptPhotoGrid;
    /**承运协议*/
    private View agreementLayout;
    private TextView agreementText;

    /**当前操作的哪个控件 【1：实拍照】【2：车牌回执合照】【3：签收回执照片】*/
    private int selectedPhotoIndex = 0;
    /**实拍照*/
    private final int carPhotoSlot = 1;
    /**车牌回执合照*/
    private final int plateReceiptSlot = 2;
    /**签收回执单*/
    private final int signedReceiptSlot = 3;

    /**异常上报*/
    private EditText errorMessageInput;
    /**异常上报长度*/
    private TextView errorLengthText;

    /**实拍照上传回调*/
    @SuppressLint("HandlerLeak")
    private Handler loadPhotoHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // The 9999 branch reads the URL list from loadPhotoUploader. A null or empty list
                // returns early, so the progress indicator stays shown and the completeness check
                // is skipped.
                case 9999:
                    List<String> temp = loadPhotoUploader.getUploadedUrls();
                    if (temp==null || temp.isEmpty()){
                        return;
                    }
                    loadPhotoUrls.addAll(temp);
                    submitIfComplete();
                    break;
                // A failed upload hides the progress indicator, and URLs already gathered by the
                // other uploaders stay in their lists.
                case 0:
                    toast("图片上传失败", 0);
                    showProgress(false);
                    break;
            }
        }
    };
    /**车牌回执单上传回调*/
    @SuppressLint("HandlerLeak")
    private Handler plateReceiptHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Same flow as the load-photo handler, but it reads vehiclePhotoUploader and fills
                // vehiclePhotoUrls.
                case 9999:
                    List<String> temp = vehiclePhotoUploader.getUploadedUrls();
                    if (temp==null || temp.isEmpty()){
                        return;
                    }
                    vehiclePhotoUrls.addAll(temp);
                    submitIfComplete();
                    break;
                case 0:
                    toast("图片上传失败", 0);
                    showProgress(false);
                    break;
            }
        }
    };
    /**签收回执单上传回调*/
    @SuppressLint("HandlerLeak")
    private Handler signedReceiptHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Same flow as the load-photo handler, but it reads signPhotoUploader and fills
                // signPhotoUrls.
                case 9999:
                    List<String> temp = signPhotoUploader.getUploadedUrls();
                    if (temp==null || temp.isEmpty()){
                        return;
                    }
                    signPhotoUrls.addAll(temp);
                    submitIfComplete();
                    break;
                case 0:
                    toast("图片上传失败", 0);
                    showProgress(false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up the views, and initView must run before
        // setListener attaches listeners to them.
        setContentView(R.layout.triple_activity_fill_receipt_detail_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    /**所有照片都上传完成则执行提交*/
    private void submitIfComplete(){
        // Each upload Handler calls this, so whichever of the three lists fills last triggers the
        // submit. For example, with 1, 1 and 3 images selected, nothing is sent until the lists
        // hold 1, 1 and 3 URLs.
        if((loadPhotoUrls.size()==loadPhotoUploader.getImageCount()) &&(vehiclePhotoUrls.size()==vehiclePhotoUploader.getImageCount()) &&(signPhotoUrls.size()==signPhotoUploader.getImageCount())){
            showProgress(false);
            SubmitedTransDataDto submitedTransDataDto = new SubmitedTransDataDto(loadPhotoUrls, vehiclePhotoUrls, signPhotoUrls);
            submitedTransDataDto.setTransFeeCode(getIntent().getStringExtra("transFeeCode"));
            // Submit type is fixed at 1. For load type 1 the adjust flag is 4 and the weight and
            // volume fields are never read, which matches onClick not requiring them for that
            // type.
            submitedTransDataDto.setSubmitType(1);
            submitedTransDataDto.setPin(CommonBase.getInterfaceParam());
            if(billDetail.getCarLoadType()==1){
                submitedTransDataDto.setAdjustFlag(4);
            }else{
                // Parsed before the comparisons. onClick has already rejected empty or unparsable
                // text for other load types, so parseDouble sees a number here.
                Double adjustWeight = Double.parseDouble(weightInput.getText().toString());
                Double adjustVolume = Double.parseDouble(volumeInput.getText().toString());
                AdjustedTransDataDto adjustedTransDataDto = new AdjustedTransDataDto();
                // The comparison is on numbers, so the textual form of the input does not matter.
                // Flag 1 means both changed, 2 only volume, 3 only weight, and 4 neither.
                if(!isSameValue(adjustWeight, billDetail.getWeight()) && !isSameValue(adjustVolume, billDetail.getVolume())){
                    adjustedTransDataDto.setAdjustWeight(adjustWeight);
                    adjustedTransDataDto.setAdjustVolume(adjustVolume);
                    submitedTransDataDto.setAdjustFlag(1);
                }else if(!isSameValue(adjustVolume, billDetail.getVolume())){
                    adjustedTransDataDto.setAdjustVolume(adjustVolume);
                    submitedTransDataDto.setAdjustFlag(2);
                }else if(!isSameValue(adjustWeight, billDetail.getWeight())){
                    adjustedTransDataDto.setAdjustWeight(adjustWeight);
                    submitedTransDataDto.setAdjustFlag(3);
                }else{
                    submitedTransDataDto.setAdjustFlag(4);
                }
                // The adjusted DTO is attached for every load type other than 1, even with flag 4
                // when it holds no values.
                submitedTransDataDto.setAdjustedTransDataDto(adjustedTransDataDto);
            }
            // The remark is trimmed before sending, so an empty or blank field sends an empty
            // string.
            submitedTransDataDto.setAbnormalRemark(errorMessageInput.getText().toString().trim());
            submitTransData(submitedTransDataDto);
        }
    }

    /**
     * Parses the string form of a bill value of any type, so a bill value of 12 or "12.0" matches
     * an input of 12.0. A null or unparsable bill value counts as different, which makes that
     * field count as adjusted.
     */
    private boolean isSameValue(Double input, Object billValue){
        if(billValue == null){
            return false;
        }
        try{
            return input.doubleValue() == Double.parseDouble(billValue.toString());
        }catch (NumberFormatException e){
            return false;
        }
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        volumeInput = (EditText) this.findViewById(R.id.et_input_volume);
        weightInput = (EditText) this.findViewById(R.id.et_input_weight);
        submitButton= (Button) this.findViewById(R.id.btn_submit);
        loadPhotoGrid= (MyGridView) this.findViewById(R.id.pick_photo_view1);
        plateReceiptPhotoGrid= (MyGridView) this.findViewById(R.id.pick_photo_view2);
        signedReceiptPhotoGrid= (MyGridView) this.findViewById(R.id.pick_photo_view3);
        agreementLayout = findViewById(R.id.lay_transport_agreement);
        agreementText = (TextView) findViewById(R.id.tv_transport_agreement);
        setBarTitel("任务详情");
        errorMessageInput = (EditText) this.findViewById(R.id.et_input_error_msg);
        errorLengthText = (TextView)this.findViewById(R.id.tv_input_error_msg_length);
        setBarTitel("任务详情");
        setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The detail request is answered in onSuccessCallBack, and onClick returns early while
        // billDetail is still null.
        loadBillDetail(getIntent().getStringExtra("transFeeCode"), CommonBase.getInterfaceParam());
        // The three uploaders differ only in their Handler, the count argument (1, 1 and 5) and
        // the grid id. Because each reports through its own Handler, the uploaded URLs end up in
        // separate lists.
        loadPhotoUploader = new PhotoSelectUploadUtils(this, loadPhotoHandler, 1, R.id.pick_photo_view1, R.drawable.add_image, !CommonBase.isDevelopMode(), true, ParamUtils.buildPassportParams(getApplication()));
        loadPhotoUploader.setPickMode(4);
        vehiclePhotoUploader = new PhotoSelectUploadUtils(this, plateReceiptHandler, 1, R.id.pick_photo_view2, R.drawable.add_image, !CommonBase.isDevelopMode(), true, ParamUtils.buildPassportParams(getApplication()));
        vehiclePhotoUploader.setPickMode(4);
        signPhotoUploader = new PhotoSelectUploadUtils(this, signedReceiptHandler, 5, R.id.pick_photo_view3, R.drawable.add_image, !CommonBase.isDevelopMode(), true, ParamUtils.buildPassportParams(getApplication()));
        signPhotoUploader.setPickMode(4);
    }

    @Override
    public void setListener() {
        /*提交*/
        submitButton.setOnClickListener(this);
        /*实际体积输入框限制为输入小数点后1位*/
        volumeInput.addTextChangedListener(new MyTextWatcher(volumeInput, 1));
        /*实际重量输入框限制为输入小数点后1位*/
        weightInput.addTextChangedListener(new MyTextWatcher(weightInput, 1));
        /*监听触摸*/
        loadPhotoGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the grid still handle the touch. The touch only records
                // which grid the next picker result belongs to.
                selectedPhotoIndex = carPhotoSlot;
                return false;
            }
        });
        plateReceiptPhotoGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                selectedPhotoIndex = plateReceiptSlot;
                return false;
            }
        });
        signedReceiptPhotoGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                selectedPhotoIndex = signedReceiptSlot;
                return false;
            }
        });

        /*控制异常上报标题的增删显示*/
        errorMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the untrimmed text and shows them against the 100 in
                // the label.
                errorLengthText.setText("异常上报("+errorMessageInput.getText().toString().length()+"/100)");
            }
        });
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement link in HomePageWebView only when the detail is loaded and
                // has a non-empty link. Otherwise the tap does nothing.
                if(billDetail != null && !TextUtils.isEmpty(billDetail.getLinkMessage())){
                    Intent intentWeb=new Intent();
                    intentWeb.setClass(FillReceiptDetailActivity.this, HomePageWebView.class);
                    intentWeb.putExtra("url", billDetail.getLinkMessage());
                    startActivity(intentWeb);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                /*校验体积和重量*/
                if(billDetail == null){
                    return;
                }
                // Volume and weight are required and must parse as numbers for every load type
                // except 1. submitIfComplete relies on this when it parses them again.
                if(billDetail.getCarLoadType()!=1 && (TextUtils.isEmpty(volumeInput.getText()) || TextUtils.isEmpty(weightInput.getText()))){
                    toast("请输入体积和重量", 0);
                    return;
                }
                if(billDetail.getCarLoadType()!=1){
                    try{
                        Double.parseDouble(volumeInput.getText().toString());
                        Double.parseDouble(weightInput.getText().toString());
                    }catch (NumberFormatException e){
                        toast("请输入正确的体积和重量", 0);
                        return;
                    }
                }
                /*校验图片是否添加*/
                if(!loadPhotoUploader.hasImages()){
                    toast("请上传装载照片", 0);
                    return;
                }
                if(!vehiclePhotoUploader.hasImages()){
                    toast("请上传车牌和回执单合照", 0);
                    return;
                }
                if(!signPhotoUploader.hasImages()){
                    toast("请上传签收回执单", 0);
                    return;
                }

                /*弹框询问是否提交*/
                new CommitOperationDialog.Builder(FillReceiptDetailActivity.this)
                        .setMessage("是否确认提交?")
                        .setPositiveButton("确认",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Progress stays shown until a Handler hides it on failure
                                        // or submitIfComplete hides it once every list is full.
                                        // The submit itself starts from the Handlers, not here.
                                        showProgress(true);
                                        loadPhotoUploader.reuploadAll();
                                        vehiclePhotoUploader.reuploadAll();
                                        signPhotoUploader.reuploadAll();
                                        dialog.dismiss();
                                    }
                                })

                        .setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                break;
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String methodName) {
        super.onSuccessCallBack(t, methodName);
        // Responses are told apart by the ending of the method name, so both requests share this
        // callback.
        if(methodName.endsWith("getFeeBillDetail")){
            billDetail = JSON.parseObject(((ResponseCommonDto)t).getData(), TransFeeBillDetailDto.class);
            // HaveContract 0 shows the agreement row and any other value hides it. A null value
            // leaves the row at its layout default.
            if(billDetail.getHaveContract()!=null){
                if(billDetail.getHaveContract()==0){
                    agreementLayout.setVisibility(View.VISIBLE);
                }else{
                    agreementLayout.setVisibility(View.GONE);
                }
            }
            bindDetail();
        }else if(methodName.endsWith("submitAdjustedTransData")){
            ResponseCommonDto result = (ResponseCommonDto) t;
            // Success requires the data field to be exactly the string true. Anything else shows
            // the server message and keeps the screen open for another try.
            if("true".equals(result.getData())){
                toast("提交成功", 0);
                // RESULT_OK lets the calling screen see that the submit succeeded before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }else{
                toast(result.getMessage(), 0);
            }
        }
    }

    private void bindDetail(){
        setSerialNumber(billDetail.getBillCode());
        showTripInfo(billDetail);
        setInputData(billDetail.getCarLoadType(), billDetail.getWeight(), billDetail.getVolume(), true);
        setTransType(billDetail.getTransTypeName());
        showFalseMarks(-1);
        setStatus(false, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are forwarded, with the same request code, to the
        // uploader of the grid touched last. While selectedPhotoIndex is still 0, the result is
        // dropped. The literals 1 to 3 match carPhotoSlot, plateReceiptSlot and signedReceiptSlot.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                if(selectedPhotoIndex==1){
                    loadPhotoUploader.onActivityResult(102, resultCode, data);
                }else if(selectedPhotoIndex==2){
                    vehiclePhotoUploader.onActivityResult(102, resultCode, data);
                }else if(selectedPhotoIndex==3){
                    signPhotoUploader.onActivityResult(102, resultCode, data);
                }
            }else if(requestCode == 101){
                if(selectedPhotoIndex==1){
                    loadPhotoUploader.onActivityResult(101, resultCode, data);
                }else if(selectedPhotoIndex==2){
                    vehiclePhotoUploader.onActivityResult(101, resultCode, data);
                }else if(selectedPhotoIndex==3){
                    signPhotoUploader.onActivityResult(101, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing pending messages stops upload callbacks from touching views or submitting after
        // the screen is destroyed.
        loadPhotoHandler.removeCallbacksAndMessages(null);
        plateReceiptHandler.removeCallbacksAndMessages(null);
        signedReceiptHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /*限制小数位*/
    class MyTextWatcher implements TextWatcher {
        /**输入框*/
        protected EditText targetEditText;
        /**小数点后最大保留位数*/
        protected int maxDecimals = 2;

        /**
         * maxDecimals starts at 2, but the constructor always replaces it, and both uses on this
         * screen pass 1.
         */
        public MyTextWatcher(EditText et, int maxDecinmals){
            this.targetEditText = et;
            this.maxDecimals = maxDecinmals;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example with maxDecimals 1: in 12.345 the dot is at index 2, so 6 - 1 - 2 = 3 digits
            // follow it. That exceeds 1, so the text becomes subSequence(0, 4), which is 12.3, and
            // the caret moves to the end.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > maxDecimals) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + maxDecimals+1);
                    targetEditText.setText(s);
                    targetEditText.setSelection(s.length());
                }
            }
            // A lone dot, ignoring spaces around it, becomes 0. with the caret placed after the
            // dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                targetEditText.setText(s);
                targetEditText.setSelection(2);
            }

            // A leading zero may only be followed by a dot, so 05 is cut back to 0 while 0.5 is
            // kept. Each setText here fires this watcher again, and every rewritten text passes
            // these checks unchanged.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    targetEditText.setText(s.subSequence(0, 1));
                    targetEditText.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
