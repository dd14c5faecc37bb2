/*
 * Certificate-number input built on CPXInput. It adds a spacing format watcher to the edit, binds
 * a security keyboard whose mode depends on the certificate type, and checks the number in
 * hasText. bindKeyboard resets the keyboard, replaces the format watcher and records certType,
 * which hasText later uses to choose its check.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.util.CertNumValidator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.widget.BankCardTextWatcher;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.KeyboardHelper;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;
import com.talrinor.payment.quanotor.widget.edit.TipContent;

import java.util.ArrayList;

public class JDPCertNumInput extends CPXInput {

    private String certType;
    /**
     * Starting value of the field; hasText accepts a number equal to it without format checks.
     */
    private String originText = "";
    private ArrayList<Integer> digitPositions = new ArrayList<Integer>();
    private char separator = ' ';
    private BankCardTextWatcher formatWatcher;

    public JDPCertNumInput(Context context) {
        super(context);
    }

    public JDPCertNumInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the CPXInput constructor, so it uses only constants and no fields of this class.
     */
    @Override
    protected TipContent getTipContent() {
        TipContent tipContent = new TipContent();
        tipContent.titleResId = R.string.tip_mobile;
        tipContent.descResId = R.string.tip_mobile_desc;
        return tipContent;
    }

    /**
     * 获取证件号
     */
    public String getCertNum() {
        String text = getText();
        if (TextUtils.isEmpty(text)) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "text is null");
            return "";
        }

        // Removes all whitespace, including separators added by the format watcher; for example
        // "1234 5678" becomes "12345678". Empty text is logged and returns an empty string.
        return text.replaceAll("\\s*", "");
    }

    public void setCertType(String certType, Context context, CPSecurityKeyBoard mKeyboardFactory) {
        // The previous watcher is removed first so that only one watcher formats the text; stacked
        // watchers would each react to every change.
        if (formatWatcher != null) {
            getEdit().removeTextChangedListener(formatWatcher);
        }
        formatWatcher = new BankCardTextWatcher(getEdit(), digitPositions, separator);
        getEdit().addTextChangedListener(formatWatcher);
        this.certType = certType;
    }

    public void setOriginText(String text){
        originText = text;
    }

    /**
     * 绑定键盘
     */
    public void bindKeyboard(String certType, Context context, CPSecurityKeyBoard mKeyboardFactory) {
        mKeyboardFactory.reset();
        // "ID" selects the ID-card keyboard; any other type, including null, selects QWERTY.
        if ("ID".equals(certType)) {
            mKeyboardFactory.bindEdit(getEdit(), KeyboardHelper.KeyboardMode.ID_CARD);
        } else {
            mKeyboardFactory.bindEdit(getEdit(), KeyboardHelper.KeyboardMode.QWERTY);
        }
        if (formatWatcher != null) {
            getEdit().removeTextChangedListener(formatWatcher);
        }
        formatWatcher = new BankCardTextWatcher(getEdit(), digitPositions, separator);
        getEdit().addTextChangedListener(formatWatcher);
        this.certType = certType;
    }

    /**
     * Checks in order: an empty number gives false, a number equal to originText gives true, type
     * "ID" is decided by the validator with a toast on failure, and every other type gives true.
     * Calling this can therefore show a message.
     */
    @Override
    public boolean hasText() {
        String text = getCertNum();
        if(TextUtils.isEmpty(text))
            return false;
        if(!TextUtils.isEmpty(originText)&&originText.equals(getCertNum()))
            return true;    //原值不校验位数
        if ("ID".equals(certType)) {
            if (!CertNumValidator.isValidIdCard(text)) {
                //证件号输入确认时校验
                CustomToast.makeText(RunningContext.sAppContext.getString(R.string.tip_format_error_idcard)).show();
                return false;
            }
            else {
                return true;
            }
        }
        return true;
    }

    @Override
    public CPEdit getEdit(){
        return super.getEdit();
    }

    public String getCertType() {
        return certType;
    }
}
