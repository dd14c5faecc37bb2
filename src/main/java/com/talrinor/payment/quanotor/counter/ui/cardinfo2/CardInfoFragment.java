/*
 * Runs the bank-card details screen of a payment counter as the view side of a presenter contract.
 * The presenter calls showCheckCardView to show only the card-number entry with a check button, or
 * showCardInfo to expand the full form. The fragment hands values back through buildBankCardInfo
 * and the presenter's save calls. Which rows appear, which are editable and which are prefilled
 * all follow the CertInfo and BankCardInfo flags of the CardInfo passed in. A custom security
 * keyboard serves the numeric and certificate fields, while the name field uses the system soft
 * keyboard. Row visibility, the shown flags and the serverTag mark on prefilled inputs are shared
 * state that later focus and submit code reads, so initView must have run before any show call.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinfo2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bankcard.BankCardTypeChecker;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.CertInfo;
import com.talrinor.payment.quanotor.counter.entity.CertType;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.UrlConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.CertNumValidator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.KeyboardHelper;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.dialog.TipDialog;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;
import com.talrinor.payment.quanotor.widget.edit.TipContent;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPBankCardInput;
import com.talrinor.payment.quanotor.widget.input.CPCVVInput;
import com.talrinor.payment.quanotor.widget.input.CPNameInput;
import com.talrinor.payment.quanotor.widget.input.CPPhoneInput;
import com.talrinor.payment.quanotor.widget.input.CPValidDateInput;
import com.talrinor.payment.quanotor.widget.input.CPXInput;
import com.talrinor.payment.quanotor.widget.input.JDPCertNumInput;
import com.talrinor.payment.quanotor.widget.input.JDPCertTypeInput;
import com.talrinor.payment.quanotor.widget.picker.PickerWheel;
import com.talrinor.payment.quanotor.widget.picker.ValidDatePicker;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

/**
 * 银行卡信息页面
 */
public class CardInfoFragment extends BaseFragment2 implements CardPayContract.CardPayView {

    /**
     * UI 组件引用
     */
    private RelativeLayout certNumLayout;
    private LinearLayout certTypeLayout;
    private CPTextView bankProtocolView;
    private View validDateTipIcon;

