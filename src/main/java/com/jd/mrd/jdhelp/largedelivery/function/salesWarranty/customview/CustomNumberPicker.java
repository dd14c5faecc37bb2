/*
 * A NumberPicker whose value can only be scrolled, not typed. Every addView overload runs
 * updateChild, which hides any EditText child and makes it unfocusable. After XML inflation,
 * reflection replaces the picker's private selection-divider drawable and height.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {


    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor disables clicking. The one- and two-argument constructors, the latter
     * used by XML inflation, keep the default.
     */
    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 设置不可点击
        setClickable(false);
    }

    // 下面的方法是禁止输入
    @Override
    public void addView(View child) {
        super.addView(child);
        updateChild(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateChild(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateChild(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        updateChild(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        updateChild(child);
    }

    /**
     * INVISIBLE rather than GONE keeps the text field's space in the layout while hiding it, and
     * removing focusability stops the keyboard from opening.
     */
    private void updateChild(View child) {
        if (child instanceof EditText) {
            (child).setFocusable(false);
            (child).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only for XML-inflated pickers, so one built in code keeps the stock
        // divider.
        super.onFinishInflate();
        setNumberPickerDividerColor(this);
    }

    /**
     * 设置分割线的颜色值
     **/

    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        NumberPicker picker = numberPicker;
        // Fields are read from NumberPicker.class, not the subclass, because private fields belong
        // to the class that declares them. If neither name exists, the loop changes nothing.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            try {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    //设置自己想要的颜色
                    ColorDrawable colorDrawable = new ColorDrawable(0x26000000);
                    // ColorDrawable reads the int as an ARGB color.
                    pf.set(picker, colorDrawable);
                    continue;
                }

                if (pf.getName().equals("mSelectionDividerHeight")) {
                    pf.setAccessible(true);
                    // The height field is an int, so a boxed Integer is assigned here.
                    pf.set(picker, 5);
                    continue;
                }
            } catch (Exception e) {
                // A failure on one field is only printed, and the loop moves on to the remaining
                // fields.
                e.printStackTrace();
            }
        }
    }

}
