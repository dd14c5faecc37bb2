/*
 * Groups the coupons offered for one pay channel with a label, summary texts and a default coupon
 * id, and answers counts and lookups over couponList. The count and presence checks accept a null
 * list, but both lookup methods iterate couponList directly, so it must be set before they are
 * called. Lookups return the Coupon instance held in the list, not a copy.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.util.ListUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class CouponInfo implements Serializable {
    private String canUseCouponDesc;
    public String couponLabel;
    public List<Coupon> couponList;
    public String defaultCouponId;
    private boolean needFetchCouponList;
    private String totalCouponInfo;

    /**
     * Counts coupons whose canUse flag is set. A null or empty list gives 0; flags true, false,
     * true give 2.
     */
    public int countCanUseTotal() {
        if (couponList == null) {
            return 0;
        }
        int total = 0;
        for (Coupon coupon : couponList) {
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

    public String getDefaultCouponId() {
        return defaultCouponId;
    }

    /**
     * Finds the first coupon whose pid equals couponId and returns it only if one of its
     * applyPlanIds equals planId, otherwise null. Example: with coupons A (plans 3, 6) then A
     * (plan 12), couponId A and planId 12 give null, because the search stops at the first A.
     */
    public Coupon getSelectedCouponByCouponIdAndPlanId(String couponId,String planId) {
        Coupon mSelectedCoupon = null;
        Iterator<Coupon> iterator = couponList.iterator();
        while (iterator.hasNext()) {
            Coupon nowCoupon = iterator.next();
            if (!TextUtils.isEmpty(nowCoupon.pid) && nowCoupon.pid.equals(couponId)) {
                List<String> applyPlanIds = nowCoupon.applyPlanIds;
                if (!ListUtils.isEmpty(applyPlanIds)) {
                    for (String eachApplyPlanId : applyPlanIds) {
                        if (!TextUtils.isEmpty(eachApplyPlanId) && eachApplyPlanId.equals(planId)) {
                            mSelectedCoupon = nowCoupon;
                            break;
                        }
                    }
                }
                // only the first coupon with a matching id is considered
                break;
            }
        }
        return mSelectedCoupon;
    }


    /**
     * Returns the first usable coupon, in list order, whose applyPlanIds contains selectPlanId,
     * compared ignoring case. Unusable coupons and those with a null plan list are skipped, and
     * the coupon id is not considered. selectPlanId must be non-null because equalsIgnoreCase is
     * called on it.
     */
    public Coupon getSelectedCouponBySelectPlanId(String selectPlanId) {
        int size=couponList.size();
        for(int i=0;i<size;i++){
            Coupon nowCoupon = couponList.get(i);
            if (nowCoupon.canUse){
                List<String> applyPlanIds=nowCoupon.applyPlanIds;
                if (applyPlanIds==null) {
                    continue;
                }else{
                    for(String eachPlanId:applyPlanIds){
                        if(selectPlanId.equalsIgnoreCase(eachPlanId)){
                            return nowCoupon;
                        }
                    }
                }
            }
        }
        return null;
    }


    public String getTotalCouponInfo() {
        return totalCouponInfo;
    }

    /**
     * One usable coupon is enough. A list whose coupons are all unusable gives false here but true
     * from hasCoupon.
     */
    public boolean hasAvailableCoupon() {
        return countCanUseTotal() > 0;
    }

    public boolean hasCoupon() {
        if (couponList != null && couponList.size() > 0) {
        	return true;
		}
        return false;
    }

    public boolean isNeedFetchCouponList() {
        return needFetchCouponList;
    }

    public void setCanUseCouponDesc(String canUseCouponDesc) {
        this.canUseCouponDesc = canUseCouponDesc;
    }

    public void setCouponLabel(String couponLabel) {
        this.couponLabel = couponLabel;
    }

    public void setDefaultCouponId(String defaultCouponId) {
        this.defaultCouponId = defaultCouponId;
    }

    public void setTotalCouponInfo(String totalCouponInfo) {
        this.totalCouponInfo = totalCouponInfo;
    }
}
