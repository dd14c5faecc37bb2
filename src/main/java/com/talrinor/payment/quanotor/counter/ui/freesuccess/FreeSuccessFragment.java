/*
 * Plays the free-payment success animation in a loading dialog. When the circle animation ends, it
 * closes the dialog and passes the payment result to the hosting counter activity. The result
 * travels through the fragment arguments, and the view is an empty layout. The animation starts
 * from onResume, so it runs again each time the fragment resumes.
 */
package com.talrinor.payment.quanotor.counter.ui.freesuccess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.payloading.dialog.LoadingDialog;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;

/**
 * Shows the success animation for a free payment, then hands the result back to the counter.
 */
public class FreeSuccessFragment extends BaseFragment2 {
    private PayResultData freeResult;
    private View contentView;

    public static FreeSuccessFragment newInstance(PayResultData freeResult) {
        FreeSuccessFragment fragment = new FreeSuccessFragment();
        fragment.freeResult = freeResult;
        Bundle args = new Bundle();
        // The result is also put in the arguments because onCreateView reads it back from there.
        // That keeps the result when the system re-creates the fragment and the field set above is
        // lost.
        args.putSerializable("freeResult", freeResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        freeResult = (PayResultData) getArguments().getSerializable("freeResult");
        contentView = inflater.inflate(R.layout.jdpay_counter_small_free_success_empty_fragment, container, false);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showResult();
    }

    private void showResult() {
        showFreeSuccess(freeResult);
    }

    private void showFreeSuccess(final PayResultData freeResult) {
        LoadingDialog.showLoadingWithTitle(getCurrentActivity(), getResources().getString(R.string.jdpay_pay_result_title_free));
        LoadingDialog.showPayOk();
        LoadingDialog.setCircleFinishListener(new CircleFinishListener() {
            @Override
            public void onFinish(boolean success) {
                // This runs whatever the success flag says. The dialog is dismissed before the
                // host shows the result, and the host must be a CounterActivity for the cast
                // below.
                LoadingDialog.dismissLoading();
                ((CounterActivity) mActivity).showPayResult(freeResult);
            }
        });
    }
}
