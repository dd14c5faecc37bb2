/*
 * Drives the digital certificate screen through the CardPayView interface. The constructor
 * registers itself with the view, and start, which the view calls on resume, fills the screen from
 * the certificate data given at construction. Adding a certificate opens an SMS fragment backed by
 * an InstallCertPresenter in settings mode. Deleting asks for confirmation in a dialog, then
 * removes the certificate, shows the outcome in a toast and returns to the previous fragment.
 */
package com.talrinor.payment.quanotor.digitalcert;

import android.support.annotation.NonNull;
import android.view.View;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.CertificateStatusData;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.InstallCertPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.digitalcert.DigitalCertContract.CardPayPresenter;
import com.talrinor.payment.quanotor.digitalcert.DigitalCertContract.CardPayView;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;

/**
 * Description: 数字证书Presenter实现
 */
public class DigitalCertPresenter implements CardPayPresenter {

    private CardPayView view;
    private PayData payPresenter;
    /**
     * Never reassigned here, so every start renders the same data.
     */
    private CertificateStatusData certInfo;

    /**
     * Set only by the dialog's confirm handler; here it is read only to choose the toast text.
     */
    private boolean certDeleted = false; // 是否证书已删除

    public DigitalCertPresenter(@NonNull CardPayView view, @NonNull PayData payPresenter, @NonNull CertificateStatusData certInfo){
        this.view = view;
        this.payPresenter = payPresenter;
        this.certInfo = certInfo;

        // Registering in the constructor means the view already holds this presenter at its next
        // onResume, which then calls start.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initViews();

        // certificateInfo is dereferenced without a check, so it must be non-null.
        view.showTitle(certInfo.certificateInfo.getTitle());
        view.showCertificate(certInfo);
    }

    @Override
    public void onAddCert() {
        // With no activity, for example after the fragment has been detached, there is nowhere to
        // start the next fragment, so the call does nothing.
        if(view.getActivityView() == null){
            return;
        }
        // The install state is built from new, empty PayInfo and PayResultData objects, and it is
        // marked as coming from settings.
        CertInstallState certInstallState = CertInstallState.create(payPresenter,new PayInfo(),new PayResultData());
        certInstallState.setFromSetting(true);
        SmsFragment smsFragment = new SmsFragment();
        // The install presenter is not stored. It is built with the SMS fragment before that
        // fragment is started.
        new InstallCertPresenter(smsFragment,payPresenter,certInstallState,"INSTALL_CERT_FOR_SETTING");
        view.getActivityView().startFragment(smsFragment);
    }

    @Override
    public void onDeleteCert() {
        if(view.getActivityView() == null){
            return;
        }
        // Runs on the UI thread, because dialogs must be created and shown there.
        view.getActivityView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ConfirmDialog dialog = new ConfirmDialog(view.getActivityView());
                dialog.setMessage(view.getActivityView().getResources().getString(R.string.jdpay_digital_cert_delete));
                // The positive button carries the cancel label and only dismisses. The negative
                // button, with the confirm label, does the deletion.
                dialog.setPositiveButton(view.getActivityView().getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton(view.getActivityView().getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Inside this listener the parameter named view hides the presenter's
                        // field, so the field is reached through DigitalCertPresenter.this.
                        certDeleted = CertCrypto.deleteCert(DigitalCertPresenter.this.view.getActivityView());
                        CustomToast.makeText(DigitalCertPresenter.this.view.getActivityView(), certDeleted ? "删除成功" : "删除失败").show();
                        // The screen goes back whether or not the deletion succeeded.
                        DigitalCertPresenter.this.view.getActivityView().backToFragment();
                    }
                });
                // The dialog is not shown while the activity is finishing, since showing a window
                // over a closing activity can fail.
                if (!view.getActivityView().isFinishing()) {
                    dialog.show();
                }
            }
        });
    }
}
