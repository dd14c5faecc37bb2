/*
 * Takes payment for one waybill, by cash or by a scanned QR code, and then calls one of three
 * sign-off services. initData reads the waybill and sign-off mode from the launch intent and asks
 * the server for the amount due. Every network answer comes back through onSuccessCallBack, which
 * picks a branch by the suffix of its call tag. Cash payments go through a confirmation dialog to
 * paymentConfirm. QR payments render the returned code and then poll the result every five seconds
 * until it succeeds or the screen is destroyed. Each confirmed payment ends in handlePaySuccess,
 * which either forwards to an image upload screen or signs by commitTag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.WriterException;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CashConfirmedDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CashPayInfoDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PayDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.QRPayResultDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.QrPayInfoDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.request.B2BJobHalfReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.NetEngineDelivery;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderSignRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.jdhelp.largedelivery.utils.QRCodeUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 运单明细页面
 */
public class DeliveryPayActivity extends BaseActivity {

    private View contentView;
    private Button cashPayButton;
    private Button qrcodePayButton;
    private TextView tvId;
    private TextView tvAmount;
    private RelativeLayout paySelectLayout;
    private LinearLayout qrCodeLayout;
    private ImageView qrImage;
    private Button submitButton;
    /**
     * 签收方式：0、1、2 对应三种签收接口，默认：0
     */
    private int commitTag = 0;

    /**
     * 当前运单对象
     */
    private BillInCarriagePlanDto billDto;

    /**
     * Passed as the tag by signDelivery and matched by suffix in onSuccessCallBack, so sign
     * answers are recognised through it.
     */
    private final String signCallbackTag = "doDeliverySign1";

    /**
     * Set only when the user taps submit, so the not-yet-paid toast appears for that manual query
     * and not for silent timer polls; it is reset after the toast.
     */
    private boolean submitClicked;

    /**
     * Created by startPollingQrResult and cancelled once the QR result reports success or when the
     * activity is destroyed.
     */
    private Timer pollTimer;

    
    /**
     * Filled by the queryCashPayInfo answer; until it arrives the cash button does nothing, and
     * confirmCashReceipt later reads its amount.
     */
    private CashPayInfoDto cashPayInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = getLayoutInflater().inflate(R.layout.fleet_activity_delivery_order_pay, null);
        setContentView(contentView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("运单明细");
        tvId = (TextView) findViewById(R.id.tv_id);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        cashPayButton = (Button) findViewById(R.id.btn_cash_pay);
        qrcodePayButton = (Button) findViewById(R.id.btn_qrcode_pay);
        paySelectLayout = (RelativeLayout) findViewById(R.id.layout_pay_select);
        qrCodeLayout = (LinearLayout) findViewById(R.id.layout_qr_code_pay);
        qrImage = (ImageView) findViewById(R.id.iv_qr);
        submitButton =(Button)findViewById(R.id.btn_submit);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        billDto = (BillInCarriagePlanDto) intent.getSerializableExtra("mBillInCarriagePlanDto");
        // A storage flag of 1 hides the cash button so only QR payment remains; a null flag leaves
        // both buttons shown.
        if(billDto!=null&&billDto.getStorageFlag()!=null){
            if(billDto.getStorageFlag().intValue()==1){
                cashPayButton.setVisibility(View.GONE);
            }
        }

        // A missing doCommitTag defaults to 0, which dispatchSignByMode maps to the plain delivery
        // sign-off.
        commitTag = getIntent().getIntExtra("doCommitTag", 0);
        // 查询待收款信息
        queryCashPayInfo();
    }

