package com.talrinor.payment.quanotor.counter.ui.presenter3;

import com.talrinor.payment.quanotor.BaseModel;
import com.talrinor.payment.quanotor.counter.entity.BankCardSummary;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;
import com.talrinor.payment.quanotor.counter.entity.PayAuthInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResponse;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.StringUtils;

public class CertInstallState extends BaseModel {
    private PayChannel payChannel;
    private PayResultData payResultData;
    private String commonTip;
    private String reBindCardType;
    private String payDesc;
    private PayAuthInfo payAuthInfo;
    public PayChannelInfo payChannelInfo;
    public PayChannelInfo newChannelInfo;
    private BankCardSummary bankCardSummary;
    private PayResponse payResponse;
    private String title;
    private FacePayOpenData faceOpenData;
    private String bizTokenKey;
    private String extraKey;
    private boolean popFragment = false;
    private CPOrderPayParam orderPayParam;
    private PayInfo payInfo;

    public static CertInstallState create(PayData data, PayInfo payInfo, PayResultData payResultData) {
        CertInstallState state = new CertInstallState();
        state.setPayInfo(payInfo);
        if (data.getPayDisplayData() != null && !StringUtils.isEmpty(data.getBusinessType())) {
            state.getPayInfo().setBusinessTypeToPayParam(data.getBusinessType());
        }
        state.setPayChannel(payInfo.payChannel);
        state.setOrderPayParam(data.getOrderPayParam());
        if (payResultData != null && payResultData.displayData != null) {
            state.setBankCardSummary(payResultData.displayData);
        }
        state.setPayChannelInfo(data.payChannelInfo);
        if (data.isShowPayBottomDesc()) {
            state.setTitle(data.getPayDisplayData().payBottomDesc);
        }
        state.setCommonTip(data.commonTip);
        state.setPayResponse(data.getPaySetInfo().getPayResponse());
        state.setPayResultData(payResultData);
        if (payResultData != null && !StringUtils.isEmpty(payResultData.getReBindCardType())) {
            state.setReBindCardType(payResultData.getReBindCardType());
        }
        return state;
    }

    @Override
    public CPOrderPayParam getOrderPayParam() {
        return orderPayParam;
    }

    @Override
    public void setOrderPayParam(CPOrderPayParam param) {
        orderPayParam = param;
    }

    @Override
    public void setPayInfo(PayInfo info) {
        payInfo = info;
    }

    public void setPayResultData(PayResultData payResultData) {
        this.payResultData = payResultData;
    }

    public void setNewChannelInfo(PayChannelInfo mNewChannelInfo) {
        this.newChannelInfo = mNewChannelInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPayResponse(PayResponse payResponse) {
        this.payResponse = payResponse;
    }

    public void setPayAuthInfo(PayAuthInfo payAuthInfo) {
        this.payAuthInfo = payAuthInfo;
    }

    public void setBankCardSummary(BankCardSummary bankCardSummary) {
        this.bankCardSummary = bankCardSummary;
    }

    public void setFaceOpenData(FacePayOpenData faceOpenData) {
        this.faceOpenData = faceOpenData;
        setCommonTip(faceOpenData.getCommonTip());
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayChannelInfo(PayChannelInfo payChannelInfo) {
        this.payChannelInfo = payChannelInfo;
        this.payChannel = payChannelInfo.getCPPayChannel();
    }

    @Override
    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setCommonTip(String commonTip) {
        this.commonTip = commonTip;
    }

    public void setReBindCardType(String reBindCardType) {
        this.reBindCardType = reBindCardType;
    }

    public void setPopFragment(boolean was) {
        popFragment = was;
    }

    public void setBizTokenKey(String bizTokenKey) {
        this.bizTokenKey = bizTokenKey;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    public boolean isPopFragment() {
        return popFragment;
    }

    public BankCardSummary getBankCardSummary() {
        return bankCardSummary;
    }

    public PayResultData getPayResultData() {
        return payResultData;
    }

    public PayAuthInfo getPayAuthInfo() {
        return payAuthInfo;
    }

    public PayChannelInfo getNewChannelInfo() {
        return newChannelInfo;
    }

    public PayChannelInfo getPayChannelInfo() {
        return payChannelInfo;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    public String getTitle() {
        return title;
    }

    public PayResponse getPayResponse() {
        return payResponse;
    }

    public String getCommonTip() {
        return commonTip;
    }

    public String getReBindCardType() {
        return reBindCardType;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public FacePayOpenData getFaceOpenData() {
        return faceOpenData;
    }

    public String getBizTokenKey() {
        return bizTokenKey;
    }

    public String getExtraKey() {
        return extraKey;
    }

}
