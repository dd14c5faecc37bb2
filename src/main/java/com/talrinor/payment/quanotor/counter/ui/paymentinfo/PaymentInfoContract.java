/*
 * Defines the presenter and view contract of the payment-info page. The page calls its presenter
 * through the callback names in PayInfoContract. The presenter interface here turns each such call
 * into one of its own methods through default bodies, so an implementation writes only the methods
 * declared here. The view interface lists the UI operations the presenter drives, from the loading
 * and result animations to the amount, channel, installment, coupon and confirm-button areas.
 */
package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

import java.util.List;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.CommonCoupon;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponPlanResult;
import com.talrinor.payment.quanotor.counter.entity.GoodsInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * 收银台首页(支付信息页)的契约:PaymentInfoPresenterImpl 实现 CardPayPresenter,
 * PayInfoFragment 实现 CardPayView(经 PayInfoContract.CardPayView)。
 * 页面按 PayInfoContract.CardPayPresenter 的方法名回调,这里的默认实现转给本契约的方法。
 */
public interface PaymentInfoContract {

	/**
	 * start, onHelpClick, the coupon, common coupon, installment and add-card clicks, and
	 * onProtocolClick are redeclared with the same signatures, so they have no bridge and must be
	 * implemented directly.
	 */
	interface CardPayPresenter extends PayInfoContract.CardPayPresenter {
		void start();

		void onControlButtonClick(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo);

		void finishPay(PayResultData resultData);

		void pay(String data);

		void onCommonCouponClick();

		void onSureClick();

		void onAddBankCardClick();

		void onCouponClick();

		void onInstallmentClick();

		void onChannelClick();

		void onHelpClick();

		void onOrderDetailClick();

		void onCancel();

		boolean hasHelpUrl();

		void onProtocolClick();

		/**
		 * The default bodies below only forward. Overriding one of them in an implementation
		 * bypasses its mapped method, and the two names would stop acting alike.
		 */
		@Override
		default void payWithSignRiskCode(String signRiskCode) {
			// The sign risk code becomes the data argument of pay.
			pay(signRiskCode);
		}

		@Override
		default void onErrorDialogClick(ControlInfo errorData, CheckErrorInfo checkErrorInfo) {
			onControlButtonClick(errorData, checkErrorInfo);
		}

		@Override
		default void onBackClick() {
			// Going back from the page is handled as cancelling.
			onCancel();
		}

		@Override
		default boolean isShowHelp() {
			// Help is shown exactly when hasHelpUrl returns true.
			return hasHelpUrl();
		}

		@Override
		default void onPaymentRemindersClick() {
			// A tap on the reminders area goes to the order-detail handler.
			onOrderDetailClick();
		}

		@Override
		default void onPaySuccess(PayResultData payResult) {
			// A reported success goes through finishPay with the same result object.
			finishPay(payResult);
		}

		@Override
		default void onPaymentOptionClick() {
			// A tap on the payment option is routed to onChannelClick.
			onChannelClick();
		}

		@Override
		default void onPayCheckClick() {
			// The pay-check button acts as the confirm button.
			onSureClick();
		}
	}

	interface CardPayView {
		/**
		 * Takes the page-facing presenter type, so a presenter of this contract, which extends
		 * that type, can be passed.
		 */
		void setPresenter(PayInfoContract.CardPayPresenter presenter);

		CPActivity getActivityContext();

		BaseFragment2 getFragmentContext();

		boolean isViewAdded();

		String getStringResources(int resourcesId);

		boolean showUINetProgress(String message);

		void dismissUINetProgress();

		void initView();

		void initListener();

		void initBury(PayData payData);

		void initCheckProtocol(boolean checked);

		void showCrossBorderProtocol();

		void hideCrossBorderProtocol();

		void onProtocolClick(String url);

		void stopLoadingAnimation(boolean payconfirm);

		void startLoadingAnimation(boolean isSmallPay);

		void startOkAnimation(PayResultData payResult, boolean isSmallPay);

		void setSureButtonEnabled();

		void setSureButtonDisabled();

		void setSureButton(String tipText);

		void showSureButton();

		void setSureButtonImageAsAddNewCard();

		void setAmountViewPositionWhenNewAddCardPay();

		void setPayProcessRunFlag();

		void waitingForGetTDSingedDataInLimitedTime();

		void getTDSingePaySuccess(String riskControl);

		void getTDSingePayFailed();

		void openFaceIdentity();

		void showErrorDialog(String errorDialog, ControlInfo errorData);

		void showHelpWebView(String helpWebUrl);

		void showOrderDetail(List<GoodsInfo> goodsInfoList);

		void setTitleImageView(String titlePicUrl);

		void setRealAmount(String amount);

		void setTopDiscountInfo(String discountDesc);

		void setTopOriginPriceDesc(String originPriceDesc);

		void showOriginPriceAndDiscountDesc();

		void hideOriginPriceAndDiscountDesc();

		void setOrderPromotionDesc(String promotionDesc);

		void setOrderForeignExchangeDesc(String foreignExchangeDesc);

		void setPaymentReminders(String promotionReminders);

		void showPaymentRemindersImage();

		void setPaymentMode(PayChannel payChannel);

		void setPaymentModePleaseSelect();

		void hidePayModeLayout();

		void setAccountInfo(PayChannel payChannel);

		void hideAccountInfo();

		void hidePayChannelDiscountInfo();

		void setChannelClick();

		void setChannelClickListenerNull();

		void setChannelClickListenerToOptionClickListener();

		void setNextClick(int nextClickTypeCode);

		void setInstallmentClick();

		void showInstallmentLabel(String installmentLabel);

		void showInstallmentContent(String installmentContent);

		void hideInstallmentInfo();

		void setCouponClick();

		void showCouponLabel(String couponLabel);

		void showCouponContent(String couponContent);

		void setCouponContentPleaseChoose();

		void setCouponContentNoCoupon();

		void setCouponContentNotAvailable();

		void setCouponContentDoNotUseNow();

		void hideCouponLayout();

		void updateCouponTotalCanUse(CouponInfo couponInfo);

		/**
		 * Refreshes the amount and discount texts from a coupon plan result; the last method of
		 * this interface does the same for a common coupon.
		 */
		void updateRealAmountAndTopDiscountDescAndShouldPayDescByCoupon(CouponPlanResult couponPlanResult);

		void setCommonCouponClick();

		void showCommonCouponLabel(String couponLabel);

		void setCommonCouponContentDesc(String commonCouponDesc);

		void setCommonCouponContentDoNotUseNow();

		void setCommonCouponContentNotAvailable();

		void showAvailableCommonCouponNumber(String commonCouponDesc);

		void hideAvailableCommonCouponNumber();

		void hideCommonCouponInfo();

		void updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(CommonCoupon commonCoupon);
	}
}
