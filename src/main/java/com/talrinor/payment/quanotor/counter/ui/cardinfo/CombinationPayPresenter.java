/*
 * Adds back-navigation rules for combination payments on top of the card pay presenter, which
 * still does the submission. Going back has three outcomes. It reopens the add-card page when the
 * card number is editable. It asks before cancelling when this is the last fragment. Otherwise it
 * returns to the payment info screen and drops this fragment.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinfo;

import android.support.annotation.NonNull;
import android.view.View;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputData;
import com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputFragment;
import com.talrinor.payment.quanotor.counter.ui.cardinput.NewCardPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;

public class CombinationPayPresenter extends PayPresenter {

    public CombinationPayPresenter(@NonNull CardPayContract.CardPayView view, @NonNull PayData model,
                                   @NonNull CardInfoModel cardInfo) {
        super(view, model, cardInfo);
    }

    /**
     * Relies on activity having been set by start().
     */
    private void backToCounter() {
        ((CounterActivity) activity).backToFragment(PayInfoFragment.class, payModel);
    }

    /**
     * The positive button only dismisses, so the user stays on this page. The negative button
     * marks the pay as cancelled and exits the counter. The back press is always reported as
     * handled.
     */
    private boolean showCancelDialog(){
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(activity.getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_title));
        dialog.setCancelable(false);
        dialog.setPositiveButton(activity.getResources().getString(
                R.string.jdpay_pay_combination_by_cancel_dialog_sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setNegativeButton(activity.getResources().getString(
                R.string.jdpay_pay_combination_by_cancel_dialog_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payModel.payStatus = "JDP_PAY_CANCEL";
                        ((CounterActivity) activity).exitPay(null, null);
                    }
                });
        dialog.show();
        return true;
    }

    /**
     * Returns silently if the input data fails validation. With an empty back stack, the card
     * input page becomes the first fragment. Otherwise the top entry is popped first, so the page
     * replaces it instead of stacking on it.
     */
    private void openAddCardPage() {
        CardInputData data = new CardInputData(payModel, activity.getString(R.string.jdpay_counter_add_bankcard));

        if (!CardInputData.isValid(data)) {
            return;
        }

        CardInputFragment fragment = CardInputFragment.newInstance();
        new NewCardPresenter(fragment, payModel, data);
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.startFirstFragment(fragment);
        } else {
            activity.getSupportFragmentManager().popBackStack();
            activity.startFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The editable-card case is checked first, so it applies even when this is the last fragment.
     * backToCounter runs before openAddCardPage, so the back stack count is read after that
     * navigation.
     */
    @Override
    public boolean goBack() {
        if (cardInfoModel.getCertInfo().isEditCardNo) {
            backToCounter();
            openAddCardPage();
            return true;
        }
        if (activity.isLastFragment()) {
            return showCancelDialog();
        }

        backToCounter();
        // Without an attached activity the fragment cannot be removed, so the press is reported as
        // unhandled.
        if (view.getActivity() == null) {
            return false;
        }

        // Removal allows state loss so it still works after state was saved. The back stack is
        // then popped at once.
        view.getActivity().getSupportFragmentManager()
                .beginTransaction()
                .remove(view.getFragment())
                .commitAllowingStateLoss();

        view.getActivity().getSupportFragmentManager().popBackStackImmediate();
        return true;
    }
}
