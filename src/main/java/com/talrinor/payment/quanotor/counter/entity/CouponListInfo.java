/*
 * Holds a list of CommonCoupon entries with a label, description texts and a default coupon id,
 * and derives the default coupon and its texts from them. Each default lookup scans couponList for
 * the first entry whose pid equals defaultCouponId. Only countCanUseTotal, hasCommonCoupon and the
 * methods built on them check for a null list; getDefaultCouponDesc and getDefaultCouponPayInfo
 * iterate couponList directly.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CouponListInfo implements Serializable {

    private String canUseCouponDesc;
    private String couponLabel;
    private List<CommonCoupon> couponList;
    private String defaultCouponId;
    private String totalCouponInfo;

    public int countCanUseTotal() {
        if (couponList == null) {
            return 0;
        }

        int total = 0;
        for (CommonCoupon coupon : couponList) {
            if (coupon.isCanUse()) {
                total++;
            }
        }

        return total;
    }

    public String getCanUseCouponDesc() {
        return canUseCouponDesc;
    }

    public String getCouponLabel() {
        return couponLabel;
    }

    public List<CommonCoupon> getCouponList() {
        return couponList;
    }

    /**
     * Searches for the default only when at least one coupon is usable. If none is usable, or no
     * pid matches, a new empty CommonCoupon comes back, so the result is never null. The matched
     * coupon itself may be unusable.
     */
    public CommonCoupon getDefaultCommonCoupon() {
        CommonCoupon tempCoupon = new CommonCoupon();

        // 判断是否有可用优惠券
        if (hasAvailableCoupon()) {
            for (CommonCoupon commonCoupon : couponList) {
                if (TextUtils.isEmpty(commonCoupon.getPid())) {
                    continue;
                }

                if (commonCoupon.getPid().equals(defaultCouponId)) {
                    tempCoupon = commonCoupon;
                    break;
                }
            }
        }

        return tempCoupon;
    }

    /**
     * Returns the info of the first coupon whose pid equals defaultCouponId, skipping null pids,
     * or an empty string when none matches.
     */
    public String getDefaultCouponDesc() {
        String desc = "";
        for (CommonCoupon coupon : couponList) {
            if (coupon.getPid() != null && coupon.getPid().equals(defaultCouponId)) {
                desc = coupon.getInfo();
                break;
            }
        }
        return desc;
    }

    public String getDefaultCouponId() {
        return defaultCouponId;
    }

    /**
     * Same search as getDefaultCouponDesc but returns couponPayInfo. An empty string means no
     * match; a matching coupon can still yield null.
     */
    public String getDefaultCouponPayInfo() {
        String couponPayInfo = "";
        for (CommonCoupon coupon : couponList) {
            if (coupon.getPid() != null && coupon.getPid().equals(defaultCouponId)) {
                couponPayInfo = coupon.getCouponPayInfo();
                break;
            }
        }
        return couponPayInfo;
    }

    public String getTotalCouponInfo() {
        return totalCouponInfo;
    }

    public boolean hasAvailableCoupon() {
        return countCanUseTotal() > 0;
    }

    public boolean hasAvailableCouponNumberDesc() {
        return !TextUtils.isEmpty(getCanUseCouponDesc());
    }

    public boolean hasAvailableDefaultCouponId() {
        return !TextUtils.isEmpty(getDefaultCouponId());
    }

    public boolean hasCommonCoupon() {
        if (couponList == null) {
            return false;
        }

        return couponList.size() > 0;
    }

    public boolean hasCouponLabel() {
        return !TextUtils.isEmpty(getCouponLabel());
    }

    /**
     * Exact comparison with Coupon.TYPE_DO_NOT_USE_NOW. defaultCouponId must be set, since equals
     * is called on it.
     */
    public boolean isDoNotUseNow() {
        String defaultCouponId = this.defaultCouponId;
        if (defaultCouponId.equals(Coupon.TYPE_DO_NOT_USE_NOW)) {
            return true;
        }

        return false;
    }

    public void setCanUseCouponDesc(String canUseCouponDesc) {
        this.canUseCouponDesc = canUseCouponDesc;
    }

    public void setCouponLabel(String couponLabel) {
        this.couponLabel = couponLabel;
    }

    public void setCouponList(List<CommonCoupon> couponList) {
        this.couponList = couponList;
    }

    public void setDefaultCouponId(String defaultCouponId) {
        this.defaultCouponId = defaultCouponId;
    }
}
