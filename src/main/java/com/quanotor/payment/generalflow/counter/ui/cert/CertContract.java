/*
 * Presenter and view pair for the cardholder certificate step. The view shows a CertModel and
 * forwards name, ID number and submit events. The presenter handles start, countdown and cancel.
 * onBackPressed returns whether the back press was consumed, and AddCardFragment uses that result
 * as its back interception.
 */
package com.quanotor.payment.generalflow.counter.ui.cert;

import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.widget.input.CPNameInput;

public interface CertContract {
	public interface CardPayPresenter {
		void start();

		void onNameInputChanged(CPNameInput input);

		void onCertNumChanged(String currentCertNum);

		void onSubmit(String certNum, String userName, String certType);

		void onCancel();

		void onFullNameChanged(String name);

		boolean onBackPressed();

		void startCountdown();
	}

	public interface CardPayView {
		void setPresenter(CardPayPresenter presenter);

		CPActivity getHostActivity();

		void showControlInfo(String tip, ControlInfo controlInfo);

		void initViews();

		void showCertInfo(CertModel model);

		void setListeners();

		void initKeyboard();

		void showInitialState();

		void close();

		void onCountdownFinished();
	}
}
