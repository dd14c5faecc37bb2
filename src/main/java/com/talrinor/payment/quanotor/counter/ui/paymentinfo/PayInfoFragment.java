/*
 * Shows the payment confirmation page and acts as the view half of a presenter contract: the
 * presenter, set through setPresenter, pushes amounts, channel, coupon, installment and protocol
 * state into the views, and the click listeners send user actions back to it. The presenter picks
 * which listener the confirm button and the channel row use, then calls setNextClick and
 * setChannelClick to attach them. Before paying, a signed risk code is awaited. It arrives through
 * getTDSingePaySuccess or getTDSingePayFailed, or a 3000 ms timeout fires instead. A Handler
 * funnels all three into a single payWithSignRiskCode call per round, guarded by a shared flag.
 * The confirm button's circle view also runs the loading, stop and success animations, and the end
 * of the success animation hands the result back to the presenter.
 */
package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.CommonCoupon;
import com.talrinor.payment.quanotor.counter.entity.CouponInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponPlanResult;
import com.talrinor.payment.quanotor.counter.entity.GoodsInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleListener;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.dialog.TipDialog2;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

public class PayInfoFragment extends BaseFragment2 implements PayInfoContract.CardPayView {

    /**
     * Codes the presenter passes to setNextClick to choose the confirm button's listener: 0 adds a
     * bank card, 1 opens channel selection, 2 runs the pay check.
     */
    private static final int CLICK_TYPE_ADD_BANK_CARD = 0;
    private static final int CLICK_TYPE_OPTION = 1;
    private static final int CLICK_TYPE_CHECK_PAY = 2;

    /**
     * Listener that setChannelClick attaches to the channel row; when it is null, setChannelClick
     * hides the row instead.
     */
    private View.OnClickListener channelClick;
    private LinearLayout mAmountLayout;
    private CPTextView mAmountTxt;
    private CPImageView mInfoTipImageView;
    private ImageView mCommonCouponArrowsImg;
    private TextView mCommonCouponContentTxt;
    private CPTextView mPayChannelDiscountInfo;
    private CPTextView mPayChannelDiscountInfoOrigin;
    private CPTextView mPayChannelForeignExchangeDesc;
    private CPTextView mPayDiscountTipTxt;
    private View mChangeModeLayout;
    private View mCommonCouponLayout;
    private TextView mCommonCouponLabelTxt;
    private TextView mCommonCouponTotalText;
    private FrameLayout mCommonCouponTotalLayout;
    private ViewGroup mAccountLayout;
    private CPTextView mJdAccountTxt;
    private CPTextView mJdAccountTitleTxt;
    private TextView mInstallmentContentTxt;
    private TextView mInstallmentLabelTxt;
    private View mInstallmentLayout;
    private View mCouponLayout;
    public CPButton mSureBtn;
    private CPImageView mBackBtn;
    private CPImageView mHelpImg;
    private CheckBox mCheckBox;
    private CPTextView mPayTipTxt;
    private CPTitleBar mTitleBar;
    /**
     * 使用哪种支付方式
     */
    private TextView mPaymentModeTxt;
    private ImageView mModeArrowsImg;
    private CPImageView mPayModeLogo;
    private ImageView mCouponArrowsImg;
    private TextView mCouponContentTxt;
    private TextView mCouponLabelTxt;

    /**
     * Receives every user action and drives every view update; many listeners check it for null,
     * but the Handler, the help click and the success callbacks call it directly.
     */
    private PayInfoContract.CardPayPresenter mPresenter;

    /**
     * Called by the circle view's end callback from initListener; startOkAnimation must set it
     * before the success animation ends.
     */
    private CircleFinishListener mFinishListener;

    /**
     * Circle view inside the confirm button that shows the shield or plus bitmap and plays the
     * loading arc and the success shrink.
     */
    private SmallCircleView mSureImg;
    private TextView mSureTxt;

    private View mInfoView;
    private View mPaySuccessView;

    private LinearLayout mProtocolLayout;
    private TextView mProtocol;

    private FrameLayout mCouponTotalLayout;
    private TextView mCouponTotalText;
    private FrameLayout mButtonLayout;

    /**
     * Message codes for the Handler: SUCCESS pays with the received sign code, while FINISH (sign
     * failure) and FAILURE (timeout) both pay with an empty code.
     */
    private final int SUCCESS = 1;
    private final int FINISH = 2;
    private final int FAILURE = 3;
    /**
     * Last sign code received, kept between getTDSingePaySuccess and the Handler's SUCCESS branch
     * that reads it.
     */
    private String signRiskCode = "";
    /**
     * A fresh Message is made before each send, because a Message object can only be queued once
     * at a time.
     */
    private Message message = new Message();
    // 标志当前支付流程是否在执行，当出现异常之类导致本轮支付结束时，设置标志为false,
    // 此时再出现结束支付流程的代码执行时，不应该再次执行
    private boolean isGettingSignRiskCode = true;
    public static PayInfoFragment newInstance() {
        return new PayInfoFragment();
    }

