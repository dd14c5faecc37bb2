package com.talrinor.payment.quanotor.core.ui;

import com.talrinor.payment.quanotor.util.payloading.listener;

public class BaseFragment2 extends BaseFragment {
	protected com.talrinor.payment.quanotor.core.ui.CPActivity mActivity;
	protected com.talrinor.maframe.UIData mUIData;
	private com.talrinor.payment.quanotor.core.ui.CPActivity currentActivity;
	private com.talrinor.payment.quanotor.BasePresenter presenter;
	private boolean viewAdded;
	private com.talrinor.payment.quanotor.core.ui.CPActivity hostActivity;
	private com.talrinor.payment.quanotor.core.ui.CPActivity activityContext;
	private com.talrinor.payment.quanotor.core.ui.BaseFragment2 fragment;
	private com.talrinor.payment.quanotor.counter.entity.PayChannel accountInfo;
	private java.lang.String realAmount;
	private com.talrinor.payment.quanotor.counter.entity.PayChannel paymentMode;
	private java.lang.String sureButton;
	private java.lang.String orderPromotionDesc;
	private java.lang.String orderForeignExchangeDesc;
	private java.lang.String topDiscountInfo;
	private java.lang.String topOriginPriceDesc;
	private java.lang.String titleImageView;
	private java.lang.String paymentReminders;
	private int nextClick;
	private java.lang.String commonCouponContentDesc;
	private com.talrinor.payment.quanotor.core.ui.BaseFragment2 fragmentContext;
	private float progress;
	private listener.CircleFinishListener loadingView;
	private java.lang.String title;
	private boolean enabled;
	private java.lang.String hint2;
	private java.lang.String subtitle;
	private java.lang.String message;
	private java.lang.String errorText;
	private java.lang.String buttonText;
	private java.lang.String header;
	private java.lang.String payToken;
	private java.lang.String token;
	private java.lang.String cardNumber;
	private boolean loading;
	private com.talrinor.payment.quanotor.core.ui.BaseFragment2 fragmentHost;
	private com.talrinor.payment.quanotor.util.payloading.SmallCircleCallbacks.CircleFinishListener loadingCallback;
	private java.lang.String logoUrl;
	private java.lang.String tipText;
	private java.lang.String birthday;
	private java.lang.String amountText;
	private java.lang.String faceData;
	private java.lang.String passwordData;
	private java.lang.String codeData;
	private java.lang.String retryText;
	private java.lang.String confirmText;
	private boolean backEnabled;
	private com.talrinor.payment.quanotor.core.ui.BaseFragment2 controlBar;
	private com.talrinor.payment.quanotor.core.ui.CPActivity cPActivity;
	private boolean payButtonEnabled;
	private boolean inputEnabled;
	private java.lang.String reasonText;
	private boolean protocolChecked;


	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		if (activity instanceof com.talrinor.payment.quanotor.core.ui.CPActivity) {
			mActivity = (com.talrinor.payment.quanotor.core.ui.CPActivity) activity;
			mUIData = mActivity.mUIData;
		}
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mActivity == null && getActivity() instanceof com.talrinor.payment.quanotor.core.ui.CPActivity) {
			mActivity = (com.talrinor.payment.quanotor.core.ui.CPActivity) getActivity();
			mUIData = mActivity.mUIData;
		}
	}

	public com.talrinor.payment.quanotor.core.ui.CPActivity getCurrentActivity() {
		return mActivity != null ? mActivity : currentActivity;
	}

	protected boolean onBackPressed() {
		return false;
	}

	public void setPresenter(com.talrinor.payment.quanotor.BasePresenter presenter) {
		this.presenter = presenter;
	}

	public void dismissUINetProgress() {
	}

	public void dismissCustomProgress() {
	}

	public boolean isViewAdded() {
		return viewAdded;
	}

	public boolean showUINetProgress(java.lang.String text) {
		return false;
	}

	public boolean showCustomNetProgress(java.lang.String text) {
		return false;
	}

	public void initTitleBar() {
	}

	public void showBankChannels(java.util.List<com.talrinor.payment.quanotor.counter.entity.BankCardSummary> cardSummaries, java.lang.String bankCardId) {
	}

	public void initListView() {
	}

	public com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
		return mActivity != null ? mActivity : hostActivity;
	}

	public void dismissProgress() {
	}

	public boolean showNetProgress(java.lang.String message) {
		return false;
	}

	public void showCheckCardView(com.talrinor.payment.quanotor.counter.ui.cardinfo2.CardInfo baseInfo) {
	}

	public com.talrinor.payment.quanotor.counter.entity.BankCardInfo buildBankCardInfo(com.talrinor.payment.quanotor.counter.ui.cardinfo2.CardInfo cardInfo) {
		return null;
	}

	public void showCardInfo(com.talrinor.payment.quanotor.counter.ui.cardinfo2.CardInfo baseInfo) {
	}

	public void showTitle(java.lang.String title) {
	}

	public void showControlError(java.lang.String errMsg, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
	}

	public com.talrinor.payment.quanotor.core.ui.CPActivity getActivityContext() {
		return mActivity != null ? mActivity : activityContext;
	}

	public com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragment() {
		return fragment != null ? fragment : this;
	}

	public void initEvents() {
	}

	public void showNameKeyboard() {
	}

	public void initView() {
	}

	public void setPresenter(com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoContract.CardPayPresenter presenter) {
		this.presenter = (com.talrinor.payment.quanotor.BasePresenter) presenter;
	}

	public void hideAccountInfo() {
	}

	public void hidePayChannelDiscountInfo() {
	}

	public void hidePayModeLayout() {
	}

	public void hideInstallmentInfo() {
	}

	public void hideCouponLayout() {
	}

	public void hideCommonCouponInfo() {
	}

	public void hideCrossBorderProtocol() {
	}

	public void setAccountInfo(com.talrinor.payment.quanotor.counter.entity.PayChannel payChannel) {
		this.accountInfo = payChannel;
	}

	public void showInstallmentLabel(java.lang.String installmentLabel) {
	}

	public void showInstallmentContent(java.lang.String installmentContent) {
	}

	public void showCouponLabel(java.lang.String couponLabel) {
	}

	public void showCouponContent(java.lang.String couponContent) {
	}

	public void showCommonCouponLabel(java.lang.String couponLabel) {
	}

	public void showCrossBorderProtocol() {
	}

	public void initCheckProtocol(boolean checked) {
	}

	public void onProtocolClick(java.lang.String url) {
	}

	public void setRealAmount(java.lang.String amount) {
		this.realAmount = amount;
	}

	public void setPaymentMode(com.talrinor.payment.quanotor.counter.entity.PayChannel payChannel) {
		this.paymentMode = payChannel;
	}

	public void setPaymentModePleaseSelect() {
	}

	public void setSureButton(java.lang.String tipText) {
		this.sureButton = tipText;
	}

	public void setOrderPromotionDesc(java.lang.String promotionDesc) {
		this.orderPromotionDesc = promotionDesc;
	}

	public void setOrderForeignExchangeDesc(java.lang.String foreignExchangeDesc) {
		this.orderForeignExchangeDesc = foreignExchangeDesc;
	}

	public void setTopDiscountInfo(java.lang.String discountDesc) {
		this.topDiscountInfo = discountDesc;
	}

	public void setTopOriginPriceDesc(java.lang.String originPriceDesc) {
		this.topOriginPriceDesc = originPriceDesc;
	}

	public void setTitleImageView(java.lang.String titlePicUrl) {
		this.titleImageView = titlePicUrl;
	}

	public void setPaymentReminders(java.lang.String promotionReminders) {
		this.paymentReminders = promotionReminders;
	}

	public void setCouponClick() {
	}

	public void setCommonCouponClick() {
	}

	public void setInstallmentClick() {
	}

	public void setChannelClickListenerToOptionClickListener() {
	}

	public void setChannelClickListenerNull() {
	}

	public void setChannelClick() {
	}

	public void setNextClick(int nextClickTypeCode) {
		this.nextClick = nextClickTypeCode;
	}

	public void setPayProcessRunFlag() {
	}

	public void setSureButtonDisabled() {
	}

	public void setSureButtonEnabled() {
	}

	public void setSureButtonImageAsAddNewCard() {
	}

	public void setAmountViewPositionWhenNewAddCardPay() {
	}

	public void updateCouponTotalCanUse(com.talrinor.payment.quanotor.counter.entity.CouponInfo couponInfo) {
	}

	public void updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(com.talrinor.payment.quanotor.counter.entity.CommonCoupon commonCoupon) {
	}

	public void updateRealAmountAndTopDiscountDescAndShouldPayDescByCoupon(com.talrinor.payment.quanotor.counter.entity.CouponPlanResult couponPlanResult) {
	}

	public void showOriginPriceAndDiscountDesc() {
	}

	public void hideOriginPriceAndDiscountDesc() {
	}

	public void showAvailableCommonCouponNumber(java.lang.String commonCouponDesc) {
	}

	public void hideAvailableCommonCouponNumber() {
	}

	public void setCommonCouponContentDesc(java.lang.String commonCouponDesc) {
		this.commonCouponContentDesc = commonCouponDesc;
	}

	public void setCommonCouponContentDoNotUseNow() {
	}

	public void setCommonCouponContentNotAvailable() {
	}

	public void setCouponContentPleaseChoose() {
	}

	public void setCouponContentNoCoupon() {
	}

	public void setCouponContentNotAvailable() {
	}

	public void setCouponContentDoNotUseNow() {
	}

	public void showSureButton() {
	}

	public void showHelpWebView(java.lang.String helpWebUrl) {
	}

	public void showPaymentRemindersImage() {
	}

	public void showErrorDialog(java.lang.String errorDialog, com.talrinor.payment.quanotor.counter.entity.ControlInfo errorData) {
	}

	public void waitingForGetTDSingedDataInLimitedTime() {
	}

	public void initListener() {
	}

	public void openFaceIdentity() {
	}

	public void showOrderDetail(java.util.List<com.talrinor.payment.quanotor.counter.entity.GoodsInfo> goodsInfoList) {
	}

	public com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragmentContext() {
		return fragmentContext != null ? fragmentContext : this;
	}

	public java.lang.String getStringResources(int ResourcesId) {
		return null;
	}

	public void initBury(com.talrinor.payment.quanotor.counter.ui.pay.PayData payData) {
	}

	public void startLoadingAnimation(boolean isSmallPay) {
	}

	public void stopLoadingAnimation(boolean payconfirm) {
	}

	public void startOkAnimation(com.talrinor.payment.quanotor.counter.entity.PayResultData payResult, boolean isSmallPay) {
	}

	public void getTDSingePaySuccess(java.lang.String riskControl) {
	}

	public void getTDSingePayFailed() {
	}

	public java.lang.String getStringRes(int resId) {
		return null;
	}

	public void start() {
	}

	public void setProgress(float value) {
		this.progress = value;
	}

	public void setLoadingView(listener.CircleFinishListener callback) {
		this.loadingView = callback;
	}

	public void setTitle(java.lang.String logo) {
		this.title = logo;
	}

	public void showControlInfo(java.lang.String msg, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean abandonPayDialog() {
		return false;
	}

	public void stop() {
	}

	public void showToast(java.lang.String text) {
	}

	public void refresh() {
	}

	public void setHint2(java.lang.String text) {
		this.hint2 = text;
	}

	public void dismiss() {
	}

	public void setSubtitle(java.lang.String orgPrice) {
		this.subtitle = orgPrice;
	}

	public void onBack() {
	}

	public void setMessage(java.lang.String desc) {
		this.message = desc;
	}

	public void showFailure(java.lang.String text) {
	}

	public void showProgress() {
	}

	public void hideProgress() {
	}

	public void setErrorText(java.lang.String text) {
		this.errorText = text;
	}

	public void clearError() {
	}

	public void showTip(java.lang.String text) {
	}

	public void setButtonText(java.lang.String text) {
		this.buttonText = text;
	}

	public void reset() {
	}

	public void setHeader(java.lang.String checkCode) {
		this.header = checkCode;
	}

	public java.lang.String getPayToken() {
		return payToken;
	}

	public void setToken(java.lang.String token) {
		this.token = token;
	}

	public void showNetwork() {
	}

	public void setCardNumber(java.lang.String text) {
		this.cardNumber = text;
	}

	public void validate() {
	}

	public boolean isValid(java.lang.String text) {
		return false;
	}

	public boolean isLoading() {
		return loading;
	}

	public com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragmentHost() {
		return fragmentHost != null ? fragmentHost : this;
	}

	public void loadData() {
	}

	public void refreshList() {
	}

	public void showDialog() {
	}

	public void dismissDialog() {
	}

	public void enableButton() {
	}

	public void disableButton() {
	}

	public void finishView() {
	}

	public void setLoadingCallback(com.talrinor.payment.quanotor.util.payloading.SmallCircleCallbacks.CircleFinishListener loadingCallback) {
		this.loadingCallback = loadingCallback;
	}

	public void setLogoUrl(java.lang.String url) {
		this.logoUrl = url;
	}

	public void initViews() {
	}

	public void setTipText(java.lang.String content) {
		this.tipText = content;
	}

	public void showPaySuccess() {
	}

	public void stopPayLoading() {
	}

	public void showPayLoading() {
	}

	public java.lang.String getBirthday() {
		return birthday;
	}

	public void resetView() {
	}

	public void setAmountText(java.lang.String amount) {
		this.amountText = amount;
	}

	public void showSubtitle() {
	}

	public void resetInputs() {
	}

	public void hideInputs() {
	}

	public void showPageInfo(com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo) {
	}

	public java.lang.String getFaceData() {
		return faceData;
	}

	public void showError(java.lang.String msg, com.talrinor.payment.quanotor.counter.entity.ControlInfo control) {
	}

	public void showMessage(java.lang.String message) {
	}

	public java.lang.String getPasswordData() {
		return passwordData;
	}

	public java.lang.String getCodeData() {
		return codeData;
	}

	public void setLoadingWithMessage(boolean isSmallInput, java.lang.String jumpUrl) {
	}

	public void setRetryText(java.lang.String url) {
		this.retryText = url;
	}

	public void setConfirmText(java.lang.String text) {
		this.confirmText = text;
	}

	public void setBackEnabled(boolean success) {
		this.backEnabled = success;
	}

	public void hideLoading() {
	}

	public void showLoading() {
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public com.talrinor.payment.quanotor.core.ui.BaseFragment2 getControlBar() {
		return controlBar;
	}

	public void updateLayout() {
	}

	public com.talrinor.payment.quanotor.core.ui.CPActivity getCPActivity() {
		return mActivity != null ? mActivity : cPActivity;
	}

	public void showVerify(java.lang.String storeName, java.lang.String storeAvatorUrl) {
	}

	public void setPayButtonEnabled(boolean enabled) {
		this.payButtonEnabled = enabled;
	}

	public void setInputEnabled(boolean isEnabled) {
		this.inputEnabled = isEnabled;
	}

	public void refreshPanel() {
	}

	public void setReasonText(java.lang.String text) {
		this.reasonText = text;
	}

	public void setProtocolChecked(boolean checked) {
		this.protocolChecked = checked;
	}

	public void openUrl(java.lang.String url) {
	}

	public void showAuthName(java.lang.String authName, java.lang.String authDesc) {
	}

	public void bindViews() {
	}

	public void setButtonKnown() {
	}

	public void showSuccessText(java.lang.String sucText) {
	}

	public void hideSuccessText() {
	}

	public void hideAuthName() {
	}

	public boolean showCustomNetProgress(java.lang.Object arg0) {
		return false;
	}

	public void showBottomLogo(java.lang.String logoUrl) {
	}

	public void showPcPwdInput() {
	}

	public void showMobileInput() {
	}

	public void clearInputs() {
	}
}
