/*
 * Keeps an amount field to at most two decimals while the user types, and pads the text to exactly
 * two decimals when it is read back.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class TripartiteSendRequestControl {
    /**
     * 设置输入框两位小数
     * @param mEditText 输入框
     */
    public static void setTwoPoint(final EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With "12.345", 6 - 1 - 2 = 3 digits follow the point, so the text is cut to
                // "12.34"; setText fires this listener again, and the second pass leaves the
                // shorter text alone.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEditText.setText(s);
                        mEditText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEditText.setText(s);
                    mEditText.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is reset to "0", while
                // "0.5" passes.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEditText.setText(s.subSequence(0, 1));
                        mEditText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 取输入框文本，补齐为两位小数
     * @param mEditText 输入框
     * @return 补齐后的文本，空文本原样返回
     */
    public static String getTwoPointText(EditText mEditText) {
        String text = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // The count of digits after the point decides the padding: "12." gets "00", "12.5" gets
        // "0" and "12" gets ".00", so each ends with two decimals; longer fractions are returned
        // unchanged.
        if (text.contains(".")) {
            if (text.length() - 1 - text.indexOf(".") == 0) {
                text = text.concat("00");
            } else if (text.length() - 1 - text.indexOf(".") == 1) {
                text = text.concat("0");
            }
        } else {
            text = text.concat(".00");
        }
        return text;
    }
}
