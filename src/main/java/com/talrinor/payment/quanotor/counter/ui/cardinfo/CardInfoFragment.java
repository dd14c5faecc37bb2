/*
 * Shows the card-details completion form of the payment counter and gathers the user's entries for
 * a presenter. The presenter drives the form through the CardPayView calls. showCardInfo finds
 * every view in the layout inflated by onCreateView, then runs one setup step per row that shows,
 * hides, prefills or locks the row from the CardInfoModel. The bind* calls attach the next-button,
 * tip and hide-keyboard listeners. All rows share one secure keyboard, and text watchers and
 * scroll processors move focus and scrolling from row to row. On next, the current certificate and
 * phone values are pushed to the presenter before onNextClicked, and buildCardInfo turns the form
 * into a new BankCardInfo built mostly from rows that are shown or values that changed.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.KeyboardHelper;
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
 * Implements the card-pay view. Every view field stays null until showCardInfo runs, so the bind*,
 * focus and build methods assume it has already been called.
 */
public class CardInfoFragment extends BaseFragment2 implements CardInfoContract.CardPayView {

    /**
     * Tag set on an input whose text was prefilled from the model. focusFirstEmptyInput treats a
     * null tag as still empty, so a card-number or name field carrying this tag is skipped there.
     */
    private String serverTag = "server";

