/*
 * Assembles the parameters of a pay request: callers copy order data, the chosen channel, the
 * pay-way type and coupon or business-type extras into its fields through the setters, then derive
 * a signature with setSignData. The base class supplies the order fields, token, nonce and
 * timestamp. onEncrypt overrides a base-class hook and replaces the passwords, birthday, card data
 * and activation code with RSA ciphertext. setPayChannelInfo should run before setSignData and
 * clonePayParamByPayInfo, because both read payChannelId: the signature includes it, and the
 * coupon branch checks it for the JDP_BAITIAO marker.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.ExtraInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.Md5Util;
import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

public class PayRequest extends BaseParam {

    /**
     * Starts from the RunningContext value read at construction; setSessionKey replaces it for
     * this request only.
     */
    private String sessionKey = RunningContext.SESSION_KEY;

    public String payChannelId;
    public String payEnum;
    public String channelSign;

    public String payWayType;
    public ExtraInfo extraInfo;

    public String pcPwd;
    public String mobilePayPwd;
    public String bizMethod;
    public String birthDay;
    public BankCardInfo bankCard;
    public String signData;

    public String activeCode;
    public String tdSignedData;
    private String fidoDeviceId;
    private String fidoSignedData;

    private String sign;

    /**
     * @param orderInfo ==<code>CPOrderPayParam</code>
     */
    public void setOrderInfo(CPOrderPayParam orderInfo)
    {
        // Only the pay parameter and the app id are taken from the order.
        payParam = orderInfo.payParam;
        appId = orderInfo.appId;
    }

    public void setFidoDeviceId(String fidoDeviceId)
    {
        this.fidoDeviceId = fidoDeviceId;
    }

    public void setFidoSignedData(String fidoSignedData)
    {
        this.fidoSignedData = fidoSignedData;
    }

    public void setSessionKey(String sessionKey)
    {
        this.sessionKey = sessionKey;
    }

    public void setPayChannelInfo(PayChannel channelInfo)
    {
        payChannelId = channelInfo.id;
        payEnum = channelInfo.payEnum;
        channelSign = channelInfo.channelSign;
        // The channel token goes into the inherited token field, so setting a later channel
        // overwrites it.
        token = channelInfo.token;
    }

    public void setPayWayType(String payWayType)
    {
        this.payWayType = payWayType;
    }

    public void setSignData()
    {
        // Joins channel id, pay-way type, nonce and timestamp in that order with no separators,
        // then hashes the result with Md5Util and a constant salt. Example: id "12", pay way null,
        // nonce "ab" and timestamp "9" give the input "12ab9". Later changes to these fields are
        // not reflected until this is called again.
        final StringBuilder builder = new StringBuilder();

        String payWay = TextUtils.isEmpty(payWayType) ? "" : payWayType;
        // A null channel id is replaced by an empty string in the field itself, so it stays empty
        // afterwards. A null nonce or timestamp would be appended by StringBuilder as the text
        // "null".
        if (payChannelId == null)
        {
            payChannelId = "";
        }
        builder.append(payChannelId).append(payWay)
                .append(nonceStr).append(timeStamp);

        signData = Md5Util.md5Lower32("SIGN_SALT_PLACEHOLDER", builder.toString(), "");
    }

    public void setTdSignedData(String tdSignedData)
    {
        // Empty input is stored as null rather than as an empty string.
        this.tdSignedData = TextUtils.isEmpty(tdSignedData) ? null : tdSignedData;
    }

    /**
     * @param param ==PayInfo
     */
    public void clonePayParamByPayInfo(PayInfo param)
    {
        setPayWayType(param.payWayType);

        // Only when the info carries extras: the plan extras are copied when this request's
        // channel or the extras' top channel is the JDP_BAITIAO one, otherwise just the coupon pay
        // info.
        if (param.hasExtraInfo())
        {
            if (payChannelBaiTiao() || param.extraInfo.topChannelIsBaiTiao())
            {
                // 选择白条支付，走白条参数
                setCouponExtraInfo(param.extraInfo);
            }
            else
            {
                setCommonCouponExtraInfo(param.extraInfo);
            }
            // this.extraInfo is non-null here, because both branches above create it when missing.
            // An empty business type keeps the one already set.
            if (!StringUtils.isEmpty(param.extraInfo.getBusinessType()))
            {
                this.extraInfo.setBusinessType(param.extraInfo.getBusinessType());
            }
        }
    }

    public void setCouponExtraInfo(ExtraInfo extraInfo)
    {
        // Creates the extras on first use, then overwrites the coupon, plan, plan pay info and
        // combination id, copying null values from the source as well.
        if (this.extraInfo == null)
        {
            this.extraInfo = new ExtraInfo();
        }
        this.extraInfo.couponId = extraInfo.couponId;
        this.extraInfo.planId = extraInfo.planId;
        this.extraInfo.planPayInfo = extraInfo.planPayInfo;
        this.extraInfo.combinId = extraInfo.combinId;
    }

    // 默认传coupon信息
    public void setCommonCouponExtraInfo(ExtraInfo other)
    {
        if (this.extraInfo == null)
        {
            this.extraInfo = new ExtraInfo();
        }
        // Copies only the coupon pay info, so any plan fields already on this request stay as they
        // were.
        this.extraInfo.setCouponPayInfo(other.getCouponPayInfo());
    }

    // 业务类型填充到扩展信息
    public void setBusinessTypeExtraInfo(ExtraInfo other)
    {
        if (this.extraInfo == null)
        {
            this.extraInfo = new ExtraInfo();
        }
        // The extras object is created even when the business type is empty, so extraInfo is never
        // null after this call.
        if (!StringUtils.isEmpty(other.getBusinessType()))
        {
            this.extraInfo.setBusinessType(other.getBusinessType());
        }
    }

    public void clonePayParamByPayInfoNecessary(PayInfo param)
    {
        // Lighter variant of clonePayParamByPayInfo: it copies the pay-way type and the business
        // type, with no coupon or plan data.
        setPayWayType(param.payWayType);

        if (param.hasExtraInfo())
        {
            setBusinessTypeExtraInfo(param.extraInfo);
        }
    }

    private boolean payChannelBaiTiao()
    {
        // This is a substring match, so any channel id containing JDP_BAITIAO counts; null and
        // empty ids do not.
        return !StringUtils.isEmpty(payChannelId) && payChannelId.contains("JDP_BAITIAO");
    }

    public String getSign()
    {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    public void setSignResult(String signResult, String rsa){
        // The given result is preferred. rsa is used only when it is null, so an empty signResult
        // is still kept.
        if(signResult !=null){
            this.signResult = signResult;
        }else{
            this.signResult = rsa;
        }
    }

    @Override
    protected void onEncrypt()
    {
        // Each field is overwritten with its encrypted form, so afterwards these fields hold
        // ciphertext. The bank card encrypts its own fields, and the activation code is encrypted
        // only when it is non-empty.
        mobilePayPwd = RsaEncryptor.encryptWithBuiltInKey(mobilePayPwd);
        pcPwd = RsaEncryptor.encryptWithBuiltInKey(pcPwd);
        birthDay =  RsaEncryptor.encryptWithBuiltInKey(birthDay);
        if (bankCard != null) {
            bankCard.onEncrypt();
        }
        if(!StringUtils.isEmpty(activeCode)) {
            activeCode =  RsaEncryptor.encryptWithBuiltInKey(activeCode);
        }
    }
    public void setBusinessTypeToPayParam(PayCounterData card) {
        // A null card does nothing. A non-null card always makes sure extraInfo exists, even when
        // its business type is empty and nothing is copied.
        if (card != null) {
            if (extraInfo == null) {
                extraInfo = new ExtraInfo();
            }
            if (!TextUtils.isEmpty(card.getBusinessType())) {
                extraInfo.setBusinessType(card.getBusinessType());
            }
        }
    }
    public void setBizMethod(String invokeResult) {
        this.bizMethod = invokeResult;
    }

    public String getFidoDeviceId()
    {
        return fidoDeviceId;
    }

    public String getFidoSignedData()
    {
        return fidoSignedData;
    }

    public String getSessionKey()
    {
        return sessionKey;
    }

    public String signResult;
    public Object bizData;
    public Object data;
}
