/*
 * Renders the full-screen page for opening or closing small password-free payment and forwards its
 * clicks to the presenter. The presenter arrives through setPresenter, and onResume calls its
 * start, which asks this view to set up the title bar, look up its child views and show the open
 * or closed layout. onCreateView must run first, because every lookup goes through rootView. Back
 * navigation and the failure dialog cast the host to CounterActivity, so the page expects to live
 * inside that activity.
 */
package com.talrinor.payment.quanotor.accountsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.accountsecurity.AccountSecurityEntryContract.AccountSecurityEntryPresenter;
import com.talrinor.payment.quanotor.accountsecurity.AccountSecurityEntryContract.AccountSecurityEntryView;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPURLSpanNoUnderline;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * 小额免密开通、关闭引导页（全屏）
 */
public class AccountSecurityEntryFragment extends BaseFragment2 implements AccountSecurityEntryView {

    private View rootView;
    private CPTitleBar titleBar;
    /**
     * Set through setPresenter; while it is null, onResume skips start and the page is never
     * filled in.
     */
    private AccountSecurityEntryPresenter presenter;

    private TextView closeRemarkText;
    private TextView descText;
    private LinearLayout closeDescLayout;
    private LinearLayout openDescLayout;
    private TextView protocolText;
    private CPButton confirmButton;
    private TextView limitText;
    private TextView limitDescText;
    private Button closeSmallFreeButton;
    private CPImageView logoImage;
    private SpannableString protocolSpannable;

