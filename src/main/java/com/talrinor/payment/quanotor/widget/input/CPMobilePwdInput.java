/*
 * A six-cell numeric password box. The EditText's own text is made invisible, both by
 * setTextColor, which forces the base colour to transparent and moves the chosen colour to a
 * private Paint, and by a transparent span reapplied on every change. onDraw then paints cell
 * dividers, each character centred in its cell (or a dot in password mode) and a border. onLayout
 * sets the text scale so one mask character spans one cell, and onMeasure makes the height one
 * sixth of the width when it is not exact. Selection and clipboard actions are suppressed.
 * passwordMode and the divider colour survive state save and restore.
 */
package com.talrinor.payment.quanotor.widget.input;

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

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;

@SuppressLint("DrawAllocation")
public class CPMobilePwdInput extends CPEdit {
    
    /**
     * 密码的位数
     */
    private static int passwordLength = 6;
    /**
     * 设置的占位符
     */
    private String maskChar = "9";
    
    /**
     * When true, cells show dots instead of digits.
     */
    private boolean passwordMode = false;
    
    /**
     * 画笔
     */
    private Paint paint = null;
    
    /**
     * 分割线颜色
     */
    private int divideLineColor = getContext().getResources().getColor(R.color.line_normal);
    
    /**
     * 输入完成监听器
     */
    private OnCompleteListener textInputListener = null;
    
    /**
     * 透明色
     */
    private ForegroundColorSpan transparentSpan = null;
    
    /**
     * 每格密码子的宽
     */
    private int unitWidth = 0;
    
    private TextWatcher textWatcher = new TextWatcher() {
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable text = getText();
            if (text != null) {
                if (transparentSpan == null) {
                    transparentSpan = new ForegroundColorSpan(getContext().getResources().getColor(android.R.color.transparent));
                }
                text.removeSpan(transparentSpan);
                text.setSpan(transparentSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // Fires after any edit that leaves exactly six characters, so deleting and retyping
            // the last digit fires it again.
            if (s.length() == 6 && textInputListener != null) {
                textInputListener.onComplete();
            }
        }
    };
    
    /**
     * 输入完成监听器
     */
    public interface OnCompleteListener {
        void onComplete();
        
    }
    
    public CPMobilePwdInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public CPMobilePwdInput(Context context) {
        super(context);
        initView();
    }
    
    /**
     * 度量mask字符的宽度
     * 
     * @param number 多少个字符
     * @param scale 缩放倍数
     * @return
     */
    private float measureMaskWidth(int number, float scale) {
        // Returning 1 rather than 0 keeps the division in onLayout away from a zero divisor.
        if (number <= 0) {
            return 1f;
        }
        
        StringBuilder sb = new StringBuilder();
        
        for (int i = 0; i < number; i++) {
            sb.append(maskChar);
        }
        
        // For number 1 and scale 1, this measures the width of "9" at the view's text size.
        return measureString(sb.toString(), scale);
    }
    
    @SuppressLint("NewApi")
    public static float getCompatScale(View view) {
        // Uses ScaleHelper when needsProxy is set, otherwise View.getScaleX.
        if (ScaleHelper.needsProxy) {
            return ScaleHelper.wrap(view).getScaleX();
        } else {
            return view.getScaleX();
        }
    }
    
    /**
     * 测量字符串宽度
     * 
     * @param src
     * @param scale
     * @return
     */
    private float measureString(String src, float scale) {
        // A fresh Paint has the default typeface, not the view's, and its text size is multiplied
        // by scale. Widths are therefore approximate.
        Paint paint = new Paint();
        paint.setTextSize(getTextSize() * scale);
        return paint.measureText(src);
    }
    
    /**
     * 逐个分割
     * 
     * @param canvas
     */
    private void drawDividers(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(divideLineColor);
        
        float width = getUnitWidth();
        // Draws passwordLength - 1 bars, each 2 px wide and full height. For a 600 px width the
        // unit is 100, and bars start at x = 100, 200, 300, 400 and 500.
        for (int i = 0; i < passwordLength - 1; i++) {
            int startX = (int) (width * (i + 1));
            int startY = 0;
            int stopX = startX + 2;
            int stopY = getHeight();
            canvas.drawRect(new Rect(startX, startY, stopX, stopY), paint);
        }
    }
    
    private void drawTopLine(Paint paint, Canvas canvas) {
        int startX = 0;
        int startY = 0;
        int stopX = getWidth();
        int stopY = 1;
        canvas.drawRect(new Rect(startX, startY, stopX, stopY), paint);
    }
    
    /**
     * 画边框
     * 
     * @param canvas
     */
    private void drawBorders(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(divideLineColor);
        
        // Each edge is a 1 px rectangle in the divider colour, drawn after the content so it
        // frames it.
        drawTopLine(paint, canvas);
        drawLeftLine(paint, canvas);
        drawBottomLine(paint, canvas);
        drawRightLine(paint, canvas);
    }
    
    private void drawLeftLine(Paint paint, Canvas canvas) {
        int startX = 0;
        int startY = 0;
        int stopX = 1;
        int stopY = getHeight();
        canvas.drawRect(new Rect(startX, startY, stopX, stopY), paint);
    }
    
    @SuppressLint("NewApi")
    private void initView() {
        // Installs a callback that returns no icon and ignores clicks, so no right icon is shown.
        setRightIconLoader(new RightIconCallback() {
            
            @Override
            public Drawable getIcon() {
                return null;
            }

			@Override
			public void onIconClick() {
			}
        });
        
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(passwordLength )});
        
