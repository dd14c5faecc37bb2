/*
 * Shows a QR code built from the cashier URL passed in the launching intent, with the service
 * order number and fee, and lets the user ask the server whether that order has been paid. The
 * query button sends a request by order number. The success callback picks out that reply by its
 * URL suffix and hands it to showPayResult, which shows a result dialog. The paySucceeded flag set
 * there is read later by the dialog's confirm button. Only a successful payment returns RESULT_OK
 * and closes the screen; otherwise the user stays here to scan or query again.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.QRCodeUtils;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.PayOrderResultBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.PayOrderResultResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;

public class ShowPayQRCodeActivity extends BaseActivity {

    private ImageView backButton;//返回
    private TextView titleText;
    private TextView serviceNoText;
    private TextView costAmountText;
    private ImageView qrCodeImage;
    private Button queryResultButton;
    /**
     * Read from the "server_order_no" extra in initData; used for the on-screen label, the
     * pay-result request and the dialog text.
     */
    private String orderNo;

    /**
     * Reset to false at the start of every result, so a failed query after an earlier success does
     * not close the screen.
     */
    private boolean paySucceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedjdinstalled_show_pay_qrcode_activity);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.speedjdinstalled_iv_title_back);
        titleText = (TextView) findViewById(R.id.speedjdinstalled_tv_title);

        serviceNoText = (TextView) findViewById(R.id.speedjdinstalled_tv_item_service_no);
        costAmountText = (TextView) findViewById(R.id.speedjdinstalled_tv_cost_amt);
        qrCodeImage = (ImageView) findViewById(R.id.speedjdinstalled_iv_qrcode);
        queryResultButton = (Button) findViewById(R.id.speedjdinstalled_btn_query_result);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleText.setText("扫码付");

        orderNo = this.getIntent().getStringExtra("server_order_no");
        serviceNoText.setText(orderNo);

        String fee = this.getIntent().getStringExtra("install_cost");
        // The fee is shown exactly as passed, with only the currency unit appended and no
        // formatting.
        costAmountText.setText(fee + "元");

        String cash_desk_url = this.getIntent().getStringExtra("cash_desk_url");
        // The URL becomes the QR content and 300 is passed as the size; if no bitmap comes back,
        // the image view keeps whatever the layout gives it.
        Bitmap payCodeBitmap = QRCodeUtils.createQRCode(cash_desk_url, 300);
        if (payCodeBitmap != null) {
            qrCodeImage.setImageBitmap(payCodeBitmap);
        }
    }

    @Override
    public void setListener() {
        queryResultButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backButton) {
            this.finish();
        } else if (v == queryResultButton) {
            // The activity is passed both as the context and as the callback, so the reply arrives
            // in onSuccessCallBack below.
            SpeedJDInstalledSendRequestControl.getPayResultByOrderNo(orderNo, this, this);
        }
    }


    @Override
    public <T> void onSuccessCallBack(T t, String url) {
        super.onSuccessCallBack(t, url);
        // Only the pay-result reply is handled here; other URLs go no further than the base class.
        if (url.endsWith("getPayResultByOrderno")) {
            PayOrderResultResponseBean resultBaseBean = (PayOrderResultResponseBean) t;
            showPayResult(resultBaseBean);
        }
    }

    /**
     * Success needs two checks: a response stateCode of 0, then an order detail whose code is "0".
     * For example, stateCode 0 with detail code "1" shows the detail's desc as a failure, and a
     * non-zero stateCode shows the response's msg.
     */
    private void showPayResult(PayOrderResultResponseBean payResult) {
        this.paySucceeded = false;
        String message;
        if (payResult.getStateCode() == 0) {
            PayOrderResultBean bean = payResult.getOrderDetail();
            if (bean != null && "0".equals(bean.getCode())) {
                this.paySucceeded = true;
                message = "支付成功";
            } else {
                message = bean != null ? bean.getDesc() : null;
            }
        } else {
            message = payResult.getMsg();
        }

        // Caps long server text so the dialog stays readable; a 350-character message keeps only
        // its first 200 characters.
        if (!TextUtils.isEmpty(message) && message.length() > 200) {
            message = message.substring(0, 200);
        }

        // A null or empty message, including a missing order detail, falls back to the generic
        // "not paid" text.
        String messageStr = TextUtils.isEmpty(message) ? "未支付成功" : message;
        String context = "服务单号：" + orderNo
                + messageStr;
        AlertDialog.Builder builder = new AlertDialog.Builder(ShowPayQRCodeActivity.this);
        builder.setTitle("支付结果");
        builder.setMessage(context);
        builder.setPositiveButton(
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // On failure the dialog only closes, leaving this screen open for another
                        // scan or query.
                        if (paySucceeded) {
                            ShowPayQRCodeActivity.this.setResult(Activity.RESULT_OK);
                            ShowPayQRCodeActivity.this.finish();
                        }
                    }
                }
        );
        builder.show();
    }
}
