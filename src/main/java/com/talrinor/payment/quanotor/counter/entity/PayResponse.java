/*
 * Holds the server's answer after a payment attempt: amounts and description texts, success and
 * next-step values, boolean flags such as needSucPage, needSetPwd and needAuthPage, and the
 * offered pay channels. Most text fields have an isXNonEmpty helper that tests the stored value
 * for null or empty, so callers can decide what to show without null checks of their own. The auth
 * name is stored encrypted and is decrypted only when it is read. getPayChannel picks a channel
 * out of payChannelList by id.
 */
package com.talrinor.payment.quanotor.counter.entity;

import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;

import java.io.Serializable;
import java.util.List;

public class PayResponse implements Serializable {
    /**
     * Fixed so that Java serialization does not derive the id from the class shape; changing it
     * makes data serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String amount;
    private String authDesc;
    private String authName;
    private String authParam;
    private boolean authResult;
    private String commonTip;
    private String discountDesc;
    private String feedbackUrl;
    private List<GoodsInfo> goodsInfo;
    private String h5DataType;
    private String h5PageData;
    /**
     * Because the field carries the is prefix, its getter is isH5SucPage() and its setter is
     * setH5SucPage.
     */
    private boolean isH5SucPage;
    private boolean needAuthPage;
    private boolean needGuidAuth;
    private boolean needPopup;
    private boolean needSet;
    private boolean needSetPwd;
    private boolean needSucPage;
    private String orderPayDesc;
    private String payChannelDes;
    private String payResultTitle;
    private PaySetInfo paySetInfo;
    /**
     * Public, yet it also has a getter and setter; both reach the same field.
     */
    public String resultMsg;
    private SetPwdInfo setPwdInfo;
    private String shouldPay;
    private String sucPageUrl;
    private String title;

    public String getAmount() {
        return this.amount;
    }

    public String getAuthDesc() {
        return this.authDesc;
    }

    /**
     * Decrypts the stored authName with CertCrypto.decryptDes and a constant key on every call.
     * setAuthName stores its argument unchanged, so whatever is set is read back through
     * decryption.
     */
    public String getAuthName() {
        return CertCrypto.decryptDes(this.authName, "GU/lQAsAme");
    }

    public String getAuthParam() {
        return this.authParam;
    }

    public String getCommonTip() {
        return this.commonTip;
    }

    public String getDiscountDesc() {
        return this.discountDesc;
    }

    public String getFeedbackUrl() {
        return this.feedbackUrl;
    }

    public List<GoodsInfo> getGoodsInfo() {
        return this.goodsInfo;
    }

    public String getH5DataType() {
        return this.h5DataType;
    }

    public String getH5PageData() {
        return this.h5PageData;
    }

    public String getOrderPayDesc() {
        return this.orderPayDesc;
    }

    public String getPayChannelDes() {
        return this.payChannelDes;
    }

    public String getPayResultTitle() {
        return this.payResultTitle;
    }

    public PaySetInfo getPaySetInfo() {
        return this.paySetInfo;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }

    public SetPwdInfo getSetPwdInfo() {
        return this.setPwdInfo;
    }

    public String getShouldPay() {
        return this.shouldPay;
    }