    /**
     * Handler on the main thread that turns the sign outcome into exactly one payWithSignRiskCode
     * call; whichever of success, failure or timeout arrives first wins, and the flag drops any
     * later one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: the sign code arrives at 1200 ms, so SUCCESS pays and clears the flag; the
            // 3000 ms timeout still posts FAILURE, but the flag check makes it do nothing.
            switch (msg.what) {
                case SUCCESS:
                    // Clearing the flag after the call ends this round until setPayProcessRunFlag
                    // turns it back on.
                    if (isGettingSignRiskCode) {
                        mPresenter.payWithSignRiskCode(signRiskCode);
                        isGettingSignRiskCode = false;
                    }
                    break;
                case FINISH:
                    if (isGettingSignRiskCode) {
                        mPresenter.payWithSignRiskCode("");
                        isGettingSignRiskCode = false;
                    }
                    break;
                // Unknown codes take the same path as the timeout and pay with an empty code.
                case FAILURE:
                default:
                    if (isGettingSignRiskCode) {
                        mPresenter.payWithSignRiskCode("");
                        isGettingSignRiskCode = false;
                    }
                    break;
            }
        }
    };

    @Override
    public void setPresenter(PayInfoContract.CardPayPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Root view inflated in onCreateView; initView looks up every child from it, so initView must
     * run after onCreateView.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Primes the field message with the timeout code; each send point replaces it with a new
        // Message before sending.
        message.what = FAILURE;
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        mView = inflater.inflate(R.layout.jdpay_pay_info_fragment, container, false);
        return mView;
    }

    @Override
    public boolean isViewAdded() {
        // Lets the presenter check that the fragment is still attached before it touches views or
        // mActivity.
        return isAdded();
    }

    @Override
    public void initView() {
        // Both coupon-count badges start hidden and are shown only when updateCouponTotalCanUse or
        // showAvailableCommonCouponNumber receives text.
        mCouponTotalLayout = (FrameLayout) mView.findViewById(R.id.jdpay_payinfo_text_counpon_total_frame);
        mCouponTotalText = (TextView) mView.findViewById(R.id.jdpay_payinfo_text_counpon_total_text);
        mCouponTotalLayout.setVisibility(View.GONE);

        mInfoView = mView.findViewById(R.id.jdpay_pay_info_layout);
        mPaySuccessView = mView.findViewById(R.id.jdpay_success_layout);
        mTitleBar = (CPTitleBar) mView.findViewById(R.id.jdpay_payinfo_title);
        // The page background shows through the transparent title bar.
        mTitleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);

        // The title content is a separate layout holding the title image, the close button and the
        // help button, placed into the title bar below.
        View customView = LayoutInflater.from(mActivity).inflate(R.layout.jdpay_custom_title, null);
        titleImageView = (CPImageView) customView.findViewById(R.id.jdpay_payinfo_img_main_title);
        mBackBtn = (CPImageView) customView.findViewById(R.id.jdpay_payinfo_custom_title_img_back);
        mBackBtn.setImageUrl("", R.drawable.jdpay_icon_cancel);
        mBackBtn.setVisibility(View.VISIBLE);
        mHelpImg = (CPImageView) customView.findViewById(R.id.img_right_title);
        mHelpImg.setImageUrl("", R.drawable.jdpay_icon_help);

        mTitleBar.setCustomTitle(customView);
        mTitleBar.getTitleCustomLayout().setBackgroundColor(Color.TRANSPARENT);

        mPayTipTxt = (CPTextView) mView.findViewById(R.id.jdpay_payinfo_txt_amount_tip);
        mInfoTipImageView = (CPImageView) mView.findViewById(R.id.jdpay_payinfo_txt_amount_tip_info);

        mPayDiscountTipTxt = (CPTextView) mView.findViewById(R.id.jdpay_payinfo_orderPromotionDesc);

        mAccountLayout = (ViewGroup) mView.findViewById(R.id.japay_payinfo_layout_account);
        mJdAccountTitleTxt = (CPTextView) mView.findViewById(R.id.jdpay_payinfo_txt_account_title);
        mJdAccountTxt = (CPTextView) mView.findViewById(R.id.jdpay_payinfo_txt_jd_account);
        mPayChannelDiscountInfo = (CPTextView) mView.findViewById(R.id.jdpay_payinfo_txt_amount_channel_discount_tip);
        mPayChannelDiscountInfoOrigin = (CPTextView) mView.findViewById(R.id.jdpay_payinfo_txt_amount_channel_discount_tip_origin);
        // Anti-aliasing smooths the small price and exchange-rate text, which may later be drawn
        // struck through.
        mPayChannelDiscountInfoOrigin.getPaint().setAntiAlias(true);
        mPayChannelForeignExchangeDesc = (CPTextView) mView.findViewById(R.id.jdpay_payinfo_txt_amount_channel_foreign_exchange_tip);
        mPayChannelForeignExchangeDesc.getPaint().setAntiAlias(true);

        mAmountTxt = (CPTextView) mView.findViewById(R.id.jdpay_payinfo_txt_amount);
        mPaymentModeTxt = (TextView) mView.findViewById(R.id.jdpay_payinfo_txt_mode);
        mModeArrowsImg = (ImageView) mView.findViewById(R.id.jdpay_payinfo_mode_arrows);
        mChangeModeLayout = mView.findViewById(R.id.layout_change_mode);
        mPayModeLogo = (CPImageView) mView.findViewById(R.id.jdpay_payinfo_logo);

        mInstallmentLayout = mView.findViewById(R.id.jdpay_payinfo_fenqi_layout);
        mInstallmentLabelTxt = (TextView) mView.findViewById(R.id.jdpay_payinfo_txt_fenqi_label);
        mInstallmentContentTxt = (TextView) mView.findViewById(R.id.jdpay_payinfo_txt_fenqi_content);

        mCouponLayout = mView.findViewById(R.id.jdpay_payinfo_coupon_layout);
        mCouponLabelTxt = (TextView) mView.findViewById(R.id.jdpay_payinfo_text_counpon_label);
        mCouponContentTxt = (TextView) mView.findViewById(R.id.jdpay_payinfo_text_counpon_content);
        mCouponArrowsImg = (ImageView) mView.findViewById(R.id.jdpay_payinfo_counpon_img_arrows);

        mCommonCouponLayout = mView.findViewById(R.id.jdpay_payinfo_common_coupon_layout);
        mCommonCouponLabelTxt = (TextView) mView.findViewById(R.id.jdpay_payinfo_text_common_counpon_label);
        mCommonCouponContentTxt = (TextView) mView.findViewById(R.id.jdpay_payinfo_text_common_counpon_content);
        mCommonCouponArrowsImg = (ImageView) mView.findViewById(R.id.jdpay_payinfo_common_counpon_img_arrows);
        mCommonCouponTotalLayout = (FrameLayout) mView.findViewById(R.id.jdpay_payinfo_text_common_counpon_total_frame);

        mButtonLayout = (FrameLayout) mView.findViewById(R.id.jdpay_payinfo_btn_sure_layout);
        mAmountLayout = (LinearLayout) mView.findViewById(R.id.jdpay_pay_info_amount_layout);

        mCommonCouponTotalText = (TextView) mView.findViewById(R.id.jdpay_payinfo_text_common_counpon_total_text);
        mCommonCouponTotalLayout.setVisibility(View.GONE);

        mProtocolLayout = (LinearLayout) mView.findViewById(R.id.jdpay_cross_border_real_name_protocol_layout);
        mProtocolLayout.setVisibility(View.GONE);
        mProtocol = (TextView) mView.findViewById(R.id.jdpay_cross_border_real_name_protocol);
        mCheckBox = (CheckBox) mView.findViewById(R.id.jdpay_cross_border_real_name_check_protocol);
        // The protocol check box gates the confirm button: checking enables it and unchecking
        // disables it, through mCheckChangeListener.
        mCheckBox.setOnCheckedChangeListener(mCheckChangeListener);
        mProtocol.setOnClickListener(onProtocolClickListener);

        mSureBtn = (CPButton) mView.findViewById(R.id.jdpay_payinfo_btn_sure);
        mSureTxt = (TextView) mView.findViewById(R.id.jdpay_payinfo_txt_pay);
        mSureImg = (SmallCircleView) mView.findViewById(R.id.jdpay_payinfo_img_pay);
        // Default confirm icon; setAnimationStop restores this bitmap and
        // setSureButtonImageAsAddNewCard replaces it with the plus icon.
        mSureImg.setBitmap(BitmapFactory.decodeResource(
                (mActivity).getResources(), R.drawable.jdpay_shield_white_icon));
    }

    @Override
    public void hideAccountInfo() {
        mAccountLayout.setVisibility(View.GONE);
    }

    @Override
    public void hidePayChannelDiscountInfo() {
        mPayChannelDiscountInfo.setVisibility(View.GONE);
    }

    @Override
    public void hidePayModeLayout() {
        mChangeModeLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideInstallmentInfo() {
        // Hiding installments also hides the coupon row, since that coupon row is shown together
        // with the installment row.
        mInstallmentLayout.setVisibility(View.GONE);
        mCouponLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideCouponLayout() {
        mCouponLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideCommonCouponInfo() {
        mCommonCouponLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideCrossBorderProtocol() {
        mProtocolLayout.setVisibility(View.GONE);
    }

    @Override
    public void setAccountInfo(PayChannel payChannel) {
        // Makes the row visible each time, so a call after hideAccountInfo shows the account
        // again.
        mAccountLayout.setVisibility(View.VISIBLE);
        mJdAccountTitleTxt.setText(payChannel.ownerLabel);
        mJdAccountTxt.setText(payChannel.ownerMask);
    }

    @Override
    public void showInstallmentLabel(String installmentLabel) {
        // Either installment setter makes the row visible, so the presenter need not show it
        // first.
        mInstallmentLayout.setVisibility(View.VISIBLE);
        mInstallmentLabelTxt.setText(installmentLabel);
    }

    @Override
    public void showInstallmentContent(String installmentContent) {
        mInstallmentLayout.setVisibility(View.VISIBLE);
        mInstallmentContentTxt.setText(installmentContent);
    }

    @Override
    public void showCouponLabel(String couponLabel) {
        // Only the label setter shows the coupon row; showCouponContent changes text and colour
        // but not visibility.
        mCouponLayout.setVisibility(View.VISIBLE);
        mCouponLabelTxt.setText(couponLabel);
    }

    @Override
    public void showCouponContent(String couponContent) {
        // A chosen coupon is shown in red, while the "please choose", "none" and "not available"
        // states use the main text colour.
        mCouponContentTxt.setText(couponContent);
        mCouponContentTxt.setTextColor(mActivity.getResources().getColor(R.color.red));
    }

    @Override
    public void showCommonCouponLabel(String couponLabel) {
        mCommonCouponLayout.setVisibility(View.VISIBLE);
        mCommonCouponLabelTxt.setText(couponLabel);
    }

    @Override
    public void showCrossBorderProtocol() {
        mProtocolLayout.setVisibility(View.VISIBLE);
    }

    public void enableSureButton(boolean enabled) {
        mSureBtn.setEnabled(enabled);
    }

    @Override
    public void initCheckProtocol(boolean checked) {
        mCheckBox.setChecked(checked);
        // The button's enabled state follows the initial check state; setChecked also fires
        // mCheckChangeListener when the state changes, which sets the same value.
        mSureBtn.setEnabled(checked);
    }

    @Override
    public void onProtocolClick(String url) {
        // Opens the protocol page in the in-app browser, passing the address under the "url"
        // extra.
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(mActivity, BrowserActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void setRealAmount(String amount) {
        // An empty or null amount keeps the amount already on screen rather than blanking it.
        if (!TextUtils.isEmpty(amount)) {
            mAmountTxt.setText(amount);
        }
    }

    @Override
    public void setPaymentMode(PayChannel payChannel) {
        mPaymentModeTxt.setText(payChannel.desc);
        mPayModeLogo.setImageUrl(payChannel.logo);
    }

    @Override
    public void setPaymentModePleaseSelect() {
        String select = mActivity.getString(R.string.jdpay_payinfo_pay_select_mode);
        mPaymentModeTxt.setText(select);
    }

    @Override
    public void setSureButton(String tipText) {
        // Sets the button's analytics name to the same text, so click events are tagged with what
        // the user saw.
        mSureImg.setVisibility(View.VISIBLE);
        mSureTxt.setText(tipText);
        mSureBtn.setBuryName(tipText);
    }

    /**
     * The 210 dip bottom margin is converted to pixels for the current density, for example 210 ×
     * 2.0 = 420 px on a screen with density 2.0.
     */
    public void setSureButtonPositionAsNewAddCardPay() {// 用来定位“立即支付”按钮的位置
        if (getActivityContext() == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "getActivityContext is null");
            return;
        }
        // 单位是像素
        int MarginBottom = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 210, getActivityContext().getResources().getDisplayMetrics());
        // 单位是像素
        ViewGroup.MarginLayoutParams oldParams = new ViewGroup.MarginLayoutParams(mButtonLayout.getLayoutParams());
        // 单位是像素
        oldParams.setMargins(0, 0, 0, MarginBottom);
        // The margins are wrapped in RelativeLayout params, so the button's parent must be a
        // RelativeLayout; the new params also pin the button to the parent's bottom.
        RelativeLayout.LayoutParams oldlp = new RelativeLayout.LayoutParams(oldParams);
        oldlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mButtonLayout.setLayoutParams(oldlp);
    }

    @Override
    public void setOrderPromotionDesc(String promotionDesc) {
        mPayTipTxt.setText(promotionDesc);
    }

    @Override
    public void setOrderForeignExchangeDesc(String foreignExchangeDesc) {
        // Unlike the discount line, the exchange-rate line is hidden entirely when there is no
        // text.
        if (!TextUtils.isEmpty(foreignExchangeDesc)) {
            mPayChannelForeignExchangeDesc.setVisibility(View.VISIBLE);
            mPayChannelForeignExchangeDesc.setText(foreignExchangeDesc);
        } else {
            mPayChannelForeignExchangeDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTopDiscountInfo(String discountDesc) {
        // Non-empty text shows the discount line; empty text only clears it and leaves its
        // visibility as it was.
        if (!TextUtils.isEmpty(discountDesc)) {
            mPayChannelDiscountInfo.setVisibility(View.VISIBLE);
            mPayChannelDiscountInfo.setText(discountDesc);
        } else {
            mPayChannelDiscountInfo.setText(null);
        }
    }

    @Override
    public void setTopOriginPriceDesc(String originPriceDesc) {
        if (!TextUtils.isEmpty(originPriceDesc)) {
            // Draws the original price struck through and in fake bold to set it apart from the
            // real amount.
            mPayChannelDiscountInfoOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            mPayChannelDiscountInfoOrigin.setText(originPriceDesc);
        } else {
            mPayChannelDiscountInfoOrigin.setText(null);
        }
    }

    @Override
    public void setTitleImageView(String titlePicUrl) {
        titleImageView.setImageUrl(titlePicUrl);
    }

    @Override
    public void setPaymentReminders(String promotionReminders) {
        mPayTipTxt.setText(promotionReminders);
    }

    @Override
    public void setCouponClick() {
        // Each set*Click method only attaches an existing listener; the listeners are field
        // initialisers, so they are already set by the time any of these methods is called.
        if (mCouponClickListener != null) {
            mCouponLayout.setOnClickListener(mCouponClickListener);
        }
    }

    @Override
    public void setCommonCouponClick() {
        if (mCommonCouponClickListener != null) {
            mCommonCouponLayout.setOnClickListener(mCommonCouponClickListener);
        }
    }

    @Override
    public void setInstallmentClick() {
        if (mInstallmentClickListener != null) {
            mInstallmentLayout.setOnClickListener(mInstallmentClickListener);
        }
    }

    /**
     * Makes the channel row open payment-option selection once setChannelClick is called; it does
     * not attach the listener itself.
     */
    @Override
    public void setChannelClickListenerToOptionClickListener() {
        // 设置为选择支付方式的监听器
        channelClick = mPaymentOptionClickListener;
    }

    @Override
    public void setChannelClickListenerNull() {
        channelClick = null;
    }

    @Override
    public void setChannelClick() {
        // The arrow is shown only when the row is clickable; with no listener the whole channel
        // row is hidden.
        if (channelClick != null) {
            mModeArrowsImg.setVisibility(View.VISIBLE);
            mChangeModeLayout.setOnClickListener(channelClick);
        } else {
            hidePayModeLayout();
        }
    }

    @Override
    public void setNextClick(int nextClickTypeCode) {
        // Any code other than 0, 1 or 2 leaves the button's current listener in place.
        switch (nextClickTypeCode) {
            case CLICK_TYPE_ADD_BANK_CARD:
                mSureBtn.setOnClickListener(mToAddBankcardClick);
                break;
            case CLICK_TYPE_OPTION:
                mSureBtn.setOnClickListener(mPaymentOptionClickListener);
                break;
            case CLICK_TYPE_CHECK_PAY:
                mSureBtn.setOnClickListener(mPayCheckClickListener);
                break;
        }
    }

    @Override
    public void setPayProcessRunFlag() {
        // Re-arms the Handler for a new payment round; without it, sign results or timeouts after
        // the first round would not trigger payment.
        isGettingSignRiskCode = true;
    }

    @Override
    public void setSureButtonDisabled() {
        if (mSureBtn != null) {//有可能出现未初始化，就已经在回调中需要操作此按钮
            mSureBtn.setEnabled(false);
        }
    }

    @Override
    public void setSureButtonEnabled() {
        if (mSureBtn != null) {//有可能出现未初始化，就已经在回调中需要操作此按钮
            mSureBtn.setEnabled(true);
        }
    }

    @Override
    public void setSureButtonImageAsAddNewCard() {// 用来加载“+”资源的
        // Guards against a call made before initView has found the circle view.
        if (mSureImg == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mSureImg is null");
            return;
        }
        // Loads the plus bitmap through the account layout's resources, which avoids needing
        // mActivity here.
        mSureImg.setBitmap(BitmapFactory.decodeResource(
                (mAccountLayout).getResources(), R.drawable.jdpay_newcard_icon));
    }

    @Override
    public void setAmountViewPositionWhenNewAddCardPay() {
        if (getActivityContext() == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "getActivityContext is null");
            return;
        }
        // 单位是像素
        int MarginTop = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getActivityContext().getResources().getDisplayMetrics());
        // 单位是像素
        ViewGroup.MarginLayoutParams newParams = new ViewGroup.MarginLayoutParams(mAmountLayout.getLayoutParams());
        // 单位是像素
        newParams.setMargins(0, MarginTop, 0, 0);
        // The new LinearLayout params keep the old size and set a 50 dip top margin, so the amount
        // block's parent must be a LinearLayout; for example 50 dip is 150 px at density 3.0.
        LinearLayout.LayoutParams newlp = new LinearLayout.LayoutParams(newParams);
        mAmountLayout.setLayoutParams(newlp);
    }

    @Override
    public void updateCouponTotalCanUse(@NonNull CouponInfo couponInfo) {
        // The badge appears only when the coupon info has a non-empty "can use" description.
        if (!TextUtils.isEmpty(couponInfo.getCanUseCouponDesc())) {
            mCouponTotalLayout.setVisibility(View.VISIBLE);
            mCouponTotalText.setText(couponInfo.getCanUseCouponDesc());
        } else {
            mCouponTotalLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(@NonNull CommonCoupon commonCoupon) {
        // Both price lines are made visible first, since setTopOriginPriceDesc never changes
        // visibility and an empty discount would otherwise stay hidden.
        showOriginPriceAndDiscountDesc();
        setRealAmount(commonCoupon.getRealAmount());
        setTopDiscountInfo(commonCoupon.getTopDiscountDesc());
        setTopOriginPriceDesc(commonCoupon.getShouldPayDesc());
    }

    @Override
    public void updateRealAmountAndTopDiscountDescAndShouldPayDescByCoupon(@NonNull CouponPlanResult couponPlanResult) {
        // Unlike the common-coupon variant this does not force visibility, so the original-price
        // line keeps whatever state it had.
        setRealAmount(couponPlanResult.realAmount);
        setTopDiscountInfo(couponPlanResult.topDiscountDesc);
        setTopOriginPriceDesc(couponPlanResult.shouldPayDesc);
    }

    @Override
    public void showOriginPriceAndDiscountDesc() {
        mPayChannelDiscountInfo.setVisibility(View.VISIBLE);
        mPayChannelDiscountInfoOrigin.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOriginPriceAndDiscountDesc() {
        mPayChannelDiscountInfo.setVisibility(View.GONE);
        mPayChannelDiscountInfoOrigin.setVisibility(View.GONE);
    }

    @Override
    public void showAvailableCommonCouponNumber(@NonNull String commonCouponDesc) {
        // The caller supplies non-empty text; hideAvailableCommonCouponNumber is the way to remove
        // the badge.
        mCommonCouponTotalLayout.setVisibility(View.VISIBLE);
        mCommonCouponTotalText.setText(commonCouponDesc);
    }

    @Override
    public void hideAvailableCommonCouponNumber() {
        mCommonCouponTotalLayout.setVisibility(View.GONE);
    }

    @Override
    public void setCommonCouponContentDesc(String commonCouponDesc) {
        // An empty description falls back to the "not available" text in the main colour, while a
        // real description is shown in red.
        if (!TextUtils.isEmpty(commonCouponDesc)) {
            mCommonCouponContentTxt.setText(commonCouponDesc);
            mCommonCouponContentTxt.setTextColor(mActivity.getResources().getColor(R.color.red));
        } else {
            setCommonCouponContentNotAvailable();
        }
    }

    @Override
    public void setCommonCouponContentDoNotUseNow() {
        mCommonCouponContentTxt.setText(mActivity.getText(R.string.jdpay_pay_coupon_title_nouse));
        mCommonCouponContentTxt.setTextColor(mActivity.getResources().getColor(R.color.pay_txt_main));
    }

    @Override
    public void setCommonCouponContentNotAvailable() {
        mCommonCouponContentTxt.setText(mActivity.getText(R.string.jdpay_pay_common_coupon_content_nouse));
        mCommonCouponContentTxt.setTextColor(mActivity.getResources().getColor(R.color.pay_txt_main));
    }

    @Override
    public void setCouponContentPleaseChoose() {
        mCouponContentTxt.setText(mActivity.getText(R.string.jdpay_pay_baitiao_coupon_content_please_choose));
        mCouponContentTxt.setTextColor(mActivity.getResources().getColor(R.color.pay_txt_main));
    }

    @Override
    public void setCouponContentNoCoupon() {
        mCouponContentTxt.setText(mActivity.getText(R.string.jdpay_pay_baitiao_coupon_content_no_coupon));
        mCouponContentTxt.setTextColor(mActivity.getResources().getColor(R.color.pay_txt_main));
    }

    @Override
    public void setCouponContentNotAvailable() {
        mCouponContentTxt.setText(mActivity.getText(R.string.jdpay_pay_common_coupon_content_nouse));
        mCouponContentTxt.setTextColor(mActivity.getResources().getColor(R.color.pay_txt_main));
    }

    @Override
    public void setCouponContentDoNotUseNow() {
        mCouponContentTxt.setText(mActivity.getText(R.string.jdpay_pay_coupon_title_nouse));
        mCouponContentTxt.setTextColor(mActivity.getResources().getColor(R.color.pay_txt_main));
        // Choosing not to use a coupon also hides the discount line, since no coupon discount then
        // applies.
        mPayChannelDiscountInfo.setVisibility(View.GONE);
    }

    @Override
    public void showSureButton() {
        mSureBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHelpWebView(String helpWebUrl) {
        // The help page is opened by the hosting CounterActivity, so this fragment must be hosted
        // by one; a null address does nothing.
        if (mActivity != null && helpWebUrl != null) {
            ((CounterActivity) mActivity).openUrlPage(helpWebUrl);
        }
    }

    @Override
    public void showPaymentRemindersImage() {
        mInfoTipImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorDialog(String errorDialog, ControlInfo errorData) {
        // 显示错误提示对话框

        ((CounterActivity) mActivity).logControlInfo(errorData);

        // The helper carries the dialog callbacks; only the button click matters here, while the
        // shown and dismissed callbacks do nothing.
        ErrorDialogHelper errorDialogHelper = new ErrorDialogHelper(mActivity);
        errorDialogHelper.setListener(new ErrorDialogHelper.ErrorDialogListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onButtonClicked(CheckErrorInfo checkErrorInfo) {
                // Sends both the original control info and the clicked button's info, so the
                // presenter can decide what the button does.
                mPresenter.onErrorDialogClick(errorData, checkErrorInfo);
            }

            @Override
            public void onDismissed() {
            }
        });
        ((CounterActivity) mActivity).showErrorDialog(errorDialog, errorData, errorDialogHelper);
    }

    @Override
    public void waitingForGetTDSingedDataInLimitedTime() {
        // Clears every pending callback and message on this Handler, so a timeout left from an
        // earlier round cannot end this one early.
        mHandler.removeCallbacksAndMessages(null);
        // Starts a 3000 ms limit for the sign code; if no result has consumed the flag by then,
        // FAILURE makes the Handler pay with an empty code.
        mHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Built when the timeout fires rather than reused, because the field may
                        // hold a Message already sent by a success or failure callback.
                        message = new Message();
                        message.what = FAILURE;
                        mHandler.sendMessage(message);
                    }
                }, 3000
        );
    }

    @Override
    public void initListener() {
        // Closing always finishes the pay flow with null results after the presenter is told, even
        // when no presenter is set.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("FIRST_PAGE1");
                if (mPresenter != null) {
                    mPresenter.onBackClick();
                }
                ((CounterActivity) mActivity).finishPay(null, null);
            }
        });

        // The help button stays in its layout default state unless the presenter asks for help to
        // be shown.
        if (mPresenter != null && mPresenter.isShowHelp()) {
            mHelpImg.setVisibility(View.VISIBLE);
            mHelpImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    JDPayBury.onEvent("FIRST_PAGE2");
                    mPresenter.onHelpClick();
                }
            });
        }

        mInfoTipImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("FIRST_PAGE9");
                if (mPresenter != null) {
                    mPresenter.onPaymentRemindersClick();
                }
            }
        });

        // The success shrink ends here, and mFinishListener set by startOkAnimation passes the pay
        // result to the presenter.
        mSureImg.setCircleListner(new CircleListener() {
            @Override
            public void onCircleEnd() {
                mFinishListener.onFinish(true);
            }
        });
    }

    @Override
    protected boolean onBackPressed() {
        // Same steps as the close button except that no analytics event is recorded; returning
        // true tells the base fragment the back press is handled.
        if (mPresenter != null) {
            mPresenter.onBackClick();
        }
        ((CounterActivity) mActivity).finishPay(null, null);
        return true;
    }

    @Override
    public void openFaceIdentity() {
        ((CounterActivity) mActivity).checkFaceSupport();
    }

    @Override
    public void showOrderDetail(List<GoodsInfo> goodsInfoList) {
        String title = mActivity.getString(R.string.jdpay_payinfo_tip);
        // Lists the order's goods in a tip dialog titled with the payment-info tip string.
        TipDialog2 tipDialog2 = new TipDialog2(mActivity, title, goodsInfoList);
        tipDialog2.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        JDPayBury.onEvent("FIRST_PAGE_END");
    }

    @Override
    public void onResume() {
        JDPayBury.onEvent("FIRST_PAGE_START");
        // The presenter restarts each time the page resumes, so returning from another screen
        // reloads the page state.
        if (mPresenter != null) {
            mPresenter.start();
            Log.e("name is : ", "" + PayInfoFragment.class.getSimpleName());
        }

        // The base class resume runs after the presenter has started.
        super.onResume();
    }

    @Override
    public BaseFragment2 getFragmentContext() {
        return this;
    }

    @Override
    public String getStringResources(int ResourcesId) {
        // Uses mActivity, so it must not be called before the fragment has an activity.
        return mActivity.getString(ResourcesId);
    }

    @Override
    public CPActivity getActivityContext() {
        // May return null, which is why the layout adjustments check it first.
        return this.getCurrentActivity();
    }

    @Override
    public void initBury(PayData payData) {
        ((CounterActivity) mActivity).logRiskRevert(payData);
    }

    @Override
    public boolean showUINetProgress(String message) {
        // Returns whatever the base class reports about showing the progress dialog.
        return showNetProgress(message);
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public void startLoadingAnimation(boolean isSmallPay) {
        // If an OutOfMemoryError is thrown while setting up the animation, it is caught and the
        // button stays as it was.
        try {
            setAnimationLoading(isSmallPay);
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public void stopLoadingAnimation(boolean payconfirm) {
        try {
            setAnimationStop(payconfirm);
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public void startOkAnimation(final PayResultData payResult, boolean isSmallPay) {
        // The success shrink starts first and the finish listener is set right after;
        // presenter.onPaySuccess then runs when the circle reports its end.
        try {
            setAnimationOk(isSmallPay);
            setCircleFinishListener(new CircleFinishListener() {
                @Override
                public void onFinish(boolean result) {
                    mPresenter.onPaySuccess(payResult);
                }
            });
        } catch (OutOfMemoryError e) {
            // If the animation cannot be set up because memory runs out, the result is passed on
            // at once, so success is never lost to a missing animation.
            mPresenter.onPaySuccess(payResult);
        }
    }

    @Override
    public void getTDSingePaySuccess(String riskControl) {
        // The code is stored before the message is sent, because the Handler reads it from the
        // field when SUCCESS is handled.
        this.signRiskCode = riskControl;
        message = new Message();
        message.what = SUCCESS;
        mHandler.sendMessage(message);
    }

    @Override
    public void getTDSingePayFailed() {
        // A failed sign clears the code and, through FINISH, leads to payment with an empty code,
        // the same as the timeout.
        this.signRiskCode = "";
        message = new Message();
        message.what = FINISH;
        mHandler.sendMessage(message);
    }

    /**
     * Shared by the channel row and the confirm button, depending on what
     * setChannelClickListenerToOptionClickListener and setNextClick choose.
     */
    private View.OnClickListener mPaymentOptionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JDPayBury.onEvent("FIRST_PAGE3");
            if (mPresenter != null) {
                mPresenter.onPaymentOptionClick();
            }
        }
    };

    private View.OnClickListener mInstallmentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JDPayBury.onEvent("FIRST_PAGE7");
            if (mPresenter != null) {
                mPresenter.onInstallmentClick();
            }
        }
    };

    private View.OnClickListener mCouponClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JDPayBury.onEvent("FIRST_PAGE8");
            if (mPresenter != null) {
                mPresenter.onCouponClick();
            }
        }
    };

    private View.OnClickListener mCommonCouponClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JDPayBury.onEvent("FIRST_PAGE5");
            if (mPresenter != null) {
                mPresenter.onCommonCouponClick();
            }
        }
    };

    private View.OnClickListener mToAddBankcardClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JDPayBury.onEvent("FIRST_PAGE4");
            if (mPresenter != null) {
                mPresenter.onAddBankCardClick();
            }
        }
    };

    private View.OnClickListener mPayCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JDPayBury.onEvent("FIRST_PAGE6");
            if (mPresenter != null) {
                mPresenter.onPayCheckClick();
            }
        }
    };

    /**
     * Keeps the confirm button's enabled state equal to the protocol check state every time the
     * user toggles it.
     */
    private CheckBox.OnCheckedChangeListener mCheckChangeListener = new CheckBox.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mSureBtn.setEnabled(isChecked);
        }
    };


    public void setAnimationLoading(boolean isSmallPay) {
        // Starts the arc on the circle view and shows a loading text that differs for small
        // payments.
        mSureImg.startArc();
        if (isSmallPay) {
            mSureTxt.setText(R.string.jdpay_fingerprint_pay_tip_loading);
        } else {
            mSureTxt.setText(R.string.pay_loading);
        }
    }

    private void setAnimationStop(boolean isSmallPay) {
        // Brings back the shield bitmap after a loading arc; the button text is reset to the
        // confirm text only when the flag is false.
        mSureImg.showBitmap();
        mSureImg.setBitmap(BitmapFactory.decodeResource(
                PayInfoFragment.this.mActivity.getResources(), R.drawable.jdpay_shield_white_icon));
        if (!isSmallPay) {
            mSureTxt.setText(R.string.counter_pay_comfirm);
        }
    }

    private void setAnimationOk(boolean isSmallPay) {
        // Starts the shrink whose end triggers the circle listener set in initListener.
        mSureImg.startShrink();
        if (isSmallPay) {
            mSureTxt.setText(R.string.small_free_pay_ok);
        } else {
            mSureTxt.setText(R.string.pay_ok);
        }
    }

    /**
     * Replaces any earlier listener, so only the latest startOkAnimation's result is delivered.
     */
    public void setCircleFinishListener(CircleFinishListener listener) {
        mFinishListener = listener;
    }

    private CPImageView titleImageView;

    /**
     * Tapping the protocol text asks the presenter for the protocol, which then comes back through
     * onProtocolClick with the page address.
     */
    private View.OnClickListener onProtocolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                mPresenter.onProtocolClick();
            }
        }
    };
}
