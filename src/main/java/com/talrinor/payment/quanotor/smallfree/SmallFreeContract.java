/*
 * Pairs the small-free screen's view with its presenter. The presenter decides what to show and
 * calls the View methods, while the view forwards row selection and the confirm action back
 * through Presenter.
 */
package com.talrinor.payment.quanotor.smallfree;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.ChannelAvailability;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;

public interface SmallFreeContract
{
    interface View extends BaseView<Presenter>
    {
        void initTitleBar();

        void showData(PayWayResultData payWayResultData);

        void showSelectedItem(ChannelAvailability item);

        void showLimitDesc(String str);

        void initViews();

        void showLogo(String url);

        void showRiskError();

        void refreshList();

        void hideList();

        CPActivity getHostActivity();

        /**
         * Takes the base presenter type; the fragment implementation casts it to Presenter, so
         * another presenter type would fail there.
         */
        void setPresenter(BasePresenter presenter);

        void dismissUINetProgress();

        boolean showUINetProgress(String tips);
    }

    interface Presenter extends BasePresenter
    {
        /**
         * Receives the clicked row position, which the presenter uses as an index into the option
         * list.
         */
        void selectItem(int item);

        void openSmallFree();

        boolean isFullScreen();

        void start();
    }
}
