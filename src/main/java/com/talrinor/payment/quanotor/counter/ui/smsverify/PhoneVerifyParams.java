/*
 * Holds the phone-login details the SMS verification screen needs, copied out of PayData by
 * populate. Until populate succeeds the getters return only null or false. The fields are set only
 * in populate, so later changes to PayData are not seen.
 */
package com.talrinor.payment.quanotor.counter.ui.smsverify;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.io.Serializable;

public class PhoneVerifyParams implements Serializable {
    private String phone;
    private boolean phoneEditable;
    private String helpUrl;
    private String repeatParam;

    public String getHelpUrl() {
        return helpUrl;
    }

    /**
     * Shows a toast and returns false when PayData has no phoneLoginInfo; otherwise copies four
     * fields and returns true. The phone is decrypted only when it is non-empty, so a null or
     * empty value is kept as is.
     */
    public boolean populate(@NonNull PayData payData) {
        if (payData.phoneLoginInfo == null) {
            CustomToast.makeText("").show();
            QuanoTorLog.error("");
            return false;
        }
        phone = payData.phoneLoginInfo.pinPhone;
        if (!TextUtils.isEmpty(phone)) {
            phone = CertCrypto.decryptDes(phone, "");
        }
        phoneEditable = payData.phoneLoginInfo.isEditPhone;
        helpUrl = payData.phoneLoginInfo.helpUrl;
        repeatParam = payData.phoneLoginInfo.repeatParam;
        return true;
    }

    boolean isPhoneEditable() {
        return phoneEditable;
    }

    String getPhone() {
        return phone;
    }

    public String getRepeatParam() {
        return repeatParam;
    }

    public boolean load(PayData payData) {
        return false;
    }
}
