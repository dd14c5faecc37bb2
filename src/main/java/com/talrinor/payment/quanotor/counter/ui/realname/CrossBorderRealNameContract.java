/*
 * Declares the presenter of the cross-border real-name page and the view it drives. The presenter
 * starts the page, submits the entered name and id card number, cancels, and opens the protocol.
 * The view handles progress, the protocol check state and the reason text, and opens URLs.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;

/**
 * 跨境实名认证页的契约
 */
public interface CrossBorderRealNameContract {
	public interface CardPayPresenter extends BasePresenter {
		void start();

		void submitRealName(String input, String idCard);

		void cancel();

		void openProtocol();
	}

	public interface CardPayView {
		void setPresenter(BasePresenter presenter);

		void initTitleBar();

		void initViews();

		CPActivity getHostActivity();

		boolean isViewAdded();

		void dismissUINetProgress();

		boolean showUINetProgress(String progressTip);

		void setProtocolChecked(boolean needProtocol);

		void setReasonText(String reason);

		void openUrl(String url);
	}
}
