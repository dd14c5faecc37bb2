/*
 * Decides what the face-pay guide shows and what follows each user choice, keeping the view, the
 * payment set-up info and the shared PayData. start() sets the title and then refreshView fills
 * the view according to its full-screen flag. Opening runs the view's face verification, whose
 * outcome comes back through onOpenSucceeded, startPasswordVerify or startSmsVerify. Closing sends
 * a close request whose success path ends like a declined open. Both endings record a face-pay
 * state in PayData's pay status and press back on the CounterActivity host.
 */
package com.talrinor.payment.quanotor.counter.ui.facepayguide;

import android.support.annotation.NonNull;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.counter.entity.FacePayCloseData;
import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.entity.PaySetInfo;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.FacePayCloseRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsPresenter;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;

public class FacePayGuidePresenter implements FacePayGuideContract.Presenter {

    private final FacePayGuideContract.View2 view;
    private PaySetInfo paySetInfo;
    private PayWayResultData payWayResult;
    private PayData payData;

    /**
     * Takes paySetInfo from the pay-way result and registers itself on the view, so the fragment
     * holds this presenter as soon as it is built.
     */
    public FacePayGuidePresenter(@NonNull FacePayGuideContract.View2 view, @NonNull PayWayResultData payWayResult, @NonNull PayData payData) {
        this.view = view;
        this.payWayResult = payWayResult;
        this.paySetInfo = payWayResult.getPaySetInfo();
        this.payData = payData;
        view.setPresenter(this);
    }

    /**
     * Leaves payWayResult null, so isOpen returns false for presenters built this way.
     */
    public FacePayGuidePresenter(@NonNull FacePayGuideContract.View2 view, @NonNull PaySetInfo paySetInfo, @NonNull PayData payData) {
        this.view = view;
        this.paySetInfo = paySetInfo;
        this.payData = payData;
        view.setPresenter(this);
    }

    /**
     * Does nothing without a host. Guide mode is marked finished before the back press, so the
     * host can see the guide is done.
     */
    private void onOpenDeclined() {
        if (view.getHostActivity() == null) {
            return;
        }
        if (payData.getPayStatus().isGuideMode()) {
            payData.getPayStatus().setGuideFinished(true);
        }
        payData.getPayStatus().setFacePayState("\u672a\u5f00\u542f");
        ((CounterActivity) view.getHostActivity()).onBackPressed();
    }

    @Override
    public void start() {
        // Called from the fragment's onResume, so the title and content are rebuilt on each
        // resume.
        view.setTitle(paySetInfo.getTitle(), paySetInfo.getNotSetInfo());
        refreshView();
    }

    @Override
    public void onSwitchChanged(boolean hasOpen) {
        // true means the feature is shown as open, so a close needs confirmation; false goes
        // straight to verification.
        if (hasOpen) {
            view.showCancelDialog();
        } else {
            openFaceVerify();
        }
    }

    @Override
    public void submitOpen(String session_key, String mode) {
        // Missing arguments return silently and send no request.
        if (session_key == null || mode == null) {
            return;
        }
        FacePayCloseRequest closeRequest = new FacePayCloseRequest();
        closeRequest.setSessionKey(session_key);
        closeRequest.setMode(mode);
        new CounterRequest(view.getHostActivity()).closeFacePay(closeRequest, new ResultHandler<FacePayCloseData>() {


            @Override
            protected boolean onStart() {
                // Each callback checks isViewAdded so a detached fragment is not touched. The
                // loading indicator is shown only while the view is attached.
                if (view.isViewAdded()) {
                    return view.showLoading(null);
                }
                return false;
            }

            @Override
            protected void onFinish() {
                if (view.isViewAdded()) {
                    view.dismissLoading();
                }
            }

            protected void onSuccess(FacePayCloseData data, String msg) {
                if (view.isViewAdded()) {
                    view.dismissLoading();
                }
                // A null payload leaves the screen as it is; otherwise an optional message is
                // toasted and the flow ends as a decline.
                if (data != null) {
                    String msgInfo = data.getMessageInfo();
                    if (view.isViewAdded() && !StringUtils.isEmpty(msgInfo)) {
                        CustomToast.makeText(msgInfo).show();
                    }
                    onOpenDeclined();
                }
            }

            @Override
            protected void onVerifyFailure(String msg) {
                if (view.isViewAdded()) {
                    CustomToast.makeText(msg).show();
                    view.dismissLoading();
                }
            }

            @Override
            protected void onFailure(int rst, String msg) {
                // Failures with a code are shown exactly like verification failures, as a toast of
                // the message.
                onVerifyFailure(msg);
            }
        });
    }