        if (paint == null) {
            paint = new Paint();
        }
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        
        // 设置密码显示的颜色
        setTextColor(getContext().getResources().getColor(R.color.txt_main));
        
        // 设置背景
        setBackgroundResource(R.drawable.jdpay_pwd_input_bg);
        
        addTextChangedListener(textWatcher);
        
        // Together with hasSelection and onTextContextMenuItem, this blocks selecting and copying
        // the entered digits.
        setLongClickable(false);
    }
    
    /**
     * 画文字
     * 
     * @param canvas
     */
    private void drawPasswordContent(Canvas canvas) {
        String password = getText().toString();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the glyph box vertically: half the height, minus the descent, plus half the
        // font's full height.
        float baseline = getHeight() / 2 - fm.descent + (fm.bottom - fm.top) / 2;
        
        // Since onLayout scales the text so one mask character fills a cell, maskWidth / size
        // approximates the cell width. Cell i is centred at cellWidth * (i + 0.5). Digits are
        // shifted left by half an unscaled character width.
        float maskWidth = measureString(getText().toString(), getTextScaleX());
        float realWidth = measureString(getText().toString(), 1);
        
        // For a 100 px tall view the dot radius is 10, and dots sit on y = 50.
        float radius = getHeight() / 10;
        
        int size = password.length();
        for (int i = 0; i < size; i++) {
            // 如果设置密码是圆点，那么开始确定圆点的位置
            if (passwordMode) {
                canvas.drawCircle((float) (maskWidth / size * (i + 0.5)), getHeight() / 2, radius, paint);
                
            } else {
                // 确定数字字符的位置
                canvas.drawText(String.valueOf(password.charAt(i)), (float) (maskWidth / size * (i + 0.5) - realWidth / size / 2), baseline, paint);
            }
            
        }
    }
    
    private void drawBottomLine(Paint paint, Canvas canvas) {
        int startX = 0;
        int startY = getHeight() - 1;
        int stopX = getWidth();
        int stopY = getHeight();
        canvas.drawRect(new Rect(startX, startY, stopX, stopY), paint);
    }
    
    private void drawRightLine(Paint paint, Canvas canvas) {
        int startX = getWidth() - 1;
        int startY = 0;
        int stopX = getWidth();
        int stopY = getHeight();
        canvas.drawRect(new Rect(startX, startY, stopX, stopY), paint);
    }
    
    private int getUnitWidth() {
        // Integer division is used. A 605 px width gives 100 px cells and leaves 5 px unused at
        // the right.
        if (unitWidth != getWidth() / passwordLength) {
            // Cached and recomputed whenever the view width changes.
            unitWidth = getWidth() / passwordLength;
        }
        return unitWidth;
    }
    
    @Override
    public boolean isFull() {
        return getText() != null && getText().toString().length() == 6;
    }
    
    @Override
    public boolean isNotFull() {
        return getText() == null || getText().toString().length() != 6;
    }
    
    /**
     * 获取输入的手机密码
     * 
     * @return
     */
    public String getMobilePwd() {
        // Reads the real EditText content, which is present even though it is drawn transparent.
        return String.valueOf(super.getText());
    }
    
    public OnCompleteListener getTextInputListener() {
        return textInputListener;
    }
    
    @Override
    public boolean hasSelection() {
        return false;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // The base class draws the background and the transparent text first. The custom layers
        // follow, with the borders last.
        super.onDraw(canvas);
        drawDividers(canvas);
        drawPasswordContent(canvas);
        drawBorders(canvas);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        // 单个占位符的宽度
        float caretWidth = (int) measureMaskWidth(1, getCompatScale(this));
        
        // 配置的px转换为scale倍数
        float scale = getWidth() / passwordLength / caretWidth;
        
        setTextScaleX(scale);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        final int mode = MeasureSpec.getMode(heightMeasureSpec);
        
        // With an exact height mode the base measurement is used. Otherwise the width spec size is
        // used as the width and one sixth of it as the height, so 600 gives 100.
        if (MeasureSpec.EXACTLY == mode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            height = size / passwordLength;
            setMeasuredDimension(size, height);
        }
    }
    
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be the SavedState produced by onSaveInstanceState, or this cast throws.
        // The parent's state is restored from the wrapped super state.
        SavedState savedState = (SavedState) state;
        passwordMode = savedState.passwordMode;
        divideLineColor = savedState.dividerColor;
        super.onRestoreInstanceState(savedState.getSuperState());
    }
    
    public static class SavedState extends BaseSavedState {
        boolean passwordMode = false;
        int dividerColor = 0;
        
        @SuppressWarnings({"rawtypes", "unchecked"})
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            public SavedState createSavedState(Parcel in) {
                return new SavedState(in);
            }
            
            public SavedState[] newSavedStateArray(int size) {
                return new SavedState[size];
            }
            
            @Override
            public Object createFromParcel(Parcel in) {
                return createSavedState(in);
            }
            
            @Override
            public Object[] newArray(int size) {
                return newSavedStateArray(size);
            }
        };
        
        private SavedState(Parcel in) {
            super(in);
            passwordMode = in.readInt() != 0;
            dividerColor = in.readInt();
        }
        
        SavedState(Parcelable superState) {
            super(superState);
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The write order, passwordMode as 0 or 1 and then the colour, must match the read
            // order in SavedState(Parcel).
            out.writeInt(passwordMode ? 1 : 0);
            out.writeInt(dividerColor);
        }
    }
    
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        
        SavedState savedState = new SavedState(superState);
        savedState.passwordMode = this.passwordMode;
        savedState.dividerColor = this.divideLineColor;
        
        return savedState;
    }
    
    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.selectAll:
            case android.R.id.cut:
            case android.R.id.copy:
            case android.R.id.paste:
                // Consumes select-all, cut, copy and paste without doing them, so the context menu
                // cannot move the digits in or out.
                return true;
            default:
                return super.onTextContextMenuItem(id);
                
        }
    }
    
    public void setDivideLineColor(int color) {
        // Does not invalidate, so the new colour appears on the next redraw.
        this.divideLineColor = color;
    }
    
    public void setPassword(boolean passwordMode) {
        this.passwordMode = passwordMode;
        invalidate();
    }
    
    /**
     * 设置文本颜色
     */
    @Override
    public void setTextColor(int color) {
        // The base text colour is always forced to transparent. The requested colour goes only to
        // paint, which is created here if still null.
        super.setTextColor(getContext().getResources().getColor(android.R.color.transparent));
        
        if (paint == null) {
            paint = new Paint();
        }
        paint.setColor(color);

        invalidate();
    }
    
    public void setTextInputListener(OnCompleteListener textInputListener) {
        this.textInputListener = textInputListener;
    }
    
}
