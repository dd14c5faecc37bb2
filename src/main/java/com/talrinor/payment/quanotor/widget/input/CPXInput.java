/*
 * Wraps a CPEdit text field in an inflated layout that also holds an optional left label and a tip
 * text view. It passes the edit's text and focus events on to one optional TextChangeListener and
 * one java.util.Observer. Construction inflates the layout, finds the child views by tag, applies
 * any styled attributes and attaches the internal TextWatcher. When showTipStatus is on, the text
 * watcher, the focus listener and setEnabled switch the edit's right icon between three states:
 * tip for empty text, delete for text with focus, and none. Text queries go through getText, which
 * trims the content, so input that is only whitespace counts as empty.
 */
package com.talrinor.payment.quanotor.widget.input;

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

import com.branorio.common.bury.commonutil.JDPayCommonSDKLog;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.widget.InputWidget;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;
import com.talrinor.payment.quanotor.widget.edit.TipContent;

import java.util.Observer;

public class CPXInput extends LinearLayout implements InputWidget {
    protected CPEdit edit ;
    protected TextView tipView;
    protected String hintText;
    protected String tipText;
    private TextView keyTextView;
    private Observer observer;
    private TextChangeListener textChangeListener;
    /**
     * Selects the smaller left padding in setKeyText while a label is shown; it comes from the
     * keepLeft attribute or from setKeepleft.
     */
    private boolean keepLeft = false;
    private View container;
    /**
     * Changed only through setShowTipStatus. While it is false, the edit's right icon changes only
     * through the public setRight*Icon methods.
     */
    private boolean showTipStatus = false;//存储该editText是否显示TipStatus

    /**
     * Each callback repeats a TextWatcher or focus event and adds the trimmed current text as its
     * last argument. onFocusChanged fires only after setShowTipStatus has attached the focus
     * listener.
     */
    public interface TextChangeListener{

        void onBeforeTextChanged(CharSequence s, int i, int i2, int i3,String text);

        void onTextChanged3(CharSequence s, int i, int i2, int i3,String text);

        void onEditTextChanged(Editable s,String text);

        void onFocusChanged(View v, boolean hasFocus, String text);

    }



    public CPXInput(Context context) {
        super(context);
        // Instance field initializers, including textWatcher and focusListener, have already run
        // at this point, so initView can register textWatcher on the edit.
        this.edit = null;
        this.tipView = null;
        this.hintText = null;
        this.tipText = null;
        this.keyTextView = null;
        this.observer = null;
        this.keepLeft = false;
        this.container = null;
        this.showTipStatus = false;

        initView(context, null);
        initDefaultHeight();
    }

    /**
     * Does not apply the default height. The container keeps its layout height unless the
     * jdpay_height attribute gives a non-zero size.
     */
    public CPXInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.edit = null;
        this.tipView = null;
        this.hintText = null;
        this.tipText = null;
        this.keyTextView = null;
        this.observer = null;
        this.keepLeft = false;
        this.container = null;
        this.showTipStatus = false;

