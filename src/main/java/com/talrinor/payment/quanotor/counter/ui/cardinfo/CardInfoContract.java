/*
 * CardPayPresenter is a concrete base whose methods do nothing and whose onBackPressed returns
 * false, so a subclass overrides only what it handles; CardInfoPresenter overrides all of them.
 * CardPayView declares no methods.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinfo;

import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;

public interface CardInfoContract {
	public static class CardPayPresenter {
		public void onCardNumTipClicked() {
		}

		public void updateCertInfo(String certType, String certNum) {
		}

		public void updatePhoneNumber(String phoneNumber) {
		}

		public void onNextClicked() {
		}

		public void onControlAction(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
		}

		public void onNameInputFocused() {
		}

		public boolean onBackPressed() {
			return false;
		}

		public void onViewResumed() {
		}
	}

	public interface CardPayView {
	}
}
