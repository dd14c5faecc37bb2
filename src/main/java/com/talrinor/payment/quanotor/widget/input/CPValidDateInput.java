/*
 * A card validity-date input built on CPXInput. initView sets the label, error tip and hint, hides
 * the cursor, sets the null input type and limits the text to five characters. hasText validates
 * the text with CertNumValidator.isValidDate. getMonth and getYear slice the text only when that
 * same check passes.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.CertNumValidator;
import com.talrinor.payment.quanotor.widget.CustomToast;

public class CPValidDateInput extends CPXInput
{
  public CPValidDateInput(Context paramContext)
  {
    super(paramContext);
    initView(paramContext);
  }

  public CPValidDateInput(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
  }

  private void initView(Context paramContext) {
    setKeyText(paramContext.getString(R.string.input_key_validate));
    setErrorTip(paramContext.getString(R.string.tip_format_error_valid_date));
    setHint(paramContext.getString(R.string.counter_card_validdate));
    // With no edit box, the label, error tip and hint are still set, but the cursor, input type
    // and length settings are skipped.
    if (this.edit == null) {
      QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mEdit is null");
      return;
    }
    this.edit.setCursorVisible(false);
    this.edit.setInputType(InputType.TYPE_NULL);
    this.edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
  }

  @Override
  public boolean hasText()
  {
    if (CertNumValidator.isValidDate(getText())) {
      return true;
    }
    requestEditFocus();
    CustomToast.makeText(RunningContext.sAppContext
      .getString(R.string.tip_format_error_valid_date)).show();
    return false;
  }

  public String getMonth() {
    String text = getText();
    if (CertNumValidator.isValidDate(text)) {
      // The first two characters of a valid value; an empty string otherwise.
      return text.substring(0, 2);
    }
    return "";
  }

  public String getYear() {
    String text = getText();
    if (CertNumValidator.isValidDate(text)) {
      // The last two characters; for a valid five-character value, these are the characters at
      // indexes 3 and 4.
      return text.substring(text.length() - 2, text.length());
    }
    return "";
  }
}
