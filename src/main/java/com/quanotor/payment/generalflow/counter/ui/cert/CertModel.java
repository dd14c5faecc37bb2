/*
 * Holds what a certification screen needs: the CertInfo, an H5Url, a remark, a title and a token,
 * built either from a bind-card result or from pay UI data. The PayUIData constructor copies
 * selected CertInfo fields into a new object, so later edits made through getCertInfo() leave the
 * pay info's own CertInfo untouched. It also takes the remark and token from the "JDP_ADD_NEWCARD"
 * pay channel when that channel is present. isValid() checks url and certInfo before the model is
 * used, and the auth parameters are attached afterwards through setters.
 */
package com.quanotor.payment.generalflow.counter.ui.cert;

import android.support.annotation.NonNull;

import com.quanotor.payment.generalflow.counter.entity.BindCardResult;
import com.quanotor.payment.generalflow.counter.entity.CertInfo;
import com.quanotor.payment.generalflow.counter.entity.H5Url;
import com.quanotor.payment.generalflow.counter.entity.PayChannel;
import com.quanotor.payment.generalflow.counter.protocol.BaseAuthParam;
import com.quanotor.payment.generalflow.counter.protocol.CPAuthBindCardParam;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;
import com.quanotor.payment.generalflow.util.QuanoTorLog;
import com.quanotor.payment.generalflow.widget.TipToast;

import java.io.Serializable;

public class CertModel implements Serializable {

    private CertInfo certInfo;

    private BaseAuthParam authParam;

    private H5Url url;

    private String remark;

    private String title;

    /**
     * Keeps the result's CertInfo object as returned and only the title, so url, remark and token
     * stay null.
     */
    public CertModel(@NonNull BindCardResult bindCardResult) {
        certInfo = bindCardResult.getCertInfo();
        title = bindCardResult.getTitle();
    }

    private String token;

    public CertModel(@NonNull PayUIData data, String title) {
        CertInfo certInfo = data.getPayInfo().certInfo;

        // Only the six fields below are copied; anything else, such as the cert number, stays at
        // the CertInfo defaults until the screen writes it.
        CertInfo target = new CertInfo();
        // When the pay info has no CertInfo, target stays an empty CertInfo rather than null, so
        // isValid's certInfo check passes for models built this way.
        if (certInfo != null) {
            target.fullName = certInfo.fullName;
            target.certlevel = certInfo.certlevel;
            target.isEditFullName = certInfo.isEditFullName;
            target.isShowCertInfo = certInfo.isShowCertInfo;
            target.setEditIndexCardNo(certInfo.isEditIndexCardNo());
            target.setEncryptCardNo(certInfo.getEncryptCardNo());
        }

        remark = getRemark(data);
        this.certInfo = target;
        url = data.getPayInfo().url;
        // The token is read only when a payResponse exists and the new-card channel is found;
        // otherwise it stays null.
        if (null != data.payResponse && data.getPayInfo() != null) {
            PayChannel addChannel = data.getPayInfo().getPayChannel("JDP_ADD_NEWCARD");
            if (addChannel != null) {
                token = addChannel.token;
            }
        }
        this.title = title;
    }

    /**
     * On failure this shows a toast and logs before returning false, so callers should only stop
     * and show nothing further.
     */
    public static boolean isValid(@NonNull CertModel model) {
        if (model.getUrl() == null || model.getCertInfo() == null) {
            TipToast.makeText("数据错误").show();
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "H5Url or CertInfo is null ");
            return false;
        }
        return true;
    }

    public BaseAuthParam getAuthParam() {
        return authParam;
    }

    /**
     * Returns null at the first missing link: no data, no payResponse, no pay info, or no
     * "JDP_ADD_NEWCARD" channel; otherwise it returns that channel's remark, which may itself be
     * null.
     */
    public String getRemark(PayUIData data) {
        if (null == data || data.payResponse == null ||
                data.getPayInfo() == null) {
            return null;
        }

        if (data.getPayInfo().getPayChannel("JDP_ADD_NEWCARD") == null) {
            return null;
        }

        PayChannel payChannel = data.getPayInfo().getPayChannel("JDP_ADD_NEWCARD");
        if (payChannel != null) {
            return payChannel.remark;
        }
        return null;
    }

    public void setAuthParam(BaseAuthParam authParam) {
        this.authParam = authParam;
    }

    public H5Url getUrl() {
        return url;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public String getTitle() {
        return title;
    }

    private CPAuthBindCardParam authBindCardParam;

    public void setAuthBindCardParam(CPAuthBindCardParam cpAuthBindCardParam) {
        this.authBindCardParam = cpAuthBindCardParam;
    }
}
