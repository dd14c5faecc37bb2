/*
 * Holds what a password-check screen needs to show: which password kinds the account has, whether
 * CVV and a password check are needed, tip and description texts, the two modify-password URLs and
 * the selected pay channel. It is filled from a PayData together with either a PayWayResultData
 * (initWithResultData) or a PayInfo (initWithPayChannel). Both of these call payData.prepareData()
 * and then read the header tip from the same PayData. Callers then read the values back through
 * getters. Many members near the end are alternate names that delegate to the main setters,
 * getters and init methods.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter2;

import android.support.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class PayCheckData {
    private String modifyPwdUrl;
    private String modifyPcPwdUrl;
    private String title;
    private boolean hasMobilePwd;
    private boolean hasPcPwd;
    /**
     * Set to true by initWithResultData; initWithPayChannel copies it from the channel's
     * needCheckPwd.
     */
    private boolean needsCheckPwd;

    private FacePayOpenData payWayConfig;
    private String payHeaderTip;
    private String payBottomDesc;
    private String commonTip;
    private String extraTip;
    private PayInfo payChannel;
    private boolean needsCvv;
    /**
     * Public, and also reachable under other names: setTopChannel and getCombineChannel use
     * bankInfo, and setCommendChannel and getCombineInfo use userInfo.
     */
    public PayChannelInfo bankInfo;
    public PayChannelInfo userInfo;

    public PayChannelInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PayChannelInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The config is dereferenced, so null throws NullPointerException. Any title or common tip set
     * earlier is overwritten by the config's values.
     */
    public void setPayWayConfig(FacePayOpenData config) {
        this.payWayConfig = config;
        setTitle(config.getTitle());
        setCommonTip(config.getCommonTip());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHasMobilePwd(boolean hasMobilePwd) {
        this.hasMobilePwd = hasMobilePwd;
    }
    /**
     * Returns true on every path. It forces hasMobilePwd and needsCheckPwd to true and leaves
     * hasPcPwd, needsCvv and payChannel as they were. The URLs come from resultData, not from
     * payConfig.url.
     */
    public boolean initWithResultData(@NonNull PayData payData, @NonNull PayWayResultData resultData) {
        payData.prepareData();
        payHeaderTip = payData.getPayHeaderTip();
        hasMobilePwd = true;
        needsCheckPwd = true;
        // The field and the getter are both checked. If either is null, payBottomDesc keeps its
        // earlier value, which is null on a fresh object.
        if (payData.payConfig != null && payData.getPayConfig() != null) {
            payBottomDesc = payData.getPayConfig().payBottomDesc;
        }


        modifyPcPwdUrl = resultData.getModifyPcPwdUrl();
        modifyPwdUrl = resultData.getModifyPwdUrl();

        return true;
    }


    /**
     * Returns false, after logging, when accountInfo or payChannel.payChannel is null. Fields
     * assigned before that return stay assigned: payChannel and payHeaderTip always, and the two
     * password flags if accountInfo was present.
     */
    public boolean initWithPayChannel(@NonNull PayData payData, @NonNull PayInfo payChannel) {
        this.payChannel = payChannel;
        payData.prepareData();
        payHeaderTip = payData.getPayHeaderTip();


        // getPayConfig() is dereferenced directly here, so a null config throws
        // NullPointerException rather than returning false.
        if (payData.getPayConfig().accountInfo == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "accountInfo is null ");
            return false;
        } else {
            hasMobilePwd = payData.getPayConfig().accountInfo.hasMobilePwd;
            hasPcPwd = payData.getPayConfig().accountInfo.hasPcPwd;
        }

        if (payChannel.payChannel == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "payChannel is null ");
            return false;
        } else {
            // needsCvv changes only when bankCardInfo exists. Otherwise it keeps its earlier
            // value, which is false on a fresh object.
            if (payChannel.payChannel.bankCardInfo != null) {
                needsCvv = payChannel.payChannel.bankCardInfo.isPayNeedCvv;
            }
            needsCheckPwd = payChannel.payChannel.needCheckPwd;
        }
        if (payData.payConfig != null && payData.getPayConfig() != null) {
            payBottomDesc = payData.getPayConfig().payBottomDesc;

        }


        // url is dereferenced, so a null payConfig.url throws NullPointerException after the flags
        // above are already set.
        modifyPcPwdUrl = payData.getPayConfig().url.modifyPcPwdUrl;
        modifyPwdUrl = payData.getPayConfig().url.modifyPwdUrl;

        return true;
    }

    public PayChannelInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(PayChannelInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setCommonTip(String commonTip) {
        this.commonTip = commonTip;
    }

    public String getPayBottomDesc() {
        return payBottomDesc;
    }

    public void setExtraTip(String tip) {
        this.extraTip = tip;
    }

    public PayInfo getPayChannel() {
        return payChannel;
    }

    public boolean hasMobilePwdFlag() {
        return hasMobilePwd;
    }

    public boolean hasPcPwdFlag() {
        return hasPcPwd;
    }

    public boolean needsCvvFlag() {
        return needsCvv;
    }

    public boolean needsCheckPwdFlag() {
        return needsCheckPwd;
    }

    /**
     * Returns the same field as getPayChannel.
     */
    public PayInfo getSelectedChannel() {
        return payChannel;
    }


    public String getModifyPcPwdUrl() {
        return modifyPcPwdUrl;
    }

    public String getModifyPwdUrl() {
        return modifyPwdUrl;
    }

    public String getHeaderTip() {
        return payHeaderTip;
    }

    public FacePayOpenData getPayWayConfig() {
        return payWayConfig;
    }

    public String getTitle() {
        return title;
    }

    public String getCommonTip() {
        return commonTip;
    }

    public String getExtraTip() {
        return extraTip;
    }

    // Names the combined-pay and loan callers use for the same data.
    public void setCommendChannel(PayChannelInfo commendChannel) {
        setUserInfo(commendChannel);
    }

    public void setTopChannel(PayChannelInfo topChannel) {
        setBankInfo(topChannel);
    }

    public PayChannelInfo getCombineInfo() {
        return getUserInfo();
    }

    public PayChannelInfo getCombineChannel() {
        return getBankInfo();
    }

    /**
     * This method and initData both delegate unchanged to initWithPayChannel, so they share its
     * false-return and exception cases.
     */
    public boolean init(PayData payData, PayInfo payChannel) {
        return initWithPayChannel(payData, payChannel);
    }

    public boolean initData(PayData payData, PayInfo payChannel) {
        return initWithPayChannel(payData, payChannel);
    }

    public PayInfo getPayInfo() {
        return getPayChannel();
    }

    public boolean isMobilePwd() {
        return hasMobilePwdFlag();
    }

    public boolean isPcPwd() {
        return hasPcPwdFlag();
    }

    /**
     * Returns needsCvv, which comes from bankCardInfo.isPayNeedCvv.
     */
    public boolean isVerifyOnly() {
        return needsCvvFlag();
    }

    /**
     * Returns needsCheckPwd.
     */
    public boolean hasInputConfig() {
        return needsCheckPwdFlag();
    }
}
