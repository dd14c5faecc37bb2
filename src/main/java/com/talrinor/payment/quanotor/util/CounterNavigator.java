/*
 * Routes a payment flow's next step, named by a string in PayStepInfo, to the matching screen or
 * action on the CounterActivity behind the step's context. navigateByNextStep branches first on
 * isAddBackStack and then on the step name. Most branches build a fragment, wire a presenter to it
 * by constructing the presenter, and hand the fragment to the activity through startFragment,
 * startFirstFragment or startSmsFragment. Every path that reaches the activity casts the step's
 * context to CounterActivity, so callers must pass a PayStepInfo created from that activity. Step
 * names not listed do nothing.
 */
package com.talrinor.payment.quanotor.util;

import android.support.annotation.NonNull;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.entity.ActionInfo;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.ui.continuepay.ContinuePayFragment;
import com.talrinor.payment.quanotor.counter.ui.combine.CounterFragmentTypeE;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PaymentInfoPresenterImpl;
import com.talrinor.payment.quanotor.counter.ui.presenter.BirthdayCheckFragment;
import com.talrinor.payment.quanotor.counter.ui.presenter.BirthdayCheckModel;
import com.talrinor.payment.quanotor.counter.ui.presenter.BirthdayCheckPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.AddNewCardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CounterPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CpPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.counter.ui.smsverify.PhoneVerifyParams;
import com.talrinor.payment.quanotor.counter.ui.smsverify.SmsVerifyFragment;
import com.talrinor.payment.quanotor.counter.ui.smsverify.SmsVerifyPresenter;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;

public class CounterNavigator {