    /**
     * Watches the certificate number. It is attached only when setupCertNum finds the number
     * masked and the mask editable.
     */
    private CPXInput.TextChangeListener certNumWatcher = new CPXInput.TextChangeListener() {

        @Override
        public void onBeforeTextChanged(CharSequence s, int start, int count, int after, String sCV) {
        }

        @Override
        public void onTextChanged3(CharSequence s, int start, int before, int count, String sCV) {
        }

        @Override
        public void onEditTextChanged(Editable s, String sCV) {
            // The flag makes the event fire on the first edit only, once for the life of this
            // fragment instance.
            if (isFirstCertNumInput) {
                JDPayBury.onEvent("COMPLETE_BANK_INFO5");
                isFirstCertNumInput = false;
            }
            // While there is text the help icon is hidden. With the ID type, an 18-character value
            // counts as complete, so typing the 18th character moves focus to the phone field
            // without a tap.
            if (!TextUtils.isEmpty(sCV)) {
                idCardTipImg.setVisibility(View.GONE);
                if (certTypeInput.getCertType().equals("ID") && sCV.length() == 18) {
                    phoneInput.getEdit().requestFocus();
                }

            } else {
                // On empty text the icon is set visible only if it is not already gone. An icon
                // hidden by the branch above therefore stays hidden until focus leaves the field
                // and onFocusChanged shows it.
                if (idCardTipImg.getVisibility() != View.GONE) {
                    idCardTipImg.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFocusChanged(View v, boolean hasFocus, String sCV) {
            // The help icon is shown only while the field does not have focus.
            if (hasFocus) {
                idCardTipImg.setVisibility(View.GONE);
            } else {
                idCardTipImg.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Cleared after the first phone edit, so that row's event is sent only once.
     */
    private boolean isFirstPhoneInput = true;
    private CPXInput.TextChangeListener phoneWatcher = new CPXInput.TextChangeListener() {
        @Override
        public void onBeforeTextChanged(CharSequence s, int start, int count, int after, String sCV) {
        }

        @Override
        public void onTextChanged3(CharSequence s, int start, int before, int count, String sCV) {
        }

        @Override
        public void onEditTextChanged(Editable s, String sCV) {
            if (isFirstPhoneInput) {
                JDPayBury.onEvent("COMPLETE_BANK_INFO7");
                isFirstPhoneInput = false;
            }
            // This watcher treats a 13-character value as a complete phone entry, and reaching it
            // scrolls the next button into view. A null value is skipped.
            if (sCV != null && sCV.length() == 13) {
                mActivity.scrollToView(nextButton);
            }
        }

        @Override
        public void onFocusChanged(View v, boolean hasFocus, String sCV) {
            if (hasFocus) {
                phoneTipImg.setVisibility(View.GONE);
            } else {
                phoneTipImg.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Cleared after the first name edit, so that row's event is sent only once.
     */
    private boolean isFirstNameInput = true;
    private CPXInput.TextChangeListener nameWatcher = new CPXInput.TextChangeListener() {

        @Override
        public void onBeforeTextChanged(CharSequence s, int start, int count, int after, String sCV) {
        }

        @Override
        public void onTextChanged3(CharSequence s, int start, int before, int count, String sCV) {
        }

        @Override
        public void onEditTextChanged(Editable s, String sCV) {
            if (isFirstNameInput) {
                JDPayBury.onEvent("COMPLETE_BANK_INFO2");
                isFirstNameInput = false;
            }
        }

        @Override
        public void onFocusChanged(View v, boolean hasFocus, String sCV) {
            if (hasFocus) {
                nameTipImg.setVisibility(View.GONE);
            } else {
                nameTipImg.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Every callback, including focus changes, refreshes the tip, so the date row's help icon is
     * kept visible through typing and focus moves.
     */
    private CPXInput.TextChangeListener validDateWatcher = new CPXInput.TextChangeListener() {

        @Override
        public void onBeforeTextChanged(CharSequence s, int start, int count, int after, String sCV) {
        }

        @Override
        public void onTextChanged3(CharSequence s, int start, int before, int count, String sCV) {
            refreshValidDateTip();
        }

        @Override
        public void onEditTextChanged(Editable s, String sCV) {
            refreshValidDateTip();
        }

        @Override
        public void onFocusChanged(View v, boolean hasFocus, String sCV) {
            refreshValidDateTip();
        }
    };

    /**
     * Resets the date input's right icon and forces the tip icon visible. It is called from all
     * three watcher callbacks.
     */
    private void refreshValidDateTip() {
        validDateInput.setRightNullIcon();
        validDateTipImg.setVisibility(View.VISIBLE);
    }

    /**
     * One secure keyboard shared by the CVV, certificate and phone edits. The name edit uses the
     * system keyboard instead, through showNameKeyboard.
     */
    private CPSecurityKeyBoard securityKeyBoard;

    private CPImageView cardNumTipImg;

    private CPImageView bottomLogoImg;
    private CPButton nextButton;
    private CPTitleBar titleBar;
    private TextView commonTipText;
    private CPXInput cardTypeInput;
    private TextView bankNameView;
    private LinearLayout promotionLayout;
    private CPXInput promotionInput;
    private TextView promotionView;
    private LinearLayout nameLayout;
    private CPNameInput nameInput;
    private RelativeLayout validDateLayout;
    private CPValidDateInput validDateInput;
    private View validDateTipImg;
    private LinearLayout cvvLayout;
    private CPCVVInput cvvInput;
    private LinearLayout certTypeLayout;
    private JDPCertTypeInput certTypeInput;
    private RelativeLayout certLayout;
    private JDPCertNumInput certNumInput;
    private CPPhoneInput phoneInput;
    private CPTextView protocolView;
    private CPTextView bankProtocolView;

    private LinearLayout rootLayout;
    private View idCardTipImg;
    private View phoneTipImg;
    private View nameTipImg;

    private CardInfoContract.CardPayPresenter presenter;

    /**
     * Set by setupValidDate, setupName and setupCvv only when their rows are shown.
     * isCertTypeEditable reads hasValidDate and hasNameMask, so both of those setups must run
     * before setupCertType.
     */
    private boolean hasValidDate = false;
    private boolean hasNameMask = false;
    private boolean hasCvv = false;

    /**
     * Creates the fragment with an empty argument bundle. The presenter is attached later through
     * setPresenter.
     */
    public static CardInfoFragment newInstance() {
        Bundle args = new Bundle();
        CardInfoFragment fragment = new CardInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast requires the presenter to be a CardPayPresenter; any other BasePresenter throws
        // ClassCastException here.
        setCardInfoPresenter((CardInfoContract.CardPayPresenter) presenter);
    }

    @Override
    public void bindCardNumTipListener() {
        // cardNumTipImg must already have been bound by showCardInfo. A click does nothing while
        // no presenter is set.
        cardNumTipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != presenter) {
                    presenter.onCardNumTipClicked();
                }
            }
        });
    }

    @Override
    public boolean showUINetProgress(String text) {
        return showNetProgress(text);
    }

    @Override
    public void showCardInfo(CardInfoModel viewModel) {
        // Must run after onCreateView has set rootView. All lookups come first because the setup
        // steps below reach across rows: several of them call nextButton.observe, and setupCertNum
        // and the watchers use tip icons found here.
        rootLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_cardinfo_root_layout);
        securityKeyBoard = (CPSecurityKeyBoard) rootView.findViewById(R.id.jdpay_security_keyboard);
        // 下一步按钮
        nextButton = (CPButton) rootView.findViewById(R.id.btn_next);
        // 标题栏
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_verify_cardinfo_bin_title);
        // 底部提示
        commonTipText = (TextView) rootView.findViewById(R.id.jdpay_common_tip_bottom);
        cardTypeInput = (CPXInput) rootView.findViewById(R.id.jdpay_input_cardtype);
        bankNameView = (TextView) rootView.findViewById(R.id.jdpay_cardtype_txt_view);
        promotionLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_promation_frame);
        promotionInput = (CPXInput) rootView.findViewById(R.id.jdpay_promation_txt);
        promotionView = (TextView) rootView.findViewById(R.id.jdpay_promation_txt_view);

        // 补全卡号信息
        cardNumLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_cardinfo_cardnum_layout);
        bankCardInput = (CPBankCardInput) rootView.findViewById(R.id.jdpay_cardinfo_cardnum);
        cardNumTipImg = (CPImageView) rootView.findViewById(R.id.jdpay_input_counter_cardnum_tip_img);

        // 有效期
        validDateLayout = (RelativeLayout) rootView.findViewById(R.id.jdpay_valid_date_layout);
        validDateInput = (CPValidDateInput) rootView.findViewById(R.id.jdpay_input_validdata);
        validDateTipImg = rootView.findViewById(R.id.valid_date_tip_img);
        // CVV
        cvvInput = (CPCVVInput) rootView.findViewById(R.id.jdpay_input_cvv);
        cvvLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_cvv);
        // 证件类型
        certTypeLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_input_certtype_layout);
        certTypeInput = (JDPCertTypeInput) rootView.findViewById(R.id.jdpay_input_certtype);
        // 证件号码
        certLayout = (RelativeLayout) rootView.findViewById(R.id.jdpay_input_cert_layout);
        certNumInput = (JDPCertNumInput) rootView.findViewById(R.id.jdpay_input_cert);
        idCardTipImg = rootView.findViewById(R.id.id_card_tip_img);
        phoneTipImg = rootView.findViewById(R.id.id_phone_tip_img);
        nameTipImg = rootView.findViewById(R.id.id_name_tip_img);
        // 持卡人
        nameInput = (CPNameInput) rootView.findViewById(R.id.jdpay_input_name);
        nameLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_input_name_layout);
        // 预留手机号码
        phoneInput = (CPPhoneInput) rootView.findViewById(R.id.jdpay_input_mobile);

        // 支付协议
        protocolView = (CPTextView) rootView.findViewById(R.id.jdpay_addbankcard_protocol_url);

        bankProtocolView = (CPTextView) rootView.findViewById(R.id.jdpay_bank_protocol_url);
        // 底部LOGO
        bottomLogoImg = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);

        // Hands the page's scroll view to the host, so the scrollToView calls from watchers, focus
        // listeners and scroll processors move this page.
        mActivity.setScrollView((ScrollView) rootView.findViewById(R.id.jdpay_cardinfo_scrollview));

        BankCardInfo userInfo = viewModel.getUserInfo();
        CertInfo certInfo = viewModel.getCertInfo();

        // Order matters here. The keyboard is set up before any setup binds edits to it, and
        // setupValidDate and setupName set the flags that setupCertType then reads through
        // isCertTypeEditable.
        setupKeyboard();
        setTitle(viewModel.getTitle());
        setCommonTip(userInfo.commonTip);
        setupBankName(userInfo);
        setupDiscount(userInfo);
        setupCardNum(certInfo, userInfo);
        setupValidDate(userInfo);
        setupCvv(userInfo);
        setupName(certInfo);
        setupCertType(certInfo);
        setupCertNum(viewModel);
        setupPhone(viewModel);
        setupProtocol(userInfo);
        setNextButtonText(viewModel.getButtonText());

        // Runs last because it links inputs found above into one scroll chain.
        bindScrollProcessors();
    }

