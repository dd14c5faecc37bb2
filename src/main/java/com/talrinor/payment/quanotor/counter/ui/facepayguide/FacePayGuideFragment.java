/*
 * Shows the post-payment face-pay guide in a full-screen or half-screen layout and forwards user
 * actions to the presenter. The presenter is attached through setPresenter, and each onResume
 * calls its start(), which fills the title, buttons and texts through the setters here. The views
 * looked up in onCreateView must therefore exist before start() runs. Opening leads to
 * SmallMoneyFreeActivity with request code 10000, and onActivityResult turns its result into a
 * presenter call. Closing goes through a confirmation dialog that asks the presenter to send its
 * request.
 */
package com.talrinor.payment.quanotor.counter.ui.facepayguide;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.branorio.common.bury.commonutil.JDPayCommonSDKLog;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;
import com.talrinor.payment.quanotor.counter.ui.free.SmallMoneyFreeActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.DeviceInfoUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * 支付成功后，人脸识别选择界面（全屏或半屏）
 *
 */
public class FacePayGuideFragment extends BaseFragment2 implements FacePayGuideContract.View2 {

    private CPButton openButton;
    private CPButton closeButton;
    CPImageView logoImage;
    private TextView mainDescText;
    private TextView subDescText;
    private TextView protocolText;
    CPImageView titleLogoImage;
    /**
     * Stays null until setPresenter runs; every click handler checks it, so clicks before that do
     * nothing.
     */
    FacePayGuideContract.Presenter presenter;
    CPTitleBar titleBar;
    /**
     * Chooses the layout and most behaviour branches. It is also kept in the arguments so that a
     * fragment recreated by the framework keeps the same mode.
     */
    private boolean fullScreen;

