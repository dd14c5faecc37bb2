/*
 * An EditText that shows a delete icon at its right end while it has focus and holds text, and
 * clears the text when that icon is tapped. Each constructor calls init, which takes the icon and
 * registers the view as its own focus and text listener. onFocusChange and onTextChanged then show
 * or hide the icon through setDeleteButtonVisible. onTouchEvent detects an up event inside the
 * icon's horizontal band, clears the text and notifies an optional DeleteButtonListener.
 */
package com.jd.mrd.jdhelp.deliverylabour.function.captain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jd.mrd.jdhelp.deliverylabour.R;

/**
 * 带删除图标的输入框
 */
@SuppressLint("AppCompatCustomView")
public class EditTextWithDel extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Optional callback; when set, its return value becomes onTouchEvent's result for a tap on the
     * icon.
     */
    private DeleteButtonListener listener;
    private Drawable iconDelete;
    /**
     * Holds the last focus state from onFocusChange, so onTextChanged only toggles the icon while
     * the field is focused.
     */
    public boolean isFocused;

    public EditTextWithDel(Context context) {
        super(context);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; one declared in the layout
        // is reused, otherwise the module's delete drawable is loaded.
        iconDelete = getCompoundDrawables()[2];
        if (iconDelete == null) {
            iconDelete = getResources().getDrawable(R.drawable.delivery_delete);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here; the
        // top starts 5 px down while the bottom is the intrinsic height, making the box 5 px
        // shorter than the image.
        iconDelete.setBounds(0,
                5,
                iconDelete.getIntrinsicWidth(),
                iconDelete.getIntrinsicHeight()
        );
        // Starts hidden; the icon stays referenced by iconDelete, so removing it from the view
        // does not lose it.
        setDeleteButtonVisible(false);

        this.setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }


    /**
     * 触摸事件处理，触摸点在删除图标上时清空文本
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isError = false;
        // While the icon is hidden the check is skipped and touches at the right edge behave
        // normally. The band runs from width minus totalPaddingRight to width minus paddingRight:
        // with width 300, totalPaddingRight 60 and paddingRight 10, x strictly between 240 and 290
        // counts as a hit.
        if (getCompoundDrawables()[2] != null) {//如果图标存在
            // 删除图标存在的位置的水平方向范围
            isError = event.getX() > (getWidth()
                    - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            // Only the up event clears the text. setText("") triggers onTextChanged, which hides
            // the icon while focused. With a listener set, its result is returned and
            // super.onTouchEvent is skipped for that event.
            if (isError && event.getAction() == MotionEvent.ACTION_UP) {//触摸点在删除图标的范围内
                setText("");//清空文本
                if (listener != null) {
                    return listener.onDeleteButtonClick();
                }
            }
        }
        return super.onTouchEvent(event);
    }


    //----------------- 焦点改变后的行为 -----------------

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.isFocused = hasFocus;
        if (hasFocus) {
            // On gaining focus the icon depends on existing text; losing focus always hides it.
            setDeleteButtonVisible(getText().length() > 0);
        } else {
            setDeleteButtonVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isFocused) {//如果是在聚焦状态下文本变化，要判断有无内容来决定删除按钮的出现与否
            setDeleteButtonVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 控制删除图标的出现或消失
     */
    public void setDeleteButtonVisible(boolean visible) {
        // All four slots are rewritten with the current left, top and bottom drawables, so only
        // the right slot changes.
        final Drawable rightDrawable = visible ? iconDelete : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }

    //----------------- 提供监听器回调 -----------------

    /**
     * 设置监听器：实现功能的回调
     */
    public void setDeleteButtonListener(DeleteButtonListener listener) {
        this.listener = listener;
    }

    /**
     * 用来监听删除图标被点击时的行为接口
     */
    public interface DeleteButtonListener {
        /**
         * The returned value is what onTouchEvent reports for the up event on the icon.
         */
        boolean onDeleteButtonClick();
    }
}
