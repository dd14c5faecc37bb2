/*
 * Draws a six-cell PIN field over a CPEdit and keeps the edit's own text invisible. setTextColor
 * forces the real text colour to transparent and stores the requested colour in paint, and the
 * watcher recolours each change with a transparent span. onDraw then paints divider bars, each
 * digit (or a dot in password mode) centred in its cell, and a one-pixel border. onMeasure and
 * onLayout size the cells, and drawContent relies on the text scale set in onLayout. Reaching six
 * characters calls the InputCompleteListener.
 */
package com.quanotor.payment.generalflow.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.widget.edit.CPEdit;

/**
 * 投机取巧的方式实现密码框
 */
@SuppressLint("DrawAllocation")
public class CPMobilePwdInput extends CPEdit {

    /**
     * maxLength sets the length filter, the divider count, the cell width and the measured height,
     * while the watcher, hasText and isEmpty use a literal 6.
     */
    private static int maxLength = 6;

    private String maskChar = "9";

    private boolean passwordMode = false;

    private Paint paint = null;

    /**
     * dividerColor colours both the dividers and the borders and is kept across a state save and
     * restore.
     */
    private int dividerColor = getContext().getResources().getColor(R.color.general_line_normal);

    private InputCompleteListener textInputListener = null;

    /**
     * Creating the span once and reusing it lets removeSpan find the previous instance before it
     * is applied again.
     */
    private ForegroundColorSpan hideSpan = null;

    private int unitWidth = 0;

    public interface InputCompleteListener {
        void onComplete();
    }

    public CPMobilePwdInput(Context context) {
        super(context);
        initListeners();
    }

