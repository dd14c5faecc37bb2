/*
 * Declares the view and presenter contract for the payment-way list screen. Several default
 * methods are built from the abstract ones. openWebUrl acts only when the host is a
 * CounterActivity, refreshPayWayList reruns initViews and then initData, and showPayBottomDesc
 * treats its text as a logo image URL. The presenter's start simply calls onResume.
 */
package com.talrinor.payment.quanotor.paymentsettings;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.PayWayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

/**
 * 展示支付方式列表Fragment Contract
 */
public interface PaySetPayWayContract {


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

        void setPresenter(BasePresenter presenter);

        CPActivity getCurrentActivity();

        /**
         * 在收银台内的网页中打开链接
         */
        default void openWebUrl(String webUrl) {
            // Any other host type makes this call do nothing.
            if (getHostActivity() instanceof CounterActivity) {
                ((CounterActivity) getHostActivity()).openUrlPage(webUrl);
            }
        }

        /**
         * 打开意见反馈页面
         */
        default void openFeedbackUrl(String feedbackUrl) {
            // Feedback links open through the same in-app web path.
            openWebUrl(feedbackUrl);
        }

        /**
         * 重新加载支付方式列表：初始化标题栏和列表，列表数据（含开通后的说明）由presenter重新填充。
         * 底部列表也在initData中一并加载。
         */
        default void refreshPayWayList() {
            // Order matters: initViews sets up the title bar, then initData finds the lists,
            // builds new adapters and asks the presenter to fill both of them.
            initViews();
            initData();
        }

        /**
         * 底部功能列表已由refreshPayWayList中的initData加载
         */
        default void refreshBottomPayWayList() {
        }

        /**
         * 收银台Activity
         */
        default CPActivity getPayActivity() {
            return getHostActivity();
        }

        /**
         * 底部说明是一张图片（logo）
         */
        default void showPayBottomDesc(String payBottomDesc) {
            // The string is passed to showLogo as the picture URL.
            showLogo(payBottomDesc);
        }

        void dismissUINetProgress();

        boolean showUINetProgress(String message);
    }

    interface PaySetPayWayPresenter extends BasePresenter {
          /**
           * Each load method receives the adapter it must fill.
           */
          void loadVisiblePayWays(PayWayAdapter payWayAdapter);//加载显示的支付卡类型
          void loadPayWays(PayWayAdapter payWayAdapter);//加载同一支付卡列表（presenter 自身的方法名）
          void loadBottomPayWays(PayWayAdapter payWayAdapter);//加载底部功能列表
          void onHelpClick();
          void onFeedbackClick();
          void onPayWayClick(PayWayInfo payWayInfo);//当支付卡详情点击事件
          void refreshPreparePay();
          boolean isFromSetting();  //支付卡列表处来源
          boolean isCheckEnabled();  //checkBox是否可用

        /**
         * 页面onResume时调用：刷新列表和底部说明
         */
        default void start() {
            // Implementations put their resume work in onResume, because start only delegates to
            // it.
            onResume();
        }

        void onResume();
    }
}
