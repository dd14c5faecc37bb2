/*
 * Defines the contract between the partial-success page view and its presenter. The presenter
 * calls the view to show data, set up the title bar and footer logo, and enable or disable the pay
 * button; the view reports taps and dialog choices back through the presenter methods.
 */
package com.talrinor.payment.quanotor.counter.ui.combination;

import android.support.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.PartSuccessData;

/**
 * 功能：部分成功契约类
 */

public interface PayResultContract {

    interface ResultView extends BaseView<ResultPresenter> {
        /**
         *
         * @return CounterActivity
         */
        CPActivity getHostActivity();

        /**
         * 展示数据
         * @param partSuccessData 当前的实体类
         */
        void showData(@NonNull PartSuccessData partSuccessData);

        /**
         * Lets the presenter block further pay taps while a continue-pay step opens.
         */
        void setPayButtonEnabled(boolean b);

        void setupTitleBar();

        void showBottomLogo();

        /**
         * Takes the base type, so implementations must cast to ResultPresenter.
         */
        void setPresenter(BasePresenter presenter);
    }

    interface ResultPresenter extends BasePresenter {

        String getBottomLogoUrl();

        void onDialogCancel();

        void onPayButtonClick();

        void start();
    }
}
