/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text. Tapping the icon and releasing empties the field, and an optional listener can
 * then decide the touch result. The view registers itself as both its own focus listener and its
 * own text watcher in init. Visibility works by swapping the right drawable between the cached
 * icon and null, so onTouchEvent's null check on slot 2 is what enables the clear action.
 */
package com.jd.mrd.jdhelp.daychange.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jd.mrd.jdhelp.daychange.R;

@SuppressLint("AppCompatCustomView")
public class EditTextWithDel extends EditText implements TextWatcher, View.OnFocusChangeListener{
    /**
     * Cached once in init: the right drawable set in XML if any, otherwise the default delete
     * icon.
     */
    private Drawable deleteDrawable;
    public  boolean focused;
    private DeleteButtonListener deleteListener;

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

    private void init(Context context){
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right slot.
        deleteDrawable = getCompoundDrawables()[2];
        if(deleteDrawable == null){
            deleteDrawable = getResources().getDrawable(R.drawable.daychange_delete_icon);
        }
        // setCompoundDrawables uses the drawable's own bounds, so without this the icon would have
        // zero size.
        deleteDrawable.setBounds(0,0,deleteDrawable.getIntrinsicWidth(),deleteDrawable.getIntrinsicHeight());
        // Starts hidden, even when XML supplied a right drawable.
        setDeleteButtonVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(getCompoundDrawables()[2] != null){
            // The hit band lies between the drawable's left edge and the inner padding. Example:
            // width 300, total right padding 60, right padding 10 gives a band of x in (240, 290).
            boolean touch = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                    event.getX() < (getWidth() - getPaddingRight());
            if(touch && event.getAction() == MotionEvent.ACTION_UP){
                setText("");
                if(deleteListener != null ) {
                    // When a listener is set, its return value replaces the super.onTouchEvent
                    // result, and super is not called. The text is already cleared by then.
                    return deleteListener.onDeleteClick();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored so that onTextChanged only toggles the icon while focused.
        focused = hasFocus;
        if(hasFocus){
            boolean isNotEmpty = getText().length() > 0;
            setDeleteButtonVisible(isNotEmpty);
        }else{
            setDeleteButtonVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText("") from a tap arrives here with length 0, which hides the icon again.
        if(focused){
            setDeleteButtonVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void setDeleteButtonVisible(boolean visible){
        Drawable right = visible?deleteDrawable:null;
        // The left, top and bottom drawables are passed back unchanged; only the right slot
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1],right,getCompoundDrawables()[3]);
    }

    /**
     * 定义删除按钮点击事件接口
     */
    public interface DeleteButtonListener{
        public boolean onDeleteClick();
    }

    /**
     * 注入删除按钮点击事件
     */
    public void setDeleteButtonListener(DeleteButtonListener deleteListener){
        this.deleteListener = deleteListener;
    }
}
