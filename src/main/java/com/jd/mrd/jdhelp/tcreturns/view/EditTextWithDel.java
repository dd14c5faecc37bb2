/*
 * Adds a clear button to a text field, drawn as the right compound drawable. The button shows only
 * while the field has focus and holds text, because focus changes and text changes both call
 * setDeleteButtonVisible. Lifting a tap over the drawable empties the field, and the text watcher
 * then hides the button. An optional DeleteButtonListener can consume that tap.
 */
package com.jd.mrd.jdhelp.tcreturns.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jd.mrd.jdhelp.tcreturns.R;

/**
 * 带删除按钮的EditText
 *
 */
@SuppressLint("AppCompatCustomView")
public class EditTextWithDel extends EditText implements TextWatcher, View.OnFocusChangeListener {


    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextWithDel(Context context) {
        super(context);
        init(context);
    }

    private Drawable deleteDrawable;
    private DeleteButtonListener deleteListener;
    /**
     * Mirrors the last focus state from onFocusChange; onTextChanged acts only while it is true.
     */
    public boolean focused;

    private void init(final Context context) {

        // Index 2 is the right drawable. A drawable already set there takes precedence over the
        // default icon.
        deleteDrawable = getCompoundDrawables()[2];
        if (deleteDrawable == null)
            deleteDrawable = getResources().getDrawable(R.drawable.tcreturns_delete_button);
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the drawable's existing bounds.
        deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight());
        setDeleteButtonVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public interface DeleteButtonListener {
        /**
         * 回调
         *
         * @return 消费掉事件返回true
         */
        boolean onDeleteButtonClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 处理删除图片事件
        if (getCompoundDrawables()[2] != null) {
            // The hit strip lies between the right edge of the text area and the right padding,
            // which is the drawable plus its drawable padding. Only ACTION_UP inside that strip
            // counts.
            if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()
                    && event.getAction() == MotionEvent.ACTION_UP) {
                this.setText(""); // 清空内容

                if (deleteListener != null){
                    // When a listener is set, its return value replaces the default touch
                    // handling. Without a listener, the event falls through to super.
                    return deleteListener.onDeleteButtonClick();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus)
            setDeleteButtonVisible(getText().length() > 0);
        else
            setDeleteButtonVisible(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused)
            setDeleteButtonVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置删除小图标显示隐藏
     *
     * @param visible 是否显示
     */
    public void setDeleteButtonVisible(boolean visible) {
        Drawable right = visible ? deleteDrawable : null;
        // The other three drawables are read back and passed in again, so only the right slot
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    public void setDeleteButtonListener(DeleteButtonListener listener){
        this.deleteListener = listener;
    }
}
