/*
 * Collects a payment by QR code for one waybill and then completes the waybill's receipt. initData
 * reads a PayDto from the intent and asks the network object, created by reflection, for a QR
 * code. Result code 1 means already paid; 0 shows the code and starts polling; -1 shows an alert
 * that closes the screen. Polling runs on mHandler: each delayed message sends one status query,
 * and each unpaid reply schedules the next query 5 seconds later. A button sends a manual query as
 * well. Once payment is confirmed, paySuccess sends the receive-complete request, and its reply
 * either finishes the screen with RESULT_OK or opens the configured activity.
 */
package com.jd.mrd.bbusinesshalllib.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.PayDto;
import com.jd.mrd.bbusinesshalllib.bean.QRCodeBean;
import com.jd.mrd.bbusinesshalllib.bean.QRCodeResultBean;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillOperateDto;
import com.jd.mrd.bbusinesshalllib.request.NetInter;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;
import com.jd.mrd.bbusinesshalllib.utils.DialogUtil;
import com.tencent.stat.StatService;

import java.lang.reflect.Method;

/**
 * 二维码收款
 */

public class QRCodePayActivity extends BaseActivity {
    private TextView tvGoodsValue;
    private Button btnSubmit;
    private ImageView ivQrcode;
    private TextView tvOrderId;
    /**
     * 网络请求
     */
    protected NetInter mNetInter;
    private PayDto payDto;

    /**
     * Last QR code reply; it supplies the amount used in the price label and in the success toast,
     * and is null until the first reply is parsed.
     */
    private QRCodeBean qrCodeBean;
    private boolean isReceive = false;
    /**
     * Any message sent here triggers one status query tagged as a background poll, whatever its
     * what value. Setting the field to null in closeQuery is how polling is stopped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            mNetInter.queryQrPayResult(QRCodePayActivity.this, QRCodePayActivity.this, payDto, "query_qrpay_result_slf_tag");
        }
    };
    /**
     * Set when the screen is opened for storage: the back area is hidden and the
     * ReceiveTransbillOperateDto passed in is used to complete the receipt.
     */
    private boolean isStorage;
    private ReceiveTransbillOperateDto receiveTransbillOperateDto;
    protected DialogUtil dialogUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbusinesshalllib_qrcode_pay_activity_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("二维码收款");


