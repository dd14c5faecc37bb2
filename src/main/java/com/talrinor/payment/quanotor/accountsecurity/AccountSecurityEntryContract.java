/*
 * Declares the two sides of the page for opening or closing small password-free payment. The view
 * renders the open or closed layout, the limit text, the logo, dialogs and progress. The presenter
 * answers the page's protocol, open and close actions.
 */
package com.talrinor.payment.quanotor.accountsecurity;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.CPActivity;

public interface AccountSecurityEntryContract {
    interface AccountSecurityEntryView extends BaseView<AccountSecurityEntryPresenter> {
        /**
         * 在浏览器页面中打开链接
         */
        void openUrl(String url);

        /**
         * 初始化titlebar
         */
        void initTitleBar();

        void showLimit(String bottomDesc);

        void showOpenFailure();

        void showLogo(String logoUrl);

        void bindViews();

        void showOpenState();

        void showCloseState();

        /**
         * 获取当前Activity
         */
        CPActivity getHostActivity();

        void setPresenter(BasePresenter presenter);

        boolean showUINetProgress(String text);

        void dismissUINetProgress();
    }

    interface AccountSecurityEntryPresenter extends BasePresenter {
        /**
         * 打开小额免密协议
         */
        void openProtocol();

        /**
         * 确认开通小额免密
         */
        void confirmOpen();

        /**
         * 确认关闭小额免密
         */
        void confirmClose();

        /**
         * Renders the page; the fragment calls it on every resume, so it may run many times.
         */
        void start();
    }
}