	/**
	 * The two halves differ in two cases only. Birthday check gets isStart false when adding to
	 * the back stack, so it may be pushed, and true otherwise, so it always becomes the first
	 * fragment. The Dialog step is gated by a non-empty control list in the first half and by
	 * isShowDialog in the second.
	 */
	public static void navigateByNextStep(PayStepInfo payStepInfo, PayInfo payInfo) {
        if (payStepInfo.isAddBackStack()) {
            switch (payStepInfo.getNextStep()) {
                case "InputSMS":
                    // InputSMS clears the progress loading flag. InputBigSMS sets it and passes
                    // true, which showSmsFragment forwards to setRebindEnabled.
                    payStepInfo.getPayData().getProgress().setLoading(false);
                    showSmsFragment(payStepInfo, payInfo, false);
                    break;
                case "InputBigSMS":
                    payStepInfo.getPayData().getProgress().setLoading(true);
                    showSmsFragment(payStepInfo, payInfo, true);
                    break;
                case "InputBirthDay":
                    navigateToBirthdayCheck(payStepInfo, payInfo, false);
                    break;

                case "PayInfo":
                    showPayInfo(payStepInfo);
                    break;

                // Terminal steps: with result data the activity shows the result page, otherwise
                // it finishes with a null result.
                case "Success":
                case "Finish":
                case "JDP_FINISH":
                    if (payStepInfo.getData() != null){
                        ((CounterActivity) payStepInfo.getContext()).showPayResult(payStepInfo.getData());
                    } else {
                        ((CounterActivity) payStepInfo.getContext()).finishWithResult(null, null);
                    }
                    break;

                case "Dialog":
                    // The dialog is shown only when the control info has at least one control
                    // entry; otherwise the step is dropped without feedback.
                    if (payStepInfo.getPayData().controlInfo != null && payStepInfo.getPayData().controlInfo != null &&
                            !ListUtils.isEmpty(payStepInfo.getPayData().controlInfo.controlList)){
                        // The helper is created before the listener so the anonymous listener can
                        // capture it as a final local and send button links back through it.
                        final ErrorDialogHelper errorDialogHelper2 = new ErrorDialogHelper((CounterActivity) payStepInfo.getContext());
                        ((CounterActivity)payStepInfo.getContext()).logControlInfo(payStepInfo.getPayData().controlInfo);
                        ErrorDialogHelper.ErrorDialogListener dialogListener = new ErrorDialogHelper.ErrorDialogListener() {
                            @Override
                            public void onShown() {

                            }

                            @Override
                            public void onButtonClicked(CheckErrorInfo focusedErrorInfo) {
                                // A button whose link equals ActionInfo.FINISH returns to a
                                // previous fragment instead of being treated as a link; any other
                                // link goes to the helper.
                                if (ActionInfo.FINISH.equals(focusedErrorInfo.btnLink)) {
                                    ((CounterActivity)payStepInfo.getContext()).backToFragment();
                                } else {
                                    errorDialogHelper2.handleLink(focusedErrorInfo.btnLink);
                                }
                            }

                            @Override
                            public void onDismissed() {

                            }
                        };
                        // The listener is attached before showErrorDialog so that clicks on the
                        // shown dialog reach it.
                        errorDialogHelper2.setListener(dialogListener);
                        ((CounterActivity) payStepInfo.getContext()).showErrorDialog(payStepInfo.getErrorMessage(),payStepInfo.getPayData().controlInfo,errorDialogHelper2);
                    }
                    break;
                // The login step leads to SMS verification, and TOSELECTPAYCHANNEL reuses the
                // PayInfo screen.
                case "TOLOGINPAGE":
                    startPayFragment(payStepInfo);
                    break;
                case "TOSELECTPAYCHANNEL":
                    showPayInfo(payStepInfo);
                    break;

                default:
                    break;
            }
        } else {
            switch (payStepInfo.getNextStep()) {
                case "InputSMS":
                    payStepInfo.getPayData().getProgress().setLoading(false);
                    showSmsFragment(payStepInfo, payInfo, false);
                    break;
                case "InputBigSMS":
                    payStepInfo.getPayData().getProgress().setLoading(true);
                    showSmsFragment(payStepInfo, payInfo, true);
                    break;
                case "InputBirthDay":
                    navigateToBirthdayCheck(payStepInfo, payInfo, true);
                    break;

                case "PayInfo":
                    showPayInfo(payStepInfo);
                    break;

                case "Success":
                case "Finish":
                case "JDP_FINISH":
                    if (payStepInfo.getData() != null){
                        ((CounterActivity) payStepInfo.getContext()).showPayResult(payStepInfo.getData());
                    } else {
                        ((CounterActivity) payStepInfo.getContext()).finishWithResult(null, null);
                    }
                    break;

                case "Dialog":
                    // Here only isShowDialog decides, and the control list is not checked for
                    // emptiness before being logged and shown.
                    if (payStepInfo.isShowDialog()) {
                        final ErrorDialogHelper errorDialogHelper = new ErrorDialogHelper((CounterActivity) payStepInfo.getContext());
                        ((CounterActivity)payStepInfo.getContext()).logControlInfo(payStepInfo.getPayData().controlInfo);
                        ErrorDialogHelper.ErrorDialogListener dialogListener = new ErrorDialogHelper.ErrorDialogListener() {
                            @Override
                            public void onShown() {

                            }

                            @Override
                            public void onButtonClicked(CheckErrorInfo focusedErrorInfo) {
                                if (ActionInfo.FINISH.equals(focusedErrorInfo.btnLink)) {
                                    ((CounterActivity)payStepInfo.getContext()).backToFragment();
                                } else {
                                    errorDialogHelper.handleLink(focusedErrorInfo.btnLink);
                                }
                            }

                            @Override
                            public void onDismissed() {

                            }
                        };
                        errorDialogHelper.setListener(dialogListener);
                        ((CounterActivity) payStepInfo.getContext()).showErrorDialog(payStepInfo.getErrorMessage(),payStepInfo.getPayData().controlInfo,errorDialogHelper);
                    }
                    break;
                case "TOLOGINPAGE":
                    startPayFragment(payStepInfo);
                    break;
                case "TOSELECTPAYCHANNEL":
                    showPayInfo(payStepInfo);
                    break;

                default:
                    break;
            }
        }

	}

    /**
     * The model is built from the pay info and channel info in PayData. The presenter instance is
     * not kept here, so it stays reachable only through whatever its constructor links it to. The
     * fragment is then pushed on top.
     */
    private static void showPayInfo(PayStepInfo payStepInfo) {
        final PayData payData = payStepInfo.getPayData();
        final PayInfoModel payInfoModel = PayInfoModel.create(payData.getPayInfo(),payData.getChannelInfo());
        PayInfoFragment payInfoFragment = PayInfoFragment.newInstance();
        new PaymentInfoPresenterImpl(payInfoFragment,payData,payInfoModel);
        ((CounterActivity) payStepInfo.getContext()).startFragment(payInfoFragment);
    }

