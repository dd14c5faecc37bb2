/*
 * An EditText subclass that adds two public fields, an enabled flag and a parent RelativeLayout,
 * which other code sets and reads directly; the constructor only forwards to EditText.
 */
package com.jd.mrd.jdhelp.function.car.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class AddPropertyEditText extends EditText
{
  public boolean enabled;
  public RelativeLayout parentLayout;

  public AddPropertyEditText(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
}
