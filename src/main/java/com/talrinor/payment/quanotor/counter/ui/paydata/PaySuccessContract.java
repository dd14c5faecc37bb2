/*
 * Defines the contract between the payment success page and its presenter. The view offers setters
 * and show/hide methods for amount, description, real name, order list, marketing prize block,
 * more-jump text and the success dialog. Its default methods forward to those, so an implementer
 * only supplies the base operations. The presenter answers visibility and text queries and
 * receives back and lifecycle calls; its default start forwards to onViewResumed.
 */
package com.talrinor.payment.quanotor.counter.ui.paydata;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.GoodsInfo;

import java.util.List;

public interface PaySuccessContract {

    interface PaySuccessView extends BaseView<PaySuccessPresenter> {

        void initTitleBar();

        void showPaySuccessDialog(PayDisplayData payDisplayData);

        void showActionButton(String button);

        void showRealName(String title, String type);

        void showOrderList(List<GoodsInfo> orderInfos);

        void findViews();

        void setBottomLogo(String iconUrl);

        /**
         * 展示更多跳转文案，点击后打开链接
         * @param describe 显示文案
         * @param specialText 跳转链接
         */
        void showMoreJump(String describe, String specialText);

        void hideRealName();

        void setPayDesc(String tips);

        void showMoreJumpText(String describe, String specialText);

        void showMarketing();

        void setAmount(String text);

        void hideMarketing();

        void setPrizeAmount(String text);

        CPActivity getPayActivity();

        void setPrizeName(String moreJump);

        void showPrizeDesc(String specialText);

        /**
         * Takes the base type, so implementations must cast to PaySuccessPresenter.
         */
        void setPresenter(BasePresenter presenter);

        /**
         * The show* defaults below each forward unchanged to one base method, giving presenters a
         * second name for the same call.
         */
        default void showPrizeAmount(String prizeAmount) {
            setPrizeAmount(prizeAmount);
        }

        default void showPrizeName(String prizeName) {
            setPrizeName(prizeName);
        }

        default void showBtnText(String payDesc) {
            showActionButton(payDesc);
        }

        default void showPayDesc(String orderPayDesc) {
            setPayDesc(orderPayDesc);
        }

        default void showAmount(String amount) {
            setAmount(amount);
        }

        /**
         * Forwards to setBottomLogo, so the URL ends up in the view that method fills.
         */
        default void showTopLogo(String logoUrl) {
            setBottomLogo(logoUrl);
        }

        CPActivity getHostActivity();

        /**
         * Empty by default; implementers may override.
         */
        default void provideActivity() {
        }

        /** 绑定页面控件并初始化标题栏 */
        default void initViews() {
            findViews();
            initTitleBar();
        }

        /** 需要弹窗时展示支付成功弹窗 */
        default void showNetProgressDialog(PayDisplayData payData) {
            showPaySuccessDialog(payData);
        }
    }

    interface PaySuccessPresenter extends BasePresenter {

        boolean isSuccessTextVisible();

        String getPayDesc();

        String getRealName();

        boolean isPrizeVisible();

        String getPrizeName();

        String getPrizeAmount();

        String getPrizeDesc();

        void openFeedback(String link);

        boolean isMoreJumpVisible();

        boolean isFeedbackVisible();

        String getFeedbackUrl();

        boolean isMarketingVisible();

        boolean isRealNameVisible();

        void onBackClicked();

        void onViewCreated();

        /** 页面每次回到前台时调用 */
        default void start() {
            onViewResumed();
        }

        void onViewResumed();
    }

}
