/*
 * Holds the card list and the selected card id, shows them through the view on start, and on a tap
 * builds a receipt-loan model for the chosen card and opens the receipt-loan shortcut screen. The
 * constructor registers itself with the view through setPresenter, so creating the presenter is
 * what binds the two. Selection walks the pay config down to the default PayInfo and stops
 * silently at the first missing link.
 */
package com.talrinor.payment.quanotor.counter.ui.bankchannel;

import com.talrinor.payment.quanotor.counter.entity.BankCardListInfo;
import com.talrinor.payment.quanotor.counter.entity.BankCardSummary;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.receiptloan.ReceiptLoanModel;
import com.talrinor.payment.quanotor.counter.ui.receiptloan.ReceiptLoanPresenter;
import com.talrinor.payment.quanotor.counter.ui.receiptloan.ReceiptLoanShortCutFragment;

public class BankChannelPresenter implements BankChannelContract.Presenter {
    private BankChannelContract.View2 view;
    private PayData counterModel;
    private BankCardListInfo bankCardData;
    /**
     * Updated on each selection before any check, so it changes even when the rest of the
     * selection flow stops early.
     */
    private String selectedBankCardId;

    public BankChannelPresenter(PayData counterModel, BankChannelContract.View2 view, String selectedBankCardId, BankCardListInfo bankCardListInfo) {
        this.counterModel = counterModel;
        this.view = view;
        this.selectedBankCardId =selectedBankCardId;
        this.bankCardData = bankCardListInfo;
        view.setPresenter(this);
    }

    @Override public void start() {
        // Title bar and list view are set up first because showBankChannels relies on the adapter
        // that initListView creates.
        view.initTitleBar();
        view.initListView();
        view.showBankChannels(bankCardData.getBankCardList(), selectedBankCardId);
    }

    @Override public void onBankCardSelected(int position) {
        // 切换选中的银行卡
        BankCardSummary selectBankCard =this.bankCardData.getBankCardList().get(position);
        selectedBankCardId = selectBankCard.getBankCardId();
        // Each of these checks returns without showing anything to the user.
        if(counterModel == null){
            return;
        }

        if(counterModel.getPayConfig() ==null){
            return;
        }

        if(counterModel.getPayConfig().getDefaultChannel() == null){
            return;
        }

        if(counterModel.getPayConfig().getDefaultChannel().getDefaultPayInfo() == null){
            return;
        }

        PayInfo payInfo = counterModel.getPayConfig().getDefaultChannel().getDefaultPayInfo();
        if(payInfo == null){
            return;
        }
        // Built from the whole card list and the newly selected id; if isDataInvalid reports true,
        // no new screen is opened.
        ReceiptLoanModel receiptLoanModel = new ReceiptLoanModel(counterModel, this.bankCardData, payInfo, selectedBankCardId);
        if(receiptLoanModel.isDataInvalid()){
            return;
        }

        ReceiptLoanShortCutFragment receiptLoanShortCutFragment = ReceiptLoanShortCutFragment.newInstance();
        //创建presenter并绑定到fragment上
        new ReceiptLoanPresenter(receiptLoanShortCutFragment,receiptLoanModel);
        //启动fragment
        if(view.getHostActivity() ==null){
            return;
        }
        // Opened only when the view still has a host activity; the presenter created above was
        // bound to this fragment first.
        view.getHostActivity().startFirstFragment(receiptLoanShortCutFragment);
    }
}