    @Override
    public void setListener() {
        cashPayButton.setOnClickListener(this);
        qrcodePayButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_cash_pay) {
            // Tapping cash before the amount has loaded is ignored, since both the dialog text and
            // the confirmation need cashPayInfo.
            if (cashPayInfo == null) {
                return;
            }
            new CommitOperationDialog.Builder(this)
                    .setMessage("是否确认现金收款？\n待收金额：" + cashPayInfo.getTrxAmount() + " 元")
                    .setPositiveButton("确认收款", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmCashReceipt();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else if (id == R.id.btn_qrcode_pay) {
            requestQrCode();
        } else if (id == R.id.btn_submit) {
            // Marks this query as user-triggered before it is sent, so a not-yet-paid answer
            // produces a toast.
            submitClicked = true;
            queryQrPayResult();
        }
    }

    @Override
    public <T> void onSuccessCallBack(T data, String callTag) {
        super.onSuccessCallBack(data, callTag);
        // Matching by endsWith means any call tag with the same suffix takes the branch. A sign
        // answer with code 1 returns RESULT_OK to the caller and closes. Other codes show the
        // server message, and a null answer is ignored.
        if (callTag.endsWith(signCallbackTag)) {
            MsgResponseInfo msg = (MsgResponseInfo) data;
            if (msg != null && msg.getCode() == 1) {
                toast("签收成功", 1);
                setResult(Activity.RESULT_OK);
                finish();
            } else if (msg != null) {
                toast(msg.getMessage(), 1);
            }
        } else if (callTag.endsWith("doPackageReceipt")) {
            CommonDto resbody = (CommonDto) data;
            if (resbody.getCode() == 1) {
                toast("签收成功", 0);
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (callTag.endsWith("queryCashPayInfo")) {
            CommonDto cashPayInfoDto = (CommonDto) data;
            // Inside the data, resultCode 1 means the waybill is already paid and goes straight to
            // sign-off, and -1 shows the server message. Anything else displays the amount due;
            // for example, a trxAmount of 35.5 shows as "35.5 元".
            if(cashPayInfoDto.getCode()==1){
                cashPayInfo = JSON.parseObject(cashPayInfoDto.getData(), CashPayInfoDto.class);
                if (cashPayInfo.getResultCode().equals("1")) {
                    handlePaySuccess(cashPayInfo.getResultMessage());
                } else if (cashPayInfo.getResultCode().equals("-1")) {
                    toast(cashPayInfo.getResultMessage(), 0);
                } else {
                    tvAmount.setText(cashPayInfo.getTrxAmount() + " 元");
                }
            }
        } else if (callTag.endsWith("createPayQrCode")) {
            CommonDto qrPayInfoDto = (CommonDto) data;
            // On success the pay choice is swapped for the QR panel even if the code is empty;
            // polling starts only when a QR bitmap of size 400 was actually built.
            if (qrPayInfoDto.getCode()==1) {
                paySelectLayout.setVisibility(View.GONE);
                qrCodeLayout.setVisibility(View.VISIBLE);
                QrPayInfoDto qrCashPayInfo = null;
                try {
                    qrCashPayInfo = JSON.parseObject(qrPayInfoDto.getData(), QrPayInfoDto.class);
                    if (qrCashPayInfo != null && !TextUtils.isEmpty(qrCashPayInfo.getQrCode())) {
                        Bitmap bitmap = QRCodeUtil.createQRCode(qrCashPayInfo.getQrCode(), 400);
                        qrImage.setImageBitmap(bitmap);
                        startPollingQrResult();

                    }
                } catch (WriterException e) {
                    // Encoding failed, so no image is shown and no polling starts; the user can
                    // tap QR pay again.
                    toast("参数获取异常,请重新获取", 0);
                    e.printStackTrace();
                }
            }
        } else if (callTag.endsWith("queryQrPayResult")) {
            CommonDto qrPayResultDto = (CommonDto) data;
            if (qrPayResultDto.getCode()==1) {
                paySelectLayout.setVisibility(View.GONE);
                qrCodeLayout.setVisibility(View.VISIBLE);
                QRPayResultDto qrPayResult = JSON.parseObject(qrPayResultDto.getData(), QRPayResultDto.class);
                // Success stops the poll timer before sign-off so later ticks send no more
                // queries; a not-yet-paid answer stays silent unless submit was tapped.
                if (qrPayResult.getResultCode().equals("1")) {
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                    handlePaySuccess(qrPayResult.getResultMessage());
                } else {
                    if (submitClicked) {
                        toast("用户尚未支付成功！", 0);
                        submitClicked = false;
                    }
                }
            }
        } else if (callTag.endsWith("paymentConfirm")) {
            CommonDto cashConfirmResultDto = (CommonDto) data;
            if (cashConfirmResultDto.getCode()==1) {
                CashConfirmedDto payResultDto = JSON.parseObject(cashConfirmResultDto.getData(), CashConfirmedDto.class);
                // Only resultCode 1 proceeds; other cash confirmation results produce no message.
                if (payResultDto.getResultCode().equals("1")) {
                    handlePaySuccess(payResultDto.getResultMessage());
                }
            }
        }

    }

    /**
     * 处理支付成功后逻辑
     *
     * @param message
     */
    private void handlePaySuccess(String message) {
        // When the special-needs tags contain 10, the same launch intent, with all its extras, is
        // redirected to OrderSignUploadImgActivity and this screen closes without signing;
        // otherwise signing starts at once according to commitTag.
        if(DeliveryUtils.isContainsSpecialTag(billDto.getSpecialNeeds(), "10")){
            toast(message, 0);
            getIntent().setClass(DeliveryPayActivity.this, OrderSignUploadImgActivity.class);
            startActivity(getIntent());
            finish();
        }else{
            toast("已成功收款 正在进行运单妥投...", 0);
            dispatchSignByMode();
        }
    }

    /**
     * 轮询二维码支付结果
     */
    private void startPollingQrResult() {
        // The first query fires 5 seconds after the QR code is shown and then every 5 seconds. The
        // Timer thread only posts to the UI thread, so the query and its view updates run there.
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryQrPayResult();
                    }
                });
            }
        }, 5 * 1000, 5 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so no more queries are posted once the activity is gone.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    /**
     * 现金支付收款确认
     */
    private void confirmCashReceipt() {
        // Same fields as the amount query plus the amount from cashPayInfo, so this depends on the
        // earlier queryCashPayInfo answer.
        PayDto param = new PayDto(billDto.getTransbillCode(), CommonBase.getCarrierType(), CommonBase.getDriverCode(), 20, cashPayInfo.getTrxAmount());
        B2BJobHalfReceiveSendRequestControl.paymentConfirm(this, this, param);
    }


    /**
     * 查询现金收款信息
     */
    private void queryCashPayInfo() {
        // Every payment request here carries the waybill code, the carrier type and driver code
        // from CommonBase, and the fixed value 20.
        PayDto param = new PayDto(billDto.getTransbillCode(), CommonBase.getCarrierType(), CommonBase.getDriverCode(), 20);
        B2BJobHalfReceiveSendRequestControl.queryCashPayInfo(this, this, param);
    }

    /**
     * 请求生成收款二维码
     */
    private void requestQrCode() {
        PayDto param = new PayDto(billDto.getTransbillCode(), CommonBase.getCarrierType(), CommonBase.getDriverCode(), 20);
        B2BJobHalfReceiveSendRequestControl.createPayQrCode(this, this, param);
    }

    /**
     * 查询二维码支付结果
     */
    private void queryQrPayResult() {
        PayDto param = new PayDto(billDto.getTransbillCode(), CommonBase.getCarrierType(), CommonBase.getDriverCode(), 20);
        // submitClicked is sent with the request as well as being checked when the answer arrives.
        B2BJobHalfReceiveSendRequestControl.queryQrPayResult(this, this, param, submitClicked);
    }



    /**
     * 根据不同的提交方式 进行签收
     */
    private void dispatchSignByMode() {
        // Values other than 0, 1 or 2 match no case, so the payment succeeds but no sign-off is
        // sent.
        switch (commitTag) {
            case 0:
                signDelivery();
                break;
            case 1:
                submitHalfReceive();
                break;
            case 2:
                submitReceiptSign();
                break;
        }

    }



    /**
     * 调用送货签收接口
     */
    private void signDelivery() {
        Intent intent = getIntent();
        OrderSignRequestDto dto = (OrderSignRequestDto) intent.getSerializableExtra("OrderSignRequestDto");
        // Box numbers are attached only when the waybill has a positive box count; a null count is
        // treated as none.
        if (billDto.getBoxAmount() != null && billDto.getBoxAmount() > 0) {
            dto.setBoxNumList(billDto.getBoxNumList());
        }
        // 需要短信验证时附带验证码
        boolean needVerifyCode = DeliveryUtils.isNeedVerifySms(billDto.getWaybillSign());
        // The SMS code from the launch intent is added only when the waybill sign requires
        // verification.
        if (needVerifyCode) {
            String verifyCode = intent.getStringExtra("verifyCode");
            dto.verifyCode = verifyCode;
        }
        NetEngineDelivery.getInstance().doWithDeliverySign(this, dto, "doDeliverySign", signCallbackTag, this);
    }


    /**
     * 调用半收签收接口
     */
    private void submitHalfReceive() {
        Intent intent = getIntent();
        // Half-receive and receipt sign-off share the mDeliveryReceiptDto extra and the
        // verification step, and differ only in the service they call.
        DeliveryReceiptDto dto = (DeliveryReceiptDto) intent.getSerializableExtra("mDeliveryReceiptDto");
        boolean needVerifyCode = DeliveryUtils.isNeedVerifySms(billDto.getWaybillSign());
        if (needVerifyCode) {
            String verifyCode = intent.getStringExtra("verifyCode");
            dto.setVerifyCode(verifyCode);
        }
        B2BJobHalfReceiveSendRequestControl.doDeliveryReceipt(this, this, dto);
    }

    /**
     * 调用另一种回单签收接口
     */
    private void submitReceiptSign() {
        Intent intent = getIntent();
        DeliveryReceiptDto dto = (DeliveryReceiptDto) intent.getSerializableExtra("mDeliveryReceiptDto");
        boolean needVerifyCode = DeliveryUtils.isNeedVerifySms(billDto.getWaybillSign());
        if (needVerifyCode) {
            String verifyCode = intent.getStringExtra("verifyCode");
            dto.setVerifyCode(verifyCode);
        }
        B2BJobHalfReceiveSendRequestControl.doPackageReceipt(this, this, dto);
    }

}
