/*
 * Serializable bundle of the data the SMS verification page needs: the selected pay channel and
 * card, the order parameters, the auth result with its display text and sign result, session
 * parameters and rebind state. create fills it from the pay UI data, the channel selection and the
 * auth result, and the remaining fields are set through setters. getBankCardInfo picks the card to
 * verify: a card built from a selected user identity takes priority over the bind-flow card.
 */
package com.quanotor.payment.generalflow.counter.ui.flow;

import com.quanotor.payment.generalflow.counter.entity.AuthDisplayData;
import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.entity.BankCardInfo2;
import com.quanotor.payment.generalflow.counter.entity.CPOrderPayParam;
import com.quanotor.payment.generalflow.counter.entity.PayChannel;
import com.quanotor.payment.generalflow.counter.entity.PayChannelSelection;
import com.quanotor.payment.generalflow.counter.entity.UserCardInfo;
import com.quanotor.payment.generalflow.counter.protocol.BaseAuthParam;
import com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;

import java.io.Serializable;

/**
 * 短信验证页面所需数据：认证结果、展示文案、会话参数及认证用的银行卡
 */
public class AuthSmsFragmentFactory implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * fromPay and commonPay are set only together, through setFromPay, so they always hold the
	 * same value.
	 */
	private boolean fromPay;
	private UserCardInfo userCardInfo;
	private boolean smsRequired;
	private AuthResultData authResult;
	private BankCardInfo2 bankCard;
	private boolean signedPaySwitchOn;
	private PayChannel payChannel;
	private PayChannelSelection payInfo;
	private String phoneTip;
	private AuthDisplayData displayData;
	private String orderTip;
	private boolean commonPay;
	private CPOrderPayParam orderInfo;
	/**
	 * Created eagerly, so getReBindInfo never returns null. The reBindCardType inside it is a
	 * separate value from this class's own reBindCardType field.
	 */
	private ReBindInfo reBindInfo = new ReBindInfo();
	private String reBindCardType;
	private String signResult;
	private BaseAuthParam baseParam;
	private JDPQueryPaymentOrderParam payData;

	public static AuthSmsFragmentFactory create(PayUIData payUIData, PayChannelSelection selection, AuthResultData authResultData) {
		AuthSmsFragmentFactory factory = new AuthSmsFragmentFactory();
		factory.payInfo = selection;
		// A null selection leaves payChannel and bankCard null; payInfo still records the null.
		if (selection != null) {
			factory.payChannel = selection.getPayChannel();
			factory.bankCard = selection.bankCardInfo;
		}
		// A null payUIData leaves orderInfo null and signedPaySwitchOn false.
		if (payUIData != null) {
			factory.orderInfo = payUIData.getOrderPayParam();
			factory.signedPaySwitchOn = payUIData.isSignedPayEnabled();
		}
		// The result is stored even when null. displayData and signResult are read out only for a
		// non-null result, and later calls to setDisplayData or setSignResult override them.
		factory.setAuthResult(authResultData);
		if (authResultData != null) {
			factory.displayData = authResultData.getDisplayData();
			factory.signResult = authResultData.signResult;
		}
		return factory;
	}

	public void setFromPay(boolean fromPay) {
		this.fromPay = fromPay;
		this.commonPay = fromPay;
	}

	public boolean isFromPay() {
		return fromPay;
	}

	public void setUserCardInfo(UserCardInfo selectedCard) {
		this.userCardInfo = selectedCard;
	}

	public void setSmsRequired(boolean smsRequired) {
		this.smsRequired = smsRequired;
	}

	public boolean isSmsRequired() {
		return smsRequired;
	}

	public void setAuthResult(AuthResultData authResultData) {
		this.authResult = authResultData;
	}

	public void setBankCard(BankCardInfo2 bankCard) {
		this.bankCard = bankCard;
	}

	public boolean isSignedPaySwitchOn() {
		return signedPaySwitchOn;
	}

	public PayChannel getPayChannel() {
		return payChannel;
	}

	public PayChannelSelection getPayInfo() {
		return payInfo;
	}

	public String getPhoneTip() {
		return phoneTip;
	}

	public AuthDisplayData getDisplayData() {
		return displayData;
	}

	public void setDisplayData(AuthDisplayData displayData) {
		this.displayData = displayData;
	}

	public String getOrderTip() {
		return orderTip;
	}

	public boolean isCommonPay() {
		return commonPay;
	}

	public CPOrderPayParam getOrderInfo() {
		return orderInfo;
	}

	public ReBindInfo getReBindInfo() {
		return reBindInfo;
	}

	public void setReBindCardType(String reBindCardType) {
		this.reBindCardType = reBindCardType;
	}

	public String getReBindCardType() {
		return reBindCardType;
	}

	/**
	 * 重新绑卡后是否关闭当前页面
	 */
	public boolean needCloseAfterReBind() {
		// True only for a non-empty type. Both null and "" give false; any other string gives
		// true.
		return reBindCardType != null && reBindCardType.length() > 0;
	}

	public AuthResultData getResultData() {
		return authResult;
	}

	public String getSignResult() {
		return signResult;
	}

	public void setSignResult(String signResult) {
		this.signResult = signResult;
	}

	public BaseAuthParam getBaseParam() {
		return baseParam;
	}

	public void setBaseParam(BaseAuthParam baseParam) {
		this.baseParam = baseParam;
	}

	/**
	 * Writes the same field as setBaseParam, so whichever of the two is called last wins.
	 */
	public void setPayParam(BaseAuthParam payParam) {
		this.baseParam = payParam;
	}

	public JDPQueryPaymentOrderParam getPayData() {
		return payData;
	}

	public void setPayData(JDPQueryPaymentOrderParam payData) {
		this.payData = payData;
	}

	/**
	 * 需短信认证的银行卡
	 */
	public BankCardInfo2 getAuthBankCard() {
		// Returns the stored card itself, unlike getBankCardInfo, which builds a new card when a
		// user identity has been set.
		return bankCard;
	}

	/**
	 * 认证用银行卡：选择了身份时由身份信息生成，否则为绑卡流程中的银行卡
	 */
	public BankCardInfo2 getBankCardInfo() {
		// Example: after setUserCardInfo(x), each call returns a new BankCardInfo2 holding x's
		// card id, user info id, real-name flag and sign data, so changes to the returned card are
		// not kept here. With no identity set, the stored bankCard itself is returned, which may
		// be null.
		if (userCardInfo == null) {
			return bankCard;
		}
		BankCardInfo2 card = new BankCardInfo2();
		card.setCardId(userCardInfo.getCardId());
		card.setUserInfoId(userCardInfo.getUserInfoId());
		card.setNeedRealNameAuth(userCardInfo.getNeedRealNameAuth());
		card.setSignData(userCardInfo.getSignData());
		return card;
	}

	/**
	 * 重新绑卡信息
	 */
	public static class ReBindInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		private String reBindCardType;

		public String getReBindCardType() {
			return reBindCardType;
		}
	}
}
