/*
 * A number input made of a minus button, a text box and a plus button, which keeps one BigDecimal
 * value. Button presses step the value by unit, and typed text is parsed by a text watcher whose
 * kind is fixed by the Type given to the constructor. Both paths clamp the value into
 * minValue..maxValue and report new and old values to an optional OnNumChangedListener. The
 * updatingText flag is shared between the button handlers and the watchers: while it is set, text
 * rewritten by this class is not parsed or reported again.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.InputDecimalTextWatcher;

import java.math.BigDecimal;

/**
 * 带加减按钮的输入框
 * （可输入具体数值，同时按钮也可以对数值进行改变）
 */
public class AddSubNumView extends LinearLayout implements View.OnClickListener {

    //常量1
    private static final BigDecimal ONE = new BigDecimal(1);
    /**
     * 输入框的内容（初始化显示的本地内容）
     */
    private BigDecimal value = new BigDecimal(0);
    /**
     * 最小值
     */
    private BigDecimal minValue = new BigDecimal(0);
    /**
     * 最大值
     */
    private BigDecimal maxValue = BigDecimal.valueOf(Integer.MAX_VALUE);
    /**
     * 一次加减的单位
     */
    private BigDecimal unit = new BigDecimal(1);

    //减按钮
    private Button btnSub;
    //加按钮
    private Button btnAdd;
    //输入框
    private EditText etNum;

    private Context context;

    /**
     * Read only by initViews during construction, so setType afterwards changes what getType
     * returns but not the watcher already attached.
     */
    private Type type;

    /**
     * May stay null; every place that reports a change checks it first.
     */
    private OnNumChangedListener listener;

    /**
     * Set while this class rewrites the text itself, so the text watchers do not report it again.
     */
    private boolean updatingText;

    public void setOnNumChangedListener(OnNumChangedListener listener) {
        this.listener = listener;
    }

    public enum Type {
        INTEGER,        //整型
        DECIMAL         //既可以整型,也可以浮点型
    }

    /**
     * Constructors without a Type argument, including the one used when inflating from XML, build
     * the DECIMAL variant.
     */
    public AddSubNumView(Context context) {
        this(context, Type.DECIMAL);
    }

    public AddSubNumView(Context context, Type type) {
        this(context, null, 0, type);
    }

