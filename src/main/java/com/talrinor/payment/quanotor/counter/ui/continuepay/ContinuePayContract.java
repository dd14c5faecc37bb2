/*
 * Defines both sides of the screen that resumes an unfinished combined payment. The presenter
 * decides which channel is shown and when to pay. The view only renders, animates and passes taps
 * back. The view exposes its host activity and fragment so the presenter can open follow-up pages.
 * setSignedData, showSignFailure and scheduleTimeout form the path by which a signing result, or a
 * three-second timeout, reaches payWithSignedData.
 */
package com.talrinor.payment.quanotor.counter.ui.continuepay;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.ui.combine.CombineChannelAdapter;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;

// 未完成付款页面协议
public interface ContinuePayContract {
    // 未完成付款ViewContract
    interface ViewContract extends BaseView<PresenterContract> {
        /**
         * @功能 获取字符串资源
         * @param strId 字符串资源id
         * @return 字符串资源
         */
        String getStringById(int strId);

        // 绑定支付按钮事件，这里绑定再次支付的点击事件
        void bindPayButton();

        // 显示当前支付通道
        void showChannel(PayChannelInfo payChannelInfo);

        // 显示渠道列表
        void showPlanAdapter(CombineChannelAdapter adapter);

        // 设置支付动画结束回调
        void setPayLoadingCallback(CircleFinishListener listener);

        // 设置支付按钮文本
        void setPayButtonText(String text);

        // 支付成功操作
        void showSuccess();

        // 设置界面提示文案
        void setNoticeText(String text);

        // 显示加载动画
        void showLoading();

        // 设置风控信息
        void setSignedData(String signedData);

        // 隐藏加载动画
        void hideLoading();

        // 宿主Activity
        CPActivity getHostActivity();

        // 本身
        BaseFragment2 getFragment();

        // 三秒后发送超时消息
        void scheduleTimeout();

        // 风控失败处理
        void showSignFailure();

        // 启用回调
        void enableCallback();

        /**
         * Overload that takes the concrete presenter type; the default body does nothing, so an
         * implementation has to override this exact signature to keep the reference.
         */
        default void setPresenter(ContinuePayPresenter presenter) {
        }
    }

    // 未完成付款PresenterContract
    interface PresenterContract extends BasePresenter {
        /**
         * 选择渠道
         *
         * @param payChannel 支付渠道{@link PayChannelInfo}
         */
        void selectChannel(PayChannelInfo payChannel);

        /**
         * 加密信息
         */
        void payWithSignedData(String signedData);

        // 开始支付
        void pay();

        // 取消支付
        void cancelPay();

        /**
         * ContinuePayFragment calls this on each onResume; the presenter does nothing when its
         * combined-payment info is null.
         */
        void start();
    }
}
