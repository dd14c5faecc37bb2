/*
 * Card input screen for binding a new bank card, acting as the CardPayView side of a
 * CardPayPresenter contract. onCreateView inflates rootView, initView looks up the widgets from
 * it, and bindCardData fills them from a CardInputData; onResume calls presenter.start. The
 * entered card number and name are handed to the presenter on Next, when the keyboard's finish key
 * triggers Next, and before the supported-bank page opens. The other contract methods show errors
 * and dialogs, move focus and clear the card number. Analytics events mark the start and end of
 * the screen, first edits and clicks.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinput;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CertInfo;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.UrlConfig;
import com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputContract.CardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputContract.CardPayView;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.KeyboardHelper;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPBankCardInput;
import com.talrinor.payment.quanotor.widget.input.CPNameInput;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * 绑卡输入界面
 */
public class CardInputFragment extends BaseFragment2 implements CardPayView {

    private CPTitleBar titleBar;
    private CPSecurityKeyBoard keyBoard;
    private CPBankCardInput bankCardInput;
    private CPNameInput nameInput;
    private LinearLayout nameGroup;

    private CPButton nextButton;
    private CPTextView supportBankView;
    private CPImageView logoView;

    /**
     * True once the name field has changed since the last onResume; it gates the risk tip.
     */
    private boolean hasTextChanged;
    /**
     * Set when the supported-bank link is clicked. The next name change then neither shows the
     * risk tip nor sets hasTextChanged, and that change clears this flag.
     */
    private boolean isSupportBankClicked;
    /**
     * Never reset, so the first-input event is sent once per fragment instance.
     */
    private boolean isFirstInput = true;
    private LinearLayout cardBinLayout;
    /**
     * Re-entry guard around launching the supported-bank page.
     */
    private boolean isLinkClicking;

    private View rootView;

