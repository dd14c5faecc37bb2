/*
 * EditText with a clear icon in its right compound drawable slot. The icon shows only while the
 * field has focus and holds text, and a touch inside the icon's area empties the field. Focus and
 * text changes drive visibility through setDeleteButtonVisible, and the shared focused flag limits
 * text-driven updates to when the field has focus. An optional DeleteButtonListener decides
 * whether that touch is consumed.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;

@SuppressLint("AppCompatCustomView")
public class PreWarehouseEditDelText extends EditText implements TextWatcher , View.OnFocusChangeListener {

    /*
     * 设置删除图片
     * */
    private Drawable deleteDrawable;

    //是否有焦点
    public boolean focused;

    /**
     * Optional; without it, a clear-icon touch empties the text and is then handled as a normal
     * touch.
     */
    private DeleteButtonListener deleteListener;

    /**
     * Both constructors run the same setup, so the icon and listeners exist however the view is
     * inflated.
     */
    public PreWarehouseEditDelText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public PreWarehouseEditDelText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initView(Context context) {
        // Index 2 is the right drawable; one set in the layout becomes the clear icon, otherwise a
        // default resource is loaded.
        deleteDrawable = getCompoundDrawables()[2];

        if (deleteDrawable == null) {
            deleteDrawable = getResources().getDrawable(R.drawable.jddelivery_list_tip_close_icon);
        }

        // setCompoundDrawables uses the drawable's own bounds, so without these the icon would
        // have zero size.
        deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(),
                deleteDrawable.getIntrinsicHeight());

        //默认设置隐藏图标
        setDeleteButtonVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能设置它的点击事件，所以只能用这种方法
     * 当触摸的位置在clean的图标的区域
     * 我们将此视为进行清除操作
     * getWidth():得到控件的宽度
     * event.getX():触摸时的坐标(改控间可用坐标)
     * getTotalPaddingRight():clean的图标左边缘至控件右边缘的距离
     * getPaddingRight():clean的图标右边缘至控件右边缘的距离
     * 于是:
     * getWidth() - getTotalPaddingRight()表示从最左边到clean左边缘的距离
     * getWidth() - getPaddingRight()表示从最左边到clean右边缘的距离
     * 这两者之间就是clean的图标所在的区域
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is present only while the icon is visible, so a hidden icon never
        // clears the text.
        if (getCompoundDrawables()[2] != null) {
            // The hit zone is x between the width minus the total right padding and the width
            // minus the plain right padding. E.g. with width 300, total right padding 60 and
            // padding 10, touches at x from 241 to 289 clear the field; the strict comparisons
            // exclude 240 and 290.
            if (event.getX() > getWidth() - getTotalPaddingRight() && (event.getX() < (getWidth() - getPaddingRight()))) {
                // Emptying the text also fires onTextChanged, which hides the icon while focused.
                this.setText("");
                if (deleteListener != null) {
                    // The listener's return value becomes this touch's result, and
                    // super.onTouchEvent is skipped.
                    return deleteListener.onDeleteClick();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored for onTextChanged, which updates the icon only while the field has focus.
        this.focused = hasFocus;
        if (hasFocus) {
            if (getText().length() > 0) {
                setDeleteButtonVisible(true);
            }else{
                setDeleteButtonVisible(false);
            }
        } else {
            // Losing focus always hides the icon, even when text is present.
            setDeleteButtonVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.focused) {
            setDeleteButtonVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置清除图标的显示与隐藏
     */
    public void setDeleteButtonVisible(boolean visible) {
        Drawable right = visible ? deleteDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setDeleteButtonListener(DeleteButtonListener listener){
        this.deleteListener = listener;
    }

    public interface DeleteButtonListener{
        boolean onDeleteClick();
    }
}