    /**
     * Card-number input. setupCardNum disables it whenever its row is shown, so the number is
     * displayed but not typed on this page.
     */
    private CPBankCardInput bankCardInput;

    private void setupCertType(CertInfo certInfo) {
        // Set before the visibility checks, so getCertType returns the default even when the row
        // is hidden or locked. buildCardInfo and certNumWatcher both read it.
        certTypeInput.setCertTypeStr(certInfo.defaultCertType);

        if (!certInfo.isShowCertType) {
            certTypeLayout.setVisibility(View.GONE);
            return;
        }

        if (!certInfo.isEditCertType) {
            certTypeInput.setEnabled(false);
            return;
        }
        // Only an editable type gets a drop list. The last argument is false once a valid-date or
        // name row is shown.
        certTypeInput.setDropListData(certInfo.certTypeList, certInfo.defaultCertType,
                securityKeyBoard, certNumInput, isCertTypeEditable());
    }

    private void setupCardNum(CertInfo certInfo, BankCardInfo userInfo) {
        if (!certInfo.isShowCardNo) {
            cardNumLayout.setVisibility(View.GONE);
            return;
        }

        // The mask flag picks which server value is shown. An empty value leaves the input blank
        // and without the server tag.
        if (certInfo.isBankCardMask) {
            if (!StringUtils.isEmpty(userInfo.bankCardNumMask)) {
                bankCardInput.setText(userInfo.bankCardNumMask);
                bankCardInput.setTag(serverTag);
            }
        } else {
            if (!StringUtils.isEmpty(userInfo.bankCardNum)) {
                bankCardInput.setText(userInfo.bankCardNum);
                bankCardInput.setTag(serverTag);
            }
        }
        bankCardInput.setKeyText(mActivity.getResources().getString(R.string.jdpay_counter_card_num_key));
        bankCardInput.setEnabled(false);
        // The input stays disabled either way. isEditCardNo only decides whether the tip icon,
        // whose click bindCardNumTipListener forwards to the presenter, is shown.
        if (certInfo.isEditCardNo)
            cardNumTipImg.setVisibility(View.VISIBLE);
        else
            cardNumTipImg.setVisibility(View.GONE);

        bankCardInput
                .setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
    }

