/*
 * Shows the payment-way list screen: a title bar, a main list and a bottom list, each backed by
 * its own PayWayAdapter, a bottom logo, and help and feedback entries that stay hidden. Each
 * onResume logs a start event and starts the presenter, and each onPause logs the end event. Back
 * presses, from the title bar or the system, go through onBackPressed, whose result depends on the
 * presenter's isFromSetting and isCheckEnabled flags. Dialogs and web pages open through the host,
 * which is cast to CounterActivity.
 */
package com.talrinor.payment.quanotor.paymentsettings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * Description: 展示支付方式列表Fragment
 */
public class PaySetPayWayFragment extends BaseFragment2 implements PaySetPayWayContract.PaySetPayWayView {

    /**
     * Null until setPresenter runs. initData hands it to both adapters and calls it without a null
     * check, so it must be bound before initData.
     */
    private PaySetPayWayContract.PaySetPayWayPresenter presenter;
    private CPTitleBar titleBar;
    private View rootView = null;
    private CPImageView logoImage;
    private LinearLayout feedbackLayout;
    private LinearLayout helpLayout;
    private ListView payWayListView;
    private ListView bottomListView;
    private PayWayAdapter payWayAdapter;
    private PayWayAdapter bottomAdapter;

    /**
     * 静态工厂方法需要创建自己的实例
     */
    public static PaySetPayWayFragment newInstance() {
        return new PaySetPayWayFragment();
    }


    /**
     * 关闭并删除fragment
     */
    private void closeFragment() {
        // commitAllowingStateLoss lets the removal run even after state has been saved. The pop
        // then runs synchronously on the back stack.
        mActivity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        mActivity.getSupportFragmentManager().popBackStackImmediate();
    }


    @Override
    public void initViews() {
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_pay_set_payway_title);
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.jdpay_pay_set_payway_title));
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.setBackClickListener(backClickListener);
    }

    public void bindPresenter(PaySetPayWayContract.PaySetPayWayPresenter presenter) {
       this.presenter = presenter;
    }

    @Override
    public void showLogo(String picUrl) {
        // logoImage is assigned in initData, so this must not run before initData.
        logoImage.setImageUrl(picUrl);
    }

    @Override
    public void initData() {
        // Views are found again and new adapters are built on every call, so a refresh throws away
        // the old adapters' contents.
        payWayListView = (ListView) rootView.findViewById(R.id.jdpay_paysetpayway_listview);
        bottomListView = (ListView)rootView.findViewById(R.id.jdpay_paysetpayway_listview_bottom);
        logoImage = (CPImageView)rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
        helpLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_pay_set_payway_help);
        feedbackLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_pay_set_payway_feedbakc);
        // Both entries are hidden here, although click listeners are still attached below.
        helpLayout.setVisibility(View.GONE);
        feedbackLayout.setVisibility(View.GONE);
        payWayAdapter = new PayWayAdapter(mActivity,presenter);
        bottomAdapter = new PayWayAdapter(mActivity,presenter);
        payWayListView.setAdapter(payWayAdapter);
        bottomListView.setAdapter(bottomAdapter);
        // The presenter fills the main list with the visible pay ways and the bottom list with its
        // own entries.
        presenter.loadVisiblePayWays(payWayAdapter);
        presenter.loadBottomPayWays(bottomAdapter);
        helpLayout.setOnClickListener(payWayClickListener);
        feedbackLayout.setOnClickListener(bottomClickListener);
    }

    @Override
    public void showText(String msg) {
        // Same behaviour as showCommonDialog. The host must be a CounterActivity.
        if (mActivity != null && msg != null) {
            ((CounterActivity)mActivity).showControlDialog(msg, null, null);
        }
    }

    @Override
    public BaseFragment2 getFragment() {
        return getSelf();
    }

    @Override
    public void showCommonDialog(String msg) {
        if (mActivity != null && msg != null) {
            ((CounterActivity)mActivity).showControlDialog(msg, null, null);
        }
    }

    @Override
    public CPActivity getHostActivity(){
        // Prefers the cached activity and falls back to getCurrentActivity when it is null.
        if (mActivity != null) {
            return mActivity;
        }
        return getCurrentActivity();
    }

    @Override
    public void dismissUINetProgress() {
        dismissCustomProgress();
    }

    public PaySetPayWayFragment getSelf() {
        return this;
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    private View.OnClickListener payWayClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            presenter.onHelpClick();
        }
    };

    private View.OnClickListener bottomClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            presenter.onFeedbackClick();
        }
    };


    /**
     * titilebar点击返回事件监听
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * 处理返回事件
     * <p/>
     * true:不再向上传递事件 false:继续向上传递事件
     */
    @Override
    protected boolean onBackPressed() {
        // Outcomes: with no presenter the fragment closes and returns true. From settings with the
        // check enabled, refreshPreparePay runs and the fragment stays, returning true. From
        // settings with the check disabled, the fragment closes and returns true. Otherwise the
        // CounterActivity finishes with null results and false is returned, so the event keeps
        // propagating.
        if (null != presenter) {
            if(presenter.isFromSetting()){
                if(presenter.isCheckEnabled()){
                    presenter.refreshPreparePay();
                    return true;
                }else {
                    closeFragment();
                    return true;
                }
            }else{
                ((CounterActivity)mActivity).finishWithResult(null, null);
                return false;
            }
        } else {
            closeFragment();
            return true;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The container supplies layout params, while attachToRoot false leaves attaching the view
        // to the fragment manager.
        rootView = inflater.inflate(R.layout.jdpay_pay_set_payway_fragment, container, false);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the start event logged in onResume.
        JDPayBury.onEvent("PAYMENT_SETTINGS_END");
    }

    @Override
    public void onResume() {
        // The start event and the presenter refresh both run before super.onResume.
        JDPayBury.onEvent("PAYMENT_SETTINGS_START");
        if (presenter != null)
            presenter.start();
        super.onResume();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any BasePresenter that is not a PaySetPayWayPresenter makes this cast throw.
        this.bindPresenter((PaySetPayWayContract.PaySetPayWayPresenter)presenter);
    }

    @Override
    public boolean showUINetProgress(String text) {
        // Unlike DigitalCertFragment, this passes the message text through.
        return showCustomNetProgress(text);
    }


}
