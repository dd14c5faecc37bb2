/*
 * Fragment for the real-name success screen, driven by a CardPayPresenter. onCreateView inflates
 * the layout and logs a start event; each onResume calls presenter.start(), which calls back into
 * bindViews, setupTitleBar, showAuthName and setupNextButton. The title bar's left icon and the
 * next button both call onConfirmClick after logging different events, while a system back goes
 * through interceptBack to onBackClick. A pause logs the end event.
 */
package com.quanotor.payment.generalflow.counter.ui.success;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branorio.common.bury.autobury.JDPayBury;
import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.ui.BaseFragment2;
import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.widget.CPButton;
import com.quanotor.payment.generalflow.widget.CPTextView;
import com.quanotor.payment.generalflow.widget.image.CPImageView;
import com.quanotor.payment.generalflow.widget.title.CPTitleBar;

public class CertificationSuccessFragment extends BaseFragment2 implements CardPayContract.CardPayView {

    private CPTitleBar titleBar;
    private CPTextView authNameText;
    private CPButton nextButton;
    private CPImageView logoImage;
    private View rootView;
    /**
     * Set by the presenter's constructor through setPresenter; interceptBack and onResume check it
     * for null.
     */
    private CardPayContract.CardPayPresenter presenter;


    /**
     * The left title icon logs its own event, then takes the same confirm path as the next button.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JDPayBury.onEvent("REAL_NAME_RESULT1");
            presenter.onConfirmClick();
        }
    };

    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JDPayBury.onEvent("REAL_NAME_RESULT2");
            presenter.onConfirmClick();
        }
    };

    public static CertificationSuccessFragment newInstance() {
        return new CertificationSuccessFragment();
    }

    @Override
    public void setPresenter(CardPayContract.CardPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAuthName(String authType,String authName) {
        // The text shown is authName with authType appended, then the view is made visible.
        authNameText.setText(authName + authType);
        authNameText.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        // Active only while the fragment is added to an activity.
        return isAdded();
    }


    @Override
    protected boolean interceptBack() {
        if (presenter != null) {
            presenter.onBackClick();
        }
        // Always returns true, so back is consumed here even when no presenter is set.
        return true;
    }

    @Override
    public CPActivity getHostActivity() {
        // Prefers the activity field inherited from the base fragment and falls back to
        // getCPActivity.
        if (activity != null) {
            return activity;
        }
        return super.getCPActivity();
    }

    @Override
    public void setupTitleBar() {
        // Title text comes from resources; the left icon shows the cancel drawable over a
        // transparent title background.
        titleBar.getTitleTxt().setText(activity.getResources().getString(R.string.general_jdpay_certification_success_title));

        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_cancel);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        // Hands the configured title bar to the host activity.
        activity.setTitleBar(titleBar);
    }


    @Override
    public void bindViews() {
        // Needs rootView from onCreateView; the listeners are attached here, so clicks only work
        // after presenter.start() has run.
        logoImage = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_certification_success_title);
        authNameText = (CPTextView) rootView.findViewById(R.id.jdpay_certification_authname_txt);
        nextButton = (CPButton) rootView.findViewById(R.id.jdpay_real_name_btn_next);
        titleBar.getTitleLeftImg().setOnClickListener(backListener);
        nextButton.setOnClickListener(confirmListener);
    }

    @Override
    public void setupNextButton() {
        nextButton.setText(activity.getResources().getString(R.string.general_jdpay_counter_known));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        JDPayBury.onEvent("REAL_NAME_RESULT_START");
        // attachToRoot is false because the fragment's container adds the returned view itself.
        rootView = inflater.inflate(R.layout.jdpay_general_certification_success_fragment, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        JDPayBury.onEvent("REAL_NAME_RESULT_END");
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() runs on every resume, so views are looked up again and the text and buttons are
        // reset each time.
        if (presenter != null) presenter.start();
    }
}
