/*
 * Shows a QR-code payment screen for one order. On start it queries the order's payment
 * information. Code 0 or 300002 hands off to the online payment activity, and any other reply
 * opens the failure dialog, whose button requests a new QR order. Creating a QR order, from that
 * dialog or from the submit and retry buttons, returns a code: 0 shows the QR image once its URL
 * passes the whitelist check, several other codes hand off to the online payment activity, and
 * anything else shows the empty panel. outBizNo and externalId from the latest create reply carry
 * state between requests.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderPayOnlineAcitivity;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.JRWhiteListBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDQRCreatResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDQRNewQueryResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.PayedAppNo;
import com.jd.mrd.jdhelp.largedelivery.function.payment.dialog.QueryOrderPayStatusFailDialog;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.DensityUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.QRCodeUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.List;

/**
 * 二维码支付Fragment
 */
public class QrCodePayFragment extends BaseFragment {
    private View rootView;

    private TextView orderNoText;
    private TextView amountText;

    private ImageView qrImageView;
    private Button submitButton;
    private Button researchButton;

    //订单号
    private String orderId;
    /**
     * Customer order code from the local database, used as the pay order number until a create
     * reply supplies outBizNo.
     */
    private String payOrderNo;
    private RelativeLayout contentLayout;
    private RelativeLayout noContentLayout;
    /**
     * Kept in a field so onDestroy can recycle it.
     */
    private Bitmap qrBitmap;

    /**
     * Set by every createQrOrder reply, whatever its code; once non-empty, it replaces payOrderNo
     * in requestPayQrCode.
     */
    private String outBizNo;
    /**
     * Only a createQrOrder reply sets this, so it is still null during the initial queryPayInfo
     * call.
     */
    private String externalId;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.largedelivery_fragment_qr_code_pay, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        amountText = (TextView) rootView.findViewById(R.id.tv_amount);
        orderNoText = (TextView) rootView.findViewById(R.id.tv_order_no);