        initView(context, attrs);
    }

    public CPXInput(Context context, boolean showtip) {
        super(context);
        this.edit = null;
        this.tipView = null;
        this.hintText = null;
        this.tipText = null;
        this.keyTextView = null;
        this.observer = null;
        this.keepLeft = false;
        this.container = null;
        this.showTipStatus = false;

        initView(context, null);
        // If inflation produced no CPEdit, the default height is skipped along with the tip flag.
        if(edit == null) {
            JDPayCommonSDKLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mEdit is null");
            return;
        }
        edit.setTipable(showtip);
        initDefaultHeight();
    }

    /**
     * Runs inside the constructors, so its getTipContent call reaches subclass overrides before
     * the subclass's own field initializers have run. Overrides must build their result without
     * those fields.
     */
    private void initView(Context context, AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.jdpay_cp_lifepay_input, this, true);

        TypedArray typedArray = null;
        Drawable inputDrawable = null;
        container = root.findViewById(R.id.input_container);
        // The children are looked up by tag strings from resources, so the layout's tags must
        // match those strings or the fields stay null.
        this.edit = (CPEdit) root.findViewWithTag(context.getString(R.string.cp_input_edit));
        this.keyTextView = (TextView) root.findViewWithTag(context.getString(R.string.cp_input_left_txt));
        this.tipView = (TextView) root.findViewWithTag(context.getString(R.string.cp_input_txt));
        if(attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.jdpay_cp_input);
            inputDrawable = typedArray.getDrawable(R.styleable.jdpay_cp_input_jdpay_background);
            if(inputDrawable != null) {
                edit.setBackgroundDrawable(inputDrawable);
            }

            String hint = typedArray.getString(R.styleable.jdpay_cp_input_jdpay_hint);
            this.edit.setHint(hint);
            this.edit.setHintTextColor(getResources().getColor(R.color.color_txt_tip));
            // -1 marks an unset color. Opaque white is also -1 as an int, so a white textColor
            // attribute leaves the edit's color unchanged.
            int color = typedArray.getColor(R.styleable.jdpay_cp_input_jdpay_textColor, -1);
            if(color != -1) {
                edit.setTextColor(color);
            }

            boolean showTip = typedArray.getBoolean(R.styleable.jdpay_cp_input_jdpay_isTip, false);
            edit.setTipable(showTip);
            // A zero or missing height keeps the layout's own height.
            int containerHeight = typedArray.getDimensionPixelSize(R.styleable.jdpay_cp_input_jdpay_height, 0);
            if(containerHeight != 0) {
                setEditHeight(containerHeight);
            }

            // keepLeft is read before setKeyText so that the label padding already reflects the
            // attribute.
            keepLeft = typedArray.getBoolean(R.styleable.jdpay_cp_input_jdpay_keepLeft, false);
            setKeyText(typedArray.getString(R.styleable.jdpay_cp_input_jdpay_keyText));
            typedArray.recycle();
        }

        edit.addTextChangedListener(textWatcher);
        edit.setTipContent(getTipContent());
    }

    /**
     * Hook for subclasses; the base class supplies no tip content.
     */
    protected TipContent getTipContent() {
        return null;
    }

    private void initDefaultHeight() {
        setEditHeight(RunningContext.sAppContext.getResources().getDimensionPixelSize(R.dimen.cp_widget_height));
    }

    /**
     * Changes the existing layout params in place and does nothing if the container or its params
     * are missing. The cast requires the container's params to be LinearLayout.LayoutParams.
     */
    private void setEditHeight(int height) {
        if (container != null) {
            LayoutParams p = (LayoutParams) container.getLayoutParams();
            if (p != null)
                p.height = height;
        }
    }

    public CPEdit getEdit() {
        return edit;
    }

    public void setRightIconLoader(CPEdit.RightIconCallback iconLoader){
        edit.setRightIconLoader(iconLoader);
    }

    public CPEdit.RightIconCallback getRightIconLoader(){
        return edit.getRightIconLoader();
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        edit.addTextChangedListener(textWatcher);
    }

    /**
     * When showTipStatus is on, empty text shows the tip icon whatever the focus, text with focus
     * shows the delete icon, and text without focus clears the icon. The event is then passed on
     * with the trimmed text.
     */
    private CPEdit.EditFocusListener focusListener = new CPEdit.EditFocusListener(){

        @Override
        public void onEditFocusChanged(View v, boolean hasFocus) {
            if(edit == null) {
                JDPayCommonSDKLog.e(QuanoTorLog.JDPAY_EXCEPTION , "mEdit is null");
                return;
            }
            if(showTipStatus){
                if(TextUtils.isEmpty(getText())){
                    edit.setRightTipIcon();
                }
                else {
                    if(hasFocus){
                        edit.setRightDelIcon();
                    }
                    else{
                        edit.setRightNullIcon();
                    }
                }
            }
            if(textChangeListener != null){
                textChangeListener.onFocusChanged(v,hasFocus,getText());
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(textChangeListener != null){
                textChangeListener.onTextChanged3(s,start,before,count,getText());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if(textChangeListener != null){
                textChangeListener.onBeforeTextChanged(s,start,count,after,getText());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(edit == null) {
                JDPayCommonSDKLog.e(QuanoTorLog.JDPAY_EXCEPTION , "mEdit is null");
                return;
            }
            // The observer gets null for both arguments on every edit, so it must read any state
            // it needs itself.
            if (observer != null) {
                observer.update(null, null);
            }
            // Unlike the focus listener, this leaves the icon as it is when there is text but the
            // edit is unfocused. For example, typing "a" while focused shows the delete icon, and
            // deleting back to empty shows the tip icon.
            if(showTipStatus){
                if(TextUtils.isEmpty(getText())){
                    edit.setRightTipIcon();
                }
                else if(!TextUtils.isEmpty(getText())&&edit.isFocused()){
                    edit.setRightDelIcon();
                }
            }
            if(textChangeListener != null){
                textChangeListener.onEditTextChanged(s,getText());
            }
        }
    };

    public void setEditFocusChangeListener(CPEdit.EditFocusListener listener) {
        edit.setEditFocusChangeListener(listener);
    }

    @Override
    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    /**
     * Both checks use the trimmed text, so "  " counts as empty. Without an edit, getText returns
     * null and the text counts as empty.
     */
    @Override
    public boolean hasText() {
        return !TextUtils.isEmpty(getText());
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(getText());
    }

    protected boolean hasKeyText() {
        if(keyTextView == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION , "mLeftTxt is null");
            return false;
        }
        return !TextUtils.isEmpty(keyTextView.getText());
    }

    protected boolean hasHint() {
        if(edit == null) {
            JDPayCommonSDKLog.e(QuanoTorLog.JDPAY_EXCEPTION , "mEdit is null");
            return false;
        }
        return !TextUtils.isEmpty(edit.getHint());
    }

    protected void requestEditFocus() {
        if(edit == null) {
            JDPayCommonSDKLog.e(QuanoTorLog.JDPAY_EXCEPTION , "mEdit is null");
            return;
        }
        edit.requestFocus();
    }

    /**
     * Example: " 12*4 " gives true; empty text gives false before contains is reached.
     */
    public boolean containsAsterisk() {
        String text = getText();
        return !TextUtils.isEmpty(text) && text.contains("*");
    }

    public String getKeyText() {
        if(keyTextView != null) {
            return keyTextView.getText().toString();
        }
        return "";
    }

    /**
     * Returns null rather than an empty string when there is no edit. The callers here pass the
     * result to TextUtils.isEmpty, which treats null as empty.
     */
    public String getText() {
        if(edit != null) {
            return edit.getText().toString().trim();
        }
        return null;
    }

    public void setDialogTipEnable(boolean enable) {
        if(edit != null) {
            edit.setTipable(enable);
        }
    }

    /**
     * After the edit is enabled or disabled, the right icon is recomputed when showTipStatus is
     * on: delete icon for a focused edit with text, tip icon for a focused empty edit, no icon
     * otherwise.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(edit != null) {
            edit.setEnabled(enabled);
        }
        if(showTipStatus&&edit.isFocused()&&!TextUtils.isEmpty(getText())){
            edit.setRightDelIcon();
        }
        else if(showTipStatus&&edit.isFocused()&&TextUtils.isEmpty(getText())){
            edit.setRightTipIcon();
        }
        else if(showTipStatus){
            edit.setRightNullIcon();
        }
    }

    /**
     * Only stores the text; unlike setTip it leaves tipView unchanged.
     */
    public void setErrorTip(String errorTip) {
        tipText = errorTip;
    }

    public void setHint(String hint){
        edit.setHint(hint);
    }

    public void setInputFilter(InputFilter[] inputFilters) {
        edit.setFilters(inputFilters);
    }

    /**
     * Applies the current label text again so the padding choice in setKeyText picks up the new
     * flag at once.
     */
    public void setKeepleft(boolean keepleft) {
        keepLeft = keepleft;
        if(keyTextView == null) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION , "mLeftTxt is null");
            return;
        }
        setKeyText(keyTextView.getText().toString());
    }

    public void setKeyListener(KeyListener keyListener) {
        edit.setKeyListener(keyListener);
    }

    /**
     * Null or empty text hides the label and gives the edit equal left and right padding.
     * Otherwise the label is shown, the left padding depends on keepLeft (small or normal), and
     * the right padding stays jdpay_margin_h_middle.
     */
    public void setKeyText(String text){
        if(keyTextView == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION , "mLeftTxt is null");
            return;
        }
        keyTextView.setText(text);
        int horizontalPadding;
        if(TextUtils.isEmpty(text)) {
            keyTextView.setVisibility(View.GONE);
            horizontalPadding = getResources().getDimensionPixelSize(R.dimen.jdpay_margin_h_middle);
            edit.setPadding(horizontalPadding, 0, horizontalPadding, 0 );
        } else{
            keyTextView.setVisibility(View.VISIBLE);
            horizontalPadding = getResources().getDimensionPixelSize(R.dimen.jdpay_margin_h_middle);
            int leftPadding = getResources().getDimensionPixelSize(keepLeft? R.dimen.padding_input_edit_small: R.dimen.padding_input_edit);
            edit.setPadding(leftPadding, 0, horizontalPadding, 0);
        }
    }

    /**
     * Replaces every filter on the edit, including any set through setInputFilter. A maxLength of
     * zero or less leaves the filters unchanged.
     */
    public void setMaxLength(int maxLength) {
        if(edit != null && maxLength > 0) {
            edit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxLength)
            });
        }
    }

    public void setParentScrollProcessor(CPEdit.ParentScrollProcessor parentScrollProcessor){
        edit.setParentScrollProcessor(parentScrollProcessor);
    }

    public void setRightDelIcon(){
        edit.setRightDelIcon();
    }
    public void setRightNullIcon(){
        edit.setRightNullIcon();
    }
    public void setRightTipIcon(){
        edit.setRightTipIcon();
    }

    /**
     * The focus listener is attached only here, so focus-driven icon updates and onFocusChanged
     * callbacks start only after this call. Turning the flag on also shows the tip icon at once;
     * turning it off keeps the current icon.
     */
    public void setShowTipStatus(boolean showTipStatus){
        this.showTipStatus = showTipStatus;
        if(showTipStatus&&edit!=null){
            edit.setRightTipIcon();
        }
        if(edit!=null){
            edit.setEditFocusChangeListener(focusListener);
        }
    }

    /**
     * Setting text fires the internal watcher, so listeners and the observer also see changes made
     * in code. The edit's setSelectionEnd is called afterwards.
     */
    public void setText(String text) {
        if(edit != null) {
            edit.setText(text);
            edit.setSelectionEnd();
        }
    }

    /**
     * Stores and shows the tip. tipView is used directly, so the inflated layout must contain it.
     */
    public void setTip(String tip) {
        tipText = tip;
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener){
        this.textChangeListener = textChangeListener;
    }
    public void setTextColor(int color){
        if(edit != null) {
            edit.setTextColor(color);
        }
    }

}
