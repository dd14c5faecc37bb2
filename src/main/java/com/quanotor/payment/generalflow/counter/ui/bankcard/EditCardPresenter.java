/*
 * Changes the back behaviour of the card screen when a card is being edited. goBack has three
 * outcomes: in card-number edit mode it resets the counter and replaces this screen with a new
 * add-card flow; on the last fragment it asks whether to cancel the payment; otherwise it resets
 * the counter and pops this fragment as the parent does. It relies on the activity field set by
 * the parent's start and on payParam, which its only constructor marks as non-null.
 */
package com.quanotor.payment.generalflow.counter.ui.bankcard;

import android.support.annotation.NonNull;
import android.view.View;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.counter.ui.cert.AddCardFragment;
import com.quanotor.payment.generalflow.counter.ui.cert.CertModel;
import com.quanotor.payment.generalflow.counter.ui.cert.CertPresenter;
import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;
import com.quanotor.payment.generalflow.widget.dialog.ConfirmDialog;

public class EditCardPresenter extends BankCardPresenter {
    public EditCardPresenter(@NonNull CardPayContract.CardPayView view, @NonNull PayUIData payParam, @NonNull PayInfoHolder payInfo) {
        super(view, payParam, payInfo);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }


    @Override
    public boolean goBack() {

        // Edit mode is checked before the last-fragment case, and true is returned even when
        // addBankCard starts nothing.
        if (payInfo.getCardState().isEditCardNo) {
            resetCounter();
            addBankCard();
            return true;
        }
        if (activity.isLastFragment()) {
            // showCancelDialog always returns true, so back is consumed while the dialog decides.
            return showCancelDialog();
        } else {
            resetCounter();
            if (view.getHostActivity() == null) {
                return false;
            }
            view.getHostActivity().getSupportFragmentManager().beginTransaction().remove(view.asFragment()).commit();
            view.getHostActivity().getSupportFragmentManager().popBackStackImmediate();
            return true;
        }
    }


    private void resetCounter() {
        ((GeneralFlowActivity) activity).resetCounter();

    }

    private boolean showCancelDialog() {
        final ConfirmDialog cancelDialog = new ConfirmDialog(activity);
        cancelDialog.setMessage(activity.getResources().getString(R.string.general_jdpay_pay_combination_by_cancel_dialog_title));
        cancelDialog.setCancelable(false);
        // The sure button only dismisses and keeps the payment going; the cancel button sets
        // payParam's status to cancelled and finishes the payment through the host activity.
        cancelDialog.setOkButton(activity.getResources().getString(R.string.general_jdpay_pay_combination_by_cancel_dialog_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.setCancelButton(activity.getResources().getString(R.string.general_jdpay_pay_combination_by_cancel_dialog_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payParam.payStatus = "JDP_PAY_CANCEL";
                        ((GeneralFlowActivity) activity).finishPay(null, null);
                    }
                }
        );
        cancelDialog.show();
        return true;
    }


    private void addBankCard() {
        CertModel certModel = new CertModel(payParam, activity.getString(R.string.general_jdpay_counter_add_bankcard));
        // Nothing is started when the model built from payParam is not valid.
        if (CertModel.isValid(certModel)) {
            AddCardFragment addCardFragment = AddCardFragment.newInstance();
            CertPresenter addCardPresenter = new CertPresenter(addCardFragment, payParam, certModel);
            // With an empty back stack the add-card screen becomes the first fragment; with, say,
            // two entries the top one is popped first so the new screen replaces it instead of
            // stacking on it.
            int index = activity.getSupportFragmentManager().getBackStackEntryCount();
            if (index <= 0) {
                activity.startFirstFragment(addCardFragment);
            } else {
                activity.getSupportFragmentManager().popBackStack();
                activity.startFragment(addCardFragment);
            }
        }
    }
}
