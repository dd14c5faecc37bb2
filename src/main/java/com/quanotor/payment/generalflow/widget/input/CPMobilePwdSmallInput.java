/*
 * A numeric edit for a code of up to six digits whose real text is never visible. Its text colour,
 * hint colour and a span over the whole text are all transparent, and onDraw paints over it with
 * textPaint: a dot or a bold digit per character, plus the view's tag and the hint. onLayout sets
 * a text scale from the view width, and drawPasswordText uses that scale to space the characters.
 * A right-side icon switches between dots and digits. The hidden flag and divideLineColor survive
 * instance-state save and restore. Select-all, cut, copy and paste menu actions are consumed
 * without running.
 */
package com.quanotor.payment.generalflow.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.widget.edit.CPEdit;

@SuppressLint("DrawAllocation")
public class CPMobilePwdSmallInput extends CPEdit
{
    /**
     * Pixel sizes read from dimension resources in initListeners. paddingLeft is both the left
     * padding and the x origin for dots, digits and hint, and textStartX is where the tag text
     * starts.
     */
    Integer marginRight = null;
    Integer textStartX = null;
    Integer paddingLeft = null;
    
    /**
     * Sample glyph that measureMaskWidth repeats to measure character width for the layout scale.
     */
    private String maskChar = "9";
    /**
     * True draws a dot per character and false draws the characters; the right icon flips it.
     */
    private boolean passwordHidden = true;
    /**
     * Used both for the input length filter and as the slot count in onLayout.
     */
    private int maxLength = 6;
    private Paint textPaint = null;
    private Paint hintPaint = null;
    private int divideLineColor = Color.WHITE;

    private Drawable hideIcon = null;
    private Drawable showIcon = null;

    /**
     * One shared instance, so the watcher can remove exactly this span before reapplying it.
     */
    private ForegroundColorSpan transparentSpan = null;

    public CPMobilePwdSmallInput(Context context)
    {
        super(context);
        initListeners();
    }

    public CPMobilePwdSmallInput(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initListeners();
    }

    /**
     * Non-positive lengths return 1 instead of measuring an empty string; otherwise maskChar is
     * repeated length times and measured at text size times scale.
     */
    private float measureMaskWidth(int length, float scale)
    {
        if (length <= 0)
        {
            return 1;
        }

        StringBuilder maskBuilder = new StringBuilder();

        for (int i = 0; i < length; i++)
        {
            maskBuilder.append(maskChar);
        }

        return measureTextWidth(maskBuilder.toString(), scale);
    }

