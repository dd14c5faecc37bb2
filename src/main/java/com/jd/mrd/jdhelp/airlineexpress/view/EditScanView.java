/*
 * Compound view that inflates the railway scan-input layout and turns edits, keyboard actions, and
 * taps on its clear and scan icons into IEditScanListener calls. Each callback checks the listener
 * for null, because the watchers are bound in the constructor before any listener can be set.
 * getText hands back the trimmed input, while onTextChanged receives the raw text.
 */
package com.jd.mrd.jdhelp.airlineexpress.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.view.IEditScanListener;

/**
 * 搜索输入框：带清除按钮和扫描按钮。输入改变、清除、键盘搜索/回车、点扫描都通知 IEditScanListener。
 */
public class EditScanView extends LinearLayout {

    private EditText inputEdit;

    private ImageView clearView;

    private ImageView scanView;

    private IEditScanListener listener;

    public EditScanView(Context context) {
        // Chains to the attribute constructor with null attrs, so both paths inflate and bind the
        // same way.
        this(context, null);
    }

    public EditScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.railwayexpress_view_edit_scan, this, true);
        inputEdit = (EditText) findViewById(R.id.et_edit_scan_input);
        clearView = (ImageView) findViewById(R.id.iv_edit_scan_clear);
        scanView = (ImageView) findViewById(R.id.iv_edit_scan_scan);
        // Starts hidden, and afterTextChanged shows it only while the field holds at least one
        // character.
        clearView.setVisibility(View.GONE);
        bindListeners();
    }

    private void bindListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for programmatic setText, so setText and the clear button both trigger
                // onTextChanged.
                clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A key-down Enter counts as a search even when actionId names none of the search,
                // done or send actions.
                boolean enterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND || enterDown) {
                    hideKeyboard();
                    if (listener != null) {
                        // Passes the trimmed text, so " AB12 " is reported as "AB12".
                        listener.onSearch(getText());
                    }
                    return true;
                }
                // 回车抬起等其余动作也吃掉，避免一次回车触发两次
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged first, so the listener receives onTextChanged
                // with an empty string and then onClear.
                inputEdit.setText("");
                if (listener != null) {
                    listener.onClear();
                }
            }
        });
        scanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the listener runs.
                hideKeyboard();
                if (listener != null) {
                    listener.onScanClick();
                }
            }
        });
    }

    public void setListener(IEditScanListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        inputEdit.setHint(hint);
    }

    /**
     * 填入内容（如扫描结果），光标移到末尾
     */
    public void setText(String text) {
        inputEdit.setText(text);
        // Puts the cursor after the last character, for example at index 5 for a five-character
        // text.
        inputEdit.setSelection(inputEdit.getText().length());
    }

    public String getText() {
        return inputEdit.getText().toString().trim();
    }

    public EditText getEditTextView() {
        return inputEdit;
    }

    private void hideKeyboard() {
        // Uses this view's window token, so the keyboard is hidden for whichever window holds the
        // view.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
