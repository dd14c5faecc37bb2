/*
 * Wraps a CPEdit in an inflated layout with an optional leading key label and a tip line below,
 * and exposes it as a FormInput. Construction inflates the layout, finds the three child views by
 * tags read from string resources, applies styled attributes, and installs one internal
 * TextWatcher. That watcher and the focus listener installed by setShowTipStatus share the
 * showTipStatus flag to switch the edit's right icon between tip, delete and none. Both then
 * forward each event with the trimmed text to the optional TextChangeListener, and the watcher
 * also notifies the optional Observer on every text change. Subclasses can supply a TipContent
 * through getTipContent.
 */
package com.quanotor.payment.generalflow.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.widget.FormInput;
import com.quanotor.payment.generalflow.widget.edit.CPEdit;
import com.quanotor.payment.generalflow.widget.edit.TipContent;

import java.util.Observer;

public class CPXInput extends LinearLayout implements FormInput {

    /**
     * Found by tag in initViews; the methods that use it without a null check rely on the inflated
     * layout containing a view with that tag.
     */
    protected CPEdit edit        = null;
    protected TextView tipText   = null;
    protected String subText     = null;
    protected String errorTip    = null;
    private TextView keyTextView = null;
    /**
     * Optional; receives update(null, null) after every text change, so it learns only that the
     * text changed, not what it became.
     */
    private Observer observer = null;
    /**
     * Selects the smaller left padding for the edit while a key label is shown; read only by
     * setKeyText.
     */
    private boolean keepLeft     = false;
    private View container       = null;
    /**
     * Gates all automatic right-icon switching in setEnabled, the focus listener and the text
     * watcher; false until setShowTipStatus(true).
     */
    private boolean showTipStatus = false;

    private TextChangeListener textChangeListener;

    /**
     * Inputs built in code get the default widget height here; the attribute constructor changes
     * the height only when the layout gives jdpay_height.
     */
    public CPXInput(Context context) {
        super(context);
        initViews(context, null);
        initEditHeight();
    }

    public CPXInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public CPXInput(Context context, boolean isTip) {
        super(context);
        initViews(context, null);
        edit.setTipable(isTip);
        initEditHeight();
    }

