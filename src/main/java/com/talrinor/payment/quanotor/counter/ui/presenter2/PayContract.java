package com.talrinor.payment.quanotor.counter.ui.presenter2;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;

public interface PayContract {

    interface PayContractView extends BaseView<PayContractPresenter> {

        void initTitleBar();

        void initContentView();

        void setTitle(String title);

        void setHeaderTip(String header);

        void showModifyPwdLink(boolean needsCvvFlag, String url);

        void showModifyPcPwdLink(String url);

        String getString(int id);

        void initInputView();

        void initListener();

        void setBottomDesc(String bottom);

        void initBottomView();

        void initFocus();

        String getBioVerifyCode();

        String getVerifyCode();

        String getPassword();

        void refresh();

        void dismissProgress();

        CPActivity getCurrentActivity();

        BaseFragment2 getFragment();

        void showPayInfo(PayInfo info);

        void showProgress(String title, String tip);

        void showMessage(String result, ControlInfo controlInfo);

        void setButtonEnabled(boolean enabled);

        void setSwitchState(boolean on);

        void setNeedConfirm(boolean needConfirm);

        CPActivity getHostActivity();

        void showOpenSuccess(String commonTip);

        void setConfirmButtonText(String title);

        void setMobileMode(boolean isMobile);
    }

    interface PayContractPresenter extends BasePresenter {
        void onControlButtonClick(ControlInfo tips, CheckErrorInfo errorInfo);

        void onConfirm();

        void onCancel();

        void onOpenComplete();

    }
}
