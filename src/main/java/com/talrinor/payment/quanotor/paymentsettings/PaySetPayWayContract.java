package com.talrinor.payment.quanotor.paymentsettings;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.PayWayInfo;

/**
 * 展示支付方式列表Fragment Contract
 */
public interface PaySetPayWayContract {


    /**
     * Implemented by PaySetPayWayFragment.
     */
    interface PaySetPayWayView extends BaseView<PaySetPayWayPresenter> {
        void initViews();
        void showLogo(String picUrl);
        void initData();
        void showText(String text);
        BaseFragment2 getFragment();//获取所在的fragment
        void showCommonDialog(String msg);//展示通用弹窗
        CPActivity getHostActivity();//获取所在的Activity
        @Override
        boolean isViewAdded();

    void setPresenter(com.talrinor.payment.quanotor.paymentsettings.PaymentSettingsPresenter arg0);

    com.talrinor.payment.quanotor.core.ui.CPActivity getCurrentActivity();

    void openWebUrl(java.lang.Object webUrl);

    void openFeedbackUrl(java.lang.String feedbackUrl);

    void openWebUrl(java.lang.String helpUrl);

    default void refreshPayWayList() {
    }

    default void refreshBottomPayWayList() {
    }

    default java.lang.Object getPayActivity() {
    	return null;
    }

    default void showPayBottomDesc(java.lang.String payBottomDesc) {
    }

    void dismissUINetProgress();

    default void showUINetProgress(java.lang.String message) {
    }
    }

    interface PaySetPayWayPresenter extends BasePresenter {
          /**
           * The presenter fills the given adapter, presumably through setPayWays. The visible list
           * and the bottom list use separate adapters of the same class.
           */
          void loadVisiblePayWays(PayWayAdapter payWayAdapter);//加载显示的支付卡类型
          void loadBottomPayWays(PayWayAdapter payWayAdapter);//加载底部功能列表
          void onHelpClick();
          void onFeedbackClick();
          /**
           * Called from PayWayAdapter row clicks.
           */
          void onPayWayClick(PayWayInfo payWayInfo);//当支付卡详情点击事件
          void refreshPreparePay();
          /**
           * Together with isCheckEnabled, this decides what the back press does in
           * PaySetPayWayFragment.
           */
          boolean isFromSetting();  //支付卡列表处来源
          boolean isCheckEnabled();  //checkBox是否可用

    default void start() {
    }

    void loadPayWays(com.talrinor.payment.quanotor.paymentsettings.PayWayAdapter adapter);

    void onResume();
    }
}
