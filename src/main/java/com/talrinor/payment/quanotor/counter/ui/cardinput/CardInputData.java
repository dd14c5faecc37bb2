/*
 * Holds what the card input screen needs, built once from PayData: the pay URLs, a copied subset
 * of certificate info, the token and remark of the JDP_ADD_NEWCARD channel, a title and an
 * optional bottom description. The fragment reads it through getters, and isValid gates its use by
 * requiring both the URL config and the certificate info.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinput;

import android.support.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.entity.CertInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.UrlConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.io.Serializable;

/**
 * 绑卡输入页的数据
 */
public class CardInputData implements Serializable{
    private UrlConfig payUrl;
    private CertInfo certInfo;
    private String token;
    private String title;
    private String hint;
    private String bottomDesc;

    public CardInputData(@NonNull PayData data, String title) {
        //复制必要参数
        final CertInfo certInfo = data.getPayConfig().certInfo;
        // Six certificate fields are copied into a new CertInfo, so certInfo is non-null after
        // construction even when the pay config has none. Later changes to the source object do
        // not reach this copy.
        CertInfo mineCertInfo = new CertInfo();
        if (certInfo!=null) {
            mineCertInfo.fullName = certInfo.fullName;
            mineCertInfo.certlevel = certInfo.certlevel;
            mineCertInfo.isEditFullName = certInfo.isEditFullName;
            mineCertInfo.isShowCertInfo = certInfo.isShowCertInfo;
            mineCertInfo.setEditIndexCardNo(certInfo.isEditIndexCardNo());
            mineCertInfo.setEncryptCardNo(certInfo.getEncryptCardNo());
        }
        this.hint = getRemark(data);
        this.certInfo = mineCertInfo;
        payUrl = data.getPayConfig().url;
        // 取添加新卡渠道的token
        if (data.payResponse != null && data.getPayConfig() != null) {
            PayChannel payChannel = data.getPayConfig().getPayChannel(
                "JDP_ADD_NEWCARD");
            if (payChannel != null) {
                this.token = payChannel.token;
            }
        }
        this.title = title;
        // bottomDesc stays null when the data says it should not be shown.
        if (data.isShowBottomDesc()) {
            bottomDesc = data.getPayConfig().getPayBottomDesc();
        }
    }


    /**
     * 校验数据
     * @param fragmentData 待校验的数据
     * */
    public static boolean isValid(@NonNull CardInputData fragmentData) {
        // The constructor always sets certInfo, so for objects built through it a false result
        // comes from a null URL config. A failure is also shown as a toast and logged.
        if (fragmentData.getPayUrl() != null && fragmentData.getCertInfo() != null) {
            return true;
        }

        CustomToast.makeText("数据错误").show();
        QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,"H5Url or CertInfo is null ");
        return false;
    }


    public String getToken() {
        return token;
    }

    /**
     * 获取添加新卡渠道的提示语
     *
     * @return 提示语
     */
    public String getRemark(PayData payData) {
        // Returns null when the data, its response or its config is missing, or when there is no
        // add-new-card channel. Otherwise it returns that channel's remark, which may itself be
        // null.
        if (payData == null || payData.payResponse == null || payData.getPayConfig() == null) {
            return null;
        }
        // 没有添加新卡渠道时不提示
        if (payData.getPayConfig().getPayChannel("JDP_ADD_NEWCARD") == null){
            return null;
        }
        PayChannel payChannel = payData.getPayConfig().getPayChannel(
            "JDP_ADD_NEWCARD");
        if (payChannel != null) {
            return payChannel.remark;
        }
        return null;
    }

    public UrlConfig getPayUrl() {
        return payUrl;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }

    private String cardIndex;

    public String getCardIndex() {
        return cardIndex;
    }
}
