/*
 * Serializable bundle of parameters for one payment request: the chosen pay channel, an ExtraInfo
 * carrying coupon, business-type and face-verify values, passwords, an SMS active code and signed
 * data. The static factories build an instance from a given channel or from the pay config's
 * default channel and fill in the coupon choice. Callers then set more values and call onEncrypt
 * to replace the password and active code with ciphertext. The constructor always creates an
 * ExtraInfo, which the coupon helper depends on.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

import java.io.Serializable;

public class PayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public ExtraInfo extraInfo;

    /**
     * 当前用户选的支付渠道
     */
    public PayChannel payChannel;

    public String tdSignedData;

    public String payWayType;

    @Deprecated
    public BankCardInfo bankCardInfo = new BankCardInfo();

    public String mobilePayPwd = null;

    public String pcPwd = null;

    /**
     * 发送短信验证码后，返回的激活码.
     */
    public String activeCode = null;

    public String birthDay;

    private String fidoSignedData;

    private String fidoDeviceId;

    /**
     * Never returns null; if payData or payChannel is null it only logs and returns a PayInfo with
     * no channel and coupon info left unset.
     */
    public static PayInfo getPayInfoFromPayChannel(PayData payData, PayChannel payChannel){
        PayInfo payInfo =  new PayInfo();
        if(payData == null ||  payChannel == null){

            QuanoTorLog.i(QuanoTorLog.JDPAY_EXCEPTION, "payData.getPayConfig().getDefaultChannel() is null");
        }else{
            payInfo.setPayChannel(payChannel);
            setCommonCouponPayInfo(payInfo,payChannel);
        }
        return payInfo;
    }

    /**
     * A config whose default channel is null still gets a PayInfo with a null channel, because
     * setCommonCouponPayInfo returns early for a null channel.
     */
    public static PayInfo getPayInfoWithDefaultPayChannel(PayData payData) {
        PayInfo payInfo =  new PayInfo();
        if(payData == null ||  payData.getPayConfig() == null){

            QuanoTorLog.i(QuanoTorLog.JDPAY_EXCEPTION, "payData.getPayConfig().getDefaultChannel() is null");
        }else{
            PayChannel defaultChannel = payData.getPayConfig().getDefaultChannel();
            payInfo.setPayChannel(defaultChannel);
            setCommonCouponPayInfo(payInfo,defaultChannel);
        }
        return payInfo;
    }

    /**
     * Uses the channel's default coupon only when the channel has discount info with a coupon
     * label and an available default coupon id; in every other case the coupon info is set to "".
     * It writes to extraInfo without a null check, which holds for instances built by the
     * constructor.
     */
    private static void setCommonCouponPayInfo(PayInfo payInfo, PayChannel payChannel) {
        if(payChannel == null){
            return ;
        }
        if(payChannel.hasDiscountOffInfo() && payChannel.getDiscountOffInfo().hasCouponLabel()){
            CouponListInfo discountOffInfo = payChannel.getDiscountOffInfo();
            if(discountOffInfo.hasAvailableDefaultCouponId()){
                payInfo.extraInfo.setCouponPayInfo(discountOffInfo.getDefaultCouponPayInfo());
            }else{
                //常规支付 默认不使用优惠券
                payInfo.extraInfo.setCouponPayInfo("");
            }
        }else{
            payInfo.extraInfo.setCouponPayInfo("");
        }
    }

    public PayInfo() {
        extraInfo = new ExtraInfo();
    }

    /**
     * Shallow copy: extraInfo, payChannel and bankCardInfo are shared with the original, so
     * changing the clone's extraInfo also changes this one. tdSignedData, payWayType and the fido
     * fields are not copied.
     */
    public PayInfo clonePayInfo() {
        PayInfo payInfo = new PayInfo();
        payInfo.extraInfo = this.extraInfo;
        payInfo.payChannel = this.payChannel;
        payInfo.activeCode = this.activeCode;
        payInfo.bankCardInfo = this.bankCardInfo;
        payInfo.birthDay = this.birthDay;
        payInfo.mobilePayPwd = this.mobilePayPwd;
        payInfo.pcPwd = this.pcPwd;
        return payInfo;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public String getFidoDeviceId() {
        return fidoDeviceId;
    }

    public String getFidoSignedData() {
        return fidoSignedData;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    public boolean hasExtraInfo() {
        return extraInfo != null;
    }

    public boolean isPayChannelNonEmpty() {
        return payChannel != null;
    }

    /**
     * Works in place and changes only pcPwd and activeCode; mobilePayPwd stays as it is.
     */
    public void onEncrypt() {
        // 加密
        pcPwd = RsaEncryptor.encryptWithBuiltInKey(pcPwd);
        activeCode = RsaEncryptor.encryptWithBuiltInKey(activeCode);
    }

    /**
     * Re-creates extraInfo if it was cleared through setExtraInfo(null); an empty businessType
     * keeps whatever value was already there.
     */
    public void setBusinessTypeToPayParam(String businessType) {
        if (extraInfo == null) {
            extraInfo = new ExtraInfo();
        }
        if (!StringUtils.isEmpty(businessType)) {
            extraInfo.setBusinessType(businessType);
        }
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Each value is written only when it is non-empty, so passing an empty token keeps the
     * previous one.
     */
    public void setFacePayToPayParam(String verifyId,String verifyToken){

        if (extraInfo == null) {
            extraInfo = new ExtraInfo();
        }

        if (!StringUtils.isEmpty(verifyId)) {
            extraInfo.setVerifyId(verifyId);
        }

        if (!StringUtils.isEmpty(verifyToken)) {
            extraInfo.setVerifyToken(verifyToken);
        }

    }

    public void setFidoDeviceId(String fidoDeviceId) {
        this.fidoDeviceId = fidoDeviceId;
    }

    public void setFidoSignedData(String fidoSignedData) {
        this.fidoSignedData = fidoSignedData;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public void setTdSignedData(String tdSignedData) {
        // Normalises "" to null, so an empty and a missing signature are stored the same way.
        this.tdSignedData = TextUtils.isEmpty(tdSignedData) ? null : tdSignedData;
    }
}
