/*
 * Shows the phone-number check screen and passes user actions to a CardPayPresenter, which binds
 * itself here through setPresenter. On each resume the presenter's start builds the views, logo
 * and title bar, so initViews must run before showControlError or onBackPressed, which rely on the
 * activity field it sets. Digits come from a security keyboard registered on the phone input in
 * number mode, and the confirm button calls the presenter. Server control errors become either a
 * toast or a dialog shown by the hosting CounterActivity.
 */
package com.talrinor.payment.quanotor.counter.ui.checkphone;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobileContract.CardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobileContract.CardPayView;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPPhoneInput;
import com.talrinor.payment.quanotor.widget.KeyboardHelper.KeyboardMode;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class CheckMobileFragment extends BaseFragment2 implements CardPayView {
    private View rootView;
    private CPImageView logoImage;
    private CardPayPresenter presenter;
    private CPButton confirmButton;
    private CPPhoneInput phoneInput;
    private CPTitleBar titleBar;
    private CPSecurityKeyBoard keyBoard;
    /**
     * Set in initViews from the current activity and null until then.
     */
    private CPActivity activity;

    @Override
    public CPActivity provideActivity() {
        return this.getCurrentActivity();
    }

    public void bindPresenter(CardPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLogo(String logoUrl) {
        // The value passed in is the pay config's bottom description; an empty one leaves the
        // image as the layout sets it.
        if(!StringUtils.isEmpty(logoUrl)){
            this.logoImage.setImageUrl(logoUrl);
        }
    }

    @Override
    public void showControlError(String error, final ControlInfo controlInfo) {
        // Cases: a non-empty error with no control list shows a toast; a ControlInfo with an empty
        // list does nothing; a non-empty list opens a dialog; an empty error with a null
        // ControlInfo does nothing.
        if (!TextUtils.isEmpty(error) && (controlInfo == null || ListUtils.isEmpty(controlInfo.controlList))) {
            CustomToast.makeText(error).show();
        } else if (controlInfo != null) {
            if(ListUtils.isEmpty(controlInfo.controlList)){
                return;
            }

            ((CounterActivity) this.activity).setControlInfo(controlInfo);
            // The host must be a CounterActivity, since it both keeps the control info and shows
            // the dialog built here.
            ErrorDialogHelper dialog = new ErrorDialogHelper(this.activity);
            dialog.setListener(new ErrorDialogHelper.ErrorDialogListener() {
                @Override
                public void onShown() {
                    // Clears the security keyboard each time the dialog appears.
                    CheckMobileFragment.this.resetKeyBoard();
                }

                @Override
                public void onDismissed() {
                }

                @Override
                public void onButtonClicked(CheckErrorInfo checkInfo) {
                    if (CheckMobileFragment.this.presenter != null) {
                        // Control buttons are handled by the presenter, which receives the same
                        // ControlInfo and the clicked entry.
                        CheckMobileFragment.this.presenter.onControlButtonClick(controlInfo, checkInfo);
                    }

                }



            });
            ((CounterActivity) this.activity).showErrorDialog(error, controlInfo, dialog);
        }

    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        this.confirmButton.setEnabled(enabled);
    }

    @Override
    public CheckMobileFragment getFragment() {
        return this;
    }

    @Override
    public void initTitleBar() {
        titleBar.setSimpleTitle(activity.getString(R.string.jdpay_pay_check_mobile));
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setImageUrl("",R.drawable.jdpay_icon_back);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through the same removal logic as the system back key.
                CheckMobileFragment.this.onBackPressed();
            }
        });
    }

    @Override
    public String getPhoneNumber() {
        return phoneInput.getPhoneNumber();
    }

    @Override
    public void dismissUINetProgress() {
        super.dismissProgress();
    }

    @Override
    public void initViews() {
        // Runs on every resume through the presenter's start, so views are looked up again and
        // listeners reattached each time.
        activity = this.getCurrentActivity();
        logoImage = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
        confirmButton = (CPButton) rootView.findViewById(R.id.btn_sure);
        phoneInput = (CPPhoneInput) rootView.findViewById(R.id.edit_phone);
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_pay_check_phone_title);
        keyBoard = (CPSecurityKeyBoard) rootView.findViewById(R.id.security_keyboard);

        // Without an activity the keyboard is neither set up nor registered, but the button
        // listener below is still set.
        if (activity != null) {
            keyBoard.init(activity);
            phoneInput.setHint(activity.getString(R.string.jdpay_pay_check_mobile));
            keyBoard.registerEditText(phoneInput.getEdit(), KeyboardMode.NUMBER);
            keyBoard.setVisibility(View.VISIBLE);
        }

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(presenter != null) {
                    presenter.onConfirmClick();
                }

            }
        });

        confirmButton.bindInput(phoneInput);
        phoneInput.requestFocus();
    }

    public void resetKeyBoard() {
        this.keyBoard.reset();
    }


    @Override
    public boolean isViewAdded() {
        return this.isAdded();
    }

    @Override
    protected boolean onBackPressed() {
        // On the last fragment the base class handles back. Otherwise this fragment is removed and
        // the back stack popped at once, allowing state loss so it also works after state is
        // saved, and true reports back as handled.
        if(activity.isLastFragment()){
            return super.onBackPressed();
        }else{
            activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            activity.getSupportFragmentManager().popBackStackImmediate();
            return true;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.jdpay_pay_check_mobile, container, false);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is normally bound before resume because the presenter's constructor calls
        // setPresenter.
        if (this.presenter != null) {
            this.presenter.start();
        }

    }



    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter that is not a CardPayPresenter makes this cast throw ClassCastException.
        this.bindPresenter((CardPayPresenter) presenter);
    }

    @Override
    public boolean showUINetProgress(String msg) {
        // The message is ignored, so progress is always shown without text.
        return super.showNetProgress((String) null);
    }


}
