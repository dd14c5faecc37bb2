/*
 * Holds the mutable state of one counter session, shared by GeneralFlowActivity and the presenters
 * it creates. It carries the launch processor, the statuses copied into the returned result, the
 * data of the selected channel and bound card, and UI flags such as backEnabled.
 */
package com.quanotor.payment.generalflow.counter.ui.pay;

import android.text.TextUtils;

import com.quanotor.payment.generalflow.counter.CounterProcessor;
import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.entity.BankCardBindResult;
import com.quanotor.payment.generalflow.counter.entity.BankCardInfo2;
import com.quanotor.payment.generalflow.counter.entity.CPOrderPayParam;
import com.quanotor.payment.generalflow.counter.entity.PayChannelSelection;
import com.quanotor.payment.generalflow.counter.entity.PayInfo;
import com.quanotor.payment.generalflow.counter.protocol.CPFreeCheckParam;
import com.quanotor.payment.generalflow.util.PayTypeState;
import com.talrinor.maframe.UIData;

public class PayUIData implements UIData {

    private static final long serialVersionUID = 1L;

    public CounterProcessor processor = null;
    /**
     * When false, the activity ignores the back button.
     */
    public boolean backEnabled = true;
    public String payRemark = null;
    public AuthResultData authResult = new AuthResultData();
    public String realNameStatus;
    public String queryStatus;
    public String authName;

    /**
     * This is what finishWithResult reports when no error code is given and no step has changed
     * it.
     */
    public String payStatus = "JDP_PAY_CANCEL";
    public boolean paying = false;
    public String selectedChannelId = "";
    public String bankToken = "";
    public boolean bankCardUpdated = false;

    public BankCardBindResult bindResult = null;
    public BankCardInfo2 bankCardInfo = null;
    public boolean prepared = false;

    private PayInfo payInfo = null;
    private PayTypeState payTypeState = new PayTypeState();
    private PayChannelSelection selection = new PayChannelSelection();

    private boolean inProgress = false;

    private CPFreeCheckParam freeCheckParam = new CPFreeCheckParam();

    public PayTypeState getPayTypeState() {
        return payTypeState;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    /**
     * Clears only the channel and bound-card fields. Processor, statuses and authResult are kept,
     * so the rest of the session carries on.
     */
    public void reset() {
        selectedChannelId = "";
        bankToken = "";
        bankCardUpdated = false;
        bindResult = null;
        bankCardInfo = null;
    }

    /**
     * Returns null when there is no processor. The activity checks this before showing a channel
     * or binding a card.
     */
    public CPOrderPayParam getOrderPayParam() {
        if (processor != null) {
            return processor.getCPOrderPayParam();
        } else {
            return null;
        }
    }


    /**
     * 底部文案
     */
    public boolean hasBottomDesc() {
        // True only when there is a processor, a PayInfo and a non-empty payBottomDesc.
        return processor != null && getPayInfo() != null && !TextUtils.isEmpty(getPayInfo().payBottomDesc);
    }




    /**
     * @return 收银类型
     */
    public String getBusinessType() {
        PayInfo payInfo = getPayInfo();
        if (payInfo != null) {
            String businessType = payInfo.getBusinessType();
            return businessType;
        } else {
            return null;
        }
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public boolean isConfirmNeeded() {
        // Returns false, rather than throwing, when authResult is null.
        return authResult != null && authResult.nextStepNeedConfirm();
    }

    public String action;
    public AuthResultData payResponse;
    public AuthResultData payData;
    public CounterProcessor payService;
    private boolean signedPayEnabled;

    public boolean isSignedPayEnabled() {
        return signedPayEnabled;
    }

    public boolean hasPayInfo() {
        return getPayInfo() != null;
    }
}