    @Override
    public void openPaySetting() {
        // Any missing piece returns without navigating. needSet is cleared before showPayResult so
        // the result screen gets the flag already reset.
        if (payData == null) {
            return;
        }
        if (payData.payResponse == null) {
            return;
        }
        if (view.getHostActivity() == null) {
            return;
        }
        payData.payResponse.displayData.setNeedSet(false);
        ((CounterActivity) view.getHostActivity()).showPayResult(payData.payResponse);
    }

    @Override
    public void startPasswordVerify(FacePayOpenData facePayOpenData) {
        com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckPasswordFragment ifragment = new com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckPasswordFragment();
        com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckData c = new com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckData();
        // If the check data cannot be built from payData and payWayResult, nothing is started.
        if (!c.initWithResultData(payData, payWayResult)) {
            return;
        }
        c.setPayWayConfig(facePayOpenData);
        // The password path sets hasMobilePwd true, while the SMS path below sets it false.
        c.setHasMobilePwd(true);
        // The biz token key is passed on as the extra tip.
        c.setExtraTip(paySetInfo.getBizTokenKey());
        com.talrinor.payment.quanotor.counter.ui.presenter2.PayPresenter p = new com.talrinor.payment.quanotor.counter.ui.presenter2.PayPresenter(ifragment, c, payData);
        if (view.getHostActivity() == null) {
            return;
        }
        view.getHostActivity().startFragment(ifragment);
    }

    @Override
    public void startSmsVerify(FacePayOpenData facePayOpenData) {
        SmsFragment smsFragment = SmsFragment.newInstance();
        // The install state is created with new, empty PayInfo and PayResultData objects; the biz
        // token and verify config are set on it afterwards.
        CertInstallState installState = CertInstallState.create(payData, new PayInfo(), new PayResultData());
        installState.setHasMobilePwd(false);
        installState.setPayWayConfig(facePayOpenData);
        installState.setBizTokenKey(paySetInfo.getBizTokenKey());
        SmsPresenter tempPresenter = new SmsPresenter(smsFragment, payData, installState);
        // Both fragment and presenter are already created, but nothing is shown without a host.
        if (view.getHostActivity() == null) {
            return;
        }
        view.getHostActivity().startFragment(smsFragment);
    }

    @Override
    public void onOpenSucceeded() {
        if (view.getHostActivity() == null) {
            return;
        }
        // Same steps as onOpenDeclined, only with a different face-pay state string.
        if (payData.getPayStatus().isGuideMode()) {
            payData.getPayStatus().setGuideFinished(true);
        }
        payData.getPayStatus().setFacePayState("\u5df2\u5f00\u542f");
        ((CounterActivity) view.getHostActivity()).onBackPressed();
    }

    @Override
    public String getBizTokenKey() {
        // Returns an empty string rather than null when there is no set-up info.
        if (paySetInfo != null) {
            return paySetInfo.getBizTokenKey();
        }
        return "";
    }

    @Override
    public boolean isOpen() {
        // Half-screen mode always reports not open, whatever payWayResult says.
        if (view.isFullScreen() && payWayResult != null) {
            return payWayResult.isOpen();
        } else {
            return false;
        }
    }

    public void refreshView() {
        // Full screen takes the button state and protocol URL from payWayResult and sets the
        // sub-description. Half screen forces the "not open" button, uses getDesc and paySetInfo's
        // protocol URL, and never calls setSubDesc.
        if (view.isFullScreen()) {
            view.setActionButton(paySetInfo.getButtonText(), payWayResult.isOpen());
            view.setTitleLogoUrl(paySetInfo.getLogo());
            view.setMainDesc(paySetInfo.getMainDesc());
            view.setSubDesc(paySetInfo.getSubDesc());
            view.setProtocol(getShowDesc(), payWayResult.getProtocolUrl());
        } else {
            view.setActionButton(paySetInfo.getButtonText(), false);
            view.setTitleLogoUrl(paySetInfo.getLogo());
            view.setMainDesc(paySetInfo.getDesc());
            view.setProtocol(getShowDesc(), paySetInfo.getProtocalUrl());
        }
        if (hasPayInfo()) {
            // The bottom image URL comes from the pay config's payBottomDesc and is set only when
            // a pay config exists.
            view.setLogoUrl(getBottomDesc());
        }
    }

    public String getShowDesc() {
        if (paySetInfo != null) {
            // Empty descriptions become null, so setProtocol receives null instead of an empty
            // string.
            if (StringUtils.isEmpty(paySetInfo.getShowDesc())) {
                return null;
            }
            return paySetInfo.getShowDesc();
        }
        return null;
    }

    public boolean hasPayInfo() {
        return payData != null && payData.hasPayConfig();
    }

    public String getBottomDesc() {
        if (hasPayInfo()) {
            return payData.getPayConfig().payBottomDesc;
        }
        return null;
    }

    private void openFaceVerify() {
        // Without a host the request is dropped, because the view needs an activity to open
        // verification.
        if (view.getHostActivity() == null) {
            return;
        }
        view.openFaceVerify();

    }

}
