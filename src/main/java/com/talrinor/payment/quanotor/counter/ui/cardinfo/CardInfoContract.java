package com.talrinor.payment.quanotor.counter.ui.cardinfo;

public interface CardInfoContract {
	public static class CardPayPresenter {
		public void onCardNumTipClicked() {
		}

		public void updateCertInfo(java.lang.String certType, java.lang.String certNum) {
		}

		public void updatePhoneNumber(java.lang.String phoneNumber) {
		}

		public void onNextClicked() {
		}

		public void onControlAction(com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo, com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo checkErrorInfo) {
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
