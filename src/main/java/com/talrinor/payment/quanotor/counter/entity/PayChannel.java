/*
 * Describes one payment channel offered by the counter: identity, display texts, the selected
 * card, baitiao plans, coupons and the verification way held in commendPayWay. Each of
 * isNeedCheckFace, isNeedCheckFingerprint, isSmallFree, isVerifyTypeNo and
 * isNeedCheckCardNumberAndPhone compares commendPayWay with one fixed string, and isNeedCheckPwd
 * with two, so callers branch on these to choose a verification step. getDefaultPayInfo builds a
 * PayInfo request that carries this channel with its default plan, default coupon and discount
 * coupon filled in. Plan and coupon lookups go through getChannelInstallment and getChannelCoupon.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;

import java.io.Serializable;

/**
 * Pay Channel data
 */
public class PayChannel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String JDP_QBB = "JDP_QBB";     /* 零钱支付Id */

    public static final String JDP_BAITIAO = "JDP_BAITIAO";  /* 白条id */

    public static final String JDP_XJK = "JDP_XJK";

    public static final String JDP_GB = "JDP_GB";     /* 余额 Id */

    public static final String JDP_ADD_NEWCARD = "JDP_ADD_NEWCARD";  /* 添加新卡支付Id */

    public static final String JDP_BAITIAO_QUICK = "JDP_BAITIAOQUICK";/* 白条快捷 */

    public String id;           /* 支付方式ID */

    public String payEnum;      /* 支付类型 */

    public String desc;         /* 支付方式描述 */

    public String logo;         /* 支付方式logo */

    /**
     * Starts as true, like needConfirm and isUseCoupon, so a channel counts as usable until a
     * false value is set.
     */
    public boolean canUse = true;      /* 此渠道当前是否可使用 */

    public String remark;       /* 支付方式不可用时，提示状态的描述信息 */

    public String discountDesc; /* 支付方式的[优惠]信息 */

    public String shouldPayDesc;/* 需支付金额描述 */

    public String discountLabel;/* 优惠标签 */

    public boolean needCheckPwd;

    public String commendPayWay;        /* 默认支持的鉴权方式 */

    public boolean needConfirm = true;  /* 是否需要确认页面 */

    public BankCardInfo bankCardInfo;  /* 当前选中的卡片 */

    public String token;

    public String bizMethod;

    public PlanInfo planInfo;   /* 白条分期信息 */

    public CouponInfo couponInfo;

    private CouponListInfo discountOffInfo;

    private String promotionDesc;

    public String ownerLabel;

    public String ownerMask;

    public boolean isUseCoupon = true;
    public boolean isQrCodeLimit;
    public boolean needCombin;


    public boolean bindCardSwitch;

    public boolean isValidateSign;
    public String realAmount;
    public String needCombinDesc;
    public String topDiscountDesc;

    public PayChannel() {
    }

    /**
     * Sets commendPayWay to "" only when it is non-null; after that, every predicate that checks
     * commendPayWay returns false. A null value stays null.
     */
    public void clearCommendPayWay(){
        if(this.commendPayWay != null){
            this.commendPayWay = "";
        }
    }

    /**
     * Returns null unless both ids are non-empty and couponInfo has a non-empty couponList; only
     * then is the match left to CouponInfo.getSelectedCouponByCouponIdAndPlanId.
     */
    public Coupon getChannelCoupon(String couponId, String planId) {
        if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(planId) && this.couponInfo != null && !ListUtils.isEmpty(this.couponInfo.couponList)) {
            return couponInfo.getSelectedCouponByCouponIdAndPlanId(couponId, planId);
        }
        return null;
    }

    /**
     * Returns the first installment in planInfo.planList whose non-empty pid equals planId. It
     * returns null for an empty planId, missing planInfo, an empty list or no match.
     */
    public ChannelInstallment getChannelInstallment(String planId) {
        if (TextUtils.isEmpty(planId) || planInfo == null) {
            return null;
        }
        if (ListUtils.isEmpty(planInfo.planList)) {
            return null;
        }
        for (ChannelInstallment channelInstallment : planInfo.planList) {
            if (!TextUtils.isEmpty(channelInstallment.pid) && channelInstallment.pid.equals(planId)) {
                return channelInstallment;
            }
        }
        return null;
    }

    public CouponInfo getCouponInfo() {
        return this.couponInfo;
    }

    /**
     * Writes into info.extraInfo without a null check, so it relies on a new PayInfo already
     * having extraInfo set.
     */
    public PayInfo getDefaultPayInfo() {

        PayInfo info = new PayInfo();
        info.payChannel = this;

        if (this.planInfo != null) {
            // The default coupon is taken only when the default plan resolves to an installment;
            // without a matching plan, neither planId nor couponId is set.
            ChannelInstallment installment = getChannelInstallment(this.planInfo.defaultPlanId);
            if (installment != null) {
                info.extraInfo.planId = installment.pid;
                info.extraInfo.planPayInfo = installment.planPayInfo;

                if (this.couponInfo != null) {
                    info.extraInfo.couponId = this.couponInfo.defaultCouponId;
                }
            }
        }

        // Separately from the plan, the discount coupon's default pay info is attached only when
        // the discount info has a coupon label, has an available default coupon id and is not
        // marked do-not-use-now.
        if (hasDiscountOffInfo() && getDiscountOffInfo().hasCouponLabel()) {
            CouponListInfo couponListInfo = getDiscountOffInfo();
            if (couponListInfo.hasAvailableDefaultCouponId() && !couponListInfo.isDoNotUseNow()) {
                info.extraInfo.setCouponPayInfo(couponListInfo.getDefaultCouponPayInfo());
            }
        }
        return info;
    }

    public CouponListInfo getDiscountOffInfo() {
        return discountOffInfo;
    }

    public PlanInfo getPlanInfo() {
        return planInfo;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public boolean hasDiscountOffInfo() {
        return getDiscountOffInfo() != null;
    }

    public boolean isAddNewCardChannel() {
        return JDP_ADD_NEWCARD.equals(this.id);
    }

    /**
     * A substring match, so "JDP_BAITIAOQUICK" (JDP_BAITIAO_QUICK) also counts as a baitiao
     * channel.
     */
    public boolean isBaiTiaoChannel() {

        return !StringUtils.isEmpty(id) && id.contains(JDP_BAITIAO);
    }


    public boolean isCouponInfoEmpty() {
        return this.couponInfo == null;
    }

    /**
     * True only when a card is selected, commendPayWay is "activeCode" and that card's
     * new-card-active flag is set.
     */
    public boolean isNeedCheckCardNumberAndPhone(){
        if ((bankCardInfo != null) && ("activeCode".equals(this.commendPayWay))){
            return bankCardInfo.isNewCardActive();
        }

        return false;
    }

    public boolean isNeedCheckFace() {
        return "jdFacePay".equals(this.commendPayWay);
    }

    public boolean isNeedCheckFingerprint() {
        return "fingerprint".equals(this.commendPayWay);
    }

    /**
     * Either "mobilePwd" or "pcPwd" counts. This method is separate from the needCheckPwd field,
     * which needCheck reads instead.
     */
    public boolean isNeedCheckPwd() {
        return "mobilePwd".equals(this.commendPayWay) || "pcPwd".equals(this.commendPayWay);
    }

    public boolean isNeedTdSigned() {
        return this.needTdSigned;
    }

    /**
     * Both the label and the mask must be non-empty.
     */
    public boolean isOwnerInfoNotEmpty() {
        return !TextUtils.isEmpty(ownerLabel) && !TextUtils.isEmpty(ownerMask);
    }

    public boolean isSmallFree() {
        return "smallfree".equals(this.commendPayWay);
    }

    public boolean isVerifyTypeNo() {
        return "no".equals(this.commendPayWay);
    }

    /**
     * Does not look at commendPayWay: true when the selected card needs a CVV for payment or the
     * needCheckPwd field is set.
     */
    public boolean needCheck() {
        return needCheckBankCardInfo() || needCheckPwd;
    }

    public boolean needCheckBankCardInfo() {
        if (this.bankCardInfo == null) {
            return false;
        }
        return this.bankCardInfo.isPayNeedCvv;
    }

    public void setCouponInfo(final CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setDiscountOffInfo(CouponListInfo discountOffInfo) {
        this.discountOffInfo = discountOffInfo;
    }

    /**
     * Writes needTdSigned, declared at the end of the class with a default of false and read by
     * isNeedTdSigned.
     */
    public void setNeedTdSigned(final boolean hasSign) {
        this.needTdSigned = hasSign;
    }

    public void setPlanInfo(final PlanInfo planInfo) {
        this.planInfo = planInfo;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String channelSign;
    public boolean needTdSigned = false;
}
