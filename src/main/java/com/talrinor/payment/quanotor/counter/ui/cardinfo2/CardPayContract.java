package com.talrinor.payment.quanotor.counter.ui.cardinfo2;

public interface CardPayContract {
	public static class CardPayPresenter {
		public void checkCard(java.lang.String bankCardNumber, java.lang.String userName) {
		}

		public void saveBankCardNumber(java.lang.String bankCardNumber) {
		}

		public void saveCardholderName(java.lang.String text) {
		}

		public void saveCertInfo(java.lang.String certType, java.lang.String certNum) {
		}

		public void savePhoneNumber(java.lang.String phoneNumber) {
		}

		public void submitCardInfo() {
		}

		public void handleControl(com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo, com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo checkErrorInfo) {
		}

		public void start() {
		}

		public void onNameInputFocused() {
		}

		public boolean onBackPressed() {
			return false;
		}
	}

	public interface CardPayView {
		boolean onBackPressed();
	}
}