    // OnClickListener
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((CounterActivity) mActivity).onBackPressed();
        }
    };

    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((CounterActivity) mActivity).finishPay(null, null);
        }
    };

    /**
     * Bound in showOpenState to the open-state description area; like confirmListener, it
     * re-enters the open flow through confirmOpen.
     */
    private View.OnClickListener openClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.confirmOpen();
        }
    };

    /**
     * Applied to part of the protocol text in showCloseState; the presenter only opens the
     * agreement when pay way result data exists.
     */
    private ClickableSpan protocolClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View v) {
           presenter.openProtocol();
        }
    };

    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.confirmOpen();
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.confirmClose();
        }
    };

    @Override
    public void initTitleBar() {
        // Needs rootView from onCreateView; registers the bar with the host activity and sends the
        // left icon's taps to the host's back handling.
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_account_security_entrance_title);
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.jdpay_free_info_title));
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mActivity.setTitleBar(titleBar);
        titleBar.getTitleLeftImg().setOnClickListener(backListener);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Narrows to the page's presenter type, so any other BasePresenter implementation fails
        // here with ClassCastException.
        attachPresenter((AccountSecurityEntryPresenter) presenter);
    }

    public void attachPresenter(AccountSecurityEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openUrl(String url) {
        // Passes the address under the extra key url and starts BrowserActivity from the host
        // activity.
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(mActivity, BrowserActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void bindViews() {
        // Runs on every resume through start, so the fields are looked up again each time from the
        // current rootView.
        descText = (TextView) rootView.findViewById(R.id.jdpay_account_security_entrance_desc);
        closeDescLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_account_security_entrance_close_desc);
        openDescLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_account_security_entrance_open_desc);
        closeRemarkText = (TextView) rootView.findViewById(R.id.jdpay_account_security_entrance_colse_remark);
        protocolText = (TextView) rootView.findViewById(R.id.jdpay_account_security_entrance_protocol);
        confirmButton = (CPButton) rootView.findViewById(R.id.jdpay_account_security_entrance_btn);

        limitText = (TextView) rootView.findViewById(R.id.jdpay_account_security_entrance_open_limit);
        limitDescText = (TextView) rootView.findViewById(R.id.jdpay_account_security_entrance_open_limit_desc);

        closeSmallFreeButton = (Button) rootView.findViewById(R.id.jdpay_account_security_entrance_close_smallfree_btn);

        logoImage = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
    }

    @Override
    public void showLimit(String bottomDesc) {
        // The literal %s in the template is replaced as plain text, every occurrence, with no
        // format conversion: for a remark of 500, each %s becomes 500, while limitText shows 500
        // alone. Appending an empty string shows a null remark as the text null in limitText.
        String sourceDescLimit = mActivity.getResources().getString(R.string.jdpay_small_free_info_text_limit_desc_account);
        limitText.setText(bottomDesc + "");
        limitDescText.setText((sourceDescLimit.replace("%s", bottomDesc) + ""));
    }

    @Override
    public void showOpenFailure() {
        // Any exception while building or showing the dialog is only logged, and no dialog
        // appears.
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(mActivity);
            confirmDialog.setMessage(mActivity.getResources().getString(R.string.jdpay_small_free_risk_sdk_erro));
            // The dialog's only button ends the payment through the host's finishPay with null
            // arguments.
            confirmDialog.setNegativeButton(mActivity.getResources().getString(R.string.jdpay_small_free_risk_erro_close), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CounterActivity) mActivity).finishPay(null, null);
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.TAG, "Exception:" + e.getMessage());
        }
    }

    @Override
    public void showLogo(String logoUrl) {
        // A null or empty URL leaves whatever image the layout already shows.
        if (!TextUtils.isEmpty(logoUrl)) {
            logoImage.setImageUrl(logoUrl);
        }
    }

    @Override
    public void showOpenState() {
        // Open state: shows the open description and the close button, and hides the close-state
        // description.
        descText.setText(mActivity.getResources().getString(R.string.jdpay_account_security_entrance_remark_open));
        openDescLayout.setVisibility(View.VISIBLE);
        closeDescLayout.setVisibility(View.GONE);
        closeSmallFreeButton.setVisibility(View.VISIBLE);

        // Tapping the open description restarts the open flow; the close button starts closing.
        openDescLayout.setOnClickListener(openClickListener);
        closeSmallFreeButton.setOnClickListener(closeClickListener);
    }

    @Override
    public void dismissUINetProgress() {
        dismissCustomProgress();
    }

    @Override
    public void showCloseState() {
        // Close state: hides the open description, the close button and the close remark, then
        // sets up the protocol line and the confirm button.
        descText.setText(mActivity.getResources().getString(R.string.jdpay_account_security_entrance_remark));
        openDescLayout.setVisibility(View.GONE);
        closeDescLayout.setVisibility(View.VISIBLE);
        closeSmallFreeButton.setVisibility(View.GONE);
        closeRemarkText.setVisibility(View.GONE);
        protocolText.setText(mActivity.getResources().getString(R.string.jdpay_account_security_entrance_close_protocol));
        confirmButton.setText(mActivity.getResources().getString(R.string.jdpay_counter_set_mobile_pwd_btn));

        // The same string is read again with getText so spans can be laid on it; the plain setText
        // above is replaced a few lines later.
        CharSequence text = getText(R.string.jdpay_account_security_entrance_close_protocol);
        protocolSpannable = new SpannableString(text);
        // Characters from index 2 up to but not including 12 (ten characters) become the tappable
        // link, so the protocol string must be at least 12 characters long or setSpan throws
        // IndexOutOfBoundsException.
        protocolSpannable.setSpan(protocolClickSpan, 2, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A second span over the same ten characters, created with an empty URL.
        CPURLSpanNoUnderline colorSpan = new CPURLSpanNoUnderline("");
        protocolSpannable.setSpan(colorSpan, 2, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(protocolSpannable);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());

        confirmButton.setOnClickListener(confirmListener);
    }

    @Override
    public CPActivity getHostActivity() {
        // Prefers the attached activity field and falls back to the base fragment's
        // getCurrentActivity when that field is null.
        if (mActivity != null) {
            return mActivity;
        }
        return getCurrentActivity();
    }

    @Override
    public boolean isViewAdded() {
        // The presenter checks this before dismissing progress, so dismissal happens only while
        // the fragment is attached.
        return isAdded();
    }

    @Override
    protected boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through the host activity's inflater with no parent; the view is kept in
        // rootView for initTitleBar and bindViews.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.jdpay_pay_account_security_entrance_guide_page_fragment_fullscreen_fragment, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs start on every resume, so the title bar, view lookups and open or closed state are
        // redone each time the page returns to the front, picking up a payWayResult changed in the
        // meantime.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public boolean showUINetProgress(String text) {
        // Delegates to the base fragment's progress; the presenter's request handler returns this
        // boolean from its onStart.
        return showCustomNetProgress(text);
    }
}
