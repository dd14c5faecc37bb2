/*
 * Certificate number input that adds number formatting, keyboard choice and validation to
 * CPXInput. The type picker calls bindKeyboard with a type code, which binds the secure keyboard
 * in ID-card or QWERTY mode and attaches a CardNumberFormatWatcher built from the shared
 * spaceIndexes list and the space separator. hasText then reads the number with all whitespace
 * removed and checks it with IdCardValidator for type "ID", skipping the check when the number
 * still equals originText.
 */
package com.quanotor.payment.generalflow.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.util.IdCardValidator;
import com.quanotor.payment.generalflow.widget.CPSecurityKeyBoard;
import com.quanotor.payment.generalflow.widget.CardNumberFormatWatcher;
import com.quanotor.payment.generalflow.widget.SecureKeyboard;
import com.quanotor.payment.generalflow.widget.TipToast;
import com.quanotor.payment.generalflow.widget.edit.CPEdit;
import com.quanotor.payment.generalflow.widget.edit.TipContent;

import java.util.ArrayList;

public class JDPCertNumInput extends CPXInput {

    private String originText = "";
    /**
     * The same list instance is handed to every format watcher created here, and this class never
     * fills it.
     */
    private ArrayList<Integer> spaceIndexes = new ArrayList<>();
    private char separator = ' ';
    private String certType;
    private CardNumberFormatWatcher formatWatcher;

    public JDPCertNumInput(Context context) {
        super(context);
    }

    public JDPCertNumInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the format watcher this method previously attached to the edit. Only
     * type "ID" gets the ID-card keyboard.
     */
    public void bindKeyboard(String certType, Context context, CPSecurityKeyBoard keyBoard) {
        // Resets the keyboard before binding the edit in the mode for the new type.
        keyBoard.resetKeyboard();
        if ("ID".equals(certType)) { // 身份证使用身份证键盘，其余证件使用另一种键盘
            keyBoard.bindEdit(getEdit(), SecureKeyboard.KeyboardMode.ID_CARD);
        } else {
            keyBoard.bindEdit(getEdit(), SecureKeyboard.KeyboardMode.QWERTY);
        }
        // 还要绑定证件号的输入格式
        if (formatWatcher != null) {
            edit.removeTextChangedListener(formatWatcher);
        }
        formatWatcher = new CardNumberFormatWatcher(edit, spaceIndexes, separator);
        edit.addTextChangedListener(formatWatcher);

        this.certType = certType;
    }

    @Override
    public boolean hasText() {
        String edit = getCertNum();// 调用getCertNum()方法，将证件号的取值赋给edit
        if (TextUtils.isEmpty(edit)) {
            return false;
        } else if (!TextUtils.isEmpty(originText) && originText.equals(getCertNum())) {// 与原始文本一致时不再校验
            return true;
        } else if ("ID".equals(certType) && !IdCardValidator.isValid(edit)) {// 尝试进行证件号的有效性验证
            TipToast.makeText(SdkEnvironment.sAppContext.getString(R.string.tip_format_error_idcard)).show();
            return false;
        }
        return true;
    }

    public String getCertNum() {
        // Removes all whitespace, so "1101 0119" becomes "11010119"; hasText uses this for both
        // the empty test and validation.
        return getText().replaceAll("\\s*", "");
    }

    public String getCertType() {
        return certType;
    }

    @Override
    public CPEdit getEdit() {
        return super.getEdit();
    }

    @Override
    protected TipContent getTipContent() {
        // Called from CPXInput's constructor before this class's fields are initialized, so it
        // builds the content only from resource ids.
        TipContent tipContent = new TipContent();
        tipContent.titleRes = R.string.tip_mobile;
        tipContent.descRes = R.string.tip_mobile_desc;
        return tipContent;
    }

    //这个方法只做了绑定输入格式，但还没有绑定数字键盘
    public void setCertType(String certType, Context context, CPSecurityKeyBoard keyBoard) {
        // The watcher created here is not stored in formatWatcher, so a later bindKeyboard does
        // not remove it.
        edit.addTextChangedListener(new CardNumberFormatWatcher(edit, spaceIndexes, separator));

        this.certType = certType;
    }

    public void setOriginText(String originText) {
        this.originText = originText;
    }
}
