package com.talrinor.payment.quanotor.counter.ui.bankchannel;

public interface BankChannelContract {
	public interface Presenter {
		void start();

		void onBankCardSelected(int position);
	}

	public interface View2 {
		boolean onBackPressed();

		default void setPresenter(com.talrinor.payment.quanotor.counter.ui.bankchannel.BankChannelPresenter arg0) {
		}

		void initTitleBar();

		void initListView();

		void showBankChannels(java.util.List<com.talrinor.payment.quanotor.counter.entity.BankCardSummary> bankCardList, java.lang.String selectedBankCardId);

		default com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
			return null;
		}
	}
}
