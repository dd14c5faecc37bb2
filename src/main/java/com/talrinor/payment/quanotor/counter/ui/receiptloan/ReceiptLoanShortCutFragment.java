/*
 * Renders the receipt-loan quick-pay screen for the presenter and forwards taps to it.
 * onCreateView inflates the layout into the titleBar field, and initTitleBar and bindViews look up
 * every child from it, so both must run after inflation. The presenter calls them from start(),
 * which onResume triggers each time. Each tap listener checks for a bound presenter before calling
 * it, and the protocol checkbox enables or disables the next button. The mask show methods fall
 * back to hiding the field when given empty text.
 */
package com.talrinor.payment.quanotor.counter.ui.receiptloan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.ui.receiptloan.ReceiptLoanContract.CardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.receiptloan.ReceiptLoanContract.CardPayView;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class ReceiptLoanShortCutFragment extends BaseFragment2 implements CardPayView {
    /**
     * Holds the inflated root view; every findViewById lookup goes through it.
     */
    private View titleBar;
    private CPTitleBar titleBarView;
    private CardPayPresenter presenter;
    private LinearLayout weakRealNameLayout;
    private View cardInfoDivider;
    private ImageView arrowsImage;
    private CPImageView cardLogoView;
    private TextView cardDescText;
    private TextView userNameMaskText;
    private TextView certNumMaskText;
    private TextView mobileMaskText;
    private TextView protocolText;
    private CheckBox protocolCheckBox;
    private CPButton nextButton;
    /**
     * The left title icon cancels the pay through the presenter, the same as the back key.
     */
    private View.OnClickListener titleLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter != null) {
                presenter.cancelPay();
            }
        }
    };
    private View.OnClickListener protocolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter != null) {
                presenter.openProtocol();
            }
        }
    };
    private View.OnClickListener weakRealNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.selectBankCard();
            }
        }
    };
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter != null) {
                presenter.confirm();
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener protocolCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            nextButton.setEnabled(checked);
        }
    };

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Casts to CardPayPresenter, so any other BasePresenter throws ClassCastException.
        bindPresenter((CardPayPresenter) presenter);
    }

    @Override
    public CPActivity getHostActivity() {
        // Falls back to getCurrentActivity when mActivity is null; the presenter treats a null
        // result as no host and skips navigation.
        return mActivity != null ? mActivity : getCurrentActivity();
    }

    @Override
    public boolean showUINetProgress(String msg) {
        return showNetProgress(msg);
    }

    @Override
    public void initTitleBar() {
        titleBarView = (CPTitleBar) titleBar.findViewById(R.id.receipt_loan_short_cut_title);
        titleBarView.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_cancel);
        titleBarView.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightBtn().setVisibility(View.GONE);
        titleBarView.getTitleTxt().setText(mActivity.getResources()
                .getString(R.string.receipt_loan_short_cut_title_txt));
        mActivity.setTitleBar(titleBarView);
        titleBarView.getTitleLeftImg().setOnClickListener(titleLeftClickListener);
    }

    public void bindPresenter(CardPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCardDesc(String cardDesc) {
        cardDescText.setText(cardDesc);
        cardDescText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProtocolChecked(boolean checked) {
        protocolCheckBox.setChecked(checked);
        // setChecked fires the listener only on a change, so the button is set here too, keeping
        // it in step when the box already had this value.
        nextButton.setEnabled(checked);
    }

    @Override
    public void bindViews() {
        // Because start runs on every resume, these lookups repeat and the listeners are set
        // again, replacing the earlier ones.
        weakRealNameLayout = (LinearLayout) titleBar.findViewById(R.id.receipt_loan_short_cut_weak_real_name);
        cardLogoView = (CPImageView) titleBar.findViewById(R.id.receipt_loan_short_cut_card_logo);
        cardDescText = (TextView) titleBar.findViewById(R.id.receipt_loan_short_cut_card_desc);
        cardInfoDivider = titleBar.findViewById(R.id.receipt_loan_short_cut_card_info_diver);
        arrowsImage = (ImageView) titleBar.findViewById(R.id.receipt_loan_short_cut_arrows);
        userNameMaskText = (TextView) titleBar.findViewById(R.id.receipt_loan_short_cut_user_name_mask);
        certNumMaskText = (TextView) titleBar.findViewById(R.id.receipt_loan_short_cut_cert_num_mask);
        mobileMaskText = (TextView) titleBar.findViewById(R.id.receipt_loan_short_cut_mobile_mask);
        protocolText = (TextView) titleBar.findViewById(R.id.receipt_loan_short_cut_protocal);
        nextButton = (CPButton) titleBar.findViewById(R.id.receipt_loan_short_cut_next);
        protocolCheckBox = (CheckBox) titleBar.findViewById(R.id.receipt_loan_short_cut_check_protocol);
        protocolCheckBox.setOnCheckedChangeListener(protocolCheckedListener);
        protocolText.setOnClickListener(protocolClickListener);
        nextButton.setOnClickListener(nextClickListener);
    }

    /**
     * Hides only the mobile text, the same as hideMobileMask; showMobileMask uses it for empty
     * input.
     */
    public void resetMobileMask() {
        mobileMaskText.setVisibility(View.GONE);
    }

    @Override
    public void showCardLogo(String url) {
        cardLogoView.setImageUrl(url);
        cardLogoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWeakRealName() {
        weakRealNameLayout.setVisibility(View.VISIBLE);
        cardInfoDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWeakRealName() {
        weakRealNameLayout.setVisibility(View.GONE);
        cardInfoDivider.setVisibility(View.GONE);
    }

    @Override
    public void showUserNameMask(String nameMask) {
        // Empty text hides the field rather than showing a blank line, so fillMaskInfo can pass
        // account masks without checking them.
        if (!StringUtils.isEmpty(nameMask)) {
            userNameMaskText.setText(nameMask);
            userNameMaskText.setVisibility(View.VISIBLE);
        } else {
            hideUserNameMask();
        }
    }

    @Override
    public void showCertNumMask(String certNumMask) {
        if (!StringUtils.isEmpty(certNumMask)) {
            certNumMaskText.setText(certNumMask);
            certNumMaskText.setVisibility(View.VISIBLE);
        } else {
            hideCertNumMask();
        }
    }

    @Override
    public void showMobileMask(String mobileMask) {
        if (!StringUtils.isEmpty(mobileMask)) {
            mobileMaskText.setText(mobileMask);
            mobileMaskText.setVisibility(View.VISIBLE);
        } else {
            resetMobileMask();
        }
    }

    @Override
    public void showArrows() {
        arrowsImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideArrows() {
        arrowsImage.setVisibility(View.GONE);
    }

    @Override
    public void hideCardLogo() {
        cardLogoView.setVisibility(View.GONE);
    }

    @Override
    public void hideCardDesc() {
        cardDescText.setVisibility(View.GONE);
    }

    @Override
    public void hideCertNumMask() {
        certNumMaskText.setVisibility(View.GONE);
    }

    @Override
    public void hideUserNameMask() {
        userNameMaskText.setVisibility(View.GONE);
    }

    @Override
    public void hideMobileMask() {
        mobileMaskText.setVisibility(View.GONE);
    }

    @Override
    public void enableWeakRealNameClick() {
        // The layout becomes clickable only after this call, and nothing here clears the listener.
        weakRealNameLayout.setOnClickListener(weakRealNameClickListener);
    }

    @Override
    public void openBrowser(String url) {
        // Passes the protocol address under the url extra and starts BrowserActivity from
        // mActivity.
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(mActivity, BrowserActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    protected boolean onBackPressed() {
        // Back cancels the pay when a presenter is bound and returns true in every case.
        if (presenter != null) {
            presenter.cancelPay();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the view itself; the root is kept for later
        // lookups.
        titleBar = inflater.inflate(R.layout.receipt_loan_short_cut_fragment, container, false);
        return titleBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start reruns on each resume, re-selecting the card from the model and redrawing all
        // fields.
        if (presenter != null) {
            presenter.start();
        }
    }

    public static ReceiptLoanShortCutFragment newInstance() {
        return new ReceiptLoanShortCutFragment();
    }
}
