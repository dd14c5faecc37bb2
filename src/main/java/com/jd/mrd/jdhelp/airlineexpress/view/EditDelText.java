package com.jd.mrd.jdhelp.airlineexpress.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jd.mrd.jdhelp.airlineexpress.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示删除图标，点图标清空内容
 */
public class EditDelText extends EditText {

    private Drawable deleteDrawable;

    public EditDelText(Context context) {
        super(context);
        init();
    }

    public EditDelText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditDelText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        deleteDrawable = getResources().getDrawable(R.drawable.airlineexpress_edit_delete_icon);
        int size = (int) (getTextSize() * 1.2f);
        deleteDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        // 焦点变化时由 onFocusChanged 刷新图标，不占用外部的 OnFocusChangeListener
        updateDeleteIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        boolean show = isFocused() && isEnabled() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int left = getWidth() - getPaddingRight() - deleteDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