        submitButton = (Button) rootView.findViewById(R.id.bt_submit);
        qrImageView = (ImageView) rootView.findViewById(R.id.iv_qrcode);

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_content);
        noContentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_nocontent);
        researchButton = (Button) rootView.findViewById(R.id.bt_research_qrcode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        orderId = bundle.getString("orderId");
        orderNoText.setText(orderId);

        payOrderNo = OrdersDBHelper.getInstance().getCustomerOrderCode(orderId);
        queryPayInfo();
    }

    @Override
    public void setListener() {
        submitButton.setOnClickListener(this);
        researchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_submit) {
            //发起支付
            requestPayQrCode();
        }else if(v.getId() == R.id.bt_research_qrcode){
            requestPayQrCode();
        }
    }

    /**
     * 请求支付
     */
    public void requestPayQrCode() {
        // Example: before any create reply, payOrderNo is sent; after one that returned outBizNo
        // "B1", "B1" is sent instead.
        String internalPayOrderNo = payOrderNo;
        if (!TextUtils.isEmpty(outBizNo)) {
            internalPayOrderNo = outBizNo;
        }
        LargedeLiverySentRequestControl.createQrOrder(mActivity, this, internalPayOrderNo);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String targetUrl) {
        if (targetUrl.endsWith("queryPayInfo")) {
            LDQRNewQueryResponseBean responseBean = (LDQRNewQueryResponseBean) t;
            if (responseBean == null) {
                return;
            }
            int code = responseBean.getCode();
            switch (code) {
                case 0:
                    String payType = responseBean.getPayType();
                    // Within code 0, pay type "01" maps to online type "6" and any other value
                    // maps to "5".
                    if (payType.equals("01")) {
                        startPayOnlineActivity(responseBean.getTrxAmount(), "6");
                    } else {
                        startPayOnlineActivity(responseBean.getTrxAmount(), "5");
                    }
                    break;
                case 300002:
                    startPayOnlineActivity(responseBean.getTrxAmount(), "0");
                    break;
                default:
                    // Any code other than 0 or 300002 leads to the dialog, whose button starts QR
                    // creation.
                    showQueryFailDialog();
                    break;
            }
        } else if (targetUrl.endsWith("createQrOrder")) {
            LDQRCreatResponseBean responseBean = (LDQRCreatResponseBean) t;
            if (responseBean == null) {
                return;
            }
            int code = responseBean.getCode();
            // Both values are stored before the switch, so failed replies overwrite earlier ones
            // too.
            outBizNo = responseBean.getOutBizNo();
            externalId = responseBean.getExternalId();
            switch (code) {
                case 0:
                    showQrCode(responseBean);
                    break;
                case 300002:
                    startPayOnlineActivity(responseBean.getTrxAmount(), "0");
                    break;
                case 300006:
                    startPayOnlineActivity(responseBean.getTrxAmount(), "5");
                    break;
                case 300007:
                    startPayOnlineActivity(responseBean.getTrxAmount(), "6");
                    break;
                case 900001:
                    // For code 900001, only the first entry's pay type is used; a null or empty
                    // list leaves the screen unchanged.
                    if (responseBean.getPayedAppNoInfos() != null && !responseBean.getPayedAppNoInfos().isEmpty()) {
                        PayedAppNo payedAppNo = (PayedAppNo) responseBean.getPayedAppNoInfos().get(0);
                        if (payedAppNo.getPayType().equals("01")) {
                            startPayOnlineActivity(responseBean.getTrxAmount(), "6");
                        } else {
                            startPayOnlineActivity(responseBean.getTrxAmount(), "5");
                        }
                    }
                    break;
                default:
                    // Unlisted codes show the empty panel, whose retry button sends createQrOrder
                    // again.
                    showNoContent();
                    break;
            }
        }
    }

    @Override
    public void onFailureCallBack(String errorCode, String targetUrl) {
        if (targetUrl.endsWith("createQrOrder")) {
            showNoContent();
        } else if (targetUrl.endsWith("queryPayInfo")) {
            showQueryFailDialog();
        }
    }

    @Override
    public void onError(NetworkError error, String errorMessage, String targetUrl) {
        // Network errors are routed the same way as failure callbacks.
        if (targetUrl.endsWith("createQrOrder")) {
            showNoContent();
        } else if (targetUrl.endsWith("queryPayInfo")) {
            showQueryFailDialog();
        }
    }

    private void queryPayInfo() {
        LargedeLiverySentRequestControl.queryQrPayInfo(mActivity, this, payOrderNo, externalId);
    }

    private void showQueryFailDialog(){
        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone
        // before showing the dialog.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()){
                return ;
            }
        }else{
            if(mActivity == null || mActivity.isFinishing())
            {
                return ;
            }
        }

        new QueryOrderPayStatusFailDialog.Builder(mActivity).setPositiveButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog's retry always sends payOrderNo, not a stored outBizNo.
                LargedeLiverySentRequestControl.createQrOrder(mActivity, QrCodePayFragment.this, payOrderNo);
            }
        }).create().show();
    }

    private void startPayOnlineActivity(String trxAmount, String payType) {
        Intent intent = new Intent(mActivity, OrderPayOnlineAcitivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payType", payType);
        // A non-empty amount is formatted, passed on and saved to the database; otherwise the
        // stored amount is passed.
        if (!TextUtils.isEmpty(trxAmount)) {
            intent.putExtra("payPrice", AmountUtil.formatYuan(trxAmount));
            OrdersDBHelper.getInstance().updateRcvJdPay(orderId, AmountUtil.formatYuan(trxAmount));
        } else {
            intent.putExtra("payPrice", OrdersDBHelper.getInstance().getRcvJdPay(orderId));
        }
        mActivity.startActivity(intent);
        // Finishes the host so the QR screen is not returned to.
        mActivity.finish();
    }

    /**
     * 显示二维码
     */
    private void showQrCode(LDQRCreatResponseBean responseBean) {
        String url = responseBean.getQrCode();
        // A URL that fails the whitelist check shows the empty panel instead of a QR code.
        boolean urlInWhiteList = isUrlInWhiteList(url);
        if (!urlInWhiteList) {
            showNoContent();
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);
        noContentLayout.setVisibility(View.GONE);

        orderNoText.setText(orderId);
        amountText.setText("¥" + AmountUtil.formatYuan(responseBean.getTrxAmount()));
        try {
            // The QR code is drawn at the size given by the largedelivery_qr_code_width dimension,
            // converted through DensityUtil.
            qrBitmap = QRCodeUtil.createQRCode(responseBean.getQrCode(), DensityUtil.convertDimension(mActivity, mActivity.getResources().getDimension(R.dimen.largedelivery_qr_code_width)));
            qrImageView.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            // On an encoding failure the content panel is already visible but the image keeps its
            // previous bitmap.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the last generated bitmap's pixel memory.
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
    }

    /**
     * 对二维码打开的URL进行安全校验
     */
    private boolean isUrlInWhiteList(String url) {
        String urls = UserInfoUtil.getJrUrlList();
        if (TextUtils.isEmpty(urls)) {
            //返回空，默认授权
            return true;
        } else if (TextUtils.isEmpty(url)) {
            //有白名单却没url，默认不授权
            return false;
        }

        try {
            Gson gson = new Gson();
            // Expects JSON that JRWhiteListBean can parse; a null result or missing urls list
            // returns true.
            JRWhiteListBean listBean = gson.fromJson(urls, JRWhiteListBean.class);
            if (null == listBean || listBean.getUrls() == null) {
                //解析错误，默认授权
                return true;
            }
            List<String> list = listBean.getUrls();
            for (int i = 0; i < list.size(); i++) {
                //如果能找到,就授权
                if (url.indexOf(list.get(i)) > -1) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no entry matches or parsing threw an exception.
        return false;
    }

    /**
     * Hides the QR content and shows the panel with the retry button.
     */
    private void showNoContent() {
        contentLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.VISIBLE);
    }
}
