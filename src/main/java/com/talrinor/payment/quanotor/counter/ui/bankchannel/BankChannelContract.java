/*
 * Pairs a presenter that starts the page and reacts to a card pick by list position with a view
 * that sets up its title bar and list and shows the cards along with the selected card id.
 */
package com.talrinor.payment.quanotor.counter.ui.bankchannel;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.BankCardSummary;

import java.util.List;

/**
 * 银行卡选择页的契约
 */
public interface BankChannelContract {
	public interface Presenter extends BasePresenter {
		void start();

		void onBankCardSelected(int position);
	}

	public interface View2 {
		void setPresenter(BasePresenter presenter);

		void initTitleBar();

		void initListView();

		void showBankChannels(List<BankCardSummary> bankCardList, String selectedBankCardId);

		CPActivity getHostActivity();
	}
}
