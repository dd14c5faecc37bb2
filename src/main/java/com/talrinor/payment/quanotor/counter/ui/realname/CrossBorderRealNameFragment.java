/*
 * Collects a cardholder's name and certificate number for cross-border real-name verification and
 * hands them to a presenter, which drives this screen as its view. The presenter is attached
 * through setPresenter. On the first onResume after that, the presenter's start calls back into
 * initTitleBar and initViews, which look up the widgets and wire the listeners. The next button
 * checks both fields locally, shows the first error in the tip text, and only then passes the name
 * and certificate number to the presenter. The protocol check box gates the next button, and both
 * the back key and the title's cancel icon go to the presenter's cancel.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.util.CertNumValidator;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.dialog.TipDialog;
import com.talrinor.payment.quanotor.widget.edit.TipContent;
import com.talrinor.payment.quanotor.widget.input.CPNameInput;
import com.talrinor.payment.quanotor.widget.input.CPXInput;
import com.talrinor.payment.quanotor.widget.input.JDPCertNumInput;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class CrossBorderRealNameFragment extends BaseFragment2 implements CrossBorderRealNameContract.CardPayView {

    private View rootView;
    private CPTitleBar titleBar;
    private CrossBorderRealNameContract.CardPayPresenter presenter;
    private TextView reasonText;
    private TextView errorTipText;
    private CPNameInput nameInput;
    private JDPCertNumInput certNumInput;
    private CPSecurityKeyBoard keyBoard;
    private View nameTipImg;
    private View idCardTipImg;
    private TextView protocolText;
    private CPButton nextButton;
    private CheckBox protocolCheck;
    /**
     * Set once the presenter has been started for the current view. It is reset in onCreateView,
     * so a re-inflated view triggers start again, and onResume checks it so later resumes do not
     * rebuild the screen.
     */
    private boolean viewStarted;

    /**
     * The title's cancel icon has the same effect as the back key: the presenter's cancel. It does
     * nothing while no presenter is attached.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.cancel();
            }
        }
    };

    public static CrossBorderRealNameFragment newInstance() {
        return new CrossBorderRealNameFragment();
    }

    private View.OnClickListener protocolClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.openProtocol();
            }
        }
    };
    /**
     * Submission runs local validation first. Only if it passes do the name text and the value
     * from getCertNum go to the presenter. A failed check leaves the error tip set and sends
     * nothing.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (checkInput()) {
                String input = nameInput.getText();
                String idCard = certNumInput.getCertNum();
                if (presenter != null) {
                    presenter.submitRealName(input, idCard);
                }
            }
        }

    };
    /**
     * Keeps the next button enabled exactly while the protocol box is ticked.
     */
    private CompoundButton.OnCheckedChangeListener protocolCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            nextButton.setEnabled(isChecked);
        }
    };

    // Validates the name first, then the certificate number; shows the first failing tip.
    private boolean checkInput() {
        // Guards against a click that arrives before initViews has found the inputs.
        if (nameInput == null || certNumInput == null) {
            return false;
        }
        // -1 means no error; otherwise this holds the string resource of the first failing field.
        // Example: a bad name and a bad number yield only the name tip, because the number is
        // checked only when the name passes.
        int tipRes = -1;
        if (!CertNumValidator.isValidName(nameInput.getText())) {
            tipRes = R.string.jdpay_cross_border_real_name_tip_name;
        } else if (!CertNumValidator.isValidCertNum(certNumInput.getText())) {
            tipRes = R.string.jdpay_cross_border_real_name_tip_cert;
        }
        if (tipRes != -1) {
            setErrorTip(getString(tipRes));
            return false;
        } else {
            // Clearing the tip removes a message left over from an earlier failed attempt.
            setErrorTip("");
            return true;
        }
    }

    /**
     * Sets up the name field for the system keyboard and binds its help icon, which opens a tip
     * dialog with the cardholder title and description.
     */
    private void initNameInput() {
        nameInput.setKeyText(getString(R.string.input_key_cardholder_card_info));
        nameInput.setShowTipStatus(false);
        nameInput.getEdit().setRightNullIcon();
        nameInput.setDialogTipEnable(false);
        nameInput.setEnabled(true);
        // Gaining focus swaps the security keyboard for the system keyboard on the name field.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showNameKeyboard();
                }
            }
        });
        nameInput.setTextChangeListener(nameInputListener);
        nameTipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipContent mTipContent = new TipContent();
                mTipContent.titleRes = R.string.tip_cardholder;
                mTipContent.descRes = R.string.tip_cardholder_desc;
                TipDialog dialog = new TipDialog(mActivity, mTipContent);
                dialog.show();
            }
        });
    }

    private void initCertInput() {
        certNumInput.setKeyText(mActivity.getResources().getString(R.string.input_key_id_card));
        // Caps entry at 18 characters.
        certNumInput.setMaxLength(18);
        certNumInput.setHint(mActivity.getResources().getString(R.string.input_key_idcard_hint));
        certNumInput.setShowTipStatus(false);
        certNumInput.setDialogTipEnable(false);
        certNumInput.setEnabled(true);
        certNumInput.setTextChangeListener(certInputListener);
        idCardTipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipContent mTipContent = new TipContent();
                mTipContent.titleRes = R.string.tip_idcard;
                mTipContent.descRes = R.string.tip_idcard_desc;
                TipDialog dialog = new TipDialog(mActivity, mTipContent);
                dialog.show();
            }
        });
        // Gaining focus swaps the security keyboard for the system keyboard on the certificate
        // field.
        certNumInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCertKeyboard();
                }
            }
        });
    }

    /**
     * Only focus changes do anything here. Any focus change on the name field hides the name help
     * icon, and this class never shows it again.
     */
    private CPXInput.TextChangeListener nameInputListener = new CPXInput.TextChangeListener() {

        @Override
        public void onTextChanged3(CharSequence s, int start, int lengthBefore, int lengthAfter, String language) {
        }

        @Override
        public void onFocusChanged(View v, boolean hasFocus, String text) {
            nameTipImg.setVisibility(View.GONE);
        }

        @Override
        public void onEditTextChanged(Editable s, String language) {
        }

        @Override
        public void onBeforeTextChanged(CharSequence s, int start, int count, int after, String language) {
        }
    };
    private CPXInput.TextChangeListener certInputListener = new CPXInput.TextChangeListener() {

        @Override
        public void onTextChanged3(CharSequence s, int start, int lengthBefore, int lengthAfter, String language) {
        }

        @Override
        public void onFocusChanged(View v, boolean hasFocus, String text) {
            idCardTipImg.setVisibility(View.GONE);
        }

        @Override
        public void onEditTextChanged(Editable s, String language) {
            // Hides the help icon on a text change when the icon is still visible or a language
            // value is reported. If the icon is already GONE and the language is empty, nothing
            // changes.
            if (!TextUtils.isEmpty(language) || idCardTipImg.getVisibility() != View.GONE) {
                idCardTipImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBeforeTextChanged(CharSequence s, int start, int count, int after, String language) {
        }
    };

    @Override
    public void initTitleBar() {
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_cross_border_real_name_title);
        // An empty URL with a drawable fallback makes the left icon show the local cancel image.
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_cancel);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleRightBtn().setVisibility(View.GONE);
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.jdpay_cross_border_real_name_title));
        // Registers the bar with the host activity before the cancel listener is attached.
        mActivity.setTitleBar(titleBar);
        titleBar.getTitleLeftImg().setOnClickListener(backClickListener);
    }

    public void attachPresenter(CrossBorderRealNameContract.CardPayPresenter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void setReasonText(String text) {
        reasonText.setText(text);
    }

    /**
     * setChecked notifies the listener only when the state actually changes. The button is
     * therefore enabled explicitly, so it stays in sync when the box already had the requested
     * state.
     */
    @Override
    public void setProtocolChecked(boolean checked) {
        protocolCheck.setChecked(checked);
        nextButton.setEnabled(checked);
    }

    @Override
    public void initViews() {
        reasonText = (TextView) rootView.findViewById(R.id.jdpay_cross_border_real_name_reason);
        errorTipText = (TextView) rootView.findViewById(R.id.jdpay_cross_border_real_name_error_tip);
        certNumInput = (JDPCertNumInput) rootView.findViewById(R.id.jdpay_cross_border_input_cert);
        nameInput = (CPNameInput) rootView.findViewById(R.id.jdpay_cross_border_input_name);
        keyBoard = (CPSecurityKeyBoard) rootView.findViewById(R.id.jdpay_security_keyboard);
        // The security keyboard is attached to the host activity. showNameKeyboard and
        // showCertKeyboard hide it before showing the system keyboard.
        keyBoard.attach(mActivity);
        nameTipImg = rootView.findViewById(R.id.id_name_tip_img);
        idCardTipImg = rootView.findViewById(R.id.id_card_tip_img);
        protocolText = (TextView) rootView.findViewById(R.id.jdpay_cross_border_real_name_protocol);
        nextButton = (CPButton) rootView.findViewById(R.id.jdpay_cross_border_real_name_next);
        protocolCheck = (CheckBox) rootView.findViewById(R.id.jdpay_cross_border_real_name_check_protocol);
        protocolCheck.setOnCheckedChangeListener(protocolCheckListener);
        protocolText.setOnClickListener(protocolClickListener);
        nextButton.setOnClickListener(nextClickListener);
        // The inputs are configured only after every view is found, because their listeners use
        // the tip images.
        initNameInput();
        initCertInput();
    }

    /**
     * Opens the given address in the in-app browser activity, passed as the "url" extra.
     */
    @Override
    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(mActivity, BrowserActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public CPActivity getHostActivity() {
        // Falls back to getCurrentActivity when mActivity is null, so the presenter can still
        // reach an activity.
        if (mActivity != null) {
            return mActivity;
        } else {
            return getCurrentActivity();
        }
    }

    public void setErrorTip(String tip) {
        errorTipText.setText(tip);
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    public void showNameKeyboard() {
        keyBoard.hide();
        // Requests the system keyboard for the name's edit field; SHOW_IMPLICIT asks for it
        // without forcing it.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameInput.getEdit(), InputMethodManager.SHOW_IMPLICIT);
    }

    public void showCertKeyboard() {
        keyBoard.hide();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(certNumInput.getEdit(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    /**
     * Consumes the back key by returning true and leaves exiting to the presenter's cancel.
     */
    @Override
    protected boolean onBackPressed() {
        if (presenter != null) {
            presenter.cancel();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.jdpay_cross_border_real_name_fragment, container, false);
        viewStarted = false;
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        if (getActivity() != null && getActivity().getWindow() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the presenter once per created view, and only if setPresenter has already run.
        if (presenter != null && !viewStarted) {
            viewStarted = true;
            presenter.start();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Narrows the generic presenter to the contract type; the presenter's constructor is the
        // caller.
        this.attachPresenter((CrossBorderRealNameContract.CardPayPresenter) presenter);
    }

    @Override
    public boolean showUINetProgress(String progressTip) {
        return showNetProgress(progressTip);
    }
}
