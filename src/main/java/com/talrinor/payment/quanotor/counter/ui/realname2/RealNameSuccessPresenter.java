/*
 * Fills the real-name success view from RealNameSuccessData and sends the user back to the counter
 * activity on leaving. start binds the views first, then sets the title bar, success text, auth
 * name, logo and button in that order. Along the way it records the real-name result in the shared
 * pay state.
 */
package com.talrinor.payment.quanotor.counter.ui.realname2;

import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

public class RealNameSuccessPresenter implements RealNameSuccessContract.CardPayPresenter {

    private RealNameSuccessContract.CardPayView view;
    private RealNameSuccessData data;

    public RealNameSuccessPresenter(RealNameSuccessContract.CardPayView view, RealNameSuccessData data) {
        this.view = view;
        this.data = data;
        // Registering here makes the fragment hold this presenter before its next onResume calls
        // start.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        setupViews();
        setupTitleBar();
        updateSuccessText();
        updateAuthName();
        updateLogo();
        updateButton();
    }

    /**
     * hand control back to the counter activity
     */
    @Override
    public void goHome() {
        if (view.getHostActivity() == null) {
            return;
        }
        ((CounterActivity) view.getHostActivity()).finishPay(null, null);
    }

    /**
     * init TitleBar
     */
    public void setupTitleBar() {
        view.initTitleBar();
    }

    /**
     * bind Views
     */

    public void setupViews() {
        view.bindViews();
    }

    /**
     * show assistText(realName payResult)
     */
    public void updateSuccessText() {
        if (data.hasPayResultTitle()) {
            view.showSuccessText(data.getPayResultTitle2());
        } else {
            view.hideSuccessText();
        }
    }

    public void updateAuthName() {
        if (data.hasAuthInfo()) {
            view.showAuthName(data.getAuthName2(), data.getAuthDesc2());
        } else {
            view.hideAuthName();
        }
        // The pay state is written whether or not the name was shown. The counter later sees this
        // status and whatever name the display data holds.
        data.getPayState().authName = data.getAuthName2();
        data.getPayState().payStatus = "REAL_NAME_SUCCESS";
    }

    /**
     * show the bottom logo when one is configured
     */
    public void updateLogo() {
        if (data.hasPayConfig()) {
            view.setLogoUrl(data.getPayConfig().payBottomDesc);
        }
    }

    /**
     * set the button text
     */
    public void updateButton() {
        // The known-button fallback covers both a missing button text and a display that does not
        // need the success page.
        if (data.shouldShowSuccessPage()) {
            view.setButtonText(data.getButtonText2());
        } else {
            view.setButtonKnown();
        }
    }
}
