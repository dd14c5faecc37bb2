package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

public interface PaymentInfoContract {
	public interface CardPayPresenter {
		void start();

		void onControlButtonClick(com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo, com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo checkErrorInfo);

		void finishPay(com.talrinor.payment.quanotor.counter.entity.PayResultData resultData);

		void pay(java.lang.String data);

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
	}

	public static class CardPayView {
		private com.talrinor.payment.quanotor.counter.ui.paymentinfo.PaymentInfoPresenterImpl presenter;
		private android.app.Activity activityContext;
		private boolean viewAdded;
		private com.talrinor.payment.quanotor.core.ui.BaseFragment2 fragmentContext;
		private java.lang.Object realAmount;
		private java.lang.String commonCouponContentDesc;
		private java.lang.String titleImageView;
		private int nextClick;
		private java.lang.String sureButton;
		private com.talrinor.payment.quanotor.counter.entity.PayChannel paymentMode;
		private java.lang.String topDiscountInfo;
		private java.lang.String topOriginPriceDesc;
		private java.lang.Object paymentReminders;
		private java.lang.String orderPromotionDesc;
		private java.lang.String orderForeignExchangeDesc;
		private java.lang.Object accountInfo;

		public void setPresenter(com.talrinor.payment.quanotor.counter.ui.paymentinfo.PaymentInfoPresenterImpl arg0) {
			this.presenter = arg0;
		}

		public void showCrossBorderProtocol() {
		}

		public void initCheckProtocol(boolean crossBorderNeedCheckProtocol) {
		}

		public void hideCrossBorderProtocol() {
		}

		public android.app.Activity getActivityContext() {
			return activityContext;
		}

		public boolean isViewAdded() {
			return viewAdded;
		}

		public void stopLoadingAnimation(boolean arg0) {
		}

		public void setSureButtonEnabled() {
		}

		public void startOkAnimation(com.talrinor.payment.quanotor.counter.entity.PayResultData payResultData, boolean arg1) {
		}

		public void startLoadingAnimation(boolean arg0) {
		}

		public com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragmentContext() {
			return fragmentContext;
		}

		public boolean showUINetProgress(java.lang.Object arg0) {
			return false;
		}

		public void dismissUINetProgress() {
		}

		public void initView() {
		}

		public void initListener() {
		}

		public void showCommonCouponLabel(java.lang.String couponLabel) {
		}

		public void showAvailableCommonCouponNumber(java.lang.String canUseCouponDesc) {
		}

		public void hideAvailableCommonCouponNumber() {
		}

		public void setRealAmount(java.lang.Object realAmount) {
			this.realAmount = realAmount;
		}

		public void hideOriginPriceAndDiscountDesc() {
		}

		public void setCommonCouponContentDoNotUseNow() {
		}

		public void updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(com.talrinor.payment.quanotor.counter.entity.CommonCoupon commonCoupon) {
		}

		public void setCommonCouponContentDesc(java.lang.String defaultCouponDesc) {
			this.commonCouponContentDesc = defaultCouponDesc;
		}

		public void setCommonCouponContentNotAvailable() {
		}

		public void initBury(com.talrinor.payment.quanotor.counter.ui.pay.PayData payContext) {
		}

		public void showErrorDialog(java.lang.String message, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
		}

		public void setPayProcessRunFlag() {
		}

		public void waitingForGetTDSingedDataInLimitedTime() {
		}

		public void getTDSingePaySuccess(java.lang.String encryptedData) {
		}

		public void getTDSingePayFailed() {
		}

		public void setSureButtonDisabled() {
		}

		public void openFaceIdentity() {
		}

		public void showCouponLabel(java.lang.String couponLabel) {
		}

		public void setCouponContentNoCoupon() {
		}

		public void setCouponContentNotAvailable() {
		}

		public void showCouponContent(java.lang.String info) {
		}

		public void setCouponContentPleaseChoose() {
		}

		public void setCouponContentDoNotUseNow() {
		}

		public void hidePayChannelDiscountInfo() {
		}

		public void updateRealAmountAndTopDiscountDescAndShouldPayDescByCoupon(java.lang.Object couponPlanResult) {
		}

		public void updateCouponTotalCanUse(com.talrinor.payment.quanotor.counter.entity.CouponInfo couponInfo) {
		}

		public void hideCouponLayout() {
		}

		public void showHelpWebView(java.lang.String helpUrl) {
		}

		public void showOrderDetail(java.util.List<com.talrinor.payment.quanotor.counter.entity.GoodsInfo> goodsList) {
		}

		public void onProtocolClick(java.lang.String crossBorderProtocol) {
		}

		public void setTitleImageView(java.lang.String payTopDesc) {
			this.titleImageView = payTopDesc;
		}

		public void setPaymentModePleaseSelect() {
		}

		public void setChannelClickListenerToOptionClickListener() {
		}

		public void setChannelClickListenerNull() {
		}

		public void setChannelClick() {
		}

		public void setInstallmentClick() {
		}

		public void setCouponClick() {
		}

		public void setCommonCouponClick() {
		}

		public void setNextClick(int arg0) {
			this.nextClick = arg0;
		}

		public void showSureButton() {
		}

		public void hideCommonCouponInfo() {
		}

		public void hideInstallmentInfo() {
		}

		public void setSureButtonImageAsAddNewCard() {
		}

		public void setAmountViewPositionWhenNewAddCardPay() {
		}

		public void hidePayModeLayout() {
		}

		public void setSureButton(java.lang.String result) {
			this.sureButton = result;
		}

		public void setPaymentMode(com.talrinor.payment.quanotor.counter.entity.PayChannel payChannel) {
			this.paymentMode = payChannel;
		}

		public void showOriginPriceAndDiscountDesc() {
		}

		public void setRealAmount(java.lang.String realAmount) {
			this.realAmount = realAmount;
		}

		public void setTopDiscountInfo(java.lang.String topDiscountDesc) {
			this.topDiscountInfo = topDiscountDesc;
		}

		public void setTopOriginPriceDesc(java.lang.String shouldPayDesc) {
			this.topOriginPriceDesc = shouldPayDesc;
		}

		public void setPaymentReminders(java.lang.Object arg0) {
			this.paymentReminders = arg0;
		}

		public void setOrderPromotionDesc(java.lang.String arg0) {
			this.orderPromotionDesc = arg0;
		}

		public void setOrderForeignExchangeDesc(java.lang.String arg0) {
			this.orderForeignExchangeDesc = arg0;
		}

		public void showPaymentRemindersImage() {
		}

		public void hideAccountInfo() {
		}

		public void setAccountInfo(java.lang.Object curPayChannel) {
			this.accountInfo = curPayChannel;
		}

		public void showInstallmentLabel(java.lang.Object planLabel) {
		}

		public void showInstallmentContent(java.lang.Object selectInfo) {
		}

		public java.lang.String getStringResources(int counter_pay_comfirm) {
			return null;
		}
	}
}