        tvGoodsValue = (TextView) findViewById(R.id.tv_goods_value);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);


        dialogUtil = new DialogUtil(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        try {

            // Both flags default to false when the extras are missing.
            isReceive = getIntent().getBooleanExtra("isReceive", false);

            isStorage = getIntent().getBooleanExtra("isStorage", false);
            if (isStorage) {
                findViewById(R.id.lv_bar_title_back).setVisibility(View.GONE);
                receiveTransbillOperateDto = getIntent().getParcelableExtra("receiveTransbillOperateDto");
            }

            payDto = getIntent().getParcelableExtra("intent_parcel_pay");

            if (payDto == null) finish();
            tvOrderId.setText(payDto.getWaybillCode());
            mNetInter = (NetInter) Class.forName(BBusinesshalllibSpfsUtils.getNetReflexPath()).newInstance();
            if (mNetInter == null) finish();
            mNetInter.createPayQrCode(QRCodePayActivity.this, QRCodePayActivity.this, payDto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            // A manual check uses its own tag, so its reply shows a toast when unpaid instead of
            // scheduling another poll.
            mNetInter.queryQrPayResult(QRCodePayActivity.this, QRCodePayActivity.this, payDto, "query_qrpay_result_btn_tag");
        }

    }

    private void updateQrCode() {
        if (qrCodeBean == null) return;
        // The amount is shown with two decimals, so 12.5 becomes "12.50 元".
        tvGoodsValue.setText(String.format("%.02f", qrCodeBean.getTrxAmount()) + " 元");
        try {
            // The bitmap comes from createQRCode(String, int), called by reflection with the QR
            // text and 1000. The method is invoked as static, so the receiver passed in is
            // ignored. If the call fails, the image stays as it was.
            Class<?> clz = Class.forName("com.jd.mrd.jdhelp.largedelivery.utils.QRCodeUtil");
            Method m = clz.getDeclaredMethod("createQRCode", String.class, int.class);
            Object o = m.invoke(clz, qrCodeBean.getQrCode(), 1000);
            ivQrcode.setImageBitmap((Bitmap) o);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void queryQrPay() {
        // After closeQuery the handler is null, so late replies cannot start polling again.
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(1, 5 * 1000);
    }

    @Override
    public <T> void onSuccessCallBack(T reponseInfo, String Tag) {
        super.onSuccessCallBack(reponseInfo, Tag);

        if (Tag.endsWith("createPayQrCode")) {
            if (!TextUtils.isEmpty((String) reponseInfo))
                try {
                    qrCodeBean = JSON.parseObject((String) reponseInfo, QRCodeBean.class);
                    // Code 1 skips showing a QR code and goes straight to completing the receipt;
                    // codes other than 1, 0 and -1 do nothing.
                    if (qrCodeBean.getResultCode() == 1) {//支付成功，没有二维码
                        paySuccess();
                    } else if (qrCodeBean.getResultCode() == 0) {//展示二维码，继续查询支付结果
                        updateQrCode();
                        queryQrPay();
                    } else if (qrCodeBean.getResultCode() == -1) {//二维码获取异常
                        String alertMsg = qrCodeBean.getResultMessage();
                        alertMsg = TextUtils.isEmpty(alertMsg) ? "二维码获取异常" : alertMsg;
                        // Both alert buttons finish the screen, so the user cannot stay on a
                        // screen without a QR code.
                        dialogUtil.alert(alertMsg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else if (Tag.endsWith("query_qrpay_result_btn_tag")) {
            if (!TextUtils.isEmpty((String) reponseInfo)) {
                try {
                    QRCodeResultBean qrCodeResultBean = JSON.parseObject((String) reponseInfo, QRCodeResultBean.class);
                    if (qrCodeResultBean.getResultCode() == 1) {
                        // Polling is stopped before paySuccess so that a pending poll cannot
                        // trigger a second completion.
                        closeQuery();
                        paySuccess();
                    } else {
                        toast(qrCodeResultBean.getResultMessage(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (Tag.endsWith("query_qrpay_result_slf_tag")) {
            if (!TextUtils.isEmpty((String) reponseInfo)) {
                try {
                    QRCodeResultBean qrCodeResultBean = JSON.parseObject((String) reponseInfo, QRCodeResultBean.class);
                    // The null check stops a poll reply that arrives after closeQuery from
                    // completing the receipt again. In that case queryQrPay is also a no-op, and
                    // an empty reply schedules nothing further.
                    if (qrCodeResultBean.getResultCode() == 1 && mHandler != null) {
                        paySuccess();
                    } else {
                        queryQrPay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (Tag.endsWith("doCompleteReceiveTransbill")) {
            if (!TextUtils.isEmpty((String) reponseInfo)) {
                try {

                    // isReceive decides the exit: return RESULT_OK to the caller, or open the
                    // configured activity with a ReceiveOrderDto marked for the list jump.
                    if (isReceive) {
                        if (!BBusinesshalllibSpfsUtils.isPDA()) {
                            // The statistics event is skipped on PDA devices.
                            StatService.trackCustomKVEvent(this, "delivery_storage_complete_success", null);
                        }
                        toast("揽收成功", Toast.LENGTH_SHORT);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Intent intent = new Intent(
                                this,
                                Class.forName(BBusinesshalllibSpfsUtils.getReflectActivity()));
                        ReceiveOrderDto receiveOrderDto = new ReceiveOrderDto();
                        receiveOrderDto.setJumpList(true);
                        receiveOrderDto.setWaybillCode(payDto.getWaybillCode());
                        intent.putExtra("intent_parcel_receive",
                                receiveOrderDto);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending poll so no query fires after the screen is gone.
        closeQuery();
    }

    private void closeQuery() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void paySuccess() {
        // With a known reply of 8.0 the toast reads "已成功收款 8.00 元 正在进行运单揽收..."; without one, the
        // amount is left out.
        String toastMsg = qrCodeBean == null ? "已成功收款 正在进行运单揽收..."
                : String.format("已成功收款 %.02f 元 正在进行运单揽收...", qrCodeBean.getTrxAmount());
        // RESULT_OK is set before the completion request, so the caller sees success even if the
        // screen closes before that reply arrives.
        setResult(RESULT_OK);
        toast(toastMsg, Toast.LENGTH_LONG);
        if (isStorage) {
            StatService.trackCustomKVEvent(this, "delivery_storage_pay_success", null);
            mNetInter.doCompleteReceiveTransbill(QRCodePayActivity.this, QRCodePayActivity.this, receiveTransbillOperateDto);
        } else {
            // 揽收
            ReceiveTransbillOperateDto receiveTransbillOperateDto = new ReceiveTransbillOperateDto(payDto);
            mNetInter.doCompleteReceiveTransbill(QRCodePayActivity.this, QRCodePayActivity.this, receiveTransbillOperateDto);
        }

    }

    @Override
    public void onFailureCallBack(String sMessage, String Tag) {
        // Failed background polls are silent, show no toast and schedule no further poll; all
        // other tags fall back to the toast in BaseActivity.
        if (!Tag.endsWith("query_qrpay_result_slf_tag"))
            super.onFailureCallBack(sMessage, Tag);
    }
}
