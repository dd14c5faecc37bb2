/*
 * Holds the data an SMS or face-pay open page reads. create copies the order parameters, channel,
 * display text and pay result out of the pay session, and presenters then read them back through
 * getters, several of which are only other names for the same field. The flags certInstallMode and
 * fromSetting decide through isShowPayDetail whether amounts, order info and the full-page layout
 * appear. rebindEnabled gates the not-received action taken from reBindCardType. setPayChannelInfo
 * and setFaceOpenData also overwrite payChannel and commonTip, so the order of setter calls
 * decides which value survives.
 */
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
    /**
     * Public as well as exposed through getters, so code holding the state can read or replace
     * these without going through setPayChannelInfo, which would also keep payChannel in step.
     */
    public PayChannelInfo payChannelInfo;
    public PayChannelInfo newChannelInfo;
    private BankCardSummary bankCardSummary;
    private PayResponse payResponse;
    private String title;
    private FacePayOpenData faceOpenData;
    private String bizTokenKey;
    private String extraKey;
    /**
     * Read through isPopFragment, needClosePage and shouldRemoveFragment; when true, the
     * presenter's not-received dialog removes the host fragment on dismiss.
     */
    private boolean popFragment = false;
    private CPOrderPayParam orderPayParam;
    private PayInfo payInfo;

    /**
     * data, payInfo, data.getPaySetInfo() and data.payChannelInfo must be non-null because each is
     * dereferenced; payResultData may be null, and then the summary, result and rebind type stay
     * unset.
     */
    public static CertInstallState create(PayData data, PayInfo payInfo, PayResultData payResultData) {
        CertInstallState state = new CertInstallState();
        state.setPayInfo(payInfo);
        // The business type reaches the pay param only when display data exists and the type is
        // non-empty; getPayInfo returns the PayInfo just set, so the change lands on the caller's
        // object.
        if (data.getPayDisplayData() != null && !StringUtils.isEmpty(data.getBusinessType())) {
            state.getPayInfo().setBusinessTypeToPayParam(data.getBusinessType());
        }
        state.setPayChannel(payInfo.payChannel);
        state.setOrderPayParam(data.getOrderPayParam());
        // setBankCardSummary is overloaded for BankCardSummary and PayResponse, so the static type
        // of displayData picks whether bankCardSummary or displayData is filled.
        if (payResultData != null && payResultData.displayData != null) {
            state.setBankCardSummary(payResultData.displayData);
        }
        // setPayChannelInfo also replaces payChannel, so the channel set from payInfo a few lines
        // above does not survive; the final channel comes from data.payChannelInfo.
        state.setPayChannelInfo(data.payChannelInfo);
        // When the bottom description is not shown, title stays null and the presenter's showTitle
        // skips it.
        if (data.isShowPayBottomDesc()) {
            state.setTitle(data.getPayDisplayData().payBottomDesc);
        }
        state.setCommonTip(data.commonTip);
        state.setPayResponse(data.getPaySetInfo().getPayResponse());
        state.setPayResultData(payResultData);
        // An empty rebind type is skipped, so reBindCardType stays null rather than empty.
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

    /**
     * faceOpenData must be non-null. Its tip replaces commonTip even when that tip is null or
     * empty, which also clears any tip create copied from PayData.
     */
    public void setFaceOpenData(FacePayOpenData faceOpenData) {
        this.faceOpenData = faceOpenData;
        setCommonTip(faceOpenData.getCommonTip());
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayChannelInfo(PayChannelInfo payChannelInfo) {
        this.payChannelInfo = payChannelInfo;
        // Keeps payChannel equal to the channel inside the info; payChannelInfo must be non-null.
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

    /** 安装证书的短信页（否则是支付的短信验证页） */
    private boolean certInstallMode;
    /** 从支付设置（而不是支付）打开 */
    private boolean fromSetting;
    /** 短信收不到时可以换卡/换手机号 */
    private boolean rebindEnabled = true;
    private String bizData;
    private PayResponse displayData;
    private PayChannelInfo commendChannel;
    private PayChannelInfo topChannel;
    private boolean autoSend;
    private boolean canBack;
    private boolean needCert;
    private boolean hasMobilePwd;
    private boolean enabled;
    private boolean dialogShowing;
    private boolean addNewCard;

    /**
     * 支付结果中的展示数据（金额、标题、提示等）
     */
    public void setBankCardSummary(PayResponse displayData) {
        // This overload fills displayData, not bankCardSummary; getDisplayData and getPayAmounts
        // read it back.
        this.displayData = displayData;
    }

    public PayResponse getDisplayData() {
        return displayData;
    }

    public void setBankCard(BankCardSummary bankCard) {
        // Resolves to the BankCardSummary overload; getBankCardInfo reads the same field as
        // getBankCardSummary.
        setBankCardSummary(bankCard);
    }

    public BankCardSummary getBankCardInfo() {
        return bankCardSummary;
    }

    public void setCertInstallMode(boolean certInstallMode) {
        this.certInstallMode = certInstallMode;
    }

    /**
     * 短信用于验证支付（不是安装证书）
     */
    public boolean isVerifyMode() {
        // certInstallMode defaults to false, so a fresh state is in verify mode until
        // setCertInstallMode(true).
        return !certInstallMode;
    }

    public void setFromSetting(boolean fromSetting) {
        this.fromSetting = fromSetting;
    }

    public void setFromPaySetting(boolean fromPaySetting) {
        setFromSetting(fromPaySetting);
    }

    /**
     * 支付中的短信页：展示订单金额等支付信息，用整页布局
     */
    public boolean isShowPayDetail() {
        // Example: certInstallMode false and fromSetting true gives false, so amounts and order
        // info are hidden; only when both flags are false does this return true.
        return !certInstallMode && !fromSetting;
    }

    /**
     * These three aliases always agree with isShowPayDetail, so changing one changes all.
     */
    public boolean isAmountVisible() {
        return isShowPayDetail();
    }

    public boolean isShowOrderInfo() {
        return isShowPayDetail();
    }

    public boolean isFullScreen() {
        return isShowPayDetail();
    }

    /**
     * 短信收不到弹窗关闭后是否关掉短信页
     */
    public boolean needClosePage() {
        // Both this and shouldRemoveFragment return the same popFragment flag.
        return isPopFragment();
    }

    public boolean shouldRemoveFragment() {
        return isPopFragment();
    }

    public void setRebindEnabled(boolean rebindEnabled) {
        this.rebindEnabled = rebindEnabled;
    }

    /**
     * 短信收不到时的处理：CHECKMOBILE 换手机号，MODIFYCARDINFO 改卡信息；不能换卡时为空
     */
    public String getNotReceiveAction() {
        // rebindEnabled defaults to true, so this normally returns reBindCardType, which may still
        // be null when create found no type; with rebind disabled it is always null.
        return rebindEnabled ? reBindCardType : null;
    }

    public void setPayWayConfig(FacePayOpenData faceOpenData) {
        setFaceOpenData(faceOpenData);
    }

    public void setBizData(Object bizData) {
        // Any object is kept as its toString text; null stays null.
        this.bizData = bizData == null ? null : bizData.toString();
    }

    public String getBizData() {
        return bizData;
    }

    /** 组合支付中本次支付的渠道（推荐渠道） */
    public void setCommendChannel(PayChannelInfo commendChannel) {
        this.commendChannel = commendChannel;
    }

    /**
     * Returns the channel stored by setCommendChannel or setCombineInfo.
     */
    public PayChannelInfo getCpPayInfo() {
        return commendChannel;
    }

    public void setCombineInfo(PayChannelInfo combineInfo) {
        setCommendChannel(combineInfo);
    }

    /** 组合支付的顶部渠道，其 pid 即组合支付 id */
    public void setTopChannel(PayChannelInfo topChannel) {
        this.topChannel = topChannel;
    }

    /**
     * Returns the channel stored by setTopChannel or setCombineChannel.
     */
    public PayChannelInfo getMerchantInfo() {
        return topChannel;
    }

    public void setCombineChannel(PayChannelInfo combineChannel) {
        setTopChannel(combineChannel);
    }

    /**
     * These accessors read payChannel, orderPayParam, title and commonTip under other names.
     */
    public PayChannel getCurrentChannel() {
        return payChannel;
    }

    public CPOrderPayParam getOrderInfo() {
        return orderPayParam;
    }

    public String getNotice() {
        return title;
    }

    public String getFailureInfo() {
        return commonTip;
    }

    public String getSignResult() {
        // Null-safe: with no result data there is no sign result.
        return payResultData == null ? null : payResultData.signResult;
    }

    public void setAutoSend(boolean autoSend) {
        this.autoSend = autoSend;
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public void setNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    public void setHasMobilePwd(boolean hasMobilePwd) {
        this.hasMobilePwd = hasMobilePwd;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
    }

    public void setAddNewCard(boolean addNewCard) {
        this.addNewCard = addNewCard;
    }

    public PayResponse getPayAmounts() {
        return getDisplayData();
    }

    public PayAuthInfo getPayDetail() {
        return getPayAuthInfo();
    }
}