    public CPMobilePwdInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    /**
     * Returns the width of text_length mask characters, and a count of zero or less yields 1
     * rather than 0.
     */
    private float measureMaskWidth(int text_length, float scaleX) {
        if (text_length <= 0)
            return 1f;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text_length; i++) {
            sb.append(maskChar);
        }
        return measureText(sb.toString(), scaleX);
    }

    @SuppressLint("NewApi")
    public static float getViewScale(View view) {
        if (ScaleHelper.enabled)
            return ScaleHelper.getInstance(view).getScale();
        else
            return view.getScaleX();
    }

    private float measureText(String text, float scaleX) {
        // Scaling is done by multiplying the text size, so the width grows in proportion. A new
        // Paint is built on each call.
        Paint tPaint = new Paint();
        tPaint.setTextSize(getTextSize() * scaleX);
        return tPaint.measureText(text);
    }

    private void drawDividers(Canvas canvas) {
        Paint dPaint = new Paint();
        dPaint.setColor(this.dividerColor);
        float unitWidth = getUnitWidth();
        // There are maxLength - 1 bars, each 2 px wide, one per cell boundary: at 600 px wide they
        // start at x = 100, 200, 300, 400 and 500.
        for (int i = 0; i < (maxLength - 1); ++i) {
            int left = (int) (unitWidth * (i + 1));
            int right = left + 2;
            int top = 0;
            int bottom = getHeight();
            Rect dividerRect = new Rect(left, top, right, bottom);
            canvas.drawRect(dividerRect, dPaint);
        }
    }

    private void drawTopLine(Paint paint, Canvas canvas) {
        int left = 0;
        int top = 0;
        int right = getWidth();
        int bottom = 1;
        Rect tdr = new Rect(left, top, right, bottom);
        canvas.drawRect(tdr, paint);
    }

    private void drawBorders(Canvas canvas) {
        Paint borderPaint = new Paint();
        borderPaint.setColor(dividerColor);
        drawTopLine(borderPaint, canvas);
        drawLeftLine(borderPaint, canvas);
        drawBottomLine(borderPaint, canvas);
        drawRightLine(borderPaint, canvas);
    }

    private void drawLeftLine(Paint paint, Canvas canvas) {
        int left = 0;
        int top = 0;
        int right = 1;
        int bottom = getHeight();
        Rect tdr = new Rect(left, top, right, bottom);
        canvas.drawRect(tdr, paint);
    }

    @SuppressLint("NewApi")
    private void initListeners() {
        // The loader returns no icon and ignores clicks.
        this.setRightIconLoader(new IconLoader() {
            @Override
            public Drawable getIcon() {
                return null;
            }

            @Override
            public void onIconClick() {
            }
        });
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        setInputType(InputType.TYPE_CLASS_NUMBER);
        if (paint == null)
            paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        // This goes through the override below, so the real text becomes transparent and paint
        // takes the main text colour.
        this.setTextColor(getContext().getResources().getColor(R.color.general_txt_main));
        this.setBackgroundResource(R.drawable.jdpay_pwd_input_bg);
        // textWatcher2 is already set here because field initializers run before the constructor
        // body calls initListeners.
        this.addTextChangedListener(textWatcher2);
        // 长按不弹出  
        setLongClickable(false);
    }

    private TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // This fires on any change that leaves exactly six characters, not only when six is
            // first reached.
            if (s.length() == 6) {
                if (textInputListener != null) {
                    textInputListener.onComplete();
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Editable editable = getText();
            if (editable != null) {
                if (hideSpan == null) {
                    hideSpan = new ForegroundColorSpan(getContext().getResources().getColor(
                            android.R.color.transparent));
                }
                // remove the former span
                editable.removeSpan(hideSpan);
                // An exclusive-exclusive span does not grow with text inserted at its ends, so it
                // is removed and spread again over the whole text on each change.
                editable.setSpan(hideSpan, 0, editable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    };

    private void drawContent(Canvas canvas) {

        String txt = getText().toString();
        if (TextUtils.isEmpty(txt))
            return;

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Half the height, minus the descent, plus half the full font height puts the baseline so
        // glyphs sit roughly centred vertically.
        float baseline = getHeight() / 2 - fm.descent + (fm.bottom - fm.top) / 2;

        // Character i is centred at container_width / length * (i + 0.5), using the text scale
        // from onLayout, then moved left by half an unscaled glyph: 3 digits over 300 px put the
        // second one's centre at 150.
        float container_width = measureText(getText().toString(), getTextScaleX());
        float content_width = measureText(getText().toString(), 1f);

        int length = txt.length();

        // The dot radius is a tenth of the height in integer division, so a height of 100 px gives
        // a radius of 10.
        float circle_r_size = getHeight() / 10;

        for (int i = 0; i < length; i++) {
            if (passwordMode) {
                canvas.drawCircle((float) (container_width / length * (i + 0.5)), getHeight() / 2, circle_r_size, paint);
            } else {
                String draw_txt = String.valueOf(txt.charAt(i));
                canvas.drawText(draw_txt, (float) ((container_width / length * (i + 0.5)) - (content_width / length) / 2), baseline, paint);
            }
        }
    }

    private void drawBottomLine(Paint paint, Canvas canvas) {
        int top = getHeight() - 1;
        int bottom = getHeight();
        Rect tdr = new Rect(0, top, getWidth(), bottom);
        canvas.drawRect(tdr, paint);
    }

    private void drawRightLine(Paint paint, Canvas canvas) {
        int right = getWidth() - 1;
        Rect tdr = new Rect(right, 0, getWidth(), getHeight());
        canvas.drawRect(tdr, paint);
    }

    private int getUnitWidth() {
        // Cached and recomputed whenever the view width changes.
        if (unitWidth != getWidth() / maxLength) {
            unitWidth = getWidth() / maxLength;
        }
        return unitWidth;
    }

    @Override
    public boolean hasText() {
        // Input counts as complete only at exactly six characters, and isEmpty below returns the
        // opposite, so 1 to 5 digits count as empty.
        return getText() != null && getText().toString().length() == 6;
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order matters: super draws the invisible text first, then the dividers, the digits
        // or dots, and finally the border on top.
        super.onDraw(canvas);
        drawDividers(canvas);// 分隔线
        drawContent(canvas);// 圆点或文字
        drawBorders(canvas);// 四边线
    }

    @Override
    public boolean isEmpty() {
        if (getText() != null) {
            if (getText().toString().length() == 6) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public String getMobilePwd() {
        return String.valueOf(super.getText());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int tSingleWidth = 1;
        // The cell width is divided by the width of one mask digit, truncated to int: 600 px wide
        // gives 100 px cells, and a 25 px digit gives a text scale of 4.
        tSingleWidth = (int) measureMaskWidth(tSingleWidth, getViewScale(this));

        float tScale = getWidth() / maxLength / (float) tSingleWidth;
        setTextScaleX(tScale);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent is kept. Otherwise the height is width / 6, which makes
        // square cells, for example 600 by 100.
        if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int tWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(tWidth, tWidth / maxLength);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // This expects the state built by onSaveInstanceState and sets the two custom values
        // before restoring the superclass state.
        SavedState ss = (SavedState) state;
        this.passwordMode = ss.passwordMode;
        this.dividerColor = ss.dividerColor;

        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.passwordMode = this.passwordMode;
        ss.dividerColor = this.dividerColor;

        return ss;
    }

    public InputCompleteListener getTextInputListener() {
        return textInputListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Copy, paste, cut and select-all are reported as handled without doing anything, so none
        // of them reach the framework.
        switch (id) {
            case android.R.id.copy:
                return true;
            case android.R.id.paste:
                return true;
            case android.R.id.cut:
                return true;
            case android.R.id.selectAll:
                return true;
            default:
                return super.onTextContextMenuItem(id);
        }
    }

    public void setDivideLineColor(int color) {
        this.dividerColor = color;
    }

    public void setPassword(boolean password_mode) {
        this.passwordMode = password_mode;
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        // The framework's own text stays transparent, and the requested colour goes only to the
        // paint used by drawContent.
        super.setTextColor(getContext().getResources().getColor(android.R.color.transparent));
        if (paint == null) {
            paint = new Paint();
        }
        paint.setColor(color);
        invalidate();
    }

    public void setTextInputListener(InputCompleteListener l) {
        this.textInputListener = l;
    }

    static public class SavedState extends BaseSavedState {
        boolean passwordMode;

        int dividerColor = 0;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Values are read in the order writeToParcel writes them: the password flag as an int,
            // where non-zero means true, then the divider colour.
            this.passwordMode = (in.readInt() != 0);
            this.dividerColor = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.passwordMode ? 1 : 0);
            out.writeInt(dividerColor);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
