/*
 * Shows one transport bill's pickup-receipt details and submits the receipt. initData starts the
 * detail request from the billCode extra. The reply fills the labels, stores transBillCode and
 * prefills the piece count with the arrival count. Confirming checks the count and handler name,
 * asks in a dialog, then either uploads the selected photos first, with photoHandler submitting
 * once the URLs return, or submits at once. A successful submit shows the server message and
 * closes the screen.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.device.DeviceUtils;
import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirDeliveryInfoParam;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.airlineexpress.utils.AirlineExpressDialogUtil;
import com.jd.mrd.jdhelp.airlineexpress.view.EditDelText;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.mrdAndroidlogin.util.CommonUtil;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.photopick.bean.PassportParams;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：提货签收详情
 */
public class PickUpReceiveDetailActivity extends AirlineBaseActivity {

    // 运单号
    private TextView transBillCodeView;
    // 主运单号
    private TextView companyBillCodeView;
    // 航班号
    private TextView flightNoView;
    //起飞时间
    private TextView takeOffTimeView;
    //起飞机场
    private TextView beginAirportView;
    //到达时间
    private TextView arriveTimeView;
    //到达机场
    private TextView endAirportView;
    // 提货签收件数
    private EditDelText cargoAmountInput;
    // 提货签收交接人
    private EditDelText receiverNameInput;
    //备注
    private EditText remarkInput;
    /**
     * Shows the length of the remark text after trimming.
     */
    private TextView remarkCountView;
    //异常登记
    private Button abnormalButton;
    //确认提货
    private Button confirmButton;
    /**
     * Created in initData. It holds the picked images, posts upload results to photoHandler, and
     * needs activity results forwarded to it.
     */
    private PhotoSelectUploadUtils photoUploader;
    //运单号
    private String transBillCode = "";
    //图片地址
    private List<String> photoPaths = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airlineexpress_activity_pickup_receive_detail);
        // initData runs before setListener; it needs the views from initView, and the detail
        // request it starts fills them later.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("提货签收详情");
        setBackBtn();
        transBillCodeView = (TextView) findViewById(R.id.tv_transbillCode);
        companyBillCodeView = (TextView) findViewById(R.id.tv_company_billcode);
        flightNoView = (TextView) findViewById(R.id.tv_airline_no);
        takeOffTimeView = (TextView) findViewById(R.id.tv_airline_begin_time);
        beginAirportView = (TextView) findViewById(R.id.tv_beginAirportName);
        arriveTimeView = (TextView) findViewById(R.id.tv_airline_arrive_time);
        endAirportView = (TextView) findViewById(R.id.tv_endAirportName);
        cargoAmountInput = (EditDelText) findViewById(R.id.et_deliveryCargoAmount);
        receiverNameInput = (EditDelText) findViewById(R.id.et_deliveryReceiverName);
        remarkInput = (EditText) findViewById(R.id.et_remark);
        remarkCountView = (TextView) findViewById(R.id.tv_remark_num);
        abnormalButton = (Button) findViewById(R.id.btn_abnormal_register);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        abnormalButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The uploader is bound to the gv_deliveryImagList grid, reports to photoHandler and
        // receives the login passport params built below.
        photoUploader = new PhotoSelectUploadUtils(this, photoHandler, 4, R.id.gv_deliveryImagList, R.drawable.add_image,
                !CommonBase.isDevelopMode(), true, buildPassportParams());
        // This local variable shadows the field. The field stays empty until the detail reply sets
        // it, so the exception button is blocked until the detail has loaded.
        String transBillCode = getIntent().getStringExtra("billCode");
        if (!TextUtils.isEmpty(transBillCode)) {
            AirBillCondtionDto airBillCondtionDto = new AirBillCondtionDto();
            airBillCondtionDto.setBillCode(transBillCode);
            AirlineexpressRequest.getAirTransportBillDetail(this, airBillCondtionDto, this);
        }
    }

    private PassportParams buildPassportParams() {
        PassportParams passportParams = new PassportParams();
        // Gathers the package name and version, platform, logged-in pin, A2 and app id for the
        // uploader.
        passportParams.setPackageName(DeviceUtils.getPackageInfo(this).packageName);
        passportParams.setPlatform("Android");
        passportParams.setVersion(DeviceUtils.getPackageInfo(this).versionName);
        passportParams.setPin(LoginUtils.getUserInfo(this.getApplication()).getPin());
        passportParams.setA2(LoginUtils.getUserInfo(this.getApplication()).getA2());
        passportParams.setAppId(String.valueOf(CommonUtil.getAppId(this)));
        return passportParams;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the uploader receives the results from its photo picker.
        photoUploader.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setListener() {
        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count uses trimmed text, so leading and trailing spaces are not counted.
                remarkCountView.setText(String.valueOf(remarkInput.getText().toString().trim().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == abnormalButton) {
            // transBillCode is set only by the detail reply, so this also covers a detail that
            // failed to load.
            if (TextUtils.isEmpty(transBillCode)) {
                toast("请输入运单号", Toast.LENGTH_SHORT);
                return;
            }
            Intent intent = new Intent(PickUpReceiveDetailActivity.this, ExcepetionRegisterActivity.class);
            intent.putExtra("abnormalProcess", 6);
            intent.putExtra("billType", 1);
            intent.putExtra("num", transBillCode);
            startActivity(intent);
        } else if (v == confirmButton) {
            // The checks run in order: count not empty, handler not empty, count parses as an
            // integer, count not zero. For example, "abc" fails the parse, and "0" parses but is
            // rejected.
            if (TextUtils.isEmpty(cargoAmountInput.getText().toString().trim())) {
                toast("请输入提货签收件数", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(receiverNameInput.getText().toString().trim())) {
                toast("请输入交接人", Toast.LENGTH_SHORT);
                return;
            }
            //提货签收件数不能为0
            int cargoAmount;
            try {
                cargoAmount = Integer.parseInt(cargoAmountInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                toast("请输入提货签收件数", Toast.LENGTH_SHORT);
                return;
            }
            if (cargoAmount == 0) {
                toast("提货签收件数不能是0", Toast.LENGTH_SHORT);
                return;
            }
            AirlineExpressDialogUtil.showDialog(this, "提示", "\n是否确认提货?", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // When images are chosen, submission waits for photoHandler to receive the
                    // uploaded URLs. Otherwise it submits at once with photoPaths, which is empty
                    // at that point.
                    if (photoUploader.getImagePaths().size() > 0) {
                        //上传图片
                        photoUploader.reuploadAll();
                    } else {
                        submitDeliveryInfo();
                    }
                }
            }, null);
        }
    }

    private void submitDeliveryInfo() {
        AirDeliveryInfoParam deliveryParam = new AirDeliveryInfoParam();
        deliveryParam.setTransbillCode(transBillCode);
        // The count is parsed again here; onClick has already checked that it parses.
        deliveryParam.setDeliveryCargoAmount(Integer.parseInt(cargoAmountInput.getText().toString().trim()));
        deliveryParam.setDeliveryRemark(remarkInput.getText().toString());
        deliveryParam.setDeliveryReceiverName(receiverNameInput.getText().toString());
        deliveryParam.setDeliveryImagList(photoPaths);
        // The operate time is the device clock in milliseconds at submission.
        deliveryParam.setOperateTime(System.currentTimeMillis());
        AirlineexpressRequest.submitAirDeliveryInfo(this, deliveryParam, this);
    }

    @Override
    public <T> void onSuccessCallBack(T return_obj, String flag) {
        super.onSuccessCallBack(return_obj, flag);
        if (flag.endsWith("getAirTransportBillDetailInfo")) {
            // Times are shown as, for example, 2-digit month and day with 24-hour hours and
            // minutes. Null times leave their labels unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JDBusinessCodeBean<AirTransportBillDto> jdBusinessCodeBean = (JDBusinessCodeBean<AirTransportBillDto>) return_obj;
            AirTransportBillDto dto = jdBusinessCodeBean.getData();
            // Sets the field that both the exception register button and the submission read.
            transBillCode = dto.getTransbillCode();
            transBillCodeView.setText("运单号：" + dto.getTransbillCode());
            companyBillCodeView.setText("主运单号：" + dto.getTplBillCode());
            flightNoView.setText("航班号：" + dto.getFlightNumber());
            if (dto.getTakeOffTime() != null) {
                String strStartAirlineTime = sdf.format(dto.getTakeOffTime());
                takeOffTimeView.setText(strStartAirlineTime);
            }
            beginAirportView.setText(dto.getBeginNodeName());
            if (dto.getTouchDownTime() != null) {
                String strArrivedTime = sdf.format(dto.getTouchDownTime());
                arriveTimeView.setText(strArrivedTime);
            }
            endAirportView.setText(dto.getEndNodeName());
            // The piece count is prefilled with the arrival count and stays editable before
            // confirming.
            cargoAmountInput.setText(dto.getArriveCargoAmount() + "");
        } else if (flag.endsWith("submitAirDeliveryInfo")) {
            JDBusinessCodeBean<Void> jdBusinessCodeBean = (JDBusinessCodeBean<Void>) return_obj;
            // The screen closes after showing the server's message.
            toast(jdBusinessCodeBean.getMessage(), Toast.LENGTH_SHORT);
            finish();
        }
    }

    /**
     * Bound to the main looper, so the toast and submission run on the UI thread.
     */
    private Handler photoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //上传回来的url
                case 9999:
                    List<String> urls = photoUploader.getUploadedUrls();
                    if (urls == null || urls.isEmpty()) return;
                    photoPaths.clear();
                    photoPaths.addAll(urls);
                    submitDeliveryInfo();
                    break;
                // 上传图片异常情况
                case 0:
                    // An upload failure only shows a toast; nothing is submitted.
                    toast("图片上传失败",Toast.LENGTH_SHORT);
                    break;
                default:
                    break;

            }
        }
    };
}
