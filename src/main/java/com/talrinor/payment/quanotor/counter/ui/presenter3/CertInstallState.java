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
            state.setDisplayData(payResultData.displayData);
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

private boolean fromPaySetting;
private boolean autoSend;
private boolean canBack;
private boolean needCert;
private com.talrinor.payment.quanotor.counter.entity.PayChannelInfo commendChannel;
private com.talrinor.payment.quanotor.counter.entity.PayChannelInfo topChannel;
private boolean hasMobilePwd;
private com.talrinor.payment.quanotor.counter.entity.FacePayOpenData payWayConfig;
private boolean certInstallMode;
private boolean enabled;
private boolean verifyMode;
private java.lang.String bizData;
private boolean showPayDetail;
private boolean amountVisible;
private boolean showOrderInfo;
private boolean fullScreen;
private boolean dialogShowing;
private java.lang.String notReceiveAction;
private boolean fromSetting;
private boolean addNewCard;
private boolean rebindEnabled;

public void setFromPaySetting(boolean arg0) {
	this.fromPaySetting = arg0;
}

public void setAutoSend(boolean arg0) {
	this.autoSend = arg0;
}

public void setCanBack(boolean arg0) {
	this.canBack = arg0;
}

public void setNeedCert(boolean arg0) {
	this.needCert = arg0;
}

public void setCommendChannel(com.talrinor.payment.quanotor.counter.entity.PayChannelInfo commendChannel) {
	this.commendChannel = commendChannel;
}

public void setTopChannel(com.talrinor.payment.quanotor.counter.entity.PayChannelInfo topChannel) {
	this.topChannel = topChannel;
}

public void setHasMobilePwd(boolean arg0) {
	this.hasMobilePwd = arg0;
}

public void setPayWayConfig(com.talrinor.payment.quanotor.counter.entity.FacePayOpenData facePayOpenData) {
	this.payWayConfig = facePayOpenData;
}

public void setCertInstallMode(boolean arg0) {
	this.certInstallMode = arg0;
}

public void setEnabled(boolean arg0) {
	this.enabled = arg0;
}

public boolean isVerifyMode() {
	return verifyMode;
}

public java.lang.String getFailureInfo() {
	return commonTip;
}

private PayResponse displayData;

/** 本次支付结果的展示数据（金额、优惠、提示等） */
public void setDisplayData(PayResponse displayData) {
	this.displayData = displayData;
}

public PayResponse getDisplayData() {
	return displayData;
}

public java.lang.String getNotice() {
	return title;
}

public com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam getOrderInfo() {
	return orderPayParam;
}

public boolean needClosePage() {
	return false;
}

public java.lang.String getBizData() {
	return bizData;
}

public boolean isShowPayDetail() {
	return showPayDetail;
}

public com.talrinor.payment.quanotor.counter.entity.PayChannel getCurrentChannel() {
	return payChannel;
}

public com.talrinor.payment.quanotor.counter.entity.BankCardSummary getBankCardInfo() {
	return bankCardSummary;
}

public boolean shouldRemoveFragment() {
	return false;
}

public boolean isAmountVisible() {
	return amountVisible;
}

public boolean isShowOrderInfo() {
	return showOrderInfo;
}

public boolean isFullScreen() {
	return fullScreen;
}

public void setDialogShowing(boolean arg0) {
	this.dialogShowing = arg0;
}

public java.lang.String getNotReceiveAction() {
	return notReceiveAction;
}

public void setBankCard(com.talrinor.payment.quanotor.counter.entity.BankCardSummary selectedCard) {
	setBankCardSummary(selectedCard);
}

public void setFromSetting(boolean arg0) {
	this.fromSetting = arg0;
}

public void setAddNewCard(boolean arg0) {
	this.addNewCard = arg0;
}

public void setRebindEnabled(boolean isLoading) {
	this.rebindEnabled = isLoading;
}

public void setBizData(java.lang.Object bizData) {
	this.bizData = (java.lang.String) bizData;
}

/** 组合支付中本次支付的渠道（推荐渠道） */
public com.talrinor.payment.quanotor.counter.entity.PayChannelInfo getCpPayInfo() {
	return commendChannel;
}

/** 组合支付的顶部渠道，其 pid 即组合支付 id */
public com.talrinor.payment.quanotor.counter.entity.PayChannelInfo getMerchantInfo() {
	return topChannel;
}

public java.lang.String getSignResult() {
	return payResponse == null ? null : payResponse.signResult;
}
}
