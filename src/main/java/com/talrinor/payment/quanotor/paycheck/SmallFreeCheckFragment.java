/*
 * Shows a fragment screen that collects either a numeric mobile payment password or a control
 * password on a built-in security keyboard and forwards it to the bound
 * PayCheckContract.Presenter. The presenter registers itself through setPresenter. On each resume
 * it rebuilds the screen through initTitleBar, initViews and showMobileInput or showPcPwdInput,
 * then clears the inputs. Typing six characters into the mobile field, or tapping confirm for the
 * control password, stores the text on the presenter and calls submit. The fragment also supplies
 * the host activity, its attachment state and the spinner that the presenter's request callbacks
 * rely on.
 */
package com.talrinor.payment.quanotor.paycheck;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.KeyboardHelper;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.CPXPasswordInput;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class SmallFreeCheckFragment extends BaseFragment2 implements PayCheckContract.View {

    /**
     * Set through setPresenter; while it is null, onResume builds nothing.
     */
    private PayCheckContract.Presenter presenter;
    private View rootView;

    //   title bar
    private CPTitleBar titleBar = null;
    private CPImageView logoImage;
    //    input
    private CPMobilePwdInput mobilePwdInput = null;
    private CPXPasswordInput pcPwdInput = null;
    // button
    private CPButton confirmButton = null;

    // keyboard
    private CPSecurityKeyBoard keyBoard;

    // text
    private CPTextView messageText;
    private CPTextView resetPwdText;

    /**
     * 把指定视图绑定到ScrollProcessor
     * <p>
     * 这样自动让输入框处于键盘之上
     *
     * @param editor 输入框
     * @param awayed 指定的需要离输入框远的的View
     */
    private void bindScrollProcessor(CPEdit editor, final View awayed) {
        // A null editor is ignored. Otherwise, whenever the editor asks its parent to scroll, the
        // host activity scrolls to the given view.
        if (editor == null) {
            return;
        }
        editor.setParentScrollProcessor(new CPEdit.ParentScrollProcessor() {
            @Override
            public void process() {
                mActivity.scrollToView(awayed);
            }
        });
    }

    /**
     * 把键盘和输入框，确定按钮之间的关系处理好
     */
    private void bindKeyBoard() {
        // Stops early with a log entry, because the check-type queries below would dereference the
        // missing result.
        if (presenter.isPayWayResultNull()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mPayWayResultData is null");
            return;
        }
        if (presenter.isPwdCheck()) {
            bindScrollProcessor(mobilePwdInput, confirmButton);
        }
        if (presenter.isPcPwdCheck()) {
            // The control-password widget scrolls through its inner edit field, not the wrapper.
            bindScrollProcessor(pcPwdInput.getEdit(), confirmButton);
        }
    }

    @Override
    public void initTitleBar() {
        // rootView must already be inflated, so this works only after onCreateView.
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_small_free_info_titlebar);
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.counter_mobile_paypwd_verify));
        // An empty image URL leaves the drawable resource to supply the back icon.
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        // 通知CPActivity TitleBar实例
        mActivity.setTitleBar(titleBar);
    }

    public void bindPresenter(PayCheckContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBottomLogo(String logoUrl) {
        if (!TextUtils.isEmpty(logoUrl)) {
            logoImage.setImageUrl(logoUrl);
        }

    }

    @Override
    public void initViews() {
        logoImage = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
        mobilePwdInput = (CPMobilePwdInput) rootView.findViewById(R.id.small_free_input_mobile_paypwd);
        mobilePwdInput.setPassword(true);
        pcPwdInput = (CPXPasswordInput) rootView.findViewById(R.id.jdpay_paycheck_input_paypwd);
        pcPwdInput.setKeepleft(true);
        pcPwdInput.setPassword(true);
        pcPwdInput.setHint(mActivity.getString(R.string.jdpay_checkpcpwd_hint));
        pcPwdInput.setKeyText("");
        confirmButton = (CPButton) rootView.findViewById(R.id.btn_sure);

        keyBoard = (CPSecurityKeyBoard) rootView.findViewById(R.id.security_keyboard);
        // The keyboard is initialised and hidden before fields are registered. The control
        // password uses the QWERTY layout and the mobile password the number layout.
        keyBoard.init(mActivity);
        pcPwdInput.setPassword(true);
        messageText = (CPTextView) rootView.findViewById(R.id.jdpay_small_free_message);
        keyBoard.hide();
        resetPwdText = (CPTextView) rootView.findViewById(R.id.jdpay_small_free_reset_pwd);

        keyBoard.registerEdit(pcPwdInput.getEdit(), KeyboardHelper.KeyboardMode.QWERTY);
        keyBoard.registerEdit(mobilePwdInput, KeyboardHelper.KeyboardMode.NUMBER);
        // Needs confirmButton to be looked up already, because it becomes the view kept in sight
        // while typing.
        bindKeyBoard();
        titleBar.getTitleLeftImg().setOnClickListener(backListener);
        resetPwdText.setOnClickListener(resetPwdListener);
    }

    @Override
    public void showPcPwdInput() {
        // The confirm button is visible here because submission for the control password happens
        // only on tap.
        mobilePwdInput.setVisibility(View.GONE);
        pcPwdInput.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);

        messageText.setText(getResources().getString(R.string.jdpay_free_check_txt_pwkey));
        pcPwdInput.requestFocus();
        confirmButton.bindInput(this.pcPwdInput);
        keyBoard.setCurrentEdit((EditText) pcPwdInput.getEdit());
        confirmButton.setOnClickListener(confirmListener);
    }

    @Override
    public void showMobileInput() {
        mobilePwdInput.setVisibility(View.VISIBLE);
        pcPwdInput.setVisibility(View.GONE);
        // The button is hidden; submission is driven by mobileTextWatcher when six characters are
        // reached.
        confirmButton.setVisibility(View.GONE);
        confirmButton.setAutoPerformClick(true);

        mobilePwdInput.requestFocus();

        messageText.setText(getResources().getString(R.string.jdpay_free_check_txt_mobile));

        confirmButton.bindInput(this.mobilePwdInput);
        keyBoard.setCurrentEdit((EditText) mobilePwdInput);
        mobilePwdInput.addTextChangedListener(mobileTextWatcher);
    }

    @Override
    public void dismissUINetProgress() {
        dismissCustomProgress();
    }

    @Override
    public void clearInputs() {
        if(pcPwdInput!=null) {
            pcPwdInput.setText("");
        }
        if(mobilePwdInput!=null) {
            mobilePwdInput.setText("");
        }
    }

    @Override
    public CPActivity getHostActivity() {
        // Prefers the attached activity and otherwise falls back to the current one. It can still
        // return null, which every presenter path checks.
        if(null!=mActivity) {
            return mActivity;
        }
        return getCurrentActivity();
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    protected boolean onBackPressed() {
        return false;
    }

    private TextWatcher mobileTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires whenever the length becomes exactly 6. For example, deleting the sixth digit
            // and typing it again submits a second time.
            if (s.length() == 6) {
                presenter.setMobilePwdInput(mobilePwdInput);
                presenter.submit();
            }
        }
    };

    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.setPcPwdInput(pcPwdInput);
            presenter.submit();
        }
    };

    private View.OnClickListener resetPwdListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onModifyPwdClick();
        }
    };


    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The back icon hands off to the counter activity's own back handling; nothing happens
            // if no activity is current.
            if (getCurrentActivity() == null) {
                return;
            }
            ((CounterActivity) getCurrentActivity()).onBackPressed();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root are not applied.
        rootView = inflater.inflate(R.layout.jdpay_pay_small_free_check_fragment, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the views and wipes any typed password.
        if (presenter != null) {
            presenter.updatePayView();
            presenter.onControlDismiss();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The presenter must implement PayCheckContract.Presenter, or the cast throws.
        bindPresenter((PayCheckContract.Presenter) presenter);
    }

    @Override
    public boolean showUINetProgress(String notice) {
        // The notice argument is ignored; null is always passed on.
        return showCustomNetProgress(null);
    }
}