    /**
     * With no protocol name the view is hidden and gets no listener. With a name but no URL, a
     * click only sends the event.
     */
    private void setupProtocol(final BankCardInfo userInfo) {
        if (TextUtils.isEmpty(userInfo.protocolName)) {
            protocolView.setVisibility(View.GONE);
        } else {
            protocolView.setText(userInfo.protocolName);

            protocolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    JDPayBury.onEvent("COMPLETE_BANK_INFO9");

                    if (!TextUtils.isEmpty(userInfo.protocolUrl)) {
                        Intent i = new Intent();
                        // 传递Url
                        i.putExtra("url", userInfo.protocolUrl);
                        i.setClass(mActivity, BrowserActivity.class);

                        // The current certificate and phone values are saved into the presenter
                        // before the browser opens, so the presenter holds the edits made so far
                        // while the browser page is on top.
                        if (null != presenter) {
                            presenter.updateCertInfo(certNumInput.getCertType(),
                                    certNumInput.getCertNum());
                            presenter.updatePhoneNumber(phoneInput.getPhoneNumber());
                        }
                        mActivity.startActivity(i);
                    }
                }
            });
        }

        // Same flow as the payment protocol link, but using the bank protocol name and URL and its
        // own event.
        if (TextUtils.isEmpty(userInfo.bankProtocolName)) {
            bankProtocolView.setVisibility(View.GONE);
        } else {
            bankProtocolView.setText(userInfo.bankProtocolName);
            bankProtocolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JDPayBury.onEvent("COMPLETE_BANK_INF11");
                    if (!TextUtils.isEmpty(userInfo.bankProtocolURL)) {
                        Intent i = new Intent();
                        // 传递Url
                        i.putExtra("url", userInfo.bankProtocolURL);
                        i.setClass(mActivity, BrowserActivity.class);

                        if (null != presenter) {
                            presenter.updateCertInfo(certNumInput.getCertType(),
                                    certNumInput.getCertNum());
                            presenter.updatePhoneNumber(phoneInput.getPhoneNumber());
                        }
                        mActivity.startActivity(i);
                    }
                }
            });
        }
    }

    /**
     * A null input is ignored. Otherwise the input's scrollToNext callback scrolls the given next
     * view into view through the host.
     */
    private void setupScrollListener(CPXInput scrollView, final View nextView) {
        if (scrollView == null) {
            return;
        }
        scrollView.setParentScrollProcessor(new CPEdit.ParentScrollProcessor() {
            @Override
            public void scrollToNext() {
                mActivity.scrollToView(nextView);
            }
        });
    }

    /**
     * An empty or null tip hides the text view; any other tip is set and shown.
     */
    private void setCommonTip(String tip) {
        if (TextUtils.isEmpty(tip)) {
            commonTipText.setVisibility(View.GONE);
        } else {
            commonTipText.setText(tip);
            commonTipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hidden when isShowNameMask is false, and hasNameMask is set only for a shown row. That
     * affects whether the certificate type can be edited.
     */
    private void setupName(CertInfo certInfo) {
        if (!certInfo.isShowNameMask) {
            nameLayout.setVisibility(View.GONE);
            return;
        }

        hasNameMask = true;
        nameInput.setKeyText(getString(R.string.input_key_cardholder_card_info));
        nameInput.setShowTipStatus(true);
        nameInput.setDialogTipEnable(true);
        // isNameMask chooses between the masked and the full name from the server. Whichever value
        // is prefilled gets the server tag.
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

        // The name is editable when the chosen value's own edit flag is set: isNameMask true with
        // isEditNameMask, or isNameMask false with isEditFullName. Only then does the next button
        // observe it; otherwise the input is locked and greyed.
        if ((certInfo.isNameMask && certInfo.isEditNameMask)
                || (!certInfo.isNameMask && certInfo.isEditFullName)) {
            nameInput.setEnabled(true);
            nextButton.observe(nameInput);
        } else {
            nameInput.setEnabled(false);
            nameInput.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
        }
        // The name uses the system keyboard, so gaining focus hides the secure keyboard and asks
        // the input method to show.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showNameKeyboard();
                }
            }
        });
        nameInput.setTextChangeListener(nameWatcher);
        nameTipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipContent content = new TipContent();
                content.titleResId = R.string.tip_cardholder;
                content.descResId = R.string.tip_cardholder_desc;
                new TipDialog(mActivity, content).show();
            }
        });
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    /**
     * CVV is shown only for a non-null credit-card type with isCVV set. Every other case falls
     * through to hiding the row, and buildCardInfo then leaves cvv2 unset.
     */
    private void setupCvv(BankCardInfo userInfo) {
        if (userInfo.bankCardType != null && BankCardTypeChecker.isCreditCard(userInfo.bankCardType)) {
            if (userInfo.isCVV) {
                hasCvv = true;
                cvvInput.setShowTipStatus(true);
                cvvInput.setDialogTipEnable(true);
                if (null != cvvInput.getEdit()) {
                    // Binds the edit to the secure keyboard in number mode, but only if the input
                    // exposes an edit.
                    securityKeyBoard.bindEdit(cvvInput.getEdit(),
                            KeyboardHelper.KeyboardMode.NUMBER);
                }
                nextButton.observe(cvvInput);

                return;
            }
        }

        cvvLayout.setVisibility(View.GONE);
    }

    private void setNextButtonText(String buttonText) {
        nextButton.setText(buttonText);
    }

    /**
     * A credit card with isValidate set gets the watcher, a picker and the tip icon, and the next
     * button observes the input. Any other case hides the row.
     */
    private void setupValidDate(BankCardInfo userInfo) {
        if (BankCardTypeChecker.isCreditCard(userInfo.bankCardType)) {
            if (userInfo.isValidate) {
                hasValidDate = true;
                validDateInput.setDialogTipEnable(true);
                nextButton.observe(validDateInput);
                validDateInput.setTextChangeListener(validDateWatcher);
                // The picker is created only here, so datePicker is null whenever this branch did
                // not run. focusFirstEmptyInput reaches it only after checking that the date row
                // is visible.
                datePicker = new ValidDatePicker(mActivity,
                        datePickerListener);
                if (null != validDateInput.getEdit()) {
                    datePicker.attachEdit(validDateInput.getEdit());
                }
                validDateTipImg.setVisibility(View.VISIBLE);
                validDateTipImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TipContent content = new TipContent();
                        content.titleResId = R.string.tip_validate;
                        content.iconResId = R.drawable.quanotor_tip_icon_validate;
                        new TipDialog(mActivity, content).show();
                    }
                });

                return;
            }
        }

        validDateLayout.setVisibility(View.GONE);
    }

    /**
     * Cleared on the first certificate-number edit, so that row's event is sent only once.
     */
    private boolean isFirstCertNumInput = true;

    private void setupPhone(CardInfoModel viewModel) {
        BankCardInfo userInfo = viewModel.getUserInfo();

        // The model's telephone is passed as the origin value before any prefill from the card
        // info below.
        phoneInput.setOriginMobile(viewModel.getTelephone());

        // A non-empty telephone from the card info is prefilled and tagged as a server value.
        if (!TextUtils.isEmpty(userInfo.telephone)) {
            phoneInput.setText(userInfo.telephone);
            phoneInput.setTag(serverTag);
        }

        phoneInput.setShowTipStatus(true);
        phoneInput.setDialogTipEnable(true);
        // Unlike the other rows, the phone row is always made visible, bound to the number
        // keyboard and observed by the next button.
        phoneInput.setVisibility(View.VISIBLE);

        if (null != phoneInput.getEdit()) {
            securityKeyBoard.bindEdit(phoneInput.getEdit(),
                    KeyboardHelper.KeyboardMode.NUMBER);
        }

        nextButton.observe(phoneInput);
        phoneInput.setTextChangeListener(phoneWatcher);
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the phone scrolls down to the next button, keeping the last field
                    // and the submit control on screen together.
                    mActivity.scrollToView(nextButton);
                }
            }
        });
        phoneTipImg.setOnClickListener(new View.OnClickListener() {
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
     * Sets the title text and a back icon. A click on the icon sends an event and calls the host's
     * onBackPressed, and the bar is then registered with the host.
     */
    private void setTitle(String title) {
        titleBar.getTitleTxt().setText(title);
        titleBar.getTitleLeftImg().setImageUrl("",
                R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("COMPLETE_BANK_INFO1");
                mActivity.onBackPressed();
            }
        });

        mActivity.setTitleBar(titleBar);
    }

    /**
     * The bank name is display-only, so both its text and its hint use the not-modifiable color.
     */
    private void setupBankName(BankCardInfo userInfo) {
        bankNameView.setText(userInfo.bankName);
        bankNameView.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
        bankNameView.setHintTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
    }

    // 证件号码
    private void setupCertNum(CardInfoModel viewModel) {
        // The row is hidden unless isShowCertNumMask is set; the keyboard and prefill steps below
        // run only for a shown row.
        CertInfo certInfo = viewModel.getCertInfo();

        if (!certInfo.isShowCertNumMask) {
            certLayout.setVisibility(View.GONE);
            return;
        }

        List<CertType> certTypes = certInfo.certTypeList;
        // The first list entry decides key text, length and keyboard. An ID type gets an
        // 18-character limit and the ID-card keyboard; anything else gets the QWERTY keyboard. An
        // empty list binds no keyboard here.
        if (certTypes.size() >= 1) {
            if ("ID".equals(certTypes.get(0).getCertType())) {
                certNumInput.setKeyText(mActivity.getResources().getString(
                        R.string.input_key_idcard));
                certNumInput.setMaxLength(18);
                securityKeyBoard.bindEdit(certNumInput.getEdit(),
                        KeyboardHelper.KeyboardMode.ID_CARD);
            } else {
                securityKeyBoard.bindEdit(certNumInput.getEdit(),
                        KeyboardHelper.KeyboardMode.QWERTY);
            }
        }

        // Applies the default type to the input, passing the host and the shared keyboard along
        // with it.
        certNumInput.setCertType(certInfo.defaultCertType, mActivity,
                securityKeyBoard);
        certNumInput.setShowTipStatus(true);
        certNumInput.setDialogTipEnable(true);

        // Only the masked prefill is tagged as a server value; a full number is shown untagged. In
        // both cases the origin text comes from the model's masked number.
        if (certInfo.isCertNumMask) {
            if (!StringUtils.isEmpty(certInfo.certNumMask)) {
                certNumInput.setText(certInfo.certNumMask);
                certNumInput.setOriginText(viewModel.getCertNumMask());
                certNumInput.setTag(serverTag);
            }
        } else {
            if (!TextUtils.isEmpty(certInfo.certNum)) {
                certNumInput.setText(certInfo.certNum);
                certNumInput.setOriginText(viewModel.getCertNumMask());
            }
        }

        // Only a masked number with an editable mask can be typed; here the watcher is attached
        // and the next button observes the input. In every other case the field is locked, greyed,
        // and its help icon hidden.
        if ((certInfo.isCertNumMask && certInfo.isEditCertNumMask)) {
            certNumInput.setEnabled(true);
            nextButton.observe(certNumInput);
            certNumInput.setTextChangeListener(certNumWatcher); // 监听变化
        } else {
            certNumInput.setEnabled(false);
            idCardTipImg.setVisibility(View.GONE);
            certNumInput.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
        }

        idCardTipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新提示标签
                TipContent content = new TipContent();
                content.titleResId = R.string.tip_idcard;
                content.descResId = R.string.tip_idcard_desc;
                new TipDialog(mActivity, content).show();
            }
        });

        certNumInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mActivity.scrollToView(nextButton);
                }
            }
        });

    }

    /**
     * A non-empty discount text is shown in red; otherwise the promotion row is hidden.
     */
    private void setupDiscount(BankCardInfo userInfo) {

        if (!TextUtils.isEmpty(userInfo.bankDiscountDesc)) {
            promotionView.setText(userInfo.bankDiscountDesc);
            promotionView
                    .setTextColor(mActivity.getResources().getColor(R.color.red));
            promotionLayout.setVisibility(View.VISIBLE);
        } else {
            promotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The sync must come before onNextClicked so the presenter acts on the latest certificate and
     * phone values. Each call is skipped while no presenter is set.
     */
    private void submitCardInfo() {
        // 提交银行卡信息之前，更新手机号码、证件号码
        if (null != presenter) {
            presenter.updateCertInfo(certNumInput.getCertType(),
                    certNumInput.getCertNum());
            presenter.updatePhoneNumber(phoneInput.getPhoneNumber());
        }
        // 下一步
        if (null != presenter) {
            presenter.onNextClicked();
        }
    }

    private ValidDatePicker datePicker;
    /**
     * Both closing the picker and choosing a date hand focus on to the next field after the date
     * row.
     */
    private PickerWheel.PickerListener datePickerListener = new PickerWheel.PickerListener() {

        @Override
        public void onClose() {
            focusNextEmptyInput();
        }

        @Override
        public boolean onItemSelected(int pos, int type) {
            // Returns false for every item, so this listener handles no per-item selection.
            return false;
        }

        @Override
        public void onOpen() {

        }

        @Override
        public void onWheelChanged(PickerWheel v) {

        }

        @Override
        public void onDateSelected(int y, int m) {
            // 更新日期，格式为 MM/yy
            String year = String.valueOf(y);
            String month = String.valueOf(m);
            // Formats as MM/yy. A year longer than two digits keeps everything after its first two
            // characters, and a one-digit month gets a leading zero, so y=2099 and m=5 give 05/99.
            if (year.length() > 2) {
                year = year.substring(2);
            }
            if (month.length() < 2) {
                month = "0" + month;
            }
            validDateInput.setText(month + "/" + year);
            focusNextEmptyInput();
        }
    };

    /**
     * Hides the secure keyboard if it is showing. The system keyboard is then hidden only when the
     * name edit has focus, since only the name uses it; a null name input or edit ends the method
     * early.
     */
    private void hideKeyboard() {
        if (null != securityKeyBoard) {
            if (securityKeyBoard.isShown()) {
                securityKeyBoard.hide();
            }
        }
        final InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (nameInput == null) {
                return;
            }
            if (nameInput.getEdit() == null) {
                return;
            }
            if (nameInput.getEdit().isFocused()) {
                imm.hideSoftInputFromWindow(nameInput.getEdit().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * Turns off the keyboard animation. The finish key acts as a tap on the next button, but only
     * while that button is enabled.
     */
    private void setupKeyboard() {
        securityKeyBoard.init(mActivity);
        securityKeyBoard.setNeedAnim(false);
        securityKeyBoard
                .setOnKeyBordFinishLisener(new CPSecurityKeyBoard.KeyBoardFinishListener() {
                    @Override
                    public void onFinish() {
                        if (nextButton != null && nextButton.isEnabled()) {
                            nextButton.performClick();
                        }
                    }
                });
    }

    @Override
    public BaseFragment2 getFragment() {
        return this;
    }

    /**
     * A message with an empty or missing control list becomes a toast. With no control list
     * nothing more happens. With one, the info is stored on the host and shown in an error dialog.
     */
    @Override
    public void showControlInfo(String message, final ControlInfo controlInfo) {

        // 控制信息为空，仅仅提示文案
        if (!TextUtils.isEmpty(message)) {
            if (controlInfo == null || ListUtils.isEmpty(controlInfo.controlList)) {
                CustomToast.makeText(message).show();
                return;
            }
        }
        if (controlInfo == null) {
            return;
        }
        if (ListUtils.isEmpty(controlInfo.controlList)) {
            return;
        }
        ((CounterActivity)mActivity).setControlInfo(controlInfo);
        // The host must be a CounterActivity, because the info is stored and the dialog shown
        // through its methods. The dialog hides the secure keyboard when shown and hands each
        // button press to presenter.onControlAction.
        ErrorDialogHelper dialogHelper = new ErrorDialogHelper(mActivity);
        // 设置错误对话框回调
        dialogHelper.setListener(new ErrorDialogHelper.ErrorDialogListener() {
            @Override
            public void onShown() {
                securityKeyBoard.hide();
            }

            @Override
            public void onButtonClicked(CheckErrorInfo checkErrorInfo) {
                if (presenter != null) {
                    presenter.onControlAction(controlInfo, checkErrorInfo);
                }
            }

            @Override
            public void onDismissed() {

            }
        });

        ((CounterActivity)mActivity).showControlDialog(message, controlInfo, dialogHelper);
    }

    /**
     * Builds a new BankCardInfo rather than editing the model. The certificate type is always
     * copied. Number, name, telephone, date, CVV and card data are filled only when their rows are
     * shown or their values changed, and the rest stay unset.
     */
    @Override
    public BankCardInfo buildCardInfo(CardInfoModel viewModel) {
        CertInfo srcCert = viewModel.getCertInfo();
        BankCardInfo srcCard = viewModel.getUserInfo();

        CertInfo cert = new CertInfo();
        cert.certType = certTypeInput.getCertType();
        // The number is sent only when its row is visible, the mask is editable, and the model
        // reports the value as changed.
        if (certLayout.getVisibility() == View.VISIBLE && srcCert.isEditCertNumMask
                && viewModel.isCertNumChanged(certNumInput.getCertNum())) {
            cert.certNum = certNumInput.getCertNum();
        }

        // A full name already held by the model wins. Otherwise the input text is sent only when
        // the editable server value was altered, so a masked name left as it came is not sent.
        if (!TextUtils.isEmpty(viewModel.getFullName())) {
            cert.fullName = viewModel.getFullName();
        } else if (nameLayout.getVisibility() == View.VISIBLE) {
            if (srcCert.isNameMask && srcCert.isEditNameMask && !nameInput.getText().equals(srcCert.nameMask)) {
                cert.fullName = nameInput.getText();
            }
            if (!srcCert.isNameMask && srcCert.isEditFullName && !nameInput.getText().equals(srcCert.fullName)) {
                cert.fullName = nameInput.getText();
            }
        }

        BankCardInfo card = new BankCardInfo();
        card.certInfo = cert;
        // The telephone is included only when the model reports a change from its stored value.
        if (viewModel.isTelephoneChanged(phoneInput.getPhoneNumber())) {
            card.telephone = phoneInput.getPhoneNumber();
        }
        // Year and month come from the input only while the date row is visible; a hidden row
        // leaves them unset.
        if (validDateLayout.getVisibility() == View.VISIBLE) {
            card.validYear = validDateInput.getYear();
            card.validMonth = validDateInput.getMonth();
        }
        if (cvvLayout.getVisibility() == View.VISIBLE) {
            card.cvv2 = cvvInput.getText();
        }
        // Card number, bank code and card type travel together, and only when the model holds a
        // card number.
        if (!TextUtils.isEmpty(viewModel.getBankCardNum())) {
            card.bankCardNum = viewModel.getBankCardNum();
            card.bankCodeEn = srcCard.bankCodeEn;
            card.bankCardType = srcCard.bankCardType;
        }
        return card;
    }

    @Override
    public void bindNextButtonListener() {
        // Each tap sends an event and then submits the form.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("COMPLETE_BANK_INF10");
                submitCardInfo();
            }
        });
    }

    @Override
    public CPActivity getHostActivity() {
        return getCurrentActivity();
    }

    /**
     * Focuses the first field still needing input, checked in page order: card number, date, CVV,
     * name, certificate number, phone. Only the first branch that matches acts.
     */
    @Override
    public void focusFirstEmptyInput() {
        // 卡号，如果卡号没有填充，显示、编辑、且没有设置临时文本
        if (cardNumLayout.getVisibility() == View.VISIBLE && bankCardInput.getVisibility() == View.VISIBLE
                && bankCardInput.isEnabled() && bankCardInput.getTag() == null) {
            bankCardInput.requestFocus();
        }
        // 有效期
        else if (validDateLayout.getVisibility() == View.VISIBLE
                && validDateInput.getVisibility() == View.VISIBLE
                && validDateInput.isEnabled()) {
            // The secure keyboard is hidden before the picker opens. A picker that is already
            // showing ends the method, so a second call does not open another.
            securityKeyBoard.hide();
            // 如果有打开的日期选择器，直接返回
            if (datePicker.isShowing()) {
                return;
            }
            // 打开日期选择器弹窗
            validDateInput.getEdit().requestFocus();
            validDateInput.getEdit().performClick();
        }
        // CVV
        else if (cvvLayout.getVisibility() == View.VISIBLE && validDateLayout.getVisibility() == View.VISIBLE
                && cvvInput.getVisibility() == View.VISIBLE
                && cvvInput.isEnabled()) {
            // This branch also requires the date row to be visible, so a CVV row alone never takes
            // focus here.
            cvvInput.requestFocus();
            if (null != cvvInput.getEdit()) {
                securityKeyBoard.bindEdit(cvvInput.getEdit(),
                        KeyboardHelper.KeyboardMode.NUMBER);
            }
        }
        // 持卡人姓名
        else if (nameLayout.getVisibility() == View.VISIBLE
                && nameInput.getVisibility() == View.VISIBLE
                && nameInput.isEnabled() && nameInput.getTag() == null) {
            // The name gets focus only when it was not prefilled from the server (null tag). The
            // presenter is then notified through onNameInputFocused.
            if (nameInput.getEdit() != null) {
                nameInput.getEdit().requestFocus();
                if (null != presenter) {
                    presenter.onNameInputFocused();
                }
            }
        }
        // 证件号码
        else if (certLayout.getVisibility() == View.VISIBLE
                && certNumInput.getVisibility() == View.VISIBLE
                && certNumInput.isEnabled()) {
            certNumInput.requestFocus();
            // The certificate and phone fields open the secure keyboard directly on their edits.
            securityKeyBoard.show((EditText) certNumInput.getEdit());
        }
        // 预留手机号码
        else if (phoneInput.getVisibility() == View.VISIBLE
                && phoneInput.isEnabled()) {
            phoneInput.requestFocus();
            securityKeyBoard.show((EditText) phoneInput.getEdit());
        }
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public void showNameKeyboard() {
        // Only one keyboard is shown at a time: the secure one is hidden before the system
        // keyboard is asked to show for the name edit.
        securityKeyBoard.hide();
        InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(nameInput.getEdit(), InputMethodManager.SHOW_IMPLICIT);
    }

    // 点击标题栏或页面空白处时收起键盘
    @Override
    public void bindHideKeyboardListeners() {
        // 标题
        if (titleBar != null) {
            // Taps on the title bar or the root layout hide both keyboards. Each listener is
            // skipped if showCardInfo has not bound its view.
            titleBar.getTitleLayout().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                        hideKeyboard();
                }
            });
        }

        // 根节点
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                        hideKeyboard();
                }
            });
        }
    }

    /**
     * Runs the same chain as focusFirstEmptyInput but starts at CVV, and the picker listener calls
     * it after the date. Unlike the first chain, the name takes focus here even when it was
     * prefilled from the server.
     */
    public void focusNextEmptyInput() {
        if (cvvLayout.getVisibility() == View.VISIBLE && validDateLayout.getVisibility() == View.VISIBLE
                && cvvInput.getVisibility() == View.VISIBLE
                && cvvInput.isEnabled()) {
            cvvInput.requestFocus();
            if (null != cvvInput.getEdit()) {
                securityKeyBoard.bindEdit(cvvInput.getEdit(),
                        KeyboardHelper.KeyboardMode.NUMBER);
            }
        }
        // 持卡人姓名
        else if (nameLayout.getVisibility() == View.VISIBLE
                && nameInput.getVisibility() == View.VISIBLE
                && nameInput.isEnabled()) {
            if (nameInput.getEdit() != null) {
                nameInput.getEdit().requestFocus();
                if (null != presenter) {
                    presenter.onNameInputFocused();
                }
            }
        }
        // 证件号码
        else if (certLayout.getVisibility() == View.VISIBLE
                && certNumInput.getVisibility() == View.VISIBLE
                && certNumInput.isEnabled()) {
            certNumInput.requestFocus();
            securityKeyBoard.show((EditText) certNumInput.getEdit());
        }
        // 预留手机号码
        else if (phoneInput.getVisibility() == View.VISIBLE
                && phoneInput.isEnabled()) {
            phoneInput.requestFocus();
            securityKeyBoard.show((EditText) phoneInput.getEdit());
        }
    }

    /**
     * Stores the presenter used by every listener. Until it is set, the clicks and lifecycle hooks
     * that need it do nothing.
     */
    public void setCardInfoPresenter(CardInfoContract.CardPayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    @Override
    protected boolean onBackPressed() {
        // Without a presenter the back press is not consumed.
        if (presenter == null) {
            return false;
        }
        return presenter.onBackPressed();
    }

    /**
     * The certificate type may be changed only when neither the valid-date row nor the name row is
     * shown. For example, a credit card that requires a date gets a fixed type list.
     */
    private boolean isCertTypeEditable() {
        if (hasValidDate) {
            return false;
        } else if (hasNameMask) {
            return false;
        }
        return true;
    }

    /**
     * Chains the inputs so each one's scrollToNext reveals the next: date, then CVV, name,
     * certificate number, phone, and finally the next button.
     */
    private void bindScrollProcessors() {
        setupScrollListener(validDateInput, cvvInput);
        setupScrollListener(cvvInput, nameInput);
        setupScrollListener(nameInput, certNumInput);
        setupScrollListener(certNumInput, phoneInput);
        setupScrollListener(phoneInput, nextButton);
    }

    /**
     * rootView is set in onCreateView, and cardNumLayout is found inside showCardInfo with the
     * other views.
     */
    private LinearLayout cardNumLayout;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the views inside are looked up later in showCardInfo. The
        // window is set to pan mode so the focused field stays visible above the keyboard.
        rootView = inflater.inflate(R.layout.jdpay_cardinfo_fragment, container, false);
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends the start event and notifies the presenter, if one is set.
        JDPayBury.onEvent("COMPLETE_BANK_INFO_START");
        if (null != presenter) {
            presenter.onViewResumed();
        }
    }

    @Override
    public void onStop() {
        // Any open picker is dismissed, and the window's soft-input mode is set to resize with the
        // keyboard always hidden, before super.onStop runs.
        if (datePicker != null) {
            datePicker.dismiss();
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // An end event is sent on every pause, pairing with the start event sent in onResume.
        JDPayBury.onEvent("COMPLETE_BANK_INFO_END");
    }
}
