/*
 * Holds the card-holder data that a card payment screen starts from: bank card info, certificate
 * info, pay info, and baseline values for the phone number and certificate number. Both
 * constructors capture these baselines when the model is created. The isXChanged methods compare
 * later user input against them, so later edits to the shared BankCardInfo or CertInfo objects do
 * not move them. The static isCardInfoValid is a guard that shows an error toast when required
 * data is missing.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinfo;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.CertInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.widget.CustomToast;

public class CardInfoModel {

    private BankCardInfo userInfo;
    private CertInfo certInfo;

    private PayInfo payInfo;

    private String bankCardNo;
    private String cardType;
    private String certNum;

    private String defaultCertType;

    private String certNumMask;
    private String telephone;

    /**
     * Used when a PayInfo is already known, and bankCardNo and cardType stay null. userInfo and
     * certInfo must not be null, because both are dereferenced here.
     */
    public CardInfoModel(BankCardInfo userInfo,CertInfo certInfo,String defaultCertType,String certNum,PayInfo payInfo) {
        this.payInfo = payInfo;
        this.userInfo = userInfo;
        this.certInfo = certInfo;
        this.defaultCertType = defaultCertType;
        this.certNum = certNum;

        this.bankCardNo = null;
        this.cardType = null;
        this.telephone = userInfo.telephone;

        // If the server sent a masked number, the mask is the baseline. Otherwise certNum is
        // decrypted in place, so the caller's CertInfo then holds the plain value, and that value
        // becomes the baseline.
        if (certInfo.isCertNumMask) {
            this.certNumMask = certInfo.certNumMask;
        } else {
            // An empty certNum returns early and leaves certNumMask null.
            if(TextUtils.isEmpty(certInfo.certNum))
                return;

            certInfo.certNum = CertCrypto.decryptDes(certInfo.certNum, "GU/lQAsAme");

            this.certNumMask = certInfo.certNum;
        }
    }


    /**
     * Used for a card entered by number: it takes bankCardNo and cardType directly and starts with
     * an empty PayInfo. Certificate handling is the same as in the other constructor.
     */
    public CardInfoModel(BankCardInfo userInfo,CertInfo certInfo,String bankCardNo,String cardType, String defaultCertType, String certNum) {
        this.payInfo = new PayInfo();
        this.userInfo = userInfo;
        this.certInfo = certInfo;
        this.bankCardNo = bankCardNo;
        this.cardType = cardType;
        this.defaultCertType = defaultCertType;
        this.certNum = certNum;

        this.telephone = userInfo.telephone;

        if (certInfo.isCertNumMask) {
            this.certNumMask = certInfo.certNumMask;
        } else {
            if(TextUtils.isEmpty(certInfo.certNum))
                return;

            certInfo.certNum = CertCrypto.decryptDes(certInfo.certNum, "GU/lQAsAme");

            this.certNumMask = certInfo.certNum;
        }
    }

    /**
     * Fails with an error toast and a log entry for a null model. It also fails when the model's
     * BankCardInfo has no certInfo, an empty certTypeList or no defaultCertType. The certInfo
     * checked here is the one reached through BankCardInfo.
     */
    public static boolean isCardInfoValid(CardInfoModel model) {
        if (null == model) {
            CustomToast.makeText("\u6570\u636e\u9519\u8bef").show();
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "CardInfoModel is null");
            return false;
        }
        BankCardInfo info = model.getUserInfo();
        if (null == info || null == info.certInfo || ListUtils.isEmpty(info.certInfo.certTypeList)
                || TextUtils.isEmpty(info.certInfo.defaultCertType)) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "CardInfoModel is null");
            CustomToast.makeText("\u6570\u636e\u9519\u8bef").show();
            return false;
        }

        return true;
    }
    
    public BankCardInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * Empty input always counts as changed. Otherwise the input is compared with the baseline from
     * construction. For example, a null baseline (empty certNum at construction) makes any
     * non-empty input count as changed.
     */
    public boolean isCertNumChanged(String certNum) {
        if(TextUtils.isEmpty(certNum)){
            return true;
        }else{
            return !certNum.equals(certNumMask);
        }
    }

    public CertInfo getCertInfo() {
        return this.certInfo;
    }

    /**
     * Same rule for the phone number: empty counts as changed, and anything else is compared with
     * the number captured at construction.
     */
    public boolean isTelephoneChanged(String phone) {
        if(TextUtils.isEmpty(phone)){
            return true;
        }else{
            return !phone.equals(telephone);
        }
    }

    public String getBankCardNo() {
        return this.bankCardNo;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getCertNum() {
        return this.certNum;
    }

    public String getDefaultCertType() {
        return this.defaultCertType;
    }

    public String getCertNumMask() {
        return this.certNumMask;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    private String title;
    private String buttonText;
    private String fullName;
    private String bankCardNum;

    public String getTitle() {
        return title;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getFullName() {
        return fullName;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }
}
