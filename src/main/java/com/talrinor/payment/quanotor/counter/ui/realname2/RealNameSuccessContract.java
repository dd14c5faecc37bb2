/*
 * Declares the real-name success page. The presenter starts the page and returns home. The view
 * shows or hides the success text and the auth name, and sets the button text and the logo.
 */
package com.talrinor.payment.quanotor.counter.ui.realname2;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;

/**
 * 实名成功页的契约
 */
public interface RealNameSuccessContract {
	public interface CardPayPresenter extends BasePresenter {
		void start();

		void goHome();
	}

	public interface CardPayView {
		void setPresenter(BasePresenter presenter);

		void setButtonKnown();

		CPActivity getHostActivity();

		void initTitleBar();

		void bindViews();

		void showSuccessText(String successText);

		void hideSuccessText();

		void showAuthName(String authName, String authDesc);

		void hideAuthName();

		void setButtonText(String buttonText);

		void setLogoUrl(String logoUrl);
	}
}
