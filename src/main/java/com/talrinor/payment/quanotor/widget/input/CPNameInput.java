/*
 * A cardholder-name input built on CPXInput. initView sets a default label when none exists, plus
 * the error tip, a view id, the right tip icon, a 36-character limit and the tip content for the
 * field. hasText checks that the name is valid, not merely that it is present.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.util.CertNumValidator;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.edit.TipContent;

public class CPNameInput extends CPXInput
{
  public CPNameInput(Context paramContext)
  {
    super(paramContext);
    initView(paramContext);
  }

  public CPNameInput(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
  }

  protected void initView(Context context) {
    // Fills in the label only when none has been set yet, so an existing label is kept.
    if (!hasKeyText()) {
      setKeyText(context.getString(R.string.input_key_cardholder));
    }
    setErrorTip(context.getString(R.string.tip_format_error_bankcard_user));
    edit.setId(R.id.cp_input_name);
    edit.setRightTipIcon();
    edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(36) });

    edit.setTipContent(getTipContent());
  }

  @Override
  public boolean hasText()
  {
    // When the name is invalid, the edit box takes focus and a toast shows the format error before
    // false is returned.
    if (CertNumValidator.isValidName(getText())) {
      return true;
    }
    requestEditFocus();
    CustomToast.makeText(RunningContext.sAppContext
      .getString(R.string.tip_format_error_bankcard_user)).show();
    return false;
  }

  /**
   * Tip title and description resource ids for the cardholder field, built fresh on each call.
   */
  @Override
  protected TipContent getTipContent()
  {
    TipContent tipContent = new TipContent();
    tipContent.titleResId = R.string.tip_cardholder;
    tipContent.descResId = R.string.tip_cardholder_desc;
    return tipContent;
  }

  public void setBuryName(String name) {
    edit.setBuryName(name);
  }
}
