/*
 * Serializable dialog model (title, content, error code, style and a list of CheckErrorInfo
 * buttons) together with the handler that runs a tapped button's control code. onButtonClick
 * records a tracking event, then switches on btnLink to close the counter, open add-card,
 * mobile-check or card-info pages, go back in the fragment stack, or start a pay flow through the
 * verify, risk or channel helpers. Codes not matched by any case are either ignored, treated as a
 * finish, or shown as a toast.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.ui.addcard.AddCardFragment;
import com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobileFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.ChannelPayHelper;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.PayVerifyPresenter;
import com.talrinor.payment.quanotor.util.RiskPayHelper;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.io.Serializable;
import java.util.List;

public class ControlInfo implements Serializable {

	/**
	 * Picks the tracking event: "DIALOG_BOXH5" with the button text for URL buttons; otherwise
	 * "DIALOG_BOX" plus btnLink, with the channel id added when a pay channel is set.
	 */
	private void initDialogBury(CheckErrorInfo info){
		if(info == null){
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "info is null");
			return;
		}
		if(info.isUrl){
			JDPayBury.onEvent("DIALOG_BOXH5", info.btnText);
		}else if(info.payChannel == null){
			JDPayBury.onEvent("DIALOG_BOX" + info.btnLink);
		}else {
			JDPayBury.onEvent("DIALOG_BOX" + info.btnLink, info.payChannel.id);
		}
	}

	/**
	 * Returns without doing anything, not even tracking, when the fragment has no current
	 * activity. The cast assumes that activity is a CounterActivity.
	 */
	public void onButtonClick(@NonNull final BaseFragment2 currentFragment,@NonNull CheckErrorInfo info, @NonNull PayData payData,@NonNull PayInfo payInfo) {
		String control = info.btnLink;
		CounterActivity activity = (CounterActivity) currentFragment.getCurrentActivity();
		if(activity == null )
			return;

		// Computed once up front and passed to the page-opening calls, though some cases override
		// it.
		boolean isReplace = activity.needRepleaceCurrentFragment(currentFragment);
		initDialogBury(info);
		// Switching on a null String would throw NullPointerException, so null is mapped to "" and
		// then falls to default, where the empty check ignores it.
		switch (control == null ? "" : control) {
			case CONTROL_PAY_CLOSE_COUNTER:
			case FAILEDCLOSE:
			case CLOSESDK:
				activity.finishWithResult(null, null);
				break;
			case CONTROL_PAY_COMPLETE_BANKCARD:
				activity.showAddCard(isReplace);
				break;
			case JDP_PAY_RESULT_GUIDE_PAYTYPE:
				// This path passes 2 together with isReplace to PayVerifyPresenter, whereas
				// TOPAYHOME passes 1 and no replace flag.
				new PayVerifyPresenter(activity, payData, 2, isReplace).verifyPay(currentFragment);
				break;
			case CONTROL_BACK_TO_COMPLETE:
				activity.onBackPressed();
				break;
			case CONTROL_CHANGEPHONE:
				// Always replaces when the user is already on the mobile-check page, instead of
				// stacking a second one.
				activity.showCheckMobile(payInfo,currentFragment instanceof CheckMobileFragment ? true:isReplace);
				break;
			case CONTROL_MODIFYCARD:
				// Never replaces when already on the card-info page; on other pages it uses
				// isReplace.
				activity.queryBankCard(payInfo,currentFragment instanceof CardInfoFragment ? false:isReplace);
				break;
			case TOADDCARDINDEX:
				// Both add-card codes return to the same stacked AddCardFragment and differ only
				// in this flag: false here, true for TOADDCARDCLEAR.
				payData.clearAddCard = false;
				activity.backToStackFragment(AddCardFragment.class,payData);
				break;
			case TOADDCARDCLEAR:
				payData.clearAddCard = true;
				activity.backToStackFragment(AddCardFragment.class,payData);
				break;
			case TOPAYHOME:
				PayVerifyPresenter payVerifyPresenter = new PayVerifyPresenter(activity, payData, 1);
				if (payVerifyPresenter != null) {
					payVerifyPresenter.verifyPay(currentFragment);
				}
				break;
			case CONTINUEPAY:
				new RiskPayHelper(currentFragment, payData, payInfo).startPay();
				break;
			case RECOMMEND:
				new ChannelPayHelper(currentFragment, payData, info.payChannel, payInfo).startPay();
				break;
			// The face-pay-to-password code is matched here but takes no action in this handler.
			case CONTROL_FACE_PAY_PWDPAY:
				break;
			// Fallback order: null or empty does nothing, "NONE" does nothing, "FINISH" closes
			// like CLOSECOUNTER, and any other text is shown as a toast of the raw code, e.g.
			// "BACKOPENFACEPAY", which has no case of its own.
			default:
				if (!TextUtils.isEmpty(control)) {

					if (CheckErrorInfo.CONTROL_EMPTY.equals(control)) {
						break;
					} else if (CheckErrorInfo.CONTROL_FINISH.equals(control)) {
						activity.finishWithResult(null, null);
						break;
					}

					CustomToast.makeText(control).show();
				}
		}
	}

	public static final String CONTROL_PAY_TO_SUCCESS_PAGE = "TOSUCCESSPAGE";
	/**
	 * 完善银行卡
	 */
	public static final String CONTROL_PAY_COMPLETE_BANKCARD = "COMPLETEBANKCARD";
	/**
	 * 关闭收银台
	 */
	public static final String CONTROL_PAY_CLOSE_COUNTER = "CLOSECOUNTER";
	/**
	 * 推荐支付
	 */
	public static final String RECOMMEND = "RECOMMEND";
	/**
	 * 关闭页面 无提示
	 */
	public static final String FAILEDCLOSE = "FAILEDCLOSE";

	public static final String CONTROL_BACK_TO_COMPLETE = "BACKTOCOMPLETE";

	public static final String CONTROL_CHANGEPHONE = "CHECKMOBILE";//修改手机号

	public static final String CONTROL_MODIFYCARD = "MODIFYCARDINFO";//修改银行卡信息

	public static final String TOADDCARDINDEX = "TOADDCARDINDEX";//添加银行卡
	public static final String TOADDCARDCLEAR = "TOADDCARDCLEAR";//清除已输入信息

	public static final String TOPAYHOME = "TOPAYHOME";//支付首页
	public static final String CONTINUEPAY = "CONTINUEPAY";//继续支付

	/**
	 * 展示具体支付网关.
	 */
	public static final String JDP_PAY_RESULT_GUIDE_PAYTYPE = "GUIDEPAYTYPE";
	/**
	 * 继续原有付款
	 */
	public static final String NONE = "NONE";
	/**
	 * 关闭当前SDK
	 */
	public static final String CLOSESDK = "CLOSESDK";

	/**
	 * The stored value is spelled "VERCITAL", so server values must match that exact spelling.
	 */
	public static final String CONTROL_STYLE_VERTICAL = "VERCITAL";

	public static final String CONTROL_STYLE_ACROSS = "ACROSS";

	/**
	 * 刷脸支付 切换到密码支付
	 */
	public static final String CONTROL_FACE_PAY_PWDPAY = "PWDPAY";

	/**
	 * 开通刷脸支付 退出收银台
	 */
	public static final String CONTROL_OPEN_FACE_PAY_QUIT = "BACKOPENFACEPAY";


	private static final long serialVersionUID = 1L;

	public String msgTitle;

	public String msgContent;

	/**
	 * Buttons for the dialog, each handled by onButtonClick.
	 */
	public List<CheckErrorInfo> controlList;

	/**
	 * VERCITAL or ACROSS
	 */
	public String controlStyle;

	public String errorCode;

}
