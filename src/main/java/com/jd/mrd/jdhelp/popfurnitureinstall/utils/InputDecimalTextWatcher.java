/*
 * Filters an EditText's content in afterTextChanged by rebuilding it through format. When the
 * rebuilt text differs, the watcher writes it back with the correcting flag raised, so the nested
 * change event returns early. It then moves the cursor to the end and runs the two hooks once with
 * the corrected text. Integer mode and a decimal limit of 0 both drop every dot.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框只能输入数字：整数模式只收数字，小数模式最多一个小数点。
 * 整数部分最多 integerDigits 位，小数部分最多 decimalDigits 位，多出的输入被去掉。
 * 输入合法后依次回调 onInputChanged 和 onAfterTextChanged，子类按需覆盖。
 */
public class InputDecimalTextWatcher implements TextWatcher {

    public enum Type {
        integer, decimal
    }

    private final EditText editText;
    private final Type type;
    private final int integerDigits;
    private final int decimalDigits;
    /**
     * 自己 setText 改正输入时为 true，避免再次进入校验
     */
    private boolean correcting = false;

    /**
     * 小数模式
     */
    public InputDecimalTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.type = Type.decimal;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    /**
     * 指定模式；整数模式没有小数位
     */
    public InputDecimalTextWatcher(EditText editText, Type type, int integerDigits) {
        this.editText = editText;
        this.type = type;
        this.integerDigits = integerDigits;
        this.decimalDigits = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires afterTextChanged again on this same watcher; returning here stops
        // that nested call from formatting and firing the hooks a second time.
        if (correcting) {
            return;
        }
        String text = s.toString();
        String valid = format(text);
        if (!valid.equals(text)) {
            correcting = true;
            editText.setText(valid);
            // Puts the cursor after the last character of the corrected text instead of wherever
            // setText left it.
            editText.setSelection(valid.length());
            correcting = false;
            // Refreshes s to the EditText's current content so the hooks see the corrected text,
            // not the rejected one.
            s = editText.getText();
        }
        onInputChanged(s);
        onAfterTextChanged(s);
    }

    /**
     * 按模式去掉非法字符，截断多余的整数位和小数位。例：小数模式（6，2）下 "0012.345" 变成 "12.34"，".5" 变成 "0.5"
     */
    String format(String text) {
        StringBuilder intPart = new StringBuilder();
        StringBuilder decPart = new StringBuilder();
        boolean hasDot = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                if (hasDot) {
                    // Digits past the decimal limit are dropped, not carried into the integer
                    // part; a second dot is ignored, so with 2 decimals "1.2.3" becomes "1.23".
                    if (decPart.length() < decimalDigits) {
                        decPart.append(c);
                    }
                } else {
                    intPart.append(c);
                }
            } else if (c == '.' && type == Type.decimal && decimalDigits > 0 && !hasDot) {
                hasDot = true;
            }
        }
        // 去掉整数部分多余的前导 0，但保留一个 0
        while (intPart.length() > 1 && intPart.charAt(0) == '0') {
            intPart.deleteCharAt(0);
        }
        if (intPart.length() > integerDigits) {
            // Keeps the first integerDigits digits; with 3, "12345" becomes "123".
            intPart.setLength(integerDigits);
        }
        if (hasDot && intPart.length() == 0) {
            intPart.append('0');
        }
        // A trailing dot is kept so the user can go on typing decimals: "12." stays "12.", and an
        // empty string returns empty.
        return hasDot ? intPart + "." + decPart : intPart.toString();
    }

    /**
     * 输入合法后回调
     */
    public void onInputChanged(Editable s) {
    }

    /**
     * 输入合法后回调，在 onInputChanged 之后
     */
    public void onAfterTextChanged(Editable s) {
    }
}