    public AddSubNumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddSubNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, Type.DECIMAL);
    }

    public AddSubNumView(Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr, Type type) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.type = type;
        initViews(context);
    }

    public void setBtnAddBackground(int resId) {
        btnAdd.setBackgroundResource(resId);
    }

    public void setBtnAddTextSize(float sp) {
        btnAdd.setTextSize(sp);
    }

    public void setBtnAddTextColor(int color) {
        btnAdd.setTextColor(color);
    }

    public void setBtnSubTextSize(float sp) {
        btnSub.setTextSize(sp);
    }

    public void setBtnSubTextColor(int color) {
        btnSub.setTextColor(color);
    }

    public void setEtNumTextColor(int color) {
        etNum.setTextColor(color);
    }

    public void setEtNumTextSize(float sp) {
        etNum.setTextSize(sp);
    }

    public void setBtnSubBackground(int resId) {
        btnSub.setBackgroundResource(resId);
    }

    public void setEtNumBackground(int resId) {
        etNum.setBackgroundResource(resId);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // three views are found inside it.
        View view = View.inflate(context, R.layout.popfurnitureinstall_add_sub_num_layout, this);
        btnSub = (Button) view.findViewById(R.id.btn_sub);
        btnAdd = (Button) view.findViewById(R.id.btn_add);
        etNum = (EditText) view.findViewById(R.id.et_num);
        btnAdd.setOnClickListener(this);
        btnSub.setOnClickListener(this);

        //默认显示的内容
        etNum.setText(value.toPlainString());
        // The cursor is put after the text so typing continues at the end.
        etNum.setSelection(etNum.getText().length());

        if (type == Type.INTEGER) {
            etNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            etNum.addTextChangedListener(new InputDecimalTextWatcher(
                    etNum, InputDecimalTextWatcher.Type.integer, 6) {

                // Each watcher keeps its own previous value, starting at 0 and captured just
                // before each edit; for example, typing 3 after "12" records 12, then reports
                // (123, 12).
                BigDecimal previousValue = new BigDecimal(0);

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // When the text is empty before an edit, the previous value is left as it was,
                    // so the next report uses the last non-empty number.
                    if (!updatingText && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString())) {
                        previousValue = new BigDecimal(s.toString());
                    }
                }

                @Override
                public void onAfterTextChanged(Editable s) {
                    if (updatingText) {
                        return;
                    }
                    String str = s.toString().trim();
                    // An empty box changes nothing and reports nothing, so value keeps its last
                    // number until text is entered again.
                    if (!TextUtils.isEmpty(str)) {
                        value = new BigDecimal(str);
                        // For example, with maxValue 10, typing "15" sets value to 10, rewrites
                        // the text to "10" and then reports (10, previous).
                        if (value.compareTo(maxValue) > 0) {
                            value = maxValue;
                            // setText runs the text watchers again with the clamped text; they skip
                            // it while updatingText is set.
                            updatingText = true;
                            etNum.setText(value.toPlainString());
                            updatingText = false;
                            etNum.setSelection(etNum.getText().length());
                        } else if (value.compareTo(minValue) < 0) {
                            // Text below minValue is raised to minValue and the box is rewritten
                            // to match.
                            value = minValue;
                            etNum.setText(value.toPlainString());
                            etNum.setSelection(etNum.getText().length());
                        }
                        if (null != listener) {
                            listener.onNumChanged(value, previousValue);
                        }
                    }
                }
            });
        } else {
            etNum.addTextChangedListener(new InputDecimalTextWatcher(etNum, 6, 1) {

                BigDecimal previousValue = new BigDecimal(0);

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (!updatingText && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString())) {
                        previousValue = new BigDecimal(s.toString());
                    }
                }

                @Override
                public void onAfterTextChanged(Editable s) {
                    if (updatingText) {
                        return;
                    }
                    String str = s.toString().trim();
                    if (!TextUtils.isEmpty(str)) {
                        value = new BigDecimal(str);
                        if (value.compareTo(maxValue) > 0) {
                            value = maxValue;
                            updatingText = true;
                            etNum.setText(value.toPlainString());
                            updatingText = false;
                            etNum.setSelection(etNum.getText().length());
                        } else if (value.compareTo(minValue) < 0) {
                            value = minValue;
                            etNum.setText(value.toPlainString());
                            etNum.setSelection(etNum.getText().length());
                        }
                        if (null != listener) {
                            listener.onNumChanged(value, previousValue);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnAdd) {
            increase();
        } else if (v == btnSub) {
            decrease();
        }
        return;
    }

    private void decrease() {
        BigDecimal previous = value;
        // Stepping happens only while above the minimum; for example, with unit 0.3 and minimum 0,
        // value 0.2 becomes -0.1 and is clamped to 0.
        if (value.compareTo(minValue) > 0) {
            value = value.subtract(unit);
            value = value.compareTo(minValue) < 0 ? minValue : value;
            if (null != listener) {
                listener.onNumChanged(value, previous);
            }
        } else {
            // At or below the minimum nothing is reported, but value is reset to minValue, which
            // also corrects a value left below a newly raised minimum.
            value = minValue;
        }
        // The text is rewritten on every press, even when nothing changed; the text watcher does
        // not report it again.
        updatingText = true;
        etNum.setText(value.toPlainString());
        updatingText = false;
        etNum.setSelection(etNum.getText().length());
    }

    private void increase() {
        BigDecimal previous = value;
        // Mirror of decrease: with maxValue 10 and unit 1, value 9.5 becomes 10.5 and is clamped
        // to 10, and only a real step is reported.
        if (value.compareTo(maxValue) < 0) {
            value = value.add(unit);
            value = value.compareTo(maxValue) > 0 ? maxValue : value;
            if (null != listener) {
                listener.onNumChanged(value, previous);
            }
        } else {
            value = maxValue;
        }
        updatingText = true;
        etNum.setText(value.toPlainString());
        updatingText = false;
        etNum.setSelection(etNum.getText().length());
    }

    /**
     * 若有EditText的输入，应获取最新的EditText中的值，再返回，
     * 否则返回的是之前的值
     *
     * @return
     */
    public BigDecimal getValue() {
        // Reads the box first, so the last typed number is returned; an empty box returns the
        // stored value, and text that is not a number makes BigDecimal throw.
        String str = etNum.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) {
            value = new BigDecimal(str);
        }
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
        // The flag is not set here, so the watcher parses the new text, may clamp it, and reports
        // it to the listener like typed input.
        etNum.setText(value.toPlainString());
        etNum.setSelection(etNum.getText().length());
    }

    /**
     * 设置控件是否可交互
     *
     * @param isEnable
     */
    public void setEnable(boolean isEnable) {
        btnAdd.setEnabled(isEnable);
        btnSub.setEnabled(isEnable);
        etNum.setEnabled(isEnable);
    }

    public BigDecimal getMinValue() {
        return minValue;
    }

    public void setMinValue(BigDecimal minValue) {
        // The current value and text are not clamped again here; the next press or edit applies
        // the new bound.
        this.minValue = minValue;
    }

    public BigDecimal getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(BigDecimal maxValue) {
        this.maxValue = maxValue;
    }

    public BigDecimal getUnit() {
        return unit;
    }

    public void setUnit(BigDecimal unit) {
        // The step is added or subtracted as given; its sign is not checked.
        this.unit = unit;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Button getBtn_sub() {
        return btnSub;
    }

    public void setBtn_sub(Button btnSub) {
        // onClick compares the clicked view with these fields, so a replacing button only steps
        // the value if it also has this view as its click listener.
        this.btnSub = btnSub;
    }

    public Button getBtn_add() {
        return btnAdd;
    }

    public void setBtn_add(Button btnAdd) {
        this.btnAdd = btnAdd;
    }

    /**
     * For button steps oldValue is the value before the step; for typed edits it is the number in
     * the box before the edit.
     */
    public interface OnNumChangedListener {
        /**
         * 数值改变监听
         *
         * @param newValue 新的值
         * @param oldValue 旧的值
         */
        void onNumChanged(BigDecimal newValue, BigDecimal oldValue);
    }
}
