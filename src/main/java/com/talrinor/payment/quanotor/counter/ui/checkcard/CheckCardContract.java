package com.talrinor.payment.quanotor.counter.ui.checkcard;

public interface CheckCardContract {
	public interface CardPayPresenter {
		java.lang.Object JsonUtil = null;
		java.lang.Object StringUtils = null;

		default java.lang.Object start() {
			return null;
		}

		void onSubmit();

		default java.lang.Object onControlButtonClick(com.talrinor.payment.quanotor.counter.entity.ControlInfo arg0, com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo arg1) {
			return null;
		}
	}

	public interface CardPayView {
		default java.lang.Object setPresenter(com.talrinor.payment.quanotor.counter.ui.checkcard.CheckCardPresenter arg0) {
			return null;
		}

		default com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
			return null;
		}

		com.talrinor.payment.quanotor.core.ui.BaseFragment2 asView();

		java.lang.String getPhoneNumber();

		java.lang.String getCardNumber();

		default java.lang.Object setSubmitEnabled(boolean arg0) {
			return null;
		}

		default boolean showUINetProgress(java.lang.Object arg0) {
			return false;
		}

		default java.lang.Object dismissUINetProgress() {
			return null;
		}

		default java.lang.Object showControlDialog(java.lang.String arg0, java.lang.Object arg1) {
			return null;
		}

		default java.lang.Object focusEmptyInput() {
			return null;
		}

		default java.lang.Object showControlDialog(java.lang.String arg0, com.talrinor.payment.quanotor.counter.entity.ControlInfo arg1) {
			return null;
		}

		default java.lang.Object loadLogo(java.lang.String arg0) {
			return null;
		}

		default java.lang.Object bindViews() {
			return null;
		}

		default java.lang.Object render(com.talrinor.payment.quanotor.counter.entity.CardActiveInfo arg0) {
			return null;
		}
	}
}
