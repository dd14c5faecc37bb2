/*
 * Extends CounterPayPresenter and overrides fillChannelInfo so a request carries the channel
 * fields of the CP pay info and the merchant pid as its combinId.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter3;

import android.support.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class CpPayPresenter extends CounterPayPresenter {
    public CpPayPresenter(@NonNull SmsNotReceiveContract.Presenter view, @NonNull PayData payData, @NonNull CertInstallState dataManager) {
        super(view, payData, dataManager);
    }

    @Override
    public PayRequest fillChannelInfo(PayRequest request) {
        // With no CP pay info, the request comes back unchanged.
        if (dataManager.getCpPayInfo() != null) {
            PayChannel payChannel = dataManager.getCpPayInfo().getCPPayChannel();
            request.payEnum = payChannel.payEnum;
            request.payChannelId = payChannel.id;
            request.token = payChannel.token;
            request.bizMethod = payChannel.bizMethod;
            request.channelSign = payChannel.channelSign;
            // The combinId comes from the merchant info rather than from the channel.
            request.extraInfo.combinId = dataManager.getMerchantInfo().pid;
        }
        return request;
    }
}
