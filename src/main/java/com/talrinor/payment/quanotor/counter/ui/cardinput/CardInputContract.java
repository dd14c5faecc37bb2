/*
 * Declares the card input page's presenter callbacks and view. CardPayPresenter is a concrete
 * class whose methods do nothing and whose onBackPressed returns false, so a subclass such as
 * NewCardContract.PresenterBridge overrides only what it handles. CardPayView adds its methods to
 * NewCardContract.View and so gets that interface's default methods.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinput;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;

public interface CardInputContract {
	public static class CardPayPresenter {
		public void onCancelConfirmed() {
		}

		public void onNameFocused() {
		}

		public void onNextClicked(String bankCardNumber, String name) {
		}

		public boolean onBackPressed() {
			// false reports the back press as not handled.
			return false;
		}

		public void start() {
		}

		public void saveCardNo(String bankCardNumber) {
		}

		public void saveName(String text) {
		}
	}

	public interface CardPayView extends NewCardContract.View {
		void initView();

		void bindCardData(CardInputData data);

		void showErrorInfo(String errorInfo, ControlInfo controlInfo);

		boolean showUINetProgress(String msg);

		void dismissUINetProgress();

		void showCancelDialog();

		CPActivity currentActivity();

		void focusInput();

		boolean isViewAdded();

		void setNextClickListener();

		void clearCardNo();

		void showKeyboard();

		void bindCardBinLayoutClick();

		void setPresenter(BasePresenter presenter);
	}
}