    /**
     * 返回控件的水平缩放比例，API 11 以下返回 0
     */
    public static float getViewScale(View view)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            return 0;
        }

        // When ScaleHelper is enabled, the helper's scale for this view replaces the view's own
        // scaleX.
        if (ScaleHelper.enabled)
        {
            ScaleHelper helper = ScaleHelper.get(view);

            return helper.getScale();
        }
        return view.getScaleX();
    }

    /**
     * A fresh Paint with only the size set, so the result ignores textPaint's typeface and flags;
     * the size is getTextSize() times textScale.
     */
    private float measureTextWidth(String text, float textScale)
    {
        Paint paint = new Paint();

        paint.setTextSize(getTextSize() * textScale);

        return paint.measureText(text);
    }

    /**
     * Nothing is drawn for empty text. Otherwise the measured text width is split into one equal
     * slot per character, and each slot gets a dot or a digit.
     */
    private void drawPasswordText(Canvas canvas)
    {
        String text = getText().toString();

        if (TextUtils.isEmpty(text))
        {
            return;
        }

        FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline from half the view height minus the descent plus half the full font height
        // (bottom − top), placing the glyphs around the vertical middle.
        float textOriginOffset = (getHeight() / 2 - fontMetrics.descent) + (fontMetrics.bottom - fontMetrics.top) / 2;
        // getTextScaleX(), set in onLayout, is used as a text-size multiplier, so the slots widen
        // with it; oldTextWidth is the unscaled width used to centre each digit.
        float totalTextWidth = measureTextWidth(getText().toString(), getTextScaleX());
        float oldTextWidth = measureTextWidth(getText().toString(), 1);
        // Integer division on the height: a 50 px view gives a radius of 5.
        float radius = getHeight() / 10;
        int textPadding = paddingLeft;
        
        int length = text.length();

        for (int i = 0; i < length; i++)
        {
            if (passwordHidden)
            {
                // Slot centre is totalTextWidth / length * (i + 0.5). With 3 characters over 90
                // px, slots are 30 wide and centres fall at 15, 45 and 75, each shifted right by
                // paddingLeft.
                canvas.drawCircle((float)(totalTextWidth / length * (i + 0.5)) + textPadding, getHeight() / 2, radius, textPaint);
            }
            else
            {
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);

                String singleNumber = String.valueOf(text.charAt(i));
                // Subtracts half of one average unscaled glyph width so the digit sits roughly
                // centred on its slot.
                canvas.drawText(singleNumber, (float)(totalTextWidth / length * (i + 0.5) - oldTextWidth / length / 2) + textPadding,
                        textOriginOffset, textPaint);

            }
        }
    }

    /**
     * Draws the tag's toString() as a label at textStartX on the same baseline, and does nothing
     * when the tag is null or its text empty.
     */
    private void drawTagText(Canvas canvas)
    {
        Object tag = getTag();
        String text = null;

        if (tag != null)
        {
            text = tag.toString();
        }

        if (TextUtils.isEmpty(text))
        {
            return;
        }

        FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textOriginOffset = (getHeight() / 2 - fontMetrics.descent) + (fontMetrics.bottom - fontMetrics.top) / 2;

        // Resets the typeface because drawPasswordText may have left the shared paint bold.
        textPaint.setTypeface(Typeface.DEFAULT);

        canvas.drawText(text, textStartX, textOriginOffset, textPaint);
    }

    /**
     * Order matters: the dimensions must be read before setPadding, and textPaint must exist
     * before setTextColor writes its colour into it.
     */
    private void initListeners()
    {
    	marginRight = (int) getContext().getResources().getDimension(R.dimen.jdpay_margin_h_xmiddle);
		paddingLeft = (int) getContext().getResources().getDimension(R.dimen.padding_input_edit_small);
		textStartX = (int) getContext().getResources().getDimension(R.dimen.jdpay_padding_middle);
		
        setPadding(paddingLeft, 0, marginRight, 0);

        // The built-in hint is hidden because drawHint paints it with hintPaint instead.
        setHintTextColor(getContext().getResources().getColor(android.R.color.transparent));

        notifyScrollProcessor();

        setInputType(InputType.TYPE_CLASS_NUMBER);

        setLongClickable(false);

        setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });

        if (textPaint == null)
        {
            textPaint = new Paint();
        }

        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());

        // Goes through the override below: the widget's own text turns transparent and this colour
        // goes to textPaint.
        setTextColor(getContext().getResources().getColor(R.color.general_txt_main));

        if (hintPaint == null)
        {
            hintPaint = new Paint();
        }

        hintPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setTextSize(getTextSize());
        hintPaint.setColor(getContext().getResources().getColor(R.color.general_hint));

        addTextChangedListener(spanResetWatcher);
    }

    /**
     * After every change the single transparent span is removed and reapplied over the whole text.
     * An exclusive-exclusive span does not grow over characters typed at its ends, so without this
     * new characters would show through.
     */
    private TextWatcher spanResetWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            Editable editable = getText();

            if (editable != null)
            {
                if (transparentSpan == null)
                {
                    transparentSpan = new ForegroundColorSpan(getContext().getResources().getColor(android.R.color.transparent));
                }

                editable.removeSpan(transparentSpan);
                editable.setSpan(transparentSpan, 0, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    /**
     * When text exists, hint stays the empty string, so nothing visible is drawn. When both text
     * and hint are empty it returns early. It reuses textPaint's metrics for the baseline but
     * draws with hintPaint at paddingLeft.
     */
    private void drawHint(Canvas canvas)
    {
        FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textOriginOffset = (getHeight() / 2 - fontMetrics.descent) + (fontMetrics.bottom - fontMetrics.top) / 2;

        String hint = "";

        if (TextUtils.isEmpty(getText().toString()))
        {
        	CharSequence hintText = getHint();
        	
        	if (TextUtils.isEmpty(hintText))
        	{
        		return;
        	}
        	else
        	{
        		hint = hintText.toString();
        	}
        }

        int textPadding = paddingLeft;

        canvas.drawText(hint, textPadding, textOriginOffset, hintPaint);
    }

    /**
     * Click toggles dots and digits through setPassword. getIcon loads and caches the hide or show
     * drawable on first use and returns null while the view is disabled.
     */
    private CPEdit.IconLoader rightIconLoader2 = new CPEdit.IconLoader()
    {
        @Override
        public void onIconClick()
        {
            setPassword(!passwordHidden);
        }

        @Override
        public Drawable getIcon()
        {
            if (isEnabled())
            {
                if (passwordHidden)
                {
                    if (hideIcon == null)
                    {
                        hideIcon = getResources().getDrawable(R.drawable.jdpay_password_icon_hide);
                    }

                    return CPMobilePwdSmallInput.this.hideIcon;
                }
                else
                {
                    if (showIcon == null)
                    {
                        showIcon = getResources().getDrawable(R.drawable.jdpay_password_icon_show);
                    }

                    return CPMobilePwdSmallInput.this.showIcon;
                }
            }
            else
            {
                return null;
            }
        }
    };

    /**
     * Only registers the icon loader with CPEdit.
     */
    private void notifyScrollProcessor()
    {
        setRightIconLoader(this.rightIconLoader2);
    }

    /**
     * True only when the text is exactly 6 characters long, so "12345" gives false. isEmpty below
     * is its exact negation, so a partial entry counts as empty.
     */
    @Override
    public boolean hasText()
    {
        return !(getText() == null || getText().toString().length() != 6);
    }
    
    @Override
    public boolean isEmpty()
    {
        return getText() == null || getText().toString().length() != 6;
    }
    
    /**
     * The raw entered characters as a String.
     */
    public String getCvvText(){
    		return String.valueOf(super.getText());
    }

    /**
     * Always reports no selection, whatever the text's selection state is.
     */
    @Override
    public boolean hasSelection()
    {
        return false;
    }

    /**
     * super draws the transparent text and the compound drawables first; the dots or digits, tag
     * and hint are then painted over them, in that order.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        drawPasswordText(canvas);
        drawTagText(canvas);
        drawHint(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        int viewWidth = getWidth();
        // The measured width of one mask glyph at the view scale, truncated to an int.
        float totalLength = (int)measureMaskWidth(1, getViewScale(this));

        // viewWidth / maxLength is integer division. For a 600 px view this gives 100 per slot,
        // and with a 25 px glyph the scale is 100 / 25 / 2 = 2.0.
        float textHorizontalScale = viewWidth / maxLength / totalLength / 2;

        setTextScaleX(textHorizontalScale);
    }

    /**
     * Fields are read from the Parcel in the same order they are written: the hidden flag as 1 or
     * 0, then the colour.
     */
    public static class SavedState extends BaseSavedState
    {
        boolean passwordHidden;

        int divideLineColor = 0;

        private SavedState(Parcel in)
        {
            super(in);

            passwordHidden = in.readInt() != 0;
            divideLineColor = in.readInt();
        }

        SavedState(Parcelable superState)
        {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);

            dest.writeInt(passwordHidden ? 1 : 0);
            dest.writeInt(divideLineColor);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(Parcel in)
            {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
    }

    /**
     * The state passed in must be the SavedState built by onSaveInstanceState, or the cast fails.
     * It restores this class's fields, then passes the wrapped parent state on.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        SavedState savedState = (SavedState) state;

        passwordHidden = savedState.passwordHidden;
        divideLineColor = savedState.divideLineColor;

        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);

        ss.passwordHidden = this.passwordHidden;
        ss.divideLineColor = this.divideLineColor;

        return ss;
    }

    /**
     * Returns true for select-all, cut, copy and paste without performing them, so these menu
     * actions do nothing on this field; other ids go to the parent.
     */
    @Override
    public boolean onTextContextMenuItem(int id)
    {
        switch (id)
        {
            case android.R.id.selectAll:

            case android.R.id.cut:

            case android.R.id.copy:

            case android.R.id.paste:

                return true;

            default:

                return super.onTextContextMenuItem(id);
        }
    }

    public void setDivideLineColor(int divideColor)
    {
        this.divideLineColor = divideColor;
    }

    /**
     * The right drawable is re-fetched from the loader after the flag changes so the icon matches
     * the state. A null loader clears it, and the left, top and bottom drawables are always set to
     * null here.
     */
    public void setPassword(boolean passwordHidden)
    {
        this.passwordHidden = passwordHidden;

        this.setCompoundDrawablesWithIntrinsicBounds(null, null, getRightIconLoader() != null ? getRightIconLoader().getIcon() : null, null);

        invalidate();
    }

    /**
     * The widget's own text colour is always transparent; the requested colour is kept only in
     * textPaint for the custom drawing, and the paint is created first if it does not exist yet.
     */
    @Override
    public void setTextColor(int color)
    {
        super.setTextColor(getContext().getResources().getColor(android.R.color.transparent));

        if (textPaint == null)
        {
            textPaint = new Paint();
        }

        textPaint.setColor(color);

        invalidate();
    }
}
