/*
 * Shows a birthday entry screen used as a payment check step. The screen inflates its layout,
 * binds a number-mode secure keyboard to the birthday field and forwards confirm clicks to the
 * attached PayCheckContract.Presenter. The presenter drives the screen through the View2 methods.
 * Its start calls initViews and initTitleBar, which read from rootView, so onCreateView must run
 * first. It then switches the pay loading circle and its label as a request starts, fails or
 * succeeds. When the success circle ends, loadingFinishListener passes control to the finish
 * callback the presenter stored through setLoadingCallback.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleCallbacks;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.KeyboardHelper;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPBirthDayInput;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class BirthdayCheckFragment extends BaseFragment2 implements PayCheckContract.View2 {
    private TextView tipText;
    private TextView payText;
    private CPImageView logoImage;
    private SmallCircleView loadingView;
    public CPBirthDayInput birthdayInput;
    private CPButton confirmButton;
    private CPSecurityKeyBoard keyBoard;
    /**
     * Null until setLoadingCallback runs. loadingFinishListener dereferences it, so a callback
     * must be set before the circle can end.
     */
    private SmallCircleCallbacks.CircleFinishListener loadingCallback;

    private PayCheckContract.Presenter presenter;
    private View rootView;
    private CPTitleBar titleBar;

    public static BirthdayCheckFragment newInstance() {
        return new BirthdayCheckFragment();
    }

    /**
     * The keyboard's finish key acts as a confirm tap, but only while the button exists and is
     * enabled, so it cannot bypass the button's own enabled state.
     */
    CPSecurityKeyBoard.KeyBoardFinishListener keyBoardListener = new CPSecurityKeyBoard.KeyBoardFinishListener() {
        @Override
        public void onKeyBoardFinish() {
            if (confirmButton != null && confirmButton.isEnabled()) {
                confirmButton.performClick();
            }
        }
    };

    /**
     * Requires a presenter attached through setPresenter or attachPresenter before the first tap,
     * because the call is not null-checked.
     */
    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onConfirmClick();
        }
    };

    /**
     * Assumes the host is a CounterActivity; any other host activity makes this cast throw.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((CounterActivity) mActivity).onBackPressed();
        }
    };

    /**
     * Fires when the loading circle finishes after showPaySuccess and reports success to the
     * presenter's finish callback, which then shows the pay result.
     */
    private SmallCircleCallbacks.CircleListener loadingFinishListener = new SmallCircleCallbacks.CircleListener() {
        @Override
        public void onCircleEnd() {
            loadingCallback.onFinish(true);
        }
    };

    /**
     * 初始化头部文件
     */
    @Override
    public void initTitleBar() {
        // Depends on rootView, so it fails if called before onCreateView has inflated the layout.
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_pay_check_title);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setImageUrl("",R.drawable.jdpay_icon_back);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        titleBar.getTitleLeftImg().setOnClickListener(backClickListener);
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.jdpay_pay_birthday_title));
        titleBar.getTitleRightImg().setVisibility(View.GONE);
        // Registers this fragment's title bar with the host activity after it has been fully
        // configured.
        mActivity.setTitleBar(titleBar);
    }

    public void attachPresenter(PayCheckContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingCallback(SmallCircleCallbacks.CircleFinishListener loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    @Override
    public void setLogoUrl(String url) {
        // Called by the presenter only when the model reports a bottom logo, which requires
        // initViews to have bound logoImage first.
        logoImage.setImageUrl(url);
    }

    /**
     * Looks up every widget from rootView and binds the keyboard to the birthday edit field in
     * number mode. It then hooks up the circle and keyboard listeners. The presenter calls this
     * before updateBottomView, because that method writes to logoImage and tipText.
     */
    @Override
    public void initViews() {
        logoImage = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
        birthdayInput = (CPBirthDayInput) rootView.findViewById(R.id.edit_birthday);
        confirmButton = (CPButton) rootView.findViewById(R.id.btn_sure);
        loadingView = (SmallCircleView) rootView.findViewById(R.id.jdpay_check_birtyday_img_pay);
        // 设置支付动画圈的图标
        loadingView.setBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.jdpay_shield_white_icon));
        payText = (TextView) rootView.findViewById(R.id.jdpay_check_birtyday_txt_pay);
        payText.setText(R.string.jdpay_common_confirm_pay);
        tipText = (TextView) rootView.findViewById(R.id.txt_tip);
        keyBoard = (CPSecurityKeyBoard) rootView.findViewById(R.id.security_keyboard);
        keyBoard.init(mActivity);
        keyBoard.bindEditText(birthdayInput.getEdit(), KeyboardHelper.KeyboardMode.NUMBER);
        // The confirm button is null-checked before use, so a layout without btn_sure skips the
        // button wiring instead of crashing.
        if (confirmButton != null) {
            confirmButton.bindInput(birthdayInput);
        }
        // 设置支付动画完成回调接口
        loadingView.setCircleListner(loadingFinishListener);
        keyBoard.setOnKeyBordFinishLisener(keyBoardListener);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(payClickListener);
        }
    }

    @Override
    public void setTipText(String content){
        tipText.setText(content);
    }

    @Override
    public void showPaySuccess() {
        // Finishes the circle animation rather than resetting it, so the circle's end listener
        // later triggers the result screen.
        loadingView.finishLoading();
        payText.setText(R.string.pay_ok);
    }

    @Override
    public void stopPayLoading() {
        // Resets the circle and decodes the shield bitmap again. The OutOfMemoryError catch keeps
        // a failed bitmap decode from crashing the reset; it is only logged.
        try {
            loadingView.resetLoading();
            // 设置支付动画圈的图标
            loadingView.setBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.jdpay_shield_white_icon));
            payText.setText(R.string.counter_pay_comfirm);
        } catch (OutOfMemoryError e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ex:" + e.getMessage());
        }
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public void showPayLoading() {
        loadingView.startLoading();
        payText.setText(R.string.pay_loading);
    }

    @Override
    public String getBirthday() {
        return birthdayInput.getBirthday();
    }

    @Override
    public BirthdayCheckFragment getFragment() {
        return this;
    }

    @Override
    public CPActivity getHostActivity() {
        // Returns mActivity as is, which is null while the fragment is detached. Callers in the
        // presenter check for null in some paths.
        if (mActivity != null) {
            return mActivity;
        }
        return null;
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    /**
     * Removes this fragment and pops the back stack unless it is the last fragment.
     */
    @Override
    protected boolean onBackPressed() {
        // Returning false leaves the back press to the activity when this is its only fragment.
        if (mActivity.isLastFragment()) {
            return false;
        }
        // commitAllowingStateLoss lets the removal commit even after the activity has saved its
        // state. popBackStackImmediate then pops synchronously, so the previous screen is restored
        // before this method returns.
        mActivity.getSupportFragmentManager().beginTransaction().remove(BirthdayCheckFragment.this).commitAllowingStateLoss();
        mActivity.getSupportFragmentManager().popBackStackImmediate();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.jdpay_pay_check_birthday_fragment, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws if a presenter other than a PayCheckContract.Presenter is passed.
        attachPresenter((PayCheckContract.Presenter) presenter);
    }

    @Override
    public boolean showUINetProgress(String msg) {
        // Returns whatever showNetProgress reports for the message.
        return showNetProgress(msg);
    }
}
