/*
 * Sends two face-pay requests and routes each result to a FreeContract.View2. Both methods first
 * fill the request with the view's biz token key, the session key from RunningContext and the mode
 * "Native". They then send it through CounterRequest with a typed handler. In both handlers
 * progress is shown and dismissed only while the view is attached, server and verify failures pass
 * the message and control info to the view, and internal verify failures show a toast. They differ
 * on success: the verify request hands any data straight back, while the open request branches on
 * the verify type it gets back.
 */
package com.talrinor.payment.quanotor.counter.ui.free;

import android.support.annotation.NonNull;

import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;
import com.talrinor.payment.quanotor.counter.entity.FacePayVerifyData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.FacePayOpenRequest;
import com.talrinor.payment.quanotor.counter.protocol.FacePayVerifyRequest;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;

/**
 * 免密和验证界面Presenter层
 */
public class VerifyPresenter implements FreeContract.Presenter {

    /**
     * 持有一个界面层的应用
     */
    private final FreeContract.View2 view;

    /**
     * Registers with the view in the constructor, so the view holds this presenter.
     */
    public VerifyPresenter(@NonNull FreeContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void refresh() {
        this.reset();
    }

    public void reset() {

    }

    /**
     * 发起免密验证请求
     */
    public void requestPay(FacePayVerifyRequest request) {
        // A null request is dropped without a network call or any callback to the view.
        if(request == null) {
            return ;
        }
        request.setBizTokenKey(view.getBizTokenKey());
        request.setSessionKey(RunningContext.SESSION_KEY);
        request.setMode("Native");
        // Sends the face-pay verify request. Each progress and failure callback below touches the
        // view only while it is still attached.
        new CounterRequest(view.getContext()).requestFacePayVerify(request, new TypedResultHandler<FacePayVerifyData, String, ControlInfo>() {
            @Override
            protected boolean onStart() {
                // When the view is gone, returns false without showing progress.
                if(view.isViewAdded()) {
                    return view.showUINetProgress(null);
                }
                return false;
            }

            @Override
            protected void onFinish() {
                if(view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
            }

            @Override
            protected void onFailure(int code, String message, ControlInfo controlInfo) {
                if (!view.isViewAdded()) {
                    return;
                }

                // Server failures and verify failures both go to handleControlInfo, so the view
                // decides how to present control info in either case.
                view.handleControlInfo(message, controlInfo);
            }

            @Override
            protected void onVerifyFailure(String message, ControlInfo controlInfo) {
                if (!view.isViewAdded()) {
                    return;
                }

                view.handleControlInfo(message, controlInfo);
            }

            @Override
            protected void onInternalVerifyFailure(String message){
                // Only a non-empty message is shown as a toast; a detached view or an empty
                // message shows nothing.
                if (view.isViewAdded() && !StringUtils.isEmpty(message)) {
                    // 如果是由内部服务触发的风控，就弹土丝
                    CustomToast.makeText(message).show();
                }
            }

            @Override
            protected void onSuccess(FacePayVerifyData data, String message, ControlInfo controlInfo) {
                // A null payload ends the call without updating the view.
                if(data != null) {
                    view.finishWithIdentity(data);
                }
            }
        });
    }

    /**
     * 请求开启免密服务
     */
    public void requestVerify(FacePayOpenRequest request) {
        // Same null guard and request setup as requestPay, but here the face-pay open request is
        // sent.
        if(request == null) {
            return ;
        }
        request.setBizTokenKey(view.getBizTokenKey());
        request.setSessionKey(RunningContext.SESSION_KEY);
        request.setMode("Native");
        new CounterRequest(view.getContext()).requestFacePayOpen(request, new TypedResultHandler<FacePayOpenData, String, ControlInfo>() {
            @Override
            protected boolean onStart() {
                if(view.isViewAdded()) {
                    return view.showUINetProgress(null);
                }
                return false;
            }

            @Override
            protected void onFinish() {
                if(view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
            }

            @Override
            protected void onFailure(int code, String message, ControlInfo controlInfo) {
                if (!view.isViewAdded()) {
                    return;
                }

                view.handleControlInfo(message, controlInfo);
            }

            @Override
            protected void onVerifyFailure(String message, ControlInfo controlInfo) {
                if (!view.isViewAdded()) {
                    return;
                }

                view.handleControlInfo(message, controlInfo);
            }

            @Override
            protected void onInternalVerifyFailure(String message){
                if (view.isViewAdded() && !StringUtils.isEmpty(message)) {
                    // 如果是由内部服务触发的风控，就弹土丝
                    CustomToast.makeText(message).show();
                }
            }

            @Override
            protected void onSuccess(FacePayOpenData data, String message, ControlInfo controlInfo) {
                if(data != null) {
                    // The message info toast is shown before any branching, so it appears for
                    // every verify type, an intercept included.
                    if(!StringUtils.isEmpty(data.getMessageInfo())) {
                        CustomToast.makeText(data.getMessageInfo()).show();
                    }
                    String verifyType = data.getVerifyType();
                    // Putting the literal first in equals lets a null verifyType reach the last
                    // branch without an exception.
                    if("VERIFY_PASS".equals(verifyType)) {
                        view.returnFaceResultData(data);
                    } else if("VERIFY_INTERCEPT".equals(verifyType)) {
                       // An intercept sends nothing back to the view; only the toast above, if
                       // any, is shown.
                       return;
                    } else {
                        // For any other type, null included, isNeedVerify picks the callback: true
                        // goes to returnFaceResult, and false goes to returnFaceResultData, the
                        // same as a pass.
                        if(data.isNeedVerify()) {
                            view.returnFaceResult(data);
                        } else {
                            view.returnFaceResultData(data);
                        }
                    }
                }
            }
        });
    }
}