    private static void startPayFragment(@NonNull PayStepInfo payStepInfo) {
        final PayData payData = payStepInfo.getPayData();
        final PhoneVerifyParams phoneVerifyParams = new PhoneVerifyParams();
        // load fills the params from PayData and reports whether SMS login is supported; when it
        // is not, nothing is shown.
        boolean supportSMSLogin = phoneVerifyParams.load(payData);

        if (supportSMSLogin) {
            //短信验证
            SmsVerifyFragment smsVerifyFragment2 = new SmsVerifyFragment();
            new SmsVerifyPresenter(smsVerifyFragment2,payData,phoneVerifyParams);
            // Without a source fragment the SMS fragment and presenter are built but never shown.
            if (payStepInfo.getFragment() != null) {
                // A fragment detached from its activity stops navigation here, before the activity
                // is queried.
                if (payStepInfo.getFragment().getCurrentActivity() == null) {
                    return;
                }
                // The activity decides whether the SMS screen replaces the stack as the first
                // fragment or is pushed on top.
                if (payStepInfo.getFragment().getCurrentActivity().needRepleaceCurrentFragment(smsVerifyFragment2)) {
                    ((CounterActivity) payStepInfo.getContext()).startFirstFragment(smsVerifyFragment2);
                } else {
                    ((CounterActivity) payStepInfo.getContext()).startFragment(smsVerifyFragment2);
                }
            }
        }
    }

    private static void showSmsFragment(PayStepInfo payStepInfo, PayInfo payInfo, boolean isLoading) {
        SmsFragment smsFragment = SmsFragment.newInstance();
        final PayData payData = payStepInfo.getPayData();
        // The install state combines pay data, pay info and the step's data; isLoading, true only
        // for InputBigSMS, enables rebinding.
        CertInstallState installState = CertInstallState.create(payData, payInfo, payStepInfo.getData());
        installState.setRebindEnabled(isLoading);
        // CounterPayPresenter is attached in every case; the checks below add one more presenter
        // depending on the source fragment's type.
        new CounterPayPresenter(smsFragment, payData,installState);
        boolean repleaceCurrent = false;
        BaseFragment2 fragment = payStepInfo.getFragment();
        if (fragment != null) {
            // Two different CardInfoFragment classes from separate packages are written fully
            // qualified because their simple names collide; both get AddNewCardPayPresenter.
            if (fragment instanceof com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoFragment) {
                new AddNewCardPayPresenter(smsFragment, payData, installState);
            }
            if (fragment instanceof com.talrinor.payment.quanotor.counter.ui.cardinfo2.CardInfoFragment) {
                new AddNewCardPayPresenter(smsFragment, payData, installState);
            }
            // The combined counter screen and the continue-pay screen both get CpPayPresenter.
            if (fragment instanceof CounterFragmentTypeE) {
                new CpPayPresenter(smsFragment, payData, installState);
            }
            if (fragment instanceof ContinuePayFragment) {
                new CpPayPresenter(smsFragment, payData, installState);
            }
            // If the source fragment is detached, the method returns after the presenters are
            // created, and the SMS fragment is not shown.
            if (fragment.getCurrentActivity() == null){
                return;
            }
            // Fingerprint steps always push on top with false; otherwise the activity decides.
            // With no source fragment, repleaceCurrent keeps its initial false.
            repleaceCurrent = payStepInfo.isFinger()
                    ? false
                    : fragment.getCurrentActivity().needRepleaceCurrentFragment(fragment);
        }
        ((CounterActivity)payStepInfo.getContext()).startSmsFragment(smsFragment,repleaceCurrent);
    }

    private static void navigateToBirthdayCheck(PayStepInfo payStepInfo, PayInfo payInfo, boolean isStart) {
        BirthdayCheckModel payCheckBirthdayModel = BirthdayCheckModel.create(payStepInfo.getPayData(),payInfo);
        // An invalid model is logged and nothing is shown.
        if (payCheckBirthdayModel.isInvalid()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "PayCheckBirthdayModel data is null");
            return;
        }
        BirthdayCheckFragment payCheckBirthdayFragment = BirthdayCheckFragment.newInstance();
        // With isStart true the code skips the checks and ends at startFirstFragment. With false
        // it pushes the fragment unless the activity asks for replacement.
        if (isStart) {
            new BirthdayCheckPresenter(payCheckBirthdayFragment,payCheckBirthdayModel);
        } else {
            new BirthdayCheckPresenter(payCheckBirthdayFragment,payCheckBirthdayModel);
            BaseFragment2 baseFragment2 = payStepInfo.getFragment();
            // A detached source fragment stops navigation without showing anything.
            if (baseFragment2 != null && baseFragment2.getCurrentActivity() == null){
                return;
            }
            // No source fragment, or no replacement needed, means a plain push followed by a
            // return; otherwise control falls through to startFirstFragment.
            if (baseFragment2 == null || !baseFragment2.getCurrentActivity().needRepleaceCurrentFragment(baseFragment2)){
                ((CounterActivity)payStepInfo.getContext()).startFragment(payCheckBirthdayFragment);
                return;
            }
        }
        ((CounterActivity)payStepInfo.getContext()).startFirstFragment(payCheckBirthdayFragment);
    }
	
}
