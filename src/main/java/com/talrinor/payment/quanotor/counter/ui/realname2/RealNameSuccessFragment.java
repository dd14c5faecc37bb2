/*
 * Passive view for the card real-name success screen: it inflates the layout, and the bound
 * presenter decides what to show by calling its setters. Each resume logs a start event and calls
 * presenter.start. start must run bindViews before any other view method, because the widget
 * fields stay null until then. The back key, the title bar's right button and the next button all
 * lead to the presenter's goHome, and each pause logs an end event.
 */
package com.talrinor.payment.quanotor.counter.ui.realname2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * this fragment show card real name success status
 */
public class RealNameSuccessFragment extends BaseFragment2 implements RealNameSuccessContract.CardPayView {

    /**
     * Set by the presenter's constructor through setPresenter. Every use checks it for null, so
     * without a presenter the layout shows no data and clicks do nothing.
     */
    private RealNameSuccessContract.CardPayPresenter presenter;
    private View contentView;

    private CPImageView logoImage;
    private CPTitleBar titleBar;
    private CPButton nextButton;
    private CPTextView authNameText;
    private CPTextView successText;

    public static RealNameSuccessFragment newInstance() {
        return new RealNameSuccessFragment();
    }

    @Override
    protected boolean onBackPressed() {
        // Returns true whether or not a presenter is bound; with one, back acts like the finish
        // buttons.
        if (presenter != null) {
            presenter.goHome();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.jdpay_cardrealname_fragment, container, false);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        JDPayBury.onEvent("NEW_CARD_REAL_NAME_OK_START");
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JDPayBury.onEvent("NEW_CARD_REAL_NAME_OK_END");
    }

    @Override
    public void initTitleBar() {
        // Runs after bindViews, since titleBar is found there, and the bar is handed to the
        // activity only after it is configured.
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.jdpay_card_realname_success));
        titleBar.getTitleLeftImg().setVisibility(View.GONE);
        titleBar.getTitleRightBtn().setVisibility(View.VISIBLE);
        titleBar.getTitleRightBtn().setText(mActivity.getResources().getString(R.string.finish));
        titleBar.getTitleRightBtn().setTextColor(mActivity.getResources().getColor(R.color.red));
        mActivity.setTitleBar(titleBar);
    }

    public void bindPresenter(RealNameSuccessContract.CardPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLogoUrl(String url) {
        logoImage.setImageUrl(url);
    }

    @Override
    public void showAuthName(String authName, String authDesc) {
        // Description comes first. The presenter passes the name then the description, and the
        // text becomes description followed by name: description "Verified: " and name "X" show
        // "Verified: X".
        authNameText.setText(authDesc + authName);
        authNameText.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindViews() {
        logoImage = (CPImageView) contentView.findViewById(R.id.jdpay_bottom_logo_imageview);
        titleBar = (CPTitleBar) contentView.findViewById(R.id.jdpay_real_name_success_title);
        successText = (CPTextView) contentView.findViewById(R.id.jdpay_pay_realname_success_txt);
        authNameText = (CPTextView) contentView.findViewById(R.id.jdpay_pay_realname_authname_txt);
        nextButton = (CPButton) contentView.findViewById(R.id.jdpay_real_name_btn_next);

        // Listeners are attached only here, so clicks do nothing until the presenter has called
        // bindViews.
        titleBar.getTitleRightBtn().setOnClickListener(titleRightClickListener);
        nextButton.setOnClickListener(nextClickListener);
    }

    @Override
    public void setButtonText(String btnText) {
        nextButton.setText(btnText);
    }

    @Override
    public void setButtonKnown() {
        // Fallback label used when no button text is configured or the success page is not wanted.
        nextButton.setText(mActivity.getResources().getString(R.string.jdpay_counter_known));
    }

    @Override
    public void showSuccessText(String sucText) {
        successText.setText(sucText);
        successText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSuccessText() {
        successText.setVisibility(View.GONE);
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public void hideAuthName() {
        authNameText.setVisibility(View.GONE);
    }

    @Override
    public CPActivity getHostActivity() {
        // Falls back to getCurrentActivity while mActivity is not yet set, so the presenter can
        // still reach the host.
        return mActivity == null ? getCurrentActivity() : mActivity;
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    public boolean showUINetProgress(String title) {
        return showNetProgress(title);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException for a presenter of any other type.
        this.bindPresenter((RealNameSuccessContract.CardPayPresenter) presenter);
    }

    /**
     * Both listeners do the same as the back key; they are fields so bindViews can attach them.
     */
    private View.OnClickListener titleRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(presenter != null) {
                presenter.goHome();
            }
        }
    };

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(presenter != null) {
                presenter.goHome();
            }
        }
    };
}