    private LinearLayout scrollTargetView;
    private ValidDatePicker datePicker;
    /**
     * Turns 200dp into pixels with the current display metrics (a density of 2.0 gives 400px) and
     * sets that as fillView's bottom margin. Returns after logging when no activity is attached,
     * because the resources come from it.
     */
    private void adjustBottomMargin() {
        // 底部留出200dp的空白
        if (getActivityContext() == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "getActivityContext is null");
            return;
        }
        int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getActivityContext().getResources().getDisplayMetrics());
        // The old params are copied into margin params and then into LinearLayout params, so
        // fillView keeps its width and height and only gains the bottom margin.
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(fillView.getLayoutParams());
        mlp.setMargins(0, 0, 0, bottomMargin);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(mlp);
        fillView.setLayoutParams(parms);
    }

    /**
     * Shows the expiry row only for a credit card whose isValidate flag is set. The validDateShown
     * flag it leaves is read by shouldShowCertType, so showCardInfo must call this before
     * updateCertType.
     */
    private void updateValidDate(BankCardInfo bankCardInfo) {
        // 信用卡且需要有效期时，显示有效期
        if (BankCardTypeChecker.isCreditCard(bankCardInfo.bankCardType) && bankCardInfo.isValidate) {
            validDateLayout.setVisibility(View.VISIBLE);
            validDateShown = true;
            validDateInput.setDialogTipEnable(true);
            validDateInput.setTextChangeListener(validDateChangeListener);

            // 初始化时间控制器
            datePicker = new ValidDatePicker(mActivity, datePickerListener);
            if (validDateInput.getEdit() != null) {
                datePicker.bindEdit(validDateInput.getEdit());
            }
            validDateTipIcon.setVisibility(View.VISIBLE);
            validDateTipIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipContent tip = new TipContent();
                    tip.titleResId = R.string.tip_validate;
                    tip.iconResId = R.drawable.quanotor_tip_icon_validate;
                    new TipDialog(mActivity, tip).show();
                }
            });
        } else {
            validDateLayout.setVisibility(View.GONE);
            validDateShown = false;
        }
    }

    /**
     * Puts the empty right icon back on the expiry input and shows the tip icon again.
     * validDateChangeListener calls this on every text change and focus change, so any edit resets
     * the row's icons.
     */
    private void resetValidDateIcon() {
        validDateInput.setRightNullIcon();
        validDateTipIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 时间选择回调
     */
    private PickerWheel.PickerListener datePickerListener = new PickerWheel.PickerListener() {
        @Override
        public void onDismiss() {
            focusNextFieldAfterDate();
        }

        @Override
        public void onDateSelected(int year, int month) {
            // 选择时间确定触发的回调在这里
            String temp =  String.valueOf(year);
            String tempMonth =  String.valueOf(month);
            if (temp.length() > 2) {
                temp = temp.substring(2);
            }
            if (tempMonth.length() < 2) {
                tempMonth = "0" + tempMonth;
            }
            validDateInput.setText(tempMonth + "/" + temp);
            focusNextFieldAfterDate();
        }

        @Override
        public void onPickerCreated(PickerWheel pickerWheel) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public boolean checkDate(int i, int i1) {
            return false;
        }

    };
    /**
     * Shows the CVV row only when the card type is present, is a credit card and isCVV is set. The
     * CVV edit is then registered with the numeric security keyboard.
     */
    private void updateCvv(BankCardInfo bankCardInfo){
        // CVV2 仅在信用卡和isCVV下显示
        if (bankCardInfo.bankCardType != null && BankCardTypeChecker.isCreditCard(bankCardInfo.bankCardType) && bankCardInfo.isCVV) {
            cvvLayout.setVisibility(View.VISIBLE);
            cvvShown = true;
            cvvInput.setShowTipStatus(true);
            cvvInput.setDialogTipEnable(true);
            if (cvvInput.getEdit() != null) {
                securityKeyBoard.registerEdit(cvvInput.getEdit(), KeyboardHelper.KeyboardMode.NUMBER);
            }
        } else {
            cvvLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the separate holder-name group (holderNameInput), which is hidden and disabled when
     * isShowCertInfo is false. When shown, the masked name is used if isNameMask is set, otherwise
     * the full name when it is non-empty. The field stays editable only if the matching edit flag
     * allows it: isEditNameMask for a masked name, isEditFullName for a full one. Otherwise it is
     * greyed and disabled.
     */
    private void updateNameInfo(CertInfo certInfo) {
        if (!certInfo.isShowCertInfo) {
            nameGroupLayout.setVisibility(View.GONE);
            holderNameInput.setEnabled(false);
        } else {
            nameGroupLayout.setVisibility(View.VISIBLE);
            holderNameInput.setEnabled(true);
            holderNameInput.setShowTipStatus(true);
            holderNameInput.setDialogTipEnable(true);
            if (certInfo.isNameMask) {
                holderNameInput.setText(certInfo.nameMask);
            } else {
                if (!TextUtils.isEmpty(certInfo.fullName)) {
                    holderNameInput.setText(certInfo.fullName);
                }
            }
            if ((certInfo.isNameMask && certInfo.isEditNameMask) || (!certInfo.isNameMask && certInfo.isEditFullName)) {
                holderNameInput.setEnabled(true);
                // Only when certlevel is the string "2" is cardNumberWatcher attached, so the
                // first change to this name raises the risk dialog. nextButton was found by the
                // same id as nextButtonMain, so observe registers the input with that same button.
                if ("2".equals(certInfo.certlevel)) {
                    holderNameInput.addTextWatcher(cardNumberWatcher);
                }
                nextButton.observe(holderNameInput);
            } else {
                holderNameInput.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
                holderNameInput.setEnabled(false);
            }
        }
    }

    /**
     * One-shot flag: the first holder-name change after creation reports the WEAK2 event and logs
     * it, then the flag stays false for the fragment's life.
     */
    private boolean weakTrackPending = true;
    /**
     * Set once the risk dialog has been shown. onResume clears it, so the dialog can appear once
     * per visit to the page.
     */
    private boolean cardInfoChanged;
    /**
     * 跳转到其他页面（支持银行、协议页面）返回后，忽略一次输入变化事件
     */
    private boolean skipNextTextEvent;

    /**
     * 持卡人姓名首次被修改时提示风险
     */
    private final TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (weakTrackPending) {
                JDPayBury.onEvent("ADD_NEW_BANK_CARD_WEAK2");
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ADD_NEW_BANK_CARD_WEAK2");
                weakTrackPending = false;
            }
            // Raises the dialog only on the first change of a visit, and never for a change
            // flagged by saveBeforeNavigate. skipNextTextEvent is read here before it is cleared
            // below, so the flagged change is used up without a dialog and without setting
            // cardInfoChanged.
            if (cardInfoChanged == false
                    && skipNextTextEvent == false) {
                showRiskDialog();
                cardInfoChanged = true;
            }
            if (skipNextTextEvent) {
                skipNextTextEvent = false;
            }
        }
    };
    /**
     * Answers the input's parent-scroll request by calling the activity's scrollToView with the
     * given target. A null input is ignored, so rows that were never found can be passed without
     * harm.
     */
    private void bindScrollOnFocus(final CPXInput cpxinput, final View view) {
        if(cpxinput == null) {
            return;
        }
        cpxinput.setParentScrollProcessor(new CPEdit.ParentScrollProcessor() {
            @Override
            public void onScroll() {
                mActivity.scrollToView(view);
            }
        });
    }
    /**
     * validDateShown and nameShown are cleared when their row is hidden. cvvShown is only ever set
     * to true in this class and, once set, stays true for the fragment's life.
     */
    private boolean validDateShown = false;

    private boolean cvvShown = false;

    /**
     * Mirrors the cardholder row's visibility as set by updateCardholder, and is read by
     * shouldShowCertType.
     */
    private boolean nameShown = false;

    /**
     * Sets the alternate button's text only when the hint is non-empty. Its click is then always
     * rebound to card checking through bindSupportBankClick.
     */
    private void setCardNumberHint(String hint) {
        // 检测卡号按钮文案
        if (!StringUtils.isEmpty(hint)) {
            nextButtonAlt.setText(hint);
        }
        bindSupportBankClick();
    }

    /**
     * Fills the main cardholder row (nameInput), which is separate from holderNameInput. A name
     * prefilled from the masked or full value is tagged with serverTag, and focusNextEmptyField
     * skips any tagged name. Editability uses the same flag pairs as updateNameInfo, and an
     * editable name is registered with nextButtonMain through observe.
     */
    private void updateCardholder(CertInfo certInfo) {
        if (!certInfo.isShowNameMask) {
            nameInputLayout.setVisibility(View.GONE);
            nameShown = false;
        } else {
            nameInputLayout.setVisibility(View.VISIBLE);
            nameShown = true;
            nameInput.setKeyText(getString(R.string.input_key_cardholder_card_info));
            nameInput.setShowTipStatus(true);
            nameInput.setDialogTipEnable(true);
            if (certInfo.isNameMask) {
                if (!StringUtils.isEmpty(certInfo.nameMask)) {
                    nameInput.setText(certInfo.nameMask);
                    nameInput.setTag(serverTag);
                }
            } else {
                if (!TextUtils.isEmpty(certInfo.fullName)) {
                    nameInput.setText(certInfo.fullName);
                    nameInput.setTag(serverTag);
                }
            }
            if ((certInfo.isNameMask && certInfo.isEditNameMask) || (!certInfo.isNameMask && certInfo.isEditFullName)) {
                nameInput.setEnabled(true);
                nextButtonMain.observe(nameInput);
            } else {
                nameInput.setEnabled(false);
                nameInput.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
            }
            // Focusing the name hides the security keyboard and asks for the system soft keyboard
            // through showNameKeyboard.
            nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        showNameKeyboard();
                    }
                }
            });
            nameInput.setTextChangeListener(nameChangeListener);
            nameTipIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipContent content = new TipContent();
                    content.titleResId = R.string.tip_cardholder;
                    content.descResId = R.string.tip_cardholder_desc;
                    new TipDialog(mActivity, content).show();
                }
            });
        }
    }

    /**
     * Shows the promotion frame, the bank logo and the bank name in the not-modifiable colour. The
     * discount line appears in red only when bankDiscountDesc is non-empty; otherwise it is hidden
     * while the frame itself stays visible.
     */
    private void updateBankInfo(BankCardInfo bankCardInfo) {
        showPromotion();
        //显示银行卡信息
        bankLogoView.setImageUrl(bankCardInfo.logo);
        bankTypeView.setText(bankCardInfo.bankName);
        bankTypeView.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
        bankTypeView.setHintTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
        if(!TextUtils.isEmpty(bankCardInfo.bankDiscountDesc)){
            promotionText.setVisibility(View.VISIBLE);
            promotionText.setText(bankCardInfo.bankDiscountDesc);
            promotionText.setTextColor(mActivity.getResources().getColor(R.color.red));
        }else{
            promotionText.setVisibility(View.GONE);
        }
    }

    /**
     * The argument bundle is empty, and nothing in this class reads from it.
     */
    public static CardInfoFragment newInstance() {
        Bundle args = new Bundle();
        CardInfoFragment fragment = new CardInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the main button's text and replaces its click handler on every call. A click reports an
     * event and then runs onNextClicked.
     */
    private void setNextButtonText(String nextBtnTxt){
        nextButtonMain.setText(nextBtnTxt);
        nextButtonMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JDPayBury.onEvent("COMPLETE_BANK_INF10");
                onNextClicked();
            }
        });
    }

    private RelativeLayout validDateLayout;
    private View certTipIcon;


    /**
     * Attached only when updateCertNum makes the number editable. isFirst lets the INFO5 event
     * fire on the first edit only. The tip icon hides while the field is focused or non-empty.
     * Clearing the field does not bring back an icon that is already GONE; it returns when focus
     * is lost.
     */
    private CPXInput.TextChangeListener certNumChangeListener = new CPXInput.TextChangeListener() {
        private boolean isFirst = true;
        @Override
        public void onTextChanged3(CharSequence charSequence, int i, int i1, int i2, String s) {

        }

        @Override
        public void onEditTextChanged(Editable editable, String s) {
            if (isFirst) {
                JDPayBury.onEvent("COMPLETE_BANK_INFO5");
                isFirst = false;
            }
            if(TextUtils.isEmpty(s)) {
                if(certTipIcon.getVisibility() != View.GONE) {
                    certTipIcon.setVisibility(View.VISIBLE);
                }
            }else {
                certTipIcon.setVisibility(View.GONE);
                // With certificate type ID, reaching 18 characters (the max length updateCertNum
                // sets for ID) moves focus straight to the phone edit.
                if(certTypeInput.getCertType().equals("ID") && s.length() == 18 ) {
                    phoneInput.getEdit().requestFocus();
                }
            }
        }

        @Override
        public void onBeforeTextChanged(CharSequence charSequence, int i, int i1, int i2, String s) {

        }

        @Override
        public void onFocusChanged(View view, boolean b, String s) {
            if(b) {
                certTipIcon.setVisibility(View.GONE);
            }else {
                certTipIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * One-shot flag so the INFO7 event is reported only for the first phone edit.
     */
    private boolean phoneTrackPending = true;
    private CPXInput.TextChangeListener phoneChangeListener = new CPXInput.TextChangeListener() {
        @Override
        public void onTextChanged3(CharSequence charSequence, int i, int i1, int i2, String s) {

        }

        @Override
        public void onEditTextChanged(Editable editable, String s) {
            if (phoneTrackPending) {
                JDPayBury.onEvent("COMPLETE_BANK_INFO7");
                phoneTrackPending = false;
            }
            // Once the text the input reports reaches 13 characters, the page scrolls to bring the
            // main button into view.
            if(s != null && s.length() == 13) {
                mActivity.scrollToView(nextButtonMain);
            }
        }
        @Override
        public void onBeforeTextChanged(CharSequence charSequence, int i, int i1, int i2, String s) {

        }

        @Override
        public void onFocusChanged(View view, boolean b, String s) {
            if(b) {
                phoneTipIcon.setVisibility(View.GONE);
            }else {
                phoneTipIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * One-shot flag so the INFO2 event is reported only for the first edit of the main cardholder
     * name.
     */
    private boolean nameTrackPending = true;
    private CPXInput.TextChangeListener nameChangeListener = new CPXInput.TextChangeListener() {
        @Override
        public void onTextChanged3(CharSequence charSequence, int i, int i1, int i2, String s) {

        }

        @Override
        public void onEditTextChanged(Editable editable, String s) {
            if (nameTrackPending) {
                JDPayBury.onEvent("COMPLETE_BANK_INFO2");
                nameTrackPending = false;
            }
        }

        @Override
        public void onBeforeTextChanged(CharSequence charSequence, int i, int i1, int i2, String s) {

        }

        @Override
        public void onFocusChanged(View view, boolean b, String s) {
            if(b) {
                nameTipIcon.setVisibility(View.GONE);
            }else {
                nameTipIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    private CPXInput.TextChangeListener validDateChangeListener = new CPXInput.TextChangeListener() {
        @Override
        public void onTextChanged3(CharSequence charSequence, int i, int i1, int i2, String s) {
            resetValidDateIcon();
        }

        @Override
        public void onEditTextChanged(Editable editable, String s) {
            resetValidDateIcon();
        }

        @Override
        public void onBeforeTextChanged(CharSequence charSequence, int i, int i1, int i2, String s) {

        }

        @Override
        public void onFocusChanged(View view, boolean b, String s) {
            resetValidDateIcon();
        }
    };

    /**
     * Prefills the phone from bankCardInfo.telephone, tags it with serverTag, and gives the input
     * the original mobile. buildBankCardInfo later asks cardInfo.shouldSubmitPhone whether the
     * current number is sent. The phone row is always made visible, uses the numeric security
     * keyboard and is registered with nextButtonMain.
     */
    private void updatePhone(CardInfo cardInfo) {
        BankCardInfo bankCardInfo = cardInfo.getBankCardInfo();
        phoneInput.setOriginMobile(cardInfo.getOriginMobile());
        if (!TextUtils.isEmpty(bankCardInfo.telephone)) {
            phoneInput.setText(bankCardInfo.telephone);
            phoneInput.setTag(serverTag);
        }
        phoneInput.setShowTipStatus(true);
        phoneInput.setDialogTipEnable(true);
        phoneInput.setVisibility(View.VISIBLE);
        if (phoneInput.getEdit() != null) {
            securityKeyBoard.registerEdit(phoneInput.getEdit(), KeyboardHelper.KeyboardMode.NUMBER);
        }
        nextButtonMain.observe(phoneInput);

        phoneInput.setTextChangeListener(phoneChangeListener);

        // On focus the page scrolls to the main button, and the input's scroll request is rebound
        // to that same target, as bindTipFocusChain also does.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mActivity.scrollToView(nextButtonMain);
                    bindScrollOnFocus(phoneInput, nextButtonMain);
                }
            }
        });

        phoneTipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipContent content = new TipContent();
                content.titleResId = R.string.tip_mobile;
                content.descResId = R.string.tip_mobile_desc;
                new TipDialog(mActivity, content).show();
            }
        });
    }

    /**
     * Shows the certificate-number row only when isShowCertNumMask is set. The first entry of
     * certTypeList picks the keyboard: ID gets an 18-character limit and the ID-card layout,
     * anything else gets QWERTY, and an empty list registers nothing here. The masked or plain
     * number is prefilled with the original number kept in the input, but only a masked prefill is
     * tagged. The field is editable only when isCertNumMask and isEditCertNumMask both hold, so a
     * plain, unmasked number is always read-only.
     */
    private void updateCertNum(CardInfo cardInfo) {
        CertInfo certInfo = cardInfo.getCertInfo();
        // 根据不同情况显示证件号
        if (!certInfo.isShowCertNumMask) {
            certNumLayout.setVisibility(View.GONE);
        } else {
            List<CertType> certTypes = certInfo.certTypeList;
            if(certTypes.size() >= 1) {
                if("ID".equals(certTypes.get(0).getCertType())) {
                    certNumInput.setKeyText(mActivity.getResources().getString(R.string.input_key_idcard));
                    certNumInput.setMaxLength(18);
                    securityKeyBoard.registerEdit(certNumInput.getEdit(), KeyboardHelper.KeyboardMode.ID_CARD);
                }else {
                    securityKeyBoard.registerEdit(certNumInput.getEdit(), KeyboardHelper.KeyboardMode.QWERTY);
                }
            }
            certNumInput.setCertType(certInfo.defaultCertType, mActivity, securityKeyBoard);
            certNumInput.setShowTipStatus(true);
            certNumInput.setDialogTipEnable(true);

            if (certInfo.isCertNumMask) {
                if (!StringUtils.isEmpty(certInfo.certNumMask)) {
                    certNumInput.setText(certInfo.certNumMask);
                    certNumInput.setOriginText(cardInfo.getOriginCertNum());
                    certNumInput.setTag(serverTag);
                }
            } else {
                if (!TextUtils.isEmpty(certInfo.certNum)) {
                    certNumInput.setText(certInfo.certNum);
                    certNumInput.setOriginText(cardInfo.getOriginCertNum());
                }
            }

            if (certInfo.isCertNumMask && certInfo.isEditCertNumMask) {
                certNumInput.setEnabled(true);
                nextButtonMain.observe(certNumInput);
                certNumInput.setTextChangeListener(certNumChangeListener);
            } else {
                certNumInput.setEnabled(false);
                certTipIcon.setVisibility(View.GONE);
                certNumInput.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
            }

            certTipIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipContent content = new TipContent();
                    content.titleResId = R.string.tip_idcard;
                    content.descResId = R.string.tip_idcard_desc;
                    new TipDialog(mActivity, content).show();
                }
            });

            certNumInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        mActivity.scrollToView(nextButtonMain);
                    }
                }
            });
        }
    }

    /**
     * Prepares the security keyboard without animation. Its finish key acts as a tap on the main
     * button, but only while that button is enabled, for example after the protocol box has been
     * checked.
     */
    private void initSecurityKeyBoard() {
        // 初始化安全键盘
        securityKeyBoard.init(mActivity);
        securityKeyBoard.setNeedAnim(false);
        // 键盘完成时触发下一步
        securityKeyBoard.setOnKeyBordFinishLisener(new CPSecurityKeyBoard.KeyBoardFinishListener() {
            @Override
            public void onFinish() {
                if (nextButtonMain != null && nextButtonMain.isEnabled()) {
                    nextButtonMain.performClick();
                }
            }
        });
    }



    /**
     * 显示支持的银行
     */
    private void bindSupportBank(final UrlConfig urlConfig) {
        // Before opening the support-bank URL in BrowserActivity, the click stores the current
        // inputs and marks the next holder-name change to be skipped. The link is disabled and
        // supportBankClicking is set for the span of the handler, then both are restored after
        // startActivity returns.
        supportBankView.setNeedAnimation(false);
        supportBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JDPayBury.onEvent("ADD_NEW_BANK_CARD_WEAK6");
                if (!supportBankClicking) {
                    supportBankView.isEnabled();
                    supportBankView.setEnabled(false);
                    supportBankClicking = true;
                    saveBeforeNavigate();
                    Intent intent = new Intent();
                    intent.putExtra("url", urlConfig.supportBankUrl);
                    intent.setClass(mActivity, BrowserActivity.class);
                    mActivity.startActivity(intent);
                    supportBankClicking = false;
                    supportBankView.setEnabled(true);
                }
            }
        });
    }

    /**
     * 检测卡号按钮点击
     */
    private void bindSupportBankClick() {
        // Stores the card number and holder name in the presenter, then asks it to check the typed
        // card number. nameInput's text is sent only when that input is enabled; otherwise an
        // empty name goes along.
        nextButtonAlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectInputs();
                String userName = "";
                if (nameInput.isEnabled()) {
                    userName = nameInput.getText();
                }
                if (presenter != null) {
                    JDPayBury.onEvent("ADD_NEW_BANK_CARD_WEAK7");
                    presenter.checkCard(bankCardInput.getBankCardNumber(), userName);
                }
            }
        });
    }

    private void hidePromotion() {
        promotionLayout.setVisibility(View.GONE);
    }

    private boolean supportBankClicking;

    /**
     * Runs before any browser page is opened. It stores the card number and holder name, then sets
     * skipNextTextEvent so the next change seen by cardNumberWatcher does not raise the risk
     * dialog.
     */
    private void saveBeforeNavigate() {
        collectInputs();
        skipNextTextEvent = true;
    }

    private void showPromotion() {
        promotionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty tip hides the bottom bar instead of showing blank text.
     */
    private void showBottomTip(String commonTip) {
        if (TextUtils.isEmpty(commonTip)) {
            bottomTipView.setVisibility(View.GONE);
        } else {
            bottomTipView.setText(commonTip);
            bottomTipView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Only the card number and holderNameInput text are stored here. The certificate and phone
     * values are saved separately by the protocol handlers and by onNextClicked.
     */
    private void collectInputs() {
        if (presenter != null) {
            presenter.saveBankCardNumber(bankCardInput.getBankCardNumber());
            presenter.saveCardholderName(holderNameInput.getText());
        }
    }

    /**
     * The full and collapsed states are opposites: the full form shows rootLayout and hides the
     * alternate button and support link, while showCollapsedForm does the reverse and also hides
     * the promotion frame.
     */
    private void showFullForm() {
        hideActionButtons();
        rootLayout.setVisibility(View.VISIBLE);
    }

    private void hideActionButtons() {
        nextButtonAlt.setVisibility(View.GONE);
        supportBankView.setVisibility(View.GONE);
    }

    public String getResString(int resourceId) {
        return mActivity.getResources().getString(resourceId);
    }

    /**
     * 证件类型显示规则
     */
    private boolean shouldShowCertType() {
        if (validDateShown) {
            return false;
        }
        if (!nameShown) {
            return true;
        }
        return false;
    }

    /**
     * The default type is always set. Row visibility follows isShowCertType, independently of
     * editability. When editable, the drop list receives the type list, the default, the keyboard,
     * certNumInput and the shouldShowCertType result; when not editable, the input is only
     * disabled.
     */
    private void updateCertType(CertInfo certInfo) {
        certTypeInput.setCertTypeStr(certInfo.defaultCertType);
        if (!certInfo.isShowCertType) {
            certTypeLayout.setVisibility(View.GONE);
        } else {
            certTypeLayout.setVisibility(View.VISIBLE);
        }
        if (!certInfo.isEditCertType) {
            //禁止修改就置灰
            certTypeInput.setEnabled(false);
        } else {
            certTypeInput.setDropListData(certInfo.certTypeList, certInfo.defaultCertType, securityKeyBoard, certNumInput, shouldShowCertType());
        }
    }

    /**
     * Applies the server hint. When an encrypted card number is present, the result of
     * CertCrypto.decryptDes is written into the edit. If the number may be edited, the alternate
     * button observes the input and the numeric security keyboard is registered and shown on it;
     * otherwise the input is disabled.
     */
    private void updateCardNumber(CardInfo cardInfo) {
        CertInfo certInfo = cardInfo.getCertInfo();
        if (!TextUtils.isEmpty(cardInfo.getCardNumberHint())) {
            bankCardInput.setHint(cardInfo.getCardNumberHint());
        }
        if (!TextUtils.isEmpty(certInfo.getEncryptCardNo())) {
            //加密的卡号首先要先解密
            bankCardInput.getEdit().setText(CertCrypto.decryptDes(certInfo.getEncryptCardNo(), "GU/lQAsAme"));
        }
        // 是否允许修改卡号
        if (certInfo.isEditIndexCardNo()) {
            nextButtonAlt.observe(bankCardInput);
            bankCardInput.setEnabled(true);
            securityKeyBoard.registerEdit(bankCardInput.getEdit(), KeyboardHelper.KeyboardMode.NUMBER);
            securityKeyBoard.showKeyboard((EditText) bankCardInput.getEdit());
        } else {
            bankCardInput.setEnabled(false);
        }
        // The watcher is added only after the decrypted text was set, so that prefill does not
        // collapse the form through it.
        bankCardInput.addTextWatcher(cardNumberTextWatcher);
    }

    /**
     * Chains the inputs in form order, so each one's scroll request brings the next into view:
     * expiry to CVV, CVV to name, name to certificate number, certificate number to phone, and
     * phone to the main button.
     */
    private void bindTipFocusChain() {
        bindScrollOnFocus(validDateInput, cvvInput);
        bindScrollOnFocus(cvvInput, nameInput);
        bindScrollOnFocus(nameInput, certNumInput);
        bindScrollOnFocus(certNumInput, phoneInput);
        bindScrollOnFocus(phoneInput, nextButtonMain);
    }

    /**
     * The checkbox state alone decides whether the main button is enabled. Each protocol link is
     * hidden when its name is empty. A click opens its URL in BrowserActivity only when that URL
     * is non-empty, after saving the card, holder-name, certificate and phone values to the
     * presenter.
     */
    private void bindProtocols(CardInfo cardInfo) {
        protocolCheckBox.setOnCheckedChangeListener(protocolCheckListener);

        final BankCardInfo bankCardInfo = cardInfo.getBankCardInfo();
        if(TextUtils.isEmpty(bankCardInfo.protocolName)){
            //为空的话  要隐藏这个协议
            protocolView.setVisibility(View.GONE);
        }else {
            protocolView.setVisibility(View.VISIBLE);
            protocolView.setText(bankCardInfo.protocolName);
            protocolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JDPayBury.onEvent("COMPLETE_BANK_INFO9");
                    if (!TextUtils.isEmpty(bankCardInfo.protocolUrl)) {
                        // 跳转至协议的对应页面
                        Intent intent = new Intent();
                        intent.putExtra("url", bankCardInfo.protocolUrl);
                        intent.setClass(mActivity, BrowserActivity.class);
                        saveBeforeNavigate();
                        if (presenter != null) {
                            presenter.saveCertInfo(certNumInput.getCertType(), certNumInput.getCertNum());
                            presenter.savePhoneNumber(phoneInput.getPhoneNumber());
                        }
                        mActivity.startActivity(intent);
                        // Only the general protocol marks cardInfo as clicked, and only after its
                        // page has been started; the bank protocol handler does not.
                        cardInfo.setProtocolClicked(true);
                    }
                }
            });
        }

        // 绑定银行协议
        if (TextUtils.isEmpty(bankCardInfo.bankProtocolName)) {
            bankProtocolView.setVisibility(View.GONE);
        } else {
            bankProtocolView.setVisibility(View.VISIBLE);
            bankProtocolView.setText(bankCardInfo.bankProtocolName);
            bankProtocolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JDPayBury.onEvent("COMPLETE_BANK_INF11");
                    if (!TextUtils.isEmpty(bankCardInfo.bankProtocolURL)) {
                        saveBeforeNavigate();
                        Intent intent = new Intent();
                        intent.putExtra("url", bankCardInfo.bankProtocolURL);
                        intent.setClass(mActivity, BrowserActivity.class);
                        if (presenter != null) {
                            presenter.saveCertInfo(certNumInput.getCertType(), certNumInput.getCertNum());
                            presenter.savePhoneNumber(phoneInput.getPhoneNumber());
                        }
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Tag placed on inputs whose value came from the server. Of the tagged inputs, only
     * nameInput's tag is checked, by focusNextEmptyField, where any non-null tag skips the field.
     */
    private String serverTag = "server";

    private void showActionButtons() {
        nextButtonAlt.setVisibility(View.VISIBLE);
        supportBankView.setVisibility(View.VISIBLE);
    }

    /**
     * 协议勾选是否确定下一步是否可以点击
     */
    private CompoundButton.OnCheckedChangeListener protocolCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            nextButtonMain.setEnabled(b);
        }
    };

    private CheckBox protocolCheckBox;

    /**
     * 卡号为空或无效时，收起完整表单
     */
    private final TextWatcher cardNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Collapses when the text is empty or the number fails CertNumValidator. A valid
            // number does nothing here, so expanding the form again is left to showCardInfo.
            if (TextUtils.isEmpty(editable.toString()) || !CertNumValidator.isValidBankCardNumber(bankCardInput.getBankCardNumber())) {
                showCollapsedForm();
            }
        }
    };

    private void showCollapsedForm() {
        rootLayout.setVisibility(View.GONE);
        showActionButtons();
        hidePromotion();
    }

    /**
     * Hides the security keyboard if it is showing. The system keyboard is hidden only when
     * nameInput's edit holds focus; a null nameInput or edit ends the method early.
     */
    private void hideKeyboard() {
        if (securityKeyBoard != null && securityKeyBoard.isShown()) {
            securityKeyBoard.hideKeyboard();
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (nameInput == null) {
                return;
            }
            if (nameInput.getEdit() == null) {
                return;
            }
            if (nameInput.getEdit().isFocused()) {
                imm.hideSoftInputFromWindow(nameInput.getEdit().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            }

        }
    }

    /**
     * Next button clicked
     */
    private void onNextClicked() {
        if (presenter != null) {
            presenter.saveCertInfo(certNumInput.getCertType(), certNumInput.getCertNum());
            presenter.savePhoneNumber(phoneInput.getPhoneNumber());
        }
        if (presenter != null) {
            presenter.submitCardInfo();
        }
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        setPresenterRef((CardPayContract.CardPayPresenter) basePresenter);
    }

    /**
     * 显示验卡不输卡号界面
     * @param baseInfo UI展示数据
     */
    @Override
    public void showCheckCardView(CardInfo baseInfo) {
        CertInfo certInfo = baseInfo.getCertInfo();
        updateNameInfo(certInfo);
        updateCertType(certInfo);
        updateCardNumber(baseInfo);
        setCardNumberHint(getResString(R.string.jdpay_card_optimize_check_card_number));
        bindSupportBank(baseInfo.getUrlConfig());

        showCollapsedForm();
        bankCardInput.requestFocus();
    }

    /**
     * 验卡不输卡号界面组装卡信息
     * @param cardInfo UI展示数据
     */
    @Override
    public BankCardInfo buildBankCardInfo(CardInfo cardInfo) {
        CertInfo certInfoSrc = cardInfo.getCertInfo();
        BankCardInfo bankCardInfoSrc = cardInfo.getBankCardInfo();
        CertInfo certInfoDes = new CertInfo();

        // 获取证件类型
        certInfoDes.certType = certTypeInput.getCertType();

        // 获取证件号
        if(certNumLayout.getVisibility() == View.VISIBLE ) {
            if(certInfoSrc.isEditCertNumMask && cardInfo.shouldSubmitCertNum(certNumInput.getCertNum())) {
                certInfoDes.certNum = certNumInput.getCertNum();
            }
        }
        // 获取持卡人姓名
        if(!TextUtils.isEmpty(cardInfo.getFullName())) {
            certInfoDes.fullName = cardInfo.getFullName();
        }else {
            if (nameInputLayout.getVisibility() == View.VISIBLE) {
                if (certInfoSrc.isNameMask && certInfoSrc.isEditNameMask
                        && !nameInput.getText().equals(certInfoSrc.nameMask)) {
                    certInfoDes.fullName = nameInput.getText();
                }
                if (!certInfoSrc.isNameMask && certInfoSrc.isEditFullName
                        && !nameInput.getText().equals(certInfoSrc.fullName)) {
                    certInfoDes.fullName = nameInput.getText();
                }
            }
            if(nameGroupLayout.getVisibility() == View.VISIBLE) {
                certInfoDes.fullName = holderNameInput.getText();
            }
        }

        BankCardInfo bankCardInfo = new BankCardInfo();
        bankCardInfo.certInfo = certInfoDes;

        // 获取手机号
        if (cardInfo.shouldSubmitPhone(phoneInput.getPhoneNumber())) {
            bankCardInfo.telephone = phoneInput.getPhoneNumber();
        }
        // 获取有效期
        if(validDateLayout.getVisibility() == View.VISIBLE) {
            bankCardInfo.validYear = validDateInput.getYear();
            bankCardInfo.validMonth = validDateInput.getMonth();
        }
        // 获取CVV2
        if(cvvLayout.getVisibility() == View.VISIBLE) {
            bankCardInfo.cvv2 = cvvInput.getText();
        }
        if(!TextUtils.isEmpty(cardInfo.getBankCardNum())) {
            bankCardInfo.bankCardNum = cardInfo.getBankCardNum();
            bankCardInfo.bankCodeEn = bankCardInfoSrc.bankCodeEn;
            bankCardInfo.bankCardType = bankCardInfoSrc.bankCardType;
        }
        return bankCardInfo;
    }

    /**
     * Expands the full form and rebuilds every row from baseInfo. The order matters:
     * updateValidDate and updateCardholder set the shown flags that updateCertType reads. Focus
     * selection, the bottom margin and the final scroll come last because they read the
     * visibilities set just before.
     */
    @Override
    public void showCardInfo(CardInfo baseInfo) {

        mActivity.scrollToView(scrollTargetView);
        hideKeyboard();

        showFullForm();

        BankCardInfo bankCardInfo = baseInfo.getBankCardInfo();
        CertInfo certInfo = baseInfo.getCertInfo();
        // 设置底部通告条
        showBottomTip(bankCardInfo.commonTip);
        // 顶部银行卡图标、名称更新
        updateBankInfo(bankCardInfo);

        // UI层是否显示有效期
        updateValidDate(bankCardInfo);

        // UI层是否显示CVV
        updateCvv(bankCardInfo);

        updateCardholder(certInfo);

        updateCertType(certInfo);

        updateCertNum(baseInfo);

        updatePhone(baseInfo);

        bindProtocols(baseInfo);

        setNextButtonText(baseInfo.getNextButtonText());

        bindTipFocusChain();
        focusNextEmptyField();
        adjustBottomMargin();
        mActivity.scrollToView(nextButtonMain, 100);

    }

    /**
     * Makes the back icon visible; tapping it reports an event and forwards to the activity's
     * onBackPressed. The bar is then handed to the activity.
     */
    @Override
    public void showTitle(String title) {
        titleBar.getTitleTxt().setText(title);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JDPayBury.onEvent("COMPLETE_BANK_INFO1");
                mActivity.onBackPressed();
            }
        });
        mActivity.setTitleBar(titleBar);
    }

    /**
     * Has three outcomes. A non-empty message with no control list becomes a toast. A non-empty
     * control list opens the error dialog through CounterActivity. An empty message with a null
     * controlInfo or an empty list shows nothing. For example, a message with a null controlInfo
     * gives only a toast. On the dialog path the activity is cast to CounterActivity without a
     * check.
     */
    @Override
    public void showControlError(String errMsg, final ControlInfo controlInfo) {
        if (!TextUtils.isEmpty(errMsg) && (controlInfo == null || ListUtils.isEmpty(controlInfo.controlList))) {
            CustomToast.makeText(errMsg).show();
        } else if (controlInfo != null){
            // 无控件列表时候，不显示错误页面
            if (ListUtils.isEmpty(controlInfo.controlList)) {
                return;
            }
            ((CounterActivity) mActivity).setControlInfo(controlInfo);
            ErrorDialogHelper helper = new ErrorDialogHelper(mActivity);
            helper.setListener(new ErrorDialogHelper.ErrorDialogListener() {
                @Override
                public void onShown() {
                    securityKeyBoard.hideKeyboard();
                }
                @Override
                public void onButtonClicked(CheckErrorInfo checkErrorInfo) {
                    // A dialog button passes the control info and the chosen entry to the
                    // presenter, then reopens the security keyboard on the card number if it is
                    // hidden.
                    if (presenter != null) {
                        presenter.handleControl(controlInfo, checkErrorInfo);
                        refocusCardNumber();
                    }
                }
                @Override
                public void onDismissed() {

                }
            });
            ((CounterActivity) mActivity).showErrorDialog(errMsg, controlInfo, helper);
        }
    }

    private void refocusCardNumber() {
        if (!securityKeyBoard.isShown()) {
            securityKeyBoard.showKeyboard((EditText) bankCardInput.getEdit());
        }
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }


    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    public CPActivity getActivityContext() {
        return this.getCurrentActivity();
    }

    @Override
    public BaseFragment2 getFragment() {
        return this;
    }

    /**
     * Taps on the title layout or on the form root hide both keyboards through hideKeyboard.
     */
    @Override
    public void initEvents() {
        if (titleBar != null) {
            titleBar.getTitleLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                }
            });
        }
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                }
            });
        }
    }

    /**
     * Hides the security keyboard first so the two keyboards are not shown together, then asks for
     * the system soft keyboard on the name edit with SHOW_IMPLICIT.
     */
    @Override
    public void showNameKeyboard() {
        securityKeyBoard.hideKeyboard();
        // 弹出软键盘
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameInput.getEdit(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean showUINetProgress(String msg) {
        return showNetProgress(msg);
    }

    /**
     * Every resume clears cardInfoChanged, so the risk dialog may appear once again, and calls
     * presenter.start when a presenter is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        JDPayBury.onEvent("COMPLETE_BANK_INFO_START");
        //每次进入这个页面初始化修改卡片信息的状态
        cardInfoChanged = false;
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JDPayBury.onEvent("COMPLETE_BANK_INFO_END");
    }

    /**
     * Dismisses any open expiry picker, then sets the window to keep the soft keyboard hidden with
     * resize adjustment, replacing the ADJUST_PAN mode set in onCreateView. super.onStop runs on
     * both paths.
     */
    @Override
    public void onStop() {
        if (datePicker!=null) {
            datePicker.dismiss();
        }
        if (getActivity() == null || getActivity().getWindow() == null) {
            super.onStop();
            return;
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onStop();
    }

    /**
     * 将焦点移到第一个需要填写的输入项
     */
    public void focusNextEmptyField() {
        if(validDateLayout.getVisibility() == View.VISIBLE
                && validDateInput.getVisibility() == View.VISIBLE
                && validDateInput.isEnabled()) {
            securityKeyBoard.hideKeyboard();
            //日期已经展开过
            if (datePicker.isShowing()) {
                return;
            }
            validDateInput.getEdit().requestFocus();
            validDateInput.getEdit().performClick();
            return;
        } else if ((cvvLayout.getVisibility() == View.VISIBLE)
                && (validDateLayout.getVisibility() == View.VISIBLE)
                && cvvInput.getVisibility() == View.VISIBLE && cvvInput.isEnabled()) {
            cvvInput.requestFocus();
            if (cvvInput.getEdit() != null) {
                securityKeyBoard.registerEdit(cvvInput.getEdit(), KeyboardHelper.KeyboardMode.NUMBER);
            }
            return;
        } else if ((nameInputLayout.getVisibility() == View.VISIBLE)
                && nameInput.getVisibility() == View.VISIBLE && nameInput.isEnabled() && nameInput.getTag() == null) {

            if (nameInput.getEdit() != null) {
                nameInput.getEdit().requestFocus();
                if (presenter != null) {
                    presenter.onNameInputFocused();
                }
            }
            return;
        } else if ((certNumLayout.getVisibility() == View.VISIBLE)
                && certNumInput.getVisibility() == View.VISIBLE && certNumInput.isEnabled()) {
            certNumInput.requestFocus();
            securityKeyBoard.showKeyboard((EditText) certNumInput.getEdit());
            return;
        } else if (phoneInput.getVisibility() == View.VISIBLE && phoneInput.isEnabled()) {
            phoneInput.requestFocus();
            securityKeyBoard.showKeyboard((EditText) phoneInput.getEdit());
        }
    }

    /**
     * 有效期选择后，将焦点移到下一个输入项
     */
    public void focusNextFieldAfterDate() {
        if (cvvLayout.getVisibility() == View.VISIBLE && validDateLayout.getVisibility() == View.VISIBLE
                && cvvInput.getVisibility() == View.VISIBLE && cvvInput.isEnabled()) {
            cvvInput.requestFocus();
            if (cvvInput.getEdit() != null) {
                securityKeyBoard.registerEdit(cvvInput.getEdit(), KeyboardHelper.KeyboardMode.NUMBER);
            }
            return;
        } else if ((nameInputLayout.getVisibility() == View.VISIBLE)
                && nameInput.getVisibility() == View.VISIBLE && nameInput.isEnabled()) {

            if (nameInput.getEdit() != null) {
                nameInput.getEdit().requestFocus();
                if (presenter != null) {
                    presenter.onNameInputFocused();
                }
            }
            return;
        } else if ((certNumLayout.getVisibility() == View.VISIBLE)
                && certNumInput.getVisibility() == View.VISIBLE && certNumInput.isEnabled()) {
            certNumInput.requestFocus();
            securityKeyBoard.showKeyboard((EditText) certNumInput.getEdit());
            return;
        } else if (phoneInput.getVisibility() == View.VISIBLE && phoneInput.isEnabled()) {
            phoneInput.requestFocus();
            securityKeyBoard.showKeyboard((EditText) phoneInput.getEdit());
        }
    }

    /**
     * Back handling belongs to the presenter; without one, false is returned.
     */
    @Override
    protected boolean onBackPressed() {
        if (presenter == null) {
            return false;
        }
        return presenter.onBackPressed();
    }

    /**
     * 显示风控警告
     */
    public void showRiskDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(mActivity);
        confirmDialog.setMessage(mActivity.getResources().getString(R.string.jdpay_card_info_fragment_tips));
        confirmDialog.setPositiveButton(mActivity.getResources().getString(R.string.jdpay_small_free_risk_erro_close), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private LinearLayout rootLayout;
    private CPSecurityKeyBoard securityKeyBoard;
    private LinearLayout nameGroupLayout;
    /**
     * Found by the same btn_next id as nextButtonMain in initView.
     */
    private CPButton nextButton;
    private CPButton nextButtonMain;
    private CPButton nextButtonAlt;
    private CPTitleBar titleBar;
    private TextView bottomTipView;
    private CPImageView bankLogoView;
    private TextView bankTypeView;
    private CPValidDateInput validDateInput;
    private CPCVVInput cvvInput;
    private LinearLayout cvvLayout;

    private JDPCertTypeInput certTypeInput;
    private JDPCertNumInput certNumInput;

    private CPNameInput holderNameInput;
    private CPNameInput nameInput;
    private LinearLayout nameInputLayout;
    private CPPhoneInput phoneInput;
    private View fillView;
    private LinearLayout promotionLayout;
    private TextView promotionText;

    private CPBankCardInput bankCardInput;
    private CPTextView supportBankView;
    private CPTextView protocolView;

    private View phoneTipIcon;
    private View nameTipIcon;
    private CardPayContract.CardPayPresenter presenter;
    private CPImageView bottomLogoView;
    private View rootView;

    /**
     * Stores the inflated root in rootView, where initView looks up every view. ADJUST_PAN is set
     * only while an activity window exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.jdpay_card_optimize_fragment, container, false);
        // 控制软件盘的行为
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        return rootView;
    }

    @Override
    public void initView() {
        rootLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_cardinfo_optimize_root_layout);
        securityKeyBoard = (CPSecurityKeyBoard) rootView.findViewById(R.id.jdpay_security_keyboard);
        nextButtonMain = (CPButton) rootView.findViewById(R.id.btn_next);
        nextButtonAlt = (CPButton) rootView.findViewById(R.id.card_optimize_check_card_btn_next);
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_verify_cardinfo_bin_title);

        bottomTipView = (TextView) rootView.findViewById(R.id.jdpay_common_tip_bottom);
        bankLogoView = (CPImageView) rootView.findViewById(R.id.jdpay_img_paychennellogo);
        bankTypeView = (TextView) rootView.findViewById(R.id.jdpay_cardtype_txt_view);

        promotionLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_card_optimize_promation_frame);
        promotionText = (TextView) rootView.findViewById(R.id.jdpay_promation_txt_view);
        validDateLayout = (RelativeLayout) rootView.findViewById(R.id.jdpay_valid_date_layout);
        validDateInput = (CPValidDateInput) rootView.findViewById(R.id.jdpay_input_validdata);
        validDateTipIcon = rootView.findViewById(R.id.valid_date_tip_img);
        cvvInput = (CPCVVInput) rootView.findViewById(R.id.jdpay_input_cvv);
        cvvLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_cvv);

        certTypeLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_input_certtype_layout);
        certTypeInput = (JDPCertTypeInput) rootView.findViewById(R.id.jdpay_input_certtype);
        certNumLayout = (RelativeLayout) rootView.findViewById(R.id.jdpay_input_cert_layout);
        certNumInput = (JDPCertNumInput) rootView.findViewById(R.id.jdpay_input_cert);
        certTipIcon = rootView.findViewById(R.id.id_card_tip_img);
        phoneTipIcon = rootView.findViewById(R.id.id_phone_tip_img);
        nameTipIcon = rootView.findViewById(R.id.id_name_tip_img);

        //持卡人基本信息
        holderNameInput = (CPNameInput) rootView.findViewById(R.id.jdpay_counter_card_optimize_name_input);
        nameGroupLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_counter_card_optimize_name_input_group);
        bankCardInput = (CPBankCardInput) rootView.findViewById(R.id.jdpay_input_counter_cardnum);
        nextButton = (CPButton) rootView.findViewById(R.id.btn_next);
        supportBankView = (CPTextView) rootView.findViewById(R.id.jdpay_addbankcard_supportbank_url);
        nameInput = (CPNameInput) rootView.findViewById(R.id.jdpay_input_name);
        nameInputLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_input_name_layout);
        phoneInput = (CPPhoneInput) rootView.findViewById(R.id.jdpay_input_mobile);
        protocolView = (CPTextView) rootView.findViewById(R.id.jdpay_addbankcard_protocol_url);
        bankProtocolView = (CPTextView) rootView.findViewById(R.id.jdpay_bank_protocol_url);
        bottomLogoView = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
        fillView = rootView.findViewById(R.id.fill_view);
        //scrollView
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.jdpay_cardinfo_scrollview);
        mActivity.setScrollView(scrollView);
        protocolCheckBox = (CheckBox) rootView.findViewById(R.id.jdpay_bank_protocol_check);
        //键盘初始化
        initSecurityKeyBoard();
    }

    /**
     * Also reached through setPresenter, which casts the base presenter to this type first.
     */
    public void setPresenterRef(CardPayContract.CardPayPresenter presenterRef) {
        this.presenter = presenterRef;
    }
}
