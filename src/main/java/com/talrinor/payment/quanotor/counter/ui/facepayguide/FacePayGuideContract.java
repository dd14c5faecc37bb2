/*
 * Defines the two sides of the face-pay guide screen. View2 draws text, images, buttons, dialogs
 * and loading state, and exposes its host activity. Presenter decides what each user action leads
 * to and supplies the view's content.
 */
package com.talrinor.payment.quanotor.counter.ui.facepayguide;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;

public interface FacePayGuideContract {

    /**
     * Implemented by FacePayGuideFragment. Besides drawing, it starts face verification and the
     * close-confirmation dialog when the presenter asks for them.
     */
    public interface View2 extends BaseView<Presenter> {

        boolean isFullScreen();

        void setTitle(String title, String rightTopTitle);

        void setLogoUrl(String logoUrl);

        void setMainDesc(String mainDesc);

        void setSubDesc(String subDesc);

        void setTitleLogoUrl(String logoUrl);

        void setProtocol(String protocol,String protocolUrl);

        void setActionButton(String buttonText, boolean hasOpen);

        void openFaceVerify();

        boolean showCancelDialog();

        CPActivity getHostActivity();

        boolean showLoading(String text);

        void dismissLoading();

        void setPresenter(BasePresenter presenter);
    }

    /**
     * Driven by the view's clicks and by the verification result that the view parses and passes
     * in.
     */
    public interface Presenter extends BasePresenter {
        void onSwitchChanged(boolean open);

        void submitOpen(String session_key, String mode);

        void openPaySetting();

        void startPasswordVerify(FacePayOpenData facePayOpenData);

        void startSmsVerify(FacePayOpenData facePayOpenData);

        void onOpenSucceeded();

        String getBizTokenKey();

        boolean isOpen();

        void start();
    }
}
