/*
 * Holds the payment counter's response data (channel list, order display info, certificate info,
 * URL config and flags) and derives display decisions from it. getDefaultChannel, getPayChannel
 * and getAddNewCardChannel scan payChannelList by id, and isAddNewCard and isQrCodeLimit build on
 * getDefaultChannel. The cross-border methods read state kept in certInfo and url, and
 * clearCrossBorderNeedRealName changes that state, so later checks see the new flags.
 * decryptFullName rewrites certInfo.fullName in place, so a second call would pass the already
 * decrypted name through the decryptor again.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;

import java.util.List;

public class PayCounterData extends BaseEntity {
	private static final long serialVersionUID = 1L;

	/**
	 * Searched one entry at a time by id in the lookup methods; when null or empty, every lookup
	 * returns null.
	 */
	public List<PayChannel> payChannelList;

	public OrderDisInfo orderDisInfo;

	public CertInfo certInfo;

	/**
	 * Each method that reads url null-checks it first; with no url those checks return false and
	 * the clearing step skips it.
	 */
	public UrlConfig url;

	/**默认支付渠道*/
	public String defaultPayChannel;

	public String payTopDesc;
	public String payBottomDesc;

    public AccountInfo accountInfo;

    /** 是否需要获取更多 */
    public boolean needFetchMore;

    private PayWayResultData mPayWayResultData;

    private String toastMsg;

    /**
     * 是否需要展示开通BT功能
     */
    private boolean isShowOpenBT;
    /**
     * BT快捷开通信息
     */
    private BtQuickOpenInfo btQuickOpenInfo;
    private String buryData;//埋点数据
    private String logLevel;//日志等级
	private String businessType; //业务类型


	public BtQuickOpenInfo getBtQuickOpenInfo() {
        return btQuickOpenInfo;
    }

    public void setBtQuickOpenInfo(BtQuickOpenInfo btQuickOpenInfo) {
        this.btQuickOpenInfo = btQuickOpenInfo;
    }

    public OrderDisInfo getOrderDisInfo() {
        return orderDisInfo;
    }

    public void setOrderDisInfo(OrderDisInfo orderDisInfo) {
        this.orderDisInfo = orderDisInfo;
    }

    public void setToastMsg(String message) {
        this.toastMsg = message;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setPayWayResultData(PayWayResultData data) {
        this.mPayWayResultData = data;
    }

    public PayWayResultData getPayWayResultData() {
        return mPayWayResultData;
    }

    /**解密fullName*/
    public void decryptFullName(){
        // A null name becomes an empty string rather than being passed to the decryptor, so
        // fullName is non-null after this call; any other value is decrypted with the fixed key
        // given here.
        if(certInfo != null){
            certInfo.fullName = certInfo.fullName != null ? CertCrypto.decryptDes(certInfo.fullName, "GU/lQAsAme") : "";
        }else{
            // Without certInfo there is nothing to decrypt; the case is only logged and no
            // exception is thrown.
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data.certInfo  is null");
        }
    }

    /**
     * 设置支付底部描述
     * @param payBottomDesc    支付底部描述
     */
    public void setPayBottomDesc(String payBottomDesc) {
        this.payBottomDesc = payBottomDesc;
    }

    public String getPayBottomDesc() {
        return payBottomDesc;
    }
    public String getBuryData() {
        return buryData;
    }
    public String getBusinessType() {
        return businessType;
    }
    public boolean isPayTopDescNonEmpty() {
        return !TextUtils.isEmpty(payTopDesc);
    }
	public boolean isPayBottomDescNonEmpty() {
		return !StringUtils.isEmpty(payBottomDesc);
	}
    /**
     * Returns the first entry whose id equals defaultPayChannel; a null or empty defaultPayChannel
     * or an empty list gives null. For example, with defaultPayChannel "A" and channels with ids
     * "B", "A", "A", the second entry is returned.
     */
    public PayChannel getDefaultChannel(){
        if(defaultPayChannel == null){
            return null;
        }
        if(TextUtils.isEmpty(defaultPayChannel)) {
            return null;
        }
        if(!ListUtils.isEmpty(payChannelList)){
            for(PayChannel payChannel: payChannelList){
                // Comparing from defaultPayChannel means a channel with a null id simply does not
                // match.
                if(defaultPayChannel.equals(payChannel.id)){
                    return payChannel;
                }
            }
        }
        return null;
    }
    /**
     * Same scan as getDefaultChannel but for the fixed add-new-card id, ignoring
     * defaultPayChannel; the first match wins.
     */
    public PayChannel getAddNewCardChannel(){
        if(!ListUtils.isEmpty(payChannelList)) {
            for (PayChannel payChannel : payChannelList) {
                if ("JDP_ADD_NEWCARD".equals(payChannel.id)) {
                    return payChannel;
                }
            }
        }
        return null;
    }
    /**
     * An empty or null id returns null before the list is touched; otherwise the first channel
     * with an equal id is returned.
     */
    public PayChannel getPayChannel(String id){
        if(TextUtils.isEmpty(id)){
            return null;
        }
        if(!ListUtils.isEmpty(payChannelList)){
            for(PayChannel payChannel: payChannelList){
                if(id.equals(payChannel.id)){
                    return payChannel;
                }
            }
        }
        return null;
    }    public boolean isShowOpenBT() {
        return isShowOpenBT;
    }

    public void setShowOpenBT(boolean isShowOpenBT) {
        this.isShowOpenBT = isShowOpenBT;
    }
	/**
	 * 是否需要勾选跨境协议
	 */
	public boolean isCrossBorderNeedCheckProtocol() {
		// Delegates to url, giving false when no url config came with the data.
		return url != null && url.isCrossBorderNeedCheckProtocol();
	}

	/**
	 * 是否需要展示跨境协议
	 * <code>true</code> 需要展示协议
	 */
	public boolean needShowCrossBorderProtocol() {
		// True only when url exists, url does not report the protocol as already shown, and the
		// protocol text is non-empty.
		return url != null && !url.isCrossBorderProtocolShowAlready()
				&& !StringUtils.isEmpty(url.getCrossBorderProtocol());
	}

	/**
	 * 是否需要实名认证(针对跨境支付)
	 * <code>true</code>需要实名认证
	 */
	public boolean isCrossBorderNeedRealName() {
		return certInfo != null && certInfo.isCrossBorderNeedRealName();
	}

	/**
	 * 清除跨境收银台实名认证标志
	 */
	public void clearCrossBorderNeedRealName() {
		// Each object is updated only if present, so with both certInfo and url null the call does
		// nothing.
		if(certInfo != null) {
			certInfo.setCrossBorderNeedRealName(false);
		}
		if(url != null) {
			url.setCrossBorderProtocolShowAlready(true);
		}
	}

	/**
	 * 是否有帮助链接
	 */
	public boolean isHelpUrlNotEmpty() {
		return url != null && !TextUtils.isEmpty(url.helpUrl);
	}

	/**
	 * 是否有订单支付描述
	 */
	public boolean isOrderPayDescNotEmpty() {
		return orderDisInfo != null && !TextUtils.isEmpty(orderDisInfo.orderPayDesc);
	}

	/**
	 * 是否有商品信息
	 */
	public boolean isGoodInfoNotEmpty() {
		// goodsInfo is checked for null before size, so a missing list and an empty list both give
		// false.
		return orderDisInfo != null && orderDisInfo.goodsInfo != null && orderDisInfo.goodsInfo.size() > 0;
	}

	/**
	 * 是否有外汇交易说明
	 */
	public boolean isOrderForeignExchangeDescNotEmpty() {
		return orderDisInfo != null && !StringUtils.isEmpty(orderDisInfo.orderForexDesc);
	}

	/**
	 * 是否有订单优惠
	 */
	public boolean isOrderPayPromotionNotEmpty() {
		return orderDisInfo != null && !TextUtils.isEmpty(orderDisInfo.orderPromotionDesc);
	}

	public String getLogLevel() {
		return logLevel;
	}

	/**
	 * 默认支付渠道是否为空或为添加新卡
	 */
	public boolean isAddNewCard() {
		// The empty-string test is needed because getDefaultChannel returns null for "", which the
		// second clause would reject. So "" gives true, null gives false, and the add-new-card id
		// gives true only when a channel with that id is in payChannelList.
		return "".equals(defaultPayChannel) || (getDefaultChannel() != null && "JDP_ADD_NEWCARD".equals(getDefaultChannel().id)) ;
	}

	/**默认支付渠道是否有二维码限制*/
	public boolean isQrCodeLimit() {
		// False when no default channel is found; otherwise the found channel's own isQrCodeLimit
		// flag.
		return getDefaultChannel() != null && getDefaultChannel().isQrCodeLimit;
	}

	/**默认支付渠道是否为空字符串*/
	public boolean isDefaultPayChannelEmpty() {
		// Unlike getDefaultChannel, a null value counts as not empty here; only the exact empty
		// string gives true.
		return "".equals(defaultPayChannel);
	}

    public String signResult;

    /** 组合支付：推荐支付方式 */
    public String commendChannel;
    /** 组合支付：移动到最顶部的支付方式 */
    public PayChannelInfo topChannel;
    /** 组合支付：合并支付列表 */
    public List<PayChannelInfo> combinList;
    /** 支付结果展示数据 */
    public PayResponse displayData;

    /** 组合支付列表中 pid 等于 commendChannel 的渠道，找不到时返回空的 PayChannelInfo */
    public PayChannelInfo getCommendChannel() {
        // A null commendChannel or an empty combinList skips the scan, and null entries inside the
        // list are passed over.
        if (commendChannel != null && ListUtils.isNotEmpty(combinList)) {
            for (PayChannelInfo info : combinList) {
                if (info != null && commendChannel.equals(info.pid)) {
                    return info;
                }
            }
        }
        // Each miss creates a new object, so two misses are never the same instance; callers must
        // check its fields, since null never comes back.
        return new PayChannelInfo();
    }
}