    /**
     * Writes the flag both into the field and into the arguments bundle; onCreateView reads the
     * bundle back, using the field as the default.
     */
    public static FacePayGuideFragment newInstance(boolean fullScreen) {
        FacePayGuideFragment fragment = new FacePayGuideFragment();
        fragment.fullScreen = fullScreen;
        Bundle args = new Bundle();
        args.putBoolean("fullScreen", fullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assumes the host is a CounterActivity; any other host throws ClassCastException here.
     */
    private void goBackToCounter() {
        ((CounterActivity) mActivity).onBackPressed();
    }

    /**
     * Launches verification with request code 10000, which is the only request code
     * onActivityResult acts on.
     */
    private void openSmallMoneyFree() {
        JDPayBury.onEvent("closeButton");
        Intent intent = new Intent();
        intent.setClass(getCurrentActivity(), SmallMoneyFreeActivity.class);
        // Tells the launched activity which layout mode the guide used.
        intent.putExtra("isFullScreen", isFullScreen());
        intent.putExtra("identityType", "open");
        // Without a presenter, no token extra is sent at all.
        if (presenter != null) {
            intent.putExtra("bizTokenKey", presenter.getBizTokenKey());
        }
        startActivityForResult(intent, 10000);
    }

    public void attachPresenter(@NonNull FacePayGuideContract.Presenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void setLogoUrl(String logoUrl) {
        // A null view or an empty URL leaves the current image untouched.
        if (logoImage != null && !TextUtils.isEmpty(logoUrl)) {
            logoImage.setImageUrl(logoUrl);
        }
    }

    @Override
    public void setTitle(String title, String rightTopTitle) {
        // Needs titleBar, so it must not run before onCreateView.
        titleBar.getTitleTxt().setText(title);
        // Full screen gets a back arrow; half screen instead gets a right-hand button that skips
        // opening.
        if (isFullScreen()) {
            titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
            titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
            titleBar.getTitleLeftImg().setOnClickListener(backClickListener);
        } else {
            try {
                // An empty caption falls back to a string resource. If loading it throws, the
                // exception is only logged and rightTopTitle keeps the value it was given.
                if (StringUtils.isEmpty(rightTopTitle)) {
                    rightTopTitle = mActivity.getResources().getString(R.string.jdpay_set_pwd_later);
                }

            } catch (Exception e) {
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "we do nothing when can not loading Text");
            }
            titleBar.getTitleRightBtn().setText(rightTopTitle);
            titleBar.getTitleRightBtn().setTextColor(getResources().getColor(R.color.common_text_color_not_modify));
            titleBar.getTitleRightBtn().setVisibility(View.VISIBLE);
            titleBar.getTitleRightBtn().setOnClickListener(notOpenClickListener);
        }

        // Hands the configured bar to the host activity, which happens in both branches.
        mActivity.setTitleBar(titleBar);
    }

    /**
     * In full screen this logs one of two events depending on presenter.isOpen() and returns to
     * the counter. Otherwise it goes to the pay-result screen.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                if (isFullScreen()) {
                    JDPayBury.onEvent(presenter.isOpen() ? "returnButton2" : "returnButton1");
                    goBackToCounter();
                } else {
                    JDPayBury.onEvent("returnButton3");
                    presenter.openPaySetting();
                }
            }
        }
    };

    /**
     * Shared by the half-screen right-hand button; it leaves the guide for the pay-result screen.
     */
    private View.OnClickListener notOpenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                JDPayBury.onEvent("notOpen");
                presenter.openPaySetting();
            }
        }
    };

    @Override
    public void setActionButton(String buttonText, final boolean hasOpen) {
        // Only one of the two buttons is visible at a time. Each call replaces the click listener,
        // so the hasOpen value captured last is the one that counts.
        if (hasOpen) {
            closeButton.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.GONE);
            closeButton.setText(buttonText);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        JDPayBury.onEvent("closeButton");
                        // Passes true, which makes the presenter show the close-confirmation
                        // dialog.
                        presenter.onSwitchChanged(hasOpen);
                    }
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
            openButton.setVisibility(View.VISIBLE);
            openButton.setText(buttonText);
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        // Passes false, which makes the presenter start face verification; the
                        // event name depends on the layout mode.
                        presenter.onSwitchChanged(hasOpen);
                        JDPayBury.onEvent(isFullScreen() ? "openButton1" : "openButton2");
                    }
                }
            });
        }
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void openFaceVerify() {
        // A missing camera opens the host's settings dialog instead of SmallMoneyFreeActivity. Any
        // exception, such as a host that is not a CounterActivity, is only logged at debug level.
        try {
            if (DeviceInfoUtil.isCameraAvailable()) {
                openSmallMoneyFree();
            } else {
                ((CounterActivity) getHostActivity()).openSettingDialog();
            }
        } catch (Exception e) {
            QuanoTorLog.d(QuanoTorLog.TAG, e.toString());
        }
    }

    @Override
    public void setMainDesc(String mainDesc) {
        // An empty description keeps whatever text the layout already shows, whereas setSubDesc
        // hides its view.
        if (!StringUtils.isEmpty(mainDesc)) {
            this.mainDescText.setText(mainDesc);
        }
    }

    @Override
    public void setProtocol(String protocol, final String protocolUrl) {
        // The click always logs an event, but it only opens BrowserActivity when a URL exists.
        protocolText.setText(protocol);
        protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("START_NO_PASSWORD3");
                if (!TextUtils.isEmpty(protocolUrl)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", protocolUrl);
                    intent.setClass(mActivity, BrowserActivity.class);
                    mActivity.startActivity(intent);
                    JDPayBury.onEvent(isFullScreen() ? "Agreement1" : "Agreement2");
                }
            }
        });
        // The link colour is applied only when there is a URL; otherwise the layout's colour
        // stays.
        if (!TextUtils.isEmpty(protocolUrl)) {
            protocolText.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_url));
        }
    }

    @Override
    public void setSubDesc(String subDesc) {
        // An empty sub-description hides the view entirely, so it takes no space.
        if (!StringUtils.isEmpty(subDesc)) {
            subDescText.setVisibility(View.VISIBLE);
            this.subDescText.setText(subDesc);
        } else {
            subDescText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean showCancelDialog() {
        // Built on the host activity rather than the fragment's context.
        final ConfirmDialog dialog = new ConfirmDialog(getHostActivity());
        dialog.setTitleText(getString(R.string.jdpay_tip_face_pay_close));
        dialog.setMessage(getString(R.string.jdpay_tip_face_pay_close_content));
        // Not cancelable, so the user has to pick one of the two buttons to leave it.
        dialog.setCancelable(false);
        dialog.setPositiveButton(getResources().getString(R.string.jdpay_tip_face_pay_cancel_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (presenter != null) {
                    // Confirming sends the request with the global session key and mode "Native".
                    // The presenter returns early if either value is null.
                    presenter.submitOpen(RunningContext.SESSION_KEY, "Native");
                    JDPayBury.onEvent("closeButton");
                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.jdpay_tip_face_pay_cancel_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Always reports true; the choice the user makes arrives later through the button
        // listeners.
        return true;
    }

    @Override
    public CPActivity getHostActivity() {
        // Falls back to getCurrentActivity when mActivity is null. Callers in the presenter still
        // check the result for null.
        if (mActivity != null) {
            return mActivity;
        } else {
            return getCurrentActivity();
        }
    }

    @Override
    public void setTitleLogoUrl(String logoUrl) {
        if (!StringUtils.isEmpty(logoUrl)) {
            titleLogoImage.setImageUrl(logoUrl);
        }
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public void dismissLoading() {
        dismissCustomProgress();
    }

    @Override
    public boolean showLoading(String progressTxt) {
        // The return value is used by the presenter's request handler as its onStart result.
        return showCustomNetProgress(progressTxt);
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 is handled. Result 20004 finishes the counter with a null
        // status, and result 20000 needs a non-null intent carrying resultData.
        if (requestCode == 10000 && resultCode == 20004) {
            ((CounterActivity) mActivity).finishWithStatus(null);
        } else if (requestCode == 10000 && resultCode == 20000 && data != null) {
            // A null result from jsonToObject, for example when the JSON does not match
            // FacePayOpenData, ends handling without any call.
            FacePayOpenData facePayOpenData = (FacePayOpenData) JsonUtil.jsonToObject(data.getStringExtra("resultData"), FacePayOpenData.class);
            if (facePayOpenData == null) {
                return;
            }
            // VERIFY_PASS finishes the guide, VERIFY_PWD opens password verification and
            // VERIFY_SMS opens SMS verification. Any other verify type is ignored.
            if ("VERIFY_PASS".equals(facePayOpenData.getVerifyType())) {
                if (presenter != null) {
                    presenter.onOpenSucceeded();
                }
            } else if ("VERIFY_PWD".equals(facePayOpenData.getVerifyType())) {
                if (presenter != null) {
                    presenter.startPasswordVerify(facePayOpenData);
                }
            } else if ("VERIFY_SMS".equals(facePayOpenData.getVerifyType())) {
                if (presenter != null) {
                    presenter.startSmsVerify(facePayOpenData);
                }
            }
        }
    }

    @Override
    protected boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater localLayoutInflater, ViewGroup paramViewGroup,Bundle paramBundle) {
        if (getArguments() != null) {
            // Restores the mode from the arguments after recreation, where the field would
            // otherwise be back to false.
            fullScreen = getArguments().getBoolean("fullScreen", fullScreen);
        }
        // The two layouts must contain the same view ids, because every lookup below runs for
        // both.
        View localView = localLayoutInflater.inflate(fullScreen ? R.layout.jdpay_pay_success_guide_open_face_pay_fullscreen_fragment : R.layout.jdpay_pay_success_guide_open_face_pay_halfscreen_fragment, paramViewGroup, false);
        logoImage = (CPImageView) localView.findViewById(R.id.jdpay_bottom_logo_imageview);
        titleBar = (CPTitleBar) localView.findViewById(R.id.jdpay_pay_guide_face_pay_title);
        openButton = (CPButton) localView.findViewById(R.id.jdpay_face_pay_guide_open_btn);
        closeButton = (CPButton) localView.findViewById(R.id.jdpay_face_pay_guide_close_btn);
        mainDescText = (TextView) localView.findViewById(R.id.jdpay_pay_guide_face_pay_main_desc);
        subDescText = (TextView) localView.findViewById(R.id.jdpay_pay_guide_face_pay_second_desc);
        protocolText = (TextView) localView.findViewById(R.id.jdpay_account_security_entrance_protocol);
        titleLogoImage = (CPImageView) localView.findViewById(R.id.jdpay_pay_guide_face_pay_title_logo);
        return localView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the start event in onResume, so each visible period is logged as a start and
        // an end.
        JDPayBury.onEvent("START_FACE_PAY_END");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the first grant result is checked. An empty array, as when the request is
        // interrupted, does nothing.
        if (requestCode == 30000 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许
                openSmallMoneyFree();
            } else {
                //禁止
                if (((CounterActivity) getHostActivity()) != null) {
                    ((CounterActivity) getHostActivity()).openSettingDialog();
                } else {
                    JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "context is null");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter redraws the whole view on every resume, including after returning from
        // verification.
        JDPayBury.onEvent("START_FACE_PAY_START");
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {
        // The cast throws ClassCastException for any presenter that is not a
        // FacePayGuideContract.Presenter.
        attachPresenter((FacePayGuideContract.Presenter) presenter);
    }

    @Override
    public boolean showUINetProgress(String progressTxt) {
        return showNetProgress(progressTxt);
    }
}
