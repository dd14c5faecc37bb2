/*
 * Holds the state of the receipt-loan quick-pay screen: the pay data object, the card list info,
 * the card id to start from and the card the presenter selects. The pay info is stored through the
 * base class. The card id comes either from the list's default or from the caller.
 */
package com.talrinor.payment.quanotor.counter.ui.receiptloan;

import com.talrinor.payment.quanotor.BaseModel;
import com.talrinor.payment.quanotor.counter.entity.BankCardListInfo;
import com.talrinor.payment.quanotor.counter.entity.BankCardSummary;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class ReceiptLoanModel extends BaseModel {
    private PayData payFragment;
    private BankCardListInfo counterData;
    /**
     * Stays null until the presenter's card selection runs; the presenter reads it both to fill
     * the view and to build the SMS request.
     */
    private BankCardSummary selectedCard;
    private String bankCardId;

    public ReceiptLoanModel(PayData payFragment, BankCardListInfo counterData, PayInfo payInfo) {
        this.payFragment = payFragment;
        this.counterData = counterData;
        setPayInfo(payInfo);
        // Reads the default id from the card list, so counterData must be non-null for this
        // constructor.
        bankCardId = counterData.getDefaultBankCardId();
    }

    public ReceiptLoanModel(PayData payFragment, BankCardListInfo counterData, PayInfo payInfo, String bankCardId) {
        this.payFragment = payFragment;
        this.counterData = counterData;
        setPayInfo(payInfo);
        this.bankCardId = bankCardId;
    }

    public BankCardSummary findBankCard(String bankCardId) {
        return counterData.getDefaultBankCard(bankCardId);
    }

    public void setSelectedCard(BankCardSummary selectedCard) {
        this.selectedCard = selectedCard;
    }

    public boolean isDataInvalid() {
        if (payFragment == null || counterData == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "快捷接口返回数据异常");
            return true;
        }

        return false;
    }

    public BankCardSummary getSelectedCard() {
        return selectedCard;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public BankCardListInfo getCounterData() {
        return counterData;
    }

    public PayData getPayFragment() {
        return payFragment;
    }
}