    public String getSucPageUrl() {
        return this.sucPageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Relies on StringUtils.isEmpty. amount is kept as text, so nothing checks that it is numeric.
     */
    public boolean isAmountNonEmpty() {
        return !StringUtils.isEmpty(this.amount);
    }

    public boolean isAuthDescNonEmpty() {
        return !StringUtils.isEmpty(this.authDesc);
    }

    /**
     * Tests the stored, still encrypted value and does no decryption.
     */
    public boolean isAuthNameNonEmpty() {
        return !StringUtils.isEmpty(this.authName);
    }

    public boolean isAuthResult() {
        return this.authResult;
    }

    public boolean isCommonTipNonEmpty() {
        return !StringUtils.isEmpty(this.commonTip);
    }

    public boolean isDiscountDescNonEmpty() {
        return !StringUtils.isEmpty(this.discountDesc);
    }

    public boolean isFeedbackUrlNonEmpty() {
        return !StringUtils.isEmpty(this.feedbackUrl);
    }

    /**
     * Uses ListUtils.isNotEmpty. The other checks use StringUtils.isEmpty for text or a plain null
     * test for objects.
     */
    public boolean isGoodsInfoNonEmpty() {
        return ListUtils.isNotEmpty(this.goodsInfo);
    }

    public boolean isH5DataTypeNonEmpty() {
        return !StringUtils.isEmpty(this.h5DataType);
    }

    public boolean isH5PageDataNonEmpty() {
        return !StringUtils.isEmpty(this.h5PageData);
    }

    public boolean isH5SucPage() {
        return this.isH5SucPage;
    }

    public boolean isNeedAuthPage() {
        return this.needAuthPage;
    }

    public boolean isNeedGuidAuth() {
        return this.needGuidAuth;
    }

    public boolean isNeedPopup() {
        return this.needPopup;
    }

    public boolean isNeedSet() {
        return this.needSet;
    }

    public boolean isNeedSetPwd() {
        return this.needSetPwd;
    }

    public boolean isNeedSucPage() {
        return this.needSucPage;
    }

    public boolean isOrderPayDescNonEmpty() {
        return !StringUtils.isEmpty(this.orderPayDesc);
    }

    public boolean isPayChannelDesNonEmpty() {
        return !StringUtils.isEmpty(this.payChannelDes);
    }

    public boolean isPayResultTitleNonEmpty() {
        return !StringUtils.isEmpty(this.payResultTitle);
    }

    /**
     * Tests only for null, so a PaySetInfo with every field unset still counts as present.
     */
    public boolean isPaySetInfoNonEmpty() {
        return this.paySetInfo != null;
    }

    /**
     * Reads setPwdInfo and, like the check above, tests only for null.
     */
    public boolean isPaySetPwdInfoNonEmpty() {
        return this.setPwdInfo != null;
    }

    public boolean isShouldPayNonEmpty() {
        return !StringUtils.isEmpty(this.shouldPay);
    }

    public boolean isSucPageUrlNonEmpty() {
        return !StringUtils.isEmpty(this.sucPageUrl);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthDesc(String authDesc) {
        this.authDesc = authDesc;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setAuthParam(String authParam) {
        this.authParam = authParam;
    }

    public void setAuthResult(boolean authResult) {
        this.authResult = authResult;
    }

    public void setCommonTip(String commonTip) {
        this.commonTip = commonTip;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public void setGoodsInfo(List<GoodsInfo> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setH5DataType(String h5DataType) {
        this.h5DataType = h5DataType;
    }

    public void setH5PageData(String h5PageData) {
        this.h5PageData = h5PageData;
    }

    /**
     * The parameter name differs from the field, but it writes isH5SucPage, which isH5SucPage()
     * returns.
     */
    public void setH5SucPage(boolean isHtmlSuccess) {
        this.isH5SucPage = isHtmlSuccess;
    }

    public void setNeedAuthPage(boolean needAuthPage) {
        this.needAuthPage = needAuthPage;
    }

    public void setNeedGuidAuth(boolean needGuidAuth) {
        this.needGuidAuth = needGuidAuth;
    }

    public void setNeedPopup(boolean needPopup) {
        this.needPopup = needPopup;
    }

    public void setNeedSet(boolean needSet) {
        this.needSet = needSet;
    }

    public void setNeedSetPwd(boolean needSetPwd) {
        this.needSetPwd = needSetPwd;
    }

    public void setNeedSucPage(boolean needSucPage) {
        this.needSucPage = needSucPage;
    }

    public void setOrderPayDesc(String orderPayDesc) {
        this.orderPayDesc = orderPayDesc;
    }

    public void setPayChannelDes(String payChannelDes) {
        this.payChannelDes = payChannelDes;
    }

    public void setPayResultTitle(String payResultTitle) {
        this.payResultTitle = payResultTitle;
    }

    public void setPaySetInfo(PaySetInfo paySetInfo) {
        this.paySetInfo = paySetInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setSetPwdInfo(SetPwdInfo setPwdInfo) {
        this.setPwdInfo = setPwdInfo;
    }

    public void setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
    }

    public void setSucPageUrl(String sucPageUrl) {
        this.sucPageUrl = sucPageUrl;
    }

    /**
     * Most fields from here on are public and have no accessors, so they are read and written
     * directly.
     */
    public String nextStep;
    /**
     * Typed Object, unlike the boolean isSuccess in PayResultData2, so reading it as a flag needs
     * a cast or type check. payParam and appId are also Object.
     */
    public Object isSuccess;
    public Object payParam;
    public Object appId;
    public List<PayChannel> payChannelList;
    public String signResult;
    public String payBottomDesc;
    /**
     * Has a getter but no setter.
     */
    private String reBindCardType;
    private PayWayResultData payWayResultData;

    /**
     * Linear scan that returns the first channel whose id equals payChannelId. Null entries are
     * skipped, and a null list or a null id gives null. Example: ids a, b, b searched with b
     * return the first b.
     */
    public PayChannel getPayChannel(String payChannelId) {
        if (payChannelList != null && payChannelId != null) {
            for (PayChannel channel : payChannelList) {
                if (channel != null && payChannelId.equals(channel.id)) {
                    return channel;
                }
            }
        }
        return null;
    }

    public String getReBindCardType() {
        return reBindCardType;
    }

    public PayWayResultData getPayWayResultData() {
        return payWayResultData;
    }

    public void setPayWayResultData(PayWayResultData payWayResultData) {
        this.payWayResultData = payWayResultData;
    }

    public String getPayBottomDesc() {
        return payBottomDesc;
    }
}