    /**
     * updateCertInfo attaches this watcher only to the name input, and only for cert level "2".
     */
    private final TextWatcher cardNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFirstInput) {
                JDPayBury.onEvent("ADD_NEW_BANK_CARD_WEAK2");
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,"ADD_NEW_BANK_CARD_WEAK2");
                isFirstInput = false;
            }
            // Example: after onResume the user types in the name field. hasTextChanged is false
            // and no link click happened, so the tip shows once; further edits skip it until the
            // next onResume.
            if(!hasTextChanged && !isSupportBankClicked) {//说明第一次输入是在编辑姓名，这时弹窗提示
                showRiskTips();
                hasTextChanged = true;
            }
            if(isSupportBankClicked) {
                isSupportBankClicked = false;
            }

        }
    };

 /**
  * Set through setPresenter. Every use is null-checked, so without a presenter the view still runs
  * but forwards nothing.
  */
 private CardPayPresenter presenter;

    public void setPresenterImpl(CardPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        // Must run after onCreateView, since it reads from rootView, and before bindCardData,
        // whose steps use these fields.
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_verify_cardbin_title);
        keyBoard = (CPSecurityKeyBoard) rootView.findViewById(R.id.jdpay_input_keyboard);
        bankCardInput = (CPBankCardInput) rootView.findViewById(R.id.jdpay_input_counter_cardnum);
        nameInput = (CPNameInput) rootView.findViewById(R.id.jdpay_caounter_carinput_nameinput);
        nameGroup = (LinearLayout) rootView.findViewById(R.id.jdpay_caounter_carinput_name_group);
        nextButton = (CPButton) rootView.findViewById(R.id.btn_next);
        supportBankView = (CPTextView) rootView.findViewById(R.id.jdpay_addbankcard_supportbank_url);
        cardBinLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_verify_cardbin_layout);
        logoView = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
        bindCardNoWatcher();
    }

    @Override
    public void bindCardData(CardInputData data) {
        setTitleText(data.getTitle());
        // Runs before bindCardInput, which binds the keyboard to the card field and may show it.
        initKeyBoard();
        updateCertInfo(data.getCertInfo());
        bindCardInput(data);
        bindSupportBankLink(data.getPayUrl());
        loadLogo(data.getBottomDesc());
    }

    @Override
    public void showErrorInfo(String errorInfo, ControlInfo controlInfo) {
        // 没有错误码信息
        if (!TextUtils.isEmpty(errorInfo)
            && (controlInfo == null || ListUtils.isEmpty(controlInfo.controlList))) {
            CustomToast.makeText(errorInfo).show();
            return;
        }
        // 有错误码信息
        else if (controlInfo != null) {
            if (ListUtils.isEmpty(controlInfo.controlList)) {
                return;
            }
            ((CounterActivity) mActivity).logControlInfo(controlInfo);
            final ErrorDialogHelper errorDialogHelper = new ErrorDialogHelper(mActivity);
            errorDialogHelper.setListener(new ErrorDialogHelper.ErrorDialogListener() {

                @Override
                public void onShown() {
                }

                @Override
                public void onButtonClicked(CheckErrorInfo clickedError) {
                    // After the button link is handled, the secure keyboard comes back if it was
                    // hidden.
                    errorDialogHelper.handleLink(clickedError.btnLink);
                    showKeyBoardIfHidden();
                }

                @Override
                public void onDismissed() {
                }
            });
            ((CounterActivity) mActivity).showErrorDialog(errorInfo, controlInfo, errorDialogHelper);
        }
    }

    @Override
    public boolean showUINetProgress(String msg)
    {
        return showNetProgress(msg);
    }

    @Override
    public void dismissUINetProgress()
    {
        dismissProgress();
    }

    /**
     * Like isFirstInput, this is never reset, so the card-number first-input event is sent once
     * per instance.
     */
    private boolean isCardBinFirstInput = true;

    @Override
    public void showCancelDialog() {
        // The positive button only dismisses the dialog, keeping the user on this screen. The
        // negative button reports the confirmed cancellation to the presenter. The secure keyboard
        // is hidden before the dialog shows.
        final ConfirmDialog dialog = new ConfirmDialog(mActivity);
        dialog.setMessage(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_title));
        dialog.setCancelable(false);
        dialog.setPositiveButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onCancelConfirmed();
                }
            }
        });
        hideKeyBoard();
        dialog.show();
    }

    @Override
    public CPActivity currentActivity() {
        return getCurrentActivity();
    }

    @Override
    public void focusInput() {
        // Focuses the name field only when it is editable and still empty, and tells the
        // presenter. Otherwise focus goes to the card number.
        if (nameInput.isEnabled() && TextUtils.isEmpty(nameInput.getText())) {
            if (nameInput.getEdit() != null) {
                nameInput.getEdit().requestFocus();
                if (presenter != null) {
                    presenter.onNameFocused();
                }
            }
        } else {
            bankCardInput.requestFocus();
        }
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    public void setNextClickListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current card number and name first. The name passed to onNextClicked
                // is empty when the name field is disabled, although saveName still received the
                // field's text.
                submitCardInfo();
                String name = "";
                if (nameInput.isEnabled()) {
                    name = nameInput.getText();
                }
                if (presenter != null) {
                    JDPayBury.onEvent("ADD_NEW_BANK_CARD_WEAK7");
                    presenter.onNextClicked(bankCardInput.getBankCardNumber(), name);
                }
            }
        });
    }

    @Override
    public void clearCardNo() {
            // Clears and refocuses the card field, then reopens the secure number keyboard on it.
            bankCardInput.getEdit().setText("");
            bankCardInput.requestFocus();

            keyBoard.show((EditText) bankCardInput.getEdit());
    }

    @Override
    public void showKeyboard() {
        // Uses the system soft keyboard for the name field, unlike the card field, which uses the
        // secure keyboard.
        InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(nameInput.getEdit(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void bindCardBinLayoutClick() {
        // Does nothing when the layout is missing; otherwise a tap on the background hides the
        // secure keyboard.
        if (cardBinLayout == null) {
            return;
        }
        cardBinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyBoard != null && keyBoard.isShown()) {
                    keyBoard.hide();
                }
            }
        });
    }

    /*
       * 监听卡号输入
       */
    public void bindCardNoWatcher() {
        bankCardInput.addTextWatcher(cardBinWatcher);
    }

    /*
     * 监听输入
     */
    TextWatcher cardBinWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Logs only the first card-number edit, since the flag is never reset, not even on
            // resume.
            if (isCardBinFirstInput) {
                JDPayBury.onEvent("ADD_NEW_BANK_CARD_WEAK4");
                isCardBinFirstInput = false;
            }

        }

    };



    public void hideKeyBoard() {
        keyBoard.hide();
    }



    public void showRiskTips() {
        //风险提示
        final ConfirmDialog dialog = new ConfirmDialog(mActivity);
        dialog.setMessage(mActivity.getResources().getString(R.string.jdpay_card_info_fragment_tips));
        dialog.setNegativeButton(
            mActivity.getResources().getString(R.string.jdpay_small_free_risk_erro_close),
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        dialog.show();
    }

    @Override
    protected boolean onBackPressed() {
        // Back handling is left to the presenter; without a presenter this returns false.
        if (presenter != null) {
            return presenter.onBackPressed();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in rootView because initView looks up its widgets from it.
        rootView = inflater.inflate(R.layout.jdpay_counter_cardinput_fragment, container,
            false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the start event sent in onResume.
        JDPayBury.onEvent("ADD_NEW_BANK_CARD_WEAK_END");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset lets the risk tip show again on the first name edit after each return to this
        // screen.
        hasTextChanged = false;
        JDPayBury.onEvent("ADD_NEW_BANK_CARD_WEAK_START");

        if (presenter != null) {
            // The presenter is started on every resume, not only the first.
            presenter.start();
        }
    }

    /**
     * 更新用户姓名
     */
    private void updateCertInfo(final CertInfo certInfo) {
        // A hidden name section also disables the field, so focusInput skips it and Next sends an
        // empty name.
        if (!certInfo.isShowCertInfo) {
            nameGroup.setVisibility(View.GONE);
            nameInput.setEnabled(false);
        }
        else {
            nameInput.setShowTipStatus(true);
            nameInput.setDialogTipEnable(true);
            // With masking on, the masked name is shown. Otherwise the full name is shown, but
            // only when it is non-empty.
            if (certInfo.isNameMask) {
                nameInput.setText(certInfo.nameMask);
            } else {
                if (!TextUtils.isEmpty(certInfo.fullName)) {
                    nameInput.setText(certInfo.fullName);
                }
            }
            // The field is editable only when the flag matching the shown form allows it. Example:
            // isNameMask true with isEditNameMask false leaves the field disabled and greyed,
            // whatever isEditFullName says.
            if ((certInfo.isNameMask && certInfo.isEditNameMask)
                    || (!certInfo.isNameMask && certInfo.isEditFullName)) {
                nameInput.setEnabled(true);

                if ("2".equals(certInfo.certlevel)) {
                    nameInput.addTextWatcher(cardNoWatcher);
                }

                // The Next button observes the name field only when that field is editable.
                nextButton.observe(nameInput);

            } else {
                nameInput.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
                nameInput.setEnabled(false);
            }

        }
    }

    /**
     * 显示logo
     */
    private void loadLogo(String bottomDesc) {
        // Nothing is loaded for an empty or null description; otherwise the description itself is
        // used as the image URL.
        if (!TextUtils.isEmpty(bottomDesc)) {
            logoView.setImageUrl(bottomDesc);
        }
    }

    /**
     * 设置title的名称
     */
    private void setTitleText(String title) {
        titleBar.getTitleTxt().setText(title);
        titleBar.getTitleLeftImg().setImageUrl("",R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon sends an analytics event, then goes through the activity's back
                // handling.
                JDPayBury.onEvent("ADD_NEW_BANK_CARD_WEAK1");

                mActivity.onBackPressed();

            }
        });
        // Registers this title bar with the hosting activity.
        mActivity.setTitleBar(titleBar);
    }

    /**
     * 绑定 【查看支持银行】 事件
     */
    private void bindSupportBankLink(final UrlConfig urlConfig) {
        supportBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("ADD_NEW_BANK_CARD_WEAK6");
                // While launching, the link is disabled and the flag set, and both are restored
                // afterwards. Entered data is saved first, and the click is marked so the next
                // name change is not taken as a first edit. urlConfig must be non-null here;
                // CardInputData.isValid checks it.
                if (!isLinkClicking) {
                    supportBankView.isEnabled();
                    supportBankView.setEnabled(false);
                    isLinkClicking = true;
                    onSupportBankLinkClick();
                    final Intent intent = new Intent();
                    intent.putExtra("url", urlConfig.supportBankUrl);
                    intent.setClass(mActivity, BrowserActivity.class);
                    mActivity.startActivity(intent);
                    isLinkClicking = false;
                    supportBankView.setEnabled(true);
                }
            }
        });
    }

    private void onSupportBankLinkClick() {
        submitCardInfo();
        isSupportBankClicked = true;
    }

    private void submitCardInfo() {
        if (presenter != null) {
            // Pushes the current card number and name to the presenter; nothing happens without
            // one.
            presenter.saveCardNo(bankCardInput.getBankCardNumber());
            presenter.saveName(nameInput.getText());
        }
    }

    private void bindCardInput(CardInputData data) {
        //绘制基本布局
        final CertInfo certInfo = data.getCertInfo();
        if (!TextUtils.isEmpty(data.getHint())) {
            bankCardInput.setHint(data.getHint());
        }

        // A stored encrypted card number is decrypted with DES and a constant key to prefill the
        // field.
        if (!TextUtils.isEmpty(certInfo.getEncryptCardNo())) {
            bankCardInput.getEdit().setText(CertCrypto.decryptDes(certInfo.getEncryptCardNo(),
                "CARD_KEY_PLACEHOLDER"));
        }

        // An editable card number also drives the Next button and gets the secure number keyboard,
        // shown at once. Otherwise the field is simply disabled.
        if (certInfo.isEditIndexCardNo()) {
            nextButton.observe(bankCardInput);
            bankCardInput.setEnabled(true);
            keyBoard.bindEditText(bankCardInput.getEdit(), KeyboardHelper.KeyboardMode.NUMBER);
            keyBoard.show((EditText) bankCardInput.getEdit());
        }
        else
            bankCardInput.setEnabled(false);
    }

    private void initKeyBoard() {
        keyBoard.init(mActivity);
        keyBoard.setNeedAnim(false);
        keyBoard.setOnKeyBordFinishLisener(new CPSecurityKeyBoard.KeyBoardFinishListener() {

            @Override
            public void onFinish() {
                // The keyboard's finish key acts as Next, but only while Next is enabled.
                if (nextButton != null && nextButton.isEnabled()) {
                    nextButton.performClick();
                }
            }
        });
    }

    private void showKeyBoardIfHidden() {
        // Shows the secure keyboard on the card field only when it is not already visible.
        if (!keyBoard.isShown())
            keyBoard.show((EditText)bankCardInput.getEdit());
    }

    public static CardInputFragment newInstance() {
        // The arguments bundle is empty; all data comes later through bindCardData.
        final Bundle args = new Bundle();
        final CardInputFragment fragment = new CardInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Casts to CardPayPresenter, so any other presenter type throws ClassCastException.
        setPresenterImpl((CardPayPresenter)presenter);
    }
}
