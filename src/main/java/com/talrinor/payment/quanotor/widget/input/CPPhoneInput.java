/*
 * A mobile-number input built on CPXInput. It hands separator positions 3 and 8 to
 * BankCardTextWatcher, allows numeric input only and caps the text at 13 characters.
 * getPhoneNumber strips out the separators. hasText validates the stripped number, and accepts it
 * outright when it equals the number set through setOriginMobile.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.CertNumValidator;
import com.talrinor.payment.quanotor.widget.BankCardTextWatcher;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.edit.TipContent;

import java.util.ArrayList;

public class CPPhoneInput extends CPXInput
{
  private String originMobile;//原手机号，输入与之相同时视为合法
  private ArrayList<Integer> separatorPositions = null;
  private char separator = ' ';

  public CPPhoneInput(Context paramContext) {
    super(paramContext);
    initView(paramContext);
  }

  public CPPhoneInput(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
  }

  private void initView(Context paramContext) {
    setErrorTip(paramContext.getString(R.string.tip_format_error_mobile));
    // The positions and the space character go to BankCardTextWatcher, and getPhoneNumber removes
    // that same character.
    this.separatorPositions = new ArrayList();
    this.separator = ' ';
    this.separatorPositions.add(Integer.valueOf(3));
    this.separatorPositions.add(Integer.valueOf(8));
    // Without an edit box, only the error tip and separator settings are applied; the id, watcher,
    // input type and length limit are skipped.
    if (this.edit == null) {
      QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mEdit is null");
      return;
    }
    this.edit.setId(R.id.cp_input_phone);
    this.edit.addTextChangedListener(new BankCardTextWatcher(this.edit, this.separatorPositions, this.separator));
    this.edit.setInputType(InputType.TYPE_CLASS_NUMBER);
    // Thirteen characters leave room for eleven digits plus the two separators.
    this.edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
  }

  @Override
  public boolean hasText()
  {
    // An empty or unset original number disables this shortcut. The comparison uses the number
    // with its separators stripped.
    if(!TextUtils.isEmpty(originMobile) && getPhoneNumber().equals(originMobile) ) {
      return true;
    }
    if (CertNumValidator.isValidPhone(this.getPhoneNumber())) {
      return true;
    }
    // Invalid input: focus the edit box and show the mobile format error.
    this.requestEditFocus();

    CustomToast.makeText(
      RunningContext.sAppContext.getString(R.string.tip_format_error_mobile)
    ).show();

    return false;
  }

  public String getPhoneNumber() {
    StringBuffer buffer = new StringBuffer(getText());
    int i = 0;
    // The index advances only when nothing was removed, so adjacent separators are all deleted.
    // For "138 0013 8000" the result is "13800138000".
    while (i < buffer.length()) {
      if (buffer.charAt(i) == this.separator)
        buffer.deleteCharAt(i);
      else
        i += 1;
    }
    return buffer.toString();
  }

  @Override
  protected TipContent getTipContent()
  {
    TipContent tipContent = new TipContent();
    tipContent.titleResId = R.string.tip_mobile;
    tipContent.descResId = R.string.tip_mobile_desc;
    return tipContent;
  }

  public void setBuryName(String buryName) {
    edit.setBuryName(buryName);
  }

  public void setOriginMobile(String originMobile) {
    this.originMobile = originMobile;
  }
}
