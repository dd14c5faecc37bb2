/*
 * Runs a risk check before pay preparation, then sends the prepared order either to a
 * channel-selection page or back to the counter. startRiskVerify arms a three-second timeout on
 * the handler and asks the risk service for signed data. While pending is set, whichever of the
 * result or the timeout reaches the handler first calls preparePay once, passing either the
 * signature or an empty string. preparePay sends the order through the pay processor. A response
 * with payment channels locks the counter state and picks the next screen from payMode, while
 * failures set the pay status to JDP_PAY_FAIL and finish the activity.
 */
package com.talrinor.payment.quanotor.util;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.GuideInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.entity.PayResponse;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelListData;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayVerifyPresenter {
    /**
     * Message codes read by the handler. The timeout runnable sends the literal 3, which equals
     * msgTimeout.
     */
    private final int msgSuccess = 1;
    private final int msgFailure = 2;
    private final int msgTimeout = 3;
    private PayData counterModel = null;
    private CPActivity activity = null;
    private BaseFragment2 activityProvider = null;
    private Fragment fragment;
    /**
     * Read in onSuccess: 0 opens the channel page, 2 opens channel selection, and any other value,
     * including the default -1, goes back to the counter.
     */
    private int payMode = -1;
    /**
     * Signature from the latest successful risk check, reset to an empty string when a check
     * fails.
     */
    private String tdSignedData = "";
    /**
     * Stays true from startRiskVerify until the handler acts on its first message, so a result
     * arriving after the timeout, or the reverse, cannot call preparePay a second time.
     */
    private boolean pending = true;
    private boolean clearStack = false;

    public PayVerifyPresenter(CPActivity activity, PayData counterModel, int payMode) {
        this.counterModel = counterModel;
        this.payMode = payMode;
        this.activity = activity;
    }

    public PayVerifyPresenter(CPActivity activity, PayData counterModel, int payMode, boolean clearStack) {
        this.counterModel = counterModel;
        this.payMode = payMode;
        this.activity = activity;
        this.clearStack = clearStack;
    }

    /**
     * The provider's current activity is cast to CounterActivity, so it must be hosted in one or a
     * ClassCastException is thrown.
     */
    public PayVerifyPresenter(BaseFragment2 activityProvider, PayData counterModel, int payMode, boolean clearStack) {
        this.activityProvider = activityProvider;
        this.counterModel = counterModel;
        this.payMode = payMode;
        this.activity = (CounterActivity)activityProvider.getCurrentActivity();
        this.clearStack = clearStack;
    }

    /**
     * Does nothing when the model or its state is null.
     */
    private void markPayStarted() {
        if (counterModel != null && counterModel.getCounterState() != null) {
            counterModel.getCounterState().setLocked(true);
        }
    }

    /**
     * Null data, or data without channels, is ignored so the model keeps its earlier order.
     * Otherwise this stores the counter data, copies discount info into the pay config, rebuilds
     * guide info and publishes the account info.
     */
    private void saveOrderInfo(PayCounterData payCounterData) {
        if (payCounterData == null) {
            return;
        }
        if (ListUtils.isEmpty(payCounterData.payChannelList)) {
            return;
        }
        counterModel.setPayCounterData(payCounterData);
        counterModel.getPayConfig().orderDisInfo = payCounterData.orderDisInfo;
        counterModel.setGuideInfo(new GuideInfo(payCounterData));
        RunningContext.setAccountInfo(payCounterData.accountInfo);
    }

    /**
     * Stores the same data as saveOrderInfo except the discount info, then opens the channel page.
     */
    private void showChannelPage(PayCounterData payCounterData) {
        if (payCounterData == null) {
            return;
        }
        if (ListUtils.isEmpty(payCounterData.payChannelList)) {
            return;
        }
        counterModel.setPayCounterData(payCounterData);
        counterModel.setGuideInfo(new GuideInfo(payCounterData));
        RunningContext.setAccountInfo(payCounterData.accountInfo);
        List<PayChannel> list = new ArrayList<PayChannel>();
        String str = "";
        // With no pay config, the page gets an empty list, and with no default channel the
        // selected id stays an empty string.
        if (counterModel != null && !counterModel.isPayConfigEmpty()) {
            list = counterModel.getPayConfig().payChannelList;
            if (counterModel.getPayConfig().getDefaultChannel() != null) {
                str = counterModel.getPayConfig().getDefaultChannel().id;
            }
        }
        FragmentManager localFragmentManager = activity.getSupportFragmentManager();
        String str2 = ChannelFragment.class.getName();
        // An inclusive pop by tag removes any existing channel page and everything above it, so
        // the back stack holds at most one.
        if (localFragmentManager.findFragmentByTag(str2) != null) {
            localFragmentManager.popBackStackImmediate(str2, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        ChannelListData channelListData = new ChannelListData(list, str, activity.getString(R.string.counter_payoption_title));
        // Invalid list data shows no page, and the method returns silently.
        if (ChannelListData.isValid(channelListData)) {
            ChannelFragment channelFragment = ChannelFragment.newInstance();
            // The presenter is attached to the new fragment and the model, and no reference to it
            // is kept here.
            new ChannelPresenter(channelFragment, counterModel, channelListData);
            // With clearStack set, check fragments are cleared first. If the activity is not on
            // its last fragment, the channel page becomes the first fragment; otherwise it is
            // pushed normally below.
            if (clearStack) {
                activity.clearAllCheckFragment();
                if (!activity.isLastFragment()) {
                    activity.startFirstFragment(channelFragment);
                    return;
                }
            }

            activity.startFragment(channelFragment);
        }
    }

    /**
     * Stores the order the same way saveOrderInfo does, returns to PayInfoFragment with the model,
     * and only then clears check fragments.
     */
    private void finishToCounter(PayCounterData payCounterData) {
        if (payCounterData == null) {
            return;
        }
        if (ListUtils.isEmpty(payCounterData.payChannelList)) {
            return;
        }
        counterModel.setPayCounterData(payCounterData);
        counterModel.getPayConfig().orderDisInfo = payCounterData.orderDisInfo;
        counterModel.setGuideInfo(new GuideInfo(payCounterData));
        RunningContext.setAccountInfo(payCounterData.accountInfo);
        ((CounterActivity)activity).backToFragment(PayInfoFragment.class, counterModel);
        activity.clearAllCheckFragment();
    }

    public void verifyPay() {
        startRiskVerify("TDSDK_TYPE_PAYVERIFY_QUERY");
    }

    /**
     * Keeps the calling fragment, then starts the same query-type risk check as the overload
     * without arguments.
     */
    public void verifyPay(BaseFragment2 fragment) {
        this.fragment = fragment;
        startRiskVerify("TDSDK_TYPE_PAYVERIFY_QUERY");
    }

    /**
     * Data is stored only while the state is enabled. Unlike showChannelPage, the list is still
     * built when payCounterData is null or has no channels, using whatever pay config the model
     * already holds.
     */
    public void showChannelSelect(PayCounterData payCounterData) {
        if (counterModel.getCounterState().isEnabled()) {
            saveOrderInfo(payCounterData);
        }
        List<PayChannel> list = new ArrayList<PayChannel>();
        String str = "";
        if (counterModel != null && !counterModel.isPayConfigEmpty()) {
            list = counterModel.getPayConfig().payChannelList;
            if (counterModel.getPayConfig().getDefaultChannel() != null) {
                str = counterModel.getPayConfig().getDefaultChannel().id;
            }
        }
        FragmentManager localFragmentManager = activity.getSupportFragmentManager();
        String str2 = ChannelFragment.class.getName();
        if (localFragmentManager.findFragmentByTag(str2) != null) {
            localFragmentManager.popBackStackImmediate(str2, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        ChannelListData channelListData = new ChannelListData(list, str, activity.getString(R.string.counter_payoption_title));
        if (ChannelListData.isValid(channelListData)) {
            ChannelFragment channelFragment = ChannelFragment.newInstance();
            new ChannelPresenter(channelFragment, counterModel, channelListData);
            if (clearStack) {
                activity.clearAllCheckFragment();
                if (!activity.isLastFragment()) {
                    activity.startFirstFragment(channelFragment);
                    return;
                }
            }
            activity.startFragment(channelFragment);
        }
    }

    /**
     * Nothing needs preparing again: the channel list is shown from the pay config the counter
     * already holds, the one behind payResponse.
     */
    public void verifyPayWithResponse(PayResponse payResponse) {
        showChannelSelect(counterModel.getPayConfig());
    }

    /**
     * Clearing the handler drops any earlier timeout and any queued results, so a restarted check
     * does not act on stale messages.
     */
    public synchronized void startRiskVerify(String s) {
        pending = true;
        handler.removeCallbacksAndMessages(null);
        try {

            // 超时后不再等待风控结果，直接继续支付
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    message = new Message();
                    message.what = 3;
                    PayVerifyPresenter.this.handler.sendMessage(message);
                }
            }, 3000);
            // The timeout stays posted here, so without an activity the handler still calls
            // preparePay with an empty signature after three seconds.
            if(activity == null){
                return;
            }
            CPActivity.mJDTDRiskService.payRiskValidationWithData(activity, activity.getResources().getString(
                    R.string.app_name), "", "", s, new IEncryptCompletionBlock() {
                @Override
                public void getEncryptedData(int resultCode, String encryptedData) {
                    QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + resultCode);
                    // tdSignedData is written before the message is sent, so the handler reads
                    // this result's signature. Only result code 0 counts as success.
                    if (resultCode == 0) {//同盾风控成功
                        tdSignedData = encryptedData;
                        message = new Message();
                        message.what = msgSuccess;
                    } else {//同盾风控失败，继续支付
                        tdSignedData = "";
                        message = new Message();
                        message.what = msgFailure;
                    }
                    PayVerifyPresenter.this.handler.sendMessage(message);
                }
            });

        } catch (Exception e) {
            // Exceptions from the risk service are only logged, and the posted timeout still moves
            // payment forward.
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "riskException:" + e.getMessage());
        }
    }

    /**
     * The parameter shadows the field; the handler passes either the field or an empty string.
     */
    public void preparePay(final String tdSignedData) {
        CPOrderPayParam cpOrderPayParam = counterModel.payProcessor.getCPOrderPayParam();
        // Without an order parameter payment cannot go on, so the status is set to failure and the
        // activity finishes with no message.
        if(cpOrderPayParam == null){
            counterModel.payStatus = "JDP_PAY_FAIL";
            ((CounterActivity)activity).finishWithResult(null, null);
            return;
        }
        cpOrderPayParam.tdSignedData = tdSignedData;
        counterModel.payProcessor.preparePay(activity, cpOrderPayParam, new PayCallback() {
            @Override
            public boolean onStart() {
                // Returns false when there is no activity, or when there is no network, in which
                // case the activity is also finished. Otherwise it marks the model busy and
                // returns what showNetProgress reports.
                if(activity == null){
                    return false;
                }
                if(!activity.checkNetWork()){
                    ((CounterActivity)activity).finishWithResult(null, null);
                    return false;
                }else{
                    counterModel.idle = false;
                    return activity.showNetProgress(null);
                }
            }

            @Override
            public void onFinish() {
                // Dismisses progress and marks the model idle again, undoing onStart.
                if(activity == null){
                    return;
                }
                ((CounterActivity)activity).dismissProgress();
                if(counterModel != null){
                    counterModel.idle = true;
                }
            }

            @Override
            public void onSuccess(Object carryData, Serializable serializable) {
                // carryData is cast to PayCounterData. A response that is missing or has no
                // channels falls through to onError(1, "").
                if(carryData != null){
                    PayCounterData payCounterData = (PayCounterData) carryData;
                    if(!ListUtils.isEmpty(payCounterData.payChannelList)){
                        // The counter state is locked before any navigation.
                        markPayStarted();
                        if(payMode == 0) {
                            showChannelPage(payCounterData);
                        } else if(2 == payMode){
                            showChannelSelect(payCounterData);
                        }else{
                            finishToCounter(payCounterData);
                        }
                        return;
                    }
                }
                onError(1,"");
            }

            @Override
            public void onVerifyFailure(String serviceCode, String errMsg, Object carryData) {
                // Both failure callbacks run the inherited handling first. Then, if a model and an
                // activity exist, they record failure and finish; this one passes errMsg, while
                // onFailure passes displayMsg.
                super.onVerifyFailure(serviceCode, errMsg, carryData);
                if (counterModel != null) {
                    if(activity == null){
                        return;
                    }
                    counterModel.payStatus = "JDP_PAY_FAIL";
                    ((CounterActivity)activity).finishWithResult(null, errMsg);
                }
            }

            @Override
            public void onFailure(int serviceCode, String errMsg, String displayMsg) {
                super.onFailure(serviceCode, errMsg, displayMsg);
                if (counterModel != null) {
                    if(activity == null){
                        return;
                    }
                    counterModel.payStatus = "JDP_PAY_FAIL";
                    ((CounterActivity)activity).finishWithResult(null, displayMsg);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the presenter. Risk results and the timeout are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgSuccess: {
                    if (pending) {
                        preparePay(tdSignedData);
                        pending = false;
                    }
                }
                break;
                case msgFailure: {
                    if (pending) {
                        preparePay("");
                        pending = false;
                    }

                    break;
                }
                case msgTimeout: {
                    if (pending) {
                        preparePay("");
                        pending = false;
                    }

                    break;
                }
                // Unknown codes are treated like a failed check: pay preparation runs without a
                // signature.
                default: {
                    if (pending) {
                        preparePay("");
                        pending = false;
                    }
                    break;
                }
            }
        }
    };

    /**
     * Shared by the timeout runnable and the risk callback, which each assign a new Message before
     * sending, so an already-queued one is never reused.
     */
    private Message message = new Message();
}
