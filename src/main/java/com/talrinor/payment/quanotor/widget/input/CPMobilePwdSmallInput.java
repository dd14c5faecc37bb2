/*
 * A numeric password field of up to six digits that hides the text it holds and paints its own
 * glyphs in its place. The text watcher keeps a transparent span over the whole text, and
 * setTextColor makes the real text transparent, so only what onDraw paints can be seen. onLayout
 * derives a horizontal text scale from the view width. drawMaskedText uses that scale to split the
 * measured text width into one slot per character, drawing a filled circle when masked or the bold
 * character when shown. The right-icon callback toggles masking, and masking survives through
 * SavedState.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;

@SuppressLint({"DrawAllocation"})
public class CPMobilePwdSmallInput extends CPEdit
{
  // Pixel paddings read from dimension resources in initView. leftPadding is also the x origin of
  // every character and hint that is drawn, and tagOffset is the x position of the tag label. All
  // three stay null until initView runs.
  Integer rightPadding = null;
  Integer tagOffset = null;
  Integer leftPadding = null;

  // Only measured, never drawn: onLayout sizes one slot from the width of this single character.
  private String maskChar = "9";
  private boolean masked = true;//是否是密码模式
  // Caps the input through the length filter, and sets how many slots onLayout divides the width
  // into.
  private int maxLength = 6;
  private Paint textPaint = null;
  private Paint hintPaint = null;
  private int divideLineColor = -1;
  // Each icon is loaded on its first request in getIcon and then reused.
  private Drawable hideIcon = null;
  private Drawable showIcon = null;
  // A single shared span instance, so onTextChanged can remove it before attaching it again over
  // the new text.
  private ForegroundColorSpan transparentSpan = null;

  private CPEdit.RightIconCallback iconCallback = new CPEdit.RightIconCallback()
  {
    @Override
    public void onIconClick()
    {
      // Flips masking; setPassword then asks this callback for the icon that matches the new
      // state.
      CPMobilePwdSmallInput.this.setPassword(!CPMobilePwdSmallInput.this.masked);
    }

    @Override
    public Drawable getIcon()
    {
      // A disabled field gets no right icon; when enabled, the icon follows the masking state.
      if (CPMobilePwdSmallInput.this.isEnabled())
      {
        if (CPMobilePwdSmallInput.this.masked)
        {
          if (CPMobilePwdSmallInput.this.hideIcon == null) {
            CPMobilePwdSmallInput.this.hideIcon = CPMobilePwdSmallInput.this.getResources().getDrawable(R.drawable.jdpay_password_icon_hide);
          }
          return CPMobilePwdSmallInput.this.hideIcon;
        }
        if (CPMobilePwdSmallInput.this.showIcon == null) {
          CPMobilePwdSmallInput.this.showIcon = CPMobilePwdSmallInput.this.getResources().getDrawable(R.drawable.jdpay_password_icon_show);
        }

        return CPMobilePwdSmallInput.this.showIcon;
      }
      return null;
    }
  };
  private TextWatcher textWatcher = new TextWatcher()
  {
    public void afterTextChanged(Editable paramAnonymousEditable)
    {
    }

    public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
    {
    }

    public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
    {
      // Re-covers the whole text on every change. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, which does
      // not grow over characters inserted at its edges, so the span is re-applied here to keep
      // every character covered.
      Editable localEditable = CPMobilePwdSmallInput.this.getText();
      if (localEditable != null) {
        if (CPMobilePwdSmallInput.this.transparentSpan == null) {
          CPMobilePwdSmallInput.this.transparentSpan = new ForegroundColorSpan(CPMobilePwdSmallInput.this.getContext().getResources().getColor(android.R.color.transparent));
        }
        localEditable.removeSpan(CPMobilePwdSmallInput.this.transparentSpan);
        localEditable.setSpan(CPMobilePwdSmallInput.this.transparentSpan, 0, localEditable.length(), 33);
      }
    }
  };

  public CPMobilePwdSmallInput(Context paramContext)
  {
    super(paramContext);
    initView();
  }

  public CPMobilePwdSmallInput(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);

    initView();
  }

  private float measureMaskWidth(int paramInt, float paramFloat)
  {
    // Returns 1 for a non-positive count, so callers that divide by the result never get zero from
    // this branch.
    if (paramInt <= 0) return 1.0F;

    StringBuilder localStringBuilder = new StringBuilder();
    for (int i = 0; i < paramInt; i++)
      localStringBuilder.append(this.maskChar);

    return measureTextWidth(localStringBuilder.toString(), paramFloat);
  }

  public static float getViewScale(View paramView)
  {
    // Views have no scaleX before API 11, so 0 is returned there. Otherwise the scale comes from
    // ScaleProxy when its enabled flag is set, and from the view's own scaleX when it is not.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
      return 0.0F;
    if (ScaleProxy.enabled) {
      return ScaleProxy.of(paramView).getScale();
    }

    return paramView.getScaleX();
  }

  private float measureTextWidth(String paramString, float paramFloat)
  {
    // A fresh paint whose only setting is the view's text size multiplied by paramFloat.
    Paint localPaint = new Paint();
    localPaint.setTextSize(getTextSize() * paramFloat);

    return localPaint.measureText(paramString);
  }

  private void drawMaskedText(Canvas paramCanvas)
  {
    String str = getText().toString();
    if (TextUtils.isEmpty(str)) {
      return;
    }
    Paint.FontMetrics localFontMetrics = this.textPaint.getFontMetrics();

    // Baseline that centres the glyph box vertically: half the height, minus the descent, plus
    // half the line height. For height 100, top -30, bottom 8 and descent 7 this gives 50 - 7 + 19
    // = 62.
    float f1 = getHeight() / 2 - localFontMetrics.descent + (localFontMetrics.bottom - localFontMetrics.top) / 2.0F;

    // f2, the text width under the current horizontal scale, sets the total span of the slots. f3,
    // the width at scale 1, centres each shown character. f4, a tenth of the height, is the circle
    // radius.
    float f2 = measureTextWidth(getText().toString(), getTextScaleX());
    float f3 = measureTextWidth(getText().toString(), 1.0F);
    float f4 = getHeight() / 10;
    int i = this.leftPadding.intValue();
    int j = str.length();
    for (int k = 0; k < j; k++)
    {
      if (this.masked) {
        // Centre of slot k. For f2 = 120 and three characters the slots are 40 wide, so the
        // circles sit at 20, 60 and 100 past leftPadding.
        float f = (float)(f2 / j * (k + 0.5D)) + i;
        paramCanvas.drawCircle(f, getHeight() / 2, f4, this.textPaint);
      } else {
        // Bold is set again for each shown character because drawTag resets the shared paint to
        // the default typeface.
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        String c2 = String.valueOf(str.charAt(k));
        // Left edge of the shown character: the slot centre minus half the average unscaled
        // character width.
        float l = (float)(f2 / j * (k + 0.5D) - f3 / j / 2.0F) + i;
        paramCanvas.drawText(c2, l, f1, this.textPaint);
      }
    }
  }

  // Draws the view's tag, as a string, at tagOffset on the same centred baseline. It is skipped
  // when the tag is null or prints as empty.
  private void drawTag(Canvas paramCanvas) {
    Object obj = getTag();
    String str = null;
    if (obj != null) {
      str = obj.toString();
    }
    if (TextUtils.isEmpty(str)) {
      return;
    }
    Paint.FontMetrics localFontMetrics = this.textPaint.getFontMetrics();

    float f = getHeight() / 2 - localFontMetrics.descent + (localFontMetrics.bottom - localFontMetrics.top) / 2.0F;

    this.textPaint.setTypeface(Typeface.DEFAULT);
    paramCanvas.drawText(str, this.tagOffset.intValue(), f, this.textPaint);
  }

  private void initView()
  {
    this.rightPadding = Integer.valueOf((int)getContext().getResources().getDimension(R.dimen.jdpay_margin_h_xmiddle));
    this.leftPadding = Integer.valueOf((int)getContext().getResources().getDimension(R.dimen.padding_input_edit_small));
    this.tagOffset = Integer.valueOf((int)getContext().getResources().getDimension(R.dimen.jdpay_padding_middle));

    setPadding(this.leftPadding.intValue(), 0, this.rightPadding.intValue(), 0);

    // The built-in hint is made transparent; drawHint paints it with hintPaint instead.
    setHintTextColor(getContext().getResources().getColor(android.R.color.transparent));
    initIconLoader();
    setInputType(InputType.TYPE_CLASS_NUMBER);
    setLongClickable(false);
    // Rejects input longer than maxLength, which is six digits.
    setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.maxLength) });

    if (this.textPaint == null) {
      this.textPaint = new Paint();
    }
    this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    this.textPaint.setTextSize(getTextSize());
    // Goes through the overridden setTextColor, which colours textPaint and keeps the real text
    // transparent.
    setTextColor(getContext().getResources().getColor(R.color.txt_main));

    if (this.hintPaint == null) {
      this.hintPaint = new Paint();
    }
    this.hintPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    this.hintPaint.setTextSize(getTextSize());
    this.hintPaint.setColor(getContext().getResources().getColor(R.color.hint));
    // Registered last, after the paints exist; from this point every edit re-applies the
    // transparent span.
    addTextChangedListener(this.textWatcher);
  }

  // Paints the hint with hintPaint at leftPadding only while the text is empty. When there is
  // text, it draws an empty string, which shows nothing.
  private void drawHint(Canvas paramCanvas)
  {
    Paint.FontMetrics localFontMetrics = this.textPaint.getFontMetrics();

    float f2 = getHeight()/ 2 - localFontMetrics.descent + (localFontMetrics.bottom - localFontMetrics.top) / 2.0F;
    float f3 = f2;
    String str = null;
    CharSequence localCharSequence;
    if (TextUtils.isEmpty(getText().toString()))
    {
      localCharSequence = getHint();

      if (TextUtils.isEmpty(localCharSequence))
        return;
      str = (String)localCharSequence;
    }
    else {
      str = "";
    }

    paramCanvas.drawText(str, this.leftPadding.intValue(), f3, this.hintPaint);
  }

  private void initIconLoader() {
    setRightIconLoader(this.iconCallback);
  }

  @Override
  public boolean isFull()
  {
    // True only at exactly six characters, matching maxLength.
    return (getText() != null) && (getText().toString().length() == 6);
  }

  @Override
  public boolean isIncomplete()
  {
    // The exact complement of isFull: null text, or any length other than six.
    return (getText() == null) || (getText().toString().length() != 6);
  }

  public String getCvvText() {
    return String.valueOf(super.getText());
  }

  public boolean hasSelection()
  {
    return false;
  }

  protected void onDraw(Canvas paramCanvas)
  {
    // Order matters here. The masked text and the tag share textPaint, and drawTag resets its
    // typeface after drawMaskedText may have set it to bold.
    super.onDraw(paramCanvas);
    drawMaskedText(paramCanvas);
    drawTag(paramCanvas);
    drawHint(paramCanvas);
  }

  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    int i = getWidth();
    // Text scale that makes one mask character cover half of one slot. For width 360, maxLength 6
    // and a 20-pixel mask character: 360 / 6 = 60 by integer division, 60 / 20 = 3, and halving
    // gives 1.5. The mask width is truncated to a whole pixel first.
    float j = (int)measureMaskWidth(1, getViewScale(this));
    setTextScaleX(i / this.maxLength / j / 2.0F);
  }

  public void onRestoreInstanceState(Parcelable paramParcelable)
  {
    // Restores this class's fields before handing the wrapped parent state to super. The cast
    // expects a SavedState produced by onSaveInstanceState.
    SavedState localSavedState = (SavedState)paramParcelable;
    this.masked = localSavedState.masked;
    this.divideLineColor = localSavedState.divideLineColor;
    super.onRestoreInstanceState(localSavedState.getSuperState());
  }

  public Parcelable onSaveInstanceState()
  {
    Parcelable localParcelable = super.onSaveInstanceState();
    SavedState localSavedState = new SavedState(localParcelable);
    localSavedState.masked = this.masked;
    localSavedState.divideLineColor = this.divideLineColor;
    return localSavedState;
  }

  // Returning true for select all, cut, copy and paste reports them as handled without running
  // them, so the context menu cannot select, copy or paste the digits. Every other item goes to
  // super.
  public boolean onTextContextMenuItem(int paramInt)
  {
    switch (paramInt)
    {
    case android.R.id.selectAll:
    case android.R.id.cut:
    case android.R.id.copy:
    case android.R.id.paste:
      return true;
    }return super.onTextContextMenuItem(paramInt);
  }

  public void setDivideLineColor(int paramInt) {
    this.divideLineColor = paramInt;
  }

  public void setPassword(boolean paramBoolean) {
    // masked must be set before the icon is fetched, because getIcon picks the icon from it.
    // invalidate then redraws circles or digits.
    this.masked = paramBoolean;
    setCompoundDrawablesWithIntrinsicBounds(null, null, getRightIconLoader() != null ? getRightIconLoader().getIcon() : null, null);

    invalidate();
  }

  public void setTextColor(int paramInt)
  {
    // Whatever colour is passed, the real text stays transparent; the colour goes to textPaint,
    // which draws the visible glyphs.
    super.setTextColor(getContext().getResources().getColor(android.R.color.transparent));
    // Created here too, because this can be called before initView creates the paint.
    if (this.textPaint == null) {
      this.textPaint = new Paint();
    }
    this.textPaint.setColor(paramInt);
    invalidate();
  }

  public static class SavedState extends View.BaseSavedState
  {
    /**
     * Rebuilds the saved state from a parcel through the private parcel constructor.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator()
    {
      public CPMobilePwdSmallInput.SavedState createFromParcel(Parcel paramAnonymousParcel)
      {
        return new CPMobilePwdSmallInput.SavedState(paramAnonymousParcel);
      }

      public CPMobilePwdSmallInput.SavedState[] newArray(int paramAnonymousInt)
      {
        return new CPMobilePwdSmallInput.SavedState[paramAnonymousInt];
      }
    };
    boolean masked;
    int divideLineColor = 0;

    private SavedState(Parcel paramParcel) {
      super(paramParcel);

      // The read order must match writeToParcel: masked as 1 or 0, then divideLineColor.
      this.masked = (paramParcel.readInt() != 0);
      this.divideLineColor = paramParcel.readInt();
    }

    SavedState(Parcelable paramParcelable) {
      super(paramParcelable);
    }

    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      super.writeToParcel(paramParcel, paramInt);
      paramParcel.writeInt(this.masked ? 1 : 0);
      paramParcel.writeInt(this.divideLineColor);
    }
  }
}
