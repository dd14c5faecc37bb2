/*
 * Declares the receipt-loan page. Its presenter starts the page, cancels the payment, opens the
 * protocol, picks a bank card and confirms. Its view shows the masked user name, id number and
 * mobile number and the chosen card, with a show and a hide method for most of these items. The
 * view also handles the protocol check, opens the browser and shows the weak real-name area.
 */
package com.talrinor.payment.quanotor.counter.ui.receiptloan;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;

/**
 * 白条快捷开通（收单借款）页的契约
 */
public interface ReceiptLoanContract {
	public interface CardPayPresenter extends BasePresenter {
		void start();

		void cancelPay();

		void openProtocol();

		void selectBankCard();

		void confirm();
	}

	public interface CardPayView {
		void setPresenter(BasePresenter presenter);

		void showUserNameMask(String userNameMask);

		void showCertNumMask(String certNumMask);

		void showMobileMask(String mobileMask);

		void showCardLogo(String url);

		void hideCardLogo();

		void showCardDesc(String cardDesc);

		void hideCardDesc();

		void hideCertNumMask();

		void hideUserNameMask();

		void showArrows();

		void hideArrows();

		void enableWeakRealNameClick();

		void hideMobileMask();

		CPActivity getHostActivity();

		void dismissUINetProgress();

		boolean showUINetProgress(String msg);

		void initTitleBar();

		void bindViews();

		void setProtocolChecked(boolean checked);

		void openBrowser(String url);

		void showWeakRealName();

		void hideWeakRealName();

		boolean isViewAdded();
	}
}
