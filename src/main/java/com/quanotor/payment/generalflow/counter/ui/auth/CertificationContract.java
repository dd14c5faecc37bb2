/*
 * Declares both sides of the certification screen: CertificationView, implemented by a fragment
 * that renders the list, title, tip and buttons, and CertificationPresenter, which reacts to its
 * clicks and selections. The view receives its presenter through ResultHandler2. Each default
 * method only forwards to an abstract one under another name, for example showTitle to setTitle
 * and onContinueClicked to onAuthClick, so an implementer supplies only the abstract methods while
 * callers may use either name.
 */
package com.quanotor.payment.generalflow.counter.ui.auth;

import com.quanotor.payment.generalflow.BasePresenter;
import com.quanotor.payment.generalflow.ResultHandler2;
import com.quanotor.payment.generalflow.core.ui.BaseFragment2;
import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.entity.UserCardInfo;

/**
 * 实名认证View
 */

public interface CertificationContract {

    interface CertificationView extends ResultHandler2<CertificationPresenter> {

        /**
         * 设置Adapter
         *
         * @param adapter adapter
         */
        void setAdapter(CertificationAdapter adapter);

        /**
         * 设置title信息
         *
         * @param title title
         */
        void setTitle(String title);

        /**
         * 显示controlInfo
         *
         * @param msg         controlMessage
         * @param controlInfo controlInfo
         */
        void showControlError(String msg, ControlInfo controlInfo);

        /**
         * 设置提示语
         *
         * @param msg 提示语
         */
        void setTipText(String msg);

        CPActivity getHostActivity();

        BaseFragment2 asFragment();

        /**
         * In the fragment's implementation this looks up child views from the inflated root, and
         * setAdapter, setTipText and the two bind methods use the views it finds, so it must run
         * before them.
         */
        void initViews();

        /**
         * 绑定确认
         */
        void bindConfirmButton();

        /**
         * 绑定用户其他身份
         */
        void bindOtherIdentity();

        default void showTitle(String title) {
            setTitle(title);
        }

        default void showCommonTip(String commonTip) {
            setTipText(commonTip);
        }

        default void setCardAdapter(CertificationAdapter cardAdapter) {
            setAdapter(cardAdapter);
        }

        default void updateCardList() {
            bindOtherIdentity();
        }

        default void updateButtons() {
            bindConfirmButton();
        }

        default BaseFragment2 getFragment() {
            return asFragment();
        }

        default void showControlDialog(String title, ControlInfo controlInfo) {
            showControlError(title, controlInfo);
        }
    }

    /**
     * onButtonClick receives the same ControlInfo that was passed to showControlError, together
     * with the error info chosen in its dialog.
     */
    interface CertificationPresenter extends BasePresenter {
        /**
         * 按钮点击事件
         *
         * @param errorInfo any input info
         */
        void onButtonClick(ControlInfo controlInfo, CheckErrorInfo errorInfo);

        /**
         * 继续
         */
        default void onContinueClicked() {
            onAuthClick();
        }

        /**
         * 查看用户其他身份
         */
        default void onOtherIdentityClicked() {
            onBindCardClick();
        }

        /**
         * 证件选择事件
         *
         * @param userCardInfo 证件信息
         */
        default void onCertificationSelected(UserCardInfo userCardInfo) {
            onCardSelected(userCardInfo);
        }

        /**
         * 退出
         */
        void onQuitClicked();

        /**
         * The fragment calls this from onResume whenever a presenter is set, so it can run several
         * times for one screen.
         */
        void start();

        void onCardSelected(UserCardInfo card);

        void onAuthClick();

        void onBindCardClick();
    }
}
