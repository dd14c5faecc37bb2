/*
 * Presenter for the real-name success screen. Its constructor registers it with the view; start()
 * has the view bind its widgets, set the title bar, show the decrypted auth description and label
 * the next button, in that order. Back and confirm both send the host GeneralFlowActivity to
 * queryPayWays with the pay data from flowParam.
 */
package com.quanotor.payment.generalflow.counter.ui.success;

import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;
import com.quanotor.payment.generalflow.util.crypto.DesCipher;

public class CertificationSuccessPresenter implements CardPayContract.CardPayPresenter {


    private CardPayContract.CardPayView view;
    /**
     * Carries the pay data used on leaving and the encrypted auth description shown on the page.
     */
    private PayFragmentParam flowParam;

    private PayUIData activity;
    public CertificationSuccessPresenter(PayUIData activity, CardPayContract.CardPayView view, PayFragmentParam flowParam){
        this.activity = activity;
        this.view = view;
        this.flowParam = flowParam;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // bindViews must come first, as the later steps use the widgets it finds.
        bindViews();
        setupTitleBar();
        loadAuthName();
        view.setupNextButton();
    }

    @Override
    public void onBackClick() {
        // With no host activity nothing happens; otherwise the host must be a GeneralFlowActivity.
        if (view.getHostActivity() == null) {
            return;
        }

        GeneralFlowActivity paymentActivity = ((GeneralFlowActivity) view.getHostActivity());
        // Leaving by back does the same as confirming: both query the pay ways with the same pay
        // data.
        paymentActivity.queryPayWays(flowParam.getPayData());
    }

    @Override
    public void onConfirmClick() {
        if (view.getHostActivity() == null) {
            return;
        }
        GeneralFlowActivity paymentActivity = ((GeneralFlowActivity) view.getHostActivity());
        paymentActivity.queryPayWays(flowParam.getPayData());
    }

    public void setupTitleBar() {
        view.setupTitleBar();
    }

    public void bindViews() {
        view.bindViews();
    }

    public void loadAuthName() {
        String authTypeName = flowParam.getAuthDesc();
        // the auth name is stored encrypted
        String authType = DesCipher.decryptHex(authTypeName, "GU/lQAsAme");
        String authed = "";
        // The decrypted text goes in as the second argument, which the view shows as the name, and
        // authed is appended after it.
        view.showAuthName(authed,authType);
    }
}