    /**
     * Runs after the field initializers, so textWatcher is already assigned when it is added
     * below. A subclass override of getTipContent also runs here, before that subclass's own
     * fields are initialized.
     */
    private void initViews(Context context, AttributeSet attrs) {
        // 以下布局声明为加载进当前CPXInput内部，只能作为内部控件添加到CPXInput内部
        View root = LayoutInflater.from(context).inflate(R.layout.jdpay_general_cp_lifepay_input, this, true);
        container = root.findViewById(R.id.input_container);
        edit = (CPEdit) root.findViewWithTag(context.getString(R.string.general_cp_input_edit));// 通过tag获取输入框控件
        keyTextView = (TextView) root.findViewWithTag(context.getString(R.string.general_cp_input_left_txt));// 通过tag获取输入框前面的文本控件
        tipText = (TextView) root.findViewWithTag(context.getString(R.string.general_cp_input_txt));// 通过tag获取输入框下面的提示文本控件

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.jdpay_cp_input);// 读取当前CPXInput的自定义属性
            Drawable bg = a.getDrawable(R.styleable.jdpay_cp_input_jdpay_background);// 获取当前CPXInput的背景
            if (bg != null) {
                edit.setBackgroundDrawable(bg);
            }
            String hint = a.getString(R.styleable.jdpay_cp_input_jdpay_hint);// 获取当前CPXInput在正式文本域显示前的提示语
            edit.setHint(hint);
            edit.setHintTextColor(getResources().getColor(R.color.general_color_txt_tip));// 设置文本域提示语的字体颜色
            // -1 is the default for an absent attribute, and in that case the edit keeps the text
            // color from the layout.
            int color = a.getColor(R.styleable.jdpay_cp_input_jdpay_textColor, -1);// 获取当前CPXInput中文本域的字体颜色
            if (color != -1) {
                edit.setTextColor(color);
            }
            boolean isTip = a.getBoolean(R.styleable.jdpay_cp_input_jdpay_isTip, false);
            edit.setTipable(isTip);
            // 0 means the attribute was not given; any other value replaces the container's layout
            // height.
            int height = a.getDimensionPixelSize(R.styleable.jdpay_cp_input_jdpay_height, 0);
            if (height != 0) {
                setEditHeight(height);// 设置当前CPXInput中文本域的高度
            }
            keepLeft = a.getBoolean(R.styleable.jdpay_cp_input_jdpay_keepLeft, false);
            // Runs after keepLeft is read so the chosen padding matches the attribute; a missing
            // keyText hides the label.
            setKeyText(a.getString(R.styleable.jdpay_cp_input_jdpay_keyText));// 设置当前CPXInput中输入框前面的文本
            a.recycle();
        }
        edit.addTextChangedListener(textWatcher);
        edit.setTipContent(getTipContent());
    }

    private void initEditHeight() {
        setEditHeight(SdkEnvironment.sAppContext.getResources().getDimensionPixelSize(R.dimen.cp_widget_height));
    }

    /**
     * Only writes the height into the container's existing params, doing nothing when the
     * container or its params are missing. The cast needs those params to be LinearLayout params.
     */
    private void setEditHeight(int height) {
        if (container != null) {
            LayoutParams lp = (LayoutParams) container.getLayoutParams();
            if (lp != null) {
                lp.height = height;
            }
        }
    }

    /**
     * Adds to the internal watcher rather than replacing it, so both run on each change.
     */
    public void addTextChangedListener(TextWatcher w) {
        edit.addTextChangedListener(w);
    }

    @Override
    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    @Override
    public boolean hasText() {
        // getText trims, so input of only spaces such as "   " counts as no text here and as empty
        // in isEmptyText.
        return !TextUtils.isEmpty(getText());
    }

    @Override
    public boolean isEmptyText() {
        return TextUtils.isEmpty(getText());
    }

    protected boolean hasKeyText() {
        return !TextUtils.isEmpty(keyTextView.getText());
    }

    protected boolean hasHint() {
        return !TextUtils.isEmpty(edit.getHint());
    }

    protected void requestEditFocus() {
        edit.requestFocus();
    }

    /**
     * Checks the trimmed text, e.g. "6222****1234" gives true and "" gives false.
     */
    public boolean hasAsterisk() {
        String input = getText();
        return !TextUtils.isEmpty(input) && input.contains("*");
    }

    public CPEdit getEdit() {
        return edit;
    }

    public String getKeyText() {
        if (keyTextView != null) {
            return keyTextView.getText().toString();// 以字符串形式返回输入框前面的文本
        }

        return "";
    }

    public CPEdit.IconLoader getRightIconLoader() {
        return edit.getRightIconLoader();
    }

    public String getText() {
        if (edit != null) {
            return edit.getText().toString().trim();
        } else {
            return null;
        }
    }

    /**
     * The base input gives the edit no tip content; JDPCertNumInput overrides this to return one.
     */
    protected TipContent getTipContent() {
        return null;
    }
    /**
     * 设置文本域是否可以显示提示内容
     *
     * @param enable 是否可以显示提示内容
     */
    public void setDialogTipEnable(boolean enable) {
        if (edit != null) {
            edit.setTipable(enable);
        }
    }

    /**
     * 设置输入框焦点监听
     * @param listener 焦点状态改变的监听器
     */
    public void setEditFocusChangeListener(CPEdit.EditFocusListener listener) {
        edit.setEditFocusChangeListener(listener);
    }
    /**
     * 传入一个Boolean值来设置是否能修改值
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The icon update below applies only when showTipStatus is on. It tests focus on the
        // edit itself, not on this layout.
        super.setEnabled(enabled);
        if (edit != null) {
            edit.setEnabled(enabled);// 通过CPEdit.setEnabled()来设置输入框能否编辑，通过布尔值来判断
        }

        // Example with showTipStatus on and the edit focused: text "abc" shows the delete icon and
        // empty text shows the tip icon; if the edit is not focused, the icon is cleared whatever
        // the text.
        if ((showTipStatus) && edit.isFocused() && !TextUtils.isEmpty(getText())) {// 此时焦点高亮&&文本输入框的文本内容不为空
            edit.setRightDelIcon();// 文本域最右方设置删除符号
        } else if ((showTipStatus) && edit.isFocused() && TextUtils.isEmpty(getText())) {// 此时焦点高亮&&文本输入框的文本内容为空
            edit.setRightTipIcon();// 文本域最右方设置提示图标
        } else if (showTipStatus) {
            edit.setRightNullIcon();// 否则文本域最右方清除符号
        }
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    public void setHint(String hint) {
        edit.setHint(hint);
    }

    /**
     * 设置输入过滤器
     */
    public void setInputFilter(InputFilter[] inputFilter) {
        edit.setFilters(inputFilter);
    }

    /**
     * 设置输入框前有文本时是否使用较小的左内边距
     * @param keepLeft true时使用较小的左内边距
     */
    public void setKeepleft(boolean keepLeft) {
        this.keepLeft = keepLeft;
        // Re-applies the current label so that the new keepLeft takes effect on the padding at
        // once.
        setKeyText(keyTextView.getText().toString());// 用当前文本重新设置，以更新输入框内边距
    }

    /**
     * 设置输入框的按键监听
     */
    public void setKeyListener(KeyListener keyListener) {
        edit.setKeyListener(keyListener);
    }

    /**
     * 设置文本输入框前的文本
     *
     * @param key 输入框前面的文本，为空时隐藏
     */
    public void setKeyText(String key) {
        keyTextView.setText(key);
        // Empty or null text hides the label and uses the middle margin on both sides; otherwise
        // the left padding leaves room after the label and depends on keepLeft.
        if (TextUtils.isEmpty(key)) {
            keyTextView.setVisibility(View.GONE);// 没有文本时隐藏输入框前面的文本控件
            int px = getResources().getDimensionPixelSize(R.dimen.jdpay_margin_h_middle);
            edit.setPadding(px, 0, px, 0);
        } else {
            keyTextView.setVisibility(View.VISIBLE);// 有文本时显示输入框前面的文本控件
            int px = getResources().getDimensionPixelSize(R.dimen.jdpay_margin_h_middle);
            int pxLeft = getResources().getDimensionPixelSize(keepLeft ? R.dimen.padding_input_edit_small : R.dimen.padding_input_edit);
            edit.setPadding(pxLeft, 0, px, 0);
        }
    }

    public void setMaxLength(int maxLength) {
        // Zero or negative lengths are ignored. The new array replaces every filter on the edit,
        // including any set through setInputFilter, and a later setInputFilter replaces this one
        // in turn.
        if (edit == null || maxLength <= 0) {
            return;
        }
        InputFilter[] inputFilter = {new InputFilter.LengthFilter(maxLength)};
        edit.setFilters(inputFilter);
    }

    public void setParentScrollProcessor(CPEdit.ScrollProcessor parentScrollProcessor) {
        edit.setParentScrollProcessor(parentScrollProcessor);
    }

    public void setRightDelIcon() {
        edit.setRightDelIcon();
    }

    public void setRightIconLoader(CPEdit.IconLoader rightIconLoader) {
        edit.setRightIconLoader(rightIconLoader);
    }

    public void setRightNullIcon() {
        edit.setRightNullIcon();
    }

    public void setRightTipIcon() {
        edit.setRightTipIcon();
    }

    /**
     * 设置是否显示提示
     *
     * @param showTipStatus 是否显示
     */
    public void setShowTipStatus(boolean showTipStatus) {
        this.showTipStatus = showTipStatus;
        // Turning the flag off leaves the current icon in place; only later events stop switching
        // it.
        if (showTipStatus && edit != null) {
            edit.setRightTipIcon();
        }
        if (edit != null) {
            // Passes this class's focus listener to the same CPEdit setter that
            // setEditFocusChangeListener uses, and does so even when the flag is false.
            edit.setEditFocusChangeListener(editFocusListener);
        }
    }

    /**
     * 设置文本内容
     *
     * @param text 文本内容
     */
    public void setText(String text) {
        if (edit != null) {
            // Setting the text runs the internal watcher, so the observer and the
            // TextChangeListener hear about changes made in code as well as typing.
            edit.setText(text);
            edit.setSelectionEnd();
        }
    }

    /**
     * 设置文本内容改变监听器
     */
    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * 设置文本内容颜色。
     *
     * @param color 文本颜色
     */
    public void setTextColor(int color) {
        if (edit != null) {
            edit.setTextColor(color);
        }
    }

    /**
     * 设置输入框下方的提示文本
     */
    public void setTip(String tip) {
        // Also overwrites errorTip. Once shown, the tip line stays visible, because nothing in
        // this class hides it again.
        this.errorTip = tip;
        tipText.setText(tip);
        tipText.setVisibility(View.VISIBLE);// 显示提示文本
    }

    /**
     * Installed by setShowTipStatus. Empty text always shows the tip icon whatever the focus,
     * while non-empty text shows the delete icon on gaining focus and no icon on losing it. The
     * listener is called on every focus change even when showTipStatus is off.
     */
    private CPEdit.EditFocusListener editFocusListener = new CPEdit.EditFocusListener() {

        @Override
        public void onFocusChanged(View v, boolean hasFocus) {
            if (edit == null) {
                return;
            }

            if (showTipStatus) {
                if (TextUtils.isEmpty(getText())) {
                    edit.setRightTipIcon();
                } else if (hasFocus) {
                    edit.setRightDelIcon();
                } else {
                    edit.setRightNullIcon();
                }
            }

            if (textChangeListener != null) {
                textChangeListener.onEditFocusChanged(v, hasFocus, getText());// 调起监听器的焦点状态改变方法
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (observer != null) {
                observer.update(null, null);
            }

            if (showTipStatus) {
                // Non-empty text in an unfocused edit leaves the icon unchanged.
                if (TextUtils.isEmpty(getText())) {
                    edit.setRightTipIcon();
                } else if (!TextUtils.isEmpty(getText()) && edit.isFocused()) {
                    // 输入框未聚焦时不显示清除按钮
                    edit.setRightDelIcon();
                }
            }

            if (textChangeListener != null) {
                // editText is the trimmed text, while s is the raw editable including any spaces.
                textChangeListener.afterTextChanged2(s, getText());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (textChangeListener != null) {
                // Here getText still returns the text from before the change; in onTextChanged it
                // already returns the new text.
                textChangeListener.beforeTextChanged2(s, start, count, after, getText());
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (textChangeListener != null) {
                textChangeListener.onTextChanged2(s, start, before, count, getText());
            }
        }
    };

    /**
     * All four callbacks must be implemented; each receives the trimmed current text alongside the
     * usual TextWatcher arguments.
     */
    public interface TextChangeListener {

        void afterTextChanged2(Editable s, String editText);

        /**
         * 焦点状态改变。
         *
         * @param v 焦点改变的控件
         * @param hasFocus 焦点状态
         * @param editText 当前输入内容
         */
        void onEditFocusChanged(View v, boolean hasFocus, String editText);

        void beforeTextChanged2(CharSequence s, int start, int count, int after, String editText);

        void onTextChanged2(CharSequence s, int start, int before, int count, String editText);
    }
}
