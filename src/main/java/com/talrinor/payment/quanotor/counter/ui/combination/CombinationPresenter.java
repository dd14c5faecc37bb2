/*
 * Drives the partial-success page from the result data handed to its constructor, choosing what
 * the pay button does from the result's button type. Construction binds it to the view; the view's
 * resume calls start, which fills the page. From there the button can continue paying in a new
 * fragment, open add-card, or finish the payment with partial-success status on the shared
 * PayData.
 */
package com.talrinor.payment.quanotor.counter.ui.combination;

import android.support.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.entity.CombinePayInfo;
import com.talrinor.payment.quanotor.counter.entity.PartSuccessData;
import com.talrinor.payment.quanotor.counter.ui.continuepay.ContinuePayFragment;
import com.talrinor.payment.quanotor.counter.ui.continuepay.ContinuePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class CombinationPresenter implements PayResultContract.ResultPresenter {



    PayResultContract.ResultView view;

    PayData counterController;
    private PartSuccessData payResult;
    public CombinePayInfo continuePayInfo;

    /**
     * Calls view.setPresenter(this) from the constructor, so creating the presenter is the only
     * wiring step needed.
     */
    public CombinationPresenter(PayResultContract.ResultView view, @NonNull PayData counterController, @NonNull PartSuccessData payResult) {
        this.view = view;
        this.counterController = counterController;
        this.payResult = payResult;
        view.setPresenter(this);
    }

    /**
     * Reads the continuePayInfo field, which continuePay must set first. The new
     * ContinuePayPresenter is not kept here.
     */
    private void startNextFragment() {
        if (view.getHostActivity() == null) {
            return;
        }
        ContinuePayFragment continuePayFragment = ContinuePayFragment.newInstance();
        new ContinuePayPresenter(counterController, continuePayInfo, continuePayFragment);
        view.getHostActivity().startFirstFragment(continuePayFragment);
    }


    /**
     * Order matters: the title bar first, then the result rows, then the footer logo, which asks
     * this presenter for its URL.
     */
    @Override
    public void start() {
        view.setupTitleBar();
        view.showData(payResult);
        view.showBottomLogo();
    }
    /**
     * Returns null when there is no controller or no pay config.
     */
    @Override
    public String getBottomLogoUrl() {
        String content = null;
        if (counterController == null) {
            return content;
        }
        if (counterController.hasPayConfig()) {
            content = counterController.getPayConfig().getPayBottomDesc();
        }

        return content;
    }

    /**
     * Same effect as exitToResult: records partial success on the shared PayData and ends the
     * payment through the host activity.
     */
    @Override
    public void onDialogCancel() {
        if (view.getHostActivity() == null) {
            return;
        }
        counterController.payStatus = "JDP_PAY_PARTIAL_SUCCESS";
        ((CounterActivity) view.getHostActivity()).finishPay(null, null);
    }

    @Override
    public void onPayButtonClick() {
        if (payResult == null) {
            return;
        }
        String payBtnType = payResult.resultInfo.getPayBtnType();

        // CONTINUE_PAY opens the continue-pay fragment, JDP_ADD_NEWCARD opens add-card, and
        // STOP_PAY or any other value finishes the payment.
        switch (payBtnType) {
            case "CONTINUE_PAY":
                continuePay();
                break;
            case "JDP_ADD_NEWCARD":
                restartCounter();
                break;
            case "STOP_PAY":
            default:
                exitToResult();
                break;

        }

    }
    public void exitToResult() {
        if (view.getHostActivity() == null) {
            return;
        }
        counterController.payStatus = "JDP_PAY_PARTIAL_SUCCESS";
        ((CounterActivity) view.getHostActivity()).finishPay(null, null);

    }
    /**
     * Status and the disabled button are set before the host-activity check in startNextFragment,
     * so they change even if no fragment opens.
     */
    public void continuePay() {
        counterController.payStatus = "JDP_PAY_PARTIAL_SUCCESS";
        view.setPayButtonEnabled(false);

        counterController.combinePayInfo = payResult.continuePayInfo;
        continuePayInfo = payResult.continuePayInfo;
        startNextFragment();
    }


    /**
     * Leaves payStatus untouched, unlike the exit paths.
     */
    public void restartCounter() {
        if (view.getHostActivity() == null) {
            return;
        }
        ( (CounterActivity)view.getHostActivity()).showAddCard(false);

    }

}
