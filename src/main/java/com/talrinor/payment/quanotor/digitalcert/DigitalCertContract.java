/*
 * Declares the digital certificate page. The presenter starts the page and adds or deletes a
 * certificate. The view shows the certificate status data and the title, with a progress
 * indicator.
 */
package com.talrinor.payment.quanotor.digitalcert;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CertificateStatusData;

public interface DigitalCertContract {
	public interface CardPayPresenter extends BasePresenter {
		void onAddCert();

		void onDeleteCert();

		void start();
	}

	public interface CardPayView {
		void initViews();

		void showCertificate(CertificateStatusData data);

		void showTitle(String title);

		CPActivity getActivityView();

		void dismissUINetProgress();

		boolean isViewAdded();

		void setPresenter(BasePresenter presenter);

		boolean showUINetProgress(String text);
	}
}
